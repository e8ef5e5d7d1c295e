/*
 * Returns the given list itself, typed as a read-only Collection.
 */
package ru.pelraro.config.dto

class DTONewApiMapper : DTOMapper<List<String>, Collection<String>> {
    override fun map(from: List<String>): Collection<String> {
        return from
    }
}
