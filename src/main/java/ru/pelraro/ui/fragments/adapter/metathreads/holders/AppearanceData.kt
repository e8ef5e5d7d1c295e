/*
 * Pairs a drawable resource id with a color resource id.
 */
package ru.pelraro.ui.fragments.adapter.metathreads.holders

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class AppearanceData(@DrawableRes val iconId: Int, @ColorRes val colorId: Int)
