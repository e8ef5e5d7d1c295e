/*
 * Pairs the number of locally loaded mail items with the count reported by the server.
 */
package ru.pelraro.logic.usecase

data class StateForAds(val loadedMailItemsCount: Int,
                                val serverItemsCount: Long)
