package ru.pelraro.ui.addressbook.model

/** What a contact row shows of the last-seen data; complete once both status and client are known. */
data class LastSeenViewState(
    val email: String,
    val status: String?,
    val client: LastSeenClient?
) {
    val isComplete: Boolean
        get() = !status.isNullOrEmpty() && client != null
}
