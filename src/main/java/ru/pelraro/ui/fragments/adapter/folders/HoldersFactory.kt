/*
 * Creates RecyclerView holders for the folder list from a view type: header, folder or footer,
 * inflating layouts without attaching them to the parent. Creating a folder holder also registers
 * its parameters with the owning adapter.
 */
package ru.pelraro.ui.fragments.adapter.folders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.logic.content.EnumHolderType
import ru.pelraro.ui.fragments.adapter.folders.base.BaseMultiHoldersAdapter
import ru.pelraro.ui.fragments.adapter.folders.holders.FolderHolder
import ru.pelraro.ui.fragments.adapter.folders.holders.FooterViewHolder
import ru.pelraro.ui.fragments.adapter.folders.holders.HeaderHolder

class HoldersFactory(private val context: Context, private val adapter: BaseMultiHoldersAdapter<*, *>) {

	private fun createFolderHolder(parent: ViewGroup): FolderHolder {
		// The folder id, item count and nesting level are read when the holder is created, not
		// when it is bound.
		adapter.registerHolderParams(EnumHolderType.FOLDER, FolderHolder.FolderHolderParams(adapter.dataManager.mailboxContext.folderId, adapter.itemCount, adapter.configuration.folderNestingLevel))
		return FolderHolder(inflateLayout(R.layout.leeloo_folder_list_item, parent))
	}

	private fun createFooterHolder(footerView: View?): FooterViewHolder {
		// The caller must supply the footer view; a null one throws IllegalArgumentException.
		if (footerView == null)
			throw IllegalArgumentException("Footer View can't be null")
		return FooterViewHolder(footerView)
	}

	fun createViewHolder(parent: ViewGroup, viewType: Int, footerView: View?): RecyclerView.ViewHolder {
		val holderType: EnumHolderType? = EnumHolderType.fromViewType(viewType)
		// A null or unknown view type still yields a folder holder, but without registering holder
		// parameters.
		return when (holderType) {
			EnumHolderType.HEADER -> HeaderHolder(inflateLayout(R.layout.folders_drawers_header, parent))
			EnumHolderType.FOLDER -> createFolderHolder(parent)
			EnumHolderType.FOOTER -> createFooterHolder(footerView)
			else -> FolderHolder(inflateLayout(R.layout.leeloo_folder_list_item, parent))
		}
	}

	private fun inflateLayout(@LayoutRes layoutRes: Int, parent: ViewGroup): View {
		return LayoutInflater.from(context).inflate(layoutRes, parent, false)
	}

}
