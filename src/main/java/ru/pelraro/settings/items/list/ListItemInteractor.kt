/*
 * Stores one string setting and publishes it through a value channel.
 */
package ru.pelraro.settings.items.list

import ru.pelraro.march.channel.DataChannel

interface ListItemInteractor {
    fun getValueChannel(): DataChannel<String>
    fun saveValue(value: String)
    fun reset()
}
