/*
 * Supplies the full and compact layout resources for the new-mail screen.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import androidx.annotation.LayoutRes

interface NewMailConfiguration {
    @LayoutRes
    fun getLayoutId(): Int

    @LayoutRes
    fun getCompactLayoutId(): Int
}
