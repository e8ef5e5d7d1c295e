/*
 * Builds and wires the view tree of a modal bottom sheet from a set of options. Callers fill a
 * Params object, and its apply copies the settings into a ModalController. The controller's
 * createViews then inflates the sheet layout and does one of two things: it places a custom view,
 * or it binds the standard parts (icon, photo, title, subtitle, message, more button, extra
 * content, list) and the positive and negative buttons, hiding and detaching each part that has no
 * data. One shared click listener reads each button's tag to call the stored listeners, to flip a
 * button into its secondary state or to dismiss the dialog fragment. Views live in lateinit
 * fields, so methods that touch them need createViews to have run first.
 */
package com.vk.core.ui.bottomsheet.internal

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vk.core.contract.ImageRequest
import com.vk.core.extensions.isGone
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setMarginBottom
import com.vk.core.extensions.setMarginEnd
import com.vk.core.extensions.setMarginStart
import com.vk.core.extensions.setMarginTop
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setPaddingCommon
import com.vk.core.extensions.setPaddingTop
import com.vk.core.extensions.setStartDrawable
import com.vk.core.extensions.setTextColorRes
import com.vk.core.extensions.setVisible
import com.vk.core.ui.R
import com.vk.core.ui.adapter.RecyclerViewState
import com.vk.core.ui.bottomsheet.BaseModalDialogFragment
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.bottomsheet.ModalBottomSheetDialog
import com.vk.core.ui.bottomsheet.contract.ModalDialogInterface
import com.vk.core.ui.ext.setHeight
import com.vk.core.ui.ext.updatePadding
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.ui.utils.CardsDrawable
import com.vk.core.ui.view.VkViewRoundRectOutlineProvider
import com.vk.core.util.KeyboardUtils
import com.vk.core.util.Screen

/**
 * Holds the sheet options and the views built from them; di is the dialog fragment that button
 * clicks dismiss.
 */
class ModalController(di: AppCompatDialogFragment) {

    companion object {
        /**
         * Sizes in pixels, converted with Screen.dp once when the companion is first used; 8, 12,
         * 16 and 24 dp serve as paddings and margins, 80 and 72 dp as photo edge lengths.
         */
        private val smallPadding = Screen.dp(8)
        private val mediumPadding = Screen.dp(12)
        private val largePadding = Screen.dp(16)
        private val extraLargePadding = Screen.dp(24)
        private val bigPhotoSize = Screen.dp(80)
        private val photoSize = Screen.dp(72)
    }

    /**
     * Mutable option set that callers fill before building; apply copies it into a controller, and
     * since createViews reads the controller's fields, apply must run before createViews to affect
     * the views.
     */
    class Params {
        var fullWidthView = false
        var fullHeightView = false
        /**
         * -1 here and in the controller's padding fields means unset: createViews applies the
         * value only when it differs from -1, and this one only for a custom view without
         * fullHeightView.
         */
        var verticalContentPadding = -1
        var themeId = -1
        var separatorShadowMode = true
        var recyclerViewItemAnimator: RecyclerView.ItemAnimator? = null
        var useRecyclerViewFixedSize = true
        var recyclerHeight: Int? = null
        var isCloseBtnInvisible = false
        var closeBtnAction: (() -> Unit)? = null
        var disableFitsSystemWindows = false
        var cornerRadius = 14f
        var forceClipContent = false
        var isFullScreen = false
        var isFullWidthList = false
        var isFullHeightList = false
        var isSetBackground = true
        var isContentScrollable = false
        var invalidateSheetStateOnLayout = false
        var customView: View? = null
        var customViewMatchParentHeight = false
        var anchorView: View? = null
        var anchorId: Int? = null
        var withoutToolbar = false
        var withoutBackground = false
        var handleToolbar = true
        var toolbarIconColor: Int? = null
        var customTopPadding = -1
        var customBottomPadding = -1
        var contentContainerTopPadding = -1
        var rootTopPadding = -1
        var contentBottomPadding = -1
        var contentTopPadding = -1
        var isWindowFullscreen = false
        var hideSystemNavBar = false
        var additionalCustomContent: View? = null
        var customBottomContent: View? = null
        var buttonsContainerTopMargin: Int? = null
        var icon: Drawable? = null
        var imageRequest: ImageRequest? = null
        var photoResource: Int? = null
        var isCirclePhoto = false
        var photoIndicator: Drawable? = null
        var resetPhotoIndicatorBg = false
        var isBigPhoto = false
        var isMediumPhoto = false
        var customPhotoWidth: Int? = null
        var customPhotoHeight: Int? = null
        var title: CharSequence? = null
        @StyleRes
        var titleTextAppearance: Int? = null
        var titleGravity: Int? = null
        var titleSidesMargins: Int? = null
        var isTitleAppearing = false
        var subtitle: CharSequence? = null
        var subtitleGravity: Int? = null
        var subtitleBottomMargin: Int? = null
        var endTitle: CharSequence? = null
        var endTitleClickListener: ((v: View) -> Unit)? = null
        var message: CharSequence? = null
        var messageSidesMargins: Int? = null
        /**
         * Only values above zero limit the message; with -1 bindContent leaves the line count as
         * the layout defines it.
         */
        var messageMaxLines = -1
        /**
         * bindContent writes the gravity to the message only when it differs from this default, so
         * the layout's own gravity stays otherwise.
         */
        var messageGravity = Gravity.CENTER_HORIZONTAL
        var expandedOnAppear = false
        var wrapNonScrollableContent = true
        var hasComposeContent = false
        var customBehaviorProvider: ((callback: ContentSnapStrategy, insetsListener: OnApplyWindowInsetsListener) -> ModalBottomSheetBehavior<ViewGroup>)? =
            null
        var withToolbarShadow = true
        var forceAdjustPan = false
        var customBackground: Drawable? = null
        var contentSpace = 0
        var navigationBarColor = 0
        var photoClickListener: (() -> Unit)? = null
        var hideKeyboardOnScroll = false
        var listAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
        var recyclerDecorator: RecyclerView.ItemDecoration? = null
        var itemsStartMargin: Int? = null
        var isVerticalButtons = false
        var moreButtonText: CharSequence? = null
        var moreButtonListener: ModalDialogInterface.OnClickListener? = null
        var positiveButtonText: CharSequence? = null
        var positiveButtonStartIcon: Drawable? = null
        var positiveButtonListener: ModalDialogInterface.OnClickListener? = null
        @DrawableRes
        var positiveButtonBackgroundRes: Int? = null
        var secondaryPositiveButtonText: CharSequence? = null
        var secondaryPositiveButtonListener: ModalDialogInterface.OnClickListener? = null
        var secondaryPositiveButtonIsToggle = false
        var negativeButtonText: CharSequence? = null
        var negativeButtonStartIcon: Drawable? = null
        var negativeButtonListener: ModalDialogInterface.OnClickListener? = null
        @DrawableRes
        var negativeButtonBackgroundRes: Int? = null
        var secondaryNegativeButtonText: CharSequence? = null
        var secondaryNegativeButtonListener: ModalDialogInterface.OnClickListener? = null
        var secondaryNegativeButtonIsToggle = false
        var onCancelListener: ModalDialogInterface.OnCancelListener? = null
        var onKeyListener: DialogInterface.OnKeyListener? = null
        var onShowListener: ModalDialogInterface.OnShowListener? = null
        var onEndClickListener: ((View) -> Unit)? = null
        var onDismissListener: DialogInterface.OnDismissListener? = null
        var onConfigurationChangeListener: ((ModalBottomSheetDialog?) -> Unit)? = null
        var contentSnapStrategy: ContentSnapStrategy? = null
        var onApplyWindowInsetsListener: OnApplyWindowInsetsListener? = null
        var bottomSheetCallback: ModalBottomSheetBehavior.BottomSheetCallback? = null
        var tracker: BaseModalDialogFragment.TrackingEventDelegate? = null
        var endDrawable: Drawable? = null
        var endDrawableDescription: CharSequence? = null
        var recyclerScrollListener: (RecyclerViewState) -> Unit = {}
        var onViewCreated: (View) -> Unit = {}
        var cancelableOnTap = true
        var cancelableOnSwipe = true
        var cancelableByButtonClicks = true
        var backgroundFullScreenColor = -1
        @ColorInt
        var backgroundColor: Int = -1
        var customBackgroundPadding = -1
        var dimAmount = -1f
        var maxWidth = ModalBottomSheet.MAX_WIDTH

