/*
 * Holds an integer ratio as two parts; the default is 1:1.
 */
package ru.pelraro.ui.view

class Proportion(val nominator: Int, val denominator: Int) {
    companion object {
        fun getDefaultProportion(): Proportion {
            return Proportion(1, 1)
        }
    }
}
