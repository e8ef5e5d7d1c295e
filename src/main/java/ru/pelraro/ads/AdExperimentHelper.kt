/*
 * Styles folder banner views from a DesignConfig. A Palette built from the banner bitmap is
 * searched in a theme-specific swatch order for the first strongly saturated color, and a weak one
 * has its saturation and lightness pushed to fixed values; that color then tints the container and
 * the CTA text. Without a bitmap or the flag, fixed color resources are used instead. The other
 * entry points set CTA typography, swap one layout resource and resize holder containers to the
 * configured banner size in pixels. No state is kept between calls, so each function can run again
 * on every bind.
 */
package ru.pelraro.ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.updateLayoutParams
import androidx.palette.graphics.Palette
import ru.pelraro.ads.AdConfiguration.DesignConfig
import ru.pelraro.ads.ui.DarkThemeUtils
import ru.pelraro.ads.ui.dpToPxInt
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.MultiformatHolder
import ru.pelraro.ads.ui.folder.holders.NativeBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.carousel.MyTargetCarouselHolder
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoHolder
import ru.pelraro.ads.ui.folder.rb.RbAdChoicesHolderWrapper
import ru.pelraro.uikit.utils.generatePalette

object AdExperimentHelper {
	/**
	 * Returns the first listed swatch whose HSL saturation is at least 0.5, keeping its hue;
	 * defaultColor comes back only when no present swatch reaches that. Example: a swatch at
	 * saturation 0.7 and lightness 0.9 whose contrast with bgColor is below 2.0 becomes saturation
	 * 0.85 and lightness 0.60 with the same hue, while one with contrast 2.0 or more is returned
	 * as is, apart from full alpha.
	 */
	@ColorInt
	private fun findDarkThemeColor(
		palette: Palette,
		@ColorInt bgColor: Int,
		@ColorInt defaultColor: Int
	): Int {
		// A Palette may lack any of these swatches, and filterNotNull drops them; with none left
		// the loop is skipped and the default is returned. The order sets priority, so a saturated
		// dominant swatch beats all others.
		val topSwatches: List<Palette.Swatch> = listOf(
			palette.dominantSwatch,
			palette.lightVibrantSwatch,
			palette.lightMutedSwatch,
			palette.vibrantSwatch,
			palette.mutedSwatch
		).filterNotNull()

		topSwatches.forEach { swatch ->
			val color: Int = ColorUtils.setAlphaComponent(swatch.rgb, 255)
			val hsl: FloatArray = FloatArray(3)
			ColorUtils.colorToHSL(color, hsl)
			// Swatches below 0.5 saturation are skipped, not adjusted, so a greyish dominant color
			// falls through to the next swatch.
			if (hsl[1] >= 0.5) {
				val contrast: Double = ColorUtils.calculateContrast(color, bgColor)
				if (contrast < 2.0) {
					hsl[1] = 0.85f
					hsl[2] = 0.60f
				}
				return ColorUtils.HSLToColor(hsl)
			}
		}
		return defaultColor
	}

	/**
	 * Same search as findDarkThemeColor over a longer order led by the dominant, vibrant and dark
	 * swatches, but the contrast floor is 3.0 and a weak candidate is forced to saturation 0.95,
	 * lightness 0.35, a darker shade.
	 */
	@ColorInt
	private fun findLightThemeColor(
		palette: Palette,
		@ColorInt bgColor: Int,
		@ColorInt defaultColor: Int
	): Int {
		val topSwatches: List<Palette.Swatch> = listOf(
			palette.dominantSwatch,
			palette.vibrantSwatch,
			palette.darkMutedSwatch,
			palette.darkVibrantSwatch,
			palette.lightVibrantSwatch,
			palette.mutedSwatch,
			palette.lightMutedSwatch
		).filterNotNull()

		topSwatches.forEach { swatch ->
			val color: Int = ColorUtils.setAlphaComponent(swatch.rgb, 255)
			val hsl: FloatArray = FloatArray(3)
			ColorUtils.colorToHSL(color, hsl)
			if (hsl[1] >= 0.5) {
				val contrast: Double = ColorUtils.calculateContrast(color, bgColor)
				if (contrast < 3.0) {
					hsl[1] = 0.95f
					hsl[2] = 0.35f
				}
				return ColorUtils.HSLToColor(hsl)
			}
		}
		return defaultColor
	}

	private fun applyContainerAndCtaColor(
		container: ViewGroup,
		@ColorInt containerColor: Int,
		cta: TextView,
		@ColorInt ctaColor: Int
	) {
		// mutate gives this view its own drawable state, so the tint does not spread to other
		// views sharing the same background drawable.
		container.background.run {
			mutate()
			setTint(containerColor)
			container.background = this
		}

		cta.setTextColor(ctaColor)
	}