        /**
         * Copies the options into controller. Layout, list and custom-view settings are copied in
         * every mode; when isFullScreen is set, title, photo, message, buttons and the other
         * header fields are skipped, so the controller keeps its own defaults for them.
         */
        fun apply(controller: ModalController) {
            controller.fullWidthView = fullWidthView
            controller.fullHeightView = fullHeightView
            controller.verticalContentPadding = verticalContentPadding
            controller.fullScreen = isFullScreen
            controller.useCardBackground = isSetBackground
            controller.listAdapter = listAdapter
            controller.recyclerDecorator = recyclerDecorator
            controller.customView = customView
            controller.customViewMatchParentHeight = customViewMatchParentHeight
            controller.anchorView = anchorView
            controller.additionalCustomContent = additionalCustomContent
            controller.customBottomContent = customBottomContent
            controller.onViewCreated = onViewCreated
            controller.onShowListener = onShowListener
            controller.contentSnapStrategy = contentSnapStrategy
            controller.onApplyWindowInsetsListener = onApplyWindowInsetsListener
            controller.hideKeyboardOnScroll = hideKeyboardOnScroll
            controller.cancelableOnSwipe = cancelableOnSwipe
            controller.cancelableByButtonClicks = cancelableByButtonClicks
            controller.customBackground = customBackground
            controller.customBackgroundPadding = customBackgroundPadding
            controller.contentContainerTopPadding = contentContainerTopPadding
            controller.rootTopPadding = rootTopPadding
            controller.buttonsContainerTopMargin = buttonsContainerTopMargin
            controller.recyclerScrollListener = recyclerScrollListener
            controller.useRecyclerViewFixedSize = useRecyclerViewFixedSize
            controller.recyclerViewItemAnimator = recyclerViewItemAnimator
            controller.recyclerHeight = recyclerHeight

            if (!isFullScreen) {
                controller.fullWidthList = isFullWidthList
                controller.fullHeightList = isFullHeightList
                controller.title = title
                controller.titleTextAppearance = titleTextAppearance
                controller.titleGravity = titleGravity
                controller.titleSidesMargins = titleSidesMargins
                controller.subtitle = subtitle
                controller.subtitleGravity = subtitleGravity
                controller.subtitleBottomMargin = subtitleBottomMargin
                controller.titleAppearing = isTitleAppearing
                controller.onEndClickListener = onEndClickListener

                // A button is configured only when it has non-blank text and a listener; with text
                // but no listener the controller's text stays null and setupButtons hides that
                // button. Example: positiveButtonText "OK" with no listener leaves btnPositive
                // gone.
                if (!positiveButtonText.isNullOrBlank() && positiveButtonListener != null) {
                    controller.positiveButtonText = positiveButtonText
                    controller.positiveButtonListener = positiveButtonListener
                    controller.positiveButtonBackgroundRes = positiveButtonBackgroundRes
                }

                // The start icon is copied even when the button was not, but setupButtons only
                // sets it on a button that has text.
                controller.positiveStartIcon = positiveButtonStartIcon

                // The secondary text appears on the same button after its first click; see the tag
                // handling in buttonClickListener.
                if (!secondaryPositiveButtonText.isNullOrBlank() && secondaryPositiveButtonListener != null) {
                    controller.secondaryPositiveButtonText = secondaryPositiveButtonText
                    controller.secondaryPositiveButtonListener = secondaryPositiveButtonListener
                    controller.secondaryPositiveButtonIsToggle = secondaryPositiveButtonIsToggle
                }

                controller.icon = icon
                controller.endDrawable = endDrawable
                controller.endDrawableDescription = endDrawableDescription
                controller.photoResource = photoResource
                controller.imageRequest = imageRequest
                controller.circlePhoto = isCirclePhoto
                controller.photoIndicator = photoIndicator
                controller.resetPhotoIndicatorBg = resetPhotoIndicatorBg
                controller.bigPhoto = isBigPhoto
                controller.mediumPhoto = isMediumPhoto
                controller.customPhotoHeight = customPhotoHeight
                controller.customPhotoWidth = customPhotoWidth
                controller.message = message
                controller.messageSidesMargins = messageSidesMargins
                controller.messageMaxLines = messageMaxLines
                controller.messageGravity = messageGravity
                controller.dimAmount = dimAmount
                controller.photoClickListener = photoClickListener
                controller.verticalButtons = isVerticalButtons

                if (!moreButtonText.isNullOrBlank() && moreButtonListener != null) {
                    controller.moreButtonText = moreButtonText
                    controller.moreButtonListener = moreButtonListener
                }

                if (!negativeButtonText.isNullOrBlank() && negativeButtonListener != null) {
                    controller.negativeButtonText = negativeButtonText
                    controller.negativeButtonListener = negativeButtonListener
                    controller.negativeButtonBackgroundRes = negativeButtonBackgroundRes
                }

                controller.negativeStartIcon = negativeButtonStartIcon

                if (!secondaryNegativeButtonText.isNullOrBlank() && secondaryNegativeButtonListener != null) {
                    controller.secondaryNegativeButtonText = secondaryNegativeButtonText
                    controller.secondaryNegativeButtonListener = secondaryNegativeButtonListener
                    controller.secondaryNegativeButtonIsToggle = secondaryNegativeButtonIsToggle
                }

                controller.contentScrollable = isContentScrollable
            }
        }
    }

