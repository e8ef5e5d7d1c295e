package ru.pelraro.logic.content

/**
 * What the mail list knows about itself besides its items: whether it has any, whether it is still
 * waiting for the first load from the server, and the selection while in edit mode.
 */
data class MailItemListState(
    private val hasItems: Boolean,
    private val isLoading: Boolean,
    val isEditMode: Boolean = false,
    val selectedCount: Int = 0,
    val totalCount: Int = 0,
) {
    fun hasItems(): Boolean = hasItems

    fun isLoading(): Boolean = isLoading

    companion object {
        @JvmField
        val DEFAULT = MailItemListState(hasItems = false, isLoading = true)
    }
}
