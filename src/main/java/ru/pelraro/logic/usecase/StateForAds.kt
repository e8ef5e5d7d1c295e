package ru.pelraro.logic.usecase

internal data class StateForAds(val loadedMailItemsCount: Int,
                                val serverItemsCount: Long)
