/*
 * Entry point for filling a container with settings rows. A Creator supplies both the interactor,
 * obtained through the given obtainer, and a view for each item.
 */
package ru.pelraro.settings.screen

import android.view.View
import android.view.ViewGroup
import ru.pelraro.march.interactor.InteractorObtainer

object SettingsScreen {

    /**
     * Привязывает пункты, полученные от интерактора, к контейнеру.
     */
    public fun <T> apply(
        interactorObtainer: InteractorObtainer,
        container: ViewGroup,
        creator: Creator<T>,
    ) {
        // Constructing the tile is enough, because its init wires a presenter that re-renders the
        // container for each items list.
        SettingsTile(
            container = container,
            interactor = creator.createInteractor(interactorObtainer),
            itemCreator = creator::createView
        )
    }

    public interface ViewCreator<T> {

        public fun createView(item: T): View
    }

    public interface Creator<T> : ViewCreator<T> {

        public fun createInteractor(interactorObtainer: InteractorObtainer): SettingsInteractor<T>
    }
}
