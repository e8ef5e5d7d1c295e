package ru.pelraro.ui.addressbook.model

/** Where a contact was last seen. */
enum class LastSeenClient {
    WEB, MOBILE
}
