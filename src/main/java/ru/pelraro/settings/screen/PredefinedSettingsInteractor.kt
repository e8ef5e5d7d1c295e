/*
 * Serves a fixed list of items. onCreate publishes the list once on the items channel, and nothing
 * updates it later.
 */
package ru.pelraro.settings.screen

import ru.pelraro.march.channel.DataChannel

public class PredefinedSettingsInteractor<T>(items: List<T>) : SettingsInteractor<T>() {

    private val items: List<T> = items

    override val itemsChannel: DataChannel<List<T>> = dataChannel()

    override fun onCreate() {
        itemsChannel.setValue(items)
    }

}
