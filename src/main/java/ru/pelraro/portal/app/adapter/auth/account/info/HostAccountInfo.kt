/*
 * Describes a host account: login, full name, gender, optional birthdate, and enum-typed
 * transport, account kind and mail domain. The enums carry @Keep so shrinking tools keep their
 * names, and isImap is computed from transportType on each read.
 */
package ru.pelraro.portal.app.adapter.auth.account.info

import androidx.annotation.Keep

data class HostAccountInfo(
    val login: String,
    val gender: Gender,
    val isChild: Boolean,
    val birthdate: Birthdate?,
    val transportType: TransportType,
    val accountType: AccountType,
    val domain: Domain,
    val fullName: String,
) {
    @Keep
    enum class TransportType {
        HTTP,
        IMAP
    }

    @Keep
    enum class AccountType {
        REGULAR,
        PDD,
        BIZ,
        SOCIAL,
        EXTERNAL,
        UNKNOWN
    }

    @Keep
    enum class Domain {
        MAIL,
        YANDEX,
        GMAIL,
        OUTLOOK,
        YAHOO,
        OTHER,
        UNKNOWN;
    }

    val isImap: Boolean
        get() = transportType == TransportType.IMAP
}
