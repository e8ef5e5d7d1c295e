/*
 * Shows a list of accounts in a RecyclerView, followed by one extra row that is either an expand
 * row or a log-in footer. setUsers and setUsersExpanded replace the list, set two flags and
 * dispatch a DiffUtil diff. getItemViewType reads those flags for each position to choose a row
 * kind. Row clicks go back through the three callbacks given to the constructor.
 */
package com.vk.auth.ui.odnoklassniki

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.vk.auth.client.R
import com.vk.core.extensions.setVisibleOrGone

internal class UsersAdapter(
    val onItemClick: (UserInfo) -> Unit,
    val logInClick: () -> Unit,
    val expandClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val USER_VIEW_TYPE = 101
        const val FOOTER_VIEW_TYPE = 102
        const val EXPAND_VIEW_TYPE = 103
        const val CHECKBOX_USER_VIEW_TYPE = 104
        /**
         * Only used as a threshold: with this many users or more, setUsers shows the expand row
         * instead of the log-in footer.
         */
        const val MAX_USER_TO_SHOW = 3
    }

    private val users = mutableListOf<UserInfo>()
    /**
     * Both flags are read by getItemViewType, so they must be set before the diff is dispatched,
     * or rebound rows would use the old row kinds.
     */
    private var checkBoxVisible = false
    private var expandable: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        // The checkbox is set when the holder is created, not on each bind; the view type tells
        // the two apart, so a holder of the other kind is replaced rather than reused.
        USER_VIEW_TYPE -> UserViewHolder(parent, false, onItemClick)
        CHECKBOX_USER_VIEW_TYPE -> UserViewHolder(parent, true, onItemClick)
        // The footer's kind likewise has its own view type.
        EXPAND_VIEW_TYPE -> ExpandListViewHolder(parent, expandClick)
        FOOTER_VIEW_TYPE -> NewUserViewHolder(parent, logInClick)
        else -> throw IllegalStateException("Unsupported view type $viewType, check it!")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserViewHolder -> holder.bind(users[position])
            is NewUserViewHolder -> holder.bind(users.isEmpty())
        }
    }

    fun setUsers(users: List<UserInfo>) {
        // For example, one user gives plain rows and the footer, two users give checkbox rows and
        // the footer, and three users give checkbox rows and the expand row.
        checkBoxVisible = users.size > 1
        expandable = users.size >= MAX_USER_TO_SHOW
        val result = DiffUtil.calculateDiff(
            UsersDiffCallback(
                oldList = this.users,
                newList = users
            )
        )
        // The diff is computed before the clear, because oldList is this same list object.
        // Clearing it first would make the old list look empty.
        this.users.clear()
        this.users += users
        result.dispatchUpdatesTo(this)
    }

    /**
     * Shows the full list without checkboxes and puts the log-in footer in place of the expand
     * row.
     */
    fun setUsersExpanded(users: List<UserInfo>) {
        checkBoxVisible = false
        expandable = false
        val result = DiffUtil.calculateDiff(
            UsersDiffCallback(
                oldList = this.users,
                newList = users
            )
        )
        this.users.clear()
        this.users += users
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        // One position after the users holds the footer or expand row, so an empty list still
        // shows a single row.
        return users.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == users.size) {
            if (expandable) EXPAND_VIEW_TYPE else FOOTER_VIEW_TYPE
        } else {
            if (checkBoxVisible) CHECKBOX_USER_VIEW_TYPE else USER_VIEW_TYPE
        }
    }

    class UserViewHolder(
        parent: ViewGroup,
        val checkBoxVisibility: Boolean,
        val onItemClick: (UserInfo) -> Unit
    ) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vk_user_migration_item, parent, false)) {

        private val checkBox: AppCompatCheckBox = itemView.findViewById<AppCompatCheckBox>(R.id.poll_checkbox)
        private val avatar: VkAuthUserAvatarView = itemView.findViewById<VkAuthUserAvatarView>(R.id.avatar)
        private val name: TextView = itemView.findViewById<TextView>(R.id.name)
        private val maskedPhone: TextView = itemView.findViewById<TextView>(R.id.maskedPhone)

        private var user: UserInfo? = null

        init {
            itemView.setOnClickListener(::handleItemClick)
        }

        /**
         * Does nothing until bind has set a user. An unchosen user's checkbox is toggled at once,
         * and the callback gets the user as bound, with its old chosen value.
         */
        private fun handleItemClick(v: View) {
            val user = user ?: return

            if (!user.chosen) {
                checkBox.toggle()
            }
            onItemClick(user)
        }

        fun bind(user: UserInfo) {
            avatar.load(user.avatarUrl)
            name.text = user.fullName
            maskedPhone.text = user.phone
            checkBox.setVisibleOrGone(checkBoxVisibility)

            // The checkbox is toggled only when it differs from chosen, so a reused holder ends up
            // matching the bound user.
            if (checkBox.isChecked != user.chosen) {
                checkBox.toggle()
            }

            this.user = user
        }
    }

    class NewUserViewHolder(
        val parent: ViewGroup,
        logInClick: () -> Unit
    ) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vk_user_migration_log_in_item, parent, false)) {

        private val loginText: TextView = itemView.findViewById<TextView>(R.id.login_text)

        init {
            itemView.setOnClickListener { logInClick() }
        }

        fun bind(isUsersEmpty: Boolean) {
            // An empty list shows the continue text, and any other list shows the
            // use-another-account text.
            if (isUsersEmpty) {
                loginText.text = parent.context.getText(R.string.vk_login_confirmation_continue)
            } else {
                loginText.text = parent.context.getText(R.string.vk_auth_use_another_account)
            }
        }
    }

    class ExpandListViewHolder(
        parent: ViewGroup,
        expandClick: () -> Unit
    ) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.vk_user_migration_expand_item, parent, false)) {

        init {
            itemView.setOnClickListener { expandClick() }
        }
    }

    private class UsersDiffCallback(
        private val oldList: List<UserInfo>,
        private val newList: List<UserInfo>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldUser = oldList[oldItemPosition]
            val newUser = newList[newItemPosition]

            // Rows are matched by name and phone, so a change to the avatar, chosen or silentUser
            // counts as the same row with new contents and is rebound in place.
            return oldUser.fullName == newUser.fullName && oldUser.phone == newUser.phone
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