	fun applyBannerDesign(
		designConfig: DesignConfig,
		bitmap: Bitmap?,
		container: ViewGroup,
		cta: TextView
	) {
		val context = container.context
		val defaultContainerBgColor: Int = ContextCompat.getColor(context, R.color.a)
		val defaultCtaFontColor: Int = ContextCompat.getColor(context, R.color.c)

		// The palette path needs both the flag and a bitmap; a null bitmap uses the fixed
		// resources even when the flag is set.
		if (designConfig.isAdBgDominateIconColor && bitmap != null) {
			val palette: Palette = generatePalette(bitmap, colorsCount = 6)
			// In both themes contrast is measured against R.color.c and the fallback is R.color.a.
			val paletteColor: Int = if (DarkThemeUtils.isDarkTheme(context)) {
				findDarkThemeColor(palette, defaultCtaFontColor, defaultContainerBgColor)
			} else {
				findLightThemeColor(palette, defaultCtaFontColor, defaultContainerBgColor)
			}
			// The one picked color is used for both the container tint and the CTA text.
			applyContainerAndCtaColor(container, paletteColor, cta, paletteColor)
		} else {
			val defaultCtaBgColor: Int = ContextCompat.getColor(context, R.color.f)
			applyContainerAndCtaColor(container, defaultContainerBgColor, cta, defaultCtaBgColor)
		}
	}

	fun applyCtaFont(designConfig: DesignConfig, ctaView: TextView) {
		with(designConfig.ctaFontConfig) {
			ctaView.textSize = size.toFloat()
			val newFontStyle: Int = if (isBold && isItalic) {
				Typeface.BOLD_ITALIC
			} else if (isBold) {
				Typeface.BOLD
			} else if (isItalic) {
				Typeface.ITALIC
			} else {
				Typeface.NORMAL
			}
			// Typeface.create derives the plain variant of the current family, so a bold or italic
			// left from an earlier bind is dropped.
			if (newFontStyle == Typeface.NORMAL) {
				ctaView.setTypeface(Typeface.create(ctaView.typeface, newFontStyle))
			} else {
				ctaView.setTypeface(ctaView.typeface, newFontStyle)
			}
			// Only the underline bit is set or cleared; other paint flags are kept.
			ctaView.paintFlags = if (isUnderlined) {
				ctaView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
			} else {
				ctaView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
			}
		}
	}

	/**
	 * Only R.layout.g is swapped, to R.layout.h, and only when isMultiformatImageLeft is true;
	 * every other id passes through.
	 */
	fun resolveLayoutRes(designConfig: DesignConfig, itemViewRes: Int): Int {
		return if (designConfig.isMultiformatImageLeft && itemViewRes == R.layout.g) {
			R.layout.h
		} else {
			itemViewRes
		}
	}

	fun applyBannerHeight(
		context: Context,
		holder: FolderBannerHolder,
		designConfig: DesignConfig,
		mediaContainer: ViewGroup? = null,
		carouselContainer: ViewGroup? = null
	) {
		// A wrapper is unwrapped one level so the type check below sees the wrapped holder;
		// holders of other types leave everything untouched.
		val innerHolder: FolderBannerHolder = if (holder is RbAdChoicesHolderWrapper<*>) {
			holder.holder
		} else {
			holder
		}
		if (innerHolder is NativeBannerHolder || innerHolder is MultiformatHolder || innerHolder is MyTargetVideoHolder || innerHolder is MyTargetCarouselHolder) {
			val baseHolder: BaseFolderBannerHolder = innerHolder
			val bannerHeight: Int = designConfig.bannersSize.dpToPxInt(context)

			// Heights are compared first so updateLayoutParams, which reassigns params and
			// requests layout, runs only on a change.
			if (baseHolder.adContainer.layoutParams.height != bannerHeight) {
				baseHolder.adContainer.apply {
					updateLayoutParams {
						height = bannerHeight
					}
				}
			}

			if (baseHolder.loadingContainer.layoutParams.height != bannerHeight) {
				baseHolder.loadingContainer.apply {
					updateLayoutParams {
						height = bannerHeight
					}
				}
			}

			// With a null carouselContainer the comparison is null against an Int, false, and the
			// safe call below does nothing.
			val doesNotMediaContainerRequiresResize: Boolean =
				carouselContainer?.layoutParams?.height == bannerHeight

			if (!doesNotMediaContainerRequiresResize) {
				carouselContainer?.apply {
					updateLayoutParams {
						height = bannerHeight
					}
				}
			}

			// The width, not the height, becomes the banner height, and it is reassigned on every
			// call without comparison.
			if (mediaContainer != null) {
				val layoutParams: ViewGroup.LayoutParams = mediaContainer.layoutParams
				layoutParams.width = bannerHeight
				mediaContainer.layoutParams = layoutParams
			}
		}
	}
}
