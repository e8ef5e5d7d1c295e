package ru.pelraro.search.metasearch.data.capability

/**
 * What a search screen may search and offer. Screens pass them on as ordinals.
 */
enum class Capability {
    MAIL,
    CONTACTS,
    CLOUD,
    SITES,
    SUGGESTS,
    AUTO_COMPLETE_SUGGESTS,
    MAIL_HISTORY,
    WEB_HISTORY,
    SPELLCHECKER
}
