/*
 * Implements a bottom sheet dialog fragment that shows either a card-style sheet, built on the
 * Material BottomSheetDialog, or a full-screen sheet built on ModalBottomSheetDialog, chosen by
 * isFullScreen. Callers configure it through AbstractBuilder, which collects every option in a
 * ModalController.Params object. create() hands those params to the sheet's ModalController and
 * copies the dialog-level options into protected fields. onCreateDialog later reads those fields
 * to configure the chosen dialog class, asks the controller for the content view, and both show
 * paths end in controller.onShow. Every dismiss path asks the controller to remove its anchor view
 * and child, and the window width is clamped to maxWidth on each resume and configuration change.
 */
package com.vk.core.ui.bottomsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.vk.core.apps.BuildInfo
import com.vk.core.contract.ImageRequest
import com.vk.core.extensions.getDrawableCompat
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setTextColorRes
import com.vk.core.extensions.toActivitySafe
import com.vk.core.ui.R
import com.vk.core.ui.adapter.ModalAdapter
import com.vk.core.ui.adapter.RecyclerViewState
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.bottomsheet.internal.ContentSnapStrategy
import com.vk.core.ui.bottomsheet.internal.ModalBottomSheetBehavior
import com.vk.core.ui.bottomsheet.internal.ModalController
import com.vk.core.ui.bottomsheet.internal.PeekHeightSnapStrategy
import com.vk.core.ui.ext.setSize
import com.vk.core.ui.utils.CardsDrawable
import com.vk.core.ui.utils.SimpleAdapter
import com.vk.core.ui.utils.SimpleItem
import com.vk.core.ui.view.RecoloredDrawable
import com.vk.core.util.Dismissable
import com.vk.core.util.Screen

/**
 * A dialog fragment whose state lives in two places: the controller holds the content views, and
 * the protected fields hold dialog-level options. A builder normally fills both before show.
 */
open class ModalBottomSheet : BaseModalDialogFragment(), ModalDialogInterface, Dismissable {

    /**
     * Created on first access, which is normally create() handing over the builder params.
     * onCreateDialog, both show callbacks and every dismiss path then use this same object.
     */
    private val controller by lazy { ModalController(this) }

