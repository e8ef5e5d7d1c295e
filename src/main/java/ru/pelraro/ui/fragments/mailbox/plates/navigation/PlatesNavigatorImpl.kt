/*
 * Opens URLs from the context it was built with, either as PaymentActivity with the URL in the
 * extra_url extra or as a custom tab. Both paths add the new-task flag.
 */
package ru.pelraro.ui.fragments.mailbox.plates.navigation

import android.content.Context
import android.content.Intent
import ru.pelraro.ui.webview.PaymentActivity
import ru.pelraro.webcomponent.chrometabs.CustomTab

open class PlatesNavigatorImpl(appContext: Context) : PlatesNavigator {

    private val context = appContext

    override fun openPaymentScreen(url: String) {
        val intent = Intent(context, PaymentActivity::class.java).apply {
            putExtra("extra_url", url)
            // Starting an activity from a context that is not an activity, such as an application
            // context, requires a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun openCustomTab(url: String) {
        CustomTab(url).setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK).open(context)
    }

}
