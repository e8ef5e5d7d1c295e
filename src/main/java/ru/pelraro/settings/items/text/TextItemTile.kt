/*
 * Settings row with a title and an optional fixed description. Its clicks are passed to a
 * presenter made by the factory.
 */
package ru.pelraro.settings.items.text

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.items.ItemsPresenterFactory

public class TextItemTile internal constructor(
    layoutInflater: LayoutInflater,
    presenterFactory: ItemsPresenterFactory,
    navigation: Navigation,
    @StringRes title: Int,
    @StringRes description: Int?,
) : BaseTextItem(layoutInflater, title) {

    @StringRes private val titleRes: Int = title

    private val presenter: TextItemPresenter

    init {
        // With a null description, the description view is left exactly as inflated from the
        // layout.
        description?.let {
            descriptionView.setText(it)
            descriptionView.visibility = View.VISIBLE
        }
        // Only navigation is handed over, so the presenter holds no reference back to this tile.
        presenter = presenterFactory.createTextItemPresenter(navigation)
    }

    override fun onItemClick() = presenter.onClick()
}
