package ru.pelraro.ui.addressbook.model

/** The contact's email and phones, which can be acted on from the card. */
sealed class MainInfoItem(title: String, value: String) : AdditionalInfoItem(title, value) {
    class Mail(title: String, value: String) : MainInfoItem(title, value)
    class Phone(title: String, value: String) : MainInfoItem(title, value)
}
