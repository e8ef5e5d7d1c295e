/*
 * Feeds a horizontal strip of account avatars, optionally led by an "add account" placeholder (an
 * empty profile) whose holder shows a small or big plus icon. Adapter positions map to account
 * indexes modulo the account count unless the strip is looped. Infinite scroll makes the strip
 * report Integer.MAX_VALUE items, so it seems endless. Updates go through DiffUtil when the old
 * and new lists have the same size. Otherwise the adapter recomputes whether infinite scroll is
 * needed for the available width and refreshes everything.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.ui.utils.AccessibilityUtils

open class LeelooAccountsAdapter(
    context: Context,
    private val designManager: DesignManager,
    profileItemClickListener: OnItemClickListenerComposite<MailboxProfile>,
    val addAccountListener: AddAccountListener
) : AccountsAdapter(context, profileItemClickListener) {

    private val configuration: Configuration = ConfigurationRepository.from(context).configuration
    private val avatarSize = context.resources.getDimensionPixelSize(R.dimen.leeloo_account_avatar_size_active)
    /**
     * Changed only by updateAccountsWithWidth, and only when the list size changes.
     */
    var infiniteScroll = false
        private set
    /**
     * When true, positions are used as indexes directly and the real item count is reported,
     * overriding infiniteScroll.
     */
    private var looped = false

    /**
     * Child accounts are moved after their parents only when the placeholder is prepended;
     * otherwise the list is used as given.
     */
    private fun prependEmptyProfile(newAccounts: List<ProfileWrapper>) = if (configuration.isAddAccountItemFirst()) {
        val reordered = reorderParentAccounts(newAccounts)
        listOf(ProfileWrapper.empty()) + reordered
    } else {
        newAccounts
    }

    /**
     * Puts each child account right after the parent account it is bound to; the other accounts
     * keep their order.
     */
    private fun reorderParentAccounts(accounts: List<ProfileWrapper>): List<ProfileWrapper> {
        // Only children whose parent login is in this list get moved; a child whose parent is
        // absent keeps its place.
        val logins = accounts.map { it.login }.toSet()
        val children = accounts.filter { it.isChild && it.boundedParentAccountName in logins }
        val result = ArrayList<ProfileWrapper>(accounts.size)
        // For example, [A, c (child of B), B] becomes [A, B, c]: c is skipped where it stood and
        // appended right after B.
        for (account in accounts) {
            if (account in children) {
                continue
            }
            result.add(account)
            result.addAll(children.filter { it.boundedParentAccountName == account.login })
        }
        return result
    }

    /**
     * Looped is checked first, so a looped strip never reports the endless count.
     */
    override fun getItemCount() = when {
        looped -> super.getItemCount()
        infiniteScroll -> Integer.MAX_VALUE
        else -> super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 accounts, position 7 maps to index 1; the add account type is only possible at
        // index 0.
        val index = if (looped) position else position.rem(accounts.size)
        // 42 marks the "add account" item
        return if (index == 0 && configuration.isAddAccountItemFirst()) {
            42
        } else {
            super.getItemViewType(index)
        }
    }

    override fun getProfileAt(holder: RecyclerView.ViewHolder, position: Int): ProfileWrapper {
        val index = if (looped) position else position.rem(accounts.size)
        return accounts[index]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is checked with the raw position, while the parent binds the mapped index.
        if (getItemViewType(position) != 42) {
            super.onBindViewHolder(holder, if (looped) position else position.rem(accounts.size))
        } else if (holder is AddAccountHolder) {
            // Both tags get the same fixed value, so the plus item can be told apart from real
            // accounts by its tags.
            holder.itemView.setTag(R.id.tag_account_login, "plus_button_tag")
            holder.itemView.setTag(R.id.tag_account_name, "plus_button_tag")
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 42) {
            createAddAccountHolder(parent, parent.context)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * The old list and active login are captured before setAccounts replaces them, because the
     * diff compares old against new.
     */
    override fun updateAccountsWithWidth(newAccounts: List<ProfileWrapper>, newActiveLogin: String?, availableWidth: Int) {
        val oldAccounts = accounts
        val oldActiveLogin = activeLogin
        val accounts = prependEmptyProfile(newAccounts)
        val diffResult = ProfileDiffCallback(oldAccounts, oldActiveLogin, accounts, newActiveLogin)
        activeLogin = newActiveLogin
        setAccounts(accounts)
        // With equal sizes, changes are dispatched with move detection off, and infiniteScroll
        // keeps its value.
        if (diffResult.hasSameSize()) {
            DiffUtil.calculateDiff(diffResult, false).dispatchUpdatesTo(this)
        } else {
            // For example, with avatarSize 100, 5 accounts and width 600, 500 - 150 = 350 > 300,
            // so scrolling becomes endless if the design manager is enabled. The count excludes
            // the placeholder.
            infiniteScroll = designManager.isEnabled && newAccounts.size * avatarSize - avatarSize * 1.5 > availableWidth / 2
            notifyDataSetChanged()
        }
    }

    /**
     * Applies only when the placeholder is not configured first; the whole list is then replaced
     * by a single empty profile.
     */
    fun ensureAddAccountPlaceholder() {
        if (!configuration.isAddAccountItemFirst()) {
            accounts = listOf(ProfileWrapper.empty())
            notifyDataSetChanged()
        }
    }

    /**
     * Every call redraws the whole list, even if the value is unchanged.
     */
    fun setLooped(looped: Boolean) {
        this.looped = looped
        notifyDataSetChanged()
    }

    override fun applyLayoutParams(
        layoutParams: ViewGroup.LayoutParams?,
        unAuthLayoutParams: ViewGroup.LayoutParams?,
        convertView: AccountHolder
    ) {
        // Items keep the layout params from their own layout
    }

    override fun getLayoutId(): Int = R.layout.leeloo_account_horizontal_list_item

    private fun createAddAccountHolder(parent: ViewGroup, context: Context): RecyclerView.ViewHolder {
        return AddAccountHolder(LayoutInflater.from(context).inflate(R.layout.leeloo_add_account_item, parent, false))
    }

    inner class AddAccountHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        private val smallIcon: View = rootView.findViewById(R.id.icon_add_account_small)
        private val bigIcon: View = rootView.findViewById(R.id.icon_add_account_big)

        /**
         * The big icon is shown when the list is exactly one account plus the placeholder. Any
         * other count shows the small icon, and only the visible icon gets the button role.
         */
        fun bind() {
            if (accounts.size == 2 && accounts.contains(ProfileWrapper.empty())) {
                smallIcon.visibility = View.GONE
                bigIcon.visibility = View.VISIBLE
                with(AccessibilityUtils) { bigIcon.setAccessibilityRole(Button::class.java) }
            } else {
                smallIcon.visibility = View.VISIBLE
                with(AccessibilityUtils) { smallIcon.setAccessibilityRole(Button::class.java) }
                bigIcon.visibility = View.GONE
            }
            // The click listener is set again on every bind.
            rootView.setOnClickListener { addAccountListener.onAddAccountClicked() }
        }

    }

    /**
     * Called when the placeholder item is tapped.
     */
    interface AddAccountListener {
        fun onAddAccountClicked()
    }

    companion object
}
