/*
 * Argument-free click callback; as a fun interface it can be created from a Kotlin lambda.
 */
package ru.pelraro.ui.utils

fun interface OnClickListener {
    fun onClick()
}
