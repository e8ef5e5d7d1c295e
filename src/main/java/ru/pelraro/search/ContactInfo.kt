/*
 * Value holder for a contact, with equality over id, name and the nullable email.
 */
package ru.pelraro.search

class ContactInfo(
    private val id: String,
    private val name: String,
    private val email: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (email != other.email) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier hash over the same fields as equals; a null email contributes
     * 0, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (email?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContactInfo(id=$id, name=$name, email=$email)"
    }


}
