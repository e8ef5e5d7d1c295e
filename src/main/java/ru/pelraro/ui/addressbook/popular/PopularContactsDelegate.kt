package ru.pelraro.ui.addressbook.popular

import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.addressbook.model.ContactViewState
import ru.pelraro.ui.addressbook.presenter.PopularContactsPresenter

/** Fills the popular contacts row from its presenter; loading starts with initPresenter. */
class PopularContactsDelegate(
    presenterFactory: PresenterFactory,
    private val adapter: PopularContactsAdapter
) : PopularContactsPresenter.View {

    private val presenter = presenterFactory.createPopularContactsPresenter(this)

    fun initPresenter() = presenter.onStart()

    override fun showPopularContacts(contacts: List<ContactViewState>) = adapter.setContacts(contacts)
}
