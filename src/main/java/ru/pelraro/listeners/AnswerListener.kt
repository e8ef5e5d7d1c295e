package ru.pelraro.listeners

import java.util.LinkedList

import ru.pelraro.step.Step
import ru.pelraro.survey.Answer

interface AnswerListener {
    /**
     * The optional callback may reorder or edit the pending step queue after this answer.
     */
    suspend fun answered(answer: Answer, queueModification: ((LinkedList<Step>) -> Unit)? = null)
    fun onFinished()
}
