/*
 * Lists the kinds of header the mail list can show; NONE means none.
 */
package ru.pelraro.ui.fragments.mailbox

interface MailListHeaderManager {
    enum class Header {
        NONE,
        MULTISELECT_TUTORIAL,
        SEARCHING,
        NO_CONNECTION,
        CONNECTION_ERROR
    }
}
