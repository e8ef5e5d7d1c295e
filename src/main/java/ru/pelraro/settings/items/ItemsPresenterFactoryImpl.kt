/*
 * Creates each presenter on request and passes along the one ItemsInteractorFactory it was given.
 * The list, checkbox and stateful text presenters get their storage through that interactor
 * factory, keyed by the preference key and not by anything this class holds. The class is open, so
 * subclasses can add further presenter kinds.
 */
package ru.pelraro.settings.items

import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.items.checkbox.CheckboxContract
import ru.pelraro.settings.items.checkbox.CheckboxPresenter
import ru.pelraro.settings.items.list.ListItemContract
import ru.pelraro.settings.items.list.ListItemPresenter
import ru.pelraro.settings.items.statefultext.StatefulTextItemContract
import ru.pelraro.settings.items.statefultext.StatefulTextItemPresenter
import ru.pelraro.settings.items.text.TextItemPresenter
import ru.pelraro.settings.items.text.TextItemPresenterImpl

open class ItemsPresenterFactoryImpl(
    private val interactorFactory: ItemsInteractorFactory
) : ItemsPresenterFactory {

    override fun createTextItemPresenter(
        navigation: Navigation
    ): TextItemPresenter {
        // The text presenter receives only navigation. The interactor factory is not passed to it.
        return TextItemPresenterImpl(navigation)
    }

    override fun createListItemPresenter(
        view: ListItemContract.View,
        prefKey: String,
        defaultValue: String
    ): ListItemContract.Presenter {
        // A new presenter is built on every call. Two rows with the same prefKey get separate
        // presenters that share the interactor factory.
        return ListItemPresenter(
            view = view,
            interactorFactory = interactorFactory,
            prefKey = prefKey,
            defaultValue = defaultValue
        )
    }

    override fun createCheckboxPresenter(
        view: CheckboxContract.View,
        prefKey: String,
        defaultValue: Boolean
    ): CheckboxContract.Presenter {
        return CheckboxPresenter(
            view = view,
            interactorFactory = interactorFactory,
            prefKey = prefKey,
            defaultValue = defaultValue
        )
    }

    override fun createStatefulTextItemPresenter(
        view: StatefulTextItemContract.View,
        navigation: Navigation,
        prefKey: String,
        additionalCondition: Boolean
    ): StatefulTextItemContract.Presenter {
        // The additional condition is forwarded unchanged, and it is also what the interactor
        // factory uses when the stateful text interactor is built.
        return StatefulTextItemPresenter(
            navigation = navigation,
            view = view,
            interactorFactory = interactorFactory,
            prefKey = prefKey,
            additionalCondition = additionalCondition
        )
    }

}
