/*
 * Plain label holder for a divider; toString returns the label.
 */
package ru.pelraro.ui.fragments.adapter

open class OptionDivider(val label: String) {

    override fun toString(): String {
        return label
    }

}
