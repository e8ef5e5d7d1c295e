/*
 * Single-method callback that the pulsar animators call through updateListener when a frame
 * changes.
 */
package ru.pelraro.ui.fragments.tutorial.pulsarView

fun interface UpdateListener {
    fun update()
}
