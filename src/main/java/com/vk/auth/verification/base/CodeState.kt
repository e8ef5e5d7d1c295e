package com.vk.auth.verification.base

import java.io.Serializable

/**
 * What a code-check screen waits for (an SMS, a call, a push to the app, an email). States are
 * chained: [next] is the state offered when the code doesn't come, [prev] the one it came from.
 */
abstract class CodeState : Serializable {

    var next: CodeState? = null
    private var previous: CodeState? = null

    /** The following state, which remembers this one as its previous; this state when none follows. */
    fun next(): CodeState = next?.also { it.previous = this } ?: this

    fun prev(): CodeState = previous ?: this

    /** A state that lets the user ask again only after [delay] ms from [initTime]. */
    abstract class WithTime(val initTime: Long, val delay: Long) : CodeState()

    class SmsWait(startTime: Long, duration: Long = DEFAULT_DELAY, val codeLength: Int = 0) : WithTime(startTime, duration) {
        companion object {
            operator fun invoke(lastSessionResendTime: Long, resendAvailableAfterMs: Long): SmsWait =
                SmsWait(lastSessionResendTime, resendAvailableAfterMs, 0)
        }
    }

    class VoiceCallWait(startTime: Long, duration: Long = DEFAULT_DELAY) : WithTime(startTime, duration)

    class CallResetWait(startTime: Long, duration: Long = DEFAULT_DELAY, callPhoneCodeLength: Int = 0) : WithTime(startTime, duration) {
        val digitsCount: Int = callPhoneCodeLength

        companion object {
            operator fun invoke(lastSessionResendTime: Long, resendAvailableAfterMs: Long): CallResetWait =
                CallResetWait(lastSessionResendTime, resendAvailableAfterMs, 0)
        }
    }

    class CallResetWithPhoneWait(startTime: Long, duration: Long = DEFAULT_DELAY, val callerPhoneMask: String = "") :
        WithTime(startTime, duration)

    class AppWait(startTime: Long, duration: Long = DEFAULT_DELAY) : WithTime(startTime, duration)

    class EmailWait : CodeState()

    class CheckAccess : CodeState()

    /** The code didn't come; [attempt] and [time] of the last try. */
    class NotReceive(val attempt: Int, val time: Long) : CodeState()

    companion object {
        const val DEFAULT_DELAY: Long = 60_000L
    }
}
