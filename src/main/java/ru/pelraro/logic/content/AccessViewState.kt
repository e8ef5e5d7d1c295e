/*
 * Holds an access error with a success callback and an optional cancel callback. Equality and
 * hashing use all three fields through their own equals and hashCode.
 */
package ru.pelraro.logic.content

class AccessViewState(
    val error: AccessError,
    val onSuccess: () -> Unit,
    val onCancel: (() -> Unit)?){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessViewState) return false

        if (error != other.error) return false
        if (onSuccess != other.onSuccess) return false
        if (onCancel != other.onCancel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + onSuccess.hashCode()
        // A missing cancel callback counts as 0 in the hash, which matches equals treating two
        // nulls as equal.
        result = 31 * result + (onCancel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccessViewState(error=$error, onSuccess=$onSuccess, onCancel=$onCancel)"
    }
}
