package com.vk.superapp.browser.internal.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Plays the haptic patterns web apps ask for through the device vibrator.
 */
class VibrationUtils {

    /** Timings in ms (pauses and pulses alternating, starting with a pause) and their amplitudes. */
    enum class VibrationPattern(val timings: LongArray, val amplitudes: IntArray) {
        Light(longArrayOf(0, 20), intArrayOf(0, 60)),
        Medium(longArrayOf(0, 30), intArrayOf(0, 140)),
        Heavy(longArrayOf(0, 40), intArrayOf(0, 255)),
        Success(longArrayOf(0, 30, 80, 40), intArrayOf(0, 120, 0, 200)),
        Warning(longArrayOf(0, 40, 100, 40), intArrayOf(0, 200, 0, 120)),
        Error(longArrayOf(0, 40, 60, 40, 60, 40), intArrayOf(0, 200, 0, 200, 0, 255)),
        Selection(longArrayOf(0, 10), intArrayOf(0, 40)),
    }

    /**
     * False when the device has no vibrator, so the pattern cannot be played.
     */
    @Suppress("DEPRECATION")
    fun vibrate(context: Context, pattern: VibrationPattern): Boolean {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return false
        if (!vibrator.hasVibrator()) return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val amplitudes = if (vibrator.hasAmplitudeControl()) pattern.amplitudes
            else IntArray(pattern.amplitudes.size) { if (pattern.amplitudes[it] == 0) 0 else VibrationEffect.DEFAULT_AMPLITUDE }
            vibrator.vibrate(VibrationEffect.createWaveform(pattern.timings, amplitudes, -1))
        } else {
            vibrator.vibrate(pattern.timings, -1)
        }
        return true
    }
}
