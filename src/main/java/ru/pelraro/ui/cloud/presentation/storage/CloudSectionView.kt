/*
 * Shows a cloud option inside a mailbox section holder and opens the cloud when the option is
 * tapped. attachTo creates the section and registers it with the holder. Until attachTo runs,
 * showing, hiding and resizing do nothing, because every one of them goes through the nullable
 * section. A tap forwards the cloud info stored on the section to the presenter. The presenter
 * then calls openCloud, which first tries a deeplink through the Navigator. If no pending action
 * comes back, it falls back to launching the installed cloud app or to the store page.
 */
package ru.pelraro.ui.cloud.presentation.storage

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.fly.app.mail.R
import java.lang.ref.WeakReference
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.UserMailCloudInfo
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.NavigatorPendingAction
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.logic.navigation.executor.ContextExecutor
import ru.pelraro.logic.navigation.segue.DeeplinkSegue
import ru.pelraro.logic.navigation.segue.OpenCloudPlayMarketSegue
import ru.pelraro.mailbox.cmd.ObservableFuture
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.cloud.presentation.CloudSectionPresenter
import ru.pelraro.ui.fragments.adapter.CloudOptionSection
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.PackageManagerUtil

class CloudSectionView(
    private val context: Context,
    private val activity: Activity,
    private val navigator: ViewNavigator,
    presenterFactory: PresenterFactory,
) : CloudSectionPresenter.View {

    private val presenter: CloudSectionPresenter = presenterFactory.createCloudSectionPresenter(this, context)
    private var sectionHolder: SectionHolder? = null
    private var cloudOptionSection: CloudOptionSection? = null

    /**
     * Calling this again replaces the stored holder and section and adds another section to the
     * holder.
     */
    fun attachTo(sectionHolder: SectionHolder) {
        this.sectionHolder = sectionHolder
        val factory = OptionItemInfoFactoryCreator.createFactory(context)
        val optionInfo = factory.createCloudItem { onCloudOptionClicked() }
        val optionSection = CloudOptionSection(activity, optionInfo)
        cloudOptionSection = optionSection
        sectionHolder.addSection(optionSection)
    }

    /**
     * The flag is passed straight to setCompact, and every call also re-applies the cap of
     * MAX_ITEMS_COUNT items.
     */
    fun setCloudSectionVisible(visibility: Boolean) {
        cloudOptionSection?.setCompact(visibility)
        cloudOptionSection?.setItemLimit(MAX_ITEMS_COUNT)
    }

    /**
     * The info is kept on the section so that a later click can pass it to the presenter.
     */
    override fun showCloudInfo(cloudInfo: UserMailCloudInfo) {
        cloudOptionSection?.cloudInfo = cloudInfo
        cloudOptionSection?.let { sectionHolder?.showSection(it, true) }
    }

    override fun openCloud(
        cloudInfo: UserMailCloudInfo,
        isCloudInstalled: Boolean,
        purchase: Boolean,
    ) {
        // The account login is appended directly to the deeplink base string from resources.
        val uri = context.getString(R.string.app_mail_cloud_home_deeplink) + cloudInfo.login
        val executor: ContextExecutor<Activity> = ActivityContextExecutor(activity)
        // The login travels in the executor's extras to whatever pending action ends up performed
        // with it.
        executor.extras.putString("account_login", cloudInfo.login)

        val pendingActionFuture = Locator.from(context).locate(Navigator::class.java)
            .navigateWithSegues(uri, listOf(DeeplinkSegue(context)))

        // The result is delivered on the main thread, and the observer holds this view only
        // weakly.
        pendingActionFuture.observe(
            Schedulers.mainThread(),
            CloudAppActionObserver(executor, cloudInfo.login, uri, isCloudInstalled, this),
        )
    }

    /**
     * The fallback goes to the store if no launch intent exists for the cloud package or if the
     * intent resolves to no component. Otherwise the app is started as a new task, since the
     * launch uses the context rather than the activity.
     */
    private fun tryLaunchCloudApp(login: String, uri: String) {
        val cloudApp = PackageManagerUtil.createInitiator(context)
            .getLaunchIntent(context.getString(R.string.cloud_package_name))
            .withDefault(null)
            .execute()
            ?: return openCloudInStore(login, uri)

        val launchCloudApp = cloudApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val component = PackageManagerUtil.createInitiator(context)
            .resolveComponent(launchCloudApp).withDefault(null).execute()

        if (component == null) {
            openCloudInStore(login, uri)
        } else {
            context.startActivity(launchCloudApp)
        }
    }

    /**
     * Follows the same Navigator path as openCloud but uses the store segue, and a plain
     * PendingActionObserver just performs any action it receives.
     */
    private fun openCloudInStore(login: String, uri: String) {
        val segue = OpenCloudPlayMarketSegue(context)

        val executor: ContextExecutor<Activity> = ActivityContextExecutor(activity)
        executor.extras.putString("account_login", login)
        val pendingActionFuture = Locator.from(context).locate(Navigator::class.java)
            .navigateWithSegues(uri, listOf(segue))

        pendingActionFuture.observe(Schedulers.mainThread(), PendingActionObserver(executor))
    }

    override fun hideSection() {
        cloudOptionSection?.let { sectionHolder?.hideSection(it, true) }
    }

    override fun closeScreen() {
        navigator.closeScreen()
    }

    /**
     * The weak reference keeps a pending navigation from holding the view and its activity in
     * memory. If the view has already been collected, the fallback is skipped silently.
     */
    class CloudAppActionObserver(
        private val executor: ContextExecutor<*>,
        private val login: String,
        private val link: String,
        private val cloudInstalled: Boolean,
        cloudSectionView: CloudSectionView,
    ) : ObservableFuture.Observer<NavigatorPendingAction> {
        private val cloudSectionRef = WeakReference(cloudSectionView)

        /**
         * A returned action is performed with the prepared executor. A null result instead
         * triggers the app-or-store fallback chosen by cloudInstalled.
         */
        override fun onDone(result: NavigatorPendingAction?) {
            if (result != null) {
                result.perform(executor)
            } else {
                cloudSectionRef.get()?.let {
                    if (cloudInstalled) {
                        it.tryLaunchCloudApp(login, link)
                    } else {
                        it.openCloudInStore(login, link)
                    }
                }
            }
        }

        /**
         * Cancellation triggers no fallback, so nothing opens.
         */
        override fun onCancelled() {
            // nop
        }

        /**
         * Errors are swallowed here, so a failed navigation opens nothing.
         */
        override fun onError(e: Exception?) {
            // nop
        }
    }

    /**
     * The click is counted in analytics even when the section has no cloud info yet. In that case
     * it returns before reaching the presenter.
     */
    private fun onCloudOptionClicked() {
        MailAppDependencies.analytics(context).onCloudClicked()
        val cloudInfo = cloudOptionSection?.cloudInfo ?: return
        presenter.onSectionClicked(cloudInfo)
    }

    companion object {
        private const val MAX_ITEMS_COUNT = 8
    }
}
