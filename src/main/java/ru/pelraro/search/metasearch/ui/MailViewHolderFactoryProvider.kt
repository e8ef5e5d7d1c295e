/*
 * Declares how mail result view holder factories are built, with a click callback passed in.
 */
package ru.pelraro.search.metasearch.ui

import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

interface MailViewHolderFactoryProvider {

    fun createViewHolderFactory(
        deprecatedOnClickListener: OnMailViewHolderClickListener
    ): BaseViewHolderFactory<SearchResultUi.MailLetter>

    /**
     * As a fun interface it can be given as a Kotlin lambda.
     */
    fun interface OnMailViewHolderClickListener {
        fun onMailClicked(letter: SearchResultUi.MailLetter, adapterPosition: Int)
    }
}
