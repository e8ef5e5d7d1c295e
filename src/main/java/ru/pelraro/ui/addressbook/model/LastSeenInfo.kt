package ru.pelraro.ui.addressbook.model

/** When and where a mailbox was last seen, as the server reported it at [lastUpdateTimeInMs]. */
data class LastSeenInfo(
    val email: String,
    val status: String?,
    val client: LastSeenClient?,
    val lastUpdateTimeInMs: Long
)
