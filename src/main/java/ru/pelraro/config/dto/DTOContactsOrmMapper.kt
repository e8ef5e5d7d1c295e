/*
 * Resolves a ContactsOrm constant from a string, whatever its letter case.
 */
package ru.pelraro.config.dto

import java.util.Locale
import ru.pelraro.config.Configuration

class DTOContactsOrmMapper : DTOMapper<String, Configuration.ContactsOrm> {
    override fun map(from: String): Configuration.ContactsOrm {
        // The fixed English locale keeps casing free of device-locale rules. An unknown name makes
        // valueOf throw IllegalArgumentException.
        return Configuration.ContactsOrm.valueOf(from.uppercase(Locale.ENGLISH))
    }
}
