package ru.pelraro.dependencies

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import ru.pelraro.logic.consent.ConsentManager

/**
 * Позволяет получить экземпляр [ConsentManager] в местах,
 * где его нельзя получить благодаря инъекции.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ConsentEntryPoint {
    val consentManager: ConsentManager
}
