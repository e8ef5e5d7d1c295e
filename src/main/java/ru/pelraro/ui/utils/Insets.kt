/*
 * The window edges whose system insets the inset helpers add to margins or padding.
 */
package ru.pelraro.ui.utils

enum class Insets {
    LEFT, TOP, RIGHT, BOTTOM
}
