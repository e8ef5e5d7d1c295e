/*
 * Builds a VkSnackbar whose content is a TitledMessageSnackbar. The Builder collects an optional
 * title, message, icon, tint, action text, click handler and duration. create applies only the
 * values that were set, then wraps the content through VkSnackbar.Builder with the chosen
 * duration.
 */
package com.vk.core.snackbar

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class VkTitledMessageSnackbar private constructor() {

    class Builder(val context: Context) {

        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var icon: Int? = null
        @ColorInt
        private var iconTint: Int? = null
        private var action: CharSequence? = null
        private var onActionListener: (() -> Unit)? = null
        /**
         * Defaults to 4000 ms, the manager's SHOW_DURATION.
         */
        private var duration: Long = VkSnackbarManager.SHOW_DURATION

        fun setTitle(title: CharSequence): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        fun setIcon(@DrawableRes iconId: Int): Builder {
            this.icon = iconId
            return this
        }

        fun setIconTint(@ColorInt tint: Int): Builder {
            this.iconTint = tint
            return this
        }

        fun setAction(text: CharSequence): Builder {
            this.action = text
            return this
        }

        fun setOnActionListener(block: () -> Unit): Builder {
            onActionListener = block
            return this
        }

        fun setDuration(showDuration: Long): Builder {
            this.duration = showDuration
            return this
        }

        fun create(): VkSnackbar {
            val contentLayout = TitledMessageSnackbar(context).also {
                title?.let { title -> it.setTitle(title) }
                message?.let { message -> it.setDescription(message) }
                icon?.let { icon -> it.setIcon(icon) }
                iconTint?.let { tint -> it.setIconTint(tint) }
                action?.let { action -> it.setActionText(action) }
            }

            val snackbar = VkSnackbar.Builder(context)
                .setContentView(contentLayout)
                .setShowDuration(duration)
                .create()

            // The listener is attached only after the snackbar exists, so the click handler can
            // hide it after running the action. Without a listener, no click handler is set even
            // if action text was given.
            onActionListener?.let { action ->
                contentLayout.setActionClickListener {
                    action()
                    snackbar.hide()
                }
            }

            return snackbar
        }

        /**
         * Each call builds a fresh snackbar and returns what its show returns.
         */
        fun show(): VkSnackbar = create().show()
    }
}