    /**
     * Most fields below are copied from the builder in create() and read once in onCreateDialog,
     * mostly by the full-screen branch, so changing them after the dialog exists has no effect
     * until it is rebuilt. maxWidth, forceAdjustPan and isFullScreen are also read later.
     */
    protected var cornerRadius = ModalBottomSheetDialog.DEFAULT_CORNER_RADIUS
    protected var forceClipContent = false
    protected var isFullScreen = false
    protected var expandedOnAppear = false
    protected var wrapNonScrollableContent = true
    protected var hasComposeContent = false
    /**
     * Factory for a custom sheet behavior, given to the full-screen dialog together with the snap
     * strategy and insets listener. When null, the setter is not called.
     */
    protected var customBehaviorProvider: ((ContentSnapStrategy, OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>)? = null
    protected var title: CharSequence? = null
    protected var titleTextAppearance: Int? = null
    protected var isTitleAppearing = false
    protected var subtitle: CharSequence? = null
    protected var endTitle: CharSequence? = null
    protected var endTitleClickListener: ((View) -> Unit)? = null
    protected var endDrawable: Drawable? = null
    protected var endDrawableDescription: CharSequence? = null
    protected var positiveButtonText: CharSequence? = null
    protected var positiveButtonListener: ModalDialogInterface.OnClickListener? = null
    protected var positiveButtonBackgroundRes: Int? = null
    protected var negativeButtonText: CharSequence? = null
    protected var negativeButtonListener: ModalDialogInterface.OnClickListener? = null
    protected var onEndClickListener: ((View) -> Unit)? = null
    protected var onDismissListener: DialogInterface.OnDismissListener? = null
    protected var onConfigurationChangeListener: ((ModalBottomSheetDialog?) -> Unit)? = null
    protected var contentSnapStrategy: ContentSnapStrategy? = null
    protected var onApplyWindowInsetsListener: OnApplyWindowInsetsListener? = null
    protected var onCancelListener: ModalDialogInterface.OnCancelListener? = null
    protected var onKeyListener: DialogInterface.OnKeyListener? = null
    protected var bottomSheetCallback: ModalBottomSheetBehavior.BottomSheetCallback? = null
    protected var separatorShadowMode = false
    protected var withToolbarShadow = true
    protected var forceAdjustPan = false
    protected var isWindowFullscreen = false
    protected var hideSystemNavBar = false
    /**
     * Private, so create() casts the instance to ModalBottomSheet to assign this field and
     * closeButtonInvisible.
     */
    private var closeButtonAction: (() -> Unit)? = null
    private var closeButtonInvisible = false
    protected var customBottomContent: View? = null
    /**
     * Holds an attribute id, not a colour, and is passed to setBackgroundAttrColor. -1 means unset
     * and skips that call.
     */
    protected var backgroundFullScreenColor = -1
    /**
     * A colour int. -1 means unset, and then setBackgroundColor is not called.
     */
    protected var backgroundColor = -1
    protected var contentSpace = 0
    /**
     * -1 means the fragment context is used without a theme wrapper.
     */
    protected var themeId = -1
    /**
     * -1 means unset. Any value above -1, including 0, is applied to the dialog window in both
     * branches.
     */
    protected var dimAmount = -1f
    protected var customBackground: Drawable? = null
    protected var anchorView: View? = null
    protected var anchorId: Int? = null
    /**
     * The four paddings use -1 as unset. Only other values are forwarded to the full-screen
     * dialog.
     */
    protected var customTopPadding = -1
    protected var customBottomPadding = -1
    protected var contentBottomPadding = -1
    protected var contentTopPadding = -1
    /**
     * Upper bound in pixels for the window width; updateWidth applies it.
     */
    protected var maxWidth = DEFAULT_MAX_WIDTH
    protected var withoutToolbar = false
    protected var handleToolbar = true
    /**
     * An attribute id, forwarded as is, null included.
     */
    protected var toolbarIconColor: Int? = null
    /**
     * Swipe cancelation for the full-screen dialog. It is separate from the fragment's cancelable
     * flag, which create() sets from cancelableOnTap.
     */
    protected var cancellableOnSwipe = true
    protected var cancelableByButtonClicks = true
    protected var withoutBackground = false
    protected var navigationBarColor = 0
    protected var fullWidthView = false
    protected var disableFitsSystemWindows = false
    /**
     * Layout params for the content view in setContentView. The default fills the dialog in both
     * directions, and subclasses may override it to supply margins.
     */
    protected open var marginParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    protected var invalidateSheetStateOnLayout = false

    /**
     * Runs the base cancel handling first, then the builder's listener, which receives no dialog
     * argument.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        onCancelListener?.onCancel()
    }

    /**
     * Builds the dialog in three steps: restore isFullScreen, construct and configure the matching
     * dialog class, then attach the controller's views.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // This must run before the theme is read and before the branch below, because getTheme and
        // the dialog type both depend on isFullScreen. It is the only value stored in the bundle.
        savedInstanceState?.let {
            isFullScreen = savedInstanceState.getBoolean(EXTRA_IS_FULL_SCREEN)
        }

        // Shadows the fragment context. With themeId -1 it is the plain fragment context, which
        // must be non-null here for the !! calls below.
        val context = if (themeId == -1) context else ContextThemeWrapper(context, themeId)

        // Full-screen branch: each stored option is forwarded to ModalBottomSheetDialog. Null
        // options and -1 sentinels skip their setters, so the dialog keeps whatever it had.
        val dialog = if (isFullScreen) {
            ModalBottomSheetDialog(context!!, theme).apply {
                title?.let { setToolbarTitle(it) }
                titleTextAppearance?.let { setToolbarTitleTextAppearance(it) }
                setTitleAppearing(isTitleAppearing)
                subtitle?.let { setToolbarSubtitle(it) }
                endDrawable?.let { setToolbarEndDrawable(it) }
                endDrawableDescription?.let { setToolbarEndIconDescription(it) }
                setExpandedOnAppear(expandedOnAppear)
                setHasComposeContent(hasComposeContent)
                customBehaviorProvider?.let { setBottomSheetBehaviorProvider(it) }
                setWrapNonScrollableContent(wrapNonScrollableContent)
                onEndClickListener?.let { setToolbarEndClickListener(it) }
                endTitle?.let { setEndTitle(it) }
                endTitleClickListener?.let { setEndTitleClickListener(it) }
                contentSnapStrategy?.let { setContentSnapStrategy(it) }
                onApplyWindowInsetsListener?.let { setOnApplyWindowInsetsListener(it) }
                setWindowFullscreen(isWindowFullscreen)
                setHideSystemNavBar(hideSystemNavBar)
                setWithoutToolbar(withoutToolbar)
                setHandleToolbar(handleToolbar)
                setToolbarIconColor(toolbarIconColor)
                setAnchorView(anchorView)
                setAnchorId(anchorId)
                setCancelableOnSwipe(cancellableOnSwipe)
                setCancelableByButtonClicks(cancelableByButtonClicks)
                setInvalidateSheetStateOnLayout(invalidateSheetStateOnLayout)
                setWithoutBackground(withoutBackground)
                if (customTopPadding != -1) {
                    setCustomTopPadding(customTopPadding)
                }
                if (customBottomPadding != -1) {
                    setCustomBottomPadding(customBottomPadding)
                }
                if (contentTopPadding != -1) {
                    setContentTopPadding(contentTopPadding)
                }
                if (contentBottomPadding != -1) {
                    setContentBottomPadding(contentBottomPadding)
                }
                setWithToolbarShadow(withToolbarShadow)
                setBottomSheetCallback(bottomSheetCallback)

                // A button needs both non-blank text and a listener. create() applies the same
                // test, so a half-configured button never reaches the dialog.
                if (!positiveButtonText.isNullOrBlank() && positiveButtonListener != null) {
                    setPositiveButton(positiveButtonText!!, positiveButtonListener!!, positiveButtonBackgroundRes)
                }
                if (!negativeButtonText.isNullOrBlank() && negativeButtonListener != null) {
                    setNegativeButton(negativeButtonText!!, negativeButtonListener!!)
                }
                customBottomContent?.let { setCustomBottomContent(it) }

                if (backgroundFullScreenColor != -1) {
                    setBackgroundAttrColor(backgroundFullScreenColor)
                }
                if (backgroundColor != -1) {
                    setBackgroundColor(backgroundColor)
                }
                // Only whether a custom background exists is passed here, not the drawable itself.
                setHasCustomBackground(customBackground != null)
                if (dimAmount > -1f) {
                    setDimAmount(dimAmount)
                }
                setContentSpace(contentSpace)
                setSeparatorShadowMode(separatorShadowMode)
                // For full-screen sheets, this show callback is what triggers controller.onShow.
                setOnShowListener {
                    notifyShown(it)
                }
                setNavigationBarColor(navigationBarColor)
                setCustomCornerRadius(cornerRadius, forceClipContent)
                // Passes closeButtonInvisible as stored, which is false unless the builder called
                // setCloseButtonInvisible.
                setCloseBtnVisibility(closeButtonInvisible)
                closeButtonAction?.let { setOnCloseButtonClickCustomAction(it) }
                // Called only when the builder asked for it; otherwise the dialog's own
                // fitsSystemWindows handling stays.
                if (disableFitsSystemWindows) {
                    disableFitsSystemWindows()
                }
            }
        } else {
            // Card branch: the Material dialog only gets the dim amount at this point. The rest of
            // its setup waits for show, when its sheet view exists.
            BottomSheetDialog(context!!, theme).apply {
                if (dimAmount > -1f) {
                    window?.setDimAmount(dimAmount)
                }
                setOnShowListener {
                    setupSheetDialog(it)
                }
            }
        }

        // Both dialog types route keys through dispatchKey, so the back key reaches onBackPressed
        // before any builder key listener sees it.
        dialog.setOnKeyListener { di, i, event -> dispatchKey(di, i, event) }

        // On fresh creation the controller's views are attached using marginParams. After
        // recreation only isFullScreen has survived, so no content view is set, and the fragment
        // dismisses itself 100 ms later on the main looper, allowing state loss.
        if (savedInstanceState == null) {
            dialog.setContentView(controller.createViews(context), marginParams)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                dismissDelayed()
            }, 100)
        }

        return dialog
    }

    /**
     * Adapter between the dialog's show listener and the controller; the DialogInterface argument
     * is not used.
     */
    private fun notifyShown(di: DialogInterface) {
        controller.onShow(this)
    }

    private fun dismissDelayed() {
        dismissAllowingStateLoss()
    }

    /**
     * Soft input mode and width are reapplied on every resume, so they still hold after the sheet
     * returns from the background.
     */
    override fun onResume() {
        super.onResume()
        if (forceAdjustPan) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        updateWidth()
    }

    /**
     * Only the ACTION_DOWN of the back key goes to onBackPressed. The back key's ACTION_UP and
     * every other key go to the builder's onKeyListener, and when none is set the method returns
     * false so the dialog handles the key normally.
     */
    private fun dispatchKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
        return if (i == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            onBackPressed()
        } else {
            onKeyListener?.onKey(di, i, event) ?: false
        }
    }

    /**
     * Returning true consumes the back press. The default false leaves the dialog's own back
     * handling in place, so a cancelable dialog still closes.
     */
    protected open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Hook called only for card sheets. It receives the dialog's R.id.container view, if that view
     * exists, before controller.onShow runs.
     */
    protected open fun onPrepareContainer(container: ViewGroup) {
    }

