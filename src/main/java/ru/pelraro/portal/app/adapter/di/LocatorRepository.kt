/*
 * Hands out one Locator per app identifier string.
 */
package ru.pelraro.portal.app.adapter.di

interface LocatorRepository {

    fun getLocator(appId: String): Locator

}
