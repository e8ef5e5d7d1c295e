/*
 * Turns raw contact-provider values into model types. A dash-separated date string becomes a
 * BirthDate, and provider type codes become email and phone enums. A null code maps to UNKNOWN,
 * and any unmatched code maps to OTHER.
 */
package ru.pelraro.systemaddressbook.loader

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import ru.pelraro.systemaddressbook.model.Contact

/**
 * For example, "1990-05-17" becomes BirthDate(17, 5, 1990), and "--05-17" becomes BirthDate(17, 5,
 * 0) after its empty parts are dropped. Non-numeric parts throw NumberFormatException, and fewer
 * than two parts throw IndexOutOfBoundsException.
 */
internal fun parseBirthDate(birthdateStr: String): Contact.BirthDate {
    // Date parts are reversed so the day comes first; a missing year becomes 0
    val date = birthdateStr
            .split("-")
            .filter { it.isNotEmpty() }
            .reversed()
            .map(String::toInt)
    return Contact.BirthDate(date[0], date[1], date.getOrElse(2) { 0 })
}

internal fun Int?.toEmailType(): Contact.EmailType {
    return when (this) {
        null -> Contact.EmailType.UNKNOWN
        Email.TYPE_HOME -> Contact.EmailType.HOME
        Email.TYPE_WORK -> Contact.EmailType.WORK
        Email.TYPE_MOBILE -> Contact.EmailType.MOBILE
        else -> Contact.EmailType.OTHER

    }
}

internal fun Int?.toPhoneType(): Contact.PhoneType {
    return when (this) {
        null -> Contact.PhoneType.UNKNOWN
        Phone.TYPE_HOME -> Contact.PhoneType.HOME
        Phone.TYPE_FAX_HOME -> Contact.PhoneType.FAX_HOME
        Phone.TYPE_FAX_WORK -> Contact.PhoneType.FAX_WORK
        Phone.TYPE_OTHER_FAX -> Contact.PhoneType.FAX_OTHER
        Phone.TYPE_WORK -> Contact.PhoneType.WORK
        Phone.TYPE_MOBILE -> Contact.PhoneType.MOBILE
        Phone.TYPE_WORK_MOBILE -> Contact.PhoneType.WORK_MOBILE
        else -> Contact.PhoneType.OTHER
    }
}
