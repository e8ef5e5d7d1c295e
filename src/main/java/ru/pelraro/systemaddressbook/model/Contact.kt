/*
 * Holds one address-book entry as a data class with nested value types for name, birth date,
 * organization, phones and emails. Builder starts from empty defaults, lets callers set fields one
 * at a time, and then build() assembles a Contact from its current values.
 */
package ru.pelraro.systemaddressbook.model

data class Contact(
        val bookId: Long,
        val name: Name,
        val birthDate: BirthDate,
        val organization: Organization,
        val nickname: String,
        val comment: String,
        val phones: ArrayList<Phone>,
        val emails: ArrayList<Email>) {

    data class Name(val first: String = "", val last: String = "", val middle: String = "")

    /**
     * Each part defaults to 0 when not given, so BirthDate() has day, month and year all zero.
     */
    data class BirthDate(val day: Int = 0, val month: Int = 0, val year: Int = 0)

    data class Organization(
            val company: String = "",
            val department: String = "",
            val jobTitle: String = "")

    data class Phone(val number: String = "", val type: PhoneType = PhoneType.UNKNOWN)

    enum class PhoneType {
        MOBILE,
        HOME,
        WORK,
        FAX_OTHER,
        WORK_MOBILE,
        FAX_WORK,
        FAX_HOME,
        OTHER, UNKNOWN
    }

    data class Email(val address: String = "",
                     val type: EmailType = EmailType.UNKNOWN)

    enum class EmailType {
        HOME, WORK, OTHER, UNKNOWN, MOBILE
    }


    /**
     * Every field except bookId has a default: empty strings, an empty Name, and lists created
     * with capacity 2, which still grow past two entries.
     */
    data class Builder(var bookId: Long,
                       var name: Name = Name(),
                       var birthDate: BirthDate = BirthDate(),
                       var organization: Organization = Organization(),
                       var nickname: String = "",
                       var comment: String = "",
                       var phones: ArrayList<Phone> = ArrayList<Phone>(2),
                       var emails: ArrayList<Email> = ArrayList<Email>(2)) {
        fun build(): Contact {
            // build passes the builder's own phones and emails lists, so the Contact shares them,
            // and later additions through the builder also appear in the built Contact.
            return Contact(bookId, name, birthDate, organization, nickname, comment, phones, emails)
        }
    }

}
