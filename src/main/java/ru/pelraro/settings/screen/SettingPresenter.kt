/*
 * Connects an interactor's items to a view, rendering every list the channel emits.
 */
package ru.pelraro.settings.screen

internal class SettingPresenter<T>(
    view: SettingsView<T>,
    interactor: SettingsInteractor<T>
) {

    init {
        interactor.itemsChannel.observeValues {
            view.renderItems(it)
        }
    }
}