    /**
     * Views below are looked up in createViews, bindContent and setupButtons; reading one before
     * its method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var root: ViewGroup
    private lateinit var contentContainer: LinearLayout
    private lateinit var buttonsContainer: LinearLayout

    private lateinit var ivIcon: ImageView
    private lateinit var ivEndIcon: ImageView
    private lateinit var flPhotoContainer: FrameLayout
    private lateinit var placeholderPhoto: VKPlaceholderView
    private lateinit var ivPhoto: ImageView
    private lateinit var ivPhotoIndicator: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvMessage: TextView
    private lateinit var btnMore: TextView
    private var moreButtonListener: ModalDialogInterface.OnClickListener? = null
    private lateinit var additionalContainer: FrameLayout
    private lateinit var customBottomContainer: FrameLayout
    private lateinit var rvList: RecyclerView
    private var listAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    private var recyclerDecorator: RecyclerView.ItemDecoration? = null

    private lateinit var btnPositive: TextView
    private var positiveButtonListener: ModalDialogInterface.OnClickListener? = null

    @DrawableRes
    private var positiveButtonBackgroundRes: Int? = null
    private var secondaryPositiveButtonListener: ModalDialogInterface.OnClickListener? = null
    /**
     * When true, a click in the secondary state returns the positive button to its primary state
     * instead of dismissing; the secondary negative flag works the same way for its button.
     */
    private var secondaryPositiveButtonIsToggle = false
    private lateinit var btnNegative: TextView
    private var negativeButtonListener: ModalDialogInterface.OnClickListener? = null

    @DrawableRes
    private var negativeButtonBackgroundRes: Int? = null
    private var secondaryNegativeButtonListener: ModalDialogInterface.OnClickListener? = null
    private var secondaryNegativeButtonIsToggle = false
    private var onShowListener: ModalDialogInterface.OnShowListener? = null

    private var fullWidthView = false
    private var fullHeightView = false
    private var verticalContentPadding = -1
    /**
     * In full screen createViews skips the card background and scroll wrapping, and Params.apply
     * leaves all header and button fields unset.
     */
    private var fullScreen = false
    private var fullWidthList = false
    private var fullHeightList = false
    private var hideKeyboardOnScroll = false
    private var useCardBackground = false
    /**
     * When false, no button click dismisses the dialog; clicks still reach the listeners and still
     * switch buttons between states.
     */
    private var cancelableByButtonClicks = true
    /**
     * Read only outside full screen, where it wraps contentContainer in a NestedScrollView.
     */
    private var contentScrollable = false
    private var customBackground: Drawable? = null
    private var customBackgroundPadding = -1

    private var contentContainerTopPadding = -1
    private var rootTopPadding = -1

    var onViewCreated: (View) -> Unit = {}

