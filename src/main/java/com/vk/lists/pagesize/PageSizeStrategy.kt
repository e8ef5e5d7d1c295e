package com.vk.lists.pagesize

/**
 * Page size strategy defines a number of items (posts, photos, etc.) to be loaded onto the content grid page
 */
abstract class PageSizeStrategy(initialPageSize: Int) {
    /**
     * Counts the pages loaded so far. Subclasses read it to pick the current page size.
     */
    protected var pageIndex: Int = 0

    /**
     * Defines a number of items (posts, photos, etc.) to be loaded onto the content grid page
     */
    abstract val pageSize: Int

    /**
     * Notify strategy of the next page load
     */
    fun onNextPage() {
        pageIndex++
    }

    /**
     * Notify strategy of the rollback to the previous page
     */
    fun onRollbackPage() {
        // Clamped so a rollback past the first page stays at 0 instead of going negative.
        pageIndex--
        if (pageIndex < 0) {
            pageIndex = 0
        }
    }
}
