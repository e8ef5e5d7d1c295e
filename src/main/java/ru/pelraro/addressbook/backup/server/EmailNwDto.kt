package ru.pelraro.addressbook.backup.server

/**
 * Only the address is sent; the type is kept for mapping.
 */
data class EmailNwDto(val email: String, val type: String)
