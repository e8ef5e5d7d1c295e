/*
 * Base interactor that supplies the item list of a settings screen through a channel.
 */
package ru.pelraro.settings.screen

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.march.interactor.Interactor

public abstract class SettingsInteractor<T> : Interactor() {

    public abstract val itemsChannel: DataChannel<List<T>>

}
