package ru.pelraro.listeners

interface AnswerListenerProvider {
    /**
     * Single listener that receives every survey answer from the provider.
     */
    val answerListener: AnswerListener
}
