/*
 * Lists the three values MAIL, CONTACTS and CLOUD for tagging where a search starts.
 */
package ru.pelraro.portal.features

enum class SearchFromScreen {
    MAIL, CONTACTS, CLOUD
}
