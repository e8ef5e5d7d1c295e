/*
 * Creates ReturnParamsStore instances for saving and reading restore params.
 */
package ru.pelraro.logic.navigation.restoreauth

interface ReturnParamsStoreFactory {
    fun create(): ReturnParamsStore
}
