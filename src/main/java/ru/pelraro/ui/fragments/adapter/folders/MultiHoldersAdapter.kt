/*
 * Adapter for lists that mix holder kinds. Each item's view type is its holder type's numeric
 * value, and the accessibility prefix is the label given at construction.
 */
package ru.pelraro.ui.fragments.adapter.folders

import android.view.View
import ru.pelraro.logic.content.HolderType
import ru.pelraro.ui.fragments.adapter.folders.base.BaseHolder
import ru.pelraro.ui.fragments.adapter.folders.base.BaseMultiHoldersAdapter
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "MultiHoldersAdapter")
open class MultiHoldersAdapter(private val accessibilityTextLabel: String) : BaseMultiHoldersAdapter<HolderType, BaseHolder<HolderType>>() {

	override fun getContentDescriptionPrefix(): String {
		return accessibilityTextLabel
	}

	override fun getItemViewType(position: Int): Int {
		return getItem(position).holderType.value
	}

	open fun bindView(view: View?) {
		BaseMultiHoldersAdapter.updateFocusedView(view, this)
	}

}
