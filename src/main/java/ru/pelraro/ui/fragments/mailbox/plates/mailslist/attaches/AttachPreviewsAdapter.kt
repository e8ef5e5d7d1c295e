package ru.pelraro.ui.fragments.mailbox.plates.mailslist.attaches

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.logic.content.AttachInformation

/**
 * The strip of a mail's attachments under its row in the mail list. A tap selects an
 * attachment; a long tap opens it.
 */
class AttachPreviewsAdapter(
    context: Context,
    login: String?,
    private var clickListener: OnAttachClickListener,
    attaches: List<AttachInformation>
) : RecyclerView.Adapter<AttachPreviewsAdapter.ViewHolder>() {

    private var items: List<AttachInformation> = attaches

    interface OnAttachClickListener {
        fun onAttachClicked(item: AttachInformation, pos: Int, totalCount: Int)

        fun onAttachOpened(item: AttachInformation, pos: Int, totalCount: Int)
    }

    class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setItems(attaches: List<AttachInformation>) {
        items = attaches
        notifyDataSetChanged()
    }

    fun setOnAttachClickListener(listener: OnAttachClickListener) {
        clickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TextView(parent.context).apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.MIDDLE
            val padding = (8 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.fullName
        holder.textView.setOnClickListener {
            clickListener.onAttachClicked(item, holder.bindingAdapterPosition, items.size)
        }
        holder.textView.setOnLongClickListener {
            clickListener.onAttachOpened(item, holder.bindingAdapterPosition, items.size)
            true
        }
    }

    override fun getItemCount(): Int = items.size
}
