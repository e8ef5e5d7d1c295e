package ru.pelraro.ui.fragments.adapter.folders.holders

import android.view.View
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.ui.fragments.adapter.folders.base.BaseFoldersHolder
import ru.pelraro.ui.fragments.adapter.folders.base.BaseHolder

/**
 * A folder row of the folders list: the current folder is selected and the unread count shown.
 */
class FolderHolder(view: View) : BaseFoldersHolder<MailBoxFolderEntry>(view) {

    private val counterView: TextView? = view.findViewById(R.id.counter)

    class FolderHolderParams(
        val currentFolderId: Long?,
        val itemCount: Int,
        override val maxNestingFoldersLevel: Int?
    ) : BaseFoldersHolder.FolderParams(maxNestingFoldersLevel)

    interface FolderCleanButtonPressedListener : BaseHolder.HolderListener {
        fun onCleanButtonPressed(folder: MailBoxFolderEntry)

        fun onFolderClicked(folder: MailBoxFolderEntry)
    }

    override fun bind(item: MailBoxFolderEntry) {
        super.bind(item)
        itemView.isSelected = getParams<FolderHolderParams>()?.currentFolderId == item.id
        counterView?.apply {
            val unread = item.unreadMessagesCount
            text = unread.toString()
            visibility = if (unread > 0) View.VISIBLE else View.GONE
        }
        getListener<BaseHolder.HolderListener>()?.let { listener ->
            if (listener is FolderCleanButtonPressedListener) {
                itemView.setOnClickListener { listener.onFolderClicked(item) }
                itemView.findViewById<View>(R.id.clean_button)?.setOnClickListener { listener.onCleanButtonPressed(item) }
            }
        }
    }
}
