/*
 * Presenter contract driven by the host screen's lifecycle, load and back press. The nested View
 * is what the presenter drives to show loading, errors and titles, open intents and close.
 */
package ru.pelraro.webcomponent.presenter

import android.content.Intent
import android.os.Bundle

interface AuthorizedWebViewPresenter {

    fun onCreate()

    fun onRestoreState(bundle: Bundle?)

    fun onBackPressed()

    fun load()

    fun onStart()

    fun onStop()

    fun onDestroy()

    fun onSaveState(bundle: Bundle)

    /**
     * Screen-side operations the presenter calls, for example showError when the url is null or
     * the session cookie fails.
     */
    interface View {
        fun showLoading()
        fun hideLoading()
        fun hideError()
        fun showError()
        fun close()
        fun openIntent(intent: Intent)
        fun setTitle(title: String)
    }
}
