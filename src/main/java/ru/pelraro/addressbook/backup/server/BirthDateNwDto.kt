/*
 * Birth date sent to the server as three separate integers: day, month and year.
 */
package ru.pelraro.addressbook.backup.server

data class BirthDateNwDto(val day: Int, val month: Int, val year: Int)
