package ru.pelraro

/**
 * Where the hosts of a mail installation come from.
 */
interface Hosts {
    val source: String
}
