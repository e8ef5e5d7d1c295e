/*
 * Builds the checkbox settings row and acts as its contract view. The init block fills in the
 * title and the optional description, then creates the presenter. The presenter drives the
 * checkbox only through setChecked and showMessage. A tap anywhere on the row goes to the
 * presenter and never flips the checkbox directly.
 */
package ru.pelraro.settings.items.checkbox

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ru.pelraro.settings.R
import ru.pelraro.settings.items.ItemAccessibilityDelegate
import ru.pelraro.settings.items.ItemsPresenterFactory

open class CheckboxTile(
    layoutInflater: LayoutInflater,
    presenterFactory: ItemsPresenterFactory,
    @StringRes title: Int,
    @StringRes description: Int?,
    prefKey: String,
    defaultValue: Boolean
) : CheckboxContract.View {

    /**
     * Inflated with no parent, so the caller must attach it. The JvmName keeps this property's
     * getter from clashing with getRootView() on the JVM.
     */
    @get:JvmName("tileRootView") val rootView = layoutInflater.inflate(R.layout.checkbox_item, null)
    private val checkBox: CheckBox
    private val presenter: CheckboxContract.Presenter

    init {
        rootView.findViewById<TextView>(R.id.title).setText(title)
        // The description view is made visible only when a resource id is given; otherwise it
        // keeps the layout's own visibility.
        description?.let {
            rootView.findViewById<TextView>(R.id.description).apply {
                setText(it)
                isVisible = true
            }
        }

        // Assigned before the presenter is created, so setChecked has a target if a value arrives
        // during construction.
        checkBox = rootView.findViewById(R.id.checkbox)
        presenter = presenterFactory.createCheckboxPresenter(this, prefKey, defaultValue)

        rootView.setOnClickListener(this::onItemClick)
        ItemAccessibilityDelegate.prepareCheckboxItem(rootView, checkBox)
    }

    private fun onItemClick(view: View) {
        presenter.onClick()
    }

    override fun showMessage(msg: Int) {
        Toast.makeText(rootView.context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun setChecked(state: Boolean) {
        checkBox.isChecked = state
    }

    fun getRootView() = rootView
}
