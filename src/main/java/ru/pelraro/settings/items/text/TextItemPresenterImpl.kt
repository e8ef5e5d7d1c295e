/*
 * Answers every click on a plain text row by asking navigation to navigate.
 */
package ru.pelraro.settings.items.text

import ru.pelraro.march.internal.navigation.Navigation

public class TextItemPresenterImpl(private val navigation: Navigation) : TextItemPresenter {

    override fun onClick() {
        navigation.navigate()
    }
}
