/*
 * Runs a search initialization block wherever the implementation chooses.
 */
package ru.pelraro.search

interface SearchInitializationExecutor {

    fun execute(initOperation: () -> Unit)
}
