package com.vk.core.shape

import android.graphics.Path
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

private const val SQUIRCLE_STEPS = 120

/**
 * Replaces this path with a squircle (superellipse) that fills the square from (0, 0) to
 * (2 * radius, 2 * radius); a larger [curvature] gives squarer sides.
 */
fun Path.buildFullSquirclePath(radius: Int, curvature: Double) {
    reset()
    val r = radius.toDouble()
    val exp = 2.0 / curvature
    for (i in 0..SQUIRCLE_STEPS) {
        val t = 2 * Math.PI * i / SQUIRCLE_STEPS
        val c = cos(t)
        val s = sin(t)
        val x = (r + r * sign(c) * abs(c).pow(exp)).toFloat()
        val y = (r + r * sign(s) * abs(s).pow(exp)).toFloat()
        if (i == 0) moveTo(x, y) else lineTo(x, y)
    }
    close()
}
