package com.vk.rx

import android.widget.TextView

/** A change of a text view's text: the new text and where it changed. */
data class TextViewTextChangeEvent(
    private val view: TextView,
    private val text: CharSequence,
    private val start: Int,
    private val before: Int,
    private val count: Int
) {
    fun view(): TextView = view
    fun text(): CharSequence = text
    fun start(): Int = start
    fun before(): Int = before
    fun count(): Int = count
}
