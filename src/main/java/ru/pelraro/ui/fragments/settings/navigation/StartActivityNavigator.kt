/*
 * A Navigation that launches a given Activity class. navigate builds an intent with createIntent,
 * adds any optional extras and the current account login, starts the activity, and then runs the
 * supplied action, which by default does nothing.
 */
package ru.pelraro.ui.fragments.settings.navigation

import android.app.Activity
import android.content.Context
import android.os.Bundle

import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.march.internal.navigation.Navigation

class StartActivityNavigator(
    private val context: Context,
    private val activityClass: Class<out Activity>,
    private val action: () -> Unit = {}
) : Navigation {

    // Only the secondary constructor sets this; null means no bundle is merged.
    private var extras: Bundle? = null

    constructor(
        context: Context,
        activityClass: Class<out Activity>,
        extras: Bundle,
        action: () -> Unit
    ) : this(context, activityClass, action) {
        this.extras = extras
    }

    override fun navigate() {
        val intent = createIntent(context, activityClass).apply {
            this@StartActivityNavigator.extras?.let { putExtras(it) }
            // This is added after the bundle, so it overrides any "account_login" already in
            // extras; the !! throws when lastSyncToken is null.
            putExtra("account_login", CommonDataManager.getInstance(context).lastSyncToken!!)
        }
        context.startActivity(intent)
        // The action runs only once startActivity has returned without throwing.
        action.invoke()
    }
}
