package ru.pelraro

/**
 * Hosts read from the settings of the named installation (e.g. "on_premise").
 */
class ParseHosts(override val source: String) : Hosts
