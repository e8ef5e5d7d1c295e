/*
 * Implements MailAppAnalytics by handing every event to one of two backends, analytics or
 * analyticsKt, usually unchanged and often under a different method name. Which backend a method
 * uses is fixed in its body, so moving an event to the other backend means editing that method. A
 * few methods reshape input first: a Bundle becomes per-key sizes, null strings become the text
 * "null", an app id gains a prefix, or a literal such as "mail" or "turn_on" is supplied. The only
 * shared state is lastSendSource. The smart reply send paths set it, and sendCancelAnalytic reads
 * and clears it, so a cancel adds a fast-reply cancel event only if such a send came first.
 */
package ru.pelraro.analytics

import android.os.Bundle
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.utils.BundleSize
import ru.pelraro.utils.bundleOfSafe
import ru.pelraro.utils.formatSize
import ru.pelraro.ui.utils.InclusiveSettings
import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent

/**
 * Both backends come in through the constructor and stay for the object's lifetime. Each override
 * calls one of them directly on the caller's thread. Nothing here launches work, retries or
 * catches exceptions, so an exception thrown by a backend reaches whoever reported the event.
 */
class MailAppAnalyticsImpl(
    private val analyticsKt: MailAnalyticsKt,
    private val analytics: MailAnalytics
) : MailAppAnalytics {

    /**
     * Records which kind of action produced the most recent send, so a later cancel can be
     * attributed to it. It has one case. sendCancelAnalytic switches over it with a when that is
     * the result of a let block, so the compiler requires that when to be exhaustive, and a new
     * subclass forces a new branch there.
     */
    sealed class SendSource {
        /**
         * Carries no data, so the when branch in sendCancelAnalytic matches it by equality and
         * every assignment stores the same instance.
         */
        object SmartReply : SendSource()
    }

    /**
     * Null means no smart reply send is pending. It is set to SmartReply by
     * onFastReplySendClicked, onFastReplySendClickedInThread, smartReplyPushAction, and by
     * editMessageActionSend when isFromSmartReply is true. Only sendCancelAnalytic resets it. A
     * send with isFromSmartReply false leaves an earlier SmartReply value in place, so the next
     * cancel still counts as a fast-reply cancel. The field is a plain var with no locking or
     * volatile marker.
     */
    private var lastSendSource: SendSource? = null

    /**
     * Form that carries only the result text. The overload below also passes the failing class
     * name to the backend overload of the same name, so the backend tells the two apart by arity.
     */
    override fun reportShrinkFail(result: String) {
        analytics.reportShrinkFail(result)
    }

    override fun reportShrinkFail(result: String, classFailed: String) {
        analytics.reportShrinkFail(result, classFailed)
    }

    /**
     * Measures how large each Bundle entry would be when parcelled. For each key, the value is
     * wrapped alone in a new Bundle by bundleOfSafe. BundleSize.parcelSize measures that
     * single-entry bundle, and formatSize turns the number into text. associateBy keeps the key
     * itself as the map key, and a keySet cannot hold duplicates. A null args skips the event
     * entirely, but an empty Bundle still sends an empty map. Example: keys "to" and "body" give a
     * two-entry map, each value being the formatted size of a bundle holding only that entry.
     */
    override fun newMailBundleAnalyze(args: Bundle?, isOnSaveInstance: Boolean, newMailParams: NewMailParameters?) {
        // Formatted size of every bundle entry, keyed by the entry's key
        args?.keySet()?.associateBy({ it }) { BundleSize.parcelSize(bundleOfSafe(it to args[it])).formatSize() }?.let {
            // The body length is a character count from String.length, formatted by the same
            // formatSize as the entry sizes. When newMailParams or its body is null, the literal
            // "0" is sent, so the text for a missing body comes from this literal, not from
            // formatSize. isOnSaveInstance passes through untouched.
            analyticsKt.newMailBundleAnalyze(it, isOnSaveInstance, newMailParams?.body?.length?.formatSize() ?: "0")
        }
    }

    /**
     * Step-only form. The overload below adds isLocked. Both go to analytics under the same name,
     * so the backend separates them by their parameter lists.
     */
    override fun loginActionSignIn(step: String) {
        analytics.loginActionSignIn(step)
    }

    override fun loginActionSignIn(step: String, isLocked: Boolean) {
        analytics.loginActionSignIn(step, isLocked)
    }

    /**
     * Type-only push event. The five-argument overload below carries smart reply details:
     * hasSmartReplies is a String there, while the stage and default flags are Booleans, and the
     * order hasSmartReplies, hasStageSmartReplies, isDefaultSmartReplies, pushType, category is
     * kept.
     */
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
     * Always reports the generic cancel first. If a smart reply send is pending, it also reports
     * onFastReplyCancel with the same three arguments. Example: onFastReplySendClicked followed by
     * sendCancelAnalytic("reply", "undo", true) sends both events. A second identical cancel right
     * after sends only the generic one, because the field was cleared.
     */
    override fun sendCancelAnalytic(type: String, action: String, isFromSnackbar: Boolean) {
        analytics.sendCancelAnalytic(type, action, isFromSnackbar)
        // The safe call skips the extra event when no smart reply send came before this cancel.
        lastSendSource?.let {
            when (it) {
                // The only branch; it reuses the type, action and isFromSnackbar values of the
                // generic cancel unchanged.
                SendSource.SmartReply -> analytics.onFastReplyCancel(type, action, isFromSnackbar)
            }
        }
        // Cleared on every cancel, whether or not a send was pending, so one smart reply send is
        // attributed to at most one cancel.
        lastSendSource = null
    }

    /**
     * Full reminder event with state and both reminder time fields. Every argument is nullable and
     * passed as is, so nulls reach the backend without defaults.
     */
    override fun letterReminderAction(action: String?, state: String?, place: String?, currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?) {
        analytics.letterReminderAction(action, state, place, currentTime, currentDayOfWeek, reminderTime, reminderDate)
    }

    /**
     * Shorter overload without state, reminderTime and reminderDate. It reaches the backend
     * overload with the same four parameters.
     */
    override fun letterReminderAction(
        action: String?,
        place: String?,
        currentTime: String?,
        currentDayOfWeek: String?
    ) {
        analytics.letterReminderAction(action, place, currentTime, currentDayOfWeek)
    }


    /**
     * Four overloads of metaThreadToolbarAction differ in whether hasUnreadMessages and folderId
     * are present. Each calls the analytics overload with the same parameter list, so the overload
     * a caller picks decides which fields the backend receives.
     */
    override fun metaThreadToolbarAction(
        action: String?,
        hasUnreadMessages: Boolean,
        screen: String?,
        folderId: String?
    ) {
        analytics.metaThreadToolbarAction(action, hasUnreadMessages, screen, folderId)
    }

    /**
     * This form has no hasUnreadMessages; action, screen and folderId stay nullable.
     */
    override fun metaThreadToolbarAction(
        action: String?,
        screen: String?,
        folderId: String?
    ) {
        analytics.metaThreadToolbarAction(action, screen, folderId)
    }

    /**
     * This form has no folderId.
     */
    override fun metaThreadToolbarAction(
        action: String?,
        hasUnreadMessages: Boolean,
        screen: String?
    ) {
        analytics.metaThreadToolbarAction(action, hasUnreadMessages, screen)
    }

    /**
     * View counterpart of the toolbar actions. This overload carries folderId and the next one
     * does not; both keep hasUnreadMessages as a required Boolean.
     */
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
     * Marks the pending send before forwarding, so a cancel that follows is also reported as a
     * fast-reply cancel. hasUsedSmartReply is only forwarded; the field is set even when it is
     * false.
     */
    override fun onFastReplySendClicked(stage: Boolean, isDefault: Boolean, hasUsedSmartReply: Boolean) {
        lastSendSource = SendSource.SmartReply
        analytics.onFastReplySendClicked(stage, isDefault, hasUsedSmartReply)
    }

    /**
     * Sets the same SmartReply value as onFastReplySendClicked, for sends made inside a thread, so
     * a later cancel cannot tell which of the two happened.
     */
    override fun onFastReplySendClickedInThread(stage: Boolean, isDefault: Boolean, hasUsedSmartReply: Boolean) {
        lastSendSource = SendSource.SmartReply
        analytics.onFastReplySendClickedInThread(stage, isDefault, hasUsedSmartReply)
    }

    /**
     * A smart reply sent from a push also counts as a pending send for the next cancel.
     */
    override fun smartReplyPushAction(hasStageSmartReplies: Boolean, isDefault: Boolean) {
        lastSendSource = SendSource.SmartReply
        analytics.smartReplyPushAction(hasStageSmartReplies, isDefault)
    }

    /**
     * Two-argument form with place and needMute. The single-argument
     * contactNotificationAction(action) further down reaches a different backend overload.
     */
    override fun contactNotificationAction(place: String?, needMute: Boolean) {
        analytics.contactNotificationAction(place, needMute)
    }

    /**
     * Dialog event with the reminder time and date. The overload below carries the chosen item
     * instead. All values are nullable and forwarded unchanged.
     */
    override fun letterReminderDialogAction(currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?) {
        analytics.letterReminderDialogAction(currentTime, currentDayOfWeek, reminderTime, reminderDate)
    }

    /**
     * The item variant shares currentTime and currentDayOfWeek with the form above; the backend
     * separates the two by arity.
     */
    override fun letterReminderDialogAction(item: String?, currentTime: String?, currentDayOfWeek: String?) {
        analytics.letterReminderDialogAction(item, currentTime, currentDayOfWeek)
    }

    /**
     * Popup view with the account count and unread flag. The click event below sends a position in
     * place of the count, with the same hasUnread flag.
     */
    override fun accountsPopupView(accountsCount: Int, hasUnread: Boolean) {
        analytics.accountsPopupView(accountsCount, hasUnread)
    }

    override fun accessErrorProfileNull() {
        analytics.accessErrorProfileNull()
    }

    /**
     * position is sent as given; nothing here checks it against the account count.
     */
    override fun accountsPopupAccountClicked(position: Int, hasUnread: Boolean) {
        analytics.accountsPopupAccountClicked(position, hasUnread)
    }

    override fun accountsPopupAccountsUpdated() {
        analytics.accountsPopupAccountsUpdated()
    }

    /**
     * cancelWay may be null and is forwarded without a default.
     */
    override fun accountsPopupCancelled(cancelWay: String?) {
        analytics.accountsPopupCancelled(cancelWay)
    }

    /**
     * Ad banner events from here through the video events go to analyticsKt. The banner info
     * object and the account string are passed on as received, without inspection.
     */
    override fun adBannerAction(action: String, info: AdAnalytics.AdAnalyticInfo, account: String) {
        analyticsKt.adBannerAction(action, info, account)
    }

    /**
     * Queue events carry only the banner type string. The bind, shown and tracking events carry
     * the info object and the account instead.
     */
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

    /**
     * bannersInfo is the only nullable banner info in this group and is forwarded as null when
     * absent.
     */
    override fun adError(message: String, bannersInfo: AdAnalytics.AdAnalyticInfo?, account: String) {
        analyticsKt.adError(message, bannersInfo, account)
    }

    /**
     * Receive error for one ad source. position and currentMediationPosition are Ints and time is
     * already a String, all forwarded in declared order.
     */
    override fun adFbReceiveError(adError: String, position: Int, currentMediationPosition: Int, time: String, placementId: String, account: String) {
        analyticsKt.adFbReceiveError(adError, position, currentMediationPosition, time, placementId, account)
    }

    override fun adFbReceiveOk(position: Int, currentMediationPosition: Int, time: String, placementId: String, account: String) {
        analyticsKt.adFbReceiveOk(position, currentMediationPosition, time, placementId, account)
    }

    /**
     * The request event names its mediation value mediationPosition while the receive events call
     * it currentMediationPosition. Only the name differs; the value goes in the same argument
     * slot.
     */
    override fun adFbRequestEvent(position: Int, mediationPosition: Int, placementId: String, account: String) {
        analyticsKt.adFbRequestEvent(position, mediationPosition, placementId, account)
    }

    /**
     * The Goo events name the mediation value plain mediation, and errorCode arrives as a String.
     */
    override fun adGooReceiveError(errorCode: String, position: Int, mediation: Int, time: String, placementId: String, account: String) {
        analyticsKt.adGooReceiveError(errorCode, position, mediation, time, placementId, account)
    }

    /**
     * Calls analyticsKt.adGooRequestOk, the same backend method that adGooRequestOk below calls
     * with the same arguments, so a receive-ok and a request-ok reach the backend as the same
     * event.
     */
    override fun adGooReceiveOk(position: Int, mediation: Int, time: String, placementId: String, account: String) {
        analyticsKt.adGooRequestOk(position, mediation, time, placementId, account)
    }

    /**
     * Plain request without time or result. The receive methods above add time, and the error one
     * adds errorCode.
     */
    override fun adGooRequest(position: Int, mediation: Int, placementId: String, account: String) {
        analyticsKt.adGooRequest(position, mediation, placementId, account)
    }

    override fun adGooRequestOk(position: Int, mediation: Int, time: String, placementId: String, account: String) {
        analyticsKt.adGooRequestOk(position, mediation, time, placementId, account)
    }

    /**
     * durationBucket arrives already bucketed as a String; no bucketing happens here.
     * adRequestDuration further down follows the same rule.
     */
    override fun adImageLoadingDuration(durationBucket: String) {
        analyticsKt.adImageLoadingDuration(durationBucket)
    }

    /**
     * reason is nullable and passed through. adSource sits between mediation and time, the same
     * position it has in adMTRequestOk.
     */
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

    /**
     * fromCache is the last argument and appears only in the ok event, not in the error or the
     * plain request.
     */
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

    /**
     * Forwards under the backend's banner-click name, with sourceType last after account. The
     * shown event below has the same fields except sourceType.
     */
    override fun adMTBannerClick(
        position: Int,
        mediation: Int,
        adSource: String,
        placementId: String,
        type: String,
        account: String,
        sourceType: String
    ) {
        analyticsKt.onMyTargetBannerClick(position, mediation, adSource, placementId, type, account, sourceType)
    }

    /**
     * Same order as the click event minus sourceType, so the two line up position by position up
     * to account.
     */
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
     * The adMtVideo events map to on-prefixed analyticsKt names and share bannerPosition, adSource
     * and placementId in that order. Only the loaded event adds fromCache and loadTime.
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

    /**
     * loadTime is a String, so any formatting of the duration happens before this call.
     */
    override fun adMtVideoLoaded(bannerPosition: Int, adSource: String, placementId: String, fromCache: Boolean, loadTime: String) {
        analyticsKt.onMtVideoLoaded(bannerPosition, adSource, placementId, fromCache, loadTime)
    }

    override fun adMtVideoNotStarted(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoNotStarted(bannerPosition, adSource, placementId)
    }

    /**
     * Single-argument overload of contactNotificationAction; the two-argument form with place and
     * needMute is near the top.
     */
    override fun contactNotificationAction(action: String?) {
        analytics.contactNotificationAction(action)
    }

    /**
     * Sends the edit event and, when the message came from a smart reply, marks a pending smart
     * reply send for sendCancelAnalytic. isFromSmartReply itself is not forwarded: the backend
     * gets only the six counts and strings. A false value leaves any earlier pending mark
     * untouched.
     */
    override fun editMessageActionSend(
        attachCount: Int,
        stickersCount: Int,
        moneyCount: Int,
        mail: String?,
        bodyLength: String?,
        signatureLength: String?,
        isFromSmartReply: Boolean
    ) {
        // The flag is set before forwarding, the same order the fast reply send methods use.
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
     * Always sends the full view event, then a second, stage-only event when hasStageSmartReply is
     * true. Example: hasStageSmartReply true produces two backend calls; false produces one.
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
        if (hasStageSmartReply) {
            // The stage event leaves out hasStageSmartReply, which is true on this path, and keeps
            // the other five values in their original order.
            analytics.editMessageViewInfoStage(
                hasReplies,
                isLaunchFromPush,
                isLaunchFromPushSmartReplyChoice,
                isDefaultSmartReply,
                sendMessageType)
        }
    }

    /**
     * Two messageAction overloads go to analyticsKt. This one identifies the message only by a
     * non-null account. The next adds thread and messageId and makes account nullable.
     */
    override fun messageAction(action: String, account: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        analyticsKt.messageAction(action, account, dateData, isPriorityLetter, folderId)
    }

    /**
     * Order is action, thread, messageId, account, then the shared date info, priority flag and
     * folder id. Nullable ids pass through as null.
     */
    override fun messageAction(action: String, thread: Boolean, messageId: String?, account: String?, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        analyticsKt.messageAction(action, thread, messageId, account, dateData, isPriorityLetter, folderId)
    }

    /**
     * Application-level time spent. All seven values keep their order, and durations and
     * timestamps stay Longs.
     */
    override fun sendApplicationTimeSpent(
        startTimestamp: Long,
        physicalDuration: Long,
        logicalDuration: Long,
        launchTimeout: Long,
        sessionsCount: Int,
        appMode: String,
        sessionSavedByTimer: Boolean
    ) {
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

    /**
     * The scope variant starts with pageName and applicationStartTimestamp and has no
     * physicalDuration. The remaining six values match the application form in order.
     */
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

    /**
     * Opt-out event without details. The overload below adds nullable domain and action.
     */
    override fun userOptOutAction() {
        analytics.userOptOutAction()
    }

    override fun userOptOutAction(domain: String?, action: String?) {
        analytics.userOptOutAction(domain, action)
    }

    /**
     * Builds the name passed as the backend's first argument by prefixing the app id: appId
     * "calendar" becomes "PortalAppNotifications_calendar". state and enabledTagIds pass through
     * unchanged.
     */
    override fun sendPortalAppNotificationsState(appId: String, state: String, enabledTagIds: String) {
        analytics.sendPortalAppNotificationsState("PortalAppNotifications_$appId", state, enabledTagIds)
    }

    override fun adMtVideoPlay(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoPlay(bannerPosition, adSource, placementId)
    }

    override fun adMtVideoShown(bannerPosition: Int, adSource: String, placementId: String) {
        analyticsKt.onMtVideoShown(bannerPosition, adSource, placementId)
    }

    override fun adRequestDuration(durationBucket: String) {
        analyticsKt.adRequestDuration(durationBucket)
    }

    /**
     * The fields map is forwarded whole. badAdView further down has the same shape plus a nullable
     * missingRes.
     */
    override fun adViewInfo(
        rbId: String,
        provider: String,
        placementId: String,
        fields: Map<String, String>,
        account: String
    ) {
        analyticsKt.adViewInfo(rbId, provider, placementId, fields, account)
    }

    /**
     * Adding an account from the popup and from the sign-out section are separate events with no
     * arguments.
     */
    override fun addAccountFromPopup() {
        analytics.addAccountFromPopup()
    }

    override fun addAccountFromSignOutSection() {
        analytics.addAccountFromSignOutSection()
    }

    /**
     * The addCategoryAlert methods all go to analytics with nullable strings passed unchanged.
     * They differ only in which of category, action, viewType, metathreads and type they carry.
     */
    override fun addCategoryAlertAction(
        action: String?,
        viewType: String?,
        metathreads: String?,
        type: String?
    ) {
        analytics.addCategoryAlertAction(action, viewType, metathreads, type)
    }

    override fun addCategoryAlertActionAdd(
        category: String?,
        viewType: String?,
        metathreads: String?,
        type: String?
    ) {
        analytics.addCategoryAlertActionAdd(category, viewType, metathreads, type)
    }

    override fun addCategoryAlertActionClick(viewType: String?, metathreads: String?, type: String?) {
        analytics.addCategoryAlertActionClick(viewType, metathreads, type)
    }

    override fun addCategoryAlertAddFilterAlert(viewType: String?, type: String?) {
        analytics.addCategoryAlertAddFilterAlert(viewType, type)
    }

    override fun addCategoryAlertAddFilterAlertAction(viewType: String?, action: String?, type: String?) {
        analytics.addCategoryAlertAddFilterAlertAction(viewType, action, type)
    }

    override fun addCategoryAlertView(metathreads: String?, type: String?) {
        analytics.addCategoryAlertView(metathreads, type)
    }

    override fun addContactDialogueAction(action: String?) {
        analytics.addContactDialogueAction(action)
    }

    override fun ampLoadingError() {
        analytics.ampLoadingError()
    }

    /**
     * inclusivSettings (spelled this way in the parameter) is passed as one object, not split into
     * fields.
     */
    override fun appInstall(
        appVersion: String,
        platform: String,
        osVersion: String,
        language: String,
        deviceName: String,
        region: String,
        inclusivSettings: InclusiveSettings
    ) {
        analytics.appInstall(appVersion, platform, osVersion, language, deviceName, region, inclusivSettings)
    }

    /**
     * Archiving a selection from the message list goes to analyticsKt with date info, priority
     * counts and folder id. The search-results and thread-list variants below go to analytics with
     * only the count and evaluate.
     */
    override fun archiveSelectedMailsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        analyticsKt.archiveSelectedMailsMessageList(
            selectedItemsCount,
            metaThreadFolder,
            evaluate,
            dateData,
            priorityItemsCount,
            priorityUnreadItemsCount,
            folderId
        )
    }

    override fun archiveSelectedMailsSearchResults(selectedItemsCount: Int, evaluate: String) {
        analytics.archiveSelectedMailsSearchResults(selectedItemsCount, evaluate)
    }

    override fun archiveSelectedMailsThreadList(selectedItemsCount: Int, evaluate: String) {
        analytics.archiveSelectedMailsThreadList(selectedItemsCount, evaluate)
    }

    /**
     * All push ids arrive as one String.
     */
    override fun assertionPushRemoteException(pushIds: String) {
        analyticsKt.assertionPushRemoteException(pushIds)
    }

    /**
     * The attach screen and status plate events go to analyticsKt under on-prefixed names.
     * attachStatusPlateShowed maps to onAttachStatusPlateView, so shown and view name the same
     * event.
     */
    override fun attachScreenBackClick() {
        analyticsKt.onAttachScreenBackClicked()
    }

    override fun attachScreenBurgerClick() {
        analyticsKt.onAttachScreenBurgerClicked()
    }

    /**
     * screenType and status keep the same order in the click and shown events.
     */
    override fun attachStatusPlateClicked(screenType: String, status: String) {
        analyticsKt.onAttachStatusPlateClicked(screenType, status)
    }

    override fun attachStatusPlateShowed(screenType: String, status: String) {
        analyticsKt.onAttachStatusPlateView(screenType, status)
    }

    /**
     * Replaces a null from or email with the four-letter text "null" before forwarding, so the
     * backend always receives non-null strings. Example: from null and email "a@b" send "null" and
     * "a@b". Every other argument passes through in order.
     */
    override fun authDoneAction(
        isExistingAccountLogin: Boolean,
        restoreType: String,
        isRestore: String,
        moreThanOne: String,
        from: String?,
        domain: String,
        authType: String,
        bindType: String,
        email: String?
    ) {
        analyticsKt.authDoneAction(
            isExistingAccountLogin,
            restoreType,
            isRestore,
            moreThanOne,
            from ?: "null",
            domain,
            authType,
            bindType,
            email ?: "null"
        )
    }

    /**
     * The failure event goes to analytics, while the success event above goes to analyticsKt.
     */
    override fun authFailedAction(
        isExistingAccountLogin: Boolean,
        domain: String,
        authType: String,
        failType: String
    ) {
        analytics.authFailedAction(isExistingAccountLogin, domain, authType, failType)
    }

    override fun authNavigationBackAction(step: String, type: String) {
        analytics.authNavigationBackAction(step, type)
    }

    /**
     * Bind errors carry the banner info object plus a free-text description.
     */
    override fun badAdBindError(info: AdAnalytics.AdAnalyticInfo, errorDescription: String) {
        analyticsKt.badAdBindError(info, errorDescription)
    }

    /**
     * missingRes is nullable and sits between provider and placementId. fields and account match
     * adViewInfo.
     */
    override fun badAdView(
        rbId: String,
        provider: String,
        missingRes: String?,
        placementId: String,
        fields: Map<String, String>,
        account: String
    ) {
        analyticsKt.badAdView(rbId, provider, missingRes, placementId, fields, account)
    }

    /**
     * The two bind request events map to different backend names: current account to
     * onBindCurrentAccountRequest, new account to onBindInitRequest.
     */
    override fun bindCurrentAccountRequest(status: String) {
        analyticsKt.onBindCurrentAccountRequest(status)
    }

    override fun bindNewAccountRequest(status: String) {
        analyticsKt.onBindInitRequest(status)
    }

    /**
     * Offline bonus events pass partner then account. Exceptions: bonusOfflineFullscreenBarcode
     * takes a Long id, the account and a Long UTC time, and the sidebar view takes a nullable
     * highlighted flag.
     */
    override fun bonusOfflineCardBarcodeClicked(partner: String, account: String) {
        analytics.bonusOfflineCardBarcodeClicked(partner, account)
    }

    override fun bonusOfflineCardDetailsClicked(partner: String, account: String) {
        analytics.bonusOfflineCardDetailsClicked(partner, account)
    }

    override fun bonusOfflineFullscreenBarcode(id: Long, account: String, timeUTC: Long) {
        analytics.bonusOfflineFullscreenBarcode(id, account, timeUTC)
    }

    override fun bonusOfflineHelpClicked(partner: String, account: String) {
        analytics.bonusOfflineHelpClicked(partner, account)
    }

    override fun bonusOfflineLoadingBarcode(partner: String, account: String) {
        analytics.bonusOfflineLoadingBarcode(partner, account)
    }

    override fun bonusOfflineLoadingImage(partner: String, account: String) {
        analytics.bonusOfflineLoadingImage(partner, account)
    }

    /**
     * highlighted is Boolean? and is forwarded even when null.
     */
    override fun bonusOfflineSidebarView(highlighted: Boolean?) {
        analytics.bonusOfflineSidebarView(highlighted)
    }

    override fun bonusOfflineSwipeAddress(partner: String, account: String) {
        analytics.bonusOfflineSwipeAddress(partner, account)
    }

    /**
     * Bottom app bar events; the from and side strings are passed without checks.
     */
    override fun bottomAppBarLongClickAccount() {
        analytics.bottomAppBarLongClickAccount()
    }

    override fun bottomAppBarSendAccountAnalyticInvoke(from: String) {
        analytics.bottomAppBarSendAccountAnalyticInvoke(from)
    }

    override fun bottomAppBarSendFabClickedAnalytics() {
        analytics.bottomAppBarSendFabClickedAnalytics()
    }

    override fun bottomAppBarSendFoldersAnalyticInvoke(from: String) {
        analytics.bottomAppBarSendFoldersAnalyticInvoke(from)
    }

    override fun bottomAppBarSendSwipeAccountAnalytic(side: String) {
        analytics.bottomAppBarSendSwipeAccountAnalytic(side)
    }

    override fun browserScreenActionCopyLink() {
        analytics.browserScreenActionCopyLink()
    }

    override fun browserScreenActionOpenIn() {
        analytics.browserScreenActionOpenIn()
    }

    override fun browserScreenActionShare() {
        analytics.browserScreenActionShare()
    }

    /**
     * scaleSize is a String here even though it names a size.
     */
    override fun chooseImageCompressionAction(scaleSize: String) {
        analytics.chooseImageCompressionAction(scaleSize)
    }

    /**
     * email may be null; the list event below carries no argument.
     */
    override fun choseSenderEmailActionChose(email: String?) {
        analytics.choseSenderEmailActionChose(email)
    }

    override fun choseSenderEmailActionList() {
        analytics.choseSenderEmailActionList()
    }

    /**
     * isHighlighted comes before the nullable name, the reverse of most events in this file that
     * pair a flag with a label.
     */
    override fun clickSettingsItemAction(isHighlighted: Boolean, name: String?) {
        analytics.clickSettingsItemAction(isHighlighted, name)
    }

    /**
     * viewCase is nullable here, but not in sendOpenAppCloudAnalytic further down, where the
     * installed flag is the nullable one.
     */
    override fun cloudFixButton(viewCase: String?, isCloudInstalled: Boolean) {
        analytics.cloudFixButton(viewCase, isCloudInstalled)
    }

    /**
     * time is a Long. quality and attachName are Strings passed as received.
     */
    override fun compressImageState(quality: String, attachName: String, time: Long) {
        analytics.compressImageState(quality, attachName, time)
    }

    override fun confirmDeleteRequest() {
        analytics.confirmDeleteRequest()
    }

    override fun contactAccessViewNotShown() {
        analytics.contactAccessViewNotShown()
    }

    override fun contactAccessViewResolutionState(resolution: String?) {
        analytics.contactAccessViewResolutionState(resolution)
    }

    /**
     * The contact export events call backend methods with other names: the result goes to
     * contactExportResult with its count, and the start goes to startExportContacts.
     */
    override fun contactExportAttemptionResult(result: String, count: Int) {
        analytics.contactExportResult(result, count)
    }

    override fun contactExportStarted() {
        analytics.startExportContacts()
    }

    override fun contactInfoActionClicked(action: String, from: String) {
        analytics.contactInfoActionClicked(action, from)
    }

    override fun contactInfoSaveContact(from: String) {
        analytics.contactInfoSaveContact(from)
    }

    override fun contactInfoStartFilter(from: String) {
        analytics.contactInfoStartFilter(from)
    }

    override fun contactInfoView(from: String) {
        analytics.contactInfoView(from)
    }

    override fun contactInfoWriteLetter(from: String) {
        analytics.contactInfoWriteLetter(from)
    }

    override fun contactNotificationView() {
        analytics.contactNotificationView()
    }

    override fun contactPermissionToExportRequest(result: String) {
        analytics.contactPermissionToExportRequest(result)
    }

    override fun contactsCallsShown() {
        analytics.contactsCallsShown()
    }

    override fun contactsOnCallsClicked() {
        analytics.contactsOnCallsClicked()
    }

    override fun contactsView() {
        analytics.contactsView()
    }

    /**
     * The create-event checkbox events go to analyticsKt; the state change carries a Boolean.
     */
    override fun createEventFromEmailCheckboxError() {
        analyticsKt.createEventFromEmailCheckboxError()
    }

    override fun createEventFromEmailCheckboxStateChange(state: Boolean) {
        analyticsKt.createEventFromEmailCheckboxStateChange(state)
    }

    override fun createMailAccActionClick(step: String) {
        analytics.createMailAccActionClick(step)
    }

    /**
     * isCodeAuthEnabled and the error's expectedCodeAuthValue are both single Booleans.
     */
    override fun defaultAuthTypeSettingsAction(isCodeAuthEnabled: Boolean) {
        analytics.defaultAuthTypeSettingsAction(isCodeAuthEnabled)
    }

    override fun defaultAuthTypeSettingsError(expectedCodeAuthValue: Boolean) {
        analytics.defaultAuthTypeSettingsError(expectedCodeAuthValue)
    }

    override fun defaultAuthTypeSettingsView() {
        analytics.defaultAuthTypeSettingsView()
    }

    override fun deleteAccountError(errorName: String) {
        analytics.deleteAccountError(errorName)
    }

    /**
     * Deleting a selection from the message list goes to analyticsKt with the same seven values as
     * the archive variant. The search and thread list variants go to analytics with only the count
     * and evaluate.
     */
    override fun deleteSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        analyticsKt.deleteSelectedItemsMessageList(
            selectedItemsCount,
            metaThreadFolder,
            evaluate,
            dateData,
            priorityItemsCount,
            priorityUnreadItemsCount,
            folderId
        )
    }

    override fun deleteSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String) {
        analytics.deleteSelectedItemsSearchResults(selectedItemsCount, evaluate)
    }

    override fun deleteSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String) {
        analytics.deleteSelectedItemsThreadList(selectedItemsCount, evaluate)
    }

    /**
     * Edit message events go to analytics. action and errorMessage are nullable, and the attach
     * count is an Int.
     */
    override fun editMessageAction(action: String?) {
        analytics.editMessageAction(action)
    }

    override fun editMessageActionAddAttach(count: Int) {
        analytics.editMessageActionAddAttach(count)
    }

    override fun editMessageAttachAction(action: String?) {
        analytics.editMessageAttachAction(action)
    }

    override fun editMessageAttachActionCamera() {
        analytics.editMessageAttachActionCamera()
    }

    override fun editMessageAttachView() {
        analytics.editMessageAttachView()
    }

    override fun editMessageError(errorMessage: String?) {
        analytics.editMessageError(errorMessage)
    }

    override fun editMessageShareExtension() {
        analytics.editMessageShareExtension()
    }

    override fun editMessageView() {
        analytics.editMessageView()
    }

    /**
     * selectAllMode is the only value; the backend gets it unchanged.
     */
    override fun editModeToggleSelection(selectAllMode: Boolean) {
        analytics.editModeToggleSelection(selectAllMode)
    }

    /**
     * markAsRead precedes applyToInbox, the same order saveFilter uses further down.
     */
    override fun editUpdateFilter(markAsRead: Boolean, applyToInbox: Boolean) {
        analytics.editUpdateFilter(markAsRead, applyToInbox)
    }

    override fun emailToMyselfAddressBookClicked(withEmailLine: Boolean) {
        analytics.emailToMyselfAddressBookClicked(withEmailLine)
    }

    override fun emojiTabSelected(tabType: String?) {
        analytics.emojiTabSelected(tabType)
    }

    override fun enableEditModeWithMessageListAnalytic(metaThreadFolder: String) {
        analytics.enableEditModeWithMessageListAnalytic(metaThreadFolder)
    }

    override fun exitOrAddAccountDialogShown() {
        analytics.exitOrAddAccountDialogShown()
    }

    override fun experimentSimpleSignin(isExperiment: Boolean) {
        analytics.experimentSimpleSignin(isExperiment)
    }

    override fun feedbackActionSend() {
        analytics.feedbackActionSend()
    }

    override fun finesURLIdSigView() {
        analytics.finesURLIdSigView()
    }

    /**
     * position and slot are both Ints after the app name; the view event carries only position.
     */
    override fun folderListActionAppClick(appName: String, position: Int, slot: Int) {
        analytics.folderListActionAppClick(appName, position, slot)
    }

    override fun folderListActionAppView(position: Int) {
        analytics.folderListActionAppView(position)
    }

    override fun folderListNewAccountClick() {
        analytics.folderListNewAccountClick()
    }

    override fun folderPassRequiredError() {
        analytics.folderPassRequiredError()
    }

    override fun folderSelectDialogAction(folder: String) {
        analytics.folderSelectDialogAction(folder)
    }

    override fun getAttachesCountAnalytics(result: String) {
        analytics.getAttachesCountAnalytics(result)
    }

    /**
     * The get*AuthRequest methods map to on*AuthRequest names on analyticsKt and pass the status
     * unchanged.
     */
    override fun getMailAuthRequest(status: String) {
        analyticsKt.onMailAuthRequest(status)
    }

    override fun getVkAuthRequest(status: String) {
        analyticsKt.onVkAuthRequest(status)
    }

    override fun imageClickedAnalytic() {
        analytics.imageClickedAnalytic()
    }

    override fun inMailPromoAction(action: String?) {
        analytics.inMailPromoAction(action)
    }

    override fun inMailPromoMenuOpenAction(action: String?) {
        analytics.inMailPromoMenuOpenAction(action)
    }

    override fun inMailPromoView(res: String?) {
        analytics.inMailPromoView(res)
    }

    /**
     * Forwards to sendInvalidUrlOmicronPromo, whose name drops "Plate". The invalid JSON variant
     * further down keeps it and adds the exception text.
     */
    override fun invalidUrlFromOmicronPromoPlate(promoName: String, promoType: String) {
        analyticsKt.sendInvalidUrlOmicronPromo(promoName, promoType)
    }

    override fun localConfigurationLoadError() {
        analytics.localConfigurationLoadError()
    }

    override fun loginError(error: String, step: String) {
        analytics.loginError(error, step)
    }

    override fun loginRequiredError() {
        analytics.loginRequiredError()
    }

    /**
     * time is a Long. account and messageId may be null, while dateData, the priority flag and
     * folderId are required.
     */
    override fun messageLeave(account: String?, messageId: String?, time: Long, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        analyticsKt.messageLeave(account, messageId, time, dateData, isPriorityLetter, folderId)
    }

    /**
     * pageChangeMethod comes first; the rest match messageLeave except that the ids are non-null.
     */
    override fun messagePageChange(pageChangeMethod: String, messageId: String, account: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long) {
        analyticsKt.messagePageChange(pageChangeMethod, messageId, account, dateData, isPriorityLetter, folderId)
    }

    /**
     * Spam and no-spam marks from the message list carry the same seven values as archive and
     * delete.
     */
    override fun markSpamSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        analyticsKt.markSpamSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    override fun markNoSpamSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        analyticsKt.markNoSpamSelectedItemsMessageList(selectedItemsCount, metaThreadFolder, evaluate, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    /**
     * Marking and unselecting replaces evaluate with nameForLogger and count, in that order.
     */
    override fun markMailsAndUnselectMessageList(metaThreadFolder: String, nameForLogger: String, count: Int, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long) {
        analyticsKt.markMailsAndUnselectMessageList(metaThreadFolder, nameForLogger, count, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    /**
     * isPriorityLetter is nullable here. The move-to-bin variant below makes it required and adds
     * trashType after isMetaThreadFolder.
     */
    override fun messageListQuickAction(action: String?, isThreadsEnabled: Boolean, folder: String?, isMetaThreadFolder: String?, dateData: MailListDateInfo, isPriorityLetter: Boolean?) {
        analyticsKt.messageListQuickAction(action, isThreadsEnabled, folder, isMetaThreadFolder, dateData, isPriorityLetter)
    }

    override fun messageListQuickActionMoveToBin(isThreadsEnabled: Boolean, folder: String?, isMetaThreadFolder: String?, trashType: String, dateData: MailListDateInfo, isPriorityLetter: Boolean) {
        analyticsKt.messageListQuickActionMoveToBin(isThreadsEnabled, folder, isMetaThreadFolder, trashType, dateData, isPriorityLetter)
    }

    /**
     * messageId comes first, before action, and no priority flag is sent.
     */
    override fun messageInThreadAction(messageId: String, action: String, account: String, dateData: MailListDateInfo, folderId: Long) {
        analyticsKt.messageInThreadAction(messageId, action, account, dateData, folderId)
    }

    /**
     * The date grouping views for today, yesterday, week and older than a week send folderId and
     * folderName only. The month view adds month and year.
     */
    override fun messageListGroupingTodayView(folderId: Long, folderName: String) {
        analyticsKt.messageListGroupingTodayView(folderId, folderName)
    }

    override fun messageListGroupingYesterdayView(folderId: Long, folderName: String) {
        analyticsKt.messageListGroupingYesterdayView(folderId, folderName)
    }

    override fun messageListGroupingWeekView(folderId: Long, folderName: String) {
        analyticsKt.messageListGroupingWeekView(folderId, folderName)
    }

    override fun messageListGroupingOlderWeekView(folderId: Long, folderName: String) {
        analyticsKt.messageListGroupingOlderWeekView(folderId, folderName)
    }

    /**
     * Calls messageListGroupingMonthWeekView. month and year go as given Ints; nothing here checks
     * their range.
     */
    override fun messageListGroupingMonthView(folderId: Long, folderName: String, month: Int, year: Int) {
        analyticsKt.messageListGroupingMonthWeekView(folderId, folderName, month, year)
    }

    override fun messageListGroupingState(state: String) {
        analyticsKt.messageListGroupingState(state)
    }

    /**
     * The exception arrives as a String, so any conversion from a Throwable happens before this
     * call.
     */
    override fun invalidJsonOmicronPromoPlate(promoName: String, promoType: String, exception: String) {
        analyticsKt.sendInvalidJsonOmicronPromoPlate(promoName, promoType, exception)
    }

    override fun logHeaderCookieAbsent() {
        analytics.logHeaderCookieAbsent()
    }

    /**
     * License agreement events go to analytics; the accept event takes contact and relId.
     */
    override fun licenseAgreement(action: String) {
        analytics.licenseAgreement(action)
    }

    override fun licenseAgreementPrompt(action: String) {
        analytics.licenseAgreementPrompt(action)
    }

    override fun licenseAgreementAccept(contact: String, relId: String) {
        analytics.licenseAgreementAccept(contact, relId)
    }

    override fun licenseAgreementSettingsAction(action: String?) {
        analytics.licenseAgreementSettingsAction(action)
    }

    override fun marusiaAuthError(reason: String) {
        analytics.marusiaAuthError(reason)
    }

    override fun leelooDesignPromoView() {
        analytics.leelooDesignPromoView()
    }

    /**
     * Two Booleans in order, clicker link then trusted link.
     */
    override fun logClickerEvent(isClickerLink: Boolean, isTrustedLink: Boolean) {
        analytics.logClickerEvent(isClickerLink, isTrustedLink)
    }

    /**
     * All four account fields are Strings, userOptOut and metaThread included.
     */
    override fun logAccount(domain: String, userOptOut: String, metaThread: String, theme: String) {
        analytics.logAccount(domain, userOptOut, metaThread, theme)
    }

    override fun logSendingErrorAnalytics(reason: String) {
        analytics.logSendingErrorAnalytics(reason)
    }

    override fun logTrackPurchaseResult(id: String, result: Boolean) {
        analytics.logTrackPurchaseResult(id, result)
    }

    override fun logEnablingEditMode(reason: String, folderIdForAnalytics: String) {
        analytics.logEnablingEditMode(reason, folderIdForAnalytics)
    }

    override fun logGeoUrlOpened(type: String) {
        analytics.logGeoUrlOpened(type)
    }

    override fun loginMyComAction(action: String) {
        analytics.loginMyComAction(action)
    }

    override fun loginMyComView() {
        analytics.loginMyComView()
    }

    override fun loginActionImmediateCodeAuth() {
        analytics.loginActionImmediateCodeAuth()
    }

    override fun loginActionOAuthLogin(type: String) {
        analytics.loginActionOAuthLogin(type)
    }

    override fun loginMyComErrorInvalidCode() {
        analytics.loginMyComErrorInvalidCode()
    }

    override fun loginActionMissclick(step: String) {
        analytics.loginActionMissclick(step)
    }

    /**
     * wasPasswordError and withEmail precede step.
     */
    override fun loginActionRestorePassword(wasPasswordError: Boolean, withEmail: Boolean, step: String) {
        analytics.loginActionRestorePassword(wasPasswordError, withEmail, step)
    }

    override fun logStartSendingAnalytics(reason: String) {
        analytics.logStartSendingAnalytics(reason)
    }

    /**
     * isAllAttachesPrefetched and attachSizeMb are Strings, folderId is a Long, and timesRequested
     * and timeDownloaded are Ints, all forwarded in declared order.
     */
    override fun logParticularError(isAllAttachesPrefetched: String, folderId: Long, attachExtension: String, attachSizeMb: String, timesRequested: Int, timeDownloaded: Int, errorMessage: String) {
        analytics.logParticularError(isAllAttachesPrefetched, folderId, attachExtension, attachSizeMb, timesRequested, timeDownloaded, errorMessage)
    }

    /**
     * params may be null and is forwarded as null, unlike the other map-taking log events in this
     * file.
     */
    override fun messageSendEnqueue(params: Map<String, String>?) {
        analytics.messageSendEnqueue(params)
    }

    override fun messageViewEvent(hasHtmlThumbnail: Boolean) {
        analytics.messageViewEvent(hasHtmlThumbnail)
    }

    override fun logSettingsSendProcessResponse() {
        analytics.logSettingsSendProcessResponse()
    }

    /**
     * Goes to analyticsKt. currentTimeMillis and diff are Longs, isOk is a Boolean.
     */
    override fun logImapMessagesLoaded(currentTimeMillis: Long, diff: Long, isOk: Boolean) {
        analyticsKt.logImapMessagesLoaded(currentTimeMillis, diff, isOk)
    }

    /**
     * Content update event: account, folderId, messageId, with the folder id as a Long between two
     * strings.
     */
    override fun logMessageContentUpdate(account: String, folderId: Long, messageId: String) {
        analytics.logMessageContentUpdate(account, folderId, messageId)
    }

    /**
     * Spam and mark events from the thread list and search results go to analytics with only
     * counts and evaluate or nameForLogger, unlike the message-list variants that go to
     * analyticsKt.
     */
    override fun markNoSpamSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String) {
        analytics.markNoSpamSelectedItemsThreadList(selectedItemsCount, evaluate)
    }

    override fun markSpamSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String) {
        analytics.markSpamSelectedItemsThreadList(selectedItemsCount, evaluate)
    }

    override fun markMailsAndUnselectThreadList(nameForLogger: String, count: Int) {
        analytics.markMailsAndUnselectThreadList(nameForLogger, count)
    }

    override fun markNoSpamSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String) {
        analytics.markNoSpamSelectedItemsSearchResults(selectedItemsCount, evaluate)
    }

    override fun markSpamSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String) {
        analytics.markSpamSelectedItemsSearchResults(selectedItemsCount, evaluate)
    }

    override fun markMailsAndUnselectSearchResults(nameForLogger: String, count: Int) {
        analytics.markMailsAndUnselectSearchResults(nameForLogger, count)
    }

    /**
     * mimeType and type are both nullable and sent as is.
     */
    override fun messageAttachView(mimeType: String?, type: String?) {
        analytics.messageAttachView(mimeType, type)
    }

    override fun messageAttachAction(action: String?) {
        analytics.messageAttachAction(action)
    }

    override fun messageListAction(action: String?) {
        analytics.messageListAction(action)
    }

    /**
     * The numbered panel actions, skip and view all send the same six values: nullable names, a
     * view count, a nullable location, an index and the leelooEnabled flag.
     */
    override fun messageListPanelAction1(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean) {
        analytics.messageListPanelAction1(panelName, panelId, viewCount, location, index, leelooEnabled)
    }

    override fun messageListPanelAction2(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean) {
        analytics.messageListPanelAction2(panelName, panelId, viewCount, location, index, leelooEnabled)
    }

    override fun messageListPanelActionSkip(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean) {
        analytics.messageListPanelActionSkip(panelName, panelId, viewCount, location, index, leelooEnabled)
    }

    override fun messageListPanelView(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean) {
        analytics.messageListPanelView(panelName, panelId, viewCount, location, index, leelooEnabled)
    }

    /**
     * The first and second action events take non-null panelName and location and a differently
     * named flag, isLeelooEnabled.
     */
    override fun messageListPanelFirstAction(panelName: String, location: String, isLeelooEnabled: Boolean) {
        analytics.messageListPanelFirstAction(panelName, location, isLeelooEnabled)
    }

    override fun messageListPanelSecondAction(panelName: String, location: String, isLeelooEnabled: Boolean) {
        analytics.messageListPanelSecondAction(panelName, location, isLeelooEnabled)
    }

    /**
     * filter may be null; dateData is required.
     */
    override fun messageListSelectFilter(filter: String?, dateData: MailListDateInfo) {
        analytics.messageListSelectFilter(filter, dateData)
    }

    /**
     * The thread variant below inserts isThreadEnabled between isFromPush and folderName.
     */
    override fun messageListView(isFromPush: Boolean, folderName: String) {
        analytics.messageListView(isFromPush, folderName)
    }

    override fun messageListViewWithThread(isFromPush: Boolean, isThreadEnabled: Boolean, folderName: String) {
        analytics.messageListViewWithThread(isFromPush, isThreadEnabled, folderName)
    }

    /**
     * Storage, other-storage and free-space events each take a String-to-String map and pass it
     * whole.
     */
    override fun logStorageInfo(params: Map<String, String>) {
        analytics.logStorageInfo(params)
    }

    override fun logFailedSanitizeUrl(page: String) {
        analytics.logFailedSanitizeUrl(page)
    }

    override fun mailToMyselfActionSend() {
        analytics.mailToMyselfActionSend()
    }

    override fun logStorageInfoOther(params: Map<String, String>) {
        analytics.logStorageInfoOther(params)
    }

    override fun logAddRegistrationClick() {
        analytics.logAddRegistrationClick()
    }

    override fun logNewRegistrationClick() {
        analytics.logNewRegistrationClick()
    }

    override fun logCodeExchangeResult(result: String) {
        analytics.logCodeExchangeResult(result)
    }

    /**
     * status is an Int; any meaning of the code is left to the backend.
     */
    override fun logNonRedirectStatus(status: Int) {
        analytics.logNonRedirectStatus(status)
    }

    override fun logMailClick() {
        analytics.logMailClick()
    }

    override fun logSentSuccessfullyAnalytics() {
        analytics.logSentSuccessfullyAnalytics()
    }

    override fun logFreeSpaceInfo(params: Map<String, String>) {
        analytics.logFreeSpaceInfo(params)
    }

    /**
     * Snippet and avatar states are nullable Strings. messageListState below sends both as
     * Booleans.
     */
    override fun messageListSnippetsState(state: String?) {
        analytics.messageListSnippetsState(state)
    }

    override fun messageListAvatarsState(state: String?) {
        analytics.messageListAvatarsState(state)
    }

    override fun messageListState(avatars: Boolean, snippets: Boolean) {
        analytics.messageListState(avatars, snippets)
    }

    /**
     * The message list and single message undo events are separate, each carrying an action
     * string.
     */
    override fun messageListUndoAction(action: String) {
        analytics.messageListUndoAction(action)
    }

    override fun logSettingsSendResponseState(isOk: Boolean) {
        analytics.logSettingsSendResponseState(isOk)
    }

    override fun messageUndoAction(action: String) {
        analytics.messageUndoAction(action)
    }

    override fun messageOptionMenuView() {
        analytics.messageOptionMenuView()
    }

    override fun logAuthCmdSucceed(status: String) {
        analytics.logAuthCmdSucceed(status)
    }

    /**
     * counter is the value that failed to be set, passed as an Int.
     */
    override fun mailAppWidgetSetCounterError(counter: Int) {
        analytics.mailAppWidgetSetCounterError(counter)
    }

    override fun logoListClick(service: String) {
        analytics.logoListClick(service)
    }

    /**
     * inboxUnread2 is passed in the second slot, after transport.
     */
    override fun logFolder(transport: String, inboxUnread2: String) {
        analytics.logFolder(transport, inboxUnread2)
    }

    /**
     * Goes to analyticsKt with a Long time and an isLogin flag.
     */
    override fun logSwitchToImap(currentTimeMillis: Long, isLogin: Boolean) {
        analyticsKt.logSwitchToImap(currentTimeMillis, isLogin)
    }

    override fun logShrinkDeclined() {
        analytics.logShrinkDeclined()
    }

    override fun logUploadAttachError(reason: String, attachClass: String) {
        analytics.logUploadAttachError(reason, attachClass)
    }

    override fun logFeesUrl(action: String) {
        analytics.logFeesUrl(action)
    }

    override fun logDisablingEditMode(reason: String, folderIdForAnalytics: String) {
        analytics.logDisablingEditMode(reason, folderIdForAnalytics)
    }

    /**
     * state and the four time fields are all nullable.
     */
    override fun letterReminderView(state: String?, currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?) {
        analytics.letterReminderView(state, currentTime, currentDayOfWeek, reminderTime, reminderDate)
    }

    /**
     * Smart reply opened, clicked and shown events come in pairs. The plain form takes stage and
     * isDefault; the Stage form drops stage and takes only isDefault.
     */
    override fun messageViewMessageWithSmartReplyOpened(stage: Boolean, isDefault: Boolean) {
        analytics.messageViewMessageWithSmartReplyOpened(stage, isDefault)
    }

    override fun messageViewMessageWithSmartReplyOpenedStage(isDefault: Boolean) {
        analytics.messageViewMessageWithSmartReplyOpenedStage(isDefault)
    }

    /**
     * duration is a nullable String.
     */
    override fun messageViewRead(duration: String?) {
        analytics.messageViewRead(duration)
    }

    override fun messageViewScrollEvent() {
        analytics.messageViewScrollEvent()
    }

    override fun messageViewSmartReplyClicked(stage: Boolean, isDefault: Boolean) {
        analytics.messageViewSmartReplyClicked(stage, isDefault)
    }

    override fun messageViewSmartReplyClickedStage(isDefault: Boolean) {
        analytics.messageViewSmartReplyClickedStage(isDefault)
    }

    override fun messageViewSmartReplyShownStageView(isDefault: Boolean) {
        analytics.messageViewSmartReplyShownStageView(isDefault)
    }

    override fun messageViewSmartReplyShownView(stage: Boolean, isDefault: Boolean) {
        analytics.messageViewSmartReplyShownView(stage, isDefault)
    }

    override fun messageViewSquashButtonClicked(isExpanded: Boolean) {
        analytics.messageViewSquashButtonClicked(isExpanded)
    }

    /**
     * The count-bucket variant adds countBucket after screen. The folder variant below also
     * inserts folderId before countBucket.
     */
    override fun metaThreadToolbarActionWithCountBucket(action: String?, hasUnreadMessages: Boolean, screen: String?, countBucket: String?) {
        analytics.metaThreadToolbarActionWithCountBucket(action, hasUnreadMessages, screen, countBucket)
    }

    override fun metaThreadToolbarActionWithFolder(action: String?, hasUnreadMessages: Boolean, screen: String?, folderId: String?, countBucket: String?) {
        analytics.metaThreadToolbarActionWithFolder(action, hasUnreadMessages, screen, folderId, countBucket)
    }

    /**
     * Named arguments keep state and description aligned even if the backend reorders its
     * parameters.
     */
    override fun mobileAdsInitializationResult(
        state: String,
        description: String
    ) {
        analyticsKt.mobileAdsInitializationResult(
            state = state,
            description = description
        )
    }

    /**
     * Money transfer compose events take action or success plus messageType; the parsing variant
     * makes both nullable.
     */
    override fun moneyTransferCompose(action: String, messageType: String) {
        analytics.moneyTransferCompose(action, messageType)
    }

    override fun moneyTransferComposeParsing(success: String?, messageType: String?) {
        analytics.moneyTransferComposeParsing(success, messageType)
    }

    /**
     * Calls the two-argument moneyTransferWebFormOpen overload, while
     * moneyTransferWebFormOpen(type) below reaches the one-argument overload. The backend
     * separates them by arity.
     */
    override fun moneyTransferWebFormAction(action: String?, messageType: String?) {
        analytics.moneyTransferWebFormOpen(action, messageType)
    }

    /**
     * hasResult is required and messageType nullable.
     */
    override fun moneyTransferWebFormClosed(hasResult: Boolean, messageType: String?) {
        analytics.moneyTransferWebFormClosed(hasResult, messageType)
    }

    override fun moneyTransferWebFormOpen(type: String?) {
        analytics.moneyTransferWebFormOpen(type)
    }

    override fun moreTabCallsShown() {
        analytics.moreTabCallsShown()
    }

    override fun moreTabCleanMasterShown() {
        analytics.moreTabCleanMasterShown()
    }

    override fun moreTabMiniAppsCatalogShown(authorizedInVkConnect: Boolean) {
        analytics.moreTabMiniAppsCatalogShown(authorizedInVkConnect)
    }

    override fun moreTabOnCallsClicked() {
        analytics.moreTabOnCallsClicked()
    }

    override fun moreTabOnCleanMasterClicked() {
        analytics.moreTabOnCleanMasterClicked()
    }

    override fun moreTabOnMiniAppsCatalogClicked(authorizedInVkConnect: Boolean) {
        analytics.moreTabOnMiniAppsCatalogClicked(authorizedInVkConnect)
    }

    override fun moreTabOnPaymentsClicked() {
        analytics.moreTabOnPaymentsClicked()
    }

    override fun moreTabPaymentsShown() {
        analytics.moreTabPaymentsShown()
    }

    /**
     * count is the only value.
     */
    override fun moreTabShown(count: Int) {
        analytics.moreTabShown(count)
    }

    /**
     * Uses named arguments because the backend names differ: metaThreadFolder becomes
     * isMetaThread, evaluate becomes selectedItemCountBucket, and fromFolder becomes from. This
     * also shows that evaluate carries the count bucket in the other selection events.
     */
    override fun moveSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        fromFolder: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        analyticsKt.moveSelectedItemsMessageList(
            selectedItemCount = selectedItemsCount,
            isMetaThread = metaThreadFolder,
            selectedItemCountBucket = evaluate,
            from = fromFolder,
            dateData = dateData,
            priorityItemsCount = priorityItemsCount,
            priorityUnreadItemsCount = priorityUnreadItemsCount,
            folderId = folderId
        )
    }

    /**
     * Search results and thread list moves go to analytics with count, evaluate and source folder
     * only.
     */
    override fun moveSelectedItemsSearchResults(
        selectedItemsCount: Int,
        evaluate: String,
        fromFolder: String
    ) {
        analytics.moveSelectedItemsSearchResults(
            selectedItemsCount,
            evaluate,
            fromFolder
        )
    }

    override fun moveSelectedItemsThreadList(
        selectedItemsCount: Int,
        evaluate: String,
        fromFolder: String
    ) {
        analytics.moveSelectedItemsThreadList(
            selectedItemsCount,
            evaluate,
            fromFolder
        )
    }

    /**
     * Same named mapping as moveSelectedItemsMessageList, with trashType in place of the source
     * folder.
     */
    override fun moveToBinSelectedItemsMessageList(
        selectedItemsCount: Int,
        metaThreadFolder: String,
        evaluate: String,
        trashType: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        analyticsKt.moveToBinSelectedItemsMessageList(
            selectedItemCount = selectedItemsCount,
            isMetaThread = metaThreadFolder,
            selectedItemCountBucket = evaluate,
            trashType = trashType,
            dateData = dateData,
            priorityItemsCount = priorityItemsCount,
            priorityUnreadItemsCount = priorityUnreadItemsCount,
            folderId = folderId
        )
    }

    /**
     * Search results and thread list bin moves carry count, evaluate and trashType only.
     */
    override fun moveToBinSelectedItemsSearchResults(
        selectedItemsCount: Int,
        evaluate: String,
        trashType: String
    ) {
        analytics.moveToBinSelectedItemsSearchResults(
            selectedItemsCount,
            evaluate,
            trashType
        )
    }

    override fun moveToBinSelectedItemsThreadList(
        selectedItemsCount: Int,
        evaluate: String,
        trashType: String
    ) {
        analytics.moveToBinSelectedItemsThreadList(
            selectedItemsCount,
            evaluate,
            trashType
        )
    }

    /**
     * Moving to a folder and then cancelling goes to analyticsKt with no arguments.
     */
    override fun moveToFolderCancelled() {
        analyticsKt.moveToFolderCancelled()
    }

    /**
     * The mrSdk auth events take the caller package name; the status events add status after it.
     */
    override fun mrSdkAuthGetAccount(callerPackageName: String) {
        analytics.mrSdkAuthGetAccount(callerPackageName)
    }

    override fun mrSdkAuthGetAccountStatus(callerPackageName: String, status: String) {
        analytics.mrSdkAuthGetAccountStatus(callerPackageName, status)
    }

    override fun mrSdkAuthLoginQuiet(callerPackageName: String) {
        analytics.mrSdkAuthLoginQuiet(callerPackageName)
    }

    override fun mrSdkAuthLoginQuietStatus(callerPackageName: String, status: String) {
        analytics.mrSdkAuthLoginQuietStatus(callerPackageName, status)
    }

    override fun mrSdkAuthView(callerPackageName: String) {
        analytics.mrSdkAuthView(callerPackageName)
    }

    override fun mrsdkAuthOAuthWebview() {
        analytics.mrsdkAuthOAuthWebview()
    }

    override fun mrsdkAuthSilentCode() {
        analytics.mrsdkAuthSilentCode()
    }

    override fun multiSelectTutorialAction(actionName: String) {
        analytics.multiSelectTutorialAction(actionName)
    }

    /**
     * Every value, the events map included, may be null and is forwarded as is.
     */
    override fun networkCommandAnalytics(
        eventName: String?,
        requestName: String?,
        time: String?,
        networkClass: String?,
        deviceAge: String?,
        events: Map<String, String>?
    ) {
        analytics.networkCommandAnalytics(
            eventName,
            requestName,
            time,
            networkClass,
            deviceAge,
            events
        )
    }

    /**
     * Calls portalRequestAnalytic by name. evaluationTimeBucket and the size buckets are Strings,
     * and httpStatusCode is an Int.
     */
    override fun networkRequestAnalytic(
        portalAppId: String,
        host: String,
        path: String,
        requestContentType: String,
        responseContentType: String,
        evaluationTimeBucket: String,
        requestSizeBucket: String,
        responseSizeBucket: String,
        httpStatusCode: Int
    ) {
        analyticsKt.portalRequestAnalytic(
            portalAppId = portalAppId,
            host = host,
            path = path,
            requestContentType = requestContentType,
            responseContentType = responseContentType,
            evaluationTimeBucket = evaluationTimeBucket,
            requestSizeBucket = requestSizeBucket,
            responseSizeBucket = responseSizeBucket,
            httpStatusCode = httpStatusCode
        )
    }

    /**
     * The detailed variant sends evaluationTimeInMillis as a raw Int instead of a bucket and goes
     * to portalRequestDetailedAnalytic. Other fields match.
     */
    override fun networkRequestDetailedAnalytic(
        portalAppId: String,
        host: String,
        path: String,
        requestContentType: String,
        responseContentType: String,
        evaluationTimeInMillis: Int,
        requestSizeBucket: String,
        responseSizeBucket: String,
        httpStatusCode: Int
    ) {
        analyticsKt.portalRequestDetailedAnalytic(
            portalAppId = portalAppId,
            host = host,
            path = path,
            requestContentType = requestContentType,
            responseContentType = responseContentType,
            evaluationTimeInMillis = evaluationTimeInMillis,
            requestSizeBucket = requestSizeBucket,
            responseSizeBucket = responseSizeBucket,
            httpStatusCode = httpStatusCode
        )
    }

    /**
     * New email popup events; way is nullable and the contact position is an Int.
     */
    override fun newEmailPopupCancelled(way: String?) {
        analytics.newEmailPopupCancelled(way)
    }

    override fun newEmailPopupContactClicked(position: Int) {
        analytics.newEmailPopupContactClicked(position)
    }

    override fun newEmailPopupContactsUpdated() {
        analytics.newEmailPopupContactsUpdated()
    }

    override fun newEmailPopupCreateCall() {
        analytics.newEmailPopupCreateCall()
    }

    override fun newEmailPopupCreateEvent() {
        analytics.newEmailPopupCreateEvent()
    }

    override fun newEmailPopupCreateTask() {
        analytics.newEmailPopupCreateTask()
    }

    override fun newEmailPopupEmailToMyselfClicked() {
        analytics.newEmailPopupEmailToMyselfClicked()
    }

    override fun newEmailPopupEmailToMyselfFunnelEvent() {
        analytics.newEmailPopupEmailToMyselfFunnelEvent()
    }

    /**
     * contactCount comes before emailToMyselfEnabled.
     */
    override fun newEmailPopupView(contactCount: Int, emailToMyselfEnabled: Boolean) {
        analytics.newEmailPopupView(contactCount, emailToMyselfEnabled)
    }

    override fun newEmailPopupWriteEmailClicked() {
        analytics.newEmailPopupWriteEmailClicked()
    }

    /**
     * Notification events; isMuted and enable are Booleans, while action and state are nullable
     * Strings.
     */
    override fun notificationFilterStateChanged(isMuted: Boolean) {
        analytics.notificationFilterStateChanged(isMuted)
    }

    override fun notificationPromoPlateShown() {
        analytics.notificationPromoPlateShown()
    }

    override fun notificationsAction(action: String?) {
        analytics.notificationsAction(action)
    }

    override fun notificationsDoNotDisturbAction(state: String?) {
        analytics.notificationsDoNotDisturbAction(state)
    }

    override fun notificationsDoNotDisturbView() {
        analytics.notificationsDoNotDisturbView()
    }

    override fun notificationsState(enable: Boolean) {
        analytics.notificationsState(enable)
    }

    /**
     * Abandoned cart events send company, messageId, status, account, placeOfShowing in that
     * order.
     */
    override fun onAbandonedCartBuyButtonClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartBuyButtonClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartCollapsed(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartCollapsed(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartExpanded(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartExpanded(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartFindOutMoreClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartFindOutMoreClicked(company, messageId, status, account, placeOfShowing)
    }

    /**
     * The status change replaces status with statusBefore and statusAfter, placed after account,
     * not in the status slot.
     */
    override fun onAbandonedCartPaymentStatusChanged(
        company: String,
        messageId: String,
        account: String,
        statusBefore: String,
        statusAfter: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartPaymentStatusChanged(company, messageId, account, statusBefore, statusAfter, placeOfShowing)
    }

    override fun onAbandonedCartShowOrderClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartShowOrderClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartShowPaymentReceiptClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartShowPaymentReceiptClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartShown(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartShown(company, messageId, status, account, placeOfShowing)
    }

    override fun onAbandonedCartUpdateStatusClicked(
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onAbandonedCartUpdateStatusClicked(company, messageId, status, account, placeOfShowing)
    }

    /**
     * Account drawer events; accountState is the only value, on the avatar click.
     */
    override fun onAccountDrawerAvatarClick(accountState: String) {
        analytics.onAccountDrawerAvatarClick(accountState)
    }

    override fun onAccountDrawerExpanded() {
        analytics.onAccountDrawerExpanded()
    }

    override fun onAccountDrawerOpened() {
        analytics.onAccountDrawerOpened()
    }

    /**
     * Four counters and three flags reach the backend in declared order.
     */
    override fun onAccountRegistered(
        localErrorsCount: Int,
        serverErrorsCount: Int,
        nextButtonClicksCount: Int,
        hasNameErrors: Boolean,
        hasSecondNameErrors: Boolean,
        suggestedEmailClicked: Boolean,
        suggestedEmailUsed: Boolean
    ) {
        analytics.onAccountRegistered(localErrorsCount, serverErrorsCount, nextButtonClicksCount, hasNameErrors, hasSecondNameErrors, suggestedEmailClicked, suggestedEmailUsed)
    }

    override fun onAccountSelectViewByClickAddPhonePref() {
        analytics.onAccountSelectViewByClickAddPhonePref()
    }

    override fun onAccountSelectViewByClickManageSubscriptionPref() {
        analytics.onAccountSelectViewByClickManageSubscriptionPref()
    }

    /**
     * hasMultipleAccounts is a nullable String, not a Boolean.
     */
    override fun onAccountSelectedAddPhonePref(hasMultipleAccounts: String?) {
        analytics.onAccountSelectedAddPhonePref(hasMultipleAccounts)
    }

    /**
     * Named arguments pass action, type, source, placementId and customParams; the map goes whole.
     */
    override fun onAdBannerCustomAction(
        action: String,
        type: String,
        source: String,
        placementId: String,
        customParams: Map<String, String>
    ) {
        analyticsKt.onAdBannerCustomAction(
            action = action,
            type = type,
            source = source,
            placementId = placementId,
            customParams = customParams
        )
    }

    /**
     * Calls adJsonReceivedWithNoBanners, passing segmentValue as segment.
     */
    override fun onAdJsonContainsNoBanners(segmentValue: String, account: String) {
        analyticsKt.adJsonReceivedWithNoBanners(
            segment = segmentValue,
            account = account
        )
    }

    /**
     * Calls adJsonReceivedError. message and segment may be null.
     */
    override fun onAdJsonInvalid(status: String, message: String?, segment: String?) {
        analyticsKt.adJsonReceivedError(status, message, segment)
    }

    override fun onAdJsonRequest() {
        analyticsKt.onAdJsonRequest()
    }

    /**
     * Calls adJsonReceivedWithBanners; bannersTypes arrives as a single String.
     */
    override fun onAdJsonSuccess(segment: String, bannersTypes: String, account: String) {
        analyticsKt.adJsonReceivedWithBanners(segment, bannersTypes, account)
    }

    override fun onAdRequestOnMailList(requestReason: String) {
        analyticsKt.onAdRequestOnMailList(requestReason)
    }

    override fun onAddDocumentsLoading() {
        analytics.onAddDocumentsLoading()
    }

    override fun onAddLabelClick(folderId: Long, messageId: String) {
        analyticsKt.onAddLabelClick(folderId, messageId)
    }

    override fun onAfterVkRegOpened() {
        analyticsKt.onAfterVkRegOpened()
    }

    override fun onAlarmPendingIntentCreation() {
        analyticsKt.onAlarmPendingIntentCreation()
    }

    /**
     * filter may be null; folder is required.
     */
    override fun onAnimatedEmptyStateShown(folder: String, filter: String?) {
        analytics.onAnimatedEmptyStateShown(folder, filter)
    }

    override fun onAntivirusSettingClicked() {
        analyticsKt.onAntivirusSettingClicked()
    }

    override fun onAppearanceClicked() {
        analyticsKt.onAppearanceClicked()
    }

    /**
     * List preview events send count, messageId, folderId, account. The mail preview events send
     * only messageId and account.
     */
    override fun onAttachPreviewFromListClicked(count: Int, messageId: String, folderId: Long, account: String) {
        analytics.onAttachPreviewFromListClicked(count, messageId, folderId, account)
    }

    override fun onAttachPreviewFromListLongClicked(count: Int, messageId: String, folderId: Long, account: String) {
        analytics.onAttachPreviewFromListLongClicked(count, messageId, folderId, account)
    }

    override fun onAttachPreviewFromMailClicked(messageId: String, account: String) {
        analytics.onAttachPreviewFromMailClicked(messageId, account)
    }

    override fun onAttachPreviewFromMailLongClicked(messageId: String, account: String) {
        analytics.onAttachPreviewFromMailLongClicked(messageId, account)
    }

    override fun onAttachPreviewsShown(count: Int, messageId: String, folderId: Long, account: String) {
        analytics.onAttachPreviewsShown(count, messageId, folderId, account)
    }

    override fun onAttachThumbnailLoadedFromNetwork(location: String) {
        analytics.onAttachThumbnailLoadedFromNetwork(location)
    }

    /**
     * transport is nullable and last.
     */
    override fun onAuthCommandCompletedError(type: String, domain: String, transport: String?) {
        analytics.onAuthCommandCompletedError(type, domain, transport)
    }

    /**
     * Calendar events split by backend. Answer invite, create event click, join call, more events,
     * more invitations, open event, retry, sign in and widget clicks go to analyticsKt without
     * "Calendar" in the name. App loaded, new event, load failed, started and web error go to
     * analytics.
     */
    override fun onCalendarAnswerInvite(type: String, answer: String) {
        analyticsKt.onAnswerInvite(type, answer)
    }

    override fun onCalendarAppLoaded() {
        analytics.onCalendarAppLoaded()
    }

    override fun onCalendarCreateEventClick(type: String) {
        analyticsKt.onCreateEventClick(type)
    }

    override fun onCalendarCreateNewEvent(from: String) {
        analytics.onCalendarCreateNewEvent(from)
    }

    override fun onCalendarFailedCreateNewEvent(from: String) {
        analytics.onCalendarFailedCreateNewEvent(from)
    }

    override fun onCalendarJoinCallClick(type: String) {
        analyticsKt.onJoinCallClick(type)
    }

    override fun onCalendarLoadFailed() {
        analytics.onCalendarLoadFailed()
    }

    override fun onCalendarMoreEventsClick(type: String) {
        analyticsKt.onMoreEventsClick(type)
    }

    override fun onCalendarMoreInvitationsClick(type: String) {
        analyticsKt.onMoreInvitationsClick(type)
    }

    /**
     * index and size are Ints after type.
     */
    override fun onCalendarOpenEvent(type: String, index: Int, size: Int) {
        analyticsKt.onOpenEvent(type, index, size)
    }

    override fun onCalendarRetryLoadDataClick(type: String) {
        analyticsKt.onRetryLoadDataClick(type)
    }

    override fun onCalendarSignInClick(type: String) {
        analyticsKt.onSignInClick(type)
    }

    override fun onCalendarStarted() {
        analytics.onCalendarStarted()
    }


    override fun onCalendarWebError() {
        analytics.onCalendarWebError()
    }

    override fun onCalendarWidgetClick(type: String) {
        analyticsKt.onWidgetClick(type)
    }

    /**
     * Calls onLoadError with type and an Int code.
     */
    override fun onCalendarWidgetError(type: String, code: Int) {
        analyticsKt.onLoadError(type, code)
    }

    override fun onCalendarWidgetInstalled(type: String) {
        analyticsKt.onWidgetInstalled(type)
    }

    override fun onCalendarWidgetPromoClicked(type: String) {
        analyticsKt.onCalendarWidgetPromoClicked(type)
    }

    override fun onCalendarWidgetPromoShown(type: String) {
        analyticsKt.onCalendarWidgetPromoShown(type)
    }

    override fun onCalendarWidgetSetUpError() {
        analyticsKt.onCalendarWidgetSetUpError()
    }

    override fun onCalendarWidgetSettingsOpen() {
        analyticsKt.onCalendarWidgetSettingsOpen()
    }

    override fun onCalendarWidgetUninstalled(type: String) {
        analyticsKt.onWidgetUninstalled(type)
    }

    /**
     * changeStatus is the third value, after folderId and messageId.
     */
    override fun onChangeLabelClick(folderId: Long, messageId: String, changeStatus: Boolean) {
        analyticsKt.onChangeLabelClick(folderId, messageId, changeStatus)
    }

    /**
     * Password change cancel and success map to changePassword* names on analyticsKt.
     */
    override fun onChangePasswordCancel() {
        analyticsKt.changePasswordCancel()
    }

    override fun onChangePasswordSuccess() {
        analyticsKt.changePasswordSuccess()
    }

    override fun onCleanMasterClicked() {
        analyticsKt.onCleanMasterClicked()
    }

    override fun onCleanMasterLoading() {
        analytics.onCleanMasterLoading()
    }

    override fun onClearBinActionFinished() {
        analytics.onClearBinActionFinished()
    }

    override fun onClearSpamActionFinished() {
        analytics.onClearSpamActionFinished()
    }

    override fun onClickPushMessageReceivedAnalytics(pushMessageType: String) {
        analytics.onClickPushMessageReceivedAnalytics(pushMessageType)
    }

    override fun onClosedWithoutAction(metaThreadFolder: String) {
        analytics.onClosedWithoutAction(metaThreadFolder)
    }

    /**
     * extension is a String and fileSize a Long; open and show events use the same pair.
     */
    override fun onCloudAttachFileDownloadClicked(extension: String, fileSize: Long) {
        analyticsKt.onCloudAttachFileDownloadClicked(extension, fileSize)
    }

    override fun onCloudAttachFileOpenClicked(extension: String, fileSize: Long) {
        analyticsKt.onCloudAttachFileOpenClicked(extension, fileSize)
    }

    override fun onCloudClicked() {
        analyticsKt.onCloudClicked()
    }

    /**
     * size and free are Longs and buttonName follows. The shown event below ends with
     * hasPermission instead.
     */
    override fun onCloudQuotaClicked(size: Long, free: Long, buttonName: String) {
        analyticsKt.onCloudQuotaClicked(size, free, buttonName)
    }

    override fun onCloudQuotaShowed(size: Long, free: Long, hasPermission: Boolean) {
        analyticsKt.onCloudQuotaShowed(size, free, hasPermission)
    }

    override fun onCloudSettingsClicked() {
        analyticsKt.onCloudSettingsClicked()
    }

    /**
     * The onCommonList events go to analyticsKt under the same names with seven or eight
     * positional values. countBucket holds what other selection events call evaluate.
     */
    override fun onCommonListArchiveSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListArchiveSelectedItems(
            count, isMetaThread, countBucket, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    override fun onCommonListDeleteSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListDeleteSelectedItems(
            count, isMetaThread, countBucket, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    /**
     * action takes the first slot and no countBucket is sent.
     */
    override fun onCommonListMarkMailsAndUnselect(
        action: String,
        count: Int,
        isMetaThread: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListMarkMailsAndUnselect(
            action, count, isMetaThread, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    override fun onCommonListMarkNoSpamSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListMarkNoSpamSelectedItems(
            count, isMetaThread, countBucket, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    override fun onCommonListMarkSpamSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListMarkSpamSelectedItems(
            count, isMetaThread, countBucket, dateData, priorityItemsCount,
            priorityUnreadItemsCount, folderId
        )
    }

    /**
     * fromFolder goes after countBucket, giving eight values.
     */
    override fun onCommonListMoveSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        fromFolder: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long,
    ) {
        analyticsKt.onCommonListMoveSelectedItems(
            count, isMetaThread, countBucket, fromFolder, dateData,
            priorityItemsCount, priorityUnreadItemsCount, folderId
        )
    }

    override fun onAgreementDialogShown() {
        analytics.onAgreementDialogShown()
    }

    override fun onAgreementPromptDialogShown() {
        analytics.onAgreementPromptDialogShown()
    }

    /**
     * Bind email events carry action and bindType, or bindType alone.
     */
    override fun onBindEmailAction(action: String, bindType: String) {
        analyticsKt.onBindEmailAction(action, bindType)
    }

    override fun onBindEmailOpened(bindType: String) {
        analyticsKt.onBindEmailOpened(bindType)
    }

    /**
     * Calls onVKIDBindPromoBindEmailTimeout, so the override name and the backend name share no
     * words.
     */
    override fun onBindEmailRequestTimeOut() {
        analyticsKt.onVKIDBindPromoBindEmailTimeout()
    }

    override fun onChoiceAction(action: String, bindType: String) {
        analyticsKt.onChoiceAction(action, bindType)
    }

    override fun onChoiceOpened(bindType: String) {
        analyticsKt.onChoiceOpened(bindType)
    }

    /**
     * Background permission promo events, all without arguments.
     */
    override fun onBackgroundPermissionPromoContinueClicked() {
        analyticsKt.onBackgroundPermissionPromoContinueClicked()
    }

    override fun onBackgroundPermissionPromoActivityNotFoundError() {
        analyticsKt.onBackgroundPermissionPromoActivityNotFoundError()
    }

    override fun onBackgroundPermissionInternalApiUrlHandled() {
        analyticsKt.onBackgroundPermissionInternalApiUrlHandled()
    }

    override fun onBackgroundPermissionPromoShown() {
        analyticsKt.onBackgroundPermissionPromoShown()
    }

    /**
     * Search UI events go to analyticsKt under the same names.
     */
    override fun onClickSearchInput(from: String) {
        analyticsKt.onClickSearchInput(from)
    }

    /**
     * Arguments are from, p, source, q. onShowHistoryItem takes from, source, p, q, and each
     * forwards in its own order.
     */
    override fun onClickHistoryItem(from: String, p: Int, source: String, q: String) {
        analyticsKt.onClickHistoryItem(from, p, source, q)
    }

    /**
     * type comes before p. onShowQuickAnswerItem takes p before type.
     */
    override fun onClickQuickAnswerItem(type: String, p: Int) {
        analyticsKt.onClickQuickAnswerItem(type, p)
    }

    /**
     * position and page are both Ints.
     */
    override fun onClickMail(position: Int, page: Int) {
        analyticsKt.onClickMail(position, page)
    }

    override fun onClickBack(from: String) {
        analyticsKt.onClickBack(from)
    }

    override fun onClickFilter(from: String, to: String) {
        analyticsKt.onClickFilter(from, to)
    }

    override fun onClickFilterMore(to: String, crossButton: Boolean) {
        analyticsKt.onClickFilterMore(to, crossButton)
    }

    /**
     * The child and parent events map to send-prefixed analyticsKt names. The first one passes
     * isFirstOpen, parentEmail and accountsCount.
     */
    override fun onChooseParentEmail(isFirstOpen: Boolean, parentEmail: String, accountsCount: Int) {
        analyticsKt.sendChooseParentEmail(isFirstOpen, parentEmail, accountsCount)
    }

    override fun onChildRegStateShow(isFirstShown: Boolean) {
        analyticsKt.sendChildRegStateShow(isFirstShown)
    }

    override fun onChildNoParentStateShow() {
        analyticsKt.sendChildNoParentStateShow()
    }

    override fun onClickLoginChildTab() {
        analyticsKt.sendClickLoginChildTab()
    }

    override fun onClickBindAnotherChildTab() {
        analyticsKt.sendClickBindAnotherChildTab()
    }

    override fun onClickAboutChildReg() {
        analyticsKt.sendClickAboutChildReg()
    }

    override fun onCantShowCreateChildMail() {
        analyticsKt.sendCantShowCreateChildMail()
    }

    override fun onClickParentChoiceBind() {
        analyticsKt.sendClickParentChoiceBind()
    }

    override fun onClickParentChoiceBindAnother() {
        analyticsKt.sendClickParentChoiceBindAnother()
    }

    override fun onClickChildTooltipCreate() {
        analyticsKt.sendClickChildTooltipCreate()
    }

    /**
     * fromBtn comes first; additionalParams is one String.
     */
    override fun onCloseOmicronPromoDialog(fromBtn: String, promoName: String, promoType: String, additionalParams: String) {
        analyticsKt.sendCloseOmicronPromoDialog(fromBtn, promoName, promoType, additionalParams)
    }

    /**
     * Calls clickDisableChildModePlate, which has no on or send prefix.
     */
    override fun onClickDisableChildModePlate(reason: String) {
        analyticsKt.clickDisableChildModePlate(reason)
    }

    override fun onAuthFailedOnParentChoice(action: String) {
        analyticsKt.onAuthFailedOnParentChoice(action)
    }

    override fun onClickEsiaButton(screen: String) {
        analyticsKt.clickEsiaButton(screen)
    }

    override fun onClickPushPromo(eventType: String) {
        analyticsKt.onClickPushPromo(eventType)
    }

    /**
     * reallyHasCategory follows the two category strings; the click event below puts clickValue
     * first.
     */
    override fun onCategoryFeedbackPlateShown(category: String, categoryAntispam: String, reallyHasCategory: Boolean) {
        analyticsKt.onCategoryFeedbackPlateShown(category, categoryAntispam, reallyHasCategory)
    }

    override fun onCategoryFeedbackPlateRequestSuccess() {
        analyticsKt.onCategoryFeedbackPlateRequestSuccess()
    }

    override fun onCategoryFeedbackPlateRequestError(code: String) {
        analyticsKt.onCategoryFeedbackPlateRequestError(code)
    }

    override fun onCategoryFeedbackPlateClicked(
        clickValue: String,
        category: String,
        categoryAntispam: String,
        reallyHasCategory: Boolean,
    ) {
        analyticsKt.onCategoryFeedbackPlateClicked(clickValue, category, categoryAntispam, reallyHasCategory)
    }

    /**
     * Maps a contact kind to the Int the backend expects: GENERAL is 0, POPULAR is 1. The address
     * book click and phone methods pass typeNum, not the ordinal, so reordering the constants
     * keeps the numbers sent.
     */
    enum class ContactType(val typeNum: Int) {
        GENERAL(0),
        POPULAR(1);
    }

    /**
     * Same as the other onCommonList events, with trashType after countBucket.
     */
    override fun onCommonListMoveToBinSelectedItems(
        count: Int,
        isMetaThread: String,
        countBucket: String,
        trashType: String,
        dateData: MailListDateInfo,
        priorityItemsCount: Int,
        priorityUnreadItemsCount: Int,
        folderId: Long
    ) {
        analyticsKt.onCommonListMoveToBinSelectedItems(count, isMetaThread, countBucket, trashType, dateData, priorityItemsCount, priorityUnreadItemsCount, folderId)
    }

    override fun onContactExportForced() {
        analytics.onContactExportForced()
    }

    /**
     * The literals "turn_off" and "turn_on" select the state within one backend event,
     * onContactExportStatusChange.
     */
    override fun onContactExportTurnedOff() {
        analytics.onContactExportStatusChange("turn_off")
    }

    override fun onContactExportTurnedOn() {
        analytics.onContactExportStatusChange("turn_on")
    }

    /**
     * Example: a POPULAR contact at position 3 sends onContactClickedAction(3, 1).
     */
    override fun onContactInAddressbookClicked(position: Int, type: ContactType) {
        analytics.onContactClickedAction(position, type.typeNum)
    }

    /**
     * Same type mapping as the click, to onContactPhonedAction.
     */
    override fun onContactInAddressbookPhoned(position: Int, type: ContactType) {
        analytics.onContactPhonedAction(position, type.typeNum)
    }

    /**
     * Search icon click and shown events carry only where.
     */
    override fun onContactsSearchIconClicked(where: String) {
        analytics.onContactsSearchIconClicked(where)
    }

    override fun onContactsSearchIconShown(where: String) {
        analytics.onContactsSearchIconShown(where)
    }

    /**
     * filter precedes the Long folderId.
     */
    override fun onCurrentFilterChanged(filter: String, folderId: Long) {
        analytics.onCurrentFilterChanged(filter, folderId)
    }

    override fun onDateSelected() {
        analytics.onDateSelected()
    }

    override fun onDeepFastReplyClicked(brandName: String) {
        analytics.onDeepFastReplyClicked(brandName)
    }

    /**
     * Calls the backend name without the on prefix; the force variant further down does the same.
     */
    override fun onDefaultVKIDAuthClicked() {
        analytics.defaultVKIDAuthClicked()
    }

    override fun onDeleteAccountView() {
        analytics.onDeleteAccountView()
    }

    /**
     * labels is one String, followed by messageId and from.
     */
    override fun onDeleteAllLabelsClick(folderId: Long, labels: String, messageId: String, from: String) {
        analyticsKt.onDeleteAllLabelsClick(folderId, labels, messageId, from)
    }

    override fun onDeletedMessages() {
        analyticsKt.onDeletedMessages()
    }

    override fun onDrawerHeaderClick() {
        analytics.onDrawerHeaderClick()
    }

    override fun onEditModeTutorialListShown() {
        analytics.onEditModeTutorialListShown()
    }

    override fun onEditModeTutorialSlideShown() {
        analytics.onEditModeTutorialSlideShown()
    }

    /**
     * All three values are nullable.
     */
    override fun onEmptyAttachOpened(mailId: String?, attachName: String?, attachExtension: String?) {
        analytics.onEmptyAttachOpened(mailId, attachName, attachExtension)
    }

    override fun onErrorViewShown() {
        analytics.onErrorViewShown()
    }

    /**
     * The backend method is named onErroVkBind; email is nullable and errorType last.
     */
    override fun onErrorVkBind(email: String?, from: String, errorType: String) {
        analyticsKt.onErroVkBind(email, from, errorType)
    }

    override fun onEsiaAuthFailed(error: String) {
        analyticsKt.onEsiaAuthFailed(error)
    }

    override fun onEsiaAuthSuccess() {
        analyticsKt.onEsiaAuthSuccess()
    }

    override fun onFailVkBindInSettings() {
        analyticsKt.onFailVkBindInSettings()
    }

    /**
     * Every fast reply event below has an InThread twin with the same arguments, stage then
     * isDefault. They reach backend methods of the same names and do not touch lastSendSource.
     */
    override fun onFastReplyCleanInput(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyCleanInput(stage, isDefault)
    }

    override fun onFastReplyCleanInputInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyCleanInputInThread(stage, isDefault)
    }

    override fun onFastReplyCloseEdit(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyCloseEdit(stage, isDefault)
    }

    override fun onFastReplyCloseEditInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyCloseEditInThread(stage, isDefault)
    }

    override fun onFastReplyItemClicked(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClicked(stage, isDefault)
    }

    override fun onFastReplyItemClickedEdit(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedEdit(stage, isDefault)
    }

    override fun onFastReplyItemClickedEditInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedEditInThread(stage, isDefault)
    }

    override fun onFastReplyItemClickedInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedInThread(stage, isDefault)
    }

    override fun onFastReplyItemClickedSend(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedSend(stage, isDefault)
    }

    override fun onFastReplyItemClickedSendInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyItemClickedSendInThread(stage, isDefault)
    }

    override fun onFastReplyOpenFullScreenEdit(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyOpenFullScreenEdit(stage, isDefault)
    }

    override fun onFastReplyOpenFullScreenEditInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyOpenFullScreenEditInThread(stage, isDefault)
    }

    override fun onFastReplyScrollDetected(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyScrollDetected(stage, isDefault)
    }

    override fun onFastReplyScrollDetectedInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyScrollDetectedInThread(stage, isDefault)
    }

    /**
     * repliesVisible is an Int placed before the two flags.
     */
    override fun onFastReplyShown(repliesVisible: Int, stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyShown(repliesVisible, stage, isDefault)
    }

    override fun onFastReplyShownInThread(repliesVisible: Int, stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyShownInThread(repliesVisible, stage, isDefault)
    }

    override fun onFastReplyToggleToCarousel(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyToggleToCarousel(stage, isDefault)
    }

    override fun onFastReplyToggleToCarouselInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyToggleToCarouselInThread(stage, isDefault)
    }

    override fun onFastReplyToggleToEdit(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyToggleToEdit(stage, isDefault)
    }

    override fun onFastReplyToggleToEditInThread(stage: Boolean, isDefault: Boolean) {
        analytics.onFastReplyToggleToEditInThread(stage, isDefault)
    }

    override fun onFilterDeleted() {
        analytics.onFilterDeleted()
    }

    /**
     * Fines view events send company, fineSkin, messageId, status, account, placeOfShowing.
     */
    override fun onFinesViewCheckFinesClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewCheckFinesClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewCollapsed(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewCollapsed(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewExpanded(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewExpanded(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewFindOutMoreClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewFindOutMoreClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewPayButtonClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewPayButtonClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    /**
     * The status change drops status and puts statusBefore and statusAfter after account.
     */
    override fun onFinesViewPaymentStatusChanged(company: String, fineSkin: String, messageId: String, account: String, statusBefore: String, statusAfter: String, placeOfShowing: String) {
        analytics.onFinesViewPaymentStatusChanged(company, fineSkin, messageId, account, statusBefore, statusAfter, placeOfShowing)
    }

    override fun onFinesViewShowPaymentReceiptClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewShowPaymentReceiptClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewShowPhotosClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewShowPhotosClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewShown(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewShown(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    override fun onFinesViewUpdateStatusClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onFinesViewUpdateStatusClicked(company, fineSkin, messageId, status, account, placeOfShowing)
    }

    /**
     * Folder add, delete and rename events carry no arguments; the click carries folderName.
     */
    override fun onFolderAdded() {
        analytics.onFolderAdded()
    }

    override fun onFolderClick(folderName: String) {
        analytics.onFolderClick(folderName)
    }

    override fun onFolderDeleted() {
        analytics.onFolderDeleted()
    }

    override fun onFolderRenamed() {
        analytics.onFolderRenamed()
    }

    /**
     * currentFolderName may be null; bannersCount is an Int.
     */
    override fun onFoldersBecomeVisible(advertisingEnabled: Boolean, currentFolderName: String?, bannersCount: Int) {
        analytics.onFoldersBecomeVisible(advertisingEnabled, currentFolderName, bannersCount)
    }

    override fun onForceExit() {
        analytics.onForceExit()
    }

    override fun onForceVKIDAuthClicked() {
        analytics.forceVKIDAuthClicked()
    }

    override fun onForcedRegVkClick() {
        analytics.onForcedRegVkClick()
    }

    /**
     * Calls onVKIDBindPromoGetSocAccsTimeout; the names differ completely.
     */
    override fun onGetSocialAccountsRequestTimeOutFail() {
        analyticsKt.onVKIDBindPromoGetSocAccsTimeout()
    }

    override fun onHideSwipeQuickActionViewWithTutorial() {
        analytics.onHideSwipeQuickActionViewWithTutorial()
    }

    /**
     * Calls inAppReview, without the on prefix.
     */
    override fun onInAppReview(status: String) {
        analyticsKt.inAppReview(status)
    }

    override fun onInactivePortalNotificationPreferenceClicked(appId: String) {
        analytics.onInactivePortalNotificationPreferenceClicked(appId)
    }

    override fun onInformationClicked() {
        analyticsKt.onInformationClicked()
    }

    /**
     * The certificate settings click maps to onInstallCertificateClickInSettings.
     */
    override fun onInstallCertificateAction(action: String) {
        analyticsKt.onInstallCertificateAction(action)
    }

    override fun onInstallCertificateDialogShown() {
        analyticsKt.onInstallCertificateDialogShown()
    }

    override fun onInstallCertificateSettingsItemClick() {
        analyticsKt.onInstallCertificateClickInSettings()
    }

    /**
     * url may be null and is forwarded as is.
     */
    override fun onInternalApiUrlHandled(url: String?) {
        analytics.onInternalApiUrlHandled(url)
    }

    override fun onKasperskyLogoClick(from: String) {
        analyticsKt.onKasperskyLogoClick(from)
    }

    override fun onKasperskyLogoShown(from: String) {
        analyticsKt.onKasperskyLogoShown(from)
    }

    override fun onKasperskyPromoDismissed(promoType: String) {
        analyticsKt.onKasperskyPromoDismissed(promoType)
    }

    override fun onKasperskyPromoEnabledClicked(promoType: String) {
        analyticsKt.onKasperskyPromoEnableClicked(promoType)
    }

    override fun onKasperskyPromoShown(promoType: String) {
        analyticsKt.onKasperskyPromoShown(promoType)
    }

    /**
     * Label added and removed events carry folderId, the label text, messageId and from. The
     * cancel and snackbar events below carry labels without from.
     */
    override fun onLabelAdded(folderId: Long, label: String, messageId: String, from: String) {
        analyticsKt.onLabelAdded(folderId, label, messageId, from)
    }

    override fun onLabelRemoved(folderId: Long, label: String, messageId: String, from: String) {
        analyticsKt.onLabelRemoved(folderId, label, messageId, from)
    }

    override fun onLabelRemovedCancel(folderId: Long, labels: String, messageId: String) {
        analyticsKt.onLabelRemovedCancel(folderId, labels, messageId)
    }

    override fun onLabelRemovedSnackbarShown(folderId: Long, labels: String, messageId: String) {
        analyticsKt.onLabelRemovedSnackbarShown(folderId, labels, messageId)
    }

    override fun onLimitFailVkBindInSettings() {
        analyticsKt.onLimitFailVkBindInSettings()
    }

    /**
     * The two load failures map to onFail-prefixed backend names: onFailLoadAttachAction and
     * onFailLoadMessageContentAction.
     */
    override fun onLoadAttachActionFailed() {
        analytics.onFailLoadAttachAction()
    }

    override fun onLoadEmptySmartReply() {
        analytics.onLoadEmptySmartReply()
    }

    override fun onLoadMessageContentActionFailed() {
        analytics.onFailLoadMessageContentAction()
    }

    /**
     * error is a String and status an Int.
     */
    override fun onLoadSmartReplyError(error: String, status: Int) {
        analytics.onLoadSmartReplyError(error, status)
    }

    override fun onLoginAndSecurityClicked() {
        analyticsKt.onLoginAndSecurityClicked()
    }

    /**
     * Both counts are Ints, keys before cleanup then keys deleted.
     */
    override fun onMailFetchedPushesPreferencesCleanUp(keysBeforeCleanUp: Int, keysDeleted: Int) {
        analyticsKt.onMailFetchedPushesPreferencesCleanUp(keysBeforeCleanUp, keysDeleted)
    }

    /**
     * Meta thread events go to analytics with the folder id as a Long. onMetaThreadCollapsed is
     * the exception and goes to analyticsKt.
     */
    override fun onMetaThreadEnabled(folderId: Long) {
        analytics.onMetaThreadEnabled(folderId)
    }

    override fun onMetaThreadDisabled(folderId: Long) {
        analytics.onMetaThreadDisabled(folderId)
    }

    override fun onMetaThreadCollapsed(folderId: Long) {
        analyticsKt.onMetaThreadCollapsed(folderId)
    }

    override fun onMetaThreadFolderSelected(folderId: Long) {
        analytics.onMetaThreadFolderSelected(folderId)
    }

    override fun onMetaThreadFolderShown() {
        analytics.onMetaThreadFolderShown()
    }

    override fun onMetaThreadOpened(folderId: Long) {
        analytics.onMetaThreadOpened(folderId)
    }

    override fun onMetaThreadShown(folderId: Long) {
        analytics.onMetaThreadShown(folderId)
    }

    override fun onMetaThreadShowInFoldersListOnlyEnabled(folderId: Long) {
        analytics.onMetaThreadShowInFoldersListOnlyEnabled(folderId)
    }

    override fun onMetaThreadShowInFoldersListOnlyDisabled(folderId: Long) {
        analytics.onMetaThreadShowInFoldersListOnlyDisabled(folderId)
    }

    override fun onMetaThreadQaShowAction() {
        analytics.onMetaThreadQaShowAction()
    }

    /**
     * trashType is the only value of the delete quick action.
     */
    override fun onMetaThreadQaDeleteAction(trashType: String) {
        analytics.onMetaThreadQaDeleteAction(trashType)
    }

    override fun onMetaThreadQaClosedWithoutAction() {
        analytics.onMetaThreadQaClosedWithoutAction()
    }

    override fun onMetaThreadQaMarkAction() {
        analytics.onMetaThreadQaMarkAction()
    }

    override fun onMetaThreadToMyselfEnabledFromPromoPlate() {
        analytics.onMetaThreadToMyselfEnabledFromPromoPlate()
    }

    override fun onMetaThreadsOptionShown() {
        analytics.onMetaThreadsOptionShown()
    }

    /**
     * action may be null; the to-myself option state further down follows the same rule.
     */
    override fun onMetaThreadsOptionStateChanged(action: String?) {
        analytics.onMetaThreadsOptionStateChanged(action)
    }

    override fun onMarusiaReadMailBubbleClicked() {
        analytics.onMarusiaReadMailBubbleClicked()
    }

    override fun onMarusiaInstallingCancelled(reason: String) {
        analytics.onMarusiaInstallingCancelled(reason)
    }

    override fun onMarusiaInstalled() {
        analytics.onMarusiaInstalled()
    }

    override fun onMarusiaReadMailBubbleShown() {
        analytics.onMarusiaReadMailBubbleShown()
    }

    /**
     * isMenuButtonHighlighted is the only value.
     */
    override fun onMenuOpenedStatistics(isMenuButtonHighlighted: Boolean) {
        analytics.onMenuOpenedStatistics(isMenuButtonHighlighted)
    }

    override fun onMiniappClicked() {
        analytics.onMiniappClicked()
    }

    /**
     * Mobile view events send company, messageId, account, placeOfShowing, with no status.
     */
    override fun onMobilesViewCollapsed(
        company: String,
        messageId: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMobilesViewCollapsed(company, messageId, account, placeOfShowing)
    }

    override fun onMobilesViewExpanded(
        company: String,
        messageId: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMobilesViewExpanded(company, messageId, account, placeOfShowing)
    }

    override fun onMobilesViewRefillButtonClicked(
        company: String,
        messageId: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMobilesViewRefillButtonClicked(company, messageId, account, placeOfShowing)
    }

    override fun onMobilesViewShown(
        company: String,
        messageId: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMobilesViewShown(company, messageId, account, placeOfShowing)
    }

    /**
     * This payment view group sends company, provider, messageId, status, account, placeOfShowing.
     */
    override fun onMonetaViewExpanded(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewExpanded(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewCollapsed(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewCollapsed(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewPayButtonClicked(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewPayButtonClicked(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewPaymentCenterOpened(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewPaymentCenterOpened(company, provider, messageId, status, account, placeOfShowing)
    }

    /**
     * The status change replaces status with statusBefore and statusAfter after account, keeping
     * provider second.
     */
    override fun onMonetaViewPaymentStatusChanged(
        company: String,
        provider: String,
        messageId: String,
        account: String,
        statusBefore: String,
        statusAfter: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewPaymentStatusChanged(
            company,
            provider,
            messageId,
            account,
            statusBefore,
            statusAfter,
            placeOfShowing
        )
    }

    override fun onMonetaViewShowPaymentReceiptClicked(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewShowPaymentReceiptClicked(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewShown(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewShown(company, provider, messageId, status, account, placeOfShowing)
    }

    override fun onMonetaViewUpdatePaymentStatusClicked(
        company: String,
        provider: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onMonetaViewUpdatePaymentStatusClicked(
            company,
            provider,
            messageId,
            status,
            account,
            placeOfShowing
        )
    }

    /**
     * Sends false as the third argument. onMailOriginalButtonClicked sends true to the same
     * backend method, so one flag tells the translate and original buttons apart.
     */
    override fun onMailTranslateButtonClicked(
        letterId: String,
        account: String
    ) {
        analyticsKt.sendMailTranslateButtonClicked(
            letterId,
            account,
            false
        )
    }

    override fun onMailTranslateError(code: String) {
        analyticsKt.sendMailTranslateTranslationError(code)
    }

    /**
     * status comes first, then letterId and account.
     */
    override fun onMailTranslateSectionStatus(
        status: String,
        letterId: String,
        account: String
    ) {
        analyticsKt.sendMailTranslateSectionStatus(
            status,
            letterId,
            account
        )
    }

    /**
     * The original-text button: same backend call as the translate button, with true.
     */
    override fun onMailOriginalButtonClicked(
        letterId: String,
        account: String
    ) {
        analyticsKt.sendMailTranslateButtonClicked(
            letterId,
            account,
            true
        )
    }

    /**
     * fromLang and toLang are passed in that order.
     */
    override fun onMailTranslateSuccess(
        fromLang: String,
        toLang: String
    ) {
        analyticsKt.sendMailTranslateSuccess(fromLang, toLang)
    }

    override fun onMailTranslateMenuOptionClicked() {
        analyticsKt.sendMailTranslateMenuOptionClicked()
    }

    /**
     * Order is messageId, skin, merchant, status, account. onMailsListPayButtonClicked puts
     * account first, and each forwards in its own order.
     */
    override fun onMailListFinesPayButtonClicked(
        messageId: String,
        skin: String,
        merchant: String,
        status: String,
        account: String
    ) {
        analytics.onMailListFinesPayButtonClicked(
            messageId,
            skin,
            merchant,
            status,
            account
        )
    }

    override fun onMailListFinesMapClicked() {
        analytics.onMailListFinesMapClicked()
    }

    override fun onMailListFinesMapOpeningError() {
        analytics.onMailListFinesMapOpeningError()
    }

    /**
     * account leads here. The close button event below uses the same order.
     */
    override fun onMailsListPayButtonClicked(
        account: String,
        messageId: String,
        skin: String,
        merchant: String,
        status: String
    ) {
        analytics.onMailsListPayButtonClicked(
            account,
            messageId,
            skin,
            merchant,
            status
        )
    }

    override fun onMailsListCloseButtonClicked(
        account: String,
        messageId: String,
        skin: String,
        merchant: String,
        status: String
    ) {
        analytics.onMailsListCloseButtonClicked(
            account,
            messageId,
            skin,
            merchant,
            status
        )
    }

    /**
     * Both durations arrive as Strings.
     */
    override fun onMailSearchNotInitialized(requestDuration: String, initDuration: String) {
        analytics.onMailSearchNotInitialized(requestDuration, initDuration)
    }

    override fun onMailSearchEmptyResult(queryId: String) {
        analytics.onMailSearchEmptyResult(queryId)
    }

    override fun onMailSearchInitializationError() {
        analytics.onMailSearchInitializationError()
    }

    /**
     * queryId and an Int position; the shown event uses the same pair.
     */
    override fun onMailSearchResultClicked(queryId: String, position: Int) {
        analytics.onMailSearchResultClicked(queryId, position)
    }

    override fun onMailSearchResultShown(queryId: String, position: Int) {
        analytics.onMailSearchResultShown(queryId, position)
    }

    override fun onMailSearchIconClicked(where: String) {
        analytics.onMailSearchIconClicked(where)
    }

    override fun onMailSearchIconShown(where: String) {
        analytics.onMailSearchIconShown(where)
    }

    /**
     * Three flags in order: not added, web view null, content null.
     */
    override fun onMailViewNotReadyForRendering(isNotAdded: Boolean, webViewNull: Boolean, contentNull: Boolean) {
        analytics.onMailViewNotReadyForRendering(isNotAdded, webViewNull, contentNull)
    }

    override fun onMailViewSettingContentNull() {
        analytics.onMailViewSettingContentNull()
    }

    override fun onMailViewAppendScriptsFinishedWithContentNull() {
        analytics.onMailViewAppendScriptsFinishedWithContentNull()
    }

    /**
     * cardIndex, the duration bucket text and whether it loaded in time.
     */
    override fun onMtCarouselImageLoaded(cardIndex: Int, toDurationBuckets: String, isLoadedInTime: Boolean) {
        analyticsKt.onMtCarouselImageLoaded(cardIndex, toDurationBuckets, isLoadedInTime)
    }

    override fun onMtCarouselLoaded(cardsAmount: Int) {
        analyticsKt.onMtCarouselLoaded(cardsAmount)
    }

    /**
     * Three Booleans, one per missing part: title, description, call to action.
     */
    override fun onMtCarouselBadAd(
        noTitle: Boolean,
        noDescription: Boolean,
        noCta: Boolean
    ) {
        analyticsKt.onMtCarouselBadAd(noTitle, noDescription, noCta)
    }

    override fun onMailboxSettingsClicked() {
        analyticsKt.onMailboxSettingsClicked()
    }

    override fun onMarusiaPromoConfirmClicked() {
        analyticsKt.onMarusiaPromoConfirmClicked()
    }

    override fun onMarusiaPromoDismissed() {
        analyticsKt.onMarusiaPromoDismissed()
    }

    override fun onMarusiaPromoShown() {
        analyticsKt.onMarusiaPromoShown()
    }

    /**
     * The multi-account promo events each take isEmailPromo only.
     */
    override fun onMultiAccPromoTryClicked(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoTryClicked(isEmailPromo)
    }

    override fun onMultiAccPromoCircleClicked(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoCircleClicked(isEmailPromo)
    }

    override fun onMultiAccPromoBackgroundClicked(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoBackgroundClicked(isEmailPromo)
    }

    override fun onMultiAccPromoDismissed(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoDismissed(isEmailPromo)
    }

    override fun onMultiAccPromoShown(isEmailPromo: Boolean) {
        analyticsKt.onMultiAccPromoShown(isEmailPromo)
    }

    override fun onMetaThreadsPromoShown() {
        analyticsKt.onMetaThreadsPromoShown()
    }

    override fun onMetaThreadsPromoThanksClicked() {
        analyticsKt.onMetaThreadsPromoThanksClicked()
    }

    override fun onMetaThreadsPromoCloseIconClicked() {
        analyticsKt.onMetaThreadsPromoCloseIconClicked()
    }

    override fun onMetaThreadsPromoSettingsOpened() {
        analyticsKt.onMetaThreadsPromoSettingsOpened()
    }

    override fun onMetaThreadsPromoSwipedOut() {
        analyticsKt.onMetaThreadsPromoSwipedOut()
    }

    /**
     * Calls onMetaThreadSettingsStatus, with Settings plural; name precedes status.
     */
    override fun onMetaThreadSettingStatus(name: String, status: String) {
        analyticsKt.onMetaThreadSettingsStatus(name, status)
    }

    /**
     * Fifteen values in declared order. Strings, Booleans, the Long folderId and the dateData
     * object are interleaved, so any change must be matched position by position in the backend.
     */
    override fun onMessageShowed(isLaunchFromPush: Boolean, isCurrentHeaderRead: Boolean, trustedUrlName: String, currentMailIdOrEmpty: String, currentAccount: String, mailFolderCategory: String, mailCategory: String, currentMessageCategory: String, isAMP: Boolean, folderId: Long, labels: String, dateData: MailListDateInfo, hasAttachments: Boolean, isPriorityLetter: Boolean, isReadedLetter: Boolean) {
        analyticsKt.onMessageShowed(isLaunchFromPush, isCurrentHeaderRead, trustedUrlName, currentMailIdOrEmpty, currentAccount, mailFolderCategory, mailCategory, currentMessageCategory, isAMP, folderId, labels, dateData, hasAttachments, isPriorityLetter, isReadedLetter)
    }

    override fun onNewActionsContactClicked(position: Int, from: String) {
        analytics.onNewActionsContactClicked(position, from)
    }

    override fun onNewActionsAllContactsClicked(from: String) {
        analytics.onNewActionsAllContactsClicked(from)
    }

    /**
     * evaluate follows the two names, and dateData is last.
     */
    override fun onMailHeaderViewHolderClick(
        mailItemClickName: String,
        currentFolderStatisticName: String,
        evaluate: String,
        dateData: MailListDateInfo
    ) {
        analytics.onMailHeaderViewHolderClick(mailItemClickName, currentFolderStatisticName, evaluate, dateData)
    }

    override fun onNewActionsContactsUpdated() {
        analytics.onNewActionsContactsUpdated()
    }

    /**
     * The new-action create and dictate events each have clicked and shown forms taking fromApp,
     * orderActions, highlightedAction.
     */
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

    /**
     * The plain to-myself click takes only from. The FromActions variant below takes the
     * three-string form.
     */
    override fun onNewActionsEmailToMyselfClicked(from: String) {
        analytics.onNewActionsEmailToMyselfClicked(from)
    }

    override fun onNewActionsEmailToMyselfClickedFromActions(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsEmailToMyselfClickedFromActions(fromApp, orderActions, highlightedAction)
    }

    override fun onNewActionsEmailToMyselfShown(fromApp: String, orderActions: String, highlightedAction: String) {
        analytics.onNewActionsEmailToMyselfShown(fromApp, orderActions, highlightedAction)
    }

    /**
     * suggestType and isLink; the dismissed event adds automatically.
     */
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

    /**
     * Official mail actions go to analyticsKt with isReadMailScreen and messageId. Delete and spam
     * reach backend names spelled onOfficialMai*, and mark read reaches onOfficialMailListMarkRead
     * with isUnread added.
     */
    override fun onOfficialMailClickArchive(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onOfficialMailClickArchive(isReadMailScreen, messageId)
    }

    override fun onOfficialMailClickDelete(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onOfficialMaiClickDelete(isReadMailScreen, messageId)
    }

    override fun onOfficialMailClickMarkRead(isReadMailScreen: Boolean, messageId: String, isUnread: Boolean) {
        analyticsKt.onOfficialMailListMarkRead(isReadMailScreen, messageId, isUnread)
    }

    override fun onOfficialMailClickSpam(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onOfficialMaiClickSpam(isReadMailScreen, messageId)
    }

    /**
     * folderId is a Long after messageId.
     */
    override fun onOfficialMailMoveToFolder(isReadMailScreen: Boolean, messageId: String, folderId: Long) {
        analyticsKt.onOfficialMailMoveToFolder(isReadMailScreen, messageId, folderId)
    }

    /**
     * Open and shown take isOfficial, not isReadMailScreen.
     */
    override fun onOfficialMailOpen(isOfficial: Boolean, messageId: String) {
        analyticsKt.onOfficialMailOpen(isOfficial, messageId)
    }

    override fun onOfficialMailShown(isOfficial: Boolean, messageId: String) {
        analyticsKt.onOfficialMailShown(isOfficial, messageId)
    }

    /**
     * buttonType sits between promoType and additionalParams.
     */
    override fun onOmicronPromoDialogButtonClick(promoName: String, promoType: String, buttonType: String, additionalParams: String) {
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

    /**
     * counter is an Int.
     */
    override fun onPendingIntentCrash(counter: Int) {
        analyticsKt.onPendingIntentCrash(counter)
    }

    override fun onPersonalDataClicked() {
        analyticsKt.onPersonalDataClicked()
    }

    /**
     * Phishing plate events go to analyticsKt without arguments.
     */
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
     * expectedAmount precedes actualAmount.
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

    /**
     * Portal notification preference events take appId; the shown event adds isActive.
     */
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
     * Portal push events pass the params map whole. Campaign and email may be null, and path is
     * nullable except in the button event, which requires buttonPath.
     */
    override fun onPortalPushButtonClicked(appId: String, buttonTitle: String, buttonPath: String, params: Map<String, String>, campaign: String?, email: String?) {
        analytics.onPortalPushButtonClicked(appId, buttonTitle, buttonPath, params, campaign, email)
    }

    override fun onPortalPushClicked(appId: String, path: String?, params: Map<String, String>, pushCampaign: String?, email: String?) {
        analytics.onPortalPushClicked(appId, path, params, pushCampaign, email)
    }

    override fun onPortalPushDismissed(appId: String, path: String?, params: Map<String, String>, campaign: String?, email: String?) {
        analytics.onPortalPushDismissed(appId, path, params, campaign, email)
    }

    /**
     * The denied event has no path at all.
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

    /**
     * Promote dialog events carry only featureName.
     */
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

    /**
     * The push received events send transport, pushEventId, pushId, host and an Int
     * hostVersionCode. The stable-transports variant below has the same shape.
     */
    override fun onPushMessageReceived(transport: String, pushEventId: String, pushId: String, host: String, hostVersionCode: Int) {
        analyticsKt.onPushMessageReceived(transport, pushEventId, pushId, host, hostVersionCode)
    }

    override fun onPushMessageReceivedWithStableTransports(transport: String, pushEventId: String, pushId: String, host: String, hostVersionCode: Int) {
        analyticsKt.onPushMessageReceivedWithStableTransports(transport, pushEventId, pushId, host, hostVersionCode)
    }

    /**
     * Push permission events map to send-prefixed names; the skip view maps to
     * sendPushPermissionViewSkip.
     */
    override fun onPushPermissionDenied(fromButton: String) {
        analyticsKt.sendPushPermissionDenied(fromButton)
    }

    override fun onPushPermissionGranted() {
        analyticsKt.sendPushPermissionGranted()
    }

    override fun onPushPermissionSkipView() {
        analyticsKt.sendPushPermissionViewSkip()
    }

    override fun onPushRegisteredAfterTokenCheck() {
        analytics.onPushRegisteredAfterTokenCheck()
    }

    override fun onPushRegisteredCheckComplete(result: String) {
        analytics.onPushRegisteredCheckComplete(result)
    }

    override fun onQuickActionClick(action: String) {
        analyticsKt.onQuickActionClick(action)
    }

    override fun onQuickActionOptionSelected(option: String) {
        analytics.onQuickActionOptionSelected(option)
    }

    /**
     * pushTokenHash, campaignId and account may be null. timeStamp is a Long and tryCount an Int.
     */
    override fun onRetrySendPong(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, status: String, tryCount: Int) {
        analyticsKt.onRetrySendPong(pushTokenHash, campaignId, account, timeStamp, status, tryCount)
    }

    override fun onRegisterWithVKC() {
        analytics.onRegisterWithVKC()
    }

    override fun onRegisteredAfterAppUpgrade(result: String) {
        analytics.onRegisteredAfterAppUpgrade(result)
    }

    override fun onReattachError(errorReason: String) {
        analytics.onReattachError(errorReason)
    }

    override fun onStartEmailAuthBySocial(bindType: String) {
        analyticsKt.onStartEmailAuthBySocial(bindType)
    }

    override fun onSuccessForceVKIDAuth() {
        analytics.forceVKIDAuthSuccess()
    }

    override fun onSuccessEsiaBind() {
        analyticsKt.onSuccessEsiaBind()
    }

    /**
     * Redesigned payment plate events all start with company, provider, placeOfShowing. Photo
     * clicks add the count and index, and the pay button adds hasMap and hasDiscount.
     */
    override fun onRedesignedPaymentPlateMapClicked(company: String, provider: String, placeOfShowing: String) {
        analytics.onRedesignedPaymentPlateMapClicked(company, provider, placeOfShowing)
    }

    override fun onRedesignedPaymentPlatePhotoClicked(company: String, provider: String, placeOfShowing: String, photosCount: Int, photoIndex: Int) {
        analytics.onRedesignedPaymentPlatePhotoClicked(company, provider, placeOfShowing, photosCount, photoIndex)
    }

    override fun onRedesignedPaymentPlatePayButtonClicked(company: String, provider: String, placeOfShowing: String, hasMap: Boolean, hasDiscount: Boolean) {
        analytics.onRedesignedPaymentPlatePayButtonClicked(company, provider, placeOfShowing, hasMap, hasDiscount)
    }

    override fun onRedesignedPaymentPlateRefreshStatusClicked(company: String, provider: String, placeOfShowing: String) {
        analytics.onRedesignedPaymentPlateRefreshStatusClicked(company, provider, placeOfShowing)
    }

    override fun onRedesignedPaymentPlateShowReceiptClicked(company: String, provider: String, placeOfShowing: String) {
        analytics.onRedesignedPaymentPlateShowReceiptClicked(company, provider, placeOfShowing)
    }

    /**
     * Nine values in order: three strings and a status, hasMap, three Int counts, then
     * hasDiscount.
     */
    override fun onRedesignedPaymentPlateShown(
        company: String,
        provider: String,
        status: String,
        placeOfShowing: String,
        hasMap: Boolean,
        chipsCount: Int,
        keyValuePairsCount: Int,
        photosCount: Int,
        hasDiscount: Boolean
    ) {
        analytics.onRedesignedPaymentPlateShown(company, provider, status, placeOfShowing, hasMap, chipsCount, keyValuePairsCount, photosCount, hasDiscount)
    }

    /**
     * Receipt view events send company, messageId, status, account, placeOfShowing. Some variants
     * below put form first.
     */
    override fun onReceiptViewShown(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewShown(company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewPayButtonClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewPayButtonClicked(company, messageId, status, account, placeOfShowing)
    }

    /**
     * form leads the six strings.
     */
    override fun onReceiptViewUpdatePaymentStatusClicked(
        form: String,
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onReceiptViewUpdatePaymentStatusClicked(form, company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewExpanded(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewExpanded(company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewCollapsed(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewCollapsed(company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewFindOutMoreClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String) {
        analytics.onReceiptViewFindOutMoreClicked(company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewShowReceiptClicked(
        form: String,
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onReceiptViewShowReceiptClicked(form, company, messageId, status, account, placeOfShowing)
    }

    override fun onReceiptViewShowPaymentReceiptClicked(
        form: String,
        company: String,
        messageId: String,
        status: String,
        account: String,
        placeOfShowing: String
    ) {
        analytics.onReceiptViewShowPaymentReceiptClicked(form, company, messageId, status, account, placeOfShowing)
    }

    /**
     * The status change sends statusBefore and statusAfter after account, as in the other payment
     * views.
     */
    override fun onReceiptViewPaymentStatusChanged(company: String, messageId: String, account: String, statusBefore: String, statusAfter: String, placeOfShowing: String) {
        analytics.onReceiptViewPaymentStatusChanged(company, messageId, account, statusBefore, statusAfter, placeOfShowing)
    }

    /**
     * Search filter events each carry queryId only.
     */
    override fun onSearchFilterFrom(queryId: String) {
        analytics.onSearchFilterFrom(queryId)
    }

    override fun onSearchFilterTo(queryId: String) {
        analytics.onSearchFilterTo(queryId)
    }

    override fun onSearchFilterSubject(queryId: String) {
        analytics.onSearchFilterSubject(queryId)
    }

    override fun onSearchFilterAll(queryId: String) {
        analytics.onSearchFilterAll(queryId)
    }

    override fun onSearchFilterMore(queryId: String) {
        analytics.onSearchFilterMore(queryId)
    }

    /**
     * statusCode is an Int after status.
     */
    override fun onSearchRequestStatus(status: String, statusCode: Int) {
        analyticsKt.onSearchRequestStatus(status, statusCode)
    }

    /**
     * Second-transport push events send latencyMs as a Long, then pushId, host, hostVersionCode
     * and hostBackgroundPermission.
     */
    override fun onSecondTransportFCMPushReceived(latencyMs: Long, pushId: String, host: String, hostVersionCode: Int, hostBackgroundPermission: Boolean) {
        analyticsKt.onSecondTransportFCMPushReceived(latencyMs, pushId, host, hostVersionCode, hostBackgroundPermission)
    }

    override fun onSecondTransportHMSPushReceived(latencyMs: Long, pushId: String, host: String, hostVersionCode: Int, hostBackgroundPermission: Boolean) {
        analyticsKt.onSecondTransportHMSPushReceived(latencyMs, pushId, host, hostVersionCode, hostBackgroundPermission)
    }

    /**
     * Start and stop share host and hostVersionCode; stop adds reason.
     */
    override fun onStartCollectingPushTransportsAnalytics(host: String, hostVersionCode: Int) {
        analyticsKt.onStartCollectingPushTransportsAnalytics(host, hostVersionCode)
    }

    override fun onStopCollectingPushTransportsAnalytics(host: String, hostVersionCode: Int, reason: String) {
        analyticsKt.onStopCollectingPushTransportsAnalytics(host, hostVersionCode, reason)
    }

    override fun onQuickActionOptionsDialogOpened() {
        analytics.onQuickActionOptionsDialogOpened()
    }

    override fun onQuickActionOptionsDialogClosed() {
        analytics.onQuickActionOptionsDialogClosed()
    }

    override fun onQuickActionsTutorialShown() {
        analytics.onQuickActionsTutorialShown()
    }

    override fun onShowSwipeQuickActionViewWithTutorial() {
        analytics.onShowSwipeQuickActionViewWithTutorial()
    }

    override fun onQuickActionShow() {
        analyticsKt.onQuickActionShow()
    }

    /**
     * Right swipe events map to sendRightQuickAction and sendRightQuickActionStart on analytics.
     */
    override fun onRightSwipeAction(action: String) {
        analytics.sendRightQuickAction(action)
    }

    override fun onRightSwipeStart() {
        analytics.sendRightQuickActionStart()
    }

    override fun onSupportButtonClick() {
        analytics.onSupportButtonClick()
    }

    override fun onSignupPrepareError() {
        analytics.onSignupPrepareError()
    }

    // The search target is always "mail" for this entry point
    override fun onStartMailSearch(queryId: String, searchText: String, querySource: String, category: String, isNewSearch: Boolean) {
        // The fixed target sits third, between searchText and querySource, so the backend receives
        // six values from five parameters.
        analyticsKt.onStartMailSearch(queryId, searchText, "mail", querySource, category, isNewSearch)
    }

    override fun onShareAppsClick() {
        analytics.onShareAppsClick()
    }

    /**
     * text comes before from.
     */
    override fun onShowSnackbar(text: String, from: String) {
        analyticsKt.onShowSnackbar(text, from)
    }

    override fun onShowFilter(active: String) {
        analyticsKt.onShowFilter(active)
    }

    override fun onSettingsClicked(isHighlighted: String?) {
        analytics.onSettingsClicked(isHighlighted)
    }

    override fun onSuccessVkBind(email: String, from: String) {
        analyticsKt.sendVkIdBindSuccess(email, from)
    }

    override fun onShowPushPermissionView() {
        analyticsKt.sendShowPushPermission()
    }

    override fun onShowChildTooltip() {
        analyticsKt.sendShowChildTooltip()
    }

    override fun onShowDisableChildModePlate(reason: String) {
        analyticsKt.showDisableChildModePlate(reason)
    }

    override fun onShowEsiaButton(screen: String) {
        analyticsKt.showEsiaButton(screen)
    }

    override fun onShowVkBindInSettings(isPersonal: Boolean) {
        analyticsKt.onShowVkBindInSettings(isPersonal)
    }

    override fun onStartVkBindInSettings() {
        analyticsKt.onStartVkBindInSettings()
    }

    override fun onSuccessVkBindInSettings() {
        analyticsKt.onSuccessVkBindInSettings()
    }

    override fun onShowPushPromo() {
        analyticsKt.onShowPushPromo()
    }

    /**
     * from precedes the oneTapEnabled flag.
     */
    override fun onShowOneTapSignin(from: String, oneTapEnabled: Boolean) {
        analyticsKt.onShowOneTapSignin(from, oneTapEnabled)
    }

    override fun onShowPhonePermissionRequestView() {
        analytics.onShowPhonePermissionRequestView()
    }

    override fun onShowHistory(count: Int) {
        analyticsKt.onShowHistory(count)
    }

    /**
     * account may be null; messageId is required.
     */
    override fun onShowAttach(messageId: String, account: String?) {
        analyticsKt.onShowAttach(messageId, account)
    }

    /**
     * code is an Int.
     */
    override fun onShowCachedData(code: Int) {
        analyticsKt.onShowCachedData(code)
    }

    override fun onSaveFileToCloud() {
        analyticsKt.onSaveFileToCloud()
    }

    override fun onShowCloudAttachFile(extension: String, fileSize: Long) {
        analyticsKt.onShowCloudAttachFile(extension, fileSize)
    }

    override fun onShowHistoryItem(from: String, source: String, p: Int, q: String) {
        analyticsKt.onShowHistoryItem(from, source, p, q)
    }

    /**
     * position and page are Ints; query is last.
     */
    override fun onShowMail(position: Int, page: Int, query: String) {
        analyticsKt.onShowMail(position, page, query)
    }

    override fun onShowQuickAnswerItem(p: Int, type: String) {
        analyticsKt.onShowQuickAnswerItem(p, type)
    }

    /**
     * countOnPage and page precede query.
     */
    override fun onShowResult(countOnPage: Int, page: Int, query: String) {
        analyticsKt.onShowResult(countOnPage, page, query)
    }

    override fun onShowSearchInput(from: String) {
        analyticsKt.onShowSearchInput(from)
    }

    /**
     * count sits between from and q.
     */
    override fun onShowSuggest(from: String, count: Int, q: String) {
        analyticsKt.onShowSuggest(from, count, q)
    }

    /**
     * Selection action events carry the count; the click adds action.
     */
    override fun onSelectActionAll(count: Int) {
        analyticsKt.onSelectActionAll(count)
    }

    override fun onSelectActionCancel(count: Int) {
        analyticsKt.onSelectActionCancel(count)
    }

    override fun onSelectActionClick(count: Int, action: String) {
        analyticsKt.onSelectActionClick(count, action)
    }

    /**
     * Both child box password events map to setChildbox* names, even though the success override
     * spells ChildBox with a capital B.
     */
    override fun onSetChildboxPasswordCancel() {
        analyticsKt.setChildboxPasswordCancel()
    }

    override fun onSetChildBoxPasswordSuccess() {
        analyticsKt.setChildboxPasswordSuccess()
    }

    /**
     * query, isNewSearch, source in that order.
     */
    override fun onStartSearch(query: String, isNewSearch: Boolean, source: String) {
        analyticsKt.onStartSearch(query, isNewSearch, source)
    }

    override fun onShowOrderDetails(isOnlyShop: Boolean) {
        analytics.onShowOrderDetails(isOnlyShop)
    }

    override fun onShowOrderItemDetails(hasDetails: Boolean) {
        analytics.onShowOrderItemDetails(hasDetails)
    }

    /**
     * Only the shown event carries city and account; the button, map, taxi and market events carry
     * days and time.
     */
    override fun onTaxiPlateShown(days: String, time: String, city: String, account: String) {
        analytics.onTaxiPlateShown(days, time, city, account)
    }

    override fun onTaxiPlateButtonShown(days: String, time: String) {
        analytics.onTaxiPlateButtonShown(days, time)
    }

    override fun onTaxiPlateMapOpened(days: String, time: String) {
        analytics.onTaxiPlateMapOpened(days, time)
    }

    override fun onTaxiPlateTaxiRequested(days: String, time: String) {
        analytics.onTaxiPlateTaxiRequested(days, time)
    }

    override fun onTaxiPlateMarketOpened(days: String, time: String) {
        analytics.onTaxiPlateMarketOpened(days, time)
    }

    override fun onSetUpNetworkAnalyticsIntentCreation() {
        analyticsKt.onSetUpNetworkAnalyticsIntentCreation()
    }

    /**
     * Quick action thread events go to analyticsKt with threadsEnabled, metaThreadFolder,
     * dateData, isPriorityLetter, folderId. The bin variant adds trashType and the mark variant
     * adds nameForLogger, both in third place.
     */
    override fun quickActionDeleteThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionDeleteThread(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionArchive(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionArchive(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMoveToBinThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        trashType: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMoveToBinThread(threadsEnabled, metaThreadFolder, trashType, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMarkSpamThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMarkSpamThread(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMarkNoSpamThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMarkNoSpamThread(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMarkThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        nameForLogger: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMarkThread(threadsEnabled, metaThreadFolder, nameForLogger, dateData, isPriorityLetter, folderId)
    }

    override fun quickActionMoveThread(
        threadsEnabled: Boolean,
        metaThreadFolder: String,
        dateData: MailListDateInfo,
        isPriorityLetter: Boolean,
        folderId: Long
    ) {
        analyticsKt.quickActionMoveThread(threadsEnabled, metaThreadFolder, dateData, isPriorityLetter, folderId)
    }

    override fun onThemeSelected(theme: String) {
        analytics.onThemeSelected(theme)
    }

    override fun onTimeOutFailVkBindInSettings() {
        analyticsKt.onTimeOutFailVkBindInSettings()
    }

    /**
     * To-myself meta thread events go to analytics. Selection events carry count and countBucket;
     * flag and read-state events carry count only.
     */
    override fun onToMyselfMetaThreadArchiveSelectedItems(count: Int, countBucket: String) {
        analytics.onToMyselfMetaThreadArchiveSelectedItems(count, countBucket)
    }

    override fun onToMyselfMetaThreadFilterApplied(filter: String) {
        analytics.onToMyselfMetaThreadFilterApplied(filter)
    }

    override fun onToMyselfMetaThreadFlagMails(count: Int) {
        analytics.onToMyselfMetaThreadFlagMails(count)
    }

    override fun onToMyselfMetaThreadMarkMailsRead(count: Int) {
        analytics.onToMyselfMetaThreadMarkMailsRead(count)
    }

    override fun onToMyselfMetaThreadMarkMailsUnread(count: Int) {
        analytics.onToMyselfMetaThreadMarkMailsUnread(count)
    }

    override fun onToMyselfMetaThreadMarkNoSpamSelectedItems(count: Int, countBucket: String) {
        analytics.onToMyselfMetaThreadMarkNoSpamSelectedItems(count, countBucket)
    }

    override fun onToMyselfMetaThreadMarkSpamSelectedItems(count: Int, countBucket: String) {
        analytics.onToMyselfMetaThreadMarkSpamSelectedItems(count, countBucket)
    }

    override fun onToMyselfMetaThreadMoveSelectedItems(count: Int, countBucket: String) {
        analytics.onToMyselfMetaThreadMoveSelectedItems(count, countBucket)
    }

    /**
     * trashType follows countBucket.
     */
    override fun onToMyselfMetaThreadMoveToBinSelectedItems(count: Int, countBucket: String, trashType: String) {
        analytics.onToMyselfMetaThreadMoveToBinSelectedItems(count, countBucket, trashType)
    }

    override fun onToMyselfMetaThreadSavingPreferenceSuccess(action: String) {
        analytics.onToMyselfMetaThreadSavingPreferenceSuccess(action)
    }

    override fun onToMyselfMetaThreadUnflagMails(count: Int) {
        analytics.onToMyselfMetaThreadUnflagMails(count)
    }

    override fun onToMyselfOptionStateChanged(action: String?) {
        analytics.onToMyselfOptionStateChanged(action)
    }

    override fun onTodoStarted() {
        analytics.onTodoStarted()
    }

    /**
     * Trusted mail events go to analyticsKt. Delete reaches onTrustedMaiClickDelete and mark read
     * reaches onTrustedMailListMarkRead with isUnread.
     */
    override fun onTrustedMailOpen(isImportant: Boolean, messageId: String) {
        analyticsKt.onTrustedMailOpen(isImportant, messageId)
    }

    override fun onTrustedMailShown(isImportant: Boolean, messageId: String) {
        analyticsKt.onTrustedMailShown(isImportant, messageId)
    }

    override fun onTrustedMailClickDelete(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onTrustedMaiClickDelete(isReadMailScreen, messageId)
    }

    override fun onTrustedMailClickArchive(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onTrustedMailClickArchive(isReadMailScreen, messageId)
    }

    override fun onTrustedMailClickSpam(isReadMailScreen: Boolean, messageId: String) {
        analyticsKt.onTrustedMailClickSpam(isReadMailScreen, messageId)
    }

    override fun onTrustedMailMoveToFolder(isReadMailScreen: Boolean, messageId: String, folderId: Long) {
        analyticsKt.onTrustedMailMoveToFolder(isReadMailScreen, messageId, folderId)
    }

    override fun onTrustedMailClickMarkRead(isReadMailScreen: Boolean, messageId: String, isUnread: Boolean) {
        analyticsKt.onTrustedMailListMarkRead(isReadMailScreen, messageId, isUnread)
    }

    override fun onTrustedUrlClicked(urlType: String) {
        analytics.onTrustedUrlClicked(urlType)
    }

    override fun onUserChangeSubscription() {
        analyticsKt.onUserChangeSubscription()
    }

    override fun onUserDataRefreshed() {
        analyticsKt.onUserDataRefreshed()
    }

    override fun onUserSetPinCode() {
        analyticsKt.onUserSetPinCode()
    }

    override fun onVKIDAuthCancel(screen: String) {
        analyticsKt.onVKIDAuthCancel(screen)
    }

    override fun onVKIDBindPromoClosed() {
        analyticsKt.onVKIDBindPromoClosed()
    }

    override fun onVKIDBindPromoShown(type: String, isPersonalized: Boolean) {
        analyticsKt.onVKIDBindPromoShown(type, isPersonalized)
    }

    /**
     * isPersonalButton is a String, not a Boolean; the success and error events use the same
     * String.
     */
    override fun onVKIDBindPromoButtonClick(isPersonalButton: String) {
        analyticsKt.onVKIDBindPromoButtonClick(isPersonalButton)
    }

    override fun onVKIDBindPromoSuccessBind(isPersonalButton: String) {
        analyticsKt.onVKIDBindPromoSuccessBind(isPersonalButton)
    }

    override fun onVKIDBindPromoErrorBind(isPersonalButton: String) {
        analyticsKt.onVKIDBindPromoErrorBind(isPersonalButton)
    }

    override fun onVideocallsInMenuClicked() {
        analytics.onVideocallsInMenuClicked()
    }

    /**
     * The survey opened and closed events map to callsOnQualitySurvey* names.
     */
    override fun onVideocallsSurveyClosed() {
        analytics.callsOnQualitySurveyClosed()
    }

    override fun onVideocallsSurveyOpened() {
        analytics.callsOnQualitySurveyOpened()
    }

    override fun onVkClicked() {
        analyticsKt.onVkClicked()
    }

    override fun onVkIdButtonShown(fromScreen: String) {
        analyticsKt.onVkIdButtonShown(fromScreen)
    }

    override fun onVkStatEventNotificationFail(event: String) {
        analyticsKt.onVkStatEventNotificationFailed(event)
    }

    override fun onVkStatEventNotificationSuccess(event: String) {
        analyticsKt.onVkStatEventNotificationSuccess(event)
    }

    override fun onVkcLoginFromDefaultReg() {
        analyticsKt.onVkcLoginFromDefaultReg()
    }

    override fun onVkpnsHostSdkEvent(eventName: String, params: Map<String, String>) {
        analyticsKt.onVkpnsHostSdkEvent(eventName, params)
    }

    override fun onVkpnsNotCriticalErrorDetected(host: String, hostVersionCode: Int) {
        analyticsKt.onVkpnsNotCriticalErrorDetected(host, hostVersionCode)
    }

    override fun onWidgetCreatePendingIntentSecurityException(where: String) {
        analyticsKt.onWidgetCreatePendingIntentSecurityException(where)
    }

    override fun oneTimeCodeActionClick() {
        analytics.oneTimeCodeActionClick()
    }

    override fun openSettingsAction(isHighlighted: Boolean) {
        analytics.openSettingsAction(isHighlighted)
    }

    /**
     * Confirm dialog events carry a nullable eventName passed as is.
     */
    override fun operationConfirmDialogCancel(eventName: String?) {
        analytics.operationConfirmDialogCancel(eventName)
    }

    override fun operationConfirmDialogConfirm(eventName: String?) {
        analytics.operationConfirmDialogConfirm(eventName)
    }

    override fun operationConfirmDialogShow(eventName: String?) {
        analytics.operationConfirmDialogShow(eventName)
    }

    override fun operationConfirmDialogToggleCheckBox(eventName: String?) {
        analytics.operationConfirmDialogToggleCheckBox(eventName)
    }

    override fun outdateSendingConfirmationAction(action: String) {
        analytics.outdateSendingConfirmationAction(action)
    }

    override fun outdateSendingConfirmationView() {
        analytics.outdateSendingConfirmationView()
    }

    override fun partnerBuildEvent(current: String, first: String) {
        analytics.partnerBuildEvent(current, first)
    }

    override fun passAuthView(serviceType: String, step: String) {
        analytics.passAuthView(serviceType, step)
    }

    override fun permissionReqInstrAction(action: String?) {
        analytics.permissionReqInstrAction(action)
    }

    override fun permissionsRequiredActionEnabled() {
        analytics.permissionsRequiredActionEnabled()
    }

    override fun permissionsRequiredView() {
        analytics.permissionsRequiredView()
    }

    override fun phoneNumberAction(action: String?) {
        analytics.phoneNumberAction(action)
    }

    override fun phoneNumberError(errorName: String?) {
        analytics.phoneNumberError(errorName)
    }

    override fun phoneNumberView() {
        analytics.phoneNumberView()
    }

    /**
     * Calls pinEnterResultFailed, the same backend method pinEnterResultFailed below calls, so the
     * backend receives the same event from both.
     */
    override fun pinEnterActionFailed() {
        analytics.pinEnterResultFailed()
    }

    override fun pinEnterResultFailed() {
        analytics.pinEnterResultFailed()
    }

    override fun pinEnterResultSuccess() {
        analytics.pinEnterResultSuccess()
    }

    /**
     * unreadCount, accountPosition and accountsCount are Ints in that order.
     */
    override fun portalWidgetAccountClicked(unreadCount: Int, accountPosition: Int, accountsCount: Int) {
        analytics.portalWidgetAccountClicked(unreadCount, accountPosition, accountsCount)
    }

    override fun portalWidgetMailToMyselfClicked() {
        analytics.portalWidgetMailToMyselfClicked()
    }

    override fun portalWidgetNetworkRequestError() {
        analytics.portalWidgetNetworkRequestError()
    }

    override fun portalWidgetNetworkRequestSuccess() {
        analytics.portalWidgetNetworkRequestSuccess()
    }

    override fun portalWidgetNewEmailClicked() {
        analytics.portalWidgetNewEmailClicked()
    }

    override fun portalWidgetOpenCurrencies() {
        analytics.portalWidgetOpenCurrencies()
    }

    override fun portalWidgetOpenSearch() {
        analytics.portalWidgetOpenSearch()
    }

    override fun portalWidgetOpenWeather() {
        analytics.portalWidgetOpenWeather()
    }

    override fun portalWidgetRemoved() {
        analytics.portalWidgetRemoved()
    }

    override fun portalWidgetRetryButtonClicked() {
        analytics.portalWidgetRetryButtonClicked()
    }

    override fun portalWidgetSignInClicked() {
        analytics.portalWidgetSignInClicked()
    }

    /**
     * installedCount precedes updatedCount.
     */
    override fun portalWidgetUpdate(installedCount: Int, updatedCount: Int) {
        analytics.portalWidgetUpdate(installedCount, updatedCount)
    }

    override fun prefetchBodySmartReplyEvent(smartReply: Boolean) {
        analytics.prefetchBodySmartReplyEvent(smartReply)
    }

    override fun processError(value: String) {
        analytics.processError(value)
    }

    override fun processNextButtonClicked() {
        analytics.processNextButtonClicked()
    }

    /**
     * Profile share events take a nullable package name. The internal error adds a nullable
     * message, and success adds an Int size.
     */
    override fun profileShareErrorInternal(packageName: String?, message: String?) {
        analytics.profileShareErrorInternal(packageName, message)
    }

    override fun profileShareErrorInvalidCertificate(packageName: String?) {
        analytics.profileShareErrorInvalidCertificate(packageName)
    }

    override fun profileShareErrorUnknownPackage(packageName: String?) {
        analytics.profileShareErrorUnknownPackage(packageName)
    }

    override fun profileShareNoProfiles(packageName: String?) {
        analytics.profileShareNoProfiles(packageName)
    }

    override fun profileShareOk(callerPackageName: String?, size: Int) {
        analytics.profileShareOk(callerPackageName, size)
    }

    override fun pulseFeedOnEmptyStateCheckbox(state: String) {
        analyticsKt.pulseFeedOnEmptyStateCheckbox(state)
    }

    /**
     * hasSmartReplies is a nullable String here, while sendPushAnalytics takes it as a non-null
     * String. isDefault is last.
     */
    override fun pushAction(
        action: String?,
        hasSmartReplies: String?,
        hasStageSmartReplies: Boolean,
        pushType: String?,
        category: String?,
        isDefault: Boolean
    ) {
        analytics.pushAction(action, hasSmartReplies, hasStageSmartReplies, pushType, category, isDefault)
    }

    /**
     * QR web login events take step. The request error takes error, and the expired token and
     * feature-disabled events take nothing.
     */
    override fun qrWebLoginChooseAccountClosed(step: String) {
        analytics.qrWebLoginChooseAccountClosed(step)
    }

    override fun qrWebLoginChooseAccountSelected(step: String) {
        analytics.qrWebLoginChooseAccountSelected(step)
    }

    override fun qrWebLoginChooseAccountShown(step: String) {
        analytics.qrWebLoginChooseAccountShown(step)
    }

    override fun qrWebLoginConfirmCancel(step: String) {
        analytics.qrWebLoginConfirmCancel(step)
    }

    override fun qrWebLoginConfirmClosed(step: String) {
        analytics.qrWebLoginConfirmClosed(step)
    }

    override fun qrWebLoginConfirmOk(step: String) {
        analytics.qrWebLoginConfirmOk(step)
    }

    override fun qrWebLoginConfirmShown(step: String) {
        analytics.qrWebLoginConfirmShown(step)
    }

    override fun qrWebLoginExpiredTokenError() {
        analytics.qrWebLoginExpiredTokenError()
    }

    override fun qrWebLoginFeatureDisabled() {
        analytics.qrWebLoginFeatureDisabled()
    }

    override fun qrWebLoginNoAccountsPopupLearnMoreClicked() {
        analytics.qrWebLoginNoAccountsPopupLearnMoreClicked()
    }

    override fun qrWebLoginNoAccountsPopupShown() {
        analytics.qrWebLoginNoAccountsPopupShown()
    }

    override fun qrWebLoginRequestError(error: String) {
        analytics.qrWebLoginRequestError(error)
    }

    override fun qrWebLoginSuccess(step: String) {
        analytics.qrWebLoginSuccess(step)
    }

    override fun rateAppResult(result: String) {
        analytics.rateAppResult(result)
    }

    override fun rateAppView() {
        analytics.rateAppView()
    }

    /**
     * Translation section shown sends automatedShow first; close sends closingWindowItem first;
     * both end with letterId and account.
     */
    override fun onTranslationSectionShown(automatedShow: Boolean, letterId: String, account: String) {
        analyticsKt.sendTranslationSectionShown(automatedShow, letterId, account)
    }

    override fun onTranslationSectionClose(closingWindowItem: String, letterId: String, account: String) {
        analyticsKt.sendTranslationSectionClose(closingWindowItem, letterId, account)
    }

    override fun onTranslationCloseDialogShown(letterId: String, account: String) {
        analyticsKt.onTranslationCloseDialogShown(letterId, account)
    }

    override fun regShareEmailChooserShown() {
        analytics.regShareEmailChooserShown()
    }

    override fun regShareSmsChooserShown() {
        analytics.regShareSmsChooserShown()
    }

    override fun reload() {
        analytics.reload()
    }

    override fun requestDeleteAccount() {
        analytics.requestDeleteAccount()
    }

    override fun requestMakeCall() {
        analytics.requestMakeCall()
    }

    override fun restoreByCodeActionClick() {
        analytics.restoreByCodeActionClick()
    }

    /**
     * markAsRead precedes applyToInbox, matching editUpdateFilter.
     */
    override fun saveFilter(markAsRead: Boolean, applyToInbox: Boolean) {
        analytics.saveFilter(markAsRead, applyToInbox);
    }

    /**
     * Goes to analyticsKt with type and size as Strings.
     */
    override fun saveStateToFile(type: String, size: String) {
        analyticsKt.saveStateToFile(type, size)
    }

    override fun scheduleSendAction(tabName: String?) {
        analytics.scheduleSendAction(tabName)
    }

    override fun scheduleSendActionCancel(tabName: String?) {
        analytics.scheduleSendActionCancel(tabName)
    }

    /**
     * delay and tabName are both nullable.
     */
    override fun scheduleSendActionOk(delay: String?, tabName: String?) {
        analytics.scheduleSendActionOk(delay, tabName)
    }

    override fun scheduleSendError() {
        analytics.scheduleSendError()
    }

    override fun scheduleSendSuccess(delay: String?) {
        analytics.scheduleSendSuccess(delay)
    }

    override fun searchActionToggleAdvancedSearch() {
        analytics.searchActionToggleAdvancedSearch()
    }

    override fun searchEvent(event: String?, type: String?) {
        analytics.searchEvent(event, type)
    }

    override fun searchMailsFromContact(from: String) {
        analytics.searchMailsFromContact(from)
    }

    /**
     * Calls searchMailsFromContactWithAttachments, with the plural backend name.
     */
    override fun searchMailsFromContactWithAttachment(from: String) {
        analytics.searchMailsFromContactWithAttachments(from);
    }

    override fun searchRecentAction() {
        analytics.searchRecentAction()
    }

    override fun searchRecentView() {
        analytics.searchRecentView();
    }

    /**
     * Order is tab, unread, attach, date, folder, category. searchUserStartSearchAction and
     * sendUserStartSearch take the same six, the latter non-null.
     */
    override fun searchResultListClickAction(tab: String?, unread: Boolean, attach: Boolean, date: String?, folder: Boolean, category: String?) {
        analytics.searchResultListClickAction(tab, unread, attach, date, folder, category)
    }

    /**
     * fromFolder is a non-null String after the threads flag.
     */
    override fun searchResultsListQuickAction(action: String?, isThreadsEnabled: Boolean, fromFolder: String) {
        analytics.searchResultsListQuickAction(action, isThreadsEnabled, fromFolder);
    }

    override fun searchUserStartSearchAction(tab: String?, unread: Boolean, attach: Boolean, date: String?, folder: Boolean, category: String?) {
        analytics.searchUserStartSearchAction(tab, unread, attach, date, folder, category)
    }

    override fun searchView() {
        analytics.searchView()
    }

    override fun securityAction() {
        analytics.securityAction()
    }

    override fun securityError(error: String?) {
        analytics.securityError(error)
    }

    override fun securityView() {
        analytics.securityView()
    }

    override fun sendAccountSecuritySelectAccount(action: String?) {
        analytics.sendAccountSecuritySelectAccount(action)
    }

    override fun sendAccountSecurityView(action: String?) {
        analytics.sendAccountSecurityView(action)
    }

    /**
     * Seven values in order; fragmentsSize is the only Int.
     */
    override fun sendActivityAnalytic(name: String, size: String, maxKey: String, maxSize: String, fragmentsSize: Int, maxFragment: String, maxFragmentSize: String) {
        analytics.sendActivityAnalytic(name, size,
                maxKey, maxSize, fragmentsSize, maxFragment, maxFragmentSize)
    }

    override fun sendAddressBookLocalStateAnalytics(size: String) {
        analytics.sendAddressBookLocalStateAnalytics(size);
    }

    override fun sendAddressBookSystemStateAnalytics(size: String) {
        analytics.sendAddressBookSystemStateAnalytics(size);
    }

    /**
     * The app update and reinstall events pass ruleName and a Long showUpdateDialogCounter.
     */
    override fun sendAnalyticAppUpdateDialogShown(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticAppUpdateDialogShown(ruleName, showUpdateDialogCounter);
    }

    override fun sendAnalyticAppUpdateSuccess() {
        analytics.sendAnalyticAppUpdateSuccess()
    }

    override fun sendAnalyticBackgroundReinstallApp(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticBackgroundReinstallApp(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticClickReinstallApp(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticClickReinstallApp(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnCancelAppUpdate(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnCancelAppUpdate(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnClickAppUpdateButton(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnClickAppUpdateButton(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnClickByImage() {
        analytics.sendAnalyticOnClickByImage()
    }

    override fun sendAnalyticOnInstallationAppFailure(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnInstallationAppFailure(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnInstallationAppSuccess(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnInstallationAppSuccess(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnNewVersionDownloaded(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnNewVersionDownloaded(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnNotNowAppUpdate(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticOnNotNowAppUpdate(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticOnShownScreen() {
        analytics.sendAnalyticOnShownScreen()
    }

    override fun sendAnalyticPushTokenEvent(status: String) {
        analytics.sendAnalyticPushTokenEvent(status)
    }

    /**
     * restoreType, isRestore and moreThanOne are all Strings. The shown event below puts
     * timePassed first.
     */
    override fun sendAnalyticRestoreDeclined(restoreType: String, isRestore: String, moreThanOne: String) {
        analytics.sendAnalyticRestoreDeclined(restoreType, isRestore, moreThanOne)
    }

    override fun sendAnalyticRestoreShown(timePassed: String, restoreType: String, isRestore: String, moreThanOne: String) {
       analytics.sendAnalyticRestoreShown(timePassed, restoreType, isRestore, moreThanOne)
    }

    override fun sendAnalyticStartAuthScreen() {
        analytics.sendAnalyticStartAuthScreen()
    }

    override fun sendAnalyticStartRegScreen() {
        analytics.sendAnalyticStartRegScreen()
    }

    override fun sendAnalyticStartReinstallApp(ruleName: String, showUpdateDialogCounter: Long) {
        analytics.sendAnalyticStartReinstallApp(ruleName, showUpdateDialogCounter)
    }

    override fun sendAnalyticTokenAbsentEvent(type: String) {
        analytics.sendAnalyticTokenAbsentEvent(type)
    }

    /**
     * Twenty-three values in declared order. Some flags, such as areNotificationsEnabled,
     * isAdvertisingEnabled, isMetathreadsEnabled and isToMyselfMetaThreadEnabled, are Strings
     * while the rest are Booleans, so the two kinds must not be swapped when editing.
     */
    override fun sendAppLaunchStat(orientation: String, accountsCount: Int, accountsDomain: String, isThreadsEnabled: Boolean,
                                   areNotificationsEnabled: String, isAdvertisingEnabled: String, isMetathreadsEnabled: String,
                                   isToMyselfMetaThreadEnabled: String, isReadPhoneStatePermissionGranted: Boolean,
                                   isReadContactsPermissionGranted: Boolean, isBackgroundPermissionGranted: Boolean,
                                   design: String, nightTheme: String, isPortalWidgetInstalled: Boolean, isContactsExportEnabled: Boolean, isCallerIdentificationEnabled: Boolean,
                                   isPortalEnabled: Boolean, isPINEnabled: Boolean, isAvatarEnabled: Boolean,
                                   isSnippetEnabled: Boolean, accountsFromAccountManager: Map<String, String>, isCalendarWidgetInstalled: Boolean, inclusiveSettings: InclusiveSettings) {
        analytics.sendAppLaunchStat(orientation, accountsCount, accountsDomain, isThreadsEnabled, areNotificationsEnabled, isAdvertisingEnabled, isMetathreadsEnabled,
                isToMyselfMetaThreadEnabled, isReadPhoneStatePermissionGranted, isReadContactsPermissionGranted, isBackgroundPermissionGranted, design, nightTheme,
                isPortalWidgetInstalled, isContactsExportEnabled, isCallerIdentificationEnabled, isPortalEnabled, isPINEnabled, isAvatarEnabled, isSnippetEnabled, accountsFromAccountManager, isCalendarWidgetInstalled, inclusiveSettings)
    }

    override fun sendAppNotificationsDisableEvent(firstUsage: Boolean) {
        analytics.sendAppNotificationsDisableEvent(firstUsage)
    }

    override fun sendAppNotificationsEnableEvent(firstUsage: Boolean) {
        analytics.sendAppNotificationsEnableEvent(firstUsage)
    }

    override fun sendAppSize(appSize: String) {
        analytics.sendAppSize(appSize)
    }

    /**
     * The Android 12 variant is a separate backend event with the same single bucket name.
     */
    override fun sendAppStandbyBucketInfo(bucketName: String) {
        analytics.sendAppStandbyBucketInfo(bucketName)
    }

    override fun sendAppStandbyBucketInfoAfterAndroid12(bucketName: String) {
        analytics.sendAppStandbyBucketInfoAfterAndroid12(bucketName)
    }

    override fun sendAppendingQueryParamsHandledAnalytics(name: String) {
        analytics.sendAppendingQueryParamsHandledAnalytics(name)
    }

    override fun sendArchiveAnalytics() {
        analytics.sendArchiveAnalytics()
    }

    override fun sendAttachesCount(params: Map<String, String>) {
        analytics.sendAttachesCount(params)
    }

    /**
     * Goes to analyticsKt with a non-null email, while authDoneAction substitutes "null" before
     * its own call.
     */
    override fun sendAuthDoneAnalytics(domain: String, source: String, isExists: Boolean, total: Int,
                                       accountType: String, bindType: String, email: String) {
        analyticsKt.sendAuthDoneAnalytics(domain, source, isExists, total, accountType, bindType, email)
    }

    /**
     * Twelve values: eleven Strings and a final Int lastCrashReasonId.
     * sendUserSessionEventAnalytics further down has the same shape.
     */
    override fun sendBackgroundSessionEventAnalytics(errorsCount: String, appCrashes: String,
                                                     apiRX: String, apiTX: String,
                                                     apiTXsend: String,
                                                     adSlotRX: String, adSlotTX: String,
                                                     adLinkRX: String, adLinkTX: String,
                                                     appTrafficRx: String, appTrafficTx: String,
                                                     lastCrashReasonId: Int) {
        analytics.sendBackgroundSessionEventAnalytics(errorsCount, appCrashes, apiRX, apiTX,
                apiTXsend, adSlotRX, adSlotTX, adLinkRX, adLinkTX, appTrafficRx, appTrafficTx, lastCrashReasonId)
    }

    override fun sendBadStateExceptionAccountManager() {
        analytics.sendBadStateExceptionAccountManager()
    }

    override fun sendBannerTrackingRedirectFailedAnalytics() {
        analytics.sendBannerTrackingRedirectFailedAnalytics()
    }

    override fun sendBonusActivityOpenedAnalytics(from: String) {
        analytics.sendBonusActivityOpenedAnalytics(from)
    }

    override fun sendBonusCardBackButtonClickedAnalytic(partner: String, account: String) {
        analytics.sendBonusCardBackButtonClickedAnalytic(partner, account)
    }

    /**
     * account comes before partner here, while the back button event above takes partner first.
     * Each keeps its own order.
     */
    override fun sendBonusCardClickedAnalytic(account: String, partner: String) {
        analytics.sendBonusCardClickedAnalytic(account, partner)
    }

    override fun sendBonusCrossClickedAnalytic(location: String) {
        analytics.sendBonusCrossClickedAnalytic(location)
    }

    override fun sendBonusDiscountsListIsShown(account: String, count: Int) {
        analytics.sendBonusDiscountsListIsShown(account, count)
    }

    override fun sendBonusHasBeenPromotedInToolbarAnalytic() {
        analytics.sendBonusHasBeenPromotedInToolbarAnalytic()
    }

    override fun sendBonusNoDiscountsErrorAnalytic() {
        analytics.sendBonusNoDiscountsErrorAnalytic()
    }

    override fun sendBonusNoInternetErrorAnalytic() {
        analytics.sendBonusNoInternetErrorAnalytic()
    }

    override fun sendBonusOfflineOpenedAnalytic(isHighlighted: Boolean) {
        analytics.sendBonusOfflineOpenedAnalytic(isHighlighted)
    }

    override fun sendBonusPromoViewClickedAnalytic() {
        analytics.sendBonusPromoViewClickedAnalytic()
    }

    override fun sendBonusPromoViewShownAnalytic() {
        analytics.sendBonusPromoViewShownAnalytic()
    }

    override fun sendBonusRetryButtonClickedAnalytic() {
        analytics.sendBonusRetryButtonClickedAnalytic()
    }

    override fun sendBonusSeeDiscountsButtonClickedAction() {
        analytics.sendBonusSeeDiscountsButtonClickedAction()
    }

    override fun sendBonusTermOfAgreementClicked() {
        analytics.sendBonusTermOfAgreementClicked()
    }

    override fun sendBonusWelcomeScreenOpenedAction() {
        analytics.sendBonusWelcomeScreenOpenedAction()
    }

    override fun sendCalendarPushActionClicked(action: String, metaData: String) {
        analytics.sendCalendarPushActionClicked(action, metaData)
    }

    override fun sendCalendarPushClicked() {
        analytics.sendCalendarPushClicked()
    }

    override fun sendCalendarPushClickedError(errorMessage: String) {
        analytics.sendCalendarPushClickedError(errorMessage)
    }

    override fun sendCalendarPushShow() {
        analytics.sendCalendarPushShow()
    }

    /**
     * Same three-string shape as sendParsingConfigError further down, but a separate backend
     * event.
     */
    override fun sendConfigPatternSyntaxError(fieldName: String, reason: String, actionTaken: String) {
        analytics.sendConfigPatternSyntaxError(fieldName, reason, actionTaken);
    }

    override fun sendConnectionSamplings(samplings: Map<String, String>) {
        analytics.sendConnectionSamplings(samplings)
    }

    /**
     * The backend name keeps the spelling Recapthca.
     */
    override fun registrationCaptchaViewTypeRecapthca(flow: String) {
        analytics.registrationCaptchaViewTypeRecapthca(flow)
    }

    override fun registrationMycom() {
        analytics.registrationMycom()
    }

    /**
     * Registration results go to analyticsKt with the form name.
     */
    override fun registrationResultError(regForm: String) {
        analyticsKt.registrationResultError(regForm)
    }

    override fun registrationResultSuccess(regForm: String) {
        analyticsKt.registrationResultSuccess(regForm)
    }

    override fun replyWithoutSmartReply(hasStageSmartReply: Boolean, beenViewed: Boolean, isDefault: Boolean) {
        analytics.replyWithoutSmartReply(hasStageSmartReply, beenViewed, isDefault);
    }

    /**
     * The rescheduled event goes to analyticsKt; the other shrink events go to analytics.
     */
    override fun reportShrinkRescheduled() {
        analyticsKt.reportShrinkRescheduled();
    }

    override fun reportShrinkRestart() {
        analytics.reportShrinkRestart();
    }

    override fun reportShrinkStart() {
        analytics.reportShrinkStart()
    }

    override fun reportShrinkSuccess() {
        analytics.reportShrinkSuccess()
    }

    override fun sendDeleteAnalytics() {
        analytics.sendDeleteAnalytics()
    }

    /**
     * Three strings; the scheduled variant below puts timeTillShow first.
     */
    override fun sendRestoreAuthFlowAnalytic(
        restoreType: String,
        isRestore: String,
        moreThanOne: String,
    ) {
        analytics.sendRestoreAuthFlowAnalytic(restoreType, isRestore, moreThanOne)
    }

    override fun sendRestoreScheduledAnalytic(
        timeTillShow: String,
        restoreType: String,
        isRestore: String,
        moreThanOne: String,
    ) {
        analytics.sendRestoreScheduledAnalytic(timeTillShow, restoreType, isRestore, moreThanOne)
    }

    override fun sendDomainSuggestionFlowAnalytics(flow: String?) {
        analytics.sendDomainSuggestionFlowAnalytics(flow)
    }

    override fun sendLoginDomainSuggested() {
        analytics.sendLoginDomainSuggested()
    }

    override fun sendLoginEditStarted() {
        analytics.sendLoginEditStarted()
    }

    override fun sendLogoutUserOnAccountManagerBadState() {
        analytics.sendLogoutUserOnAccountManagerBadState()
    }

    override fun sendLibVerifyAnalytic() {
        analytics.sendLibVerifyAnalytic()
    }

    override fun sendInstallInfoAnalytic(packageName: String) {
        analytics.sendInstallInfoAnalytic(packageName)
    }

    override fun sendFinesClickAnalytics() {
        analytics.sendFinesClickAnalytics()
    }

    override fun sendOnlineBonusClickAnalytics() {
        analytics.sendOnlineBonusClickAnalytics()
    }

    override fun sendCovidClickAnalytics() {
        analytics.sendCovidClickAnalytics()
    }

    override fun sendOpenDisclaimerDialogViewAnalyticEvent() {
        analytics.sendOpenDisclaimerDialogViewAnalyticEvent()
    }

    override fun sendOnDisclaimerClickAnalyticEvent() {
        analytics.sendOnDisclaimerClickAnalyticEvent()
    }

    override fun sendPromotePortalOnClickCalendarItem(withPromoDialog: Boolean) {
        analytics.sendPromotePortalOnClickCalendarItem(withPromoDialog)
    }

    override fun sendPromotePortalOnClickTodoItem(withPromoDialog: Boolean) {
        analytics.sendPromotePortalOnClickTodoItem(withPromoDialog)
    }

    override fun sendPromotePushOpened(type: String) {
        analytics.sendPromotePushOpened(type)
    }

    override fun sendPromotePushReceived(type: String) {
        analytics.sendPromotePushReceived(type)
    }

    override fun sendPushWithPayActionAnalytics(skin: String) {
        analytics.sendPushWithPayActionAnalytics(skin)
    }

    override fun sendPushPayActionClickedAnalytics(skin: String) {
        analytics.sendPushPayActionClickedAnalytics(skin)
    }

    override fun sendQuickActionsOpenedAnalytics(threadsEnabled: Boolean, metaThreadFolder: String, dateData: MailListDateInfo) {
        analytics.sendQuickActionsOpenedAnalytics(threadsEnabled, metaThreadFolder, dateData)
    }

    override fun sendQuickActionAnalyticEvent(actionName: String?) {
        analytics.sendQuickActionAnalyticEvent(actionName)
    }

    override fun sendOnStopSlideStackActivity() {
        analytics.sendOnStopSlideStackActivity()
    }

    override fun sendOnStopMailPortalActivity() {
        analytics.sendOnStopMailPortalActivity()
    }

    override fun sendFeedbackAnalytics() {
        analytics.sendFeedbackAnalytics()
    }

    /**
     * Eight Booleans in declared order.
     */
    override fun sendShuffleNotificationSettings(enabledSystem: Boolean, enabledCommon: Boolean, enabledFilterSender: Boolean, enabledFilterMessagesInFolders: Boolean, enabledFolderIncoming: Boolean, enabledFolderDrafts: Boolean, enabledFolderSent: Boolean, enabledFolderTrash: Boolean) {
        analytics.sendShuffleNotificationSettings(enabledSystem, enabledCommon, enabledFilterSender, enabledFilterMessagesInFolders, enabledFolderIncoming, enabledFolderDrafts, enabledFolderSent, enabledFolderTrash)
    }

    /**
     * The exception object itself is passed, not its message; the register failure below does the
     * same.
     */
    override fun sendPushUnregisterFailAnalytics(ex: Exception) {
        analytics.sendPushUnregisterFailAnalytics(ex)
    }

    override fun sendPushUnregisterSuccessAnalytics() {
        analytics.sendPushUnregisterSuccessAnalytics()
    }

    override fun sendPushRegisterSuccessAnalytics() {
        analytics.sendPushRegisterSuccessAnalytics()
    }

    override fun sendPushRegisterFailAnalytics(ex: Exception) {
        analytics.sendPushRegisterFailAnalytics(ex)
    }

    /**
     * retryCounter is a String.
     */
    override fun sendPrefetchSmartReplyAnalyticsResult(retryCounter: String, status: String) {
        analytics.sendPrefetchSmartReplyAnalyticsResult(retryCounter, status)
    }

    override fun sendPrefetchSmartReplyAnalyticsRequest(retryCounter: String) {
        analytics.sendPrefetchSmartReplyAnalyticsRequest(retryCounter)
    }

    /**
     * The entered-in events pass time and timeSec as Strings.
     */
    override fun sendOnEnteredInSlideStackActivity(time: String, timeSec: String) {
        analytics.sendOnEnteredInSlideStackActivity(time, timeSec)
    }

    override fun sendOnEnteredInReadActivity(time: String, timeSec: String) {
        analytics.sendOnEnteredInReadActivity(time, timeSec)
    }

    override fun sendOnEnteredInMailPortalActivity(time: String, timeSec: String) {
        analytics.sendOnEnteredInMailPortalActivity(time, timeSec)
    }

    override fun sendOnEnteredInLoginActivity(time: String, timeSec: String) {
        analytics.sendOnEnteredInLoginActivity(time, timeSec)
    }

    /**
     * Calls sendOnEnteredInAnyActivity with the class name second.
     */
    override fun sendOnEnteredInActivity(time: String, activityClassName: String) {
        analytics.sendOnEnteredInAnyActivity(time, activityClassName)
    }

    /**
     * bannersCount is an Int and counter a String.
     */
    override fun sendOnDrawerOpened(bannersCount: Int, counter: String) {
        analytics.sendOnDrawerOpened(bannersCount, counter)
    }

    override fun sendOnDrawerExpanded(bannersCount: Int, counter: String) {
        analytics.sendOnDrawerExpanded(bannersCount, counter)
    }

    override fun sendOnApplicationCreated(time: String) {
        analytics.sendOnApplicationCreated(time)
    }

    /**
     * retryCount is the only Int, last.
     */
    override fun sendNotifyOnPushFailedAnalytics(tag: String, notification: String, errorMessage: String, retryCount: Int) {
        analytics.sendNotifyOnPushFailedAnalytics(tag, notification, errorMessage, retryCount)
    }

    override fun sendNotificationSwipedInfo(hasSmartReplies: String, hasStageSmartReplies: Boolean, isDefaultSmartReplies: Boolean, pushType: String, category: String) {
        analytics.sendNotificationSwipedInfo(hasSmartReplies, hasStageSmartReplies, isDefaultSmartReplies, pushType, category)
    }

    /**
     * Twelve values; soundEnabledFromApp is a String among Booleans.
     */
    override fun sendNotificationSettingAnalytics(enabledApp: Boolean, enabledSystem: Boolean, enabledCommon: Boolean, firstUsage: Boolean, soundEnabledFromSystem: Boolean, soundEnabledFromApp: String, soundEnabled: Boolean, enabledFilterSender: Boolean, enabledFilterMessagesInFolders: Boolean, enabledFilterSocial: Boolean, enabledFilterNewsletter: Boolean, mailAppNotificationEnabled: Boolean) {
        analytics.sendNotificationSettingAnalytics(enabledApp, enabledSystem, enabledCommon, firstUsage, soundEnabledFromSystem, soundEnabledFromApp, soundEnabled, enabledFilterSender, enabledFilterMessagesInFolders, enabledFilterSocial, enabledFilterNewsletter, mailAppNotificationEnabled)
    }

    override fun sendNewMailPushReceived(category: String, hasAttachments: Boolean) {
        analytics.sendNewMailPushReceived(category, hasAttachments)
    }

    override fun sendMoveToBinAnalytics(trashType: String) {
        analytics.sendMoveToBinAnalytics(trashType)
    }

    override fun sendMessageSentAnalytics(params: Map<String, String>) {
        analytics.sendMessageSentAnalytics(params)
    }

    override fun sendMessageListUpdateAnalytics() {
        analytics.sendMessageListUpdateAnalytics()
    }

    override fun sendMessageListGetMoreAnalytics() {
        analytics.sendMessageListGetMoreAnalytics()
    }

    override fun sendMessageListEventAnalytics(event: String) {
        analytics.sendMessageListEventAnalytics(event)
    }

    override fun sendMarkSpamAnalytics() {
        analytics.sendMarkSpamAnalytics()
    }

    override fun sendMarkNoSpamAnalytics() {
        analytics.sendMarkNoSpamAnalytics()
    }

    override fun sendLinkHasBeenReplacedAnalytics(name: String) {
        analytics.sendLinkHasBeenReplacedAnalytics(name)
    }

    override fun sendIMAPmatchingFailureAnalytics(domain: String, folder: String) {
        analytics.sendIMAPmatchingFailureAnalytics(domain, folder)
    }

    /**
     * activityName follows name.
     */
    override fun sendFragmentAnalytic(name: String, activityName: String, size: String, maxKey: String, maxSize: String) {
        analytics.sendFragmentAnalytic(name, activityName, size, maxKey, maxSize)
    }

    override fun sendEmailWithPlateHasBeenOpened(account: String?, name: String?, messageId: String?) {
        analytics.sendEmailWithPlateHasBeenOpened(account, name, messageId)
    }

    override fun sendEditModeAnalyticEvent(actionName: String?) {
        analytics.sendEditModeAnalyticEvent(actionName)
    }

    override fun sendDomainClickedAnalytics(index: Int) {
        analytics.sendDomainClickedAnalytics(index)
    }

    override fun sendDBUpdateDurationAnalytics(time: String, resultName: String) {
        analytics.sendDBUpdateDurationAnalytics(time, resultName)
    }

    override fun sendDarkThemeAnalytic(action: String?) {
        analytics.sendDarkThemeAnalytic(action)
    }

    /**
     * Consent events map to on-prefixed analyticsKt names; error values may be null.
     */
    override fun sendConsentDialogClosed(screen: String) {
        analyticsKt.onConsentDialogClosed(screen)
    }

    override fun sendConsentDialogNetworkError(error: String?, errorType: String) {
        analyticsKt.onConsentDialogNetworkError(error, errorType)
    }

    override fun sendConsentDialogNotShown(screen: String) {
        analyticsKt.onConsentDialogNotShown(screen)
    }

    override fun sendConsentDialogShown(screen: String) {
        analyticsKt.onConsentDialogShown(screen)
    }

    override fun sendConsentDialogShownError(error: String?) {
        analyticsKt.onConsentDialogShownError(error)
    }

    override fun sendConsentDialogTryShow(screen: String) {
        analyticsKt.onConsentDialogTryShow(screen)
    }

    override fun sendConsentInitError() {
        analyticsKt.onConsentInitError()
    }

    override fun sendLawInfoShown() {
        analyticsKt.onLawInfoShown()
    }


    override fun sendEmailToMyselfSuggestionShownAnalytics() {
        analytics.sendEmailToMyselfSuggestionShownAnalytics()
    }

    override fun sendEmailToMyselfSuggestionShownInAddressBookAnalytics(withEmailLine: Boolean) {
        analytics.sendEmailToMyselfSuggestionShownInAddressBookAnalytics(withEmailLine)
    }

    override fun sendOnEmailToMyselfClickedAnalytics(isEmailVisible: Boolean, isAlwaysWithEmail: Boolean) {
        analytics.sendOnEmailToMyselfClickedAnalytics(isEmailVisible, isAlwaysWithEmail)
    }

    override fun sendEmailToMyselfDropDownSuggestAnalytics(emailForced: Boolean) {
        analytics.sendEmailToMyselfDropDownSuggestAnalytics(emailForced)
    }

    override fun sendSettingsNotificationsAnalyticEvent(isSystemNotificationSettings: String?) {
        analytics.sendSettingsNotificationsAnalyticEvent(isSystemNotificationSettings)
    }

    override fun sendRequestDurationAnalytics(durationMilliseconds: String, requestName: String) {
        analytics.sendRequestDurationAnalytics(durationMilliseconds, requestName)
    }

    /**
     * The foreground and background portal session events take the app id and two size buckets.
     */
    override fun sendPortalAppForegroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String) {
        analyticsKt.sendPortalAppForegroundSessionData(portalAppId, rxDataSizeBucket, txDataSizeBucket)
    }

    override fun sendPortalAppBackgroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String) {
        analyticsKt.sendPortalAppBackgroundSessionData(portalAppId, rxDataSizeBucket, txDataSizeBucket)
    }

    override fun sendPermissionsInstructionFakeClick() {
        analytics.sendPermissionsInstructionFakeClick()
    }

    /**
     * Five permission flags in declared order.
     */
    override fun sendPermissionsAnalytic(fileSystemPermissionGranted: Boolean, readPhotoPermissionGranted: Boolean, readVideoPermissionGranted: Boolean, cameraPermissionGranted: Boolean, microphonePermissionGranted: Boolean) {
        analyticsKt.sendPermissionsAnalytic(fileSystemPermissionGranted, readPhotoPermissionGranted, readVideoPermissionGranted, cameraPermissionGranted, microphonePermissionGranted)
    }

    override fun sendPrivacyPolicyPermissionState(state: String) {
        analyticsKt.sendPrivacyPolicyPermissionState(state)
    }

    override fun sendAppStartupTypeAnalytics(startupType: String?) {
        analytics.sendAppStartupTypeAnalytics(startupType)
    }

    override fun sendPartnershipFirstLaunch(partnership: String) {
        analyticsKt.sendPartnershipFirstLaunch(partnership)
    }

    override fun sendProtectionType(protectionType: String) {
        analyticsKt.sendProtectionType(protectionType)
    }

    /**
     * All five values may be null.
     */
    override fun sendPaymentPlateAnalytics(account: String?, skin: String?, merchant: String?, messageId: String?, status: String?) {
        analytics.sendPaymentPlateAnalytics(account, skin, merchant, messageId, status)
    }

    override fun sendHelpersFileSize(size: String) {
        analyticsKt.sendHelpersFileSize(size)
    }

    /**
     * isCloudInstalled is Boolean? here and is forwarded even when null.
     */
    override fun sendOpenAppCloudAnalytic(viewCase: String, isCloudInstalled: Boolean?) {
        analytics.sendOpenAppCloudAnalytic(viewCase, isCloudInstalled)
    }

    override fun sendPaymentCenterShownAnalytics(unpaidBillsBase: String, unpaidBillsDetailed: String) {
        analytics.sendPaymentCenterShownAnalytics(unpaidBillsBase, unpaidBillsDetailed)
    }

    override fun sendPaymentCenterClickAnalytics(unpaidBillsBase: String, unpaidBillsDetailed: String) {
        analytics.sendPaymentCenterClickAnalytics(unpaidBillsBase, unpaidBillsDetailed)
    }

    override fun sendMessageDraftSaved() {
        analyticsKt.sendMessageDraftSaved()
    }

    /**
     * folderId is the only nullable value.
     */
    override fun sendMailboxSearchResultAnalytics(result: Boolean, tab: String, unread: Boolean, attach: Boolean, date: String, folder: Boolean, folderId: String?, category: String) {
        analyticsKt.sendMailboxSearchResultAnalytics(result, tab, unread, attach, date, folder, folderId, category)
    }

    /**
     * MetricName is nullable and capitalized in this override; value is a Long.
     */
    override fun sendAppPerformanceAnalytics(analyticConfig: AnalyticConfig, MetricName: String?, value: Long) {
        analyticsKt.sendAppPerformanceAnalytics(analyticConfig, MetricName, value)
    }

    override fun sendParsePushMessageError(data: Map<String, String>, error: String) {
        analytics.sendParsePushMessageError(data, error)
    }

    override fun sendPushReceivedButNotShow(error: String) {
        analytics.sendPushReceivedButNotShow(error)
    }

    override fun sendParsingConfigError(fieldName: String, reason: String, actionTaken: String) {
        analytics.sendParsingConfigError(fieldName, reason, actionTaken)
    }

    override fun sendSharingRequestEmail() {
        analytics.sendSharingRequestEmail()
    }

    override fun sendSharingRequestSms() {
        analytics.sendSharingRequestSms()
    }

    /**
     * An Int count and the worker state as a String.
     */
    override fun sendShrinkMissedStarts(missedStartsShrink: Int, workerState : String) {
        analyticsKt.sendShrinkMissedStarts(missedStartsShrink, workerState)
    }

    /**
     * stage is a String here, unlike the Boolean stage of the smart reply view events.
     */
    override fun sendSmartReplyPushAnalytics(stage: String, isDefaultReplies: Boolean) {
        analytics.sendSmartReplyPushAnalytics(stage, isDefaultReplies)
    }

    override fun sendStartSending(type: String) {
        analytics.sendStartSending(type)
    }

    override fun sendStartedMissedWorker() {
        analyticsKt.sendStartedMissedWorker()
    }

    /**
     * Statement status plate events send daysInWork, messageId and title; the more click appends
     * action.
     */
    override fun sendStatementStatusesPlateEllipsisClicked(daysInWork: String, messageId: String, title: String) {
        analyticsKt.sendStatementStatusesPlateEllipsisClicked(daysInWork, messageId, title)
    }

    override fun sendStatementStatusesPlateHelpClicked(daysInWork: String, messageId: String, title: String) {
        analyticsKt.sendStatementStatusesPlateHelpClicked(daysInWork, messageId, title)
    }

    override fun sendStatementStatusesPlateMoreClicked(daysInWork: String, messageId: String, title: String, action: String) {
        analyticsKt.sendStatementStatusesPlateMoreClicked(daysInWork, messageId, title, action)
    }

    override fun sendStatementStatusesPlateOpen() {
        analyticsKt.sendStatementStatusesPlateOpen()
    }

    override fun sendStatementStatusesPlateOpenClicked(daysInWork: String, messageId: String, title: String) {
        analyticsKt.sendStatementStatusesPlateOpenClicked(daysInWork, messageId, title)
    }

    override fun sendStatementStatusesPlateShown(daysInWork: String, messageId: String, title: String) {
        analyticsKt.sendStatementStatusesPlateShown(daysInWork, messageId, title)
    }

    /**
     * login precedes the default subscript flag.
     */
    override fun sendSubscriptAnalytic(login: String, userHaveDefaultSubscript: Boolean) {
        analyticsKt.sendSubscriptAnalytic(login, userHaveDefaultSubscript)
    }

    override fun sendSystemNotificationsDisableEvent(firstUsage: Boolean) {
        analytics.sendSystemNotificationsDisableEvent(firstUsage)
    }

    override fun sendSystemNotificationsEnableEvent(firstUsage: Boolean) {
        analytics.sendSystemNotificationsEnableEvent(firstUsage)
    }

    override fun sendThemeEnabled(themeEnabled: Boolean) {
        analytics.sendThemeEnabled(themeEnabled)
    }

    override fun sendThreadsGetMoreAnalytics() {
        analytics.sendThreadsGetMoreAnalytics()
    }

    override fun sendThreadsUpdateAnalytics() {
        analytics.sendThreadsUpdateAnalytics()
    }

    override fun sendUnsubscribeAnalytics() {
        analytics.sendUnsubscribeAnalytics()
    }

    override fun sendUserAppReport() {
        analytics.sendUserAppReport()
    }

    /**
     * Same twelve-value shape as the background session event.
     */
    override fun sendUserSessionEventAnalytics(errorsCount: String, appCrashes: String, apiRX: String, apiTX: String, apiTXsend: String, adSlotRX: String, adSlotTX: String, adLinkRX: String, adLinkTX: String, appTrafficRx: String, appTrafficTx: String, lastCrashReasonId : Int) {
        analytics.sendUserSessionEventAnalytics(errorsCount, appCrashes, apiRX, apiTX, apiTXsend, adSlotRX, adSlotTX, adLinkRX, adLinkTX, appTrafficRx, appTrafficTx, lastCrashReasonId)
    }

    override fun sendUserStartSearch(tab: String, unread: Boolean, attach: Boolean, date: String, folder: Boolean, category: String) {
        analytics.sendUserStartSearch(tab, unread, attach, date, folder, category)
    }

    override fun sendViewedMessagesCountAnalytic(event: String) {
        analytics.sendViewedMessagesCountAnalytic(event)
    }

    /**
     * isShown and messageCounterValue; the shown event below has the same pair.
     */
    override fun sendVkCounterClickedAnalytics(isShown: Boolean, messageCounterValue: Int) {
        analytics.sendVkCounterClickedAnalytics(isShown, messageCounterValue)
    }

    override fun sendVkCounterShownAnalytics(isShown: Boolean, messageCounterValue: Int) {
        analytics.sendVkCounterShownAnalytics(isShown, messageCounterValue)
    }

    /**
     * The planned event names its flag saveUrlInDB and the started event savedUrlInDB; both are
     * forwarded in the last slot.
     */
    override fun sendingOpenUrlWorkPlanned(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, saveUrlInDB: Boolean) {
        analyticsKt.sendingOpenUrlWorkPlanned(pushTokenHash, campaignId, account, timeStamp, saveUrlInDB)
    }

    override fun sendingOpenUrlWorkStarted(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, savedUrlInDB: Boolean) {
        analyticsKt.sendingOpenUrlWorkStarted(pushTokenHash, campaignId, account, timeStamp, savedUrlInDB)
    }

    override fun sentCalendarPushSnoozeButtonClick() {
        analyticsKt.sentCalendarPushSnoozeButtonClick()
    }

    override fun sentCalendarPushSnoozeButtonShown() {
        analyticsKt.sentCalendarPushSnoozeButtonShown()
    }

    override fun sentCalendarPushSnoozeError() {
        analyticsKt.sentCalendarPushSnoozeError()
    }

    override fun sentWithoutSmartReplyAction(beenViewed: Boolean, hasStageReply: Boolean, isDefault: Boolean) {
        analytics.sentWithoutSmartReplyAction(beenViewed, hasStageReply, isDefault)
    }

    override fun sentWithoutSmartReplyStageAction(beenViewed: Boolean, isDefault: Boolean) {
        analytics.sentWithoutSmartReplyStageAction(beenViewed, isDefault)
    }

    override fun setInternetRuFromDeeplink() {
        analytics.setInternetRuFromDeeplink()
    }

    override fun setUpConfigurationRepositoryTime(time: String) {
        analyticsKt.setUpConfigurationRepositoryTime(time)
    }

    override fun setUpHelpersRepositoryTime(time: String) {
        analyticsKt.setUpHelpersRepositoryTime(time)
    }

    override fun settingsAbout() {
        analytics.settingsAbout()
    }

    /**
     * Goes to analyticsKt; the FAQ action below does too, while other settings events go to
     * analytics.
     */
    override fun settingsAdsAction(newValue: String) {
        analyticsKt.settingsAdsAction(newValue)
    }

    override fun settingsBccAction(action: String?) {
        analytics.settingsBccAction(action)
    }

    override fun settingsFAQAction() {
        analyticsKt.settingsFAQAction()
    }

    override fun settingsFiltersError(errorClassName: String) {
        analytics.settingsFiltersError(errorClassName)
    }

    override fun settingsFiltersView() {
        analytics.settingsFiltersView()
    }

    override fun settingsFoldersError(errorClassName: String) {
        analytics.settingsFoldersError(errorClassName)
    }

    override fun settingsFoldersView() {
        analytics.settingsFoldersView()
    }

    override fun settingsHelpAction() {
        analytics.settingsHelpAction()
    }

    override fun settingsImapSentEvent(domain: String?, newValue: String?) {
        analytics.settingsImapSentEvent(domain, newValue)
    }

    override fun settingsItemWasChosen(item: String) {
        analytics.settingsItemWasChosen(item)
    }

    override fun settingsNameAvatarAction(action: String?) {
        analytics.settingsNameAvatarAction(action)
    }

    override fun settingsNameAvatarError(errorDescription: String?, domain: String?) {
        analytics.settingsNameAvatarError(errorDescription, domain)
    }

    override fun settingsNameAvatarView() {
        analytics.settingsNameAvatarView()
    }

    override fun settingsSignatureView() {
        analytics.settingsSignatureView()
    }

    /**
     * Three flags: archive, PIN enabled, fingerprint enabled.
     */
    override fun settingsView(archive: Boolean, isPinEnabled: Boolean, isFingerPrintEnabled: Boolean) {
        analytics.settingsView(archive, isPinEnabled, isFingerPrintEnabled)
    }

    override fun sharingProviderAction() {
        analytics.sharingProviderAction()
    }

    override fun showAddContactDialog() {
        analytics.showAddContactDialog()
    }

    override fun showAvatarSourceDialog() {
        analytics.showAvatarSourceDialog()
    }

    /**
     * The definitely-spam dialog events go to analyticsKt keyed by dialogTag.
     */
    override fun showDefinitelySpamCancelAction(dialogTag: String) {
        analyticsKt.showDefinitelySpamCancelAction(dialogTag)
    }

    override fun showDefinitelySpamClickOutsideAction(dialogTag: String) {
        analyticsKt.showDefinitelySpamClickOutsideAction(dialogTag)
    }

    override fun showDefinitelySpamOkAction(dialogTag: String) {
        analyticsKt.showDefinitelySpamOkAction(dialogTag)
    }

    override fun showDefinitelySpamShowEvent(dialogTag: String) {
        analyticsKt.showDefinitelySpamShowEvent(dialogTag)
    }

    override fun showImagesBtnPressed(preferenceState: String?) {
        analytics.showImagesBtnPressed(preferenceState)
    }

    override fun showImagesBtnVisible(preferenceState: String?) {
        analytics.showImagesBtnVisible(preferenceState)
    }

    override fun showUnknownError() {
        analytics.showUnknownError()
    }

    override fun signOutAction() {
        analytics.signOutAction()
    }

    /**
     * Calls signOutFromPopup on the backend.
     */
    override fun signOutActionFromPopup() {
        analytics.signOutFromPopup()
    }

    override fun smartReplyPushActionClickTypeEdit(hasStageSmartReply: Boolean, isDefault: Boolean) {
        analytics.smartReplyPushActionClickTypeEdit(hasStageSmartReply, isDefault)
    }

    override fun smartReplyPushClickStageTypeEdit(isDefault: Boolean) {
        analytics.smartReplyPushClickStageTypeEdit(isDefault)
    }

    override fun smartReplyPushClickTypeEdit(isDefault: Boolean) {
        analytics.smartReplyPushClickTypeEdit(isDefault)
    }

    /**
     * Smart reply sent events take a nullable from. The Stage variants drop hasStageReply, and the
     * WithEdit variants mirror both.
     */
    override fun smartReplySentAction(from: String?, hasStageReply: Boolean, isDefault: Boolean) {
        analytics.smartReplySentAction(from, hasStageReply, isDefault)
    }

    override fun smartReplySentStageAction(from: String?, isDefault: Boolean) {
        analytics.smartReplySentStageAction(from, isDefault)
    }

    override fun smartReplySentWithEditAction(from: String?, hasStageReply: Boolean, isDefault: Boolean) {
        analytics.smartReplySentWithEditAction(from, hasStageReply, isDefault)
    }

    override fun smartReplySentWithEditStageAction(from: String?, isDefault: Boolean) {
        analytics.smartReplySentWithEditStageAction(from, isDefault)
    }

    override fun smileInsertEvent() {
        analytics.smileInsertEvent()
    }

    override fun smsLibverifyAction() {
        analytics.smsLibverifyAction()
    }

    override fun socialLinksView(type: String?) {
        analytics.socialLinksView(type)
    }

    override fun startedVkAuth(screen: String) {
        analyticsKt.startedVkAuth(screen)
    }

    override fun stickerInsertEvent(from: String?, packName: String?) {
        analytics.stickerInsertEvent(from, packName)
    }

    override fun storageAccessNotShown() {
        analytics.storageAccessNotShown()
    }

    override fun storageAccessViewResolutionState(resolution: String?) {
        analytics.storageAccessViewResolutionState(resolution)
    }

    /**
     * Survey events go to on-prefixed analyticsKt names with a Long surveyId. The answer value is
     * a String here and an Int in the click.
     */
    override fun surveyAnswerSubmitted(surveyId: Long, questionType: String, questionId: Int, value: String) {
        analyticsKt.onSurveyAnswerSubmitted(surveyId, questionType, questionId, value)
    }

    override fun surveyClicked(surveyId: Long, questionType: String, questionId: Int, value: Int) {
        analyticsKt.onSurveyClicked(surveyId, questionType, questionId, value)
    }

    override fun surveyClosed(surveyId: Long) {
        analyticsKt.onSurveyClosed(surveyId)
    }

    override fun surveyPromoClicked(surveyId: Long) {
        analyticsKt.onSurveyPromoClicked(surveyId)
    }

    override fun surveyPromoShowed(surveyId: Long) {
        analyticsKt.onSurveyPromoShowed(surveyId)
    }

    override fun surveyShowed(surveyId: Long) {
        analyticsKt.onSurveyShowed(surveyId)
    }

    override fun surveyTextAnswerSubmitted(surveyId: Long, questionId: Int, value: String) {
        analyticsKt.onSurveyTextAnswerSubmitted(surveyId, questionId, value)
    }

    override fun threadEditLogAction(action: String, place: String) {
        analytics.threadEditLogAction(action, place)
    }

    override fun threadMessagesView(isLaunchFromPush: Boolean) {
        analytics.threadMessagesView(isLaunchFromPush)
    }

    override fun threadsCheckboxState(state: Boolean) {
        analytics.threadsCheckboxState(state)
    }

    /**
     * userDarkThemeSetting may be null.
     */
    override fun toggleMailDarkMode(enableMailDarkTheme: Boolean, userDarkThemeSetting: String?) {
        analytics.toggleMailDarkMode(enableMailDarkTheme, userDarkThemeSetting)
    }

    override fun trackInstalledAppsAnalytic(params: Map<String, String>) {
        analytics.trackInstalledAppsAnalytic(params)
    }

    override fun unsubscribeDeletePromoAction() {
        analytics.unsubscribeDeletePromoAction()
    }

    override fun unsubscribeDeletePromoResult(code: String) {
        analytics.unsubscribeDeletePromoResult(code)
    }

    override fun updateCredentialsAnalytics(domain: String) {
        analytics.updateCredentialsAnalytics(domain)
    }

    override fun userOptOutView() {
        analytics.userOptOutView()
    }

    override fun viewIsNull(view: String) {
        analyticsKt.viewIsNull(view)
    }

    override fun webViewCreatingError() {
        analytics.webViewCreatingError()
    }

    override fun webViewCreatingErrorToastShowed() {
        analytics.webViewCreatingErrorToastShowed()
    }

    override fun webViewInflateError() {
        analytics.webViewInflateError()
    }

    override fun webViewUpdateDialogCancelled() {
        analytics.webViewUpdateDialogCancelled()
    }

    override fun webViewUpdateDialogNegativeButtonClicked() {
        analytics.webViewUpdateDialogNegativeButtonClicked()
    }

    override fun webViewUpdateDialogNeutralButtonClicked() {
        analytics.webViewUpdateDialogNeutralButtonClicked()
    }

    override fun webViewUpdateDialogPositiveButtonClicked() {
        analytics.webViewUpdateDialogPositiveButtonClicked()
    }

    override fun webViewUpdateDialogShowed() {
        analytics.webViewUpdateDialogShowed()
    }

    override fun webviewInterfaceError(params: Map<String, String>) {
        analytics.webviewInterfaceError(params)
    }

    override fun webviewInterfaceLog(params: Map<String, String>) {
        analytics.webviewInterfaceLog(params)
    }

    override fun welcomeView() {
        analytics.welcomeView()
    }

    /**
     * Worker events go to analyticsKt with the worker name and useSupervisorJob; only the error
     * event adds a nullable error text.
     */
    override fun workerError(workerName: String, error: String?, useSupervisorJob: Boolean) {
        analyticsKt.workerError(workerName, error, useSupervisorJob)
    }

    override fun workerStarted(workerName: String, useSupervisorJob: Boolean) {
        analyticsKt.workerStarted(workerName, useSupervisorJob)
    }

    override fun workerSuccess(workerName: String, useSupervisorJob: Boolean) {
        analyticsKt.workerSuccess(workerName, useSupervisorJob)
    }
}
