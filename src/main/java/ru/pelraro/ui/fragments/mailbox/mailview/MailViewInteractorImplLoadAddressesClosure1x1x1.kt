/*
 * Receives address loading results for one letter view type and passes them to the interactor's
 * address state. Intermediate loads and completion both call updateAddressesState with the view
 * type given at construction, so every delivered list, partial or final, reaches the same state.
 */
package ru.pelraro.ui.fragments.mailbox.mailview

import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.view.AddressViewModel

class MailViewInteractorImplLoadAddressesClosure1x1x1(
    private val interactor: MailViewInteractorImpl,
    private val viewType: MailViewFragment.LetterViewType
) : DataManager.LoadAddressesListener {
    override fun onAddressesLoaded(addresses: MutableList<AddressViewModel>) =
        interactor.updateAddressesState(letterViewType = viewType, addressesModels = addresses)

    override fun onCompleted(addresses: MutableList<AddressViewModel>) =
        interactor.updateAddressesState(letterViewType = viewType, addressesModels = addresses)

}
