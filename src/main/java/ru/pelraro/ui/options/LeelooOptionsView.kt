/*
 * Builds an account options menu as a list of sections in an OptionsAdapter. Each add method
 * builds an option item whose click handler logs to SessionTracker and analytics and then opens a
 * settings screen, URL or app; it wraps the item in a section and appends it. Sections whose
 * visibility depends on a MailFeature flag or a DualModeService are kept in fields, and
 * updateSection shows or hides them through SectionHolder. onContextChanged and onUserDataLoaded
 * rerun every check with animation and rebuild the sign-out block at the end of the list.
 */
package ru.pelraro.ui.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.fly.app.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.cloud.app.utils.CloudMainApp
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.cmd.server.GetUserDataResult
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.logic.portal.DualModeService
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.miniapp.view.MiniappActivity
import ru.pelraro.portal.PortalManager
import ru.pelraro.portal.dual.ServiceModeResolver
import ru.pelraro.portal.kit.PortalKitHelper
import ru.pelraro.ui.account.AccountChooserView
import ru.pelraro.ui.fragments.adapter.AccountSettingsSection
import ru.pelraro.ui.fragments.adapter.EmptyOptionDivider
import ru.pelraro.ui.fragments.adapter.EmptyOptionDividerSection
import ru.pelraro.ui.fragments.adapter.FolderListSection
import ru.pelraro.ui.fragments.adapter.LeelooSignOutOptionSection
import ru.pelraro.ui.fragments.adapter.OptionDivider
import ru.pelraro.ui.fragments.adapter.OptionDividerSection
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.OptionsAdapter.OptionItemInfo
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.adapter.SecurityOptionSection
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.ui.fragments.settings.DeveloperSettingsActivity
import ru.pelraro.ui.fragments.settings.appearance.AppearanceSettingsActivity
import ru.pelraro.ui.fragments.settings.application.ApplicationSettingsActivity
import ru.pelraro.ui.fragments.settings.cloud.CloudSettingsActivity
import ru.pelraro.ui.fragments.settings.information.InformationSettingsActivity
import ru.pelraro.ui.fragments.settings.mailbox.MailSettingsActivity
import ru.pelraro.ui.fragments.settings.personaldata.PersonalDataSettingsActivity
import ru.pelraro.ui.fragments.settings.security.SecuritySettingsActivity
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker

/**
 * Extends OptionsView, which supplies context, activity, dataManager and promoManager. The
 * SectionHolder decides which sections are visible, and serviceModeResolver gates sections tied to
 * a DualModeService.
 */
