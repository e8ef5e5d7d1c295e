package ru.pelraro.analytics

import android.content.Context

// Forwards app analytics events to MailAnalytics and MailAnalyticsKt.
class MailAppAnalyticsImpl(context: Context) : MailAppAnalytics {

    /**
     * Each instance builds its own MailAnalytics and MailAnalyticsKt from the same context, so two
     * MailAppAnalyticsImpl objects hold separate sinks. Every override forwards to exactly one of
     * the two and never to both, so moving an event means changing which field it calls.
     */
    private val analytics = MailAnalytics(context)
    /**
     * Events routed here include push token and push receipt, official mail actions, Omicron
     * promos, phishing and parent-moderation plates and the push permission prompt. The rest go to
     * analytics.
     */
    private val analyticsKt = MailAnalyticsKt(context)

    override fun onNewActionsContactsUpdated() {
        analytics.onNewActionsContactsUpdated()
    }

    override fun onNewActionsCreateCallClicked(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsCreateCallClicked(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsCreateCallShown(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsCreateCallShown(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsCreateEmailClicked(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsCreateEmailClicked(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsCreateEmailShown(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsCreateEmailShown(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsCreateEventClicked(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsCreateEventClicked(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsCreateEventShown(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsCreateEventShown(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsCreateTaskClicked(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsCreateTaskClicked(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsCreateTaskShown(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsCreateTaskShown(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsDialogShown(from: String) {
        analytics.onNewActionsDialogShown(from)
    }

    override fun onNewActionsDictateEmailClicked(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsDictateEmailClicked(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsDictateEmailShown(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsDictateEmailShown(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsEmailToMyselfClicked(from: String) {
        analytics.onNewActionsEmailToMyselfClicked(from)
    }

    override fun onNewActionsEmailToMyselfClickedFromActions(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsEmailToMyselfClickedFromActions(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsEmailToMyselfShown(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsEmailToMyselfShown(fromApp, orderActions, highlightedAction)
    }

    override fun onNewEmailClipboardSuggestApplied(suggestType: String, isLink: Boolean) {
        analytics.onNewEmailClipboardSuggestApplied(suggestType, isLink)
    }

    override fun onNewEmailClipboardSuggestDismissed(suggestType: String, isLink: Boolean, automatically: Boolean) {
        analytics.onNewEmailClipboardSuggestDismissed(suggestType, isLink, automatically)
    }

    override fun onNewEmailClipboardSuggestShown(suggestType: String, isLink: Boolean) {
        analytics.onNewEmailClipboardSuggestShown(suggestType, isLink)
    }

    override fun onNewMetaThreadsSettingsShown(metaThreadsCount: Int) {
        analytics.onNewMetaThreadsSettingsShown(metaThreadsCount)
    }

    override fun onNewVKPNSPushToken() {
        analyticsKt.onNewVKPNSPushToken()
    }

    override fun onNpcPromoSheetClickChangePass(type: String) {
        analyticsKt.onNpcPromoSheetClickChangePass(type)
    }

    override fun onNpcPromoSheetClosed(type: String) {
        analyticsKt.onNpcPromoSheetClosed(type)
    }

    override fun onNpcPromoSheetShown(type: String) {
        analyticsKt.onNpcPromoSheetShown(type)
    }

    override fun onNullWidgetClickIntent() {
        analytics.onNullWidgetClickIntent()
    }

    override fun onNullWidgetIntentTemplate() {
        analytics.onNullWidgetIntentTemplate()
    }

    override fun onOfficialMailClickArchive(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onOfficialMailClickArchive(isReadMailScreen, messageId)
    }

    override fun onOfficialMailClickDelete(isReadMailScreen: Boolean, messageId: String) {
        // The interface method and the MailAnalyticsKt method have different names here. A rename
        // on either side must keep this mapping in step, or the call stops compiling.
        analyticsKt.onOfficialMaiClickDelete(isReadMailScreen, messageId)
    }

    override fun onOfficialMailClickMarkRead(isReadMailScreen: Boolean, messageId: String, isUnread: Boolean) {
        // The interface calls this a click, but it forwards to onOfficialMailListMarkRead.
        // isUnread is passed through as given, so the callee sees the state reported by the
        // caller.
        analyticsKt.onOfficialMailListMarkRead(isReadMailScreen, messageId, isUnread)
    }

    override fun onOfficialMailClickSpam(isReadMailScreen: Boolean, messageId: String) {
        // The target name differs from the interface name, as with the delete event above. Both
        // spellings must match whatever MailAnalyticsKt declares.
        analyticsKt.onOfficialMaiClickSpam(isReadMailScreen, messageId)
    }

    override fun onOfficialMailMoveToFolder(isReadMailScreen: Boolean, messageId: String, folderId: Long) {
        // folderId is forwarded as a Long with no check, so any value the caller passes, including
        // zero or negative, reaches the tracker unchanged.
        analyticsKt.onOfficialMailMoveToFolder(isReadMailScreen, messageId, folderId)
    }

    override fun onOfficialMailOpen(isOfficial: Boolean, messageId: String) {
        analyticsKt.onOfficialMailOpen(isOfficial, messageId)
    }

    override fun onOfficialMailShown(isOfficial: Boolean, messageId: String) {
        analyticsKt.onOfficialMailShown(isOfficial, messageId)
    }

    override fun onOmicronPromoDialogButtonClick(promoName: String, promoType: String, buttonType: String, additionalParams: String) {
        // The interface uses on*, while MailAnalyticsKt uses send* for Omicron and push permission
        // events. Searching by one prefix alone will miss the other side of the pair.
        analyticsKt.sendOmicronPromoDialogButtonClick(promoName, promoType, buttonType, additionalParams)
    }

    override fun onOmicronPromoDialogShown(promoName: String, promoType: String) {
        analyticsKt.sendOmicronPromoDialogShown(promoName, promoType)
    }

    override fun onOpenAgendaView() {
        analytics.onOpenAgendaView()
    }

    override fun onOpenCalendarView() {
        analytics.onOpenCalendarView()
    }

    override fun onOpenDayView() {
        analytics.onOpenDayView()
    }

    override fun onOpenMarusiaClicked(nextStage: String) {
        analytics.onOpenMarusiaClicked(nextStage)
    }

    override fun onOpenNewEventView() {
        analytics.onOpenNewEventView()
    }

    override fun onOpenNewTaskView() {
        analytics.onOpenNewTaskView()
    }

    override fun onOpenPaymentsScannerClicked(nextStage: String) {
        analytics.onOpenPaymentsScannerClicked(nextStage)
    }

    override fun onOpenSettingsView() {
        analytics.onOpenSettingsView()
    }

    override fun onOpenTasksView() {
        analytics.onOpenTasksView()
    }

    override fun onOrderPlateShown() {
        analytics.onOrderPlateShown()
    }

    override fun onParentModeratePlateAllowClicked() {
        analyticsKt.onParentModeratePlateAllowClicked()
    }

    override fun onParentModeratePlateBlockClicked() {
        analyticsKt.onParentModeratePlateBlockClicked()
    }

    override fun onParentModeratePlateShown() {
        analyticsKt.onParentModeratePlateShown()
    }

    override fun onPaymentsScannerInstallationCancelled(reason: String) {
        analytics.onPaymentsScannerInstallationCancelled(reason)
    }

    override fun onPendingIntentCrash(counter: Int) {
        // counter is forwarded as received. This class keeps no count of its own, so it neither
        // increments nor resets the value.
        analyticsKt.onPendingIntentCrash(counter)
    }

    override fun onPersonalDataClicked() {
        analyticsKt.onPersonalDataClicked()
    }

    override fun onPhishingPlateClickAbout() {
        analyticsKt.onPhishingPlateClickAbout()
    }

    override fun onPhishingPlateClickDelete() {
        analyticsKt.onPhishingPlateClickDelete()
    }

    override fun onPhishingPlateClickNotSpam() {
        analyticsKt.onPhishingPlateClickNotSpam()
    }

    override fun onPhishingPlateClickSpam() {
        analyticsKt.onPhishingPlateClickSpam()
    }

    override fun onPhishingPlateShown() {
        analyticsKt.onPhishingPlateShown()
    }

    override fun onPhonePermissionRequest(action: String) {
        analytics.onPhonePermissionRequest(action)
    }

    override fun onPhonePermissionResult(action: String) {
        analytics.onPhonePermissionResult(action)
    }

    /**
     * Both amounts are passed separately rather than as a difference, so the callee receives the
     * pair unchanged, for example 5 and 3 when only three of five expected contacts were shown.
     */
    override fun onPopularContactsShowed(expectedAmount: Int, actualAmount: Int) {
        analytics.onPopularContactsShowed(expectedAmount, actualAmount)
    }

    override fun onPopupFeatureIsComingDismissed() {
        analyticsKt.onPopupFeatureIsComingDismissed()
    }

    override fun onPopupFeatureIsComingShown() {
        analyticsKt.onPopupFeatureIsComingShown()
    }

    override fun onPortalChooseAppsInSettingsShown() {
        analytics.onPortalChooseAppsInSettingsShown()
    }

    override fun onPortalEnableButtonInSettingsClicked(activated: Boolean) {
        analytics.onPortalEnableButtonInSettingsClicked(activated)
    }

    override fun onPortalEnableButtonInSettingsShown() {
        analytics.onPortalEnableButtonInSettingsShown()
    }

    override fun onPortalModeActivated() {
        analytics.onPortalModeActivated()
    }

    override fun onPortalModeLeft() {
        analytics.onPortalModeLeft()
    }

    override fun onPortalModePromoDialogShown() {
        analytics.onPortalModePromoDialogShown()
    }

    override fun onPortalNotificationPreferenceClicked(appId: String) {
        analytics.onPortalNotificationPreferenceClicked(appId)
    }

    override fun onPortalNotificationPreferenceDisabled(appId: String) {
        analytics.onPortalNotificationPreferenceDisabled(appId)
    }

    override fun onPortalNotificationPreferenceEnabled(appId: String) {
        analytics.onPortalNotificationPreferenceEnabled(appId)
    }

    override fun onPortalNotificationPreferenceShown(appId: String, isActive: Boolean) {
        analytics.onPortalNotificationPreferenceShown(appId, isActive)
    }

    override fun onPortalOptionInAccountsMenuClicked(withPromoDialog: Boolean) {
        analytics.onPortalOptionInAccountsMenuClicked(withPromoDialog)
    }

    /**
     * campaign and email may be null, and params may be empty. All are handed on as received, with
     * no defaulting here, so null handling rests with MailAnalytics.
     */
    override fun onPortalPushButtonClicked(appId: String, buttonTitle: String, buttonPath: String, params: Map<String, String>, campaign: String?, email: String?) {
        analytics.onPortalPushButtonClicked(appId, buttonTitle, buttonPath, params, campaign, email)
    }

    /**
     * path is nullable for clicks, shown and dismissed events but absent from the showing-denied
     * event. Keep these signatures aligned with MailAnalytics when adding fields.
     */
    override fun onPortalPushClicked(appId: String, path: String?, params: Map<String, String>, pushCampaign: String?, email: String?) {
        analytics.onPortalPushClicked(appId, path, params, pushCampaign, email)
    }

    override fun onPortalPushDismissed(appId: String, path: String?, params: Map<String, String>, campaign: String?, email: String?) {
        analytics.onPortalPushDismissed(appId, path, params, campaign, email)
    }

    /**
     * This event carries no path, unlike the other portal push events.
     */
    override fun onPortalPushShowingDenied(appId: String, params: Map<String, String>, pushCampaign: String?, email: String?) {
        analytics.onPortalPushShowingDenied(appId, params, pushCampaign, email)
    }

    override fun onPortalPushShown(appId: String, path: String?, params: Map<String, String>, pushCampaign: String?, email: String?) {
        analytics.onPortalPushShown(appId, path, params, pushCampaign, email)
    }

    override fun onPortalUrlHandled(url: String) {
        analytics.onPortalUrlHandled(url)
    }

    override fun onPostExecuteMailListRequest() {
        analytics.onPostExecuteMailListRequest()
    }

    override fun onPromoteDialogCancelled(featureName: String) {
        analytics.onPromoteDialogCancelled(featureName)
    }

    override fun onPromoteDialogClickOnTarget(featureName: String) {
        analytics.onPromoteDialogClickOnTarget(featureName)
    }

    override fun onPromoteDialogClickOutsideCircle(featureName: String) {
        analytics.onPromoteDialogClickOutsideCircle(featureName)
    }

    override fun onPromoteDialogGone(featureName: String) {
        analytics.onPromoteDialogGone(featureName)
    }

    override fun onPromoteDialogShown(featureName: String) {
        analytics.onPromoteDialogShown(featureName)
    }

    override fun onPullToNavigateToApp(app: String) {
        analytics.onPullToNavigateToApp(app)
    }

    override fun onPushMessageReceived(transport: String, pushEventId: String, pushId: String, host: String, hostVersionCode: Int) {
        // The plain and StableTransports variants take identical arguments and go to separate
        // MailAnalyticsKt methods. The caller decides which one fires, and this class never sends
        // both.
        analyticsKt.onPushMessageReceived(transport, pushEventId, pushId, host, hostVersionCode)
    }

    override fun onPushMessageReceivedWithStableTransports(transport: String, pushEventId: String, pushId: String, host: String, hostVersionCode: Int) {
        analyticsKt.onPushMessageReceivedWithStableTransports(transport, pushEventId, pushId, host, hostVersionCode)
    }

    override fun onPushPermissionDenied(fromButton: String) {
        // fromButton is the only argument among the push permission events. Granted and skip carry
        // no payload.
        analyticsKt.sendPushPermissionDenied(fromButton)
    }

    override fun onPushPermissionGranted() {
        analyticsKt.sendPushPermissionGranted()
    }

    override fun onPushPermissionSkipView() {
        // The interface name ends in SkipView, while the target is sendPushPermissionViewSkip with
        // the words swapped.
        analyticsKt.sendPushPermissionViewSkip()
    }

    override fun onPushRegisteredAfterTokenCheck() {
        analytics.onPushRegisteredAfterTokenCheck()
    }

    override fun onPushRegisteredCheckComplete(result: String) {
        analytics.onPushRegisteredCheckComplete(result)
    }

    override fun onQuickActionClick(action: String) {
        // onQuickActionClick goes to MailAnalyticsKt, while onQuickActionOptionSelected below goes
        // to MailAnalytics. The two quick action events therefore land in different sinks.
        analyticsKt.onQuickActionClick(action)
    }

    override fun onQuickActionOptionSelected(option: String) {
        analytics.onQuickActionOptionSelected(option)
    }
}
