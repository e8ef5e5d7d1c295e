/*
 * Identifies an account to restore by login and type, with value equality over both fields; the
 * internal constructor limits creation to this module.
 */
package ru.pelraro.auth.consumer

class AuthInfo internal constructor(val login: String, val type: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AuthInfo) return false

        if (login != other.login) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = login.hashCode()
        // The 31-multiplier mix matches equals, so equal login and type always give equal hashes.
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthInfo(login=$login, type=$type)"
    }

}
