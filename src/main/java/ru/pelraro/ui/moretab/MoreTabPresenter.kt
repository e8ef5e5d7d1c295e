/*
 * Contract between the More tab presenter and its view: items or empty.
 */
package ru.pelraro.ui.moretab

interface MoreTabPresenter {

    fun showTab()

    interface View {
        fun showItems(list: List<MoreTabListItem>)
        fun showEmpty()
    }
}
