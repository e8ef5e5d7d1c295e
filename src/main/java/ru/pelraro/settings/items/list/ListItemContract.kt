/*
 * List row contract: the presenter saves or resets a value, and the view shows it.
 */
package ru.pelraro.settings.items.list

interface ListItemContract {

    interface Presenter {
        fun saveValue(value: String)
        fun reset()
    }

    interface View {
        fun setDescription(value: String)
    }
}
