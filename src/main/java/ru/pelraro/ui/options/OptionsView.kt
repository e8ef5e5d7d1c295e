/*
 * Backs an options screen for the current mailbox. It opens settings and feedback, adds a feedback
 * section to an options adapter, and shows a restore-access button in a bound header. It listens
 * to the DataManager for context and user-data changes, so the owner must pair registerListeners
 * with unregisterListeners. Restore-button updates only take effect once bindHeader has stored the
 * button. A click on that button navigates to the configured restore-by-code URL, carrying the
 * current login.
 */
package ru.pelraro.ui.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.logic.promo.PromoManager
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.fragments.adapter.FeedbackOptionSection
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.settings.SettingsActivity
import ru.pelraro.ui.fragments.utils.ActivityResumedUtil
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.utils.Locator

abstract class OptionsView(
    val context: Context,
    val activity: Activity,
    val dataManager: DataManager
) : DataManager.ContextChangedListener, DataManager.UserDataListener {

    private var restoreKeyButton: ImageButton? = null
    /**
     * Resolved through Locator on first access only, and the same instance is reused afterwards.
     */
    private val promoManagerLazy = lazy { Locator.from(context).locate(PromoManager::class.java) }
    protected val promoManager: PromoManager get() = promoManagerLazy.value

    /**
     * Any context switch re-evaluates the restore button for the new profile's login.
     */
    override fun onContextChanged(mailboxContext: MailboxContext?) {
        updateRestoreKey()
    }

    open fun registerListeners() {
        dataManager.addContextListener(this)
        dataManager.registerUserDataListener(this)
    }

    fun unregisterListeners() {
        dataManager.removeContextListener(this)
        dataManager.unregisterUserDataListener(this)
    }

    fun addFeedbackSection(optionAdapter: OptionsAdapter) {
        val info = OptionItemInfoFactoryCreator.createFactory(context)
            .createWriteToDeveloperItem(Runnable { onFeedbackClicked(this) })
        optionAdapter.addSection(SectionedListAdapter.Section(FeedbackOptionSection(activity, info)))
    }

    fun openSettings() {
        // Analytics reads isHighlightActive before acknowledgeHighlight is called, so the reported
        // value is the state before acknowledgement.
        MailAppDependencies.analytics(context).openSettingsAction(promoManager.isHighlightActive)
        promoManager.acknowledgeHighlight()
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
    }

    fun openFeedback() {
        // The launch is handed to ActivityResumedUtil's onResumed and run through execute rather
        // than being started directly.
        ActivityResumedUtil.forActivity(activity).onResumed(Runnable { openFeedbackActivity(this) }).execute()
    }

    private fun openFeedbackActivity(v: OptionsView) {
        val intent = WriteActivity.createIntentForResource(v.context, R.string.action_feedback)
            .addCategory(Intent.CATEGORY_DEFAULT)
        v.activity.startActivity(intent)
    }

    private fun onFeedbackClicked(v: OptionsView) {
        MailAppDependencies.analytics(v.context).sendFeedbackAnalytics()
        v.openFeedback()
    }

    fun restoreByCode(login: String) {
        val urlTemplate = ConfigurationRepository.from(context).getConfiguration().getRestoreByCodeUrl()
        // The login travels in the executor's extras under "account_login", so the
        // PendingActionObserver that handles the navigation result in this activity can use it.
        val destinationContext = ActivityContextExecutor(activity)
        destinationContext.extras.putString("account_login", login)
        // The navigation result is observed on the main thread. The analytics event below is sent
        // right after subscribing, not after navigation completes.
        Locator.from(context)
            .locate(Navigator::class.java)
            .navigate(urlTemplate)
            .observe(Schedulers.mainThread(), PendingActionObserver(destinationContext))
        MailAppDependencies.analytics(context).restoreByCodeActionClick()
    }

    fun refreshRestoreKey() {
        updateRestoreKey()
    }

    fun bindHeader(header: View) {
        // Must run before restore-key updates can affect anything; findViewById gives null if the
        // header has no such view.
        restoreKeyButton = header.findViewById(R.id.restore_key)
    }

    private fun updateRestoreKey() {
        // With no profile, the button keeps whatever visibility and listener it already had.
        val profile = dataManager.mailboxContext.profile
        profile?.let {
            applyRestoreKeyVisibility(dataManager.mailboxContext, it.login)
        }
    }

    private fun applyRestoreKeyVisibility(mailboxContext: MailboxContext, curLogin: String) {
        // Each visible update installs a fresh listener bound to the current login, so a click
        // after an account switch uses the new account.
        if (mailboxContext.isFeatureEnabled(MailFeature.restoreAccess, context)) {
            restoreKeyButton?.visibility = View.VISIBLE
            restoreKeyButton?.setOnClickListener(OnRestoreKeyClicked(curLogin))
        } else {
            restoreKeyButton?.visibility = View.GONE
        }
    }

    private inner class OnRestoreKeyClicked(private val login: String) : View.OnClickListener {
        override fun onClick(v: View) {
            restoreByCode(login)
        }
    }

    private inner class OpenSettingsClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            openSettings()
        }
    }
}
