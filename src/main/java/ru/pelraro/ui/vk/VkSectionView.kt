package ru.pelraro.ui.vk

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.VkCountersInfo
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.logic.navigation.executor.ContextExecutor
import ru.pelraro.logic.navigation.segue.DeeplinkSegue
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.adapter.VkSection
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.ui.vk.presenter.VkSectionPresenter
import ru.pelraro.utils.InstallationChecker
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.PackageManagerUtil

/**
 * Holds the section and the presenter created in attachTo; sectionHolder stays null until then, so
 * the holder calls before attachTo are skipped.
 */
class VkSectionView(
    private val context: Context,
    private val activity: Activity,
    private val presenterFactory: PresenterFactory,
    private val dataManager: DataManager
) : VkSectionPresenter.View {

    private var sectionHolder: SectionHolder? = null
    private lateinit var vkSection: VkSection
    private lateinit var presenter: VkSectionPresenter

    fun attachTo(sectionHolder: SectionHolder) {
        // Each attachTo call creates a new presenter. The item click forwards to
        // presenter.onSectionClicked and records the VK click in analytics.
        presenter = presenterFactory.createVkSectionPresenter(this, context)
        this.sectionHolder = sectionHolder
        vkSection = VkSection(
            activity,
            OptionItemInfoFactoryCreator.createFactory(context).createVkItem { vkSection.let { presenter.onSectionClicked() }; MailAppDependencies.analytics(context).onVkClicked() }
        )
        sectionHolder.addSection(vkSection)
        if (isVkFeatureEnabled()) {
            sectionHolder.hideSection(vkSection)
        } else {
            sectionHolder.showSection(vkSection)
        }
    }

    private fun launchVkApp() {
        // An error in the launch-intent lookup becomes null instead of an exception, and so does
        // the component resolution below; any null leads to the website.
        val vkInstalledCmd = PackageManagerUtil.createInitiator(context)
            .getLaunchIntent("com.vkontakte.android")
            .onErrorReturn(null)
        // setFlags replaces every intent flag with NEW_TASK, which Android requires when
        // startActivity is called on a Context that is not an Activity.
        val vkInstallIntent: Intent? = vkInstalledCmd.execute()?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val component = vkInstallIntent?.run {
            PackageManagerUtil.createInitiator(context)
                .resolveComponent(this@run)
                .onErrorReturn(null)
                .execute()
        }
        if (component == null) {
            openVkWebsite()
        } else {
            context.startActivity(vkInstallIntent)
        }
    }

    private fun openVkWebsite() {
        // The navigator yields a pending action on the main thread, and PendingActionObserver runs
        // it against this activity.
        val executor = ActivityContextExecutor(activity)
        Locator.from(context).locate(Navigator::class.java).navigate("https://m.vk.com/im")
            .observe(Schedulers.mainThread(), PendingActionObserver(executor))
    }

    override fun showCounter(vkCountersInfo: VkCountersInfo) {
        sectionHolder?.hideSection(vkSection)
        vkSection.setCountersInfo(vkCountersInfo)
    }

    override fun highlightSection() {
        val executor = ActivityContextExecutor(activity)
        val segues = listOf(DeeplinkSegue(context))
        Locator.from(context).locate(Navigator::class.java).navigateWithSegues("vk://vk.com/im", segues)
            .observe(Schedulers.mainThread(), VkAppActionObserver(executor, InstallationChecker.isVkInstalled(context), this))
    }

    private fun isVkFeatureEnabled() =
        dataManager.isFeatureAvailable(MailFeature.vkWidget, activity)

    override fun hideSection() {
        sectionHolder?.showSection(vkSection)
    }

    override fun showSection() {
        vkSection.hideProgressMessage()
    }

    /**
     * Asks the presenter to refresh; it needs attachTo to have run first.
     */
    fun refreshPresenter() {
        presenter.onShown()
    }

    // Without a pending action, falls back to the installed VK app or the mobile site
    private class VkAppActionObserver(
            private val executor: ContextExecutor<*>,
            private val vkInstalled: Boolean,
            vkSectionView: VkSectionView
    ) : ObservableFuture.Observer<NavigatorPendingAction> {

        /**
         * A weak reference keeps a pending navigation from holding the view, and through it the
         * activity, in memory. If the view has been collected, a null action does nothing.
         */
        private val vkSectionViewRef = WeakReference(vkSectionView)

        /**
         * Errors and cancellation are ignored, and no fallback is attempted for them.
         */
        override fun onError(exception: Exception?) {}

        override fun onCancelled() {}

        override fun onDone(action: NavigatorPendingAction?) {
            // A pending action from the deeplink wins; only a null result triggers the fallback.
            if (action != null) {
                action.perform(executor)
            } else {
                vkSectionViewRef.get()?.run {
                    if (vkInstalled) {
                        launchVkApp()
                    } else {
                        openVkWebsite()
                    }
                }
            }
        }
    }
}
