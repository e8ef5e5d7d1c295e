/*
 * Provides a confirmation bottom sheet in which a subclass supplies the content and button texts,
 * and this base class builds the frame with its action and dismiss buttons. During onCreateDialog,
 * customView picks a horizontal or vertical button layout, puts the subclass content and optional
 * bottom content into it, then shows, hides and wires the buttons according to the overridable
 * flags. Each button click notifies the callback and then dismisses, and cancelling reports
 * onCancel. The button fields stay null until customView has run.
 */
package com.vk.core.ui.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.vk.core.ui.R
import com.vk.palette.VkThemeHelperBase

abstract class VkConfirmationBottomSheetDialog : ModalBottomSheet() {

    /**
     * When null, the buttons still dismiss the sheet but nothing is notified.
     */
    var callback: Callback? = null

    /**
     * Assigned in customView from the inflated layout and null before it runs, so subclasses
     * should read these fields only after onCreateDialog.
     */
    protected var actionButton: TextView? = null
    protected var dismissButton: TextView? = null
    protected var buttons: ViewGroup? = null

    protected abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View
    protected abstract fun getActionButtonText(): String

    /**
     * A non-null result is appended to the layout's bottom_content container below the main
     * content.
     */
    protected open fun createBottomContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return null
    }

    @ColorInt
    protected open fun getDismissButtonColor(context: Context): Int {
        return VkThemeHelperBase.resolveColor(context, R.attr.vk_button_secondary_foreground)
    }
    protected open fun getDismissButtonText(): String =
        getString(R.string.vk_bottomsheet_confirmation_cancel)
    /**
     * By default the action button is shown, the dismiss button is hidden, and the buttons are
     * laid out horizontally.
     */
    protected open fun needToShowActionButton(): Boolean = true
    protected open fun needToShowDismissButton(): Boolean = false
    protected open fun showButtonsVertical(): Boolean = false

    protected open fun customView(): View? {
        // Inflates with no parent. customView is called from onCreateDialog, so the fragment's
        // context is already available.
        val inflater = LayoutInflater.from(context)
        val concreteView = inflater.inflate(
            if (showButtonsVertical()) {
                R.layout.vk_bottom_sheet_confirmation_vertical_buttons
            } else {
                R.layout.vk_bottom_sheet_confirmation
            },
            null,
            false
        )
        val container = concreteView.findViewById<FrameLayout>(R.id.content)

        actionButton = concreteView.findViewById(R.id.positive_button)
        dismissButton = concreteView.findViewById(R.id.negative_button)
        buttons = concreteView.findViewById(R.id.buttons_container)

        // The subclass view is added here, so createContentView must return a view that is not yet
        // attached, or addView throws.
        container.addView(createContentView(inflater, container))
        createBottomContentView(inflater, container)?.let { view ->
            concreteView
                .findViewById<LinearLayout>(R.id.bottom_content)
                .addView(view)
        }

        // Hiding the action button also hides the divider between the buttons.
        if (needToShowActionButton()) {
            actionButton?.text = getActionButtonText()
        } else {
            actionButton?.visibility = View.GONE
            concreteView.findViewById<View>(R.id.buttons_divider).visibility = View.GONE
        }

        // The divider is also hidden when the dismiss button is hidden, so it shows only when both
        // buttons are visible, for example action shown and dismiss hidden gives no divider.
        if (!needToShowDismissButton()) {
            dismissButton?.visibility = View.GONE
            concreteView.findViewById<View>(R.id.buttons_divider).visibility = View.GONE
        } else {
            dismissButton?.text = getDismissButtonText()
            dismissButton?.setTextColor(getDismissButtonColor(concreteView.context))
            dismissButton?.setOnClickListener {
                callback?.onDismissClick()
                dismiss()
            }
        }

        // With neither button shown, the whole button container is removed from the layout.
        if (!needToShowActionButton() && !needToShowDismissButton()) {
            buttons?.visibility = View.GONE
        }

        // The listener is attached even when the action button is hidden, where it simply cannot
        // be clicked.
        actionButton?.setOnClickListener {
            callback?.onActionClick()
            dismiss()
        }

        return concreteView
    }

    /**
     * A cancel, as opposed to a button tap, reports onCancel, not onDismissClick.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancel()
    }

    /**
     * The custom view is registered before super builds the dialog, so the base dialog is created
     * with it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        customView()?.let { view -> setCustomView(view, false) }
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Only onActionClick must be implemented; cancel and dismiss notifications default to doing
     * nothing.
     */
    interface Callback {
        fun onActionClick()
        fun onCancel() = Unit
        fun onDismissClick() = Unit
    }
}
