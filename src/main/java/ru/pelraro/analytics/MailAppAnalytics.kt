/*
 * Declares a single interface through which the mail app reports user actions, screen views,
 * errors and measurements, with one method for each kind of event. The interface itself holds no
 * state and imposes no call order, so any caller may invoke any method at any time. The
 * implementation decides how each event is recorded. Parameters are mostly strings, booleans,
 * counts and identifiers that the caller has already worked out. A few shared domain types come
 * from other modules: the mail-list date info, ad info, new-mail parameters, inclusive settings
 * and an Android Bundle.
 */
package ru.pelraro.analytics

import android.os.Bundle
import androidx.annotation.RequiresApi
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.logic.folders.interactor.MailListDateInfo
import ru.pelraro.logic.share.NewMailParameters
import ru.pelraro.ui.utils.InclusiveSettings

/**
 * Implementers must override every abstract member; moneyTransferWebFormOpen is the one member
 * with a body, so it may be left out. Several methods declare default argument values. Kotlin does
 * not let overriding implementations redeclare those defaults, so the values written here are the
 * ones callers get whenever they call through this type. Some method names are overloaded and are
 * told apart only by argument count or types. Where positional meaning shifts between overloads,
 * named arguments keep call sites unambiguous.
 */
interface MailAppAnalytics {

    /**
     * Success needs a non-null email, but onErrorVkBind takes email as String?. A caller reporting
     * a failure may therefore pass null, while a caller reporting success must have the address in
     * hand.
     */
    fun onSuccessVkBind(email: String, from: String)

    /**
     * The settings-screen binding flow has one parameterless method per outcome: start, success,
     * plain fail, limit fail and time-out fail. No outcome code is passed. Adding a new outcome
     * therefore means adding a member here and implementing it in every class that implements this
     * interface.
     */
    fun onSuccessVkBindInSettings()

    fun onStartVkBindInSettings()

    fun onFailVkBindInSettings()

    fun onLimitFailVkBindInSettings()

    fun onTimeOutFailVkBindInSettings()

    /**
     * isPersonal is the only detail carried when the settings entry is shown. The follow-up start,
     * success and failure calls above take no arguments, so nothing links them to a specific
     * showing.
     */
    fun onShowVkBindInSettings(isPersonal: Boolean)

    /**
     * errorType is free text and from names the entry point. Both are required even when email is
     * null, so every error event still names its origin.
     */
    fun onErrorVkBind(email: String?, from: String, errorType: String)

    fun onVkClicked()

    fun onEsiaAuthSuccess()

    /**
     * The failure reason is a required non-null string. onEsiaAuthSuccess carries no detail at
     * all.
     */
    fun onEsiaAuthFailed(error: String)

    fun onClickEsiaButton(screen: String)

    fun onSuccessEsiaBind()

    fun onShowEsiaButton(screen: String)

    /**
     * isPersonalized arrives as a Boolean here, but the click, success and error calls that follow
     * take isPersonalButton as a String. Callers must turn the same notion into text for those
     * later events.
     */
    fun onVKIDBindPromoShown(type: String, isPersonalized: Boolean)

    fun onVKIDBindPromoClosed()

    fun onVKIDBindPromoButtonClick(isPersonalButton: String)

    fun onVKIDBindPromoSuccessBind(isPersonalButton: String)

    fun onVKIDBindPromoErrorBind(isPersonalButton: String)

    fun onDefaultVKIDAuthClicked()

    fun onForceVKIDAuthClicked()

    fun onSuccessForceVKIDAuth()

    fun onVkIdButtonShown(fromScreen: String)

    fun onVKIDAuthCancel(screen: String)

    fun onGetSocialAccountsRequestTimeOutFail()

    /**
     * When bindType is omitted, the default expression reads stringToken from the UNKNOWN constant
     * of CredentialsExchanger.SocialBindType, and it is read again on each call that leaves the
     * argument out. Callers that know the bind type should pass it so the event is not filed under
     * the unknown token.
     */
    fun onChoiceAction(action: String, bindType: String = CredentialsExchanger.SocialBindType.UNKNOWN.stringToken)

    fun onStartEmailAuthBySocial(bindType: String)

    fun onVkcLoginFromDefaultReg()

    fun onRegisterWithVKC()

    fun onChoiceOpened(bindType: String)

    fun onAfterVkRegOpened()

    /**
     * Unlike onChoiceAction, both action and bindType are required here, so no fallback token is
     * substituted for a missing bind type.
     */
    fun onBindEmailAction(action: String, bindType: String)

    fun onBindEmailOpened(bindType: String)

    fun onBindEmailRequestTimeOut()

    fun onForcedRegVkClick()

    /**
     * The in-mail promo view and the two action methods below all accept null. The caller does not
     * have to resolve a value before reporting.
     */
    fun inMailPromoView(res: String?)

    fun inMailPromoAction(action: String?)

    fun inMailPromoMenuOpenAction(action: String?)

    /**
     * status is an Int while error is text, so the caller passes the numeric status separately
     * rather than folding it into the message.
     */
    fun onLoadSmartReplyError(error: String, status: Int)

    /**
     * Most fast-reply events carry the same two flags, stage and isDefault, and come in pairs: one
     * for the message list and one suffixed InThread for the thread view. A change to the
     * arguments of one member of a pair usually belongs in its twin too, or the two screens report
     * different shapes.
     */
    fun onFastReplyItemClicked(stage: Boolean, isDefault: Boolean)

    fun onFastReplyItemClickedSend(stage: Boolean, isDefault: Boolean)

    fun onFastReplyItemClickedEdit(stage: Boolean, isDefault: Boolean)

    /**
     * Send-click events, in the list and in threads, add a third flag, hasUsedSmartReply, after
     * the common pair. The flag order is stage, isDefault, hasUsedSmartReply, and all three are
     * Booleans, so swapped positional arguments would compile without complaint.
     */
    fun onFastReplySendClicked(stage: Boolean, isDefault: Boolean, hasUsedSmartReply: Boolean)

    fun onFastReplyCloseEdit(stage: Boolean, isDefault: Boolean)

    fun onFastReplyOpenFullScreenEdit(stage: Boolean, isDefault: Boolean)

    fun onFastReplyCleanInput(stage: Boolean, isDefault: Boolean)

    /**
     * The visible-reply count comes first here, before the two flags. This differs from the click
     * events, which start directly with stage.
     */
    fun onFastReplyShown(repliesVisible: Int, stage: Boolean, isDefault: Boolean)

    fun onFastReplyToggleToEdit(stage: Boolean, isDefault: Boolean)

    fun onFastReplyToggleToCarousel(stage: Boolean, isDefault: Boolean)

    fun onFastReplyItemClickedInThread(stage: Boolean, isDefault: Boolean)

    fun onFastReplyItemClickedSendInThread(stage: Boolean, isDefault: Boolean)

    fun onFastReplyItemClickedEditInThread(stage: Boolean, isDefault: Boolean)

    fun onFastReplySendClickedInThread(stage: Boolean, isDefault: Boolean, hasUsedSmartReply: Boolean)

    fun onFastReplyCloseEditInThread(stage: Boolean, isDefault: Boolean)

    fun onFastReplyOpenFullScreenEditInThread(stage: Boolean, isDefault: Boolean)

    fun onFastReplyCleanInputInThread(stage: Boolean, isDefault: Boolean)

    fun onFastReplyShownInThread(repliesVisible: Int, stage: Boolean, isDefault: Boolean)

    fun onFastReplyToggleToEditInThread(stage: Boolean, isDefault: Boolean)

    fun onFastReplyToggleToCarouselInThread(stage: Boolean, isDefault: Boolean)

    /**
     * This fast-reply event takes only a brand name and neither of the stage or isDefault flags.
     */
    fun onDeepFastReplyClicked(brandName: String)

    fun onLoadEmptySmartReply()

    /**
     * Scroll detection is reported for the list and for threads with the same flag pair as the
     * click events.
     */
    fun onFastReplyScrollDetected(stage: Boolean, isDefault: Boolean)

    fun onFastReplyScrollDetectedInThread(stage: Boolean, isDefault: Boolean)

