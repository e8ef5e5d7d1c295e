package ru.pelraro.addressbook.backup.server

data class NameNwDto(val first: String?, val last: String?, val middle: String?)
