/*
 * Describes the pulse animation kinds as a sealed hierarchy, each turning a parameter value and a
 * Context into a PulsarStrategy. The type parameter fixes what createStrategy takes:
 * PulsarFull.Param for the full and border variants, AvatarParams for the icon, and an Int for the
 * double variant. The double variant wraps another type that takes PulsarFull.Param and builds two
 * strategies from it through PulsarDoubleCircle.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

import android.content.Context

import androidx.annotation.ColorInt

import ru.pelraro.ui.fragments.tutorial.AvatarParams

sealed class AnimationType<Params> {

    abstract fun createStrategy(params: Params, context: Context): PulsarStrategy

    class PulsarFullType(@ColorInt private val color: Int) : AnimationType<PulsarFull.Param>() {

        override fun createStrategy(params: PulsarFull.Param, context: Context): PulsarStrategy = PulsarFull(color, context, params)
    }

    class PulsarBorderType(@ColorInt private val color: Int) : AnimationType<PulsarFull.Param>() {

        override fun createStrategy(params: PulsarFull.Param, context: Context): PulsarStrategy = PulsarBorder(color, context, params)
    }

    class PulsarIconType : AnimationType<AvatarParams>() {

        override fun createStrategy(params: AvatarParams, context: Context): PulsarStrategy {
            return PulsarIcon(context, params)
        }
    }

    class PulsarDoubleType @JvmOverloads constructor(
        private val animationType: AnimationType<PulsarFull.Param>,
        private val delayBetween: Long,
        private val strokeWidth: Int,
        private val scaleDuration: Long = 1000L,
        private val maxAlphaValue: Int = 100
    ) : AnimationType<Int>() {

        fun createDoubleStrategy(params: Int, context: Context): PulsarStrategy {
            // The Int argument becomes the first PulsarFull.Param argument. firstDelay is 0 here
            // because PulsarDoubleCircle sets each circle's own delay.
            val param = PulsarFull.Param(params, strokeWidth, firstDelay = 0L, scaleChangeToEndValueDuration = scaleDuration, maxAlphaValue = maxAlphaValue)
            return PulsarDoubleCircle(
                context,
                delayBetween,
                param,
                animationType)
        }

        override fun createStrategy(params: Int, context: Context): PulsarStrategy = createDoubleStrategy(params, context)
    }
}
