/*
 * Supplies AppAdapter instances by building a new AddressBookAppAdapter from the held context on
 * every call.
 */
package ru.pelraro.portal.kit.config

import android.content.Context
import ru.pelraro.portal.app.adapter.AppAdapter
import ru.pelraro.ui.addressbook.base.AddressBookAppAdapter

class AppsSource(
    private val context: Context
) : AppAdapterResolver {
    override fun createAppAdapter(): AppAdapter {
        return AddressBookAppAdapter(context)
    }
}
