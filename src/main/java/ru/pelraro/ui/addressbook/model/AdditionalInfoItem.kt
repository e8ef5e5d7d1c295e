package ru.pelraro.ui.addressbook.model

/** A line of details on the contact card: a title and its value. */
open class AdditionalInfoItem(val title: String, val value: String)
