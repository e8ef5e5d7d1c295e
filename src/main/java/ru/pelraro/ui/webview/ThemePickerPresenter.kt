package ru.pelraro.ui.webview

import ru.pelraro.logic.content.DataManager

/** Presenter of the theme picker page. */
interface ThemePickerPresenter : AuthorizedWebViewPresenter {

    interface View : AuthorizedWebViewPresenter.View

    fun getDataManager(): DataManager

    val view: View
}
