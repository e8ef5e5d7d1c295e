/*
 * Holds paging thresholds and records the wall-clock milliseconds of the latest error and success;
 * the debounce intervals are kept here for callers to compare against.
 */
package ru.pelraro.search.common.ui.paging

class PagingHelper(
    val scrollPagingThreshold: Int,
    val errorDebounceMillis: Long,
    val successDebounceMillis: Long,
) {

    var lastErrorTime = 0L
        private set
    var lastSuccessTime = 0L
        private set

    fun markError() {
        lastErrorTime = System.currentTimeMillis()
    }

    fun markSuccess() {
        lastSuccessTime = System.currentTimeMillis()
    }

}