    private var customView: View? = null
    private var customViewMatchParentHeight = false
    /**
     * Changed only through setCustomView; when false, createViews skips setupButtons.
     */
    private var showButtons = true
    private var anchorView: View? = null

    private var additionalCustomContent: View? = null
    private var customBottomContent: View? = null

    private var icon: Drawable? = null

    private var endDrawable: Drawable? = null
    private var endDrawableDescription: CharSequence? = null

    private var imageRequest: ImageRequest? = null

    @DrawableRes
    private var photoResource: Int? = null
    private var circlePhoto = false

    private var photoIndicator: Drawable? = null
    private var bigPhoto = false
    private var mediumPhoto = false
    private var customPhotoWidth: Int? = null
    private var customPhotoHeight: Int? = null

    private var title: CharSequence? = null
    private var titleGravity: Int? = null
    private var recyclerViewItemAnimator: RecyclerView.ItemAnimator? = null
    private var useRecyclerViewFixedSize = true
    private var recyclerHeight: Int? = null

    @StyleRes
    private var titleTextAppearance: Int? = null
    private var titleSidesMargins: Int? = null
    private var subtitle: CharSequence? = null
    private var subtitleGravity: Int? = null
    private var subtitleBottomMargin: Int? = null

    private var message: CharSequence? = null
    private var messageSidesMargins: Int? = null
    private var messageMaxLines = -1
    private var messageGravity = Gravity.CENTER_HORIZONTAL

    private var moreButtonText: CharSequence? = null
    private var verticalButtons = false

    private var positiveButtonText: CharSequence? = null
    private var secondaryPositiveButtonText: CharSequence? = null

    private var positiveStartIcon: Drawable? = null
    private var negativeStartIcon: Drawable? = null

    private var negativeButtonText: CharSequence? = null
    private var secondaryNegativeButtonText: CharSequence? = null

    private var onEndClickListener: ((v: View) -> Unit)? = null
    private var photoClickListener: (() -> Unit)? = null

    private var resetPhotoIndicatorBg = false
    private var buttonsContainerTopMargin: Int? = null
    /**
     * Receives a RecyclerViewState after every scroll of the list.
     */
    private var recyclerScrollListener: ((state: RecyclerViewState) -> Unit)? = null

    private var contentSnapStrategy: ContentSnapStrategy? = null
    private var onApplyWindowInsetsListener: OnApplyWindowInsetsListener? = null
    private var cancelableOnSwipe = true
    private var titleAppearing = false
    private var dimAmount = -1f

    // Button tags: -1 positive, -4 secondary positive, -2 negative, -5 secondary negative, -3 more
    private val buttonClickListener =
        View.OnClickListener { view ->
            when (view) {
                // Tag -1 means the button shows its primary text. With no secondary listener the
                // click dismisses, allowing state loss, if button clicks may cancel; otherwise the
                // button switches to its secondary text and tag -4 and the sheet stays open.
                btnPositive -> when (btnPositive.tag) {
                    -1 -> {
                        positiveButtonListener?.onClick(-1)
                        if (secondaryPositiveButtonListener == null) {
                            if (cancelableByButtonClicks) {
                                di.dismissAllowingStateLoss()
                            }
                        } else {
                            setButtonToggleState(-4)
                        }
                    }

                    -4 -> {
                        // In the secondary state a toggle button flips back to tag -1 and its
                        // primary text; a non-toggle one dismisses when allowed. Example: with
                        // both listeners and the toggle flag set, clicks alternate positive,
                        // secondary, positive and this button never closes the sheet.
                        secondaryPositiveButtonListener?.onClick(-4)
                        if (secondaryPositiveButtonIsToggle) {
                            setButtonToggleState(-1)
                        } else if (cancelableByButtonClicks) {
                            di.dismiss()
                        }
                    }
                }

                btnNegative -> when (btnNegative.tag) {
                    -2 -> {
                        // Same two-state handling for the negative button with tags -2 and -5;
                        // unlike the primary positive path, it dismisses through dismiss().
                        negativeButtonListener?.onClick(-2)
                        if (secondaryNegativeButtonListener == null) {
                            if (cancelableByButtonClicks) {
                                di.dismiss()
                            }
                        } else {
                            setButtonToggleState(-5)
                        }
                    }

                    -5 -> {
                        secondaryNegativeButtonListener?.onClick(-5)
                        if (secondaryNegativeButtonIsToggle) {
                            setButtonToggleState(-2)
                        } else if (cancelableByButtonClicks) {
                            di.dismiss()
                        }
                    }
                }

                btnMore -> {
                    // The more button has no second state: it reports -3 and dismisses when
                    // allowed.
                    moreButtonListener?.onClick(-3)
                    if (cancelableByButtonClicks) {
                        di.dismiss()
                    }
                }
            }
        }

    fun getButtonsContainer(): ViewGroup = buttonsContainer

    fun getRootView(): ViewGroup = root

    /**
     * Throws until bindContent has set the icon view; messageView behaves the same for the message
     * view.
     */
    val iconView: ImageView
        get() = ivIcon

    val messageView: TextView
        get() = tvMessage

    /**
     * Nullable accessors that return null instead of throwing when setupButtons or createViews has
     * not run yet.
     */
    val positiveButton: TextView?
        get() = if (::btnPositive.isInitialized) btnPositive else null

    val rootView: View?
        get() = if (::root.isInitialized) root else null

    /**
     * Forwards the sheet's show event to the listener copied from Params, if any.
     */
    fun onShow(bottomSheet: ModalBottomSheet) {
        onShowListener?.onShow(bottomSheet)
    }