    /**
     * Each bulk action on selected items (move, archive, move to bin, delete, mark spam, mark not
     * spam, mark and unselect) has three variants: MessageList, ThreadList and SearchResults. Only
     * the MessageList variant carries meta-thread folder, date info, both priority counts and the
     * folder id. The other two send just the count, the evaluate string and any action-specific
     * field.
     */
    fun moveSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String, fromFolder: String,
                                     dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)

    /**
     * The thread-list and search-result variants keep fromFolder after evaluate, as the
     * message-list variant does, but they drop the date, priority and folder-id fields.
     */
    fun moveSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String, fromFolder: String)

    fun moveSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String, fromFolder: String)

    fun archiveSelectedMailsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String,
                                        dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)

    fun archiveSelectedMailsThreadList(selectedItemsCount: Int, evaluate: String)

    fun archiveSelectedMailsSearchResults(selectedItemsCount: Int, evaluate: String)

    /**
     * trashType sits after evaluate and before dateData in the message-list variant. In the thread
     * and search variants it is the last parameter. Keep this in mind when moving arguments
     * between the variants.
     */
    fun moveToBinSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String, trashType: String,
                                          dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)

    fun moveToBinSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String, trashType: String)

    fun moveToBinSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String, trashType: String)

    fun deleteSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String, dateData: MailListDateInfo,
                                       priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)

    fun deleteSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String)

    fun deleteSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String)

    fun markSpamSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String, dateData: MailListDateInfo,
                                         priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)

    fun markSpamSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String)

    fun markSpamSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String)

    fun markNoSpamSelectedItemsMessageList(selectedItemsCount: Int, metaThreadFolder: String, evaluate: String,
                                           dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)

    fun markNoSpamSelectedItemsThreadList(selectedItemsCount: Int, evaluate: String)

    fun markNoSpamSelectedItemsSearchResults(selectedItemsCount: Int, evaluate: String)

    /**
     * The mark-and-unselect family puts the logger name before the count. Every other bulk action
     * starts with the selected-item count, so the Int is not in the first position here.
     */
    fun markMailsAndUnselectMessageList(metaThreadFolder: String, nameForLogger: String, count: Int,
                                        dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)

    fun markMailsAndUnselectThreadList(nameForLogger: String, count: Int)

    fun markMailsAndUnselectSearchResults(nameForLogger: String, count: Int)

    fun folderPassRequiredError()

    fun loginRequiredError()

    /**
     * viewCase is nullable here and isCloudInstalled is a plain Boolean. sendOpenAppCloudAnalytic
     * reverses this: there viewCase is required and the install flag is nullable.
     */
    fun cloudFixButton(viewCase: String?, isCloudInstalled: Boolean)

    /**
     * Sizes and keys are passed as strings, while fragmentsSize is an Int count. The caller
     * formats the byte sizes before calling. sendFragmentAnalytic takes the same size and key
     * strings plus the owning activity name.
     */
    fun sendActivityAnalytic(name: String, size: String, maxKey: String, maxSize: String,
                             fragmentsSize: Int, maxFragment: String, maxFragmentSize: String)

    fun sendFragmentAnalytic(name: String, activityName: String, size: String, maxKey: String, maxSize: String)

    fun sendSettingsNotificationsAnalyticEvent(isSystemNotificationSettings: String?)

    /**
     * The one-argument overload reports only a type. The five-argument overload below carries the
     * smart-reply flags, push type and category. Overload resolution picks one by argument count.
     */
    fun sendPushAnalytics(type: String)

    /**
     * hasSmartReplies is a String while the two smart-reply flags after it are Booleans. This same
     * five-parameter shape appears again in sendNotificationSwipedInfo.
     */
    fun sendPushAnalytics(hasSmartReplies: String, hasStageSmartReplies: Boolean, isDefaultSmartReplies: Boolean, pushType: String, category: String)

    fun sendSmartReplyPushAnalytics(stage: String, isDefaultReplies: Boolean)

    fun contactsView()

    /**
     * Both the expected and the actual amounts are sent, so the implementation can compare them.
     * The interface does not compute any difference itself.
     */
    fun onPopularContactsShowed(expectedAmount: Int, actualAmount: Int)

    fun accessErrorProfileNull()

    fun createEventFromEmailCheckboxError()

    fun createEventFromEmailCheckboxStateChange(state: Boolean)

    /**
     * This method takes nine positional parameters, most of them Strings. Only from and email
     * accept null. isRestore and moreThanOne are strings even though their names read like flags,
     * so named arguments guard against silently swapping adjacent strings.
     */
    fun authDoneAction(isExistingAccountLogin: Boolean, restoreType: String, isRestore: String, moreThanOne: String, from: String?, domain: String, authType: String, bindType: String, email: String?)

    fun onChangePasswordSuccess()
    fun onClickMail(position: Int, page: Int)
    /**
     * onShowMail adds the search query to the position and page that onClickMail takes.
     */
    fun onShowMail(position: Int, page: Int, query: String)
    /**
     * The close and pay events for the mail list take account first and then message id, skin,
     * merchant and status. onMailListFinesPayButtonClicked takes the same values with account
     * moved to the end.
     */
    fun onMailsListCloseButtonClicked(account: String, messageId: String, skin: String, merchant: String, status: String)
    fun onMailsListPayButtonClicked(account: String, messageId: String, skin: String, merchant: String, status: String)
    fun onChildNoParentStateShow()
    fun onAddDocumentsLoading()
    fun onOpenSettingsView()
    fun onTodoStarted()
    fun onShowOrderDetails(isOnlyShop: Boolean)
    fun onMailOriginalButtonClicked(letterId: String, account: String)
    fun onMailTranslateButtonClicked(letterId: String, account: String)

    /**
     * Four parameters: three strings followed by the list date info. No folder id or priority data
     * is included, unlike the bulk message-list actions.
     */
    fun onMailHeaderViewHolderClick(mailItemClickName: String,
                                    currentFolderStatisticName: String,
                                    evaluate: String,
                                    dateData: MailListDateInfo)

    fun onChangePasswordCancel()

    fun onClickAboutChildReg()
    fun onSignupPrepareError()

    @RequiresApi
    fun onInactivePortalNotificationPreferenceClicked(appId: String)
    /**
     * The portal notification-preference events are keyed by appId alone. The shown event also
     * reports whether the preference is active.
     */
    fun onPortalNotificationPreferenceClicked(appId: String)
    fun onPortalNotificationPreferenceDisabled(appId: String)
    fun onPortalNotificationPreferenceEnabled(appId: String)
    fun onPortalNotificationPreferenceShown(appId: String, isActive: Boolean)
    fun onPostExecuteMailListRequest()
    fun onSetChildBoxPasswordSuccess()
    fun onSetChildboxPasswordCancel()
    /**
     * The parent-email choice reports whether this is the first opening, the chosen address and
     * how many accounts exist.
     */
    fun onChooseParentEmail(isFirstOpen: Boolean, parentEmail: String, accountsCount: Int)
    fun onClickChildTooltipCreate()
    fun onClickParentChoiceBind()
    fun onClickParentChoiceBindAnother()
    fun onClickLoginChildTab()
    fun onClickBindAnotherChildTab()
    fun onClickDisableChildModePlate(reason: String)
    fun onClickBack(from: String)
    fun onClickSearchInput(from: String)
    fun onChildRegStateShow(isFirstShown: Boolean)
    fun onPopupFeatureIsComingShown()
    fun onPopupFeatureIsComingDismissed()
    fun onAppearanceClicked()
    fun onInformationClicked()
    fun onPersonalDataClicked()
    fun onLoginAndSecurityClicked()
    fun onMailboxSettingsClicked()
    fun onShowDisableChildModePlate(reason: String)

    /**
     * Failure is reported with the same isExistingAccountLogin, domain and authType that
     * authDoneAction uses, plus a failType string. No email or bind type is included.
     */
    fun authFailedAction(
            isExistingAccountLogin: Boolean,
            domain: String,
            authType: String,
            failType: String,
    )

    fun onAuthFailedOnParentChoice(action: String)

    fun logCodeExchangeResult(result: String)

    fun onNullWidgetIntentTemplate()

    fun onNullWidgetClickIntent()

    /**
     * The status is an Int, so callers pass the raw numeric code rather than a formatted string.
     */
    fun logNonRedirectStatus(status: Int)

    /**
     * transport may be null. type and domain are required.
     */
    fun onAuthCommandCompletedError(type: String, domain: String, transport: String?)

    /**
     * The label events share folderId and messageId. onChangeLabelClick adds the new status flag.
     */
    fun onChangeLabelClick(folderId: Long, messageId: String, changeStatus: Boolean)
    fun onAddLabelClick(folderId: Long, messageId: String)
    /**
     * onLabelAdded requires from. onLabelRemoved below gives from a default of "message", so
     * removal calls made from the message screen may omit it.
     */
    fun onLabelAdded(folderId: Long, label: String, messageId: String, from: String)

    fun onLabelRemoved(
        folderId: Long,
        label: String,
        messageId: String,
        from: String = "message"
    )

    /**
     * The snackbar, cancel and delete-all events take labels as a single String. When several
     * labels are involved, the caller must join them into that one value.
     */
    fun onLabelRemovedSnackbarShown(folderId: Long, labels: String, messageId: String)
    fun onLabelRemovedCancel(folderId: Long, labels: String, messageId: String)
    fun onDeleteAllLabelsClick(folderId: Long, labels: String, messageId: String, from: String)

    /**
     * Scheduled-send events accept a null tab name. The OK and success events pass the delay as a
     * nullable String rather than a number, so the caller decides its textual form.
     */
    fun scheduleSendAction(tabName: String?)
    fun scheduleSendActionOk(delay: String?, tabName: String?)
    fun scheduleSendActionCancel(tabName: String?)
    fun scheduleSendSuccess(delay: String?)
    fun scheduleSendError()

    fun sharingProviderAction()

    // In App Review
    fun onInAppReview(status: String)

    /**
     * Two strings are passed, current and first, and the implementation receives both to compare.
     */
    fun partnerBuildEvent(current: String, first: String)

    // Calendar
    fun onCalendarAppLoaded()
    fun onCalendarStarted()
    fun onCalendarLoadFailed()
    fun onCalendarWebError()
    fun onCalendarRetryLoadDataClick(type: String)
    fun onCalendarCreateEventClick(type: String)
    fun onCalendarJoinCallClick(type: String)
    /**
     * The event index and the list size are sent together, so the position can be read against the
     * total number of events shown.
     */
    fun onCalendarOpenEvent(type: String, index: Int, size: Int)
    fun onCalendarSignInClick(type: String)
    fun onCalendarMoreInvitationsClick(type: String)
    fun onCalendarMoreEventsClick(type: String)
    /**
     * The invitation answer is passed as text next to the widget or screen type.
     */
    fun onCalendarAnswerInvite(type: String, answer: String)
    fun onCalendarCreateNewEvent(from: String)
    fun onCalendarFailedCreateNewEvent(from: String)

    // Calendar widget
    fun onCalendarWidgetPromoShown(type: String)
    fun onCalendarWidgetPromoClicked(type: String)
    fun onCalendarWidgetInstalled(type: String)
    fun onCalendarWidgetUninstalled(type: String)
    fun onCalendarWidgetClick(type: String)
    /**
     * Widget errors carry a numeric code. The set-up error event carries nothing.
     */
    fun onCalendarWidgetError(type: String, code: Int)
    fun onCalendarWidgetSetUpError()
    fun onCalendarWidgetSettingsOpen()

    fun settingsFoldersView()

    fun settingsFoldersError(errorClassName: String)
    fun authNavigationBackAction(step: String, type: String)
    fun multiSelectTutorialAction(actionName: String)
    /**
     * Every multi-account promo event takes the same isEmailPromo flag, so each interaction can be
     * split by promo variant.
     */
    fun onMultiAccPromoShown(isEmailPromo: Boolean)
    fun onMultiAccPromoCircleClicked(isEmailPromo: Boolean)
    fun onMultiAccPromoBackgroundClicked(isEmailPromo: Boolean)
    fun onMultiAccPromoTryClicked(isEmailPromo: Boolean)
    fun onMultiAccPromoDismissed(isEmailPromo: Boolean)
    fun settingsFiltersView()
    fun settingsFiltersError(errorClassName: String)
    fun requestMakeCall()
    /**
     * Saving and editing a filter report the same two flags in the same order, markAsRead and then
     * applyToInbox.
     */
    fun saveFilter(markAsRead: Boolean, applyToInbox: Boolean)
    fun editUpdateFilter(markAsRead: Boolean, applyToInbox: Boolean)
    fun onFolderAdded()
    fun onFolderRenamed()
    fun onFolderDeleted()
    fun onFilterDeleted()
    fun onFolderClick(folderName: String)
    fun onPortalEnableButtonInSettingsShown()
    fun onPortalEnableButtonInSettingsClicked(activated: Boolean)
    fun onPortalModePromoDialogShown()
    fun onPortalModeActivated()
    fun onPortalModeLeft()
    fun onPortalOptionInAccountsMenuClicked(withPromoDialog: Boolean)
    fun onPortalChooseAppsInSettingsShown()
    /**
     * The portal push events share appId, a non-null deep-link parameter map, and nullable
     * campaign and email. The shown, clicked and dismissed events also take a nullable path.
     */
    fun onPortalPushShown(appId: String, path: String?, paramsFromDeepLink: Map<String, String>, campaign: String?, email: String?)
    fun onPortalPushClicked(appId: String, path: String?, paramsFromDeepLink: Map<String, String>, campaign: String?, email: String?)
    fun onPortalPushDismissed(appId: String, path: String?, paramsFromDeepLink: Map<String, String>, campaign: String?, email: String?)
    /**
     * The denied event has no path parameter, so its arguments run straight from appId to the
     * parameter map.
     */
    fun onPortalPushShowingDenied(appId: String, paramsFromDeepLink: Map<String, String>, campaign: String?, email: String?)

    /**
     * A button click adds the button title and path, both required, in front of the same map,
     * campaign and email used by the other portal push events.
     */
    fun onPortalPushButtonClicked(
            appId: String,
            buttonTitle: String,
            buttonPath: String,
            paramsFromDeepLink: Map<String, String>,
            campaign: String?,
            email: String?,
    )

    fun onPortalUrlHandled(url: String)
    fun onSetUpNetworkAnalyticsIntentCreation()
    fun onAlarmPendingIntentCreation()
    fun onNewVKPNSPushToken()
    /**
     * Every parameter is nullable, including the extra event map. Callers can report a command
     * even when some of its details are missing.
     */
    fun networkCommandAnalytics(eventName: String?, requestName: String?, time: String?, networkClass: String?, deviceAge: String?, events: Map<String, String>?)
    /**
     * This summary form takes the evaluation time as a bucket string.
     * networkRequestDetailedAnalytic below takes the same fields with the time as raw milliseconds
     * in an Int. The HTTP status is an Int in both.
     */
    fun networkRequestAnalytic(
            portalAppId: String,
            host: String,
            path: String,
            requestContentType: String,
            responseContentType: String,
            evaluationTimeBucket: String,
            requestSizeBucket: String,
            responseSizeBucket: String,
            httpStatusCode: Int
    )

    fun networkRequestDetailedAnalytic(portalAppId: String,
                                       host: String,
                                       path: String,
                                       requestContentType: String,
                                       responseContentType: String,
                                       evaluationTimeInMillis: Int,
                                       requestSizeBucket: String,
                                       responseSizeBucket: String,
                                       httpStatusCode: Int)

    fun onPushRegisteredCheckComplete(result: String)
    /**
     * Meta-thread events are keyed by folder id as a Long. The settings-status event is the
     * exception and uses name and state strings.
     */
    fun onMetaThreadEnabled(folderId: Long)
    fun onMetaThreadDisabled(folderId: Long)
    fun onMetaThreadOpened(folderId: Long)
    fun onMetaThreadCollapsed(folderId: Long)
    fun onMetaThreadFolderShown()
    fun onMetaThreadFolderSelected(folderId: Long)
    fun onMetaThreadShown(folderId: Long)
    fun onMetaThreadSettingStatus(name: String, state: String)
    /**
     * Promote-dialog events identify the dialog only by featureName, so shown, click, cancel and
     * gone events for one dialog pair up through that string.
     */
    fun onPromoteDialogClickOnTarget(featureName: String)
    fun onPromoteDialogClickOutsideCircle(featureName: String)
    fun onPromoteDialogCancelled(featureName: String)
    fun onPromoteDialogGone(featureName: String)
    fun onPromoteDialogShown(featureName: String)
    fun onMetaThreadsPromoShown()
    fun onMetaThreadsPromoSwipedOut()
    fun onMetaThreadsPromoCloseIconClicked()
    fun onMetaThreadsPromoThanksClicked()
    fun onMetaThreadsPromoSettingsOpened()

    fun onMetaThreadToMyselfEnabledFromPromoPlate()

    /**
     * The current folder name may be null. The banner count is an Int next to the advertising
     * flag.
     */
    fun onFoldersBecomeVisible(advertisingEnabled: Boolean, currentFolderName: String?, bannersCount: Int)
    /**
     * Marked deprecated with no replacement hint. Callers still compile, with a warning.
     */
    @Deprecated("")
    fun onToMyselfOptionStateChanged(action: String?)
    fun onShowPhonePermissionRequestView()
    fun onPhonePermissionRequest(action: String)
    fun onPhonePermissionResult(action: String)
    fun onOpenMarusiaClicked(nextStage: String)
    fun onMarusiaPromoDismissed()
    fun onMarusiaPromoConfirmClicked()
    fun onMarusiaPromoShown()

    /**
     * The payments scanner and the voice assistant both report the next stage as text. Their
     * cancellation events each carry a reason string.
     */
    fun onOpenPaymentsScannerClicked(nextStage: String)
    fun onMarusiaInstalled()
    fun onMarusiaReadMailBubbleClicked()

    fun onMarusiaReadMailBubbleShown()

    fun onMarusiaInstallingCancelled(reason: String)

    fun onPaymentsScannerInstallationCancelled(reason: String)

    fun processError(value: String)
    /**
     * The crash counter is passed in by the caller. The interface keeps no count of its own.
     */
    fun onPendingIntentCrash(counter: Int)

    // Background permission
    fun onBackgroundPermissionInternalApiUrlHandled()

    fun onBackgroundPermissionPromoShown()

    fun onBackgroundPermissionPromoContinueClicked()

    fun onBackgroundPermissionPromoActivityNotFoundError()
    /**
     * Push-host events identify the host by package string and version code Int. The
     * push-transport region below repeats the same pair.
     */
    fun onVkpnsNotCriticalErrorDetected(host: String, hostVersionCode: Int)
    fun updateCredentialsAnalytics(domain: String)
    fun onThemeSelected(theme: String)

    /**
     * The caller supplies the current time in milliseconds, so the recorded time is the caller's
     * reading of the clock, not one taken inside the implementation.
     */
    fun logSwitchToImap(currentTimeMillis: Long, isLogin: Boolean)
