/*
 * Enumerates three origins, MAIL, CONTACTS and CLOUD, with no attached data.
 */
package ru.pelraro.search.metasearch.ui

enum class OpenedFrom {
    MAIL,
    CONTACTS,
    CLOUD,
}
