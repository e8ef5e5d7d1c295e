package ru.pelraro.search.portalwidget.widget.ui

/**
 * Where an account is drawn: alone in the widget's account block, or as a row of the account list.
 */
enum class MailAccountView {
    SINGLE_ACCOUNT,
    LIST_ITEM
}
