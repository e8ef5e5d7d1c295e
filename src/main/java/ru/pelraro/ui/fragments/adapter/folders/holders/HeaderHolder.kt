package ru.pelraro.ui.fragments.adapter.folders.holders

import android.view.View
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.logic.content.EnumHolderType
import ru.pelraro.logic.content.HolderType
import ru.pelraro.ui.fragments.adapter.folders.base.BaseHolder

/**
 * The header row of the folders list, showing the account; a tap on it is reported.
 */
class HeaderHolder(view: View) : BaseHolder<HolderType>(view) {

    private val titleView: TextView? = view.findViewById(R.id.text)

    data class HeaderItem(val name: String) : HolderType {
        override val holderType: EnumHolderType
            get() = EnumHolderType.HEADER
    }

    interface HeaderClickListener : BaseHolder.HolderListener {
        fun onHeaderClicked()
    }

    override fun bind(item: HolderType) {
        super.bind(item)
        if (item is HeaderItem) {
            titleView?.text = item.name
        }
        itemView.setOnClickListener { getListener<HeaderClickListener>()?.onHeaderClicked() }
    }
}
