/*
 * Abstracts building a CardItemDecorator for a RecyclerView and a full-width flag.
 */
package com.vk.superapp.browser.utils

import androidx.recyclerview.widget.RecyclerView
import com.vk.lists.decoration.CardItemDecorator

internal interface CardItemDecorationProvider {
    fun provide(recycler: RecyclerView, fullWidth: Boolean): CardItemDecorator
}
