/*
 * A Navigation that opens AuthorizedWebViewActivity at a given URL. navigate puts the URL and the
 * current account login into the intent, starts the activity, and then runs the action, which
 * defaults to the no-op StartAuthorizedWevViewActivityNavigatorClosure.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.content.Context

import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.ui.webview.AuthorizedWebViewActivity

class StartAuthorizedWevViewActivityNavigator(
    private val context: Context,
    private val url: String,
    private val action: () -> Unit = StartAuthorizedWevViewActivityNavigatorClosure
) : Navigation {

    override fun navigate() {
        val intent = createIntent(context, AuthorizedWebViewActivity::class.java).apply {
            putExtra("extra_url", url)
            // The !! on lastSyncToken throws NullPointerException when no token is stored, before
            // any activity is started.
            putExtra(
                "account_login",
                CommonDataManager.getInstance(context).lastSyncToken!!
            )
        }
        context.startActivity(intent)
        action.invoke()
    }
}
