package ru.pelraro.utils.safeutils

import android.content.Context

/**
 * Интерфейс для создания диалоговых окон обновления WebView
 */
interface WebViewUpdateDialogCreator {
    /**
     * Both methods take a nullable context and nullable callbacks, so each implementation must
     * handle null itself.
     */
    fun showDialog(context: Context?)
    fun showDialogWithCallbacks(context: Context?, dialogCallbacks: WebViewUpdateDialogCallbacks?)
}
