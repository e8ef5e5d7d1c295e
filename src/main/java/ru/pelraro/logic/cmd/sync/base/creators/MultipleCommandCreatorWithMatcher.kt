/*
 * Batch creator that can also tell whether two payloads match.
 */
package ru.pelraro.logic.cmd.sync.base.creators

interface MultipleCommandCreatorWithMatcher<P> : BaseMultipleCommandCreator<P> {
    fun matches(first: P, second: P): Boolean
}
