/*
 * Contract for the smart sort settings screen: the screen forwards switch changes and gets back
 * model lists and errors as string resources.
 */
package ru.pelraro.ui.fragments.settings.smartsort

import androidx.annotation.StringRes

interface SmartSortPresenter {

    fun setEnabled(type: MetaThreadType, isChecked: Boolean)
    fun setShowInFoldersOnly(type: MetaThreadType, isChecked: Boolean)

    interface View {
        fun showMetaThreads(models: List<MetaThreadViewModel>)
        fun showError(@StringRes text: Int)
    }
}