    /**
     * Runs when the card dialog is shown. The Material sheet frame gets a transparent background,
     * so only the content's own background is visible, and the sheet opens expanded.
     */
    private fun setupSheetDialog(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            it.setBackgroundResource(android.R.color.transparent)
            val sheetBehavior = BottomSheetBehavior.from(it)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A non-cancelable card sheet gets a maximal peek height and has hiding disabled, so
            // dragging cannot hide it. The check reads the fragment flag that create() sets from
            // cancelableOnTap.
            if (!isCancelable) {
                sheetBehavior.peekHeight = Int.MAX_VALUE
                sheetBehavior.isHideable = false
            }
        }
        dialog.findViewById<FrameLayout>(R.id.container)?.let { onPrepareContainer(it) }
        controller.onShow(this)
    }

    /**
     * super.onDismiss may throw; the fallback calls the base dismissAllowingStateLoss rather than
     * this class's override. After that, the controller releases its anchor view and child, and
     * only then is the builder's dismiss listener told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        try {
            super.onDismiss(dialog)
        } catch (e: Exception) {
            super.dismissAllowingStateLoss()
        }
        controller.removeAnchorView()
        controller.removeChild()
        onDismissListener?.onDismiss(dialog)
    }

    /**
     * onCreateDialog reads this when it constructs either dialog, so it depends on isFullScreen
     * having been restored from the bundle first.
     */
    override fun getTheme(): Int {
        return if (isFullScreen) R.style.VkFullScreenBottomSheetTheme else R.style.VkBottomSheetTheme
    }

    /**
     * Lets the builder's listener adjust the dialog first; the listener receives null for card
     * sheets. The width is then clamped again for the new screen size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigurationChangeListener?.invoke(dialog as? ModalBottomSheetDialog)
        updateWidth()
    }

    /**
     * Sets the window to the smaller of the screen width and maxWidth, at full height. Example: if
     * Screen.dp(480f) gives 960 px at density 2, a 2560 px wide screen gets 960 while a 720 px
     * screen keeps 720. Does nothing while detached or before the dialog exists.
     */
    private fun updateWidth() {
        activity ?: return
        val dialog = dialog ?: return
        // Uses the default display's metrics, so the limit is compared with the whole screen
        // width.
        val display = (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val dm = DisplayMetrics()
        display.getMetrics(dm)
        var width = dm.widthPixels
        if (width >= maxWidth) {
            width = maxWidth
        }
        // The full-screen dialog sizes itself through its own setLayout. The card dialog's window
        // must exist, or requireNotNull throws.
        when (dialog) {
            is ModalBottomSheetDialog -> {
                dialog.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
            }
            else -> {
                val window = requireNotNull(dialog.window)
                window.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Saves only the dialog type. Everything else exists only in memory, which is why
     * onCreateDialog dismisses restored instances.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_IS_FULL_SCREEN, isFullScreen)
    }

    /**
     * Stores the title so a dialog created later picks it up, and updates a live dialog: the
     * toolbar of a full-screen sheet, or the dialog title of a card sheet.
     */
    fun setTitleText(titleText: String) {
        title = titleText
        dialog?.let {
            if (it is ModalBottomSheetDialog) {
                it.updateToolbarTitleWithView(titleText)
            } else {
                it.setTitle(this@ModalBottomSheet.title)
            }
        }
    }

    /**
     * This setter and the similar ones below act only on a live full-screen dialog. On a card
     * sheet, or before the dialog exists, they do nothing and store nothing.
     */
    fun setInvalidateSheetOnLayout(invalidate: Boolean) {
        (dialog as? ModalBottomSheetDialog)?.setInvalidateSheetStateOnLayout(invalidate)
    }

    /**
     * Takes effect at the next updateWidth, which runs on resume or on a configuration change.
     */
    fun setMaxBottomSheetWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
    }

    fun setBottomSheetCancelState(state: Int) {
        (dialog as? ModalBottomSheetDialog)?.setCancelBehaviorState(state)
    }

    fun setInterceptStrategy(interceptStrategy: ModalBottomSheetBehavior.InterceptTouchEventsStrategy) {
        (dialog as? ModalBottomSheetDialog)?.setInterceptStrategy(interceptStrategy)
    }

    /**
     * Needs a created dialog whose type matches isFullScreen, because both branches cast. The
     * full-screen branch sets both swipe and general cancelation; the card branch sets only the
     * general one.
     */
    fun setCancelableOnSwipe(cancelable: Boolean) {
        if (isFullScreen) {
            val dialog = dialog as ModalBottomSheetDialog
            dialog.setCancellableOnSwipe(cancelable)
            dialog.setCancelable(cancelable)
        } else {
            (dialog as BottomSheetDialog).setCancelable(cancelable)
        }
    }

    fun setBottomSheetState(state: Int) {
        (dialog as? ModalBottomSheetDialog)?.setBehaviorState(state)
    }

    fun setOnCancelListener(listener: () -> Unit) {
        onCancelListener = ModalDialogInterface.OnCancelListener { listener.invoke() }
    }

    /**
     * Falls back to dismissAllowingStateLoss when the base dismiss throws. Cleanup runs here and
     * runs again from onDismiss when the dialog closes, so removeAnchorView and removeChild can be
     * called more than once per close.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            super.dismissAllowingStateLoss()
        }
        controller.removeAnchorView()
        controller.removeChild()
    }

    /**
     * Keeps the same controller cleanup on the state-loss path, which show-time restoration also
     * uses.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        controller.removeAnchorView()
        controller.removeChild()
    }

    /**
     * Dismisses only the dialog; the fragment's onDismiss callback then does the cleanup.
     */
    fun hide() {
        dialog?.dismiss()
    }

    fun getRootView() = controller.getRootView()

    /**
     * Available only for full-screen sheets; card sheets throw IllegalArgumentException. The cast
     * also needs a created dialog.
     */
    val toolbar: ViewGroup
        get() {
            if (!isFullScreen) throw IllegalArgumentException("Card bottomsheet hasn't toolbar view!")
            val dialog = dialog as ModalBottomSheetDialog
            return dialog.getToolbar()
        }

    /**
     * Colours the full-screen toolbar, rounds its edges again, and then colours the controller's
     * root view. Card sheets and sheets without a toolbar throw only in debug builds; release
     * builds just colour the root.
     */
    fun changeBackground(@ColorInt i: Int) {
        if (isFullScreen && !withoutToolbar) {
            toolbar.setBackgroundColor(i)
            (dialog as ModalBottomSheetDialog).makeRoundedEdges(toolbar)
        } else if (BuildInfo.isDebugApp()) {
            throw IllegalArgumentException("Card bottomsheet hasn't toolbar view!")
        }
        controller.getRootView()?.setBackgroundColor(i)
    }

    /**
     * Skips the call when a sheet of this class, or a subclass, already sits under the tag, so
     * repeated calls show one sheet. An IllegalStateException from the fragment manager, such as
     * one from committing after state was saved, is printed and swallowed.
     */
    open fun show(tag: String? = null, fm: FragmentManager) {
        if (find(fm, tag, javaClass) != null) {
            return
        }
        try {
            show(fm, tag ?: TAG)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Full-screen sheets keep their buttons in the dialog and card sheets keep them in the
     * controller; either may return null.
     */
    fun getPositiveButton(): TextView? {
        return if (isFullScreen) (dialog as ModalBottomSheetDialog).getPositiveButton()
        else controller.positiveButton
    }

    /**
     * Card sheets only; full-screen sheets throw IllegalArgumentException.
     */
    fun getMessageView(): TextView {
        if (isFullScreen) {
            throw IllegalArgumentException("Fullscreen bottomsheet hasn't message view!")
        }
        return controller.messageView
    }

    fun getButtonsContainer(): ViewGroup? {
        return if (isFullScreen) (dialog as ModalBottomSheetDialog).getButtonsContainer()
        else controller.getButtonsContainer()
    }

    fun setCustomView(contentView: View, matchParentHeight: Boolean = false, addButtons: Boolean = true) {
        controller.setCustomView(contentView, matchParentHeight, addButtons)
    }

    fun setMessage(message: CharSequence) {
        controller.setMessage(message)
    }

    fun setButtonToggleState(state: Int) {
        controller.setButtonToggleState(state)
    }

    fun setMessageSidesPadding(messageSidesMargins: Int) {
        controller.setMessageSidesMargins(messageSidesMargins)
    }

    fun setTitleSidesMargins(titleSidesMargins: Int) {
        controller.setTitleSidesMargins(titleSidesMargins)
    }

    fun setOnEndCLickListener(listener: ((View) -> Unit)) {
        (dialog as? ModalBottomSheetDialog)?.setToolbarEndClickListener(listener)
    }

    fun setEndDrawableVisibility(isVisible: Boolean) {
        (dialog as? ModalBottomSheetDialog)?.setToolbarEndIconVisibility(isVisible)
    }

    fun setToolbarEndEnabledIfPossible(enabled: Boolean) {
        (dialog as? ModalBottomSheetDialog)?.setToolbarEndEnabled(enabled)
    }

    /**
     * Goes through the toolbar getter, so it works only on full-screen sheets. Returns the end
     * title view after setting its visibility.
     */
    fun setEndTitleVisibility(visibility: Int): View = toolbar.findViewById<View>(R.id.tvEndTitle).apply {
        this.visibility = visibility
    }

    fun setIconSize(width: Int, height: Int) {
        controller.iconView.setSize(width, height)
    }

    /**
     * Recolours the title, message and positive button. It then sets a dark card background when a
     * context is available from the argument or the fragment; with neither, the background is left
     * unchanged.
     */
    fun setDarkEventStyle(ctx: Context? = null) {
        controller.colorTitleView(R.color.vk_gray_100)
        controller.colorMessageView(R.color.vk_gray_400)
        controller.positiveButton?.apply {
            setTextColorRes(R.color.vk_gray_900)
            setBackgroundResource(R.drawable.vkui_bg_button_primary_dark)
        }
        (ctx ?: context)?.let { controller.setBackground(CardsDrawable.getCard8CroppedDrawableDark(it)) }
    }

    companion object {
        private const val EXTRA_IS_FULL_SCREEN = "is_full_screen"

        /**
         * Default fragment tag used by both show paths and by find.
         */
        private val TAG = ModalBottomSheet::class.simpleName

        /**
         * Computed once when the class loads: 480 dp converted to pixels.
         */
        private val DEFAULT_MAX_WIDTH = Screen.dp(480f)

        val MAX_WIDTH: Int
            get() = DEFAULT_MAX_WIDTH

        /**
         * Looks up the tag, defaulting to TAG, and returns the fragment only if it is an instance
         * of clazz, subclasses included. Any other fragment under that tag gives null.
         */
        private fun find(fm: FragmentManager, tag: String?, clazz: Class<out ModalBottomSheet>): ModalBottomSheet? {
            val fragment = fm.findFragmentByTag(tag ?: TAG)
            return fragment?.takeIf { clazz.isInstance(it) }?.let { clazz.cast(it) }
        }
    }

    /**
     * Concrete builder for the base sheet. Subclasses of AbstractBuilder return their own type
     * from getSelf, so chained calls keep that type.
     */
    open class Builder : AbstractBuilder<Builder, ModalBottomSheet> {

        constructor(
            context: Context,
            tracker: BaseModalDialogFragment.TrackingEventDelegate? = null
        ) : super(context, tracker)

        final override fun getSelf(): Builder = this
        override fun getInstance(): ModalBottomSheet = ModalBottomSheet()
    }

    /**
     * Self-typed builder: every setter writes into params and returns getSelf(). Nothing touches a
     * sheet until create() runs.
     */
    abstract class AbstractBuilder<B : AbstractBuilder<B, T>, T : ModalBottomSheet>
    constructor(
        private val initialContext: Context,
        tracker: BaseModalDialogFragment.TrackingEventDelegate? = null
    ) {

        /**
         * setThemeId replaces this with a themed wrapper of initialContext. Resource lookups in
         * later setters use whatever context is current at call time.
         */
        var context: Context = initialContext
        /**
         * One Params object per builder. Calling create() twice passes the same object to both
         * controllers.
         */
        private val params = ModalController.Params().also { it.tracker = tracker }

        protected abstract fun getInstance(): T
        protected abstract fun getSelf(): B

        /**
         * Установка фона
         *
         * @return this билдер
         */
        fun withBackground(withBackground: Boolean = true): B {
            params.isSetBackground = withBackground
            return getSelf()
        }

        fun setTitle(title: CharSequence?): B {
            params.title = title
            return getSelf()
        }

        /**
         * Resolves the string immediately from the current context.
         */
        fun setTitle(@StringRes titleId: Int): B {
            params.title = context.getString(titleId)
            return getSelf()
        }

        fun setTitleGravity(gravity: Int?): B {
            params.titleGravity = gravity
            return getSelf()
        }

        fun setTitleSidesMargins(titleSidesMargins: Int?): B {
            params.titleSidesMargins = titleSidesMargins
            return getSelf()
        }

        fun setTitleTextAppearance(@StyleRes resId: Int?): B {
            params.titleTextAppearance = resId
            return getSelf()
        }

        fun setSubtitle(subtitle: CharSequence): B {
            params.subtitle = subtitle
            return getSelf()
        }

        fun setSubtitle(@StringRes subtitleId: Int): B {
            setSubtitle(context.getString(subtitleId))
            return getSelf()
        }

        fun setSubtitleBottomMargin(bottomMargin: Int?): B {
            params.subtitleBottomMargin = bottomMargin
            return getSelf()
        }

        fun setSubtitleGravity(gravity: Int?): B {
            params.subtitleGravity = gravity
            return getSelf()
        }

        /**
         * End title and end drawable exclude each other: each setter clears the other, so the last
         * call wins.
         */
        fun setEndTitle(title: CharSequence): B {
            params.endTitle = title
            params.endDrawable = null
            return getSelf()
        }

        fun setEndTitle(@StringRes titleId: Int): B {
            params.endTitle = context.getString(titleId)
            params.endDrawable = null
            return getSelf()
        }

        /**
         * A null description leaves any earlier description in place.
         */
        fun setEndDrawable(endDrawable: Drawable?, contentDescription: CharSequence? = null): B {
            params.endDrawable = endDrawable
            params.endTitle = null
            if (contentDescription != null) {
                params.endDrawableDescription = contentDescription
            }
            return getSelf()
        }

        fun setEndTitleClickListener(listener: (View) -> Unit): B {
            params.endTitleClickListener = listener
            return getSelf()
        }

        fun setOnEndClickListener(listener: (View) -> Unit): B {
            params.onEndClickListener = listener
            return getSelf()
        }

        @JvmOverloads
        fun setView(view: View, matchParentHeight: Boolean = false): B {
            params.customView = view
            params.customViewMatchParentHeight = matchParentHeight
            return getSelf()
        }

        fun setCustomBackground(background: Drawable): B {
            params.customBackground = background
            return getSelf()
        }

        fun setContentScrollable(scrollable: Boolean): B {
            params.isContentScrollable = scrollable
            return getSelf()
        }

        /**
         * maxLines -1 and the centre-horizontal gravity are stored as given for the controller.
         */
        fun setMessage(message: CharSequence?, maxLines: Int = -1, gravity: Int = Gravity.CENTER_HORIZONTAL): B {
            params.message = message
            params.messageMaxLines = maxLines
            params.messageGravity = gravity
            return getSelf()
        }

        fun setMessage(@StringRes messageId: Int, maxLines: Int = -1, gravity: Int = Gravity.CENTER_HORIZONTAL): B {
            setMessage(context.getString(messageId), maxLines, gravity)
            return getSelf()
        }

        fun setIcon(icon: Drawable?): B {
            params.icon = icon
            return getSelf()
        }

        fun setPhotoIndicator(icon: Drawable): B {
            params.photoIndicator = icon
            return getSelf()
        }

        fun setPhotoIndicator(@DrawableRes iconId: Int): B {
            // The !! throws when the resource yields no drawable.
            setPhotoIndicator(context.getDrawableCompat(iconId)!!)
            return getSelf()
        }

        fun setIcon(@DrawableRes iconId: Int): B {
            setIcon(context.getDrawableCompat(iconId)!!)
            return getSelf()
        }

        /**
         * With an attribute, the drawable is tinted with the colour resolved from the current
         * context, so call setThemeId first if the attribute should resolve against that theme.
         */
        fun setIcon(@DrawableRes iconId: Int, @AttrRes attrId: Int?): B {
            if (attrId != null) {
                setIcon(RecoloredDrawable(context.getDrawableCompat(iconId), context.resolveColor(attrId)))
            } else {
                setIcon(context.getDrawableCompat(iconId)!!)
            }
            return getSelf()
        }

        fun setSeparatorShadowMode(shadowMode: Boolean = true): B {
            params.separatorShadowMode = shadowMode
            return getSelf()
        }

        /**
         * Overwrites all four fields, so an omitted icon or background resets to null. The
         * two-argument overload below leaves those fields as they were.
         */
        fun setNegativeButton(
            text: CharSequence,
            listener: ModalDialogInterface.OnClickListener?,
            startIcon: Drawable? = null,
            @DrawableRes backgroundRes: Int? = null
        ): B {
            params.negativeButtonText = text
            params.negativeButtonListener = listener
            params.negativeButtonStartIcon = startIcon
            params.negativeButtonBackgroundRes = backgroundRes
            return getSelf()
        }

        fun setNegativeButton(text: CharSequence, listener: ModalDialogInterface.OnClickListener?): B {
            params.negativeButtonText = text
            params.negativeButtonListener = listener
            return getSelf()
        }

        fun setNegativeButton(@StringRes textId: Int, listener: ModalDialogInterface.OnClickListener?): B {
            val text = context.getString(textId)
            return setNegativeButton(text, listener)
        }

        /**
         * The lambda overloads wrap the callback in an OnClickListener and ignore the click
         * argument.
         */
        fun setNegativeButton(@StringRes textId: Int, listener: () -> Unit): B {
            val text = context.getString(textId)
            return setNegativeButton(text, ModalDialogInterface.OnClickListener { listener.invoke() })
        }

        fun setNegativeButton(text: CharSequence, listener: () -> Unit): B {
            return setNegativeButton(text, ModalDialogInterface.OnClickListener { listener.invoke() })
        }

        fun setNegativeButton(
            @StringRes textId: Int,
            @DrawableRes backgroundRes: Int,
            listener: () -> Unit
        ): B {
            val text = context.getString(textId)
            return setNegativeButton(
                text,
                ModalDialogInterface.OnClickListener { listener.invoke() },
                backgroundRes = backgroundRes
            )
        }

        /**
         * Every positive overload passes through this one, so each call resets the start icon and
         * background unless they are given.
         */
        fun setPositiveButton(
            text: CharSequence,
            listener: ModalDialogInterface.OnClickListener?,
            startIcon: Drawable? = null,
            @DrawableRes backgroundRes: Int? = null
        ): B {
            params.positiveButtonText = text
            params.positiveButtonListener = listener
            params.positiveButtonStartIcon = startIcon
            params.positiveButtonBackgroundRes = backgroundRes
            return getSelf()
        }

        fun setPositiveButton(@StringRes textId: Int, listener: ModalDialogInterface.OnClickListener?): B {
            val text = context.getString(textId)
            return setPositiveButton(text, listener, null, null)
        }

        fun setPositiveButton(
            @StringRes textId: Int,
            listener: () -> Unit,
            @DrawableRes backgroundRes: Int
        ): B {
            val text = context.getString(textId)
            return setPositiveButton(
                text,
                ModalDialogInterface.OnClickListener { listener.invoke() },
                backgroundRes = backgroundRes
            )
        }

        fun setPositiveButton(@StringRes textId: Int, listener: () -> Unit): B {
            val text = context.getString(textId)
            return setPositiveButton(text, ModalDialogInterface.OnClickListener { listener.invoke() }, null, null)
        }

        fun setPositiveButton(text: CharSequence, listener: () -> Unit): B {
            return setPositiveButton(text, ModalDialogInterface.OnClickListener { listener.invoke() }, null, null)
        }

        /**
         * isFullWidth and isFullHeight default to false here, while setItems passes true for both.
         */
        @JvmOverloads
        fun setAdapter(
            listAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
            isFullWidth: Boolean = false,
            isFullHeight: Boolean = false
        ): B {
            params.listAdapter = listAdapter
            params.isFullWidthList = isFullWidth
            params.isFullHeightList = isFullHeight
            return getSelf()
        }

        @JvmOverloads
        fun <Item> setAdapter(
            listAdapter: ModalAdapter<Item>,
            isFullWidth: Boolean = false,
            isFullHeight: Boolean = false
        ): B {
            params.listAdapter = listAdapter
            params.isFullWidthList = isFullWidth
            params.isFullHeightList = isFullHeight
            return getSelf()
        }

        /**
         * Builds a SimpleAdapter over the items, set to full width and full height.
         */
        fun setItems(items: List<SimpleItem>, onClickListener: ((SimpleItem) -> Unit)? = null): B {
            getSelf().setAdapter(SimpleAdapter(items, onClickListener), true, true)
            return getSelf()
        }

        fun setRecyclerDecorator(decorator: RecyclerView.ItemDecoration): B {
            params.recyclerDecorator = decorator
            return getSelf()
        }

        fun setRecyclerViewItemAnimator(recyclerViewItemAnimator: RecyclerView.ItemAnimator): B {
            params.recyclerViewItemAnimator = recyclerViewItemAnimator
            return getSelf()
        }

        fun setRecyclerHeight(recyclerHeight: Int): B {
            params.recyclerHeight = recyclerHeight
            return getSelf()
        }

        fun setUseRecyclerViewFixedSize(useRecyclerViewFixedSize: Boolean): B {
            params.useRecyclerViewFixedSize = useRecyclerViewFixedSize
            return getSelf()
        }

        fun setRecyclerScrollListener(listener: (RecyclerViewState) -> Unit): B {
            params.recyclerScrollListener = listener
            return getSelf()
        }

        fun setActionButton(text: CharSequence, listener: ModalDialogInterface.OnClickListener?): B {
            params.moreButtonText = text
            params.moreButtonListener = listener
            return getSelf()
        }

        fun setActionButton(@StringRes textId: Int, listener: ModalDialogInterface.OnClickListener): B {
            val text = context.getString(textId)
            return setActionButton(text, listener)
        }

        /**
         * A null click value reaches the callback as 0.
         */
        fun setActionButton(@StringRes textId: Int, listener: (Int) -> Unit): B {
            val text = context.getString(textId)
            return setActionButton(text, { i -> listener.invoke(i ?: 0) })
        }

        fun setAnchorView(view: View): B {
            params.anchorView = view
            return getSelf()
        }

        fun setAnchorId(id: Int): B {
            params.anchorId = id
            return getSelf()
        }

        fun setCancelableOnSwipe(cancelable: Boolean): B {
            params.cancelableOnSwipe = cancelable
            return getSelf()
        }

        /**
         * create() stores this as the fragment's cancelable flag. It is separate from swipe
         * cancelation and cancelation by button clicks.
         */
        fun setCancelableOnTap(cancelable: Boolean): B {
            params.cancelableOnTap = cancelable
            return getSelf()
        }

        fun setCancelableByButtonClicks(cancelable: Boolean): B {
            params.cancelableByButtonClicks = cancelable
            return getSelf()
        }

        fun setOnViewCreatedCallback(onViewCreatedListener: (View) -> Unit): B {
            params.onViewCreated = onViewCreatedListener
            return getSelf()
        }

        fun setOnConfigurationChangeListener(listener: ((ModalBottomSheetDialog?) -> Unit)?): B {
            params.onConfigurationChangeListener = listener
            return getSelf()
        }

        fun setOnApplyWindowInsetsListener(listener: OnApplyWindowInsetsListener): B {
            params.onApplyWindowInsetsListener = listener
            return getSelf()
        }

        fun setCloseButtonInvisible(): B {
            params.isCloseBtnInvisible = true
            return getSelf()
        }

        fun setOnCancelListener(listener: () -> Unit): B {
            return setOnCancelListener(ModalDialogInterface.OnCancelListener { listener.invoke() })
        }

        fun setOnCancelListener(listener: ModalDialogInterface.OnCancelListener): B {
            params.onCancelListener = listener
            return getSelf()
        }

        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): B {
            params.onDismissListener = onDismissListener
            return getSelf()
        }

        fun setOnDismissListener(onDismissListener: () -> Unit): B {
            params.onDismissListener = DialogInterface.OnDismissListener { onDismissListener() }
            return getSelf()
        }

        fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener): B {
            params.onKeyListener = onKeyListener
            return getSelf()
        }

        fun setOnShowListener(listener: ModalDialogInterface.OnShowListener): B {
            params.onShowListener = listener
            return getSelf()
        }

        fun setOnShowListener(onShowListener: () -> Unit): B {
            params.onShowListener = ModalDialogInterface.OnShowListener { onShowListener.invoke() }
            return getSelf()
        }

        /**
         * One listener serves as the positive and negative click handler, the key listener and the
         * dismiss listener, with button texts taken from its positive and negative entries. Call
         * it before setOnKeyListener and setOnDismissListener: the checks throw
         * IllegalStateException if either is already set, and later calls would replace the
         * listener.
         */
        fun setModalOnClickListener(listener: ModalDialogInterface.ModalOnClickListener): B {
            check(params.onKeyListener == null) { "onKeyListener is already exist" }
            check(params.onDismissListener == null) { "onDismissListener is already exist" }
            return setPositiveButton(listener.positive.textId, listener)
                .setNegativeButton(listener.negative.textId, listener)
                .setOnKeyListener(listener)
                .setOnDismissListener(listener)
        }

        /**
         * Takes an attribute id, which the full-screen dialog receives through
         * setBackgroundAttrColor.
         */
        fun setBackgroundFullScreenColor(@AttrRes bgColor: Int): B {
            params.backgroundFullScreenColor = bgColor
            return getSelf()
        }

        fun setBackgroundColor(@ColorInt i: Int): B {
            params.backgroundColor = i
            return getSelf()
        }

        fun setCustomCornerRadius(cornerRadius: Float, forceClipContent: Boolean): B {
            params.cornerRadius = cornerRadius
            params.forceClipContent = forceClipContent
            return getSelf()
        }

        fun setContentSpace(space: Int): B {
            params.contentSpace = space
            return getSelf()
        }

        /**
         * Wraps initialContext rather than context, so repeated calls do not stack themes. -1
         * leaves the current context unchanged, which may still be an earlier themed one.
         */
        fun setThemeId(themeId: Int): B {
            params.themeId = themeId
            if (themeId != -1) {
                context = ContextThemeWrapper(initialContext, themeId)
            }
            return getSelf()
        }

        fun setDimAmount(amount: Float): B {
            params.dimAmount = amount
            return getSelf()
        }

        fun setBottomSheetCallback(bottomSheetCallback: ModalBottomSheetBehavior.BottomSheetCallback): B {
            params.bottomSheetCallback = bottomSheetCallback
            return getSelf()
        }

        fun forceAdjustPan(): B {
            params.forceAdjustPan = true
            return getSelf()
        }

        /**
         * Switches the sheet to the full-screen dialog. The snap strategy is used only by that
         * dialog, and defaults to PeekHeightSnapStrategy.
         */
        fun fullScreen(contentSnapStrategy: ContentSnapStrategy = PeekHeightSnapStrategy()): B {
            params.isFullScreen = true
            params.contentSnapStrategy = contentSnapStrategy
            return getSelf()
        }

        /**
         * Sets the title and marks it as appearing, a flag that only the full-screen dialog reads.
         */
        fun setAppearingTitle(title: CharSequence): B {
            params.title = title
            params.isTitleAppearing = true
            return getSelf()
        }

        fun setCustomBottomContent(view: View): B {
            params.customBottomContent = view
            return getSelf()
        }

        fun setWithoutBackground(withoutBackground: Boolean): B {
            params.withoutBackground = withoutBackground
            return getSelf()
        }

        /**
         * Without a toolbar, changeBackground skips the toolbar and throws in debug builds.
         */
        fun setWithoutToolbar(without: Boolean): B {
            params.withoutToolbar = without
            return getSelf()
        }

        fun setHandleToolbar(handleToolbar: Boolean): B {
            params.handleToolbar = handleToolbar
            return getSelf()
        }

        fun setToolbarIconColor(@AttrRes integer: Int?): B {
            params.toolbarIconColor = integer
            return getSelf()
        }

        fun setCustomTopPadding(padding: Int): B {
            params.customTopPadding = padding
            return getSelf()
        }

        fun setCustomBottomPadding(padding: Int): B {
            params.customBottomPadding = padding
            return getSelf()
        }

        fun setButtonsContainerTopMargin(margin: Int?): B {
            params.buttonsContainerTopMargin = margin
            return getSelf()
        }

        fun setContentTopPadding(padding: Int): B {
            params.contentTopPadding = padding
            return getSelf()
        }

        fun setContentBottomPadding(padding: Int): B {
            params.contentBottomPadding = padding
            return getSelf()
        }

        fun setContentContainerTopPadding(padding: Int): B {
            params.contentContainerTopPadding = padding
            return getSelf()
        }

        fun setRootTopPadding(padding: Int): B {
            params.rootTopPadding = padding
            return getSelf()
        }

        /**
         * 0 by default, and forwarded as is to the full-screen dialog.
         */
        fun setNavigationBarColor(color: Int): B {
            params.navigationBarColor = color
            return getSelf()
        }

        fun setWindowFullscreen(): B {
            params.isWindowFullscreen = true
            return getSelf()
        }

        fun setOnCloseButtonClickCustomAction(action: () -> Unit): B {
            params.closeBtnAction = action
            return getSelf()
        }

        fun setAdditionalContent(view: View): B {
            params.additionalCustomContent = view
            return getSelf()
        }

        fun withFullWidthView(): B {
            params.fullWidthView = true
            return getSelf()
        }

        fun withFullHeightView(): B {
            params.fullHeightView = true
            return getSelf()
        }

        fun resetPhotoIndicator(resetPhotoIndicatorBg: Boolean): B {
            params.resetPhotoIndicatorBg = resetPhotoIndicatorBg
            return getSelf()
        }

        fun setHasComposableContent(value: Boolean): B {
            params.hasComposeContent = value
            return getSelf()
        }

        fun setPhoto(
            request: ImageRequest,
            isCircle: Boolean = false,
            photoClickListener: (() -> Unit)? = null
        ): B {
            params.imageRequest = request
            params.isCirclePhoto = isCircle
            params.photoClickListener = photoClickListener
            return getSelf()
        }

        fun setPhotoResource(
            photo: Int,
            isCircle: Boolean = false,
            photoClickListener: (() -> Unit)? = null
        ): B {
            params.photoResource = photo
            params.isCirclePhoto = isCircle
            params.photoClickListener = photoClickListener
            return getSelf()
        }

        fun withPhotoSize(width: Int, height: Int): B {
            params.customPhotoWidth = width
            params.customPhotoHeight = height
            return getSelf()
        }

        fun useBigPhoto(): B {
            params.isBigPhoto = true
            return getSelf()
        }

        fun useMediumPhoto(): B {
            params.isMediumPhoto = true
            return getSelf()
        }

        fun setExpandedOnAppear(expanded: Boolean): B {
            params.expandedOnAppear = expanded
            return getSelf()
        }

        fun setWrapNonScrollableContent(wrap: Boolean): B {
            params.wrapNonScrollableContent = wrap
            return getSelf()
        }

        fun setBehaviourProvider(provider: (ContentSnapStrategy, OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>): B {
            params.customBehaviorProvider = provider
            return getSelf()
        }

        fun setSecondaryPositiveButton(
            text: CharSequence,
            listener: ModalDialogInterface.OnClickListener?,
            isToggle: Boolean
        ): B {
            params.secondaryPositiveButtonText = text
            params.secondaryPositiveButtonListener = listener
            params.secondaryPositiveButtonIsToggle = isToggle
            return getSelf()
        }

        fun setSecondaryNegativeButton(
            text: String,
            listener: ModalDialogInterface.OnClickListener?,
            isToggle: Boolean
        ): B {
            params.secondaryNegativeButtonText = text
            params.secondaryNegativeButtonListener = listener
            params.secondaryNegativeButtonIsToggle = isToggle
            return getSelf()
        }

        fun setSecondaryPositiveButton(
            @StringRes textId: Int,
            listener: ModalDialogInterface.OnClickListener?,
            isToggle: Boolean
        ): B {
            val text = context.getString(textId)
            return setSecondaryPositiveButton(text, listener, isToggle)
        }

        fun setSecondaryNegativeButton(
            @StringRes textId: Int,
            listener: ModalDialogInterface.OnClickListener?,
            isToggle: Boolean
        ): B {
            val text = context.getString(textId)
            return setSecondaryNegativeButton(text, listener, isToggle)
        }

        fun setMessageSidesMargins(messageSidesMargins: Int): B {
            params.messageSidesMargins = messageSidesMargins
            return getSelf()
        }

        fun setMaxBottomSheetWidth(maxWidth: Int): B {
            params.maxWidth = maxWidth
            return getSelf()
        }

        fun verticalButtons(): B {
            params.isVerticalButtons = true
            return getSelf()
        }

        fun hideSystemNavBar(): B {
            params.hideSystemNavBar = true
            return getSelf()
        }

        fun setCustomBackgroundPadding(padding: Int): B {
            params.customBackgroundPadding = padding
            return getSelf()
        }

        /**
         * Returns Unit, unlike the other setters, so it ends a call chain.
         */
        fun disableFitsSystemWindows() {
            params.disableFitsSystemWindows = true
        }

        fun withVerticalPadding(padding: Int): B {
            params.verticalContentPadding = padding
            return getSelf()
        }

        fun setInvalidateSheetStateOnLayout(): B {
            params.invalidateSheetStateOnLayout = true
            return getSelf()
        }

        fun withToolbarShadow(withToolbarShadow: Boolean): B {
            params.withToolbarShadow = withToolbarShadow
            return getSelf()
        }

        /**
         * Creates the instance, passes the params to its controller, and then copies the
         * dialog-level options into its fields.
         */
        fun create(): T {
            val instance = getInstance()

            // This first access creates the lazy controller before any show, so the content
            // configuration is in place when onCreateDialog calls createViews.
            params.apply((instance as ModalBottomSheet).controller)

            instance.onCancelListener = params.onCancelListener
            instance.onKeyListener = params.onKeyListener

            instance.isFullScreen = params.isFullScreen

            instance.cornerRadius = params.cornerRadius
            instance.forceClipContent = params.forceClipContent
            (instance as ModalBottomSheet).closeButtonAction = params.closeBtnAction
            (instance as ModalBottomSheet).closeButtonInvisible = params.isCloseBtnInvisible
            instance.anchorView = params.anchorView
            instance.anchorId = params.anchorId
            instance.expandedOnAppear = params.expandedOnAppear
            instance.wrapNonScrollableContent = params.wrapNonScrollableContent
            instance.hasComposeContent = params.hasComposeContent
            instance.customBehaviorProvider = params.customBehaviorProvider

            // A title made only of spaces is dropped, while a subtitle made only of spaces is
            // copied. A dropped value leaves the field null, and the toolbar setter is skipped.
            if (params.title?.isNotBlank() == true) {
                instance.title = params.title
            }
            instance.titleTextAppearance = params.titleTextAppearance
            if (params.subtitle?.isNotEmpty() == true) {
                instance.subtitle = params.subtitle
            }
            instance.isTitleAppearing = params.isTitleAppearing
            instance.separatorShadowMode = params.separatorShadowMode
            instance.themeId = params.themeId

            instance.dimAmount = params.dimAmount
            instance.withToolbarShadow = params.withToolbarShadow
            instance.bottomSheetCallback = params.bottomSheetCallback
            instance.forceAdjustPan = params.forceAdjustPan
            instance.backgroundFullScreenColor = params.backgroundFullScreenColor
            instance.backgroundColor = params.backgroundColor
            instance.contentSpace = params.contentSpace
            instance.customBackground = params.customBackground
            instance.endDrawable = params.endDrawable
            instance.endDrawableDescription = params.endDrawableDescription
            instance.endTitle = params.endTitle
            instance.endTitleClickListener = params.endTitleClickListener
            instance.onEndClickListener = params.onEndClickListener
            instance.onDismissListener = params.onDismissListener
            instance.onConfigurationChangeListener = params.onConfigurationChangeListener
            instance.contentSnapStrategy = params.contentSnapStrategy
            instance.onApplyWindowInsetsListener = params.onApplyWindowInsetsListener
            // A tracker the instance already has takes precedence over the builder's.
            if (instance.tracker == null) {
                instance.tracker = params.tracker
            }
            // Tap cancelation becomes the fragment's cancelable flag, which setupSheetDialog also
            // reads to lock card sheets.
            instance.setCancelable(params.cancelableOnTap)
            instance.cancellableOnSwipe = params.cancelableOnSwipe
            instance.cancelableByButtonClicks = params.cancelableByButtonClicks
            instance.withoutBackground = params.withoutBackground
            instance.withoutToolbar = params.withoutToolbar
            instance.handleToolbar = params.handleToolbar
            instance.toolbarIconColor = params.toolbarIconColor
            instance.contentTopPadding = params.contentTopPadding
            instance.contentBottomPadding = params.contentBottomPadding
            instance.customTopPadding = params.customTopPadding
            instance.customBottomPadding = params.customBottomPadding
            instance.navigationBarColor = params.navigationBarColor
            instance.isWindowFullscreen = params.isWindowFullscreen
            instance.hideSystemNavBar = params.hideSystemNavBar
            instance.fullWidthView = params.fullWidthView
            instance.invalidateSheetStateOnLayout = params.invalidateSheetStateOnLayout
            instance.maxWidth = params.maxWidth
            instance.disableFitsSystemWindows = params.disableFitsSystemWindows

            // Only the full-screen branch of onCreateDialog reads the button and bottom-content
            // fields, so they are copied only for full-screen sheets and only with non-blank text
            // and a listener. getPositiveButton reads a card sheet's button from the controller.
            if (params.isFullScreen) {
                if (params.positiveButtonText?.isNotBlank() == true &&
                    params.positiveButtonListener != null) {
                    instance.positiveButtonText = params.positiveButtonText
                    instance.positiveButtonListener = params.positiveButtonListener
                    instance.positiveButtonBackgroundRes = params.positiveButtonBackgroundRes
                }
                if (params.negativeButtonText?.isNotBlank() == true &&
                    params.negativeButtonListener != null) {
                    instance.negativeButtonText = params.negativeButtonText
                    instance.negativeButtonListener = params.negativeButtonListener
                }
                if (params.customBottomContent != null) {
                    instance.customBottomContent = params.customBottomContent
                }
            }

            return instance
        }

        /**
         * Needs a context that resolves to a FragmentActivity; otherwise the cast throws.
         */
        @JvmOverloads
        fun show(tag: String? = null): ModalBottomSheet {
            val fm = (context.toActivitySafe() as FragmentActivity).supportFragmentManager
            return show(fm, tag)
        }

        /**
         * Returns the sheet already under the tag, of any ModalBottomSheet type, without creating
         * a new one. Otherwise it creates and shows a sheet; an IllegalStateException is logged,
         * and the unshown instance is still returned.
         */
        @JvmOverloads
        fun show(fm: FragmentManager, tag: String? = null): ModalBottomSheet {
            var result: ModalBottomSheet? = find(fm, tag, ModalBottomSheet::class.java)
            if (result == null) {
                result = create()
                try {
                    result.show(fm, tag ?: TAG)
                } catch (e: IllegalStateException) {
                    Log.e(TAG, e.toString())
                }
            }
            return result
        }
    }
}
