/*
 * Translates call lifecycle and UI callbacks from the calls module's CallsAnalytics interface into
 * calls-prefixed methods on the MailAnalytics instance passed to the constructor. Most overrides
 * forward their arguments unchanged. A few pick between a first-time and a repeat event from a
 * firstConnect flag, format raw durations through a fresh CallTimeEvaluator, or lowercase an
 * invite response source before forwarding. The class keeps no state beyond that one reference and
 * places no order on the calls it receives.
 */
package ru.pelraro.analytics

import java.util.Locale
import ru.pelraro.calls.CallsAnalytics
import ru.pelraro.util.CallTimeEvaluator

/**
 * Every event goes through the single analytics reference, so the MailAnalytics passed here
 * receives all call events.
 */
class CallsAnalyticsImpl(private val analytics: MailAnalytics) : CallsAnalytics {
    override fun onCreateChat() {
        analytics.callsOnCreateChat()
    }

    override fun onNotifiedChatCreated() {
        analytics.callsOnNotifiedChatCreated()
    }

    /**
     * All six strings are passed on untouched and in the same order; nothing here trims,
     * lowercases or validates them, so callers must supply them in the form the analytics side
     * expects.
     */
    override fun onCreateCall(screen: String, from: String, to: String, roomId: String, lastSeenStatus: String, lastSeenClient: String) {
        analytics.callsOnCreateCall(screen, from, to, roomId, lastSeenStatus, lastSeenClient)
    }

    override fun onRoomCreated(roomId: String) {
        analytics.callsOnRoomCreated(roomId)
    }

    override fun onRoomCreationFailed() {
        analytics.callsOnRoomCreationFailed()
    }

    override fun onStartWithoutVideoClicked() {
        analytics.callsOnStartWithoutVideoClicked()
    }

    override fun onStartCallWithVideoClicked() {
        analytics.callsOnStartCallWithVideoClicked()
    }

    override fun onStartCallClicked() {
        analytics.callsOnStartCallClicked()
    }

    override fun onScheduleCallClicked() {
        analytics.callsOnScheduleCallClicked()
    }

    override fun onOpenChat() {
        analytics.callsOnOpenChat()
    }

    override fun onStartP2pCall() {
        analytics.callsOnStartP2pCall()
    }

    override fun onCancelCreateP2pCall() {
        analytics.callsOnCancelCreateP2pCall()
    }

    override fun onShowCreateP2pDialog() {
        analytics.callsOnShowCreateP2pDialog()
    }

    override fun onShowCreateP2pCallError() {
        analytics.callsOnShowCreateP2pCallError()
    }

    override fun onShowNotP2pAnsweredScreen() {
        analytics.callsOnShowNotP2pAnsweredScreen()
    }

    override fun onShowNotP2pAnsweredPlate() {
        analytics.callsOnShowNotP2pAnsweredPlate()
    }

    override fun onRetryP2pFromErrorPlateClicked() {
        analytics.callsOnRetryP2pFromErrorPlateClicked()
    }

    override fun onSendLinkByEmailClicked(roomId: String) {
        analytics.callsOnSendLinkByEmailClicked(roomId)
    }

    override fun onShareClicked(roomId: String) {
        analytics.callsOnShareClicked(roomId)
    }

    override fun onCopyCallLinkClicked(roomId: String) {
        analytics.callsOnCopyCallLinkClicked(roomId)
    }

    override fun onCopyCallLinkFromConversationClicked(roomId: String) {
        analytics.callsOnCopyCallLinkFromConversationClicked(roomId)
    }

    /**
     * firstConnect chooses between two separate events instead of being sent as a value: true
     * records a join and false a rejoin, and hasJoinLink goes along with both.
     */
    override fun onJoined(firstConnect: Boolean, hasJoinLink: Boolean) {
        if (firstConnect) {
            analytics.callsOnJoin(hasJoinLink)
        } else {
            analytics.callsOnRejoin(hasJoinLink)
        }
    }

    override fun onProximityChanged(isNear: Boolean) {
        analytics.callsOnProximityChanged(isNear)
    }

    /**
     * time goes through CallTimeEvaluator.formatDuration before forwarding, so the analytics side
     * receives a formatted string rather than the raw Long. First connections and reconnections
     * are split into separate events the same way as in onJoined.
     */
    override fun onConnected(firstConnect: Boolean, time: Long) {
        // A new evaluator is built on each call, so nothing carries over from one event to the
        // next.
        val evaluator = CallTimeEvaluator()

        if (firstConnect) {
            analytics.callsOnConnected(evaluator.formatDuration(time))
        } else {
            analytics.callsOnReconnected(evaluator.formatDuration(time))
        }
    }

    override fun onDisconnected() {
        analytics.callsOnDisconnected()
    }

    override fun onError(reason: String) {
        analytics.callsOnConnectionError(reason)
    }

    /**
     * Formats the restore time the same way onConnected does, using a throwaway evaluator.
     */
    override fun onConnectionRestored(restoreTime: Long) {
        analytics.callsOnConnectionRestored(CallTimeEvaluator().formatDuration(restoreTime))
    }

    override fun onConversationOpened(roomId: String, cameraEnabled: Boolean, microphoneEnabled: Boolean) {
        analytics.callsOnConversationOpened(roomId, cameraEnabled, microphoneEnabled)
    }

