/*
 * Declares how a reporter hands out error builders and dismisses what it shows.
 */
package ru.pelraro.uikit.reporter

interface ErrorReporter {
    fun createBuilder(): ErrorBuilder<*>
    fun dismiss()
}