//region Push hosts
    fun onStartCollectingPushTransportsAnalytics(host: String, hostVersionCode: Int)
    fun onStopCollectingPushTransportsAnalytics(host: String, hostVersionCode: Int, reason: String)
    /**
     * The two receipt events take the same five arguments. The first is meant for pushes received
     * while transports are stable, and the second for all other receipts.
     */
    fun onPushMessageReceivedWithStableTransports(transport: String, pushEventId: String, pushId: String, host: String, hostVersionCode: Int)
    fun onPushMessageReceived(transport: String, pushEventId: String, pushId: String, host: String, hostVersionCode: Int)
    fun onVkpnsHostSdkEvent(eventName: String, params: Map<String, String>)
    /**
     * FCM and HMS second-transport receipts take identical parameters: a latency in milliseconds
     * as a Long, the push id, the host and version, and whether the host holds background
     * permission.
     */
    fun onSecondTransportFCMPushReceived(latencyMs: Long, pushId: String, host: String, hostVersionCode: Int, hostBackgroundPermission: Boolean)
    fun onSecondTransportHMSPushReceived(latencyMs: Long, pushId: String, host: String, hostVersionCode: Int, hostBackgroundPermission: Boolean)
//endregion
    fun sendUserAppReport()
    /**
     * The message-shown event takes fifteen parameters mixing Booleans, Strings, a Long folder id,
     * the date info and the priority and read flags. currentMailIdOrEmpty is non-null, so callers
     * without a mail id must still pass a string. Named arguments are advisable at call sites.
     */
    fun onMessageShowed(isLaunchFromPush: Boolean,
                        isCurrentHeaderRead: Boolean, trustedUrlName: String, currentMailIdOrEmpty: String,
                        currentAccount: String, mailFolderCategory: String, mailCategory: String,
                        currentMessageCategory: String, isAMP: Boolean, folderId: Long, labels: String,
                        dateData: MailListDateInfo, hasAttachments: Boolean, isPriorityLetter: Boolean,
                        isReadedLetter: Boolean)
    fun onShowAttach(messageId: String, account: String?)

    fun openSettingsAction(isHighlighted: Boolean)

    /**
     * The app-update events share ruleName and a Long dialog-show counter, so each step can be
     * tied to the update rule and to how many times the dialog has appeared.
     * sendAnalyticAppUpdateSuccess is the exception and takes no arguments.
     */
    fun sendAnalyticAppUpdateDialogShown(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticOnClickAppUpdateButton(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticOnNewVersionDownloaded(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticOnNotNowAppUpdate(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticOnCancelAppUpdate(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticOnInstallationAppSuccess(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticOnInstallationAppFailure(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticAppUpdateSuccess()
    fun sendAnalyticStartReinstallApp(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticClickReinstallApp(ruleName: String, showUpdateDialogCounter: Long)
    fun sendAnalyticBackgroundReinstallApp(ruleName: String, showUpdateDialogCounter: Long)

    fun sendAnalyticOnClickByImage()

    fun sendLibVerifyAnalytic()
    /**
     * The restore events share restoreType, isRestore and moreThanOne as strings, in that order.
     * The shown event adds the time passed, and the scheduled event adds the time until it shows.
     */
    fun sendSubscriptAnalytic(login: String, userHaveDefaultSubscript: Boolean)
    fun sendAnalyticRestoreShown(timePassed: String, restoreType: String, isRestore: String, moreThanOne: String)
    fun sendAnalyticRestoreDeclined(restoreType: String, isRestore: String, moreThanOne: String)
    fun sendRestoreScheduledAnalytic(timeTillShow: String, restoreType: String, isRestore: String, moreThanOne: String)
    fun sendRestoreAuthFlowAnalytic(restoreType: String, isRestore: String, moreThanOne: String)
    /**
     * The shrunk missed-starts count is an Int and the worker state is text.
     */
    fun sendShrinkMissedStarts(missedStartsShrink: Int, workerState: String)
    fun sendAnalyticPushTokenEvent(status: String)
    fun sendAnalyticTokenAbsentEvent(type: String)
    /**
     * Select-all, cancel and the action click all report the current selection count. The action
     * click also names the action.
     */
    fun onSelectActionClick(count: Int, action: String)
    fun onSelectActionAll(count: Int)
    fun onSelectActionCancel(count: Int)
    fun prefetchBodySmartReplyEvent(smartReply: Boolean)
    /**
     * The retry counter is passed as a String in both the request and the result events.
     */
    fun sendPrefetchSmartReplyAnalyticsResult(retryCounter: String, status: String)
    fun sendPrefetchSmartReplyAnalyticsRequest(retryCounter: String)
    /**
     * Most parameters here are nullable, but hasStageSmartReplies and isDefault are plain Booleans
     * and must always be supplied.
     */
    fun pushAction(action: String?, hasSmartReplies: String?, hasStageSmartReplies: Boolean, pushType: String?, category: String?, isDefault: Boolean)
    fun editMessageActionAddAttach(count: Int)
    fun getAttachesCountAnalytics(result: String)
    fun smartReplyPushAction(hasStageSmartReplies: Boolean, isDefault: Boolean)
    fun replyWithoutSmartReply(hasStageSmartReply: Boolean, beenViewed: Boolean, isDefault: Boolean)
    fun signOutAction()

    fun sendVkCounterShownAnalytics(isShown: Boolean, messageCounterValue: Int)
    fun sendVkCounterClickedAnalytics(isShown: Boolean, messageCounterValue: Int)

    /**
     * Both the Bundle and the new-mail parameters may be null. isOnSaveInstance tells whether the
     * bundle comes from saving state.
     */
    fun newMailBundleAnalyze(args: Bundle?, isOnSaveInstance: Boolean, newMailParams: NewMailParameters?)
    /**
     * Worker lifecycle events default useSupervisorJob to false. Callers that run under a
     * supervisor job must pass true explicitly on start, success and error, or those events are
     * filed as non-supervisor.
     */
    fun workerStarted(workerName: String, useSupervisorJob: Boolean = false)
    fun workerSuccess(workerName: String, useSupervisorJob: Boolean = false)
    fun workerError(workerName: String, error: String?, useSupervisorJob: Boolean = false)

    /**
     * The started and planned events take the same values, but the last parameter is named
     * savedUrlInDB in one and saveUrlInDB in the other. Named-argument calls must use each
     * spelling.
     */
    fun sendingOpenUrlWorkStarted(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, savedUrlInDB: Boolean)
    fun sendingOpenUrlWorkPlanned(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, saveUrlInDB: Boolean)

    fun threadsCheckboxState(state: Boolean)
    fun onAccountDrawerOpened()
    fun onAccountDrawerExpanded()
    fun onAccountDrawerAvatarClick(accountState: String)
    /**
     * Profile-share events accept a null package name. profileShareOk also reports the number of
     * profiles shared.
     */
    fun profileShareErrorInternal(packageName: String?, message: String?)
    fun profileShareErrorUnknownPackage(packageName: String?)
    fun profileShareErrorInvalidCertificate(packageName: String?)
    fun profileShareOk(callerPackageName: String?, size: Int)
    fun profileShareNoProfiles(packageName: String?)

    fun loginMyComView()
    fun loginMyComErrorInvalidCode()
    fun qrWebLoginRequestError(error: String)
    fun qrWebLoginExpiredTokenError()

    fun mailAppWidgetSetCounterError(counter: Int)

    fun pulseFeedOnEmptyStateCheckbox(state: String)
    /**
     * The one-argument overload reports only the result. The two-argument form also names the
     * class that failed.
     */
    fun reportShrinkFail(result: String)
    fun reportShrinkFail(result: String, classFailed: String)
    fun reportShrinkSuccess()
    fun reportShrinkStart()
    fun reportShrinkRestart()
    fun reportShrinkRescheduled()

    fun sendMoveToBinAnalytics(trashType: String)

    fun messageOptionMenuView()
    fun editModeToggleSelection(selectAllMode: Boolean)
    fun enableEditModeWithMessageListAnalytic(metaThreadFolder: String)

    fun regShareSmsChooserShown()
    fun regShareEmailChooserShown()

    fun notificationFilterStateChanged(isMuted: Boolean)
    /**
     * The Stage variant takes only isDefault, because the stage is implied by its name. The plain
     * variant takes stage explicitly. The same split appears for smart-reply clicks and shown
     * views.
     */
    fun messageViewMessageWithSmartReplyOpenedStage(isDefault: Boolean)
    fun messageViewMessageWithSmartReplyOpened(stage: Boolean, isDefault: Boolean)
    fun messageViewRead(duration: String?)

    fun sendPushPayActionClickedAnalytics(skin: String)
    fun sendPushWithPayActionAnalytics(skin: String)
    /**
     * Every argument of the payment-plate event may be null.
     */
    fun sendPaymentPlateAnalytics(account: String?, skin: String?, merchant: String?, messageId: String?, status: String?)
    fun messageViewScrollEvent()

    fun portalWidgetRemoved()
    fun portalWidgetNewEmailClicked()
    fun portalWidgetRetryButtonClicked()
    fun portalWidgetOpenSearch()
    fun portalWidgetNetworkRequestError()
    fun portalWidgetNetworkRequestSuccess()
    fun portalWidgetSignInClicked()
    /**
     * The widget update reports installed and updated counts. The account click reports the unread
     * count, the account position and the total number of accounts.
     */
    fun portalWidgetUpdate(installedCount: Int, updatedCount: Int)
    fun portalWidgetAccountClicked(unreadCount: Int, accountPosition: Int, accountsCount: Int)
    fun portalWidgetOpenWeather()
    fun portalWidgetOpenCurrencies()
    fun portalWidgetMailToMyselfClicked()

    fun sendThreadsUpdateAnalytics()
    fun sendThreadsGetMoreAnalytics()
    /**
     * The retry count is an Int alongside the tag, the notification text and the error message.
     */
    fun sendNotifyOnPushFailedAnalytics(tag: String, notification: String, errorMessage: String, retryCount: Int)
    /**
     * The search-result event takes folderId as a nullable String, while most other events use a
     * Long folder id. Callers must convert.
     */
    fun sendMailboxSearchResultAnalytics(result: Boolean, tab: String, unread: Boolean, attach: Boolean, date: String, folder: Boolean, folderId: String?, category: String)
    fun sendUserStartSearch(tab: String, unread: Boolean, attach: Boolean, date: String, folder: Boolean, category: String)

    /**
     * Compression reports quality as text, the attachment name and an elapsed time as a Long.
     */
    fun compressImageState(quality: String, attachName: String, time: Long)
    fun setInternetRuFromDeeplink()
    fun setUpConfigurationRepositoryTime(time: String)
    fun setUpHelpersRepositoryTime(time: String)

    fun sendAttachesCount(params: Map<String, String>)
    /**
     * Message-level events carry the list date info, a priority flag and the folder id.
     * messageInThreadAction is the exception: it has no priority flag.
     */
    fun messageInThreadAction(messageId: String, action: String, account: String, dateData: MailListDateInfo, folderId: Long)
    /**
     * messageLeave accepts a null account and message id but requires the time as a Long, the date
     * info and the folder id.
     */
    fun messageLeave(
            account: String?,
            messageId: String?,
            time: Long,
            dateData: MailListDateInfo,
            isPriorityLetter: Boolean,
            folderId: Long,
    )

    fun messagePageChange(
            pageChangeMethod: String,
            messageId: String,
            account: String,
            dateData: MailListDateInfo,
            isPriorityLetter: Boolean,
            folderId: Long
    )

    /**
     * The shorter overload takes a non-null account and no thread or message id. The
     * seven-parameter overload adds thread and a nullable message id, and its account is nullable
     * too. Resolution is by argument count.
     */
    fun messageAction(
            action: String,
            account: String,
            dateData: MailListDateInfo,
            isPriorityLetter: Boolean,
            folderId: Long
    )

    fun messageAction(
            action: String,
            thread: Boolean,
            messageId: String?,
            account: String?,
            dateData: MailListDateInfo,
            isPriorityLetter: Boolean,
            folderId: Long
    )

    fun messageViewEvent(hasHtmlThumbnail: Boolean)

    /**
     * The parameter map itself may be null.
     */
    fun messageSendEnqueue(params: Map<String, String>?)

    fun messageUndoAction(action: String)
    fun searchEvent(event: String?, type: String?)
    fun sendMessageDraftSaved()

    /**
     * QR web-login events pass the flow step as text. The feature-disabled, no-accounts and
     * expired-token events take no step.
     */
    fun qrWebLoginSuccess(step: String)

    fun qrWebLoginFeatureDisabled()

    fun qrWebLoginNoAccountsPopupShown()

    fun qrWebLoginNoAccountsPopupLearnMoreClicked()

    fun qrWebLoginConfirmShown(step: String)

    fun qrWebLoginConfirmOk(step: String)

    fun qrWebLoginConfirmCancel(step: String)

    fun qrWebLoginConfirmClosed(step: String)

    fun qrWebLoginChooseAccountShown(step: String)

    fun qrWebLoginChooseAccountSelected(step: String)

    fun qrWebLoginChooseAccountClosed(step: String)


    /**
     * The thread quick actions (archive, delete, spam, no-spam, mark, move, move to bin) share the
     * threads flag, the meta-thread folder, the date info, the priority flag and the folder id.
     * Mark adds the logger name and move-to-bin adds the trash type.
     */
    fun quickActionArchive(threadsEnabled: Boolean, metaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long)
    fun editMessageShareExtension()
    /**
     * Unlike the thread quick actions, this takes a nullable priority flag and nullable folder
     * strings, and it has no folder id.
     */
    fun messageListQuickAction(action: String?, isThreadsEnabled: Boolean, folder: String?, isMetaThreadFolder: String?, dateData: MailListDateInfo, isPriorityLetter: Boolean?)
    fun sendLogoutUserOnAccountManagerBadState()
    fun sendBadStateExceptionAccountManager()
    fun ampLoadingError()
    fun editMessageView()
    fun searchRecentView()
    /**
     * Tab, date and category are nullable here and in searchUserStartSearchAction.
     * sendUserStartSearch takes the same fields non-null.
     */
    fun searchResultListClickAction(tab: String?, unread: Boolean, attach: Boolean, date: String?, folder: Boolean, category: String?)

    /**
     * The smart-reply send events come in plain and Stage variants. The plain ones carry
     * hasStageReply and the Stage ones drop it. The from argument may be null in every sent
     * variant.
     */
    fun sentWithoutSmartReplyAction(beenViewed: Boolean, hasStageReply: Boolean, isDefault: Boolean)
    fun sentWithoutSmartReplyStageAction(beenViewed: Boolean, isDefault: Boolean)
    fun smartReplyPushActionClickTypeEdit(hasStageSmartReply: Boolean, isDefault: Boolean)
    fun smartReplyPushClickTypeEdit(isDefault: Boolean)
    fun smartReplyPushClickStageTypeEdit(isDefault: Boolean)
    fun smartReplySentAction(from: String?, hasStageReply: Boolean, isDefault: Boolean)
    fun smartReplySentWithEditAction(from: String?, hasStageReply: Boolean, isDefault: Boolean)
    fun smartReplySentWithEditStageAction(from: String?, isDefault: Boolean)
    fun smartReplySentStageAction(from: String?, isDefault: Boolean)

    fun sendViewedMessagesCountAnalytic(event: String)
    /**
     * Five permission flags are passed in a fixed order, all Booleans, so a positional swap would
     * compile without any error.
     */
    fun sendPermissionsAnalytic(fileSystemPermissionGranted: Boolean, readPhotoPermissionGranted: Boolean, readVideoPermissionGranted: Boolean, cameraPermissionGranted: Boolean, microphonePermissionGranted: Boolean)

    fun stickerInsertEvent(from: String?, packName: String?)

    fun rateAppView()
    fun rateAppResult(result: String)

    fun settingsBccAction(action: String?)

    fun messageAttachView(mimeType: String?, type: String?)
    fun smileInsertEvent()
    fun userOptOutAction(domain: String?, action: String?)

    fun attachStatusPlateClicked(screenType: String, status: String)
    fun attachStatusPlateShowed(screenType: String, status: String)

    fun attachScreenBurgerClick()
    fun userOptOutView()
    fun moveToFolderCancelled()

    fun webViewCreatingError()
    fun unsubscribeDeletePromoAction()

    fun editMessageAttachView()
    fun editMessageAttachActionCamera()
    /**
     * Six values are passed: five Booleans and the send type string. Only the last is textual.
     */
    fun editMessageViewInfo(hasReplies: Boolean, isLaunchFromPush: Boolean, isLaunchFromPushSmartReplyChoice: Boolean, hasStageSmartReply: Boolean, isDefaultSmartReply: Boolean, sendMessageType: String)

    /**
     * Counts are Ints, while the body and signature lengths are nullable Strings, so the caller
     * formats the lengths. mail may be null.
     */
    fun editMessageActionSend(
        attachCount: Int,
        stickersCount: Int,
        moneyCount: Int,
        mail: String?,
        bodyLength: String?,
        signatureLength: String?,
        isFromSmartReply: Boolean
    )

    fun editMessageAction(action: String?)
    fun searchMailsFromContact(from: String)
    fun onClickPushPromo(eventType: String)

    fun leelooDesignPromoView()
    /**
     * This three-argument overload starts with item. The four-argument overload below starts with
     * currentTime, so the first positional argument changes meaning depending on the overload
     * chosen.
     */
    fun letterReminderDialogAction(item: String?, currentTime: String?, currentDayOfWeek: String?)
    /**
     * In this four-argument form the second argument is place. In the seven-argument form further
     * down it is state, and place moves to third.
     */
    fun letterReminderAction(action: String?, place: String?, currentTime: String?, currentDayOfWeek: String?)
    fun messageListView(isFromPush: Boolean, folderName: String)
    fun messageListState(avatars: Boolean, snippets: Boolean)
    fun messageListSnippetsState(state: String?)
    fun messageListAvatarsState(state: String?)
    fun messageListAction(action: String?)
    fun messageListViewWithThread(isFromPush: Boolean, isThreadEnabled: Boolean, folderName: String)

    fun searchView()
    /**
     * Settings view reports three switches: archive, PIN and fingerprint.
     */
    fun settingsView(archive: Boolean, isPinEnabled: Boolean, isFingerPrintEnabled: Boolean)
    fun settingsAdsAction(newValue: String)

    fun contactsCallsShown()
    fun onContactsSearchIconClicked(where: String)
    fun onContactsSearchIconShown(where: String)

    fun moreTabCallsShown()
    fun moreTabCleanMasterShown()
    fun moreTabPaymentsShown()
    fun moreTabOnCallsClicked()
    fun moreTabOnCleanMasterClicked()
    fun moreTabOnPaymentsClicked()
    /**
     * Both the click and the shown event for the mini-apps catalogue report whether the user is
     * authorised in VK Connect.
     */
    fun moreTabOnMiniAppsCatalogClicked(authorizedInVkConnect: Boolean)

    fun phoneNumberView()
    fun phoneNumberAction(action: String?)

    fun contactNotificationView()
    fun contactNotificationAction(action: String?)
    /**
     * The one-argument form reports an action. This two-argument form reports a place and a mute
     * flag instead. Calls are told apart by arity.
     */
    fun contactNotificationAction(place: String?, needMute: Boolean)

    fun addContactDialogueAction(action: String?)
    fun showAddContactDialog()
    fun showAvatarSourceDialog()

    fun onPhishingPlateShown()
    fun onPhishingPlateClickSpam()
    fun onPhishingPlateClickNotSpam()
    fun onPhishingPlateClickAbout()
    fun onPhishingPlateClickDelete()

    /**
     * Trusted-mail and official-mail events come in parallel sets with the same parameters: open,
     * delete, mark read with isUnread, spam, archive and move with a folder id. A change to one
     * set likely applies to the other.
     */
    fun onOfficialMailShown(isOfficial: Boolean, messageId: String)
    fun onTrustedMailOpen(isImportant: Boolean, messageId: String)
    fun onTrustedMailClickDelete(isReadMailScreen: Boolean, messageId: String)
    fun onTrustedMailClickMarkRead(isReadMailScreen: Boolean, messageId: String, isUnread: Boolean)
    fun onTrustedMailClickSpam(isReadMailScreen: Boolean, messageId: String)
    fun onTrustedMailClickArchive(isReadMailScreen: Boolean, messageId: String)
    fun onTrustedMailMoveToFolder(isReadMailScreen: Boolean, messageId: String, folderId: Long)

    fun createMailAccActionClick(step: String)

    /**
     * Config parsing errors pass the field name, the reason and the action taken.
     * sendConfigPatternSyntaxError uses the same three.
     */
    fun sendParsingConfigError(fieldName: String, reason: String, actionTaken: String)
    fun sendParsePushMessageError(data: Map<String, String>, error: String)
    fun sendPushReceivedButNotShow(error: String)

    fun onReattachError(errorReason: String)

    fun pinEnterResultSuccess()
    fun pinEnterResultFailed()
    fun pinEnterActionFailed()

    fun onDrawerHeaderClick()

    /**
     * This event takes the same five parameters, in the same order, as the five-argument
     * sendPushAnalytics.
     */
    fun sendNotificationSwipedInfo(hasSmartReplies: String, hasStageSmartReplies: Boolean, isDefaultSmartReplies: Boolean, pushType: String, category: String)
    fun saveStateToFile(type: String, size: String)

    /**
     * List-based preview events carry a count and the folder id. The mail-screen preview events
     * carry only the message id and the account.
     */
    fun onAttachPreviewsShown(count: Int, messageId: String, folderId: Long, account: String)
    fun onAttachPreviewFromListClicked(count: Int, messageId: String, folderId: Long, account: String)
    fun onAttachPreviewFromListLongClicked(count: Int, messageId: String, folderId: Long, account: String)
    fun onAttachPreviewFromMailLongClicked(messageId: String, account: String)
    fun onAttachPreviewFromMailClicked(messageId: String, account: String)

    /**
     * Account-popup events report position and unread state on click, and the account count and
     * unread state on view. The cancel way may be null.
     */
    fun accountsPopupAccountClicked(position: Int, hasUnread: Boolean)
    fun accountsPopupAccountsUpdated()
    fun accountsPopupCancelled(cancelWay: String?)
    fun accountsPopupView(accountsCount: Int, hasUnread: Boolean)
    fun signOutActionFromPopup()
    fun addAccountFromPopup()
    fun confirmDeleteRequest()
    fun requestDeleteAccount()
    fun addAccountFromSignOutSection()
    fun deleteAccountError(errorName: String)
    /**
     * The new-email popup view reports the contact count and whether email-to-myself is enabled.
     * The cancel way may be null.
     */
    fun newEmailPopupView(contactCount: Int, emailToMyselfEnabled: Boolean)
    fun newEmailPopupWriteEmailClicked()
    fun newEmailPopupEmailToMyselfClicked()
    fun newEmailPopupContactsUpdated()
    fun newEmailPopupContactClicked(position: Int)
    fun newEmailPopupCreateTask()
    fun newEmailPopupCreateCall()
    fun newEmailPopupCreateEvent()
    fun newEmailPopupCancelled(way: String?)

    fun logSettingsSendResponseState(isOk: Boolean)

    fun onRightSwipeAction(action: String)
    fun onRightSwipeStart()

    fun bottomAppBarSendSwipeAccountAnalytic(side: String)
    fun bottomAppBarLongClickAccount()
    fun bottomAppBarSendFabClickedAnalytics()

    fun sendAnalyticOnShownScreen()

    fun bottomAppBarSendFoldersAnalyticInvoke(from: String)
    fun bottomAppBarSendAccountAnalyticInvoke(from: String)

    fun feedbackActionSend()

    /**
     * The registration summary passes three Int counters followed by four Boolean flags about name
     * errors and the suggested email.
     */
    fun onAccountRegistered(localErrorsCount: Int, serverErrorsCount: Int, nextButtonClicksCount: Int, hasNameErrors: Boolean, hasSecondNameErrors: Boolean, suggestedEmailClicked: Boolean, suggestedEmailUsed: Boolean)
    fun onShowChildTooltip()

    fun getMailAuthRequest(status: String)
    fun getVkAuthRequest(status: String)
    fun bindCurrentAccountRequest(status: String)
    fun bindNewAccountRequest(status: String)

    fun chooseImageCompressionAction(scaleSize: String)

    fun registrationCaptchaViewTypeRecapthca(flow: String)
    /**
     * The grouping-view events carry the folder id and name. The month variant also passes month
     * and year as Ints.
     */
    fun messageListGroupingOlderWeekView(folderId: Long, folderName: String)
    fun messageListGroupingWeekView(folderId: Long, folderName: String)
    fun messageListGroupingMonthView(folderId: Long, folderName: String, month: Int, year: Int)
    fun messageListGroupingTodayView(folderId: Long, folderName: String)
    fun messageListGroupingYesterdayView(folderId: Long, folderName: String)

    fun welcomeView()

    fun logSendingErrorAnalytics(reason: String)
    fun logStartSendingAnalytics(reason: String)
    fun logSentSuccessfullyAnalytics()

    /**
     * Every argument of the reminder view may be null, including the reminder time and date
     * strings.
     */
    fun letterReminderView(state: String?, currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?)
    fun letterReminderAction(action: String?, state: String?, place: String?, currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?)
    fun letterReminderDialogAction(currentTime: String?, currentDayOfWeek: String?, reminderTime: String?, reminderDate: String?)

    fun editMessageError(errorMessage: String?)

    fun finesURLIdSigView()
    fun logFeesUrl(action: String)

    fun logoListClick(service: String)

    fun onUserChangeSubscription()

    fun sendOnDisclaimerClickAnalyticEvent()
    fun sendOpenDisclaimerDialogViewAnalyticEvent()

    fun settingsImapSentEvent(domain: String?, newValue: String?)

    fun webViewInflateError()

    /**
     * Twelve parameters are passed. soundEnabledFromApp is the one String among eleven Booleans,
     * so a caller must convert that setting to text.
     */
    fun sendNotificationSettingAnalytics(
        enabledApp: Boolean,
        enabledSystem: Boolean,
        enabledCommon: Boolean,
        firstUsage: Boolean,
        soundEnabledFromSystem: Boolean,
        soundEnabledFromApp: String,
        soundEnabled: Boolean,
        enabledFilterSender: Boolean,
        enabledFilterMessagesInFolders: Boolean,
        enabledFilterSocial: Boolean,
        enabledFilterNewsletter: Boolean,
        mailAppNotificationEnabled: Boolean
    )

    fun onDateSelected()


    fun onVideocallsInMenuClicked()
    fun onVideocallsSurveyOpened()
    fun onVideocallsSurveyClosed()

    fun assertionPushRemoteException(pushIds: String)

    fun passAuthView(serviceType: String, step: String)

    /**
     * Ad events take AdAnalytics.AdAnalyticInfo plus the account. adError accepts a null info,
     * while the tracking, bind, action and shown events require it.
     */
    fun adBannerStartTrackingEvent(info: AdAnalytics.AdAnalyticInfo, account: String)
    fun adError(message: String, bannersInfo: AdAnalytics.AdAnalyticInfo?, account: String)
    /**
     * The FB receive events name the mediation slot currentMediationPosition. The Google and MT
     * events name it mediation. Named-argument calls must use the exact name for each method.
     */
    fun adFbReceiveError(adError: String, position: Int, currentMediationPosition: Int, time: String, placementId: String, account: String)
    fun adFbReceiveOk(position: Int, currentMediationPosition: Int, time: String, placementId: String, account: String)
    fun adGooReceiveOk(position: Int, mediation: Int, time: String, placementId: String, account: String)
    fun adGooReceiveError(errorCode: String, position: Int, mediation: Int, time: String, placementId: String, account: String)
    fun adGooRequest(position: Int, mediation: Int, placementId: String, account: String)
    fun adMTBannerClick(position: Int, mediation: Int, adSource: String, placementId: String, type: String, account: String, sourceType: String)
    fun adMTBannerShown(position: Int, mediation: Int, adSource: String, placementId: String, type: String, account: String)
    fun adMTRequestError(reason: String?, position: Int, mediation: Int, adSource: String, time: String, placementId: String, account: String)

    /**
     * The successful MT request is the only MT request event here that also reports whether the
     * result came from a cache.
     */
    fun adMTRequestOk(
        position: Int,
        mediation: Int,
        adSource: String,
        time: String,
        placementId: String,
        account: String,
        fromCache: Boolean
    )

    fun adMTRequest(position: Int, mediation: Int, placementId: String, account: String)
    fun onAdRequestOnMailList(requestReason: String)
    fun onAdJsonInvalid(status: String, message: String?, segment: String?)
    fun onAdJsonSuccess(segment: String, bannersTypes: String, account: String)
    fun onAdJsonRequest()
    fun adImageLoadingDuration(durationBucket: String)                 // Время, за которое загрузилась картинка
    fun adRequestDuration(durationBucket: String)                      // Время, за которое прогрузился запрос

    fun settingsItemWasChosen(item: String)
    fun adBannerAddedToQueue(bannerType: String)                    // Баннер был добавлен в очередь
    fun adBannerShownFromQueue(bannerType: String)                  // Баннер был взят из очереди
    fun adCloseDialogShown()                            // Появился диалог закрытия рекламы
    fun adCloseDialogCloseClick()                       // Нажали кнопку закрыть в диалоге закрытия рекламы
    fun adCloseDialogActionClick()                      // Нажали кнопку действия в диалоге закрытия рекламы
    fun onAdJsonContainsNoBanners(segmentValue: String, account: String)
    /**
     * Three overloads share this name. The one with three string-like arguments has no unread
     * flag. The Boolean overloads are told apart by whether folderId is passed.
     */
    fun metaThreadToolbarAction(action: String?, screen: String?, folderId: String?)
    fun metaThreadToolbarAction(action: String?, hasUnreadMessages: Boolean, screen: String?)
    fun metaThreadToolbarAction(action: String?, hasUnreadMessages: Boolean, screen: String?, folderId: String?)
    /**
     * This needs its own name because its parameter types (String?, Boolean, String?, String?)
     * match the four-argument metaThreadToolbarAction, so the two could not share one name.
     */
    fun metaThreadToolbarActionWithCountBucket(action: String?, hasUnreadMessages: Boolean, screen: String?, countBucket: String?)
    fun metaThreadToolbarActionWithFolder(action: String?, hasUnreadMessages: Boolean, screen: String?, folderId: String?, countBucket: String?)
    fun metaThreadToolbarView(hasUnreadMessages: Boolean, screen: String?)
    fun metaThreadToolbarView(hasUnreadMessages: Boolean, screen: String?, folderId: String?)
    /**
     * Category-alert events pass view type, type and meta-thread strings as nullable text. The add
     * event also carries the chosen category.
     */
    fun addCategoryAlertView(metathreads: String?, type: String?)
    fun addCategoryAlertAddFilterAlert(viewType: String?, type: String?)
    fun addCategoryAlertAddFilterAlertAction(viewType: String?, action: String?, type: String?)
    fun addCategoryAlertAction(action: String?, viewType: String?, metathreads: String?, type: String?)
    fun addCategoryAlertActionClick(viewType: String?, metathreads: String?, type: String?)
    fun addCategoryAlertActionAdd(category: String?, viewType: String?, metathreads: String?, type: String?)
    fun adBannerBindEvent(info: AdAnalytics.AdAnalyticInfo, account: String)
    fun adBannerAction(action: String, info: AdAnalytics.AdAnalyticInfo, account: String)
    fun adBannerShownEvent(info: AdAnalytics.AdAnalyticInfo, account: String)

    fun onKasperskyPromoShown(promoType: String)
    fun onKasperskyPromoEnabledClicked(promoType: String)
    fun onKasperskyPromoDismissed(promoType: String)
    fun onKasperskyLogoShown(from: String)
    fun onKasperskyLogoClick(from: String)

    fun onShareAppsClick()

    fun onCategoryFeedbackPlateRequestError(code: String)
    fun onCategoryFeedbackPlateRequestSuccess()
    /**
     * Category feedback passes the category, the antispam category and whether the letter really
     * has the category. The click event adds the clicked value first.
     */
    fun onCategoryFeedbackPlateShown(category: String, categoryAntispam: String, reallyHasCategory: Boolean)
    fun onCategoryFeedbackPlateClicked(clickValue: String, category: String, categoryAntispam: String, reallyHasCategory: Boolean)

    fun onTrustedUrlClicked(urlType: String)
    fun onParentModeratePlateBlockClicked()
    fun onParentModeratePlateAllowClicked()
    fun onParentModeratePlateShown()

    fun onTranslationCloseDialogShown(letterId: String, account: String)
    fun onTranslationSectionClose(closingWindowItem: String, letterId: String, account: String)
    /**
     * The translation section reports whether it was shown automatically, along with the letter id
     * and the account.
     */
    fun onTranslationSectionShown(automatedShow: Boolean, letterId: String, account: String)

    fun logShrinkDeclined()

    fun showImagesBtnPressed(preferenceState: String?)
    fun showImagesBtnVisible(preferenceState: String?)

    // Night theme
    fun toggleMailDarkMode(enableMailDarkTheme: Boolean, userDarkThemeSetting: String?)

    fun sendDarkThemeAnalytic(action: String?)

    /**
     * Unlike authDoneAction, every field here is non-null, including email, and total is an Int.
     */
    fun sendAuthDoneAnalytics(domain: String, source: String, isExists: Boolean, total: Int, accountType: String, bindType: String, email: String)

    fun sendAppendingQueryParamsHandledAnalytics(name: String)

    fun searchActionToggleAdvancedSearch()
    fun searchUserStartSearchAction(tab: String?, unread: Boolean, attach: Boolean, date: String?, folder: Boolean, category: String?)

    fun imageClickedAnalytic()

    fun logTrackPurchaseResult(id: String, result: Boolean)

    fun logAddRegistrationClick()

    fun logNewRegistrationClick()

    /**
     * Entering and leaving edit mode both take a reason and a folder identifier string.
     */
    fun logDisablingEditMode(reason: String, folderIdForAnalytics: String)

    fun logEnablingEditMode(reason: String, folderIdForAnalytics: String)
    fun attachScreenBackClick()

    fun contactExportAttemptionResult(result: String, count: Int)

    fun messageViewSmartReplyClickedStage(isDefault: Boolean)

    fun messageViewSmartReplyClicked(stage: Boolean, isDefault: Boolean)

    fun sendHelpersFileSize(size: String)

    fun contactsOnCallsClicked()

    fun messageListUndoAction(action: String)

    fun reload()

    fun messageListQuickActionMoveToBin(isThreadsEnabled: Boolean, folder: String?, isMetaThreadFolder: String?, trashType: String, dateData: MailListDateInfo, isPriorityLetter: Boolean)

    fun onEditModeTutorialListShown()
    fun onEditModeTutorialSlideShown()

    // Menu opened
    fun onMenuOpenedStatistics(isMenuButtonHighlighted: Boolean)

    fun sendMessageListUpdateAnalytics()

    fun contactAccessViewResolutionState(resolution: String?)

    fun messageViewSquashButtonClicked(isExpanded: Boolean)

    fun viewIsNull(view: String)

    fun onEmptyAttachOpened(mailId: String?, attachName: String?, attachExtension: String?)

    /**
     * Survey events are keyed by a Long survey id. A click carries the value as an Int, while the
     * answer events carry it as a String, and the text-answer event has no question type.
     */
    fun surveyPromoShowed(surveyId: Long)
    fun surveyPromoClicked(surveyId: Long)
    fun surveyShowed(surveyId: Long)
    fun surveyClicked(surveyId: Long, questionType: String, questionId: Int, value: Int)
    fun surveyTextAnswerSubmitted(surveyId: Long, questionId: Int, value: String)
    fun surveyAnswerSubmitted(surveyId: Long, questionType: String, questionId: Int, value: String)
    fun surveyClosed(surveyId: Long)

    fun showDefinitelySpamCancelAction(dialogTag: String)

    fun showDefinitelySpamClickOutsideAction(dialogTag: String)

    fun showDefinitelySpamOkAction(dialogTag: String)

    fun showDefinitelySpamShowEvent(dialogTag: String)

    fun onPushPermissionDenied(fromButton: String)

    fun onPushPermissionGranted()

    /**
     * Video ad events share the banner position, the ad source and the placement id. Loaded adds
     * the cache flag and the load time.
     */
    fun adFbRequestEvent(position: Int, mediationPosition: Int, placementId: String, account: String)
    fun adGooRequestOk(position: Int, mediation: Int, time: String, placementId: String, account: String)
    fun adMtVideoClicked(bannerPosition: Int, adSource: String, placementId: String)
    fun adMtVideoCompleted(bannerPosition: Int, adSource: String, placementId: String)
    fun adMtVideoLoaded(bannerPosition: Int, adSource: String, placementId: String, fromCache: Boolean, loadTime: String)
    fun adMtVideoNotStarted(bannerPosition: Int, adSource: String, placementId: String)
    fun adMtVideoPause(bannerPosition: Int, adSource: String, placementId: String)
    fun adMtVideoPlay(bannerPosition: Int, adSource: String, placementId: String)
    fun adMtVideoShown(bannerPosition: Int, adSource: String, placementId: String)
    fun adViewInfo(rbId: String, provider: String, placementId: String, fields: Map<String, String>, account: String)
    /**
     * The settings parameter is spelled inclusivSettings here but inclusiveSettings in
     * sendAppLaunchStat. Named-argument calls must match each spelling.
     */
    fun appInstall(appVersion: String, platform: String, osVersion: String, language: String, deviceName: String, region: String, inclusivSettings: InclusiveSettings)
    fun badAdBindError(info: AdAnalytics.AdAnalyticInfo, errorDescription: String)
    fun badAdView(rbId: String, provider: String, missingRes: String?, placementId: String, fields: Map<String, String>, account: String)
    fun bonusOfflineCardBarcodeClicked(partner: String, account: String)
    fun bonusOfflineCardDetailsClicked(partner: String, account: String)
    /**
     * The fullscreen barcode event takes a Long id and a Long UTC time, not the partner string
     * used by the other offline-bonus events.
     */
    fun bonusOfflineFullscreenBarcode(id: Long, account: String, timeUTC: Long)
    fun bonusOfflineHelpClicked(partner: String, account: String)
    fun bonusOfflineLoadingBarcode(partner: String, account: String)
    fun bonusOfflineLoadingImage(partner: String, account: String)
    fun bonusOfflineSidebarView(highlighted: Boolean?)
    fun bonusOfflineSwipeAddress(partner: String, account: String)
    fun browserScreenActionCopyLink()
    fun browserScreenActionOpenIn()
    fun browserScreenActionShare()
    fun choseSenderEmailActionChose(email: String?)
    fun choseSenderEmailActionList()
    fun clickSettingsItemAction(isHighlighted: Boolean, name: String?)
    fun contactAccessViewNotShown()
    fun contactExportStarted()
    fun contactInfoActionClicked(action: String, from: String)
    fun contactInfoSaveContact(from: String)
    fun contactInfoStartFilter(from: String)
    fun contactInfoView(from: String)
    fun contactInfoWriteLetter(from: String)
    fun contactPermissionToExportRequest(result: String)
    fun defaultAuthTypeSettingsAction(isCodeAuthEnabled: Boolean)
    fun defaultAuthTypeSettingsError(expectedCodeAuthValue: Boolean)
    fun defaultAuthTypeSettingsView()
    fun editMessageAttachAction(action: String?)
    fun emailToMyselfAddressBookClicked(withEmailLine: Boolean)
    fun emojiTabSelected(tabType: String?)
    fun exitOrAddAccountDialogShown()
    fun experimentSimpleSignin(isExperiment: Boolean)
    fun folderListActionAppClick(appName: String, position: Int, slot: Int)
    fun folderListActionAppView(position: Int)
    fun folderListNewAccountClick()
    fun folderSelectDialogAction(folder: String)
    fun invalidJsonOmicronPromoPlate(promoName: String, promoType: String, exception: String)
    fun invalidUrlFromOmicronPromoPlate(promoName: String, promoType: String)
    fun licenseAgreement(action: String)
    fun licenseAgreementAccept(contact: String, relId: String)
    fun licenseAgreementPrompt(action: String)
    fun licenseAgreementSettingsAction(action: String?)
    fun localConfigurationLoadError()
    fun logAccount(domain: String, userOptOut: String, metaThread: String, theme: String)
    fun logAuthCmdSucceed(status: String)
    fun logClickerEvent(isClickerLink: Boolean, isTrustedLink: Boolean)
    fun logFailedSanitizeUrl(page: String)
    fun logFolder(transport: String, inboxUnread2: String)
    fun logFreeSpaceInfo(params: Map<String, String>)
    fun logGeoUrlOpened(type: String)
    fun logHeaderCookieAbsent()
    fun logImapMessagesLoaded(currentTimeMillis: Long, diff: Long, isOk: Boolean)
    fun logMailClick()
    fun logMessageContentUpdate(account: String, folderId: Long, messageId: String)
    fun logParticularError(isAllAttachesPrefetched: String, folderId: Long, attachExtension: String, attachSizeMb: String, timesRequested: Int, timeDownloaded: Int, errorMessage: String)
    fun logSettingsSendProcessResponse()
    fun logStorageInfo(params: Map<String, String>)
    fun logStorageInfoOther(params: Map<String, String>)
    fun logUploadAttachError(reason: String, attachClass: String)
    fun loginActionImmediateCodeAuth()
    fun loginActionMissclick(step: String)
    fun loginActionOAuthLogin(type: String)
    fun loginActionRestorePassword(wasPasswordError: Boolean, withEmail: Boolean, step: String)
    fun loginActionSignIn(step: String)
    fun loginActionSignIn(step: String, isLocked: Boolean)
    fun loginError(error: String, step: String)
    fun loginMyComAction(action: String)
    fun mailToMyselfActionSend()
    fun marusiaAuthError(reason: String)
    fun messageAttachAction(action: String?)
    fun messageListGroupingState(state: String)
    /**
     * The panel events (view, action 1, action 2 and skip) pass the same six values: nullable
     * name, id and location, a view count, an index and the Leeloo flag.
     */
    fun messageListPanelAction1(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean)
    fun messageListPanelAction2(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean)
    fun messageListPanelActionSkip(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean)
    fun messageListPanelFirstAction(panelName: String, location: String, isLeelooEnabled: Boolean)
    fun messageListPanelSecondAction(panelName: String, location: String, isLeelooEnabled: Boolean)
    fun messageListPanelView(panelName: String?, panelId: String?, viewCount: Int, location: String?, index: Int, leelooEnabled: Boolean)
    fun messageListSelectFilter(filter: String?, dateData: MailListDateInfo)
    fun messageViewSmartReplyShownStageView(isDefault: Boolean)
    fun messageViewSmartReplyShownView(stage: Boolean, isDefault: Boolean)
    fun mobileAdsInitializationResult(state: String, description: String)
    fun moneyTransferCompose(action: String, messageType: String)
    fun moneyTransferComposeParsing(success: String?, messageType: String?)
    fun moneyTransferWebFormAction(action: String?, messageType: String?)
    fun moneyTransferWebFormClosed(hasResult: Boolean, messageType: String?)
    /**
     * This is the one member with a default body. It does nothing, so implementations may skip it,
     * and calls then have no effect unless it is overridden.
     */
    fun moneyTransferWebFormOpen(type: String?) = Unit
    fun moreTabMiniAppsCatalogShown(authorizedInVkConnect: Boolean)
    fun moreTabShown(count: Int)
    fun mrSdkAuthGetAccount(callerPackageName: String)
    fun mrSdkAuthGetAccountStatus(callerPackageName: String, status: String)
    fun mrSdkAuthLoginQuiet(callerPackageName: String)
    fun mrSdkAuthLoginQuietStatus(callerPackageName: String, status: String)
    fun mrSdkAuthView(callerPackageName: String)
    fun mrsdkAuthOAuthWebview()
    fun mrsdkAuthSilentCode()
    fun newEmailPopupEmailToMyselfFunnelEvent()
    fun notificationPromoPlateShown()
    fun notificationsAction(action: String?)
    fun notificationsDoNotDisturbAction(state: String?)
    fun notificationsDoNotDisturbView()
    fun notificationsState(enable: Boolean)
    /**
     * The abandoned-cart events pass company, message id, status, account and place of showing.
     * The status-change event replaces status with before and after values placed after account.
     */
    fun onAbandonedCartBuyButtonClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onAbandonedCartCollapsed(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onAbandonedCartExpanded(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onAbandonedCartFindOutMoreClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onAbandonedCartPaymentStatusChanged(company: String, messageId: String, account: String, statusBefore: String, statusAfter: String, placeOfShowing: String)
    fun onAbandonedCartShowOrderClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onAbandonedCartShowPaymentReceiptClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onAbandonedCartShown(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onAbandonedCartUpdateStatusClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onAccountSelectViewByClickAddPhonePref()
    fun onAccountSelectViewByClickManageSubscriptionPref()
    fun onAccountSelectedAddPhonePref(hasMultipleAccounts: String?)
    fun onAdBannerCustomAction(action: String, type: String, source: String, placementId: String, customParams: Map<String, String>)
    fun onAgreementDialogShown()
    fun onAgreementPromptDialogShown()
    fun onAnimatedEmptyStateShown(folder: String, filter: String?)
    fun onAntivirusSettingClicked()
    fun onAttachThumbnailLoadedFromNetwork(location: String)
    fun onCantShowCreateChildMail()
    fun onCleanMasterClicked()
    fun onCleanMasterLoading()
    fun onClearBinActionFinished()
    fun onClearSpamActionFinished()
    fun onClickFilter(from: String, to: String)
    fun onClickFilterMore(to: String, crossButton: Boolean)
    /**
     * The history click passes from, p, source and q, while onShowHistoryItem orders them from,
     * source, p and q. Named arguments prevent mixing the Int and source positions.
     */
    fun onClickHistoryItem(from: String, p: Int, source: String, q: String)
    fun onClickPushMessageReceivedAnalytics(pushMessageType: String)
    /**
     * The quick-answer click takes type then p, while onShowQuickAnswerItem takes p then type.
     */
    fun onClickQuickAnswerItem(type: String, p: Int)
    fun onCloseOmicronPromoDialog(fromBtn: String, promoName: String, promoType: String, additionalParams: String)
    fun onClosedWithoutAction(metaThreadFolder: String)
    fun onCloudAttachFileDownloadClicked(extension: String, fileSize: Long)
    fun onCloudAttachFileOpenClicked(extension: String, fileSize: Long)
    fun onCloudClicked()
    fun onCloudQuotaClicked(size: Long, free: Long, buttonName: String)
    fun onCloudQuotaShowed(size: Long, free: Long, hasPermission: Boolean)
    fun onCloudSettingsClicked()
    /**
     * The common-list bulk events pass count, a meta-thread string, a count bucket, the date info,
     * both priority counts and the folder id. Move adds fromFolder, move to bin adds trashType,
     * and the mark event replaces the bucket with an action placed first.
     */
    fun onCommonListArchiveSelectedItems(count: Int, isMetaThread: String, countBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)
    fun onCommonListDeleteSelectedItems(count: Int, isMetaThread: String, countBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)
    fun onCommonListMarkMailsAndUnselect(action: String, count: Int, isMetaThread: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)
    fun onCommonListMarkNoSpamSelectedItems(count: Int, isMetaThread: String, countBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)
    fun onCommonListMarkSpamSelectedItems(count: Int, isMetaThread: String, countBucket: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)
    fun onCommonListMoveSelectedItems(count: Int, isMetaThread: String, countBucket: String, fromFolder: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)
    fun onCommonListMoveToBinSelectedItems(count: Int, isMetaThread: String, countBucket: String, trashType: String, dateData: MailListDateInfo, priorityItemsCount: Int, priorityUnreadItemsCount: Int, folderId: Long)
    fun onContactExportForced()
    fun onContactExportTurnedOff()
    fun onContactExportTurnedOn()
    /**
     * The contact type is a nested type of MailAppAnalyticsImpl, so this interface depends on that
     * class being visible.
     */
    fun onContactInAddressbookClicked(position: Int, type: MailAppAnalyticsImpl.ContactType)
    fun onContactInAddressbookPhoned(position: Int, type: MailAppAnalyticsImpl.ContactType)
    fun onCurrentFilterChanged(filter: String, folderId: Long)
    fun onDeleteAccountView()
    fun onDeletedMessages()
    fun onErrorViewShown()
    /**
     * The fines events pass company, fine skin, message id, status, account and place of showing.
     * Status change swaps status for before and after values placed after account.
     */
    fun onFinesViewCheckFinesClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onFinesViewCollapsed(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onFinesViewExpanded(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onFinesViewFindOutMoreClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onFinesViewPayButtonClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onFinesViewPaymentStatusChanged(company: String, fineSkin: String, messageId: String, account: String, statusBefore: String, statusAfter: String, placeOfShowing: String)
    fun onFinesViewShowPaymentReceiptClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onFinesViewShowPhotosClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onFinesViewShown(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onFinesViewUpdateStatusClicked(company: String, fineSkin: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onForceExit()
    fun onHideSwipeQuickActionViewWithTutorial()
    fun onInstallCertificateAction(action: String)
    fun onInstallCertificateDialogShown()
    fun onInstallCertificateSettingsItemClick()
    fun onInternalApiUrlHandled(url: String?)
    fun onLoadAttachActionFailed()
    fun onLoadMessageContentActionFailed()
    /**
     * Both the number of stored keys before cleanup and the number deleted are reported as Ints.
     */
    fun onMailFetchedPushesPreferencesCleanUp(keysBeforeCleanUp: Int, keysDeleted: Int)
    fun onMailListFinesMapClicked()
    fun onMailListFinesMapOpeningError()
    fun onMailListFinesPayButtonClicked(messageId: String, skin: String, merchant: String, status: String, account: String)
    fun onMailSearchEmptyResult(queryId: String)
    fun onMailSearchIconClicked(where: String)
    fun onMailSearchIconShown(where: String)
    fun onMailSearchInitializationError()
    fun onMailSearchNotInitialized(requestDuration: String, initDuration: String)
    fun onMailSearchResultClicked(queryId: String, position: Int)
    fun onMailSearchResultShown(queryId: String, position: Int)
    fun onMailTranslateError(code: String)
    fun onMailTranslateMenuOptionClicked()
    fun onMailTranslateSectionStatus(status: String, letterId: String, account: String)
    fun onMailTranslateSuccess(fromLang: String, toLang: String)
    fun onMailViewAppendScriptsFinishedWithContentNull()
    /**
     * Three flags are reported together, so a single event shows which rendering preconditions
     * were unmet.
     */
    fun onMailViewNotReadyForRendering(isNotAdded: Boolean, webViewNull: Boolean, contentNull: Boolean)
    fun onMailViewSettingContentNull()
    fun onMetaThreadQaClosedWithoutAction()
    fun onMetaThreadQaDeleteAction(trashType: String)
    fun onMetaThreadQaMarkAction()
    fun onMetaThreadQaShowAction()
    fun onMetaThreadShowInFoldersListOnlyDisabled(folderId: Long)
    fun onMetaThreadShowInFoldersListOnlyEnabled(folderId: Long)
    /**
     * Marked deprecated without a replacement hint. The following state-change method is marked
     * the same way.
     */
    @Deprecated("")
    fun onMetaThreadsOptionShown()
    @Deprecated("")
    fun onMetaThreadsOptionStateChanged(action: String?)
    fun onMiniappClicked()
    fun onMobilesViewCollapsed(company: String, messageId: String, account: String, placeOfShowing: String)
    fun onMobilesViewExpanded(company: String, messageId: String, account: String, placeOfShowing: String)
    fun onMobilesViewRefillButtonClicked(company: String, messageId: String, account: String, placeOfShowing: String)
    fun onMobilesViewShown(company: String, messageId: String, account: String, placeOfShowing: String)
    /**
     * The Moneta events add a provider after company. Otherwise they follow the fines pattern,
     * including status before and after on change.
     */
    fun onMonetaViewCollapsed(company: String, provider: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onMonetaViewExpanded(company: String, provider: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onMonetaViewPayButtonClicked(company: String, provider: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onMonetaViewPaymentCenterOpened(company: String, provider: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onMonetaViewPaymentStatusChanged(company: String, provider: String, messageId: String, account: String, statusBefore: String, statusAfter: String, placeOfShowing: String)
    fun onMonetaViewShowPaymentReceiptClicked(company: String, provider: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onMonetaViewShown(company: String, provider: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onMonetaViewUpdatePaymentStatusClicked(company: String, provider: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onMtCarouselBadAd(noTitle: Boolean, noDescription: Boolean, noCta: Boolean)
    /**
     * An image-load event carries the card index, a duration bucket string and whether it loaded
     * in time.
     */
    fun onMtCarouselImageLoaded(cardIndex: Int, toDurationBuckets: String, isLoadedInTime: Boolean)
    fun onMtCarouselLoaded(cardsAmount: Int)
    fun onNewActionsAllContactsClicked(from: String)
    fun onNewActionsContactClicked(position: Int, from: String)
    fun onNewActionsContactsUpdated()
    /**
     * Each new-action shown and clicked event carries the source app, the action order and the
     * highlighted action as strings.
     */
    fun onNewActionsCreateCallClicked(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsCreateCallShown(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsCreateEmailClicked(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsCreateEmailShown(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsCreateEventClicked(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsCreateEventShown(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsCreateTaskClicked(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsCreateTaskShown(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsDialogShown(from: String)
    fun onNewActionsDictateEmailClicked(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsDictateEmailShown(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsEmailToMyselfClicked(from: String)
    fun onNewActionsEmailToMyselfClickedFromActions(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewActionsEmailToMyselfShown(fromApp: String, orderActions: String, highlightedAction: String)
    fun onNewEmailClipboardSuggestApplied(suggestType: String, isLink: Boolean)
    fun onNewEmailClipboardSuggestDismissed(suggestType: String, isLink: Boolean, automatically: Boolean)
    fun onNewEmailClipboardSuggestShown(suggestType: String, isLink: Boolean)
    fun onNewMetaThreadsSettingsShown(metaThreadsCount: Int)
    fun onNpcPromoSheetClickChangePass(type: String)
    fun onNpcPromoSheetClosed(type: String)
    fun onNpcPromoSheetShown(type: String)
    fun onOfficialMailClickArchive(isReadMailScreen: Boolean, messageId: String)
    fun onOfficialMailClickDelete(isReadMailScreen: Boolean, messageId: String)
    fun onOfficialMailClickMarkRead(isReadMailScreen: Boolean, messageId: String, isUnread: Boolean)
    fun onOfficialMailClickSpam(isReadMailScreen: Boolean, messageId: String)
    fun onOfficialMailMoveToFolder(isReadMailScreen: Boolean, messageId: String, folderId: Long)
    fun onOfficialMailOpen(isOfficial: Boolean, messageId: String)
    fun onOmicronPromoDialogButtonClick(promoName: String, promoType: String, buttonType: String, additionalParams: String)
    fun onOmicronPromoDialogShown(promoName: String, promoType: String)
    fun onOpenAgendaView()
    fun onOpenCalendarView()
    fun onOpenDayView()
    fun onOpenNewEventView()
    fun onOpenNewTaskView()
    fun onOpenTasksView()
    fun onOrderPlateShown()
    fun onPullToNavigateToApp(app: String)
    fun onPushPermissionSkipView()
    fun onPushRegisteredAfterTokenCheck()
    fun onQuickActionClick(action: String)
    fun onQuickActionOptionSelected(option: String)
    fun onQuickActionOptionsDialogClosed()
    fun onQuickActionOptionsDialogOpened()
    fun onQuickActionShow()
    fun onQuickActionsTutorialShown()
    fun onReceiptViewCollapsed(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onReceiptViewExpanded(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onReceiptViewFindOutMoreClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onReceiptViewPayButtonClicked(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onReceiptViewPaymentStatusChanged(company: String, messageId: String, account: String, statusBefore: String, statusAfter: String, placeOfShowing: String)
    /**
     * The receipt events for showing the payment receipt, showing the receipt and updating the
     * payment status put an extra form argument first. The other receipt events start with
     * company.
     */
    fun onReceiptViewShowPaymentReceiptClicked(form: String, company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onReceiptViewShowReceiptClicked(form: String, company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onReceiptViewShown(company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onReceiptViewUpdatePaymentStatusClicked(form: String, company: String, messageId: String, status: String, account: String, placeOfShowing: String)
    fun onRedesignedPaymentPlateMapClicked(company: String, provider: String, placeOfShowing: String)
    fun onRedesignedPaymentPlatePayButtonClicked(company: String, provider: String, placeOfShowing: String, hasMap: Boolean, hasDiscount: Boolean)
    fun onRedesignedPaymentPlatePhotoClicked(company: String, provider: String, placeOfShowing: String, photosCount: Int, photoIndex: Int)
    fun onRedesignedPaymentPlateRefreshStatusClicked(company: String, provider: String, placeOfShowing: String)
    fun onRedesignedPaymentPlateShowReceiptClicked(company: String, provider: String, placeOfShowing: String)
    /**
     * The shown event reports the map and discount flags plus chip, key-value and photo counts.
     * The photo click reports the photo count and the clicked index.
     */
    fun onRedesignedPaymentPlateShown(company: String, provider: String, status: String, placeOfShowing: String, hasMap: Boolean, chipsCount: Int, keyValuePairsCount: Int, photosCount: Int, hasDiscount: Boolean)
    fun onRegisteredAfterAppUpgrade(result: String)
    /**
     * Pong retries take the same first four values as the open-URL work events, followed by a
     * status and a try count.
     */
    fun onRetrySendPong(pushTokenHash: String?, campaignId: String?, account: String?, timeStamp: Long, status: String, tryCount: Int)
    fun onSaveFileToCloud()
    fun onSearchFilterAll(queryId: String)
    fun onSearchFilterFrom(queryId: String)
    fun onSearchFilterMore(queryId: String)
    fun onSearchFilterSubject(queryId: String)
    fun onSearchFilterTo(queryId: String)
    fun onSearchRequestStatus(status: String, statusCode: Int)
    fun onSettingsClicked(isHighlighted: String?)
    fun onShowCachedData(code: Int)
    fun onShowCloudAttachFile(extension: String, fileSize: Long)
    fun onShowFilter(active: String)
    fun onShowHistory(count: Int)
    fun onShowHistoryItem(from: String, source: String, p: Int, q: String)
    fun onShowOneTapSignin(from: String, oneTapEnabled: Boolean)
    fun onShowOrderItemDetails(hasDetails: Boolean)
    fun onShowPushPermissionView()
    fun onShowPushPromo()
    fun onShowQuickAnswerItem(p: Int, type: String)
    fun onShowResult(countOnPage: Int, page: Int, query: String)
    fun onShowSearchInput(from: String)
    fun onShowSnackbar(text: String, from: String)
    fun onShowSuggest(from: String, count: Int, q: String)
    fun onShowSwipeQuickActionViewWithTutorial()
    /**
     * Mail search start takes the query id, the text, the source, the category and a new-search
     * flag. onStartSearch takes just the query, the new-search flag and the source.
     */
    fun onStartMailSearch(queryId: String, searchText: String, querySource: String, category: String, isNewSearch: Boolean)
    fun onStartSearch(query: String, isNewSearch: Boolean, source: String)
    fun onSupportButtonClick()
    fun onTaxiPlateButtonShown(days: String, time: String)
    fun onTaxiPlateMapOpened(days: String, time: String)
    fun onTaxiPlateMarketOpened(days: String, time: String)
    fun onTaxiPlateShown(days: String, time: String, city: String, account: String)
    fun onTaxiPlateTaxiRequested(days: String, time: String)
    /**
     * The to-myself meta-thread bulk events mostly take a count and a count bucket. Flag, unflag
     * and read-state events take only the count, and move to bin adds the trash type.
     */
    fun onToMyselfMetaThreadArchiveSelectedItems(count: Int, countBucket: String)
    fun onToMyselfMetaThreadFilterApplied(filter: String)
    fun onToMyselfMetaThreadFlagMails(count: Int)
    fun onToMyselfMetaThreadMarkMailsRead(count: Int)
    fun onToMyselfMetaThreadMarkMailsUnread(count: Int)
    fun onToMyselfMetaThreadMarkNoSpamSelectedItems(count: Int, countBucket: String)
    fun onToMyselfMetaThreadMarkSpamSelectedItems(count: Int, countBucket: String)
    fun onToMyselfMetaThreadMoveSelectedItems(count: Int, countBucket: String)
    fun onToMyselfMetaThreadMoveToBinSelectedItems(count: Int, countBucket: String, trashType: String)
    fun onToMyselfMetaThreadSavingPreferenceSuccess(action: String)
    fun onToMyselfMetaThreadUnflagMails(count: Int)
    fun onTrustedMailShown(isImportant: Boolean, messageId: String)
    fun onUserDataRefreshed()
    fun onUserSetPinCode()
    fun onVkStatEventNotificationFail(event: String)
    fun onVkStatEventNotificationSuccess(event: String)
    fun onWidgetCreatePendingIntentSecurityException(where: String)
    fun oneTimeCodeActionClick()
    fun operationConfirmDialogCancel(eventName: String?)
    fun operationConfirmDialogConfirm(eventName: String?)
    fun operationConfirmDialogShow(eventName: String?)
    fun operationConfirmDialogToggleCheckBox(eventName: String?)
    fun outdateSendingConfirmationAction(action: String)
    fun outdateSendingConfirmationView()
    fun permissionReqInstrAction(action: String?)
    fun permissionsRequiredActionEnabled()
    fun permissionsRequiredView()
    fun phoneNumberError(errorName: String?)
    fun processNextButtonClicked()
    fun quickActionDeleteThread(threadsEnabled: Boolean, metaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long)
    fun quickActionMarkNoSpamThread(threadsEnabled: Boolean, metaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long)
    fun quickActionMarkSpamThread(threadsEnabled: Boolean, metaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long)
    fun quickActionMarkThread(threadsEnabled: Boolean, metaThreadFolder: String, nameForLogger: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long)
    fun quickActionMoveThread(threadsEnabled: Boolean, metaThreadFolder: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long)
    fun quickActionMoveToBinThread(threadsEnabled: Boolean, metaThreadFolder: String, trashType: String, dateData: MailListDateInfo, isPriorityLetter: Boolean, folderId: Long)
    fun registrationMycom()
    fun registrationResultError(regForm: String)
    fun registrationResultSuccess(regForm: String)
    fun restoreByCodeActionClick()
    fun searchMailsFromContactWithAttachment(from: String)
    fun searchRecentAction()
    /**
     * fromFolder defaults when omitted. Callers that know the source folder must pass it
     * explicitly.
     */
    fun searchResultsListQuickAction(action: String?, isThreadsEnabled: Boolean, fromFolder: String = "")
    fun securityAction()
    fun securityError(error: String?)
    fun securityView()
    fun sendAccountSecuritySelectAccount(action: String?)
    fun sendAccountSecurityView(action: String?)
    fun sendAddressBookLocalStateAnalytics(size: String)
    fun sendAddressBookSystemStateAnalytics(size: String)
    fun sendAnalyticStartAuthScreen()
    fun sendAnalyticStartRegScreen()
    /**
     * This method takes twenty-three parameters. Several enablement flags are Strings while
     * neighbouring ones are Booleans, and accountsFromAccountManager is a map. Named arguments are
     * the only practical way to keep the order right.
     */
    fun sendAppLaunchStat(
        orientation: String,
        accountsCount: Int,
        accountsDomain: String,
        isThreadsEnabled: Boolean,
        areNotificationsEnabled: String,
        isAdvertisingEnabled: String,
        isMetathreadsEnabled: String,
        isToMyselfMetaThreadEnabled: String,
        isReadPhoneStatePermissionGranted: Boolean,
        isReadContactsPermissionGranted: Boolean,
        isBackgroundPermissionGranted: Boolean,
        design: String,
        nightTheme: String,
        isPortalWidgetInstalled: Boolean,
        isContactsExportEnabled: Boolean,
        isCallerIdentificationEnabled: Boolean,
        isPortalEnabled: Boolean,
        isPINEnabled: Boolean,
        isAvatarEnabled: Boolean,
        isSnippetEnabled: Boolean,
        accountsFromAccountManager: Map<String, String>,
        isCalendarWidgetInstalled: Boolean,
        inclusiveSettings: InclusiveSettings
    )
    fun sendAppNotificationsDisableEvent(firstUsage: Boolean)
    fun sendAppNotificationsEnableEvent(firstUsage: Boolean)
    fun sendAppSize(appSize: String)
    fun sendAppStandbyBucketInfo(bucketName: String)
    fun sendAppStandbyBucketInfoAfterAndroid12(bucketName: String)
    /**
     * The app-level time-spent event includes a physical duration. sendScopeTimeSpent drops it but
     * adds a page name and the application start time ahead of its own start time.
     */
    fun sendApplicationTimeSpent(startTimestamp: Long, physicalDuration: Long, logicalDuration: Long, launchTimeout: Long, sessionsCount: Int, appMode: String, sessionSavedByTimer: Boolean)
    fun sendArchiveAnalytics()
    /**
     * Background and user session events take eleven traffic and error fields as Strings plus a
     * final Int. The last parameter is named lastCrashReasonId here and lastCrashReasonStringId in
     * the user-session variant.
     */
    fun sendBackgroundSessionEventAnalytics(
        errorsCount: String,
        appCrashes: String,
        apiRX: String,
        apiTX: String,
        apiTXsend: String,
        adSlotRX: String,
        adSlotTX: String,
        adLinkRX: String,
        adLinkTX: String,
        appTrafficRx: String,
        appTrafficTx: String,
        lastCrashReasonId: Int
    )
    fun sendBannerTrackingRedirectFailedAnalytics()
    fun sendBonusActivityOpenedAnalytics(from: String)
    /**
     * The back-button event takes partner then account, while sendBonusCardClickedAnalytic takes
     * account then partner.
     */
    fun sendBonusCardBackButtonClickedAnalytic(partner: String, account: String)
    fun sendBonusCardClickedAnalytic(account: String, partner: String)
    fun sendBonusCrossClickedAnalytic(location: String)
    fun sendBonusDiscountsListIsShown(account: String, count: Int)
    fun sendBonusHasBeenPromotedInToolbarAnalytic()
    fun sendBonusNoDiscountsErrorAnalytic()
    fun sendBonusNoInternetErrorAnalytic()
    fun sendBonusOfflineOpenedAnalytic(isHighlighted: Boolean)
    fun sendBonusPromoViewClickedAnalytic()
    fun sendBonusPromoViewShownAnalytic()
    fun sendBonusRetryButtonClickedAnalytic()
    fun sendBonusSeeDiscountsButtonClickedAction()
    fun sendBonusTermOfAgreementClicked()
    fun sendBonusWelcomeScreenOpenedAction()
    fun sendCalendarPushActionClicked(action: String, metaData: String)
    fun sendCalendarPushClicked()
    fun sendCalendarPushClickedError(errorMessage: String)
    fun sendCalendarPushShow()
    fun sendCancelAnalytic(type: String, action: String, isFromSnackbar: Boolean)
    fun sendConfigPatternSyntaxError(fieldName: String, reason: String, actionTaken: String)
    fun sendConnectionSamplings(samplings: Map<String, String>)
    fun sendConsentDialogClosed(screen: String)
    fun sendConsentDialogNetworkError(error: String?, errorType: String)
    fun sendConsentDialogNotShown(screen: String)
    fun sendConsentDialogShown(screen: String)
    fun sendConsentDialogShownError(error: String?)
    fun sendConsentDialogTryShow(screen: String)
    fun sendConsentInitError()
    fun sendCovidClickAnalytics()
    fun sendDBUpdateDurationAnalytics(time: String, resultName: String)
    fun sendDeleteAnalytics()
    fun sendDomainClickedAnalytics(index: Int)
    fun sendDomainSuggestionFlowAnalytics(flow: String?)
    fun sendEditModeAnalyticEvent(actionName: String?)
    fun sendEmailToMyselfDropDownSuggestAnalytics(emailForced: Boolean)
    fun sendEmailToMyselfSuggestionShownAnalytics()
    fun sendEmailToMyselfSuggestionShownInAddressBookAnalytics(withEmailLine: Boolean)
    fun sendEmailWithPlateHasBeenOpened(account: String?, name: String?, messageId: String?)
    fun sendFeedbackAnalytics()
    fun sendFinesClickAnalytics()
    fun sendIMAPmatchingFailureAnalytics(domain: String, folder: String)
    fun sendInstallInfoAnalytic(packageName: String)
    fun sendLawInfoShown()
    fun sendLinkHasBeenReplacedAnalytics(name: String)
    fun sendLoginDomainSuggested()
    fun sendLoginEditStarted()
    fun sendMarkNoSpamAnalytics()
    fun sendMarkSpamAnalytics()
    fun sendMessageListEventAnalytics(event: String)
    fun sendMessageListGetMoreAnalytics()
    fun sendMessageSentAnalytics(params: Map<String, String>)
    fun sendNewMailPushReceived(category: String, hasAttachments: Boolean)
    fun sendOnApplicationCreated(time: String)
    fun sendOnDrawerExpanded(bannersCount: Int, counter: String)
    fun sendOnDrawerOpened(bannersCount: Int, counter: String)
    fun sendOnEmailToMyselfClickedAnalytics(isEmailVisible: Boolean, isAlwaysWithEmail: Boolean)
    fun sendOnEnteredInActivity(time: String, activityClassName: String)
    fun sendOnEnteredInLoginActivity(time: String, timeSec: String)
    fun sendOnEnteredInMailPortalActivity(time: String, timeSec: String)
    fun sendOnEnteredInReadActivity(time: String, timeSec: String)
    fun sendOnEnteredInSlideStackActivity(time: String, timeSec: String)
    fun sendOnStopMailPortalActivity()
    fun sendOnStopSlideStackActivity()
    fun sendOnlineBonusClickAnalytics()
    fun sendOpenAppCloudAnalytic(viewCase: String, isCloudInstalled: Boolean?)
    fun sendPartnershipFirstLaunch(partnership: String)
    fun sendPaymentCenterClickAnalytics(unpaidBillsBase: String, unpaidBillsDetailed: String)
    fun sendPaymentCenterShownAnalytics(unpaidBillsBase: String, unpaidBillsDetailed: String)
    fun sendPermissionsInstructionFakeClick()
    fun sendPortalAppBackgroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String)
    fun sendPortalAppForegroundSessionData(portalAppId: String, rxDataSizeBucket: String, txDataSizeBucket: String)
    fun sendPortalAppNotificationsState(appId: String, state: String, enabledTagIds: String)
    fun sendPrivacyPolicyPermissionState(state: String)
    fun sendPromotePortalOnClickCalendarItem(withPromoDialog: Boolean)
    fun sendPromotePortalOnClickTodoItem(withPromoDialog: Boolean)
    fun sendPromotePushOpened(type: String)
    fun sendPromotePushReceived(type: String)
    fun sendProtectionType(protectionType: String)
    /**
     * Push register and unregister failures pass the exception object itself. Any conversion to
     * text happens in the implementation.
     */
    fun sendPushRegisterFailAnalytics(ex: Exception)
    fun sendPushRegisterSuccessAnalytics()
    fun sendPushUnregisterFailAnalytics(ex: Exception)
    fun sendPushUnregisterSuccessAnalytics()
    fun sendQuickActionAnalyticEvent(actionName: String?)
    fun sendQuickActionsOpenedAnalytics(threadsEnabled: Boolean, metaThreadFolder: String, dateData: MailListDateInfo)
    fun sendRequestDurationAnalytics(durationMilliseconds: String, requestName: String)
    fun sendScopeTimeSpent(pageName: String, applicationStartTimestamp: Long, startTimestamp: Long, logicalDuration: Long, launchTimeout: Long, sessionsCount: Int, appMode: String, sessionSavedByTimer: Boolean)
    fun sendSharingRequestEmail()
    fun sendSharingRequestSms()
    fun sendStartSending(type: String)
    fun sendStartedMissedWorker()
    fun sendStatementStatusesPlateEllipsisClicked(daysInWork: String, messageId: String, title: String)
    fun sendStatementStatusesPlateHelpClicked(daysInWork: String, messageId: String, title: String)
    fun sendStatementStatusesPlateMoreClicked(daysInWork: String, messageId: String, title: String, action: String)
    fun sendStatementStatusesPlateOpen()
    fun sendStatementStatusesPlateOpenClicked(daysInWork: String, messageId: String, title: String)
    fun sendStatementStatusesPlateShown(daysInWork: String, messageId: String, title: String)
    fun sendSystemNotificationsDisableEvent(firstUsage: Boolean)
    fun sendSystemNotificationsEnableEvent(firstUsage: Boolean)
    fun sendThemeEnabled(themeEnabled: Boolean)
    fun sendUnsubscribeAnalytics()
    fun sendUserSessionEventAnalytics(
        errorsCount: String,
        appCrashes: String,
        apiRX: String,
        apiTX: String,
        apiTXsend: String,
        adSlotRX: String,
        adSlotTX: String,
        adLinkRX: String,
        adLinkTX: String,
        appTrafficRx: String,
        appTrafficTx: String,
        lastCrashReasonStringId: Int
    )
    fun sentCalendarPushSnoozeButtonClick()
    fun sentCalendarPushSnoozeButtonShown()
    fun sentCalendarPushSnoozeError()
    fun settingsAbout()
    fun settingsFAQAction()
    fun settingsHelpAction()
    fun settingsNameAvatarAction(action: String?)
    fun settingsNameAvatarError(errorDescription: String?, domain: String?)
    fun settingsNameAvatarView()
    fun settingsSignatureView()
    fun showUnknownError()
    fun smsLibverifyAction()
    fun socialLinksView(type: String?)
    fun startedVkAuth(screen: String)
    fun storageAccessNotShown()
    fun storageAccessViewResolutionState(resolution: String?)
    fun threadEditLogAction(action: String, place: String)
    fun threadMessagesView(isLaunchFromPush: Boolean)
    fun trackInstalledAppsAnalytic(params: Map<String, String>)
    fun unsubscribeDeletePromoResult(code: String)
    fun userOptOutAction()
    fun webViewCreatingErrorToastShowed()
    fun webViewUpdateDialogCancelled()
    fun webViewUpdateDialogNegativeButtonClicked()
    fun webViewUpdateDialogNeutralButtonClicked()
    fun webViewUpdateDialogPositiveButtonClicked()
    fun webViewUpdateDialogShowed()
    fun webviewInterfaceError(params: Map<String, String>)
    fun webviewInterfaceLog(params: Map<String, String>)
    /**
     * Eight notification flags are passed in a fixed order: system, common, two filters, then the
     * incoming, drafts, sent and trash folders.
     */
    fun sendShuffleNotificationSettings(enabledSystem: Boolean, enabledCommon: Boolean, enabledFilterSender: Boolean, enabledFilterMessagesInFolders: Boolean, enabledFolderIncoming: Boolean, enabledFolderDrafts: Boolean, enabledFolderSent: Boolean, enabledFolderTrash: Boolean)
    fun sendAppStartupTypeAnalytics(startupType: String?)
    /**
     * The metric-name parameter is capitalised as MetricName and may be null. Named calls must use
     * that exact spelling.
     */
    fun sendAppPerformanceAnalytics(analyticConfig: AnalyticConfig, MetricName: String?, value: Long)

}
