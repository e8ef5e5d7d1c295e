/*
 * RecyclerView adapter listing parent account emails, each row with an avatar and a bind button.
 * updateEmails replaces the whole list. A bind press passes the row's email to the listener set
 * through setBindParentClickListener, and that listener is released when the adapter leaves its
 * RecyclerView.
 */
package ru.pelraro.ui.fragments.regtabs.parentchoice

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import com.google.android.material.imageview.ShapeableImageView
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.view.FontButton

class ParentChoiceAdapter(
    val imageLoaderRepository: ImageLoaderRepository
) : RecyclerView.Adapter<ParentChoiceAdapter.ParentViewHolder>() {

    interface BindParentClickListener {
        fun onParentSelected(email: String)
    }

    /**
     * Read at click time, so clicks after detaching from the RecyclerView do nothing.
     */
    private var listener: BindParentClickListener? = null
    private val emails: MutableList<String> = mutableListOf()

    fun setBindParentClickListener(newBindParentClickListener: BindParentClickListener) {
        listener = newBindParentClickListener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateEmails(newList: List<String>) {
        // The new items are copied into emails, so later changes to newList do not affect the
        // rows; every row is redrawn because no diff is computed.
        this.emails.clear()
        this.emails += newList
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        listener = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentViewHolder {
        return ParentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.parent_account_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ParentViewHolder, position: Int) {
        holder.bind(emails[position])
    }

    override fun getItemCount() = emails.size

    /**
     * Inner so rows can reach the adapter's listener and imageLoaderRepository.
     */
    inner class ParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val avatarView: ShapeableImageView = view.findViewById(R.id.round_avatar)
        private val emailView: TextView = view.findViewById(R.id.parent_email)

        private val bindButton: FontButton = view.findViewById(R.id.bind_parent_button)


        fun bind(parentEmail: String) {
            emailView.text = parentEmail

            // Blank emails get no avatar load; the email text is still set.
            if (parentEmail.isNotBlank()) {
                imageLoaderRepository.createAvatarLoader(parentEmail).loadAvatarIntoView(
                    avatarView,
                    null,
                    avatarView.context,
                    null
                )
            }
            // Set again on every bind so a recycled row reports its current email, not the one it
            // showed before.
            bindButton.setOnClickListener {
                listener?.onParentSelected(parentEmail)
            }
        }
    }

}
