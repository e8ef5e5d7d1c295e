/*
 * Shows the lockout countdown after too many wrong PINs and returns to PIN entry when it ends. The
 * countdown runs on the main looper with one tick per second. Its progress lives in the repository
 * as an overflow state: 0 for a new lockout, 1 for paused, 2 for finished. At pause, the remaining
 * seconds and the elapsedRealtime are also stored. onResume picks the start value from that state
 * and starts ticking.
 */
package ru.pelraro.pin

import ru.pelraro.Authenticator.R
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.D, logTag = "ValidatePinOverflowErrorFragment")
class ValidatePinOverflowErrorFragment : ValidatePinFragmentBase() {

    /**
     * Seconds left to show. It is 0 on a new instance until onResume sets it.
     */
    private var remainingSeconds: Long = 0

    private val mainHandler = Handler(Looper.getMainLooper())

    private lateinit var errorMessage: TextView

    private val countDownRunnable = CountDownRunnable()

    /**
     * Each tick shows the value, schedules the next tick and then decrements. Starting from 30,
     * the screen shows 30 down to 1. The tick that finds 0 opens PIN entry, about 30 seconds after
     * the first.
     */
    private fun tickCountdown() {
        if (remainingSeconds > 0) {
            showCountdown(remainingSeconds)
            scheduleTick()
            remainingSeconds -= 1
        } else {
            goToPinEntry()
        }
    }

    /**
     * Passes TimeUtils the remaining seconds stored at pause, the elapsedRealtime stored with
     * them, and the current elapsedRealtime.
     */
    private fun computeRemainingTime(): Long =
        TimeUtils.computeRemaining(lockUntil, getLockDuration(), SystemClock.elapsedRealtime())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The repository is usable here because Hilt injects it in super.onAttach. A stored value
        // of 0 marks the next onResume as a new lockout.
        if (lockUntil == 0L) {
            setOverflowState(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.d, container, false)
        errorMessage = view.findViewById(R.id.m)
        setupLink(view)
        // The delegate gets only the error message view, which the countdown announces.
        setAccessibilityDelegate(PinAccessibilityDelegate(requireContext(), null, null, null, null, errorMessage))
        getPinActivity()?.setLocked(true)
        return view
    }

    /**
     * Stops pending ticks before saving, so no tick changes remainingSeconds after it is stored.
     */
    override fun onPause() {
        super.onPause()
        cancelTick()
        setOverflowState(1)
        persistCountdown()
    }

    override fun onResume() {
        super.onResume()
        // 0: a new lockout starts, 1: the countdown resumes after a pause
        when (overflowState) {
            0 -> remainingSeconds = 30
            // Any other state, such as 2, leaves remainingSeconds as it is. On a new instance that
            // is 0, so tickCountdown goes straight to PIN entry.
            1 -> remainingSeconds = computeRemainingTime()
        }
        tickCountdown()
    }

    private fun persistCountdown() {
        saveRemainingSeconds(remainingSeconds)
        saveLockStart(SystemClock.elapsedRealtime())
    }

    private fun setupLink(view: View) {
        val linkTextView = view.findViewById<TextView>(R.id.q)
        val text = getString(R.string.f)
        val linkText = SpannableString(text).apply {
            setSpan(UnderlineSpan(), 0, text.length, 0)
        }
        linkTextView.text = linkText
        linkTextView.setOnClickListener {
            getPinActivity()?.onOverflowLinkClicked()
        }
    }

    private inner class CountDownRunnable : Runnable {
        override fun run() {
            tickCountdown()
        }
    }

    private fun showCountdown(count: Long) {
        errorMessage.text = getString(R.string.e, count.toString())
        // The announcement is posted on the view, so nothing is scheduled once the view is gone;
        // each tick queues one, two seconds later.
        view?.postDelayed({ getAccessibilityDelegate().announce() }, 2000L)
    }

    private fun goToPinEntry() {
        // State 2 is set before the switch, so a later onAttach or onResume does not treat this as
        // a paused countdown.
        setOverflowState(2)
        showFragment(PinValidateFragmentFactory(repository).createPinFragment())
    }

    private fun scheduleTick() {
        mainHandler.postDelayed(countDownRunnable, 1000L)
    }

    private fun cancelTick() {
        mainHandler.removeCallbacks(countDownRunnable)
    }

    /**
     * Nothing goes into the bundle; the countdown is restored from the repository instead.
     */
    override fun onSaveState(outState: Bundle) {
    }

    override fun onPinEntered(pin: PinCode) {
        // Pin input is ignored during the lockout
    }

    override fun getFragmentTag(): String = "VALIDATE_PIN_ERROR_OVERFLOW_FRAGMENT"

    private val overflowState: Int
        get() = repository.getOverflowState()

    /**
     * Reads the value that saveRemainingSeconds writes, so it holds remaining seconds and not a
     * point in time.
     */
    private val lockUntil: Long
        get() = repository.getSavedCountdown()

    private fun getLockDuration(): Long = repository.getSavedCountdownTime()

    private fun saveRemainingSeconds(value: Long) {
        repository.setSavedCountdown(value)
    }

    private fun saveLockStart(value: Long) {
        repository.setSavedCountdownTime(value)
    }

    private fun setOverflowState(value: Int) {
        repository.setOverflowState(value)
    }

    companion object

}
