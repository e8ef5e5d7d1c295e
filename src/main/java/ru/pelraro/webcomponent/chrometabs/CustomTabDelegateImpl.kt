/*
 * Opens URLs through CustomTab with FLAG_ACTIVITY_NEW_TASK and holds the context only weakly. Once
 * the context has been collected, openUrl does nothing.
 */
package ru.pelraro.webcomponent.chrometabs

import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

class CustomTabDelegateImpl(context: Context) : CustomTabDelegate {

    private val contextRef = WeakReference<Context>(context)

    override fun openUrl(url: String) {
        contextRef.get()?.let {
            CustomTab(url)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .open(it)
        }
    }

}
