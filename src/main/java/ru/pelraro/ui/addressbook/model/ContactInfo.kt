package ru.pelraro.ui.addressbook.model

import java.io.Serializable
import ru.pelraro.domain.Contact
import ru.pelraro.ui.addressbook.card.GenderNameResolver

/**
 * What the contact card shows of one address: name and email, the full address token, and the
 * address book details found for it.
 */
class ContactInfo(val name: String?, val email: String) : Serializable {

    var full: String? = null
    var isMuted: Boolean = false
    var company: String? = null
    var jobTitle: String? = null
    var address: String? = null
    var gender: String? = null
    var phones: List<PhoneInfo>? = null

    /** Takes the details of the address book [contact]. */
    fun fillInfoBy(genderNameResolver: GenderNameResolver, contact: Contact) {
        company = contact.company
        jobTitle = contact.jobTitle
        address = contact.address
        gender = genderNameResolver.resolve(contact.gender)
        phones = contact.phones?.mapNotNull { phone -> phone.phoneNumber?.let { PhoneInfo(it) } }
    }

    data class PhoneInfo(val phone: String) : Serializable

    private companion object {
        private const val serialVersionUID = 4218530613381911052L
    }
}
