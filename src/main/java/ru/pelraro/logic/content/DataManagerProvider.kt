/*
 * Exposes one DataManager instance to whoever holds this provider.
 */
package ru.pelraro.logic.content

interface DataManagerProvider {
    val dataManager: DataManager
}
