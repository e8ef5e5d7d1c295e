package ru.pelraro.search.metasearch.util.exception

/**
 * При запросе с некорректным токеном
 */
class InvalidTokenException(message: String) : RuntimeException(message)
