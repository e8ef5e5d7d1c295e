/*
 * Binds EmailService entries to two row kinds. getItemViewType picks the image layout when
 * iconDrawable is set and the text layout otherwise, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder dispatches by holder class. Both holders share one
 * EmailServiceLongClickHandler. The image holder forwards plain clicks to handleClick, while the
 * text holder forwards every raw touch to handleTouch. ListAdapter diffs each submitted list with
 * diffCallback, matching rows by id and comparing contents with data-class equality.
 */
package ru.pelraro.authorizesdk.presentation.servicechooser.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.pelraro.auth.R
import ru.pelraro.auth.databinding.LayoutEmailServiceButtonTextBinding
import ru.pelraro.auth.databinding.LayoutEmailServiceImageBinding

internal class EmailServicesAdapter(private val clickHandler: EmailServiceLongClickHandler) :
    ListAdapter<EmailService, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<EmailService>() {
            override fun areContentsTheSame(oldItem: EmailService, newItem: EmailService) =
                oldItem == newItem

            // Rows with the same id count as the same item, so a changed title or icon is rebound
            // in place instead of being removed and re-inserted.
            override fun areItemsTheSame(oldItem: EmailService, newItem: EmailService) =
                oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EmailServiceImageViewHolder -> holder.bind(getItem(position), position)
            is EmailServiceTextViewHolder -> holder.bind(getItem(position))
        }
    }

    /**
     * Any viewType other than IMAGE, including TEXT, gets a text holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ViewType.IMAGE.type -> EmailServiceImageViewHolder.create(parent, clickHandler)
        else -> EmailServiceTextViewHolder.create(parent, clickHandler)
    }

    override fun getItemViewType(position: Int) =
        if (getItem(position).iconDrawable != null) {
            ViewType.IMAGE
        } else {
            ViewType.TEXT
        }.type

    private enum class ViewType(val type: Int) {
        IMAGE(0),
        TEXT(1)
    }

    internal class EmailServiceImageViewHolder(
        private val binding: LayoutEmailServiceImageBinding,
        private val clickHandler: EmailServiceLongClickHandler
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are bound before they are shown, so this is set by the time a click arrives.
         */
        private lateinit var itemId: String

        init {
            itemView.setOnClickListener { handleClick(it) }
        }

        fun bind(item: EmailService, position: Int) {
            itemId = item.id
            // Only the row at adapter position 0 gets the first-item rounded selector background.
            // Every other row gets the not-first variant.
            val isFirst = (position == 0)
            item.iconDrawable?.let { binding.serviceChooserEmailServiceButtonImage.setImageResource(it) }
                ?: binding.serviceChooserEmailServiceButtonImage.setImageDrawable(null)
            binding.serviceChooserEmailServiceButtonImage.setBackgroundResource(if (isFirst) R.drawable.auth_sdk_layout_first_item_round_selector else R.drawable.auth_sdk_layout_not_first_item_round_selector)
        }

        companion object {
            fun create(parent: ViewGroup, clickHandler: EmailServiceLongClickHandler) =
                EmailServiceImageViewHolder(
                    LayoutEmailServiceImageBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    clickHandler
                )
        }

        private fun handleClick(view: View) {
            clickHandler.handleClick(view, itemId)
        }
    }

    internal class EmailServiceTextViewHolder(
        private val binding: LayoutEmailServiceButtonTextBinding,
        private val clickHandler: EmailServiceLongClickHandler
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var itemId: String

        init {
            itemView.setOnTouchListener { view, event -> handleTouch(view, event) }
        }

        fun bind(item: EmailService) {
            itemId = item.id
            // A missing title is shown as empty text, so a recycled holder does not keep the
            // previous row's title.
            binding.root.text = item.title ?: ""
        }

        companion object {
            fun create(parent: ViewGroup, clickHandler: EmailServiceLongClickHandler) =
                EmailServiceTextViewHolder(
                    LayoutEmailServiceButtonTextBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    clickHandler
                )
        }

        private fun handleTouch(view: View, event: MotionEvent): Boolean {
            itemView.performClick()
            clickHandler.handleTouch(view, event, itemId)
            // Returning true consumes every event, so the view runs no click or long-click
            // detection of its own, and clicks come only through clickHandler.
            return true
        }
    }
}
