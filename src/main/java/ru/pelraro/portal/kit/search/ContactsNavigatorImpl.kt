/*
 * Implements ContactsNavigator and keeps the application context given at construction.
 */
package ru.pelraro.portal.kit.search

import android.content.Context
import ru.pelraro.portal.kit.config.search.ContactsNavigator

class ContactsNavigatorImpl(private val appContext: Context) : ContactsNavigator {

}
