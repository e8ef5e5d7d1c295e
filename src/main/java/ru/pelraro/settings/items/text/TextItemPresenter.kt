/*
 * Handles clicks on a plain text settings row.
 */
package ru.pelraro.settings.items.text

public interface TextItemPresenter {

    public fun onClick()
}
