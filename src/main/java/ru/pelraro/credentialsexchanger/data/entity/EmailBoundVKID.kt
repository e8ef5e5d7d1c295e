package ru.pelraro.credentialsexchanger.data.entity

/**
 * Identity is the pair of email and type: the same email under two types gives two distinct
 * values.
 */
class EmailBoundVKID(val email:String, private val type:String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmailBoundVKID) return false

        if (email != other.email) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares.
     */
    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmailBoundVKID(email=$email, type=$type)"
    }


}
