/*
 * Converts dp and sp counts to pixel floats using the display density from the given resources.
 */
package ru.pelraro.search.metasearch.util.analytics

import android.content.res.Resources

/**
 * Adding 0.5 makes a later Int conversion round to the nearest pixel, e.g. 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5.0.
 */
fun Int.dpToPx(resources: Resources) =
    this * resources.displayMetrics.density + 0.5f

fun Int.spToPx(resources: Resources) =
    this * resources.displayMetrics.scaledDensity
