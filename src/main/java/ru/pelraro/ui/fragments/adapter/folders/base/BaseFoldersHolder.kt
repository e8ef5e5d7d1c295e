/*
 * Binds one mail folder entry to a list row. It first takes the nesting cap from the holder params
 * and the nesting level from the entry, uses them to compute the icon's left padding, then sets
 * the icon and the display name. Clicks on the row are passed to the folder-click listener. The
 * adapter supplies the params and the listener through BaseHolder before it calls bind.
 */
package ru.pelraro.ui.fragments.adapter.folders.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fly.app.mail.R
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.ui.fragments.adapter.folders.getFolderIcon
import ru.pelraro.ui.fragments.adapter.folders.getNestedFolderPadding
import ru.pelraro.ui.fragments.adapter.folders.setFolderTag
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogBuilder
import ru.pelraro.util.log.LogConfig

@LogConfig(logLevel = Level.V, logTag = "BaseFoldersHolder")
abstract class BaseFoldersHolder<T : MailBoxFolderEntry>(itemView: View) :
    BaseHolder<T>(itemView) {
    private var leftIcon: ImageView = itemView.findViewById(R.id.left_icon)
    private var nameView: TextView = itemView.findViewById(R.id.text)
    /**
     * The default of 1 holds until params give a non-null value. Because the field is only
     * overwritten when a value is present, a recycled holder keeps the last cap it received, even
     * if later params give null.
     */
    private var maxNestingLevel: Int = 1

    abstract class FolderParams(
        open val maxNestingFoldersLevel: Int?
    ) : BaseHolder.HolderParams

    override fun bind(item: T) {
        setFolderTag(item, itemView)
        getParams<FolderParams>()?.let { params ->
            params.maxNestingFoldersLevel?.let { maxNestingLevel = it }
        }
        log.v(
            LogBuilder("Folder set")
                .addString("name", item.name)
                .addBool("isSubfolder", item.hasParent())
                .build()
        )

        val iconPadding = getNestedFolderPadding(
            itemView.resources,
            maxNestingLevel,
            item.nestingLevel
        )
        leftIcon.setPadding(iconPadding, 0, 0, 0)
        leftIcon.setImageResource(getFolderIcon(item))
        nameView.text = item.getName(context)

        // The click handler is replaced on every bind, so a recycled row reports the item it now
        // shows rather than an earlier one.
        itemView.setOnClickListener { notifyFolderClicked(item, it) }
    }

    private fun notifyFolderClicked(item: MailBoxFolderEntry, view: View?) {
        // Does nothing when no listener was registered for this row's type.
        getListener<OnFolderClickListener>()?.onFolderClick(item)
    }

    interface OnFolderClickListener : HolderListener {
        fun onFolderClick(folder: MailBoxFolderEntry)
    }

    companion object {
        private val log = Log.getLog(BaseFoldersHolder::class.java)
    }
}
