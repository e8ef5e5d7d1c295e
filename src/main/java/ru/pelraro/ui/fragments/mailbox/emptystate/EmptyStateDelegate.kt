/*
 * Contract for managing a mail list's empty state: setup supplies the list, its adapter wrapper, a
 * refresh listener and an image view; showEmptyState displays a given view provider.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate

import android.widget.ImageView
import ru.pelraro.ui.fragments.MailList
import ru.pelraro.ui.fragments.adapter.EndlessRegularAdapter
import ru.pelraro.ui.fragments.mailbox.MailListStateManager
import ru.pelraro.uikit.adapter.ViewProvider

interface EmptyStateDelegate : MailListStateManager {
    fun setup(recyclerView: MailList, wrapper: EndlessRegularAdapter<*>, refreshClickListener: EmptyStateDelegate.ClickListener, animationImageView: ImageView)

    fun showEmptyState(viewProvider: ViewProvider, withAppearanceAnimation: Boolean, withExtraScroll: Boolean)

    interface ClickListener {
        fun onRefreshClick()
    }

    /**
     * Declared as a fun interface, so a Kotlin lambda can stand in for it.
     */
    fun interface EmptyStateListener {
        fun onEmptyStateAction()
    }
}