    /**
     * true maps to the started event and false to the restarted one, and neither forwards any
     * parameters.
     */
    override fun onConversationStarted(firstConnect: Boolean) {
        if (firstConnect) {
            analytics.callsOnConversationStarted()
        } else {
            analytics.callsOnConversationRestarted()
        }
    }

    override fun onSwitchCameraClicked(roomId: String) {
        analytics.callsOnSwitchCameraClicked(roomId)
    }

    /**
     * enable is forwarded as given together with roomId, so switching on and switching off share
     * one event name.
     */
    override fun onSwitchVideoStateClicked(roomId: String, enable: Boolean) {
        analytics.callsOnSwitchVideoStateClicked(roomId, enable)
    }

    override fun onParticipantsScrolled() {
        analytics.callsOnParticipantsScrolled()
    }

    override fun onAddParticipantClicked() {
        analytics.callsOnAddParticipantClicked()
    }

    /**
     * Works like onSwitchVideoStateClicked: one event covers both directions, and only enable
     * tells them apart.
     */
    override fun onSwitchAudioStateClicked(roomId: String, enable: Boolean) {
        analytics.callsOnSwitchAudioStateClicked(roomId, enable)
    }

    override fun onSwitchAudioDeviceClicked(roomId: String) {
        analytics.callsOnSwitchAudioDeviceClicked(roomId)
    }

    override fun onHangupClicked(roomId: String) {
        analytics.callsOnHangupClicked(roomId)
    }

    override fun onParticipantClicked() {
        analytics.callsOnParticipantClicked()
    }

    override fun onP2pInviteAccepted() {
        analytics.callsOnP2pInviteAccepted()
    }

    /**
     * responseSource is lowercased with the device's default locale before forwarding, so "Push"
     * and "PUSH" both arrive as "push".
     */
    override fun onInviteAccepted(responseSource: String) {
        analytics.callsOnInviteAccepted(responseSource.lowercase(Locale.getDefault()))
    }

    /**
     * Uses the same normalisation as onInviteAccepted, so accepted and declined sources arrive in
     * the same case.
     */
    override fun onInviteDeclined(responseSource: String) {
        analytics.callsOnInviteDeclined(responseSource.lowercase(Locale.getDefault()))
    }

    override fun onInviteCanceled() {
        analytics.callsOnInviteCanceled()
    }

    override fun onP2pInviteCanceled() {
        analytics.callsOnP2pInviteCanceled()
    }

    override fun onP2pInviteCancelError() {
        analytics.callsOnP2pInviteCancelError()
    }

    override fun onP2pInviteCancelDone() {
        analytics.callsOnP2pInviteCancelDone()
    }

    override fun onP2pInviteChangedSignal() {
        analytics.callsOnP2pInviteChangedSignal()
    }

    override fun onP2pInviteChangedSignalSent() {
        analytics.callsOnP2pInviteChangedSignalSent()
    }

    override fun onP2pInviteDeclined() {
        analytics.callsOnP2pInviteDeclined()
    }

    override fun onP2pInviteFailed() {
        analytics.callsOnP2pInviteFailed()
    }

    override fun onP2pInviteTimeout() {
        analytics.callsOnP2pInviteTimeout()
    }

    /**
     * reason is forwarded verbatim, unlike the invite response sources, which are lowercased.
     */
    override fun onP2pInviteForbidden(reason: String) {
        analytics.callsOnP2pInviteForbidden(reason)
    }

    override fun onReturnToCallFromEmail() {
        analytics.callsOnReturnToCallFromEmail()
    }

    override fun onReturnToCallFromAnotherApp() {
        analytics.callsOnReturnToCallFromAnotherApp()
    }

    override fun onReturnToCallFromNotification() {
        analytics.callsOnReturnToCallFromNotification()
    }

    override fun onP2pInviteReceived() {
        analytics.callsOnP2pInviteReceived()
    }

    override fun onP2pInviteSent() {
        analytics.callsOnP2pInviteSent()
    }

    override fun onInviteRinging() {
        analytics.callsOnInviteRinging()
    }

    override fun onInviteEnqueued() {
        analytics.callsOnInviteEnqueued()
    }

    override fun onInviteRingingTimeout() {
        analytics.callsOnInviteRingingTimeout()
    }

    override fun onTakeInviteFromQueue() {
        analytics.callsOnTakeInviteFromQueue()
    }

    /**
     * Only roomId is recorded here; which of these create methods is called identifies the entry
     * point.
     */
    override fun onCreateCallFromEmail(roomId: String) {
        analytics.callsOnCreateCallFromEmail(roomId)
    }

    override fun onCreateCallFromAnotherApp(roomId: String) {
        analytics.callsOnCreateCallFromAnotherApp(roomId)
    }

    override fun onP2pForeignInviteAdded() {
        analytics.callsOnP2pForeignInviteAdded()
    }

    /**
     * Paired with onP2pForeignInviteAdded. Neither carries data, so only the count and order of
     * these events reach analytics.
     */
    override fun onP2pForeignInviteRemoved() {
        analytics.callsOnP2pForeignInviteRemoved()
    }
}
