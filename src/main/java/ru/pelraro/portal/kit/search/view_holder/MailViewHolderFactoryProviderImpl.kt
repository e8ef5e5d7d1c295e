/*
 * Supplies a new mail search view holder factory on every call, each bound to the given click
 * listener, so each factory builds and keeps its own controller.
 */
package ru.pelraro.portal.kit.search.view_holder

import ru.pelraro.search.common.ui.recycler.adapter.BaseViewHolderFactory
import ru.pelraro.search.metasearch.ui.MailViewHolderFactoryProvider
import ru.pelraro.search.metasearch.ui.search.SearchResultUi

class MailViewHolderFactoryProviderImpl : MailViewHolderFactoryProvider {

    override fun createViewHolderFactory(
        onClickListener: MailViewHolderFactoryProvider.OnMailViewHolderClickListener
    ): BaseViewHolderFactory<SearchResultUi.MailLetter> {
        return MailViewHolderFactoryImpl(onClickListener)
    }

}
