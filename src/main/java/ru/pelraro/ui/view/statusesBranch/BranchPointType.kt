/*
 * Chooses how a branch point is drawn. Each subtype starts with all three colours set to the same
 * value, and either line colour can be set to null to leave that line out.
 */
package ru.pelraro.ui.view.statusesBranch

import androidx.annotation.ColorInt

sealed class BranchPointType(@ColorInt var topLineColor: Int? = -0xff0100,
                             @ColorInt var midElementColor: Int = -0xff0100,
                             @ColorInt var bottomLineColor: Int? = -0xff0100) {
    class BigRound : BranchPointType()
    class SmallRound : BranchPointType()
    class DashLine : BranchPointType()
}
