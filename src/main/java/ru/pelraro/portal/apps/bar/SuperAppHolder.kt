/*
 * Base holder type for the bar, exposing the bound item that click handling reads.
 */
package ru.pelraro.portal.apps.bar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.portal.apps.bar.model.SuperAppItem

sealed class SuperAppHolder<T : SuperAppItem>(view: View) : RecyclerView.ViewHolder(view) {

    abstract val item: T
}
