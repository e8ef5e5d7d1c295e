package ru.pelraro.analytics

import android.os.Bundle
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.utils.BundleSize
import ru.pelraro.utils.bundleOfSafe
import ru.pelraro.utils.formatSize

/**
 * Routes each MailAppAnalytics call to one of two sinks. Most UI, login and reminder events go to
 * analytics. Ad, message-action and bundle-size events go to analyticsKt. Apart from the
 * smart-reply cancel tracking and the portal event name, calls pass their arguments through
 * unchanged.
 */
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics
) : MailAppAnalytics {

    /**
     * Tags which flow started the last send, so that a later cancel can be attributed to it. It is
     * sealed so that the when in sendCancelAnalytic covers every subtype.
     */
    sealed class SendSource {
        object SmartReply : SendSource()
    }

    /**
     * Holds the send source most recently marked as smart reply. onFastReplySendClicked,
     * onFastReplySendClickedInThread, smartReplyPushAction and editMessageActionSend with
     * isFromSmartReply set it. Only sendCancelAnalytic reads and clears it. It stays set until the
     * next cancel, so a later cancel is still attributed to smart reply however much else has been
     * reported in between. Nothing here synchronizes access, so callers on different threads could
     * interleave a set and a clear.
     */
    private var lastSendSource: SendSource? = null

    override fun reportShrinkFail(result: String) {
        analytics.reportShrinkFail(result)
    }

    override fun reportShrinkFail(result: String, classFailed: String) {
        analytics.reportShrinkFail(result, classFailed)
    }

    /**
     * A null bundle reports nothing at all. An empty bundle still reports, with an empty map. Each
     * entry is measured on its own by wrapping it in a one-entry bundle, so sizes are per key and
     * cover the key plus its value. For example, a bundle holding "to" and "body" yields two
     * formatted sizes under those keys. bundleOfSafe builds each one-entry bundle.
     */
    override fun newMailBundleAnalyze(args: Bundle?, isOnSaveInstance: Boolean, newMailParams: NewMailParameters?) {
        // Formatted size of every bundle entry, keyed by the entry's key
        args?.keySet()?.associateBy({ it }) { BundleSize.sizeOf(bundleOfSafe(it to args[it])).formatSize() }?.let {
            // Body length is a character count passed through formatSize, the same formatter used
            // for the byte sizes. With no parameters or no body, the literal "0" is sent rather
            // than a formatted zero, so its text may differ from formatSize(0).
            analyticsKt.newMailBundleAnalyze(it, isOnSaveInstance, newMailParams?.body?.length?.formatSize() ?: "0")
        }
    }

    override fun loginActionSignIn(step: String) {
        analytics.loginActionSignIn(step)
    }

    override fun loginActionSignIn(step: String, isLocked: Boolean) {
        analytics.loginActionSignIn(step, isLocked)
    }

    override fun sendPushAnalytics(type: String) {
        analytics.sendPushAnalytics(type)
    }

    override fun sendPushAnalytics(
        hasSmartReplies: String,
        hasStageSmartReplies: Boolean,
        isDefaultSmartReplies: Boolean,
        pushType: String,
        category: String
    ) {
        analytics.sendPushAnalytics(hasSmartReplies, hasStageSmartReplies, isDefaultSmartReplies, pushType, category)
    }

    /**
     * The generic cancel event is always sent first. The smart-reply cancel goes out as well only
     * when a smart-reply send was marked since the previous cancel.
     */
    override fun sendCancelAnalytic(type: String, action: String, isFromSnackbar: Boolean) {
        analytics.sendCancelAnalytic(type, action, isFromSnackbar)
        // The when has one branch because SendSource has one subtype. Adding a subtype makes this
        // when non-exhaustive as written, so each new source needs a branch here.
        lastSendSource?.let {
            when (it) {
                SendSource.SmartReply -> analytics.onFastReplyCancel(type, action, isFromSnackbar)
            }
        }
        // The source is cleared after every cancel, even when none was set, so one marked send
        // yields at most one onFastReplyCancel. A second cancel without a new smart-reply send
        // reports only the generic event.
        lastSendSource = null
    }

    override fun letterReminderAction(action: String?, state: String?, place: String?, currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?) {
        analytics.letterReminderAction(action, state, place, currentTime, currentDayOfWeek, reminderTime, reminderDate)
    }

    override fun letterReminderAction(
        action: String?,
        place: String?,
        currentTime: String?,
        currentDayOfWeek: String?
    ) {
        analytics.letterReminderAction(action, place, currentTime, currentDayOfWeek)
    }


    override fun metaThreadToolbarAction(
        action: String?,
        hasUnreadMessages: Boolean,
        screen: String?,
        folderId: String?
    ) {
        analytics.metaThreadToolbarAction(action, hasUnreadMessages, screen, folderId)
    }

    override fun metaThreadToolbarAction(
        action: String?,
        screen: String?,
        folderId: String?
    ) {
        analytics.metaThreadToolbarAction(action, screen, folderId)
    }

    override fun metaThreadToolbarAction(
        action: String?,
        hasUnreadMessages: Boolean,
        screen: String?
    ) {
        analytics.metaThreadToolbarAction(action, hasUnreadMessages, screen)
    }

    override fun metaThreadToolbarView(
        hasUnreadMessages: Boolean,
        screen: String?,
        folderId: String?
    ) {
        analytics.metaThreadToolbarView(hasUnreadMessages, screen, folderId)
    }

    override fun metaThreadToolbarView(
        hasUnreadMessages: Boolean,
        screen: String?
    ) {
        analytics.metaThreadToolbarView(hasUnreadMessages, screen)
    }

    /**
     * The mark is set before the click is reported, so any cancel that follows is counted as a
     * smart-reply cancel.
     */
    override fun onFastReplySendClicked(stage: Boolean, isDefault: Boolean, hasUsedSmartReply: Boolean) {
        lastSendSource = SendSource.SmartReply
        analytics.onFastReplySendClicked(stage, isDefault, hasUsedSmartReply)
    }

    /**
     * This is the in-thread variant. It marks the source the same way, so cancels from either
     * screen are attributed alike.
     */
    override fun onFastReplySendClickedInThread(stage: Boolean, isDefault: Boolean, hasUsedSmartReply: Boolean) {
        lastSendSource = SendSource.SmartReply
        analytics.onFastReplySendClickedInThread(stage, isDefault, hasUsedSmartReply)
    }

    /**
     * A smart-reply action taken from a push also marks the source, even though no editor screen
     * is involved.
     */
    override fun smartReplyPushAction(hasStageSmartReplies: Boolean, isDefault: Boolean) {
        lastSendSource = SendSource.SmartReply
        analytics.smartReplyPushAction(hasStageSmartReplies, isDefault)
    }

    override fun contactNotificationAction(place: String?, needMute: Boolean) {
        analytics.contactNotificationAction(place, needMute)
    }

    override fun letterReminderDialogAction(currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?) {
        analytics.letterReminderDialogAction(currentTime, currentDayOfWeek, reminderTime, reminderDate)
    }

    override fun letterReminderDialogAction(item: String?, currentTime: String?, currentDayOfWeek: String?) {
        analytics.letterReminderDialogAction(item, currentTime, currentDayOfWeek)
    }

    override fun accountsPopupView(accountsCount: Int, hasUnread: Boolean) {
        analytics.accountsPopupView(accountsCount, hasUnread)
    }

    override fun accessErrorProfileNull() {
        analytics.accessErrorProfileNull()
    }

    override fun accountsPopupAccountClicked(position: Int, hasUnread: Boolean) {
        analytics.accountsPopupAccountClicked(position, hasUnread)
    }

    override fun accountsPopupAccountsUpdated() {
        analytics.accountsPopupAccountsUpdated()
    }

    override fun accountsPopupCancelled(cancelWay: String?) {
        analytics.accountsPopupCancelled(cancelWay)
    }

    override fun adBannerAction(action: String, info: AdAnalytics.AdAnalyticInfo, account: String) {
        analyticsKt.adBannerAction(action, info, account)
    }

    override fun adBannerAddedToQueue(bannerType: String) {
        analyticsKt.adBannerAddedToQueue(bannerType)
    }

    override fun adBannerBindEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        analyticsKt.adBannerBindEvent(info, account)
    }

    override fun adBannerShownEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        analyticsKt.adBannerShownEvent(info, account)
    }

    override fun adBannerShownFromQueue(bannerType: String) {
        analyticsKt.adBannerShownFromQueue(bannerType)
    }

    override fun adBannerStartTrackingEvent(info: AdAnalytics.AdAnalyticInfo, account: String) {
        analyticsKt.adBannerStartTrackingEvent(info, account)
    }

    override fun adCloseDialogActionClick() {
        analyticsKt.adCloseDialogActionClick()
    }

    override fun adCloseDialogCloseClick() {
        analyticsKt.adCloseDialogCloseClick()
    }

    override fun adCloseDialogShown() {
        analyticsKt.adCloseDialogShown()
    }

    override fun adError(message: String, bannersInfo: AdAnalytics.AdAnalyticInfo?, account: String) {
        analyticsKt.adError(message, bannersInfo, account)
    }

    override fun adFbReceiveError(adError: String, position: Int, currentMediationPosition: Int, time: String, placementId: String, account: String) {
        analyticsKt.adFbReceiveError(adError, position, currentMediationPosition, time, placementId, account)
    }

    override fun adFbReceiveOk(position: Int, currentMediationPosition: Int, time: String, placementId: String, account: String) {
        analyticsKt.adFbReceiveOk(position, currentMediationPosition, time, placementId, account)
    }

    override fun adFbRequestEvent(position: Int, mediationPosition: Int, placementId: String, account: String) {
        analyticsKt.adFbRequestEvent(position, mediationPosition, placementId, account)
    }

    override fun adGooReceiveError(errorCode: String, position: Int, mediation: Int, time: String, placementId: String, account: String) {
        analyticsKt.adGooReceiveError(errorCode, position, mediation, time, placementId, account)
    }

    override fun adGooReceiveOk(position: Int, mediation: Int, time: String, placementId: String, account: String) {
        analyticsKt.adGooRequestOk(position, mediation, time, placementId, account)
    }

    override fun adGooRequest(position: Int, mediation: Int, placementId: String, account: String) {
        analyticsKt.adGooRequest(position, mediation, placementId, account)
    }

    override fun adGooRequestOk(position: Int, mediation: Int, time: String, placementId: String, account: String) {
        analyticsKt.adGooRequestOk(position, mediation, time, placementId, account)
    }

    override fun adImageLoadingDuration(durationBucket: String) {
        analyticsKt.adImageLoadingDuration(durationBucket)
    }

    override fun adMTRequestError(
        reason: String?,
        position: Int,
        mediation: Int,
        adSource: String,
        time: String,
        placementId: String,
        account: String
    ) {
        analyticsKt.adMTRequestError(reason, position, mediation, adSource, time, placementId, account)
    }

    override fun adMTRequestOk(
        position: Int,
        mediation: Int,
        adSource: String,
        time: String,
        placementId: String,
        account: String,
        fromCache: Boolean
    ) {
        analyticsKt.adMTRequestOk(position, mediation, adSource, time, placementId, account, fromCache)
    }

    override fun adMTRequest(position: Int, mediation: Int, placementId: String, account: String) {
        analyticsKt.adMTRequest(position, mediation, placementId, account)
    }

    override fun adMTBannerClick(
        position: Int,
        mediation: Int,
        adSource: String,
        placementId: String,
        type: String,
        account: String,
        sourceType: String
    ) {
        // The MT banner events are passed to onMyTargetBanner* methods on analyticsKt with the
        // argument order unchanged.
        analyticsKt.onMyTargetBannerClick(position, mediation, adSource, placementId, type, account, sourceType)
    }

    override fun adMTBannerShown(
        position: Int,
        mediation: Int,
        adSource: String,
        placementId: String,
        type: String,
        account: String
    ) {
        analyticsKt.onMyTargetBannerShown(position, mediation, adSource, placementId, type, account)
    }

    /**
     * Each MT video event maps to the matching onMtVideo* method on analyticsKt.
     */
    override fun adMtVideoClicked(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoClicked(bannerPosition, adSource, placementId)
    }

    override fun adMtVideoCompleted(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoCompleted(bannerPosition, adSource, placementId)
    }

    override fun adMtVideoPause(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoPause(bannerPosition, adSource, placementId)
    }

    override fun adMtVideoLoaded(bannerPosition: Int, adSource: String, placementId: String, fromCache: Boolean, loadTime: String) {
        analyticsKt.onMtVideoLoaded(bannerPosition, adSource, placementId, fromCache, loadTime)
    }

    override fun adMtVideoNotStarted(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoNotStarted(bannerPosition, adSource, placementId)
    }

    override fun contactNotificationAction(action: String?) {
        analytics.contactNotificationAction(action)
    }

    override fun editMessageActionSend(
        attachCount: Int,
        stickersCount: Int,
        moneyCount: Int,
        mail: String?,
        bodyLength: String?,
        signatureLength: String?,
        isFromSmartReply: Boolean
    ) {
        // The source is only ever set here, never cleared. A plain send that follows an earlier
        // smart-reply send leaves the old mark in place until a cancel clears it. isFromSmartReply
        // itself is not forwarded; it only drives the mark.
        if (isFromSmartReply) {
            lastSendSource = SendSource.SmartReply
        }
        analytics.editMessageActionSend(
            attachCount,
            stickersCount,
            moneyCount,
            mail,
            bodyLength,
            signatureLength
        )
    }

    /**
     * The view event fires once per call. The stage copy depends only on hasStageSmartReply and
     * not on hasReplies.
     */
    override fun editMessageViewInfo(
        hasReplies: Boolean,
        isLaunchFromPush: Boolean,
        isLaunchFromPushSmartReplyChoice: Boolean,
        hasStageSmartReply: Boolean,
        isDefaultSmartReply: Boolean,
        sendMessageType: String
    ) {
        analytics.editMessageViewInfo(
            hasReplies,
            isLaunchFromPush,
            isLaunchFromPushSmartReplyChoice,
            hasStageSmartReply,
            isDefaultSmartReply,
            sendMessageType)
        // A stage smart reply produces two events. The full view event always goes first. The
        // stage event repeats the same values except hasStageSmartReply, which is implied true
        // there.
        if (hasStageSmartReply) {
            analytics.editMessageViewInfoStage(
                hasReplies,
                isLaunchFromPush,
                isLaunchFromPushSmartReplyChoice,
                isDefaultSmartReply,
                sendMessageType)
        }
    }

    /**
     * Both overloads pass MailListDateInfo and folderId straight through, with no formatting done
     * here.
     */
    override fun messageAction(action: String, account: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        analyticsKt.messageAction(action, account, dateData, isPriorityLetter, folderId)
    }

    override fun messageAction(action: String, thread: Boolean, messageId: String?, account: String?, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        analyticsKt.messageAction(action, thread, messageId, account, dateData, isPriorityLetter, folderId)
    }

    override fun sendApplicationTimeSpent(
        startTimestamp: Long,
        physicalDuration: Long,
        logicalDuration: Long,
        launchTimeout: Long,
        sessionsCount: Int,
        appMode: String,
        sessionSavedByTimer: Boolean
    ) {
        // Timestamps and durations are forwarded as the raw Long values the caller supplies. No
        // unit conversion happens here.
        analytics.sendApplicationTimeSpent(
            startTimestamp,
            physicalDuration,
            logicalDuration,
            launchTimeout,
            sessionsCount,
            appMode,
            sessionSavedByTimer
        )
    }

    override fun sendScopeTimeSpent(
        pageName: String,
        applicationStartTimestamp: Long,
        startTimestamp: Long,
        logicalDuration: Long,
        launchTimeout: Long,
        sessionsCount: Int,
        appMode: String,
        sessionSavedByTimer: Boolean
    ) {
        // This takes the same session fields as sendApplicationTimeSpent, plus pageName and the
        // application start time, so that scope entries can be tied to their application session.
        analytics.sendScopeTimeSpent(
            pageName,
            applicationStartTimestamp,
            startTimestamp,
            logicalDuration,
            launchTimeout,
            sessionsCount,
            appMode,
            sessionSavedByTimer
        )
    }

    override fun userOptOutAction() {
        analytics.userOptOutAction()
    }

    override fun userOptOutAction(domain: String?, action: String?) {
        analytics.userOptOutAction(domain, action)
    }

    override fun sendPortalAppNotificationsState(appId: String, state: String, enabledTagIds: String) {
        // The app id is prefixed so that every portal app reports under its own event name. For
        // example, appId "42" becomes "PortalAppNotifications_42". An empty appId leaves only the
        // prefix and the trailing underscore.
        analytics.sendPortalAppNotificationsState("PortalAppNotifications_$appId", state, enabledTagIds)
    }
}
