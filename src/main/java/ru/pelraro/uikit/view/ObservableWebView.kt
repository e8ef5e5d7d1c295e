/*
 * A WebView that reports each construction to one listener held in the companion object, so a
 * single listener serves every instance in the process. Both constructors reach the two-argument
 * one, which calls the listener after the WebView is built; views created before a listener is set
 * are not reported.
 */
package ru.pelraro.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class ObservableWebView : WebView {

    companion object {
        private var onCreateListener: OnCreateListener? = null

        fun setOnCreateListener(listener: OnCreateListener) {
            onCreateListener = listener
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        android.R.attr.webViewStyle
    ) {
        onCreateListener?.onCreate(context)
    }

    interface OnCreateListener {
        fun onCreate(context: Context)
    }
}
