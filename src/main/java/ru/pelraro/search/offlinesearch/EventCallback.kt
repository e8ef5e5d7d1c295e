/*
 * Listener that MSInterop invokes once for each committed change event.
 */
package ru.pelraro.search.offlinesearch

fun interface EventCallback {
    fun invoke(event: EventData)
}
