/*
 * Extension helpers that convert an Int from dp or sp to pixels, and from pixels back to sp, using
 * the system display metrics rather than a view's own context.
 */
package ru.pelraro.ui.view.statusesBranch

import android.content.res.Resources
import android.util.TypedValue

fun Int.dp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics);
fun Int.sp(): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), Resources.getSystem().displayMetrics);
fun Int.spToUnit(): Float = this / Resources.getSystem().displayMetrics.scaledDensity;
