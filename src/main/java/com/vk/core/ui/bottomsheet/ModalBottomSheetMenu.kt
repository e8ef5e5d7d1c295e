/*
 * Builds and shows a bottom sheet that lists the actions a subclass supplies, and routes taps back
 * to that subclass. createMenu makes an adapter, stores it, fills it through invalidate, shows a
 * sheet and keeps a reference to that sheet until it is dismissed. A tapped item goes to onAction,
 * and dismissal is then posted after the platform's short animation time. The companion adapter
 * binds each action's name, icon, tint and onboarding hook.
 */
package com.vk.core.ui.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.vk.core.extensions.doOnEachLayout
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setVisible
import com.vk.core.ui.R
import com.vk.core.ui.adapter.Binder
import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.adapter.ViewReferrer
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.ext.view

/**
 * The optional tracker is passed to every sheet this menu builds.
 */
abstract class ModalBottomSheetMenu(
    open val tracker: BaseModalDialogFragment.TrackingEventDelegate? = null,
) {

    /**
     * Set only after show returns, and cleared by the dismiss listener or by dismissMenu, so null
     * means this menu has no sheet on record.
     */
    private var menuSheet: ModalBottomSheet? = null
    /**
     * Holds the adapter from the latest createMenu and is not cleared on dismiss, so invalidate
     * does nothing until createMenu has run once.
     */
    private var adapter: ModalAdapter<MenuBottomSheetAction>? = null

    fun createMenu(
        context: Context,
        tag: String,
        @ColorInt iconColor: Int = context.resolveColor(R.attr.vk_action_sheet_action_foreground),
        @ColorInt textColor: Int = context.resolveColor(R.attr.vk_text_primary),
        themeId: Int = 0,
    ): ModalBottomSheet {
        // Each tap runs onAction first, then posts dismissMenu on the tapped view after
        // config_shortAnimTime milliseconds.
        val adapter = createAdapter(
            context,
            iconColor = iconColor,
            textColor = textColor,
            onAction = { view, item ->
                onAction(view.context, item)
                view.postDelayed(
                    { dismissMenu() },
                    context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                )
            },
            onOnboarding = ::performOnboarding
        )
        // The adapter must be stored before invalidate, because invalidate reaches it only through
        // this field.
        this.adapter = adapter
        invalidate()
        return ModalBottomSheet.Builder(context, tracker = tracker)
            .setOnDismissListener { menuSheet = null; onDismiss() }
            .apply {
                // Zero means no theme was requested, so the builder keeps its own default.
                if (themeId != 0) {
                    setThemeId(themeId)
                }
            }
            .setAdapter(adapter, true)
            .setOnShowListener(object : ModalDialogInterface.OnShowListener {
                override fun onShow(bottomSheet: ModalBottomSheet) {
                    this@ModalBottomSheetMenu.onShow()
                }
            })
            .show(tag)
            .also {
                // Recorded after show, so isVisible and dismissMenu work only on a sheet that has
                // actually been shown.
                menuSheet = it
            }
    }

    open fun onShow() = Unit

    /**
     * With no sheet on record this only sets the field to null again.
     */
    fun dismissMenu() {
        menuSheet?.dismiss()
        menuSheet = null
    }

    abstract fun createActionList(): List<MenuBottomSheetAction>

    protected open fun onDismiss() = Unit

    open fun performOnboarding(view: View) = Unit

    abstract fun onAction(context: Context, item: MenuBottomSheetAction)

    /**
     * Rebuilds the whole list from createActionList on each call, replacing the adapter's current
     * items.
     */
    protected fun invalidate() {
        adapter?.setItems(createActionList())
    }

    fun isVisible(): Boolean {
        return menuSheet?.isVisible == true
    }

    companion object {

        /**
         * Builds a standalone adapter, so callers can use it outside createMenu as well;
         * onOnboarding may be null.
         */
        fun createAdapter(
            context: Context,
            onAction: (view: View, item: MenuBottomSheetAction) -> Unit,
            onOnboarding: ((icon: View) -> Unit)? = null,
            @ColorInt iconColor: Int,
            @ColorInt textColor: Int,
        ): ModalAdapter<MenuBottomSheetAction> {
            // Resolved once per adapter and reused for every bound row.
            val destructive = context.resolveColor(R.attr.vk_destructive)

            return ModalAdapter.Builder<MenuBottomSheetAction>()
                .layout(R.layout.actions_popup_item, LayoutInflater.from(context))
                .binder(object : Binder<MenuBottomSheetAction>() {
                    // Sets the per-view defaults once: the title gets the given text color, the
                    // icon is shown and the check mark is hidden.
                    override fun onCreate(itemView: View): ViewReferrer {
                        return ViewReferrer().apply {
                            val title = itemView.view<TextView>(R.id.action_text)
                                .apply { setTextColor(textColor) }
                            val icon = itemView.view<ImageView>(R.id.action_icon).apply { setVisible() }
                            val checkbox = itemView.view<View>(R.id.action_check_icon)
                                .apply { setGone() }
                            addViews(title, icon, checkbox)
                        }
                    }

                    override fun onBind(
                        referrer: ViewReferrer,
                        item: MenuBottomSheetAction,
                        position: Int
                    ) {
                        val title = referrer.getView<TextView>(R.id.action_text).apply {
                            text = item.getName(context)
                            // The title turns destructive only for a highlighted item without an
                            // icon (iconResId 0). A highlighted item with an icon keeps the normal
                            // text color and has its icon tinted instead.
                            if (item.iconResId == 0 && item.isHighlighted) {
                                setTextColor(destructive)
                            } else {
                                setTextColor(textColor)
                            }
                        }
                        referrer.getView<ImageView>(R.id.action_icon).apply {
                            val icon = item.iconResId
                            setImageResource(icon)
                            if (item.isHighlighted) {
                                setColorFilter(destructive)
                            } else {
                                setColorFilter(iconColor)
                            }
                            // The callback runs after every layout pass of the icon, not once, so
                            // it can fire several times for a single row.
                            if (item.isShowOnboarding) {
                                doOnEachLayout {
                                    onOnboarding?.invoke(this@apply)
                                }
                            }
                        }
                    }
                }).clickListener(object : ModalAdapter.ClickListener<MenuBottomSheetAction> {
                    // Passes on the row view that was clicked, and the onAction lambda in
                    // createMenu uses that view's context and handler.
                    override fun onClick(
                        view: View,
                        item: MenuBottomSheetAction,
                        position: Int
                    ) {
                        onAction(view, item)
                    }
                }).build()
        }
    }
}