class LeelooOptionsView(
    context: Context,
    activity: Activity,
    dataManager: DataManager,
    private val sectionHolder: SectionHolder,
    private val serviceModeResolver: ServiceModeResolver,
    private val accountChooserView: AccountChooserView
) : OptionsView(context, activity, dataManager) {

    companion object {

        /**
         * Extra key for the account login. It is put on the MiniappActivity intent and into the
         * executor extras that openUrl hands to navigation.
         */
        private const val ACCOUNT_LOGIN_KEY = "account_login"

    }

    /**
     * Each nullable section stays null until its add method runs. Until then its update method
     * does nothing, because updateSection works only on a non-null section.
     */
    private var videoCallsSection: FolderListSection? = null
    private var onlineBonusSection: FolderListSection? = null
    private var cleanMasterSection: FolderListSection? = null
    private var loginAndSecuritySection: FolderListSection? = null
    private var mailboxSection: FolderListSection? = null
    private var finesSection: FolderListSection? = null
    private var covidSection: FolderListSection? = null
    private var miniappSection: FolderListSection? = null
    private var addressBookSection: FolderListSection? = null

    /**
     * These two sections are kept so that refreshAllSections can replace their item with a newly
     * bound one, rather than toggling their visibility.
     */
    private var mailboxSettingsSection: SecurityOptionSection? = null
    private var cloudSettingsSection: SecurityOptionSection? = null

    private val sessionTracker = SessionTracker.getInstance(context)
    private val configuration = ConfigurationRepository.from(context).configuration
    private val analytics = MailAppDependencies.analytics(context)
    /**
     * Holds the empty divider and sign-out sections made by the latest updateSignOutSection call.
     * The next call passes them to sectionHolder.setSections before building new ones.
     */
    private val sections: MutableList<OptionSection<*>> = mutableListOf()

    /**
     * The click handler reads promoManager.isHighlightActive for analytics before
     * startApplicationSettings acknowledges the highlight. The reported value is therefore the
     * state from before this click.
     */
    fun setupHeader(header: View, optionsAdapter: OptionsAdapter) {
        val optionItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createAppSettingsItem {
            sessionTracker.trackAction("Settings")
            analytics.openSettingsAction(promoManager.isHighlightActive)
            startApplicationSettings()
        }
        val optionSection = SecurityOptionSection(activity, optionItemInfo)
        val section = SectionedListAdapter.Section(optionSection)
        optionsAdapter.addSection(section)
    }

    /**
     * The field is assigned before the update call, so the update sees the new section and applies
     * the securitySettings flag at once, without animation.
     */
    fun addLoginAndSecuritySection(optionAdapter: OptionsAdapter) {
        val loginAndSecurityItemInfo: OptionItemInfo =
            OptionItemInfoFactoryCreator.createFactory(context).createLoginAndSecurityItem {
                startSecuritySettings()
                sessionTracker.trackAction("LoginAndSecurity")
                analytics.onLoginAndSecurityClicked()
            }
        val securitySection = SecurityOptionSection(activity, loginAndSecurityItemInfo)
        loginAndSecuritySection = securitySection
        val section = SectionedListAdapter.Section(securitySection)
        optionAdapter.addSection(section)
        updateLoginAndSecuritySection()
    }

    fun addDeveloperSection(optionsAdapter: OptionsAdapter) {
        val developerOptionInfo = OptionItemInfoFactoryCreator.createFactory(context).createDeveloperSettingsItem {
            startDeveloperSettings()
        }
        val developerSection = SecurityOptionSection(activity, developerOptionInfo)
        val section = SectionedListAdapter.Section(developerSection)
        optionsAdapter.addSection(section)
    }

    /**
     * Adds the address book item. It is visible only when the notVk feature is enabled and
     * ADDRESS_BOOK is in dual mode.
     */
    fun addSecuritySection(optionAdapter: OptionsAdapter) {
        val addressBookItemInfo: OptionItemInfo =
            OptionItemInfoFactoryCreator.createFactory(context).createAddressBookSyncItem {
                openAddressBook()
            }
        val addressBookSecuritySection = SecurityOptionSection(activity, addressBookItemInfo)
        addressBookSection = addressBookSecuritySection
        val section = SectionedListAdapter.Section(addressBookSecuritySection)
        optionAdapter.addSection(section)
        updateAddressBookSection()
    }

    fun addAppearanceSection(optionAdapter: OptionsAdapter) {
        val appearanceItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createAppearanceItem {
            startAppearanceSettings()
            sessionTracker.trackAction("Appearance")
            analytics.onAppearanceClicked()
        }
        val appearanceSection = SecurityOptionSection(activity, appearanceItemInfo)
        val section = SectionedListAdapter.Section(appearanceSection)
        optionAdapter.addSection(section)
    }

    /**
     * Unlike most settings entries, this one is wrapped in an AccountSettingsSection. That is the
     * type addDividerSection casts each appended section to.
     */
    fun addInformationSection(optionAdapter: OptionsAdapter) {
        val informationItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createInformationItem {
            startInformationSettings()
            sessionTracker.trackAction("Information")
            analytics.onInformationClicked()
        }
        val informationSection = AccountSettingsSection(activity, listOf(informationItemInfo))
        val section =
            SectionedListAdapter.Section(informationSection)
        optionAdapter.addSection(section)
    }

    /**
     * Only adds the section. The portal and cloud-support checks run later, in
     * updateCloudSettingsSection, and they decide only whether the item is rebound.
     */
    fun addCloudSettingsSection(optionAdapter: OptionsAdapter) {
        val cloudSettingsItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createCloudSettingsItem {
            startCloudSettings()
            sessionTracker.trackAction("CloudSettings")
            analytics.onCloudSettingsClicked()
        }
        val cloudSettingsSection = SecurityOptionSection(activity, cloudSettingsItemInfo)
        this.cloudSettingsSection = cloudSettingsSection
        val section = SectionedListAdapter.Section(cloudSettingsSection)
        optionAdapter.addSection(section)
    }

    fun addMailboxSettingsSection(optionAdapter: OptionsAdapter) {
        val mailboxSettingsItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createMailboxSettingsItem {
            startMailSettings()
            sessionTracker.trackAction("MailboxSettings")
            analytics.onMailboxSettingsClicked()
        }
        val mailboxSettingsSection = SecurityOptionSection(activity, mailboxSettingsItemInfo)
        this.mailboxSettingsSection = mailboxSettingsSection
        val section = SectionedListAdapter.Section(mailboxSettingsSection)
        optionAdapter.addSection(section)
    }

    /**
     * Visibility needs both the callsAccountMenu feature and VIDEOCALLS in dual mode.
     * updateVideoCallsSection applies both as soon as the section is added.
     */
    fun addCallsSection(optionAdapter: OptionsAdapter) {
        val simpleItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createCallsItem {
            analytics.onVideocallsInMenuClicked()
            CallsActivity.start(context)
            sessionTracker.trackAction("Calls")
        }
        val callsSection = AccountSettingsSection(activity, listOf(simpleItemInfo))
        this.videoCallsSection = callsSection
        val section = SectionedListAdapter.Section(callsSection)
        optionAdapter.addSection(section)
        updateVideoCallsSection()
    }

    /**
     * The item comes from createManageSubscriptionsItem and opens configuration.cleanMasterUrl
     * through openUrl. If there is no sync token, nothing opens, but the analytics and the session
     * action are still recorded.
     */
    fun addCleanMasterSection(optionAdapter: OptionsAdapter) {
        val cleaningItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createManageSubscriptionsItem {
            openUrl(configuration.cleanMasterUrl)
            analytics.onCleanMasterClicked()
            sessionTracker.trackAction("CleanMaster")
        }
        val cleaningSection = AccountSettingsSection(activity, listOf(cleaningItemInfo))
        this.cleanMasterSection = cleaningSection
        val section = SectionedListAdapter.Section(cleaningSection)
        optionAdapter.addSection(section)
        updateCleanMasterSection()
    }

    /**
     * Analytics is sent before openUrl is called, so the click is counted even when openUrl
     * returns early for lack of a login.
     */
    fun addOnlineBonusSection(optionAdapter: OptionsAdapter) {
        val bonusItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createMailRuBonusItem {
            analytics.sendOnlineBonusClickAnalytics()
            openUrl(configuration.onlineBonusUrl)
        }
        val bonusSection = AccountSettingsSection(activity, listOf(bonusItemInfo))
        onlineBonusSection = bonusSection
        val section = SectionedListAdapter.Section(bonusSection)
        optionAdapter.addSection(section)
        updateOnlineBonusSection()
    }

    fun addMiniappSection(optionAdapter: OptionsAdapter) {
        val miniappItemInfo = OptionItemInfoFactoryCreator.createFactory(context).createVkComboItem {
            startMiniapp()
            sessionTracker.trackAction("MiniApp")
            analytics.onMiniappClicked()
        }
        val miniappSection = AccountSettingsSection(activity, listOf(miniappItemInfo))
        this.miniappSection = miniappSection
        val section = SectionedListAdapter.Section(miniappSection)
        optionAdapter.addSection(section)
        updateMiniappSection()
    }

    /**
     * If dataManager.lastSyncToken is null, the method returns and no activity starts. Otherwise
     * the token is passed under ACCOUNT_LOGIN_KEY.
     */
    private fun startMiniapp() {
        val accountName = dataManager.lastSyncToken ?: return
        Intent(activity, MiniappActivity::class.java).apply {
            putExtra(ACCOUNT_LOGIN_KEY, accountName)
        }.also { intent ->
            activity.startActivity(intent)
        }
    }

    fun addCovidSection(optionAdapter: OptionsAdapter) {
        // The section is appended to the adapter inside also, and the assignment to covidSection
        // finishes before updateCovidSection runs. The update therefore acts on this new section.
        covidSection = AccountSettingsSection(activity, listOf(
                OptionItemInfoFactoryCreator.createFactory(context).createCoronavirusItem {
                    analytics.sendCovidClickAnalytics()
                    openUrl(configuration.covidUrl)
                    sessionTracker.trackAction("Covid")
                })
        ).also {
            optionAdapter.addSection(SectionedListAdapter.Section(it))
        }
        updateCovidSection()
    }

    fun addFinesSection(optionAdapter: OptionsAdapter) {
        // The URL comes from a string resource, not from configuration. Visibility follows
        // MailFeature.fines.
        finesSection = AccountSettingsSection(activity, listOf(
                OptionItemInfoFactoryCreator.createFactory(context).createMyDocumentsItem {
                    val url = context.getString(R.string.add_documents_url)
                    openUrl(url)
                    analytics.sendFinesClickAnalytics()
                })
        ).also {
            optionAdapter.addSection(SectionedListAdapter.Section(it))
        }
        updateFinesSection()
    }

    fun addPersonalDataSection(optionAdapter: OptionsAdapter) {
        // The section is not stored in a field, so no refresh ever hides it. It stays visible for
        // as long as the adapter holds it.
        OptionItemInfoFactoryCreator.createFactory(context).createPersonalDataItem {
            startPersonalDataSettings()
            MailAppDependencies.analytics(context).onPersonalDataClicked()
            sessionTracker.trackAction("PersonalData")
        }.also {
            optionAdapter.addSection(SectionedListAdapter.Section(SecurityOptionSection(activity, it)))
        }
    }

    /**
     * Appends a titled divider and then runs each adder. Each adder is expected to append exactly
     * one AccountSettingsSection, because the check below counts and casts on that basis. If any
     * appended section is not selectable, the divider is hidden; otherwise it is shown.
     */
    fun addDividerSection(
        optionAdapter: OptionsAdapter,
        title: Int,
        vararg addSections: () -> Unit
    ) {
        OptionDivider(activity.getString(title)).let {
            val dividerSection = OptionDividerSection(activity, it)
            optionAdapter.addSection(SectionedListAdapter.Section(dividerSection))

            for(adder in addSections) {
                adder()
            }

            // checks only the sections that the adders above have just appended
            for (i in optionAdapter.count - addSections.size until optionAdapter.count) {
                if (!(optionAdapter.getSectionAdapter(i) as AccountSettingsSection).isSelectable) {
                    sectionHolder.hideSection(dividerSection)
                    return
                }
            }

            sectionHolder.showSection(dividerSection)
        }
    }

    /**
     * Rebuilds the sign-out block with needRefreshAdapter set to false. refreshAllSections passes
     * true.
     */
    fun refreshSignOutSection() {
        updateSignOutSection(needRefreshAdapter = false)
    }

    private fun startApplicationSettings() {
        promoManager.acknowledgeHighlight()
        val intent = Intent(activity, ApplicationSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    private fun openAddressBook() {
        // Opens the address book through PortalKitHelper by its string identifier, not by an
        // Intent to a known activity.
        PortalKitHelper.startApp(activity, "AddressBook")
    }

    private fun startMailSettings() {
        val intent = Intent(activity, MailSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    private fun startInformationSettings() {
        val intent = Intent(activity, InformationSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    private fun startAppearanceSettings() {
        val intent = Intent(activity, AppearanceSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    private fun startPersonalDataSettings() {
        val intent = Intent(activity, PersonalDataSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    fun startSecuritySettings() {
        val intent = Intent(activity, SecuritySettingsActivity::class.java)
        activity.startActivity(intent)
    }

    private fun startDeveloperSettings() {
        val intent = Intent(activity, DeveloperSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    private fun startCloudSettings() {
        val intent = Intent(activity, CloudSettingsActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Each update method below has animate default to false for the first placement when a section
     * is added. refreshAllSections passes true.
     */
    private fun updateCovidSection(animate: Boolean = false) {
        updateSection(covidSection, animate, MailFeature.covid)
    }

    private fun updateMiniappSection(animate: Boolean = false) {
        updateSection(miniappSection, animate, MailFeature.miniapps)
    }

    private fun updateFinesSection(animate: Boolean = false) {
        updateSection(finesSection, animate, MailFeature.fines)
    }

    private fun updateAddressBookSection(animate: Boolean = false) {
        updateSection(addressBookSection, animate, MailFeature.notVk, DualModeService.ADDRESS_BOOK)
    }

    private fun updateMailboxSection(animate: Boolean = false) {
        updateSection(mailboxSection, animate, MailFeature.paymentCenterInAccountMenu)
    }

    private fun updateLoginAndSecuritySection(animate: Boolean = false) {
        updateSection(loginAndSecuritySection, animate, MailFeature.securitySettings)
    }

    /**
     * Returns early, leaving the current items unchanged, unless the PortalManager reports the
     * portal loaded and CloudMainApp is supported. Otherwise the section gets a freshly built item
     * with the same click behaviour as in addCloudSettingsSection.
     */
    private fun updateCloudSettingsSection() {
        val boundItemInfo = if (Locator.locate(activity, PortalManager::class.java).isPortalLoaded &&
            CloudMainApp.isSupported(context)
        ) {
            OptionItemInfoFactoryCreator.createFactory(context).createCloudSettingsItem {
                startCloudSettings()
                sessionTracker.trackAction("CloudSettings")
                analytics.onCloudSettingsClicked()
            }
        } else {
            return
        }
        cloudSettingsSection?.items = listOf(boundItemInfo)
    }

    /**
     * Always replaces the item with a new one whose handler matches the one in
     * addMailboxSettingsSection. Nothing happens while the section field is still null.
     */
    private fun updateMailboxSettingsSection() {
        val boundItemInfo =  OptionItemInfoFactoryCreator.createFactory(context).createMailboxSettingsItem {
            startMailSettings()
            sessionTracker.trackAction("MailboxSettings")
            analytics.onMailboxSettingsClicked()
        }
        mailboxSettingsSection?.items = listOf(boundItemInfo)
    }

    private fun updateCleanMasterSection(animate: Boolean = false) {
        updateSection(cleanMasterSection, animate, MailFeature.manageSubscription)
    }

    private fun updateOnlineBonusSection(animate: Boolean = false) {
        updateSection(onlineBonusSection, animate, MailFeature.onlineBonus)
    }

    private fun updateVideoCallsSection(animate: Boolean = false) {
        updateSection(videoCallsSection, animate, MailFeature.callsAccountMenu, DualModeService.VIDEOCALLS)
    }

    /**
     * The section is shown only if the feature check and the service check both pass. Example:
     * with feature notVk enabled but ADDRESS_BOOK not in dual mode, needAdd is false and the
     * address book section is hidden.
     */
    private fun updateSection(
        section: FolderListSection?,
        animate: Boolean,
        feature: MailFeature<Context>? = null,
        vararg services: DualModeService
    ) {
        section?.let {
            val needAdd = isFeatureEnabled(feature) && isServiceAvailable(services)
            if (needAdd) {
                sectionHolder.showSection(section, animate)
            } else {
                sectionHolder.hideSection(section, animate)
            }
        }
    }

    private fun isFeatureEnabled(feature: MailFeature<Context>?): Boolean {
        // A null feature counts as enabled, so sections passed without a feature depend only on
        // the service check. A non-null feature is looked up in the current mailbox context.
        return feature == null || dataManager.currentContext.isFeatureEnabled(feature, context)
    }

    private fun isServiceAvailable(services: Array<out DualModeService>): Boolean {
        // Passes only if every listed service is in dual mode. With no services, none() over an
        // empty array returns true.
        return services.none { !serviceModeResolver.isServiceInDualMode(it) }
    }

    private fun isSignOutFeatureEnabled(): Boolean {
        return isFeatureEnabled(MailFeature.addAccountButtonInSignOut)
    }

    private fun isSecondaryFeatureEnabled(): Boolean {
        return isFeatureEnabled(MailFeature.parentSessionOnly)
    }

    /**
     * The parent implementation runs first, so dataManager.currentContext already reflects the new
     * mailbox when the feature checks in refreshAllSections run.
     */
    override fun onContextChanged(context: MailboxContext?) {
        super.onContextChanged(context)
        refreshAllSections()
    }

    override fun onUserDataLoaded(profile: MailboxProfile, data: GetUserDataResult) {
        refreshAllSections()
    }

    /**
     * Every visibility update runs with animation, while the two settings sections are only
     * rebound. The sign-out block is rebuilt last, so it is appended after all other sections.
     */
    private fun refreshAllSections() {
        updateVideoCallsSection(true)
        updateCleanMasterSection(true)
        updateOnlineBonusSection(true)
        updateLoginAndSecuritySection(true)
        updateMailboxSection(true)
        updateFinesSection(true)
        updateMiniappSection(true)
        updateCovidSection(true)
        updateAddressBookSection(true)
        updateSignOutSection(needRefreshAdapter = true)
        updateMailboxSettingsSection()
        updateCloudSettingsSection()
    }

    /**
     * Example: if both addAccountButtonInSignOut and parentSessionOnly are enabled, the items are
     * add-account then sign-out, and the empty divider is added before them. If only
     * parentSessionOnly is enabled, the items hold just sign-out and no divider is added. The
     * divider is still recorded in sections either way.
     */
    private fun updateSignOutSection(needRefreshAdapter: Boolean) {
        val items = mutableListOf<OptionItemInfo>()
        // The sections from the previous call go to the holder before the shared list is cleared
        // and refilled. On the first call the list is empty.
        sectionHolder.setSections(sections)
        sections.clear()
        val emptyDividerSection = EmptyOptionDividerSection(activity, EmptyOptionDivider())
        val addAccountItemInfo = accountChooserView.createAddAccountOption()
        val signOutItemInfo = accountChooserView.createSignOutOption()
        val isSignOutFeatureEnabled = isSignOutFeatureEnabled()
        if (isSignOutFeatureEnabled) {
            sectionHolder.addSection(emptyDividerSection)
            items.add(addAccountItemInfo)
        }
        val isSecondaryFeatureEnabled = isSecondaryFeatureEnabled()
        if (isSecondaryFeatureEnabled) {
            items.add(signOutItemInfo)
        }
        val signOutSection = LeelooSignOutOptionSection(context, items, isSignOutFeatureEnabled)
        sections.addAll(listOf(emptyDividerSection, signOutSection))
        sectionHolder.addSection(signOutSection, needRefreshAdapter)
    }

    private fun openUrl(url: String) {
        // The executor carries the account login in its extras. It is wrapped in a
        // PendingActionObserver so that the result of navigate(url) is handled on the main thread.
        val contextExecutor = ActivityContextExecutor(activity)
        // Without an account token there is no login to pass, so the method returns quietly.
        val accountLogin = dataManager.lastSyncToken ?: return
        contextExecutor.extras.putString(ACCOUNT_LOGIN_KEY, accountLogin)
        Locator.from(context).locate(Navigator::class.java)
            .navigate(url)
            .observe(Schedulers.mainThread(), PendingActionObserver(contextExecutor))
    }
}
