/*
 * Builds and reads Android View.MeasureSpec values for custom measuring. makeSpec clamps the size
 * into the range a spec can hold before packing it, and the three helpers only fix the mode.
 * getAvailableSizeFromSpec gives the room left after usedSize, with the spec size clamped into
 * minSize..maxSize. getMeasurement picks a final size from usedSize plus contentSize under the
 * spec's mode. Both readers unpack mode and size from one spec and throw on an unknown mode.
 */
package com.vk.superapp.core.utils

import android.annotation.SuppressLint
import android.view.View
import kotlin.math.max
import kotlin.math.min

@SuppressLint("WrongConstant")
object MeasureUtils {

    fun makeSpecAtMost(size: Int): Int = makeSpec(size, View.MeasureSpec.AT_MOST)
    fun makeSpecExactly(size: Int): Int = makeSpec(size, View.MeasureSpec.EXACTLY)
    fun makeSpecUnspecified(): Int = makeSpec(0, View.MeasureSpec.UNSPECIFIED)

    /**
     * Negative sizes become 0 and large ones are capped, so the size cannot spill into the mode
     * bits; size -5 packs as 0.
     */
    fun makeSpec(size: Int, mode: Int): Int {
        // largest size a measure spec can hold (30 bits)
        val validSize = max(0, min(size, (1 shl 30) - 1))
        return View.MeasureSpec.makeMeasureSpec(validSize, mode)
    }

    @JvmStatic
    fun getAvailableSizeFromSpec(spec: Int, minSize: Int, maxSize: Int, usedSize: Int): Int {
        val specMode = View.MeasureSpec.getMode(spec)
        val specSize = max(0, min(View.MeasureSpec.getSize(spec), (1 shl 30) - 1))

        // EXACTLY and AT_MOST clamp the same way and never return below 0; AT_MOST 500 with min 0,
        // max 300 and used 40 gives 300 - 40 = 260.
        return when (specMode) {
            View.MeasureSpec.EXACTLY -> {
                when {
                    specSize < minSize -> max(0, minSize - usedSize)
                    specSize > maxSize -> max(0, maxSize - usedSize)
                    else -> max(0, specSize - usedSize)
                }
            }
            View.MeasureSpec.AT_MOST -> {
                when {
                    specSize < minSize -> max(0, minSize - usedSize)
                    specSize > maxSize -> max(0, maxSize - usedSize)
                    else -> max(0, specSize - usedSize)
                }
            }
            // With no parent limit, maxSize alone bounds the space.
            View.MeasureSpec.UNSPECIFIED -> max(0, maxSize - usedSize)
            else -> throw IllegalArgumentException("Unknown specMode: $specMode")
        }
    }

    @JvmStatic
    fun getMeasurement(spec: Int, minSize: Int, maxSize: Int, usedSize: Int, contentSize: Int): Int {
        val specMode = View.MeasureSpec.getMode(spec)
        val specSize = max(0, min(View.MeasureSpec.getSize(spec), (1 shl 30) - 1))
        val realSize = usedSize + contentSize

        return when (specMode) {
            View.MeasureSpec.EXACTLY -> specSize
            // When the spec is below minSize or below the content, the spec size wins; otherwise
            // realSize is clamped into minSize..maxSize, so spec 500, min 100, max 400, used 20
            // and content 50 give 100.
            View.MeasureSpec.AT_MOST -> when {
                specSize < minSize -> specSize
                specSize < realSize -> specSize
                else -> max(minSize, min(realSize, maxSize))
            }
            // realSize clamped into minSize..maxSize.
            View.MeasureSpec.UNSPECIFIED -> when {
                realSize < minSize -> minSize
                realSize > maxSize -> maxSize
                else -> realSize
            }
            else -> throw IllegalArgumentException("Unknown specMode: $specMode")
        }
    }
}
