/*
 * Implements SearchHostResolver over three collaborators it is given: a ContactsNavigator, a
 * SingleSearchNavigator and a CallsDelegate, each held as a private constructor property.
 */
package ru.pelraro.portal.kit.search

import ru.pelraro.portal.kit.config.search.CallsDelegate
import ru.pelraro.portal.kit.config.search.ContactsNavigator
import ru.pelraro.portal.kit.config.search.SearchHostResolver
import ru.pelraro.portal.kit.config.search.SingleSearchNavigator

class SearchHostResolverImpl(
    private val contactsNavigator: ContactsNavigator,
    private val singleSearchNavigator: SingleSearchNavigator,
    private val callsDelegate: CallsDelegate
) : SearchHostResolver {

}
