/*
 * Address book screen for picking a phone number, built on AddressBookFragment. It gets its
 * presenter from the factory's select-phone variant and supplies an adapter that overrides
 * getContactSubtitle to show a phone number. The adapter's image loader and last seen manager come
 * from the Locator of the current context, so createAddressBookAdapter needs an attached fragment.
 */
package ru.pelraro.ui.fragments.mailbox

import android.view.View
import ru.pelraro.domain.Contact
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.addressbook.AddressBookAdapter
import ru.pelraro.ui.addressbook.AddressBookFragment
import ru.pelraro.ui.addressbook.base.LastSeenManager
import ru.pelraro.ui.addressbook.presenter.AddressBookPresenter
import ru.pelraro.utils.Locator
import ru.pelraro.utils.PhoneUtils

class SelectPhoneFragment : AddressBookFragment() {

    override lateinit var presenter: AddressBookPresenter

    companion object {
        @JvmStatic
        fun newInstance3(): SelectPhoneFragment {
            return SelectPhoneFragment()
        }
    }

    override fun createPresenter(): AddressBookPresenter {
        return getPresenterFactory().createSelectPhoneAddressBookPresenter(this, permissionsDelegate)
    }

    override fun createAddressBookAdapter(
        accounts: Set<String>,
        callableDomains: Set<String>
    ): AddressBookAdapter {
        val imageLoaderRepository = Locator.from(requireContext()).locate(ImageLoaderRepository::class.java)
        val lastSeenManager = Locator.from(requireContext()).locate(LastSeenManager::class.java)
        return object : AddressBookAdapter(
            requireActivity(),
            imageLoaderRepository,
            lastSeenManager,
            accounts,
            addressBookListener
        ) {
            override fun getContactSubtitle(contact: Contact): String {
                val phones = contact.phones
                var title = ""
                // A contact with no phones gets an empty subtitle; otherwise the first phone
                // returned by the iterator is normalized.
                if (phones.isNotEmpty()) {
                    title = PhoneUtils.normalizePhone(contact.phones.iterator().next().phoneNumber)
                }

                return title
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties viewCache12 so that it holds no views once the view hierarchy is gone.
        clearViewCache()
    }

    @JvmField
    val viewCache12: MutableMap<Int, View> = mutableMapOf()
    fun clearViewCache() {
        viewCache12.clear()
    }
}
