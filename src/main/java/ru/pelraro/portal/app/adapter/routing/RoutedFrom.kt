/*
 * Names where a routing request came from and whether it is external. Two values are equal when
 * both the name and the flag match.
 */
package ru.pelraro.portal.app.adapter.routing

class RoutedFrom(val name: String, private val isExternal: Boolean) {

    /**
     * Empty, but lets other code declare extension members on RoutedFrom.Companion.
     */
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoutedFrom) return false

        if (name != other.name) return false
        if (isExternal != other.isExternal) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (if (isExternal) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RoutedFrom(name=$name, isExternal=$isExternal)"
    }
}
