/*
 * Declares typed writing and reading of values in named preference files.
 */
package ru.pelraro.util.shared_prefs

interface SharedPreferencesProvider {
    fun <T> put(prefFileName: String, prefParameterKey: String, value: T?)
    fun <T> get(prefFileName: String, prefParameterKey: String, type: Class<T>): T?
}