    /**
     * Does nothing before bindContent has set the message view, so it may be called before the
     * views exist; colorTitleView behaves the same for the title.
     */
    fun colorMessageView(@ColorRes colorRes: Int) {
        if (::tvMessage.isInitialized) {
            tvMessage.setTextColorRes(colorRes)
        }
    }

    fun colorTitleView(@ColorRes colorRes: Int) {
        if (::tvTitle.isInitialized) {
            tvTitle.setTextColorRes(colorRes)
        }
    }

    /**
     * Needs bindContent to have run, as tvMessage is lateinit.
     */
    internal fun setMessage(message: CharSequence) {
        tvMessage.text = message
    }

    /**
     * Inflates the sheet layout without a parent and fills it from the current fields, returning
     * the root for the caller to attach. Order matters: background and scroll wrapping come first,
     * then either the custom view or the standard content with buttons, then rootTopPadding, which
     * overrides any top padding set earlier, and last onViewCreated, which so sees the finished
     * tree.
     */
    fun createViews(context: Context): View {
        root = LayoutInflater.from(context).inflate(R.layout.modal_bottom_sheet, null, false) as ViewGroup
        contentContainer = root.findViewById(R.id.content)
        buttonsContainer = root.findViewById(R.id.buttons_container)

        if (contentContainerTopPadding != -1) {
            // Pads only the content container; root padding is set separately by the steps below.
            contentContainer.setPaddingTop(contentContainerTopPadding)
        }

        // Full screen: root and content fill their parents, and customBackgroundPadding is used
        // only when a background is given and the padding is not -1; otherwise every side gets 0.
        if (fullScreen) {
            root.background = customBackground
            root.setPaddingCommon(if (customBackground != null && customBackgroundPadding != -1) customBackgroundPadding else 0)
            root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            contentContainer.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            val padding = 0
            // The cropped card drawable becomes the background; without it the root padding is set
            // to 0 on every side.
            if (useCardBackground) {
                val cardCroppedDrawable = CardsDrawable.getCard8CroppedDrawable(context)
                root.background = cardCroppedDrawable
            } else {
                root.updatePadding(
                    left = padding,
                    top = padding,
                    right = padding,
                    bottom = padding
                )
            }

            // Moves contentContainer into a new NestedScrollView without overscroll glow, appended
            // as the last child of the container's old parent, so long content scrolls inside the
            // sheet.
            if (contentScrollable) {
                val parent = contentContainer.parent

                if (parent is ViewGroup) {
                    parent.removeView(contentContainer)
                    val scroll = NestedScrollView(context)
                    scroll.overScrollMode = View.OVER_SCROLL_NEVER
                    scroll.addView(contentContainer)
                    parent.addView(scroll)
                }
            }
        }

        if (customView != null) {
            // In full screen or without a positive listener, the custom view replaces every child
            // of root, so content container, buttons and bottom container are gone; otherwise it
            // replaces only the content container's children and keeps buttons and bottom content.
            if (fullScreen || positiveButtonListener == null) {
                root.removeAllViews()
                root.addView(customView)

                // fullWidthView adds 8 dp side padding and fullHeightView 8 dp top and bottom;
                // verticalContentPadding applies only when fullHeightView is off and the value is
                // not -1.
                if (fullWidthView) {
                    root.updatePadding(left = smallPadding, right = smallPadding)
                }

                if (fullHeightView) {
                    root.updatePadding(
                        top = smallPadding,
                        bottom = smallPadding
                    )
                } else if (verticalContentPadding != -1) {
                    root.updatePadding(
                        top = verticalContentPadding,
                        bottom = verticalContentPadding
                    )
                }
            } else {
                contentContainer.removeAllViews()
                contentContainer.addView(customView)

                if (showButtons) {
                    setupButtons()
                }

                setupCustomBottomContainer()
            }

            // The layout params exist because the view was just added to a parent.
            if (customViewMatchParentHeight) {
                customView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            // Standard content: the list flags add 8 dp padding to the sides or to top and bottom
            // before bindContent, which may change top and bottom again.
            if (fullWidthList) {
                root.updatePadding(left = smallPadding, right = smallPadding)
            }

            if (fullHeightList) {
                root.updatePadding(top = smallPadding, bottom = smallPadding)
            }

            bindContent(context)

            if (showButtons) {
                setupButtons()
            }

            setupCustomBottomContainer()
        }
        // Applied after all other padding so it wins over values set by bindContent and the flags
        // above.
        if (rootTopPadding != -1) {
            root.updatePadding(top = rootTopPadding)
        }
        // Hands the finished root to the caller after paddings, content and buttons are set.
        onViewCreated(root)

        contentContainer.clipToOutline = true

        return root
    }

    /**
     * Detaches the anchor view from whatever parent holds it; does nothing when no anchor was set
     * or it has no parent.
     */
    fun removeAnchorView() {
        val anchorView = anchorView ?: return
        (anchorView.parent as? ViewGroup)?.removeView(anchorView)
    }

    /**
     * Detaches the custom view from root or from contentContainer, whichever holds it; skipped
     * before createViews.
     */
    fun removeChild() {
        if (::root.isInitialized && ::contentContainer.isInitialized) {
            root.removeView(customView)
            contentContainer.removeView(customView)
        }
    }

    /**
     * Replaces the root background after creation; ignored before createViews.
     */
    fun setBackground(drawable: Drawable) {
        if (::root.isInitialized) {
            root.background = drawable
        }
    }

    /**
     * Switches a button between primary and secondary state by storing the state in the tag read
     * by buttonClickListener and showing the matching text. Example: state -4 gives btnPositive
     * the tag -4 and the secondary positive text. Any other value returns without change;
     * setupButtons must have set the button fields first.
     */
    internal fun setButtonToggleState(state: Int) {
        val (button, text) = when (state) {
            -1 -> Pair(btnPositive, positiveButtonText)
            -4 -> Pair(btnPositive, secondaryPositiveButtonText)
            -2 -> Pair(btnNegative, negativeButtonText)
            -5 -> Pair(btnNegative, secondaryNegativeButtonText)
            else -> return
        }
        button.tag = state
        button.text = text
    }

    /**
     * Stores the custom view for the next createViews; addButtons decides whether setupButtons
     * runs for it.
     */
    internal fun setCustomView(view: View, matchParentHeight: Boolean = false, addButtons: Boolean) {
        customView = view
        customViewMatchParentHeight = matchParentHeight
        showButtons = addButtons
    }

    /**
     * Updates margins on an already bound message view, so bindContent must have run;
     * setTitleSidesMargins does the same for the title.
     */
    internal fun setMessageSidesMargins(messageSidesMargins: Int) {
        tvMessage.setMarginStart(messageSidesMargins)
        tvMessage.setMarginEnd(messageSidesMargins)
    }

    internal fun setTitleSidesMargins(titleSidesMargins: Int) {
        tvTitle.setMarginStart(titleSidesMargins)
        tvTitle.setMarginEnd(titleSidesMargins)
    }

    /**
     * Shows the custom bottom content in its container, or hides the container and detaches it
     * from root when there is none.
     */
    private fun setupCustomBottomContainer() {
        customBottomContainer = findViewOrThrow(R.id.custom_bottom_container)
        if (customBottomContent != null) {
            customBottomContainer.addView(customBottomContent)
            customBottomContainer.setVisible()
        } else {
            customBottomContainer.setGone()
            root.removeView(customBottomContainer)
        }
    }

    /**
     * Binds the standard parts in layout order. Each part with data is filled; each without data
     * is set to GONE and removed from contentContainer. Later padding choices test these
     * visibilities, so the icon and photo steps must come before the top padding check and the
     * list step after all header parts.
     */
    private fun bindContent(context: Context) {
        ivIcon = findViewOrThrow(R.id.icon)
        ivEndIcon = findViewOrThrow(R.id.close_icon)
        flPhotoContainer = findViewOrThrow(R.id.fl_photo_container)
        ivPhoto = findViewOrThrow(R.id.photo)
        placeholderPhoto = findViewOrThrow(R.id.placeholder)
        ivPhotoIndicator = findViewOrThrow(R.id.indicator)
        tvTitle = findViewOrThrow(R.id.title)
        tvSubtitle = findViewOrThrow(R.id.subtitle)
        tvMessage = findViewOrThrow(R.id.message)
        btnMore = findViewOrThrow(R.id.more)
        additionalContainer = findViewOrThrow(R.id.fl_additional_custom_content_container)
        rvList = findViewOrThrow(R.id.recycler)

        // Added whether or not a list is shown; with hideKeyboardOnScroll set, the keyboard hides
        // when the user starts dragging the list.
        rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (hideKeyboardOnScroll && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(rvList)
                }
            }

            // Reports after each scroll where the list can still move. Example: at the top of a
            // long list canScrollVertically(-1) is false and (1) is true, giving
            // CAN_SCROLL_BOTTOM.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val canScrollTop = rvList.canScrollVertically(-1)
                val canScrollBottom = rvList.canScrollVertically(1)
                recyclerScrollListener?.invoke(
                    when {
                        canScrollTop && canScrollBottom -> RecyclerViewState.CAN_SCROLL_BOTH
                        canScrollBottom -> RecyclerViewState.CAN_SCROLL_BOTTOM
                        canScrollTop -> RecyclerViewState.CAN_SCROLL_TOP
                        else -> RecyclerViewState.CANT_SCROLL
                    }
                )
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        if (icon != null) {
            ivIcon.setImageDrawable(icon)
        } else {
            ivIcon.visibility = View.GONE
            contentContainer.removeView(ivIcon)
        }

        // The end icon gets a click listener only when onEndClickListener is set, and keeps the
        // layout's description when endDrawableDescription is null.
        if (endDrawable != null) {
            ivEndIcon.setImageDrawable(endDrawable)
            ivEndIcon.setOnClickListener(onEndClickListener?.let { listener ->
                View.OnClickListener { view -> listener(view) }
            })

            endDrawableDescription?.let { contentDescription ->
                ivEndIcon.contentDescription = contentDescription
            }
        } else {
            ivEndIcon.visibility = View.GONE
            ivEndIcon.setOnClickListener(null)

            contentContainer.removeView(ivEndIcon)
        }

        // Local copies let the nullable fields be smart cast below.
        val photoResource = photoResource
        val imageRequest = imageRequest
        // A photo resource takes precedence over an image request when both are set.
        if (photoResource != null || imageRequest != null) {
            // Corner radius 50 for a circle, 14 otherwise; the resource path converts it with
            // Screen.dp, while the image request passes it unchanged to ImageParams.
            val radius = if (circlePhoto) 50f else 14f

            val photo: View = if (photoResource != null) {
                if (placeholderPhoto.isAlive) {
                    placeholderPhoto.setGone()
                }

                ivPhoto.setImageResource(photoResource)
                // The rounded outline shows because clipToOutline is turned on for the photo
                // below.
                ivPhoto.outlineProvider = VkViewRoundRectOutlineProvider(Screen.dp(radius))

                if (circlePhoto) {
                    ivPhoto.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                ivPhoto
            } else {
                // Remote image: ivPhoto is hidden, the controller's view takes the placeholder's
                // place, and the URL is loaded only when that replacement succeeds.
                ivPhoto.setGone()

                val imageView = imageRequest!!.controller.view
                if (placeholderPhoto.replaceWith(imageView)) {
                    imageRequest.controller.load(
                        imageRequest.url,
                        VKImageController.ImageParams(
                            cornerRadius = radius,
                            scaleType = VKImageController.ScaleType.CENTER_CROP
                        )
                    )
                }

                imageView
            }

            // Applies to whichever view shows the photo: clip to its outline and give it a
            // description from resources.
            photo.clipToOutline = true
            photo.contentDescription = context.getString(R.string.accessibility_photo)

            // A custom size needs both width and height; otherwise big wins over medium. Example:
            // bigPhoto and mediumPhoto both true give 80 dp, mediumPhoto alone 72 dp, and
            // customPhotoWidth without a height falls back to these sizes or the layout's.
            val hasCustomPhotoSize = customPhotoWidth != null && customPhotoHeight != null
            if (bigPhoto || mediumPhoto || hasCustomPhotoSize) {
                val photoLayoutParams = photo.layoutParams

                if (hasCustomPhotoSize) {
                    photoLayoutParams.width = customPhotoWidth ?: 0
                    photoLayoutParams.height = customPhotoHeight ?: 0
                } else {
                    val size = if (bigPhoto) bigPhotoSize else photoSize
                    photoLayoutParams.width = size
                    photoLayoutParams.height = size
                }

                photo.layoutParams = photoLayoutParams
            }

            photoClickListener?.let { listener ->
                photo.setOnClickListenerWithLock { listener() }
            }

            if (photoIndicator != null) {
                ivPhotoIndicator.setImageDrawable(photoIndicator)
            } else {
                ivPhotoIndicator.setGone()
            }

            // Clears the indicator background on request, whether or not an indicator drawable was
            // set.
            if (resetPhotoIndicatorBg) {
                ivPhotoIndicator.background = null
            }

            // With a photo the title gets a 16 dp top margin.
            tvTitle.setMarginTop(largePadding)
        } else {
            flPhotoContainer.visibility = View.GONE
            contentContainer.removeView(flPhotoContainer)
        }

        // With neither icon nor photo the root gets a 12 dp top padding.
        if (ivIcon.isGone() && flPhotoContainer.isGone()) {
            root.updatePadding(top = mediumPadding)
        }

        // A blank title counts as missing: the title view is hidden and removed.
        if (!title.isNullOrBlank()) {
            titleTextAppearance?.let { TextViewCompat.setTextAppearance(tvTitle, it) }
            titleGravity?.let { tvTitle.gravity = it }
            tvTitle.text = title

            // With a list the title gets 16 dp above and below, and the root top padding becomes
            // 16 dp when any of icon, image request, title or message is null.
            if (listAdapter != null) {
                if (icon == null || this.imageRequest == null || title == null || message == null) {
                    root.updatePadding(top = largePadding)
                }

                tvTitle.setMarginTop(largePadding)
                tvTitle.setMarginBottom(largePadding)
            }

            titleSidesMargins?.let {
                tvTitle.setMarginStart(it)
                tvTitle.setMarginEnd(it)
            }
        } else {
            tvTitle.visibility = View.GONE
            contentContainer.removeView(tvTitle)
        }

        if (!subtitle.isNullOrBlank()) {
            tvSubtitle.text = subtitle

            subtitleGravity?.let { gravity ->
                tvSubtitle.gravity = gravity
            }

            subtitleBottomMargin?.let { bottomMargin ->
                tvSubtitle.setMarginBottom(bottomMargin)
            }
        } else {
            tvSubtitle.visibility = View.GONE
            contentContainer.removeView(tvSubtitle)
        }

        if (!message.isNullOrBlank()) {
            tvMessage.text = message

            // Lines beyond the limit are cut with an ellipsis at the end.
            if (messageMaxLines > 0) {
                tvMessage.maxLines = messageMaxLines
                tvMessage.ellipsize = TextUtils.TruncateAt.END
            }

            if (messageGravity != Gravity.CENTER_HORIZONTAL) {
                tvMessage.gravity = messageGravity
            }

            messageSidesMargins?.let {
                tvMessage.setMarginStart(it)
                tvMessage.setMarginEnd(it)
            }
        } else {
            tvMessage.visibility = View.GONE
            contentContainer.removeView(tvMessage)
        }

        // A shown more button sets the buttons' top margin to buttonsContainerTopMargin or 24 dp.
        // When neither positive nor negative has both text and listener and there is no list, the
        // more button also gets an 8 dp bottom margin.
        if (!moreButtonText.isNullOrBlank()) {
            btnMore.text = moreButtonText
            btnMore.setOnClickListener(buttonClickListener)

            buttonsContainer.setMarginTop(buttonsContainerTopMargin ?: extraLargePadding)

            if (!((positiveButtonText != null && positiveButtonListener != null) || (negativeButtonText != null && negativeButtonListener != null)) && listAdapter == null) {
                btnMore.setMarginBottom(smallPadding)
            }
        } else {
            btnMore.visibility = View.GONE
            contentContainer.removeView(btnMore)
        }

        // Extra content gets 24 dp above it and sets the buttons' top margin to
        // buttonsContainerTopMargin or 16 dp; this runs after the more button step, so with both
        // present and no explicit margin the buttons sit 16 dp below, not 24.
        if (additionalCustomContent != null) {
            additionalContainer.addView(additionalCustomContent)

            additionalContainer.setMarginTop(extraLargePadding)
            buttonsContainer.setMarginTop(buttonsContainerTopMargin ?: largePadding)
        } else {
            additionalContainer.setGone()
            contentContainer.removeView(additionalContainer)
        }

        // An explicit recyclerHeight fixes the list height; the layout animation is removed and
        // the decoration is added before the adapter.
        if (listAdapter != null) {
            recyclerHeight?.let { rvList.setHeight(it) }

            rvList.setHasFixedSize(useRecyclerViewFixedSize)
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.itemAnimator = recyclerViewItemAnimator
            rvList.layoutAnimation = null

            recyclerDecorator?.let { decorator ->
                rvList.addItemDecoration(decorator)
            }

            rvList.adapter = listAdapter
            rvList.overScrollMode = View.OVER_SCROLL_NEVER

            // Outside full screen the root bottom padding becomes 16 dp, and the top padding drops
            // to 8 dp when every header part above is gone, else keeps its current value. In full
            // screen every root padding becomes 0.
            if (!fullScreen) {
                val topPadding =
                    if (ivIcon.isGone() && flPhotoContainer.isGone() && tvTitle.isGone() && tvMessage.isGone() && btnMore.isGone() && additionalContainer.isGone()) {
                        smallPadding
                    } else {
                        root.paddingTop
                    }

                root.updatePadding(
                    top = topPadding,
                    bottom = largePadding
                )
            } else {
                root.updatePadding(0, 0, 0, 0)
            }
        } else {
            rvList.visibility = View.GONE
            contentContainer.removeView(rvList)
        }

        // Without list and buttons the last visible text gets the bottom margin
        if (listAdapter == null &&
            !((positiveButtonText != null && positiveButtonListener != null) || (negativeButtonText != null && negativeButtonListener != null)) &&
            (moreButtonText == null || moreButtonListener == null)
        ) {
            // When both title and message are present only the message gets the margin; the
            // subtitle never does.
            if (!title.isNullOrBlank() && message.isNullOrBlank()) {
                tvTitle.setMarginBottom(largePadding)
            } else if (!message.isNullOrBlank()) {
                tvMessage.setMarginBottom(largePadding)
            }
        }
    }

    /**
     * Tags the buttons with their primary states, optionally stacks them vertically, then fills or
     * hides each one and removes the divider or the whole container according to which buttons are
     * shown.
     */
    private fun setupButtons() {
        btnPositive = findViewOrThrow<TextView>(R.id.positive_button).also { it.tag = -1 }
        btnNegative = findViewOrThrow<TextView>(R.id.negative_button).also { it.tag = -2 }

        // Vertical layout: the container is emptied and rebuilt as positive, divider, negative;
        // the divider's width value becomes its height and its width is set to 0, turning the
        // separator into a row.
        if (verticalButtons) {
            val divider: View = findViewOrThrow(R.id.buttons_divider)

            buttonsContainer.removeAllViews()
            buttonsContainer.orientation = LinearLayout.VERTICAL

            val positiveButtonLayoutParams = btnPositive.layoutParams
            positiveButtonLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT

            val dividerLayoutParams = divider.layoutParams
            dividerLayoutParams.height = dividerLayoutParams.width
            dividerLayoutParams.width = 0

            buttonsContainer.addView(btnPositive, positiveButtonLayoutParams)
            buttonsContainer.addView(divider, dividerLayoutParams)
            buttonsContainer.addView(btnNegative, positiveButtonLayoutParams)
        }

        // Bit mask of shown buttons: 1 - positive, 2 - negative
        var visibleButtons: Int

        // Visibility depends only on the text; apply copies the text only together with a
        // listener.
        if (!positiveButtonText.isNullOrBlank()) {
            btnPositive.text = positiveButtonText
            btnPositive.setStartDrawable(positiveStartIcon)
            btnPositive.setOnClickListener(buttonClickListener)

            positiveButtonBackgroundRes?.let {
                btnPositive.background = AppCompatResources.getDrawable(btnPositive.context, it)
            }
            visibleButtons = 1
        } else {
            btnPositive.visibility = View.GONE
            visibleButtons = 0
        }

        if (!negativeButtonText.isNullOrBlank()) {
            btnNegative.text = negativeButtonText
            btnNegative.setStartDrawable(negativeStartIcon)
            btnNegative.setOnClickListener(buttonClickListener)
            visibleButtons = visibleButtons or 2

            negativeButtonBackgroundRes?.let {
                btnNegative.background = AppCompatResources.getDrawable(btnNegative.context, it)
            }
        } else {
            btnNegative.visibility = View.GONE
        }

        // The divider stays only when both buttons are shown, mask 3; with one button it is
        // removed, with none the whole container is hidden and detached from root. Example:
        // negative only gives mask 2 and no divider.
        if (visibleButtons == 1) {
            findViewOrThrow<View>(R.id.buttons_divider).apply {
                visibility = View.GONE
                buttonsContainer.removeView(this)
            }
        } else if (visibleButtons == 2) {
            findViewOrThrow<View>(R.id.buttons_divider).apply {
                visibility = View.GONE
                buttonsContainer.removeView(this)
            }
        } else if (visibleButtons == 0) {
            buttonsContainer.visibility = View.GONE
            root.removeView(buttonsContainer)
        }
    }

    /**
     * Looks the id up anywhere under root, so root must already be inflated by createViews.
     */
    private fun <T : View> findViewOrThrow(@IdRes id: Int): T = root.findViewById(id)
}
