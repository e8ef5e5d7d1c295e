/*
 * Sealed base for the chooser's row holders, typed by the item each one shows.
 */
package ru.pelraro.portal.kit.view.chooser

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class AppsChooserViewHolder<out T : AppsChooserItem>(itemView: View):
    RecyclerView.ViewHolder(itemView)
