package com.vk.permission.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vk.core.ui.bottomsheet.VkConfirmationBottomSheetDialog

/** A sheet that explains why a permission is asked for: an icon, a title and a subtitle. */
class VkPermissionBottomSheetDialog : VkConfirmationBottomSheetDialog() {

    @StringRes
    private var actionTextRes: Int = android.R.string.ok

    @StringRes
    private var dismissTextRes: Int = android.R.string.cancel

    fun setActionButtonText(@StringRes text: Int) {
        actionTextRes = text
    }

    fun setDismissButtonText(@StringRes text: Int) {
        dismissTextRes = text
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val args = requireArguments()
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(ImageView(context).apply { setImageResource(args.getInt(KEY_ICON)) })
            addView(TextView(context).apply { text = args.getString(KEY_TITLE); gravity = Gravity.CENTER })
            addView(TextView(context).apply { text = args.getString(KEY_SUBTITLE); gravity = Gravity.CENTER })
        }
    }

    override fun getActionButtonText(): String = getString(actionTextRes)

    override fun getDismissButtonText(): String = getString(dismissTextRes)

    override fun needToShowDismissButton(): Boolean = true

    companion object {
        private const val KEY_ICON = "icon"
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"

        fun create(@DrawableRes icon: Int, title: String, subtitle: String): VkPermissionBottomSheetDialog =
            VkPermissionBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ICON, icon)
                    putString(KEY_TITLE, title)
                    putString(KEY_SUBTITLE, subtitle)
                }
            }
    }
}
