package ru.pelraro.search.metasearch.ui.search

/**
 * Receives taps and dismissal of the typo correction hint.
 */
interface OnSpellcheckerClickListener {

    /**
     * Срабатывает при клике на опцию в подсказке исправления опечатки.
     *
     * [isButtonClicked] - true, если была нажата кнопка
     */
    fun onSpellcheckerClick(isButtonClicked: Boolean)

    fun onSpellcheckerDismiss()
}
