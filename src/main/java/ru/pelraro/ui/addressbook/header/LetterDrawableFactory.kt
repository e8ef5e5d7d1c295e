/*
 * Contract for building the drawable that shows one letter header.
 */
package ru.pelraro.ui.addressbook.header

import ru.pelraro.ui.fragments.view.TextDrawable

interface LetterDrawableFactory {

    fun createDrawable(letter: String): TextDrawable
}
