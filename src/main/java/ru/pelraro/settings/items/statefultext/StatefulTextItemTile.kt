/*
 * Settings row that shows a title and an on/off status line, and fades the status in the first
 * time one arrives. The presenter is created last in init and receives this tile as its view. It
 * pushes statuses into setStatus, and clicks on the row are passed back to it.
 */
package ru.pelraro.settings.items.statefultext

import android.view.LayoutInflater
import androidx.annotation.StringRes
import ru.pelraro.march.internal.navigation.Navigation
import ru.pelraro.settings.R
import ru.pelraro.settings.items.ItemsPresenterFactory
import ru.pelraro.settings.items.text.BaseTextItem

public class StatefulTextItemTile internal constructor(
    layoutInflater: LayoutInflater,
    presenterFactory: ItemsPresenterFactory,
    @StringRes title: Int,
    prefKey: String,
    navigation: Navigation,
    additionalCondition: Boolean,
) : BaseTextItem(layoutInflater, title), StatefulTextItemContract.View {

    private val presenter: StatefulTextItemContract.Presenter

    init {
        // The description is visible but fully transparent, so it keeps its layout space until a
        // status arrives.
        descriptionView.visibility = android.view.View.VISIBLE
        descriptionView.alpha = 0f
        // Created after the description is prepared, so that view is already set up if the
        // presenter reports a status while it is being constructed.
        presenter = presenterFactory.createStatefulTextItemPresenter(
            this, navigation, prefKey, additionalCondition
        )
    }

    override fun setStatus(status: Boolean) = with(descriptionView) {
        val resId = if (status) {
            R.string.settings_status_on
        } else {
            R.string.settings_status_off
        }
        text = resources.getString(resId)
        // Only the first status starts the fade. Once alpha has risen above 0, later calls only
        // swap the text.
        if (alpha == 0f) {
            animate()
                .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                .alpha(1f)
        }
    }

    override fun onItemClick() = presenter.onClick()
}
