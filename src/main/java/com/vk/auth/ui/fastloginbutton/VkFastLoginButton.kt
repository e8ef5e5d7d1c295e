/*
 * Renders a one-tap VK sign-in button: a FrameLayout that inflates a constraint layout holding a
 * VK icon, up to two text lines, an avatar and a progress wheel. A VkFastLoginButtonPresenter,
 * attached and detached with the window, drives it through showProgress and showUser. Construction
 * reads styled attributes into colors, sizes, margins and typefaces and applies them; public
 * setters store a value and re-render through applyColors or updateLines. Text choice depends on
 * measurement: textFits checks whether a string fits on one line between icon and avatar, and the
 * callers step through ActionTextSize from BIG to NONE until one fits. When no text fits,
 * onSizeChanged re-constrains the icon and avatar to the center; toasts, dialogs and progress
 * wrapping go to VkExternalAuthViewDelegate.
 */
package com.vk.auth.ui.fastloginbutton

import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.client.R
import com.vk.auth.external.VkExternalAuthContract
import com.vk.auth.external.VkExternalAuthViewDelegate
import com.vk.auth.utils.VkAuthViewUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.doOnEachLayout
import com.vk.core.extensions.getColorCompat
import com.vk.core.extensions.marginBottom
import com.vk.core.extensions.marginEnd
import com.vk.core.extensions.marginStart
import com.vk.core.extensions.marginTop
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setMargins
import com.vk.core.extensions.setMarginEnd
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setTextSizePixels
import com.vk.core.extensions.setVisible
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.core.util.Screen
import com.vk.silentauth.SilentAuthInfo
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.utils.styledSak

import io.reactivex.rxjava3.core.Single

class VkFastLoginButton @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(ctx.styledSak(), attrs, defStyleAttr), VkFastLoginButtonContract.View, VkExternalAuthContract.View {

    /**
     * Resolved once at construction; they must be declared above the color fields below, whose
     * initializers read them.
     */
    val whiteColor = context.getColorCompat(R.color.vk_white)
    val blackColor = context.getColorCompat(R.color.vk_gray_900)
    val blueColor = context.getColorCompat(R.color.vk_azure_A100)

    // walks down the context wrappers to the hosting activity
    override val activity: FragmentActivity = run {
        var ctx = context
        // Unwraps ContextWrapper layers until a FragmentActivity turns up; if the chain ends
        // without one, the !! throws and the view cannot be constructed.
        while (ctx !is FragmentActivity && ctx is ContextWrapper) {
            ctx = ctx.baseContext
        }
        (ctx as? FragmentActivity)!!
    }

    /**
     * Its ordinal is also the default for the vk_style attribute read in init.
     */
    private var buttonStyle = ButtonStyle.BLUE
    /**
     * Mirrors the last showProgress argument; onSizeChanged and onVisibilityChanged read it to
     * hide the VK icon while the wheel spins.
     */
    private var loading = false
    /**
     * Set once onSizeChanged has moved the icon and avatar to the center; nothing here sets it
     * back to false.
     */
    private var avatarCentered = false

    /**
     * Not stored: reads and writes the avatar view's current layout margins directly.
     */
    var avatarMargins: ItemMargins
        get() = ItemMargins.fromView(avatarController.view)
        set(value) = value.apply(avatarController.view)

    fun setAvatarSize(@Px avatarSize: Int) {
        val view = avatarController.view
        view.layoutParams.width = avatarSize
        view.layoutParams.height = avatarSize
        // Reassigning the same params object makes the view request a new layout, so the size
        // change takes effect.
        view.layoutParams = view.layoutParams
    }

    fun setBackgroundCornerRadius(@Px bgCornerRadius: Float) {
        // The background is a drawable built from the radius, so it is rebuilt only on a real
        // change.
        if (cornerRadius != bgCornerRadius) {
            cornerRadius = bgCornerRadius
            background = createBackground()
        }
    }

    fun setButtonStyle(buttonStyle: ButtonStyle) {
        if (this.buttonStyle != buttonStyle) {
            this.buttonStyle = buttonStyle
            // first = false: for BLUE and WHITE this picks the fixed palette; for CUSTOM the style
            // functions return the current fields, so switching to CUSTOM here keeps the colors
            // already set.
            bgColor = styleBgColor(buttonStyle, false)
            textColor = styleTextColor(buttonStyle, false)
            iconColor = styleIconColor(buttonStyle, false)
            applyColors()
        }
    }

    /**
     * Unlike setButtonStyle, this always re-applies, even when the style is already CUSTOM; the
     * icon color defaults to blue.
     */
    @JvmOverloads
    fun setCustomStyle(
            @ColorInt bgColor: Int,
            @ColorInt textColor: Int,
            vkIconColor: VkIconColor = VkIconColor.BLUE
    ) {
        buttonStyle = ButtonStyle.CUSTOM
        this.bgColor = bgColor
        this.textColor = textColor
        iconColor = iconColorFor(vkIconColor)
        applyColors()
    }

    fun setTextsBetweenMargin(@Px margin: Int) {
        // The second line's top margin is the gap between the two lines.
        secondLine.marginTop = margin
    }

    /**
     * Called from showUser for every non-null user shown.
     */
    fun setUserShownCallback(callback: UserShownCallback) {
        userShownCallback = callback
    }

    fun setTextGetter(textGetter: TextGetter) {
        // Each of these setters re-renders only on a change; presenter.currentUser may be null,
        // which renders the no-user text.
        if (this.textGetter != textGetter) {
            this.textGetter = textGetter
            updateLines(presenter.currentUser)
        }
    }

    fun setFirstLineField(firstLineFieldType: LineFieldType) {
        if (firstLineField != firstLineFieldType) {
            firstLineField = firstLineFieldType
            updateLines(presenter.currentUser)
        }
    }

    fun setSecondLineField(secondLineFieldType: LineFieldType) {
        if (secondLineField != secondLineFieldType) {
            secondLineField = secondLineFieldType
            updateLines(presenter.currentUser)
        }
    }

    fun setOneLineTextSize(@Px textSize: Float) {
        if (oneLineTextSize != textSize) {
            oneLineTextSize = textSize
            updateLines(presenter.currentUser)
        }
    }

    fun setFirstLineTextSize(@Px textSize: Float) {
        if (firstLineTextSize != textSize) {
            firstLineTextSize = textSize
            updateLines(presenter.currentUser)
        }
    }

    fun setSecondLineTextSize(@Px textSize: Float) {
        if (secondLineTextSize != textSize) {
            secondLineTextSize = textSize
            updateLines(presenter.currentUser)
        }
    }

    fun setOneLineTypeface(typeface: Typeface) {
        // The typeface setters re-render unconditionally, without comparing against the stored
        // value.
        oneLineTypeface = typeface
        updateTexts()
    }

    fun setFirstLineTypeface(typeface: Typeface) {
        firstLineTypeface = typeface
        updateTexts()
    }

    fun setSecondLineTypeface(typeface: Typeface) {
        secondLineTypeface = typeface
        updateTexts()
    }

    /**
     * Applied to linesContainer by setLineTexts when exactly one line is shown.
     */
    var oneLineTextMargins: ItemMargins = ItemMargins(0, 0, 0, 0)
        private set

    fun setOneLineTextsMargins(margins: ItemMargins) {
        oneLineTextMargins = margins
        updateTexts()
    }

    /**
     * Applied to linesContainer when both lines are shown.
     */
    var twoLinesTextMargins: ItemMargins = ItemMargins(0, 0, 0, 0)
        private set

    fun setTwoLinesTextsMargins(margins: ItemMargins) {
        twoLinesTextMargins = margins
        updateTexts()
    }

    fun setProgressSize(@Px progressSize: Int) {
        progress.layoutParams.width = progressSize
        progress.layoutParams.height = progressSize
        progress.layoutParams = progress.layoutParams
    }

    var vkIconMargins: ItemMargins
        get() = ItemMargins.fromView(vkIcon)
        set(value) = value.apply(vkIcon)

    fun setVkIconGravity(vkIconGravity: VkIconGravity) {
        (vkIcon.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Bias 0 pins the icon to the start of its horizontal constraints, bias 1 pushes it to
            // their end.
            horizontalBias = when (vkIconGravity) {
                VkIconGravity.START -> 0f
                VkIconGravity.TEXT -> 1f
            }
        }.let { vkIcon.layoutParams = it }
    }

    fun setVkIconSize(@Px vkIconSize: Int) {
        vkIcon.layoutParams.width = vkIconSize
        vkIcon.layoutParams.height = vkIconSize
        vkIcon.layoutParams = vkIcon.layoutParams
    }

    @Deprecated("Use setVkIconGravity")
    fun setLeftIconGravity(@IntRange gravity: Int) {
        // Maps 0 to START and every other value to TEXT.
        setVkIconGravity(
                when (gravity) {
                    0 -> VkIconGravity.START
                    else -> VkIconGravity.TEXT
                }
        )
    }

    /**
     * Null until init, which falls back to the text views' current typefaces; the one-line
     * typeface falls back to the first line's.
     */
    private var oneLineTypeface: Typeface? = null
    private var firstLineTypeface: Typeface? = null
    private var secondLineTypeface: Typeface? = null

    /**
     * Defaults, overridden by vk_first_line_field and vk_second_line_field.
     */
    private var firstLineField = LineFieldType.ACTION

    private var secondLineField = LineFieldType.NONE

    /**
     * first = true keeps the CUSTOM branch from reading this field while it is still being
     * initialized; the resulting defaults are white icon, blue background and white text.
     */
    @ColorInt
    private var iconColor = styleIconColor(buttonStyle, first = true)

    @ColorInt
    private var bgColor = styleBgColor(buttonStyle, first = true)

    @ColorInt
    private var textColor = styleTextColor(buttonStyle, first = true)

    /**
     * Screen.dp and Screen.sp convert to pixels, so all sizes below are pixel values.
     */
    @Px
    private var cornerRadius = Screen.dp(10).toFloat()

    @Px
    private var oneLineTextSize = Screen.sp(17).toFloat()

    @Px
    private var firstLineTextSize = Screen.sp(16).toFloat()

    @Px
    private var secondLineTextSize = Screen.sp(12).toFloat()

    /**
     * Replaceable through setTextGetter; subclasses can override its open methods to supply their
     * own texts.
     */
    private var textGetter: TextGetter = TextGetter()

    /**
     * Avatars are drawn as circles with a 0.5 border in the theme's image-border color.
     */
    private val imageParams = VKImageController.ImageParams(
            isCircle = true,
            borderWidth = 0.5f,
            borderColor = context.resolveColor(R.attr.vk_image_border)
    )

    /**
     * The view comes from the superappImage factory and is inserted into the layout by the first
     * init block.
     */
    private val avatarController: VKImageController<View> = superappImage.factory.create(context)
    private val presenter: VkFastLoginButtonPresenter<VkFastLoginButton> = VkFastLoginButtonPresenter(this)
    private val externalAuthDelegate: VkExternalAuthViewDelegate = VkExternalAuthViewDelegate(activity)

    private val avatarView = avatarController.view

    private var userShownCallback: UserShownCallback? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so inflating here
     * must come before the findViewById fields below, or they would find nothing.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.vk_fast_login_button_layout, this, true)
        // Puts the avatar view in place of the layout's placeholder through replaceWith, so
        // avatarView is part of the content layout from here on.
        findViewById<VKPlaceholderView>(R.id.fast_login_btn_end_icon).replaceWith(avatarView)
    }

    private val progress: ProgressWheel = findViewById(R.id.fast_login_btn_progress)
    private val contentLayout: ConstraintLayout = findViewById(R.id.fast_login_btn_content)
    private val firstLine: TextView = findViewById(R.id.fast_login_btn_first_line)
    private val secondLine: TextView = findViewById(R.id.fast_login_btn_second_line)
    private val vkIcon: ImageView = findViewById(R.id.fast_login_btn_vk_icon)
    private val linesContainer: LinearLayout = findViewById(R.id.fast_login_btn_lines_container)

    private val endIconGuideline: Guideline = findViewById(R.id.fast_login_button_end_icon_guideline)
    private val vkIconGuideline: Guideline = findViewById(R.id.fast_login_button_vk_icon_guideline)

    /**
     * ChangeBounds excludes the text containers so their size changes are not animated, while Fade
     * still animates visibility; both run together for 300 ms.
     */
    private val transitionSet = TransitionSet().apply {
        addTransition(ChangeBounds().excludeTarget(linesContainer, true).excludeTarget(firstLine, true).excludeTarget(secondLine, true))
        addTransition(Fade())
        setDuration(300L)
        setOrdering(TransitionSet.ORDERING_TOGETHER)
        setInterpolator(FastOutSlowInInterpolator())
    }

    /**
     * Attributes go into locals inside try so the TypedArray is recycled in finally even when
     * parsing throws; the view-affecting ones are applied after recycling.
     */
    init {
        val attrs = context.obtainStyledAttributes(attrs, R.styleable.VkFastLoginButton, defStyleAttr, 0)
        val iconMargins: ItemMargins
        val avatarItemMargins: ItemMargins
        val marginBetween: Int
        val bias: VkIconGravity?
        val iconSize: Int
        val avatarSize: Int
        val progressSize: Int
        try {
            // Enum attributes are read as ordinals, so the XML values must match the enum order;
            // an out-of-range value throws from the array index.
            buttonStyle = ButtonStyle.values()[attrs.getInt(R.styleable.VkFastLoginButton_vk_style, buttonStyle.ordinal)]
            firstLineField = LineFieldType.values()[attrs.getInt(R.styleable.VkFastLoginButton_vk_first_line_field, firstLineField.ordinal)]
            secondLineField = LineFieldType.values()[attrs.getInt(R.styleable.VkFastLoginButton_vk_second_line_field, secondLineField.ordinal)]

            when (buttonStyle) {
                ButtonStyle.CUSTOM -> {
                    // -1 marks the attribute as absent, so the icon keeps its default; background
                    // and text colors fall back to the first-pass defaults (blue background, white
                    // text).
                    attrs
                            .getInt(R.styleable.VkFastLoginButton_vk_icon_color, -1)
                            .takeIf { it != -1 }
                            ?.let { iconColorFor(VkIconColor.values()[it]) }
                            ?.let { iconColor = it }

                    bgColor = attrs.getColor(R.styleable.VkFastLoginButton_vk_bg_color, bgColor)
                    textColor = attrs.getColor(R.styleable.VkFastLoginButton_vk_textColor, textColor)
                }
                else -> {
                    // Preset styles ignore the custom color attributes.
                    iconColor = styleIconColor(buttonStyle, false)
                    bgColor = styleBgColor(buttonStyle, false)
                    textColor = styleTextColor(buttonStyle, false)
                }
            }
            cornerRadius = attrs.getDimension(R.styleable.VkFastLoginButton_vk_corner_radius, cornerRadius)

            oneLineTextSize = attrs.getDimension(R.styleable.VkFastLoginButton_vk_one_line_textSize, oneLineTextSize)
            firstLineTextSize = attrs.getDimension(R.styleable.VkFastLoginButton_vk_first_line_textSize, firstLineTextSize)
            secondLineTextSize = attrs.getDimension(R.styleable.VkFastLoginButton_vk_second_line_textSize, secondLineTextSize)

            // Margins default to whatever the inflated layout already sets on the views.
            val imageMarginStart = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_icon_marginStart, vkIcon.marginStart)
            val imageMarginTop = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_icon_marginTop, vkIcon.marginTop)
            val imageMarginEnd = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_icon_marginEnd, vkIcon.marginEnd)
            val imageMarginBottom = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_icon_marginBottom, vkIcon.marginBottom)

            iconMargins = ItemMargins(imageMarginStart, imageMarginTop, imageMarginEnd, imageMarginBottom)

            val avMarginStart = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_avatar_marginStart, avatarController.view.marginStart)
            val avMarginTop = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_avatar_marginTop, avatarController.view.marginTop)
            val avMarginEnd = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_avatar_marginEnd, avatarController.view.marginEnd)
            val avMarginBottom = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_avatar_marginBottom, avatarController.view.marginBottom)

            avatarItemMargins = ItemMargins(avMarginStart, avMarginTop, avMarginEnd, avMarginBottom)

            // Start and end are shared by both text layouts; vertically, one line defaults to 11dp
            // top and bottom, two lines to 6dp top and 7dp bottom.
            oneLineTextMargins = ItemMargins(
                    start = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_marginStart, linesContainer.marginStart),
                    top = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_oneLine_marginTop, Screen.dp(11)),
                    end = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_marginEnd, linesContainer.marginEnd),
                    bottom = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_oneLine_marginBottom, Screen.dp(11))
            )

            twoLinesTextMargins = ItemMargins(
                    start = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_marginStart, linesContainer.marginStart),
                    top = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_twoLines_marginTop, Screen.dp(6)),
                    end = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_marginEnd, linesContainer.marginEnd),
                    bottom = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_twoLines_marginBottom, Screen.dp(7))
            )

            // A null from getFont keeps the view's current typeface.
            oneLineTypeface = VkAuthViewUtils.getFont(context, attrs, R.styleable.VkFastLoginButton_vk_one_line_fontFamily)
                    ?: firstLine.typeface
            firstLineTypeface = VkAuthViewUtils.getFont(context, attrs, R.styleable.VkFastLoginButton_vk_first_line_fontFamily)
                    ?: firstLine.typeface
            secondLineTypeface = VkAuthViewUtils.getFont(context, attrs, R.styleable.VkFastLoginButton_vk_second_line_fontFamily)
                    ?: secondLine.typeface

            marginBetween = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_texts_betweenMargin, secondLine.marginTop)

            // hasValue keeps the layout's own icon bias when the attribute is absent, instead of
            // forcing START.
            bias = if (attrs.hasValue(R.styleable.VkFastLoginButton_vk_left_icon_gravity)) {
                VkIconGravity.values()[attrs.getInt(R.styleable.VkFastLoginButton_vk_left_icon_gravity, 0)]
            } else {
                null
            }
            // 0 means the attribute is absent, so these sizes are applied only when nonzero and an
            // explicit 0 in XML has no effect.
            iconSize = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_icon_size, 0)

            avatarSize = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_avatar_size, 0)

            progressSize = attrs.getDimensionPixelSize(R.styleable.VkFastLoginButton_vk_progress_size, 0)
        } finally {
            attrs.recycle()
        }

        // A click sends the presenter onContinueClick.
        setOnClickListenerWithLock { presenter.onContinueClick() }

        bias?.let(this::setVkIconGravity)

        if (iconSize != 0) {
            setVkIconSize(iconSize)
        }

        if (avatarSize != 0) {
            setAvatarSize(avatarSize)
        }

        if (progressSize != 0) {
            setProgressSize(progressSize)
        }

        vkIconMargins = iconMargins
        avatarMargins = avatarItemMargins
        setTextsBetweenMargin(marginBetween)

        // Colors first, then texts; setLayoutCallbacks runs last so its listeners see the
        // configured views. Before the first layout width is 0, textFits returns true, and the
        // first candidate text is chosen.
        applyColors()
        updateTexts()
        setLayoutCallbacks()
    }

    /**
     * Uses photo200, while showUser loads photo100 into the avatar.
     */
    fun getAvatarUrl(): String? = (presenter.currentUser)?.photo200

    fun setTermsAreShown(shown: Boolean) {
        presenter.termsAreShown = shown
    }

    fun reload() {
        // The same reload(true) runs whenever the view becomes visible.
        presenter.reload(true)
    }

    /**
     * Tries the no-user texts BIG, SMALL, NONE and reports whether the first one that fits is
     * empty. With the default TextGetter, NONE gives an empty string, which always fits, so the
     * result is true only when neither BIG nor SMALL fits. For example, with 180px available, a
     * 220px BIG text fails and a 90px SMALL text fits, so the result is false.
     */
    private fun noTextFits(first: Boolean): Boolean {
        val textView = firstLine
        ActionTextSize.values().forEach {
            val text = textGetter.getNoUserText(context, it)
            if (textFits(text, textView, first))
                // return inside the inline forEach leaves noTextFits itself, not just the lambda.
                return text.isEmpty()
        }
        return true
    }

    private fun setLayoutCallbacks() {
        val textView = firstLine

        // Starts from the current measured size, which is usually 0 before the first layout.
        var lastWidth = textView.measuredWidth
        var lastHeight = textView.measuredHeight

        // refits the texts whenever the first line changes its size
        textView.doOnEachLayout {
            // Only a size change triggers refitting; textFits calls requestLayout, so refitting on
            // every pass would keep scheduling new layouts.
            if (textView.measuredWidth != lastWidth || textView.measuredHeight != lastHeight) {
                lastWidth = textView.measuredWidth
                lastHeight = textView.measuredHeight
                updateTexts()
            }
        }

        // both guidelines are placed at the extent of the wider of the two side icons
        val updateGuidelines = {
            val offset = if (vkIcon.width > avatarController.view.width) {
                // Only widths are compared; the winner's margins are then added. For example, a
                // 24px icon with 8+8 margins against a 36px avatar with 4+4 gives an offset of 44
                // for both guidelines.
                vkIcon.width + vkIcon.marginStart + vkIcon.marginEnd
            } else {
                avatarController.view.width + avatarController.view.marginStart + avatarController.view.marginEnd
            }
            vkIconGuideline.setGuidelineBegin(offset)
            endIconGuideline.setGuidelineEnd(offset)
        }

        // Runs updateGuidelines right away when the view is already laid out; otherwise it waits
        // for the view's first layout change with a listener that removes itself, so each view
        // updates the guidelines at most once here.
        fun doOnLayoutWithoutDelay(view: View) {
            if (ViewCompat.isLaidOut(view)) {
                updateGuidelines()
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        updateGuidelines()
                    }
                })
            }
        }

        // Both views register, since either may be laid out first and the offset depends on both
        // widths.
        doOnLayoutWithoutDelay(vkIcon)
        doOnLayoutWithoutDelay(avatarView)
    }

    private fun applyColors() {
        // The ripple and content colors derive from bgColor and textColor, so the background is
        // rebuilt on every color change.
        background = createBackground()
        vkIcon.imageTintList = ColorStateList.valueOf(iconColor)
        firstLine.setTextColor(textColor)
        secondLine.setTextColor(textColor)
        // textColor also tints the progress wheel.
        progress.barColor = textColor
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is attached after super and detached before super, so it only works with
        // an attached view.
        presenter.attachView()
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Before the first centering this passes first = true, so textFits uses measured rather
        // than laid-out widths of the icon and avatar.
        if (noTextFits(avatarCentered.not())) {
            avatarCentered = true
            // While loading, the icon is hidden so the progress wheel is shown alone.
            if (loading) vkIcon.setInvisible()
            ConstraintSet().also {
                it.clone(contentLayout)
                // Constraining the icon's end to the parent end with bias 0.5 centers it between
                // both parent edges.
                it.connect(vkIcon.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                it.setHorizontalBias(vkIcon.id, 0.5f)
                it.applyTo(contentLayout)
            }
            // Mirrors the start margin so the centered icon sits symmetrically.
            vkIcon.setMarginEnd(vkIcon.marginStart)
            val params = avatarView.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = contentLayout.id
            params.horizontalBias = 0.5f
            avatarView.layoutParams = params
        } else if (avatarCentered) {
            vkIcon.setVisible()
            ConstraintSet().also {
                it.clone(contentLayout)
                // Puts the icon back at the parent start with bias 0 and the avatar after the
                // lines container at bias 1.
                it.connect(vkIcon.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                it.setHorizontalBias(vkIcon.id, 0.0f)
                it.applyTo(contentLayout)
            }
            val params = avatarView.layoutParams as ConstraintLayout.LayoutParams
            params.startToEnd = linesContainer.id
            params.horizontalBias = 1.0f
            avatarView.layoutParams = params
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            // Each time the view becomes visible, the presenter reloads with true.
            presenter.reload(true)
        }
        if (noTextFits(false) && loading) vkIcon.setInvisible()
    }

    override fun showProgress(progress: Boolean) {
        // Changes made below are animated by transitionSet.
        TransitionManager.beginDelayedTransition(this, transitionSet)
        if (progress) {
            this.progress.setVisible()
            // Shows the fitted no-user text while loading rather than the user's lines.
            updateLines(null)
            avatarController.view.setInvisible()
            // With no room for text the VK icon is hidden too, leaving only the wheel.
            if (noTextFits(false)) vkIcon.setInvisible()
        } else {
            if (noTextFits(false)) vkIcon.setVisible()
            this.progress.setGone()
        }
        // Updated last, so the branches above still see the previous state.
        loading = progress
    }

    override fun showUser(user: SilentAuthInfo?) {
        TransitionManager.beginDelayedTransition(this, transitionSet)
        val photo100 = user?.photo100
        // The avatar is shown only when there is a photo and at least one non-empty no-user text
        // fits; otherwise it is made invisible.
        if (photo100 != null && !noTextFits(false)) {
            avatarController.view.setVisible()
            avatarController.load(photo100, imageParams)
        } else {
            avatarController.view.setInvisible()
        }
        updateLines(user)
        // The callback fires only for non-null users.
        user?.let { userShownCallback?.onUserShown(it) }
    }

    override fun showErrorToast(error: String) {
        externalAuthDelegate.showErrorToast(error)
    }

    override fun showFastLoginDialog(user: SilentAuthInfo?) {
        externalAuthDelegate.showFastLoginDialog(user)
    }

    /**
     * Progress wrapping is delegated to the same delegate, which is built from the hosting
     * activity.
     */
    override fun <T> wrapProgress(single: Single<T>): Single<T> = externalAuthDelegate.wrapProgress(single)

    /**
     * Public entry point that re-renders with the presenter's current user, or with the no-user
     * text when there is none.
     */
    fun updateTexts() {
        updateLines(presenter.currentUser)
    }

    private fun updateLines(info: SilentAuthInfo?) {
        if (info != null) {
            val info1: LineFieldType
            val info2: LineFieldType

            // Resolves which field goes on each line. For example, first PHONE and second ACTION
            // with a blank phone gives ACTION alone; first NONE and second PHONE gives PHONE
            // alone; first ACTION and second PHONE gives both.
            when {
                firstLineField != LineFieldType.NONE -> when {
                    // without a phone the second field moves up to the first line
                    firstLineField == LineFieldType.PHONE && info.phone.isNullOrBlank() -> {
                        // The second field is promoted and the second line stays empty.
                        info1 = secondLineField
                        info2 = LineFieldType.NONE
                    }

                    else -> {
                        info1 = firstLineField
                        info2 = secondLineField
                    }
                }
                else -> {
                    info1 = secondLineField
                    info2 = LineFieldType.NONE
                }
            }

            setLineTexts(
                    text1 = lineText(info1, info, firstLine),
                    text2 = lineText(info2, info, secondLine)
            )
        } else {
            // A TextGetter whose BIG no-user text differs from the default string is used as is,
            // without fitting; otherwise sizes are tried in order, and if none fits actionText
            // stays null and setLineTexts hides both lines.
            val noUserDefault = textGetter.getNoUserDefaultText(context)
            val noUser = textGetter.getNoUserText(context)
            var actionText: String? = noUser
            if (noUser == noUserDefault) {
                actionText = null
                for (size in ActionTextSize.values()) {
                    val text = textGetter.getNoUserText(context, size)
                    if (textFits(text, firstLine, false)) {
                        actionText = text
                        break
                    }
                }
            }
            setLineTexts(actionText, null)
        }
    }

    /**
     * For CUSTOM, first = true yields fixed defaults; otherwise it returns the current field, so
     * CUSTOM keeps its colors. The same rule holds for the text and background functions below.
     */
    @ColorInt
    private fun styleIconColor(style: ButtonStyle, first: Boolean): Int = when (style) {
        ButtonStyle.BLUE -> whiteColor
        ButtonStyle.WHITE -> blueColor
        ButtonStyle.CUSTOM -> if (first) whiteColor else iconColor
    }

    @ColorInt
    private fun styleTextColor(style: ButtonStyle, first: Boolean): Int = when (style) {
        ButtonStyle.BLUE -> whiteColor
        ButtonStyle.WHITE -> blackColor
        ButtonStyle.CUSTOM -> if (first) whiteColor else textColor
    }


    @ColorInt
    private fun styleBgColor(style: ButtonStyle, first: Boolean): Int = when (style) {
        ButtonStyle.BLUE -> blueColor
        ButtonStyle.WHITE -> whiteColor
        ButtonStyle.CUSTOM -> if (first) blueColor else bgColor
    }

    @ColorInt
    private fun iconColorFor(color: VkIconColor) = when (color) {
        VkIconColor.WHITE -> whiteColor
        VkIconColor.BLUE -> blueColor
    }

    private fun createBackground(): Drawable {
        // Eight values, an x and y radius for each of the four corners, all set to cornerRadius.
        val radii = FloatArray(8).apply { fill(cornerRadius) }

        // The WHITE style gets a 1dp border in the image-border color; other styles are a plain
        // filled rounded rectangle.
        val content: Drawable = if (buttonStyle == ButtonStyle.WHITE) {
            GradientDrawable().also {
                it.setShape(GradientDrawable.RECTANGLE)
                it.setCornerRadius(cornerRadius)
                it.setColor(ColorStateList.valueOf(bgColor))
                it.setStroke(Screen.dp(1), context.resolveColor(R.attr.vk_image_border))
            }
        } else {
            ShapeDrawable(RoundRectShape(radii, null, null))
                    .also { it.paint.color = bgColor }
        }

        // The mask limits the ripple to the same rounded shape as the content.
        val mask = ShapeDrawable(RoundRectShape(radii, null, null))
        val pressedPaint = mask.paint
        pressedPaint.color = context.getColorCompat(R.color.vk_black_alpha35)

        // The ripple color is the text color.
        return RippleDrawable(ColorStateList.valueOf(textColor), content, mask)
    }

    private fun lineText(type: LineFieldType, info: SilentAuthInfo, textView: TextView): String? {
        return when (type) {
            LineFieldType.NONE -> null
            LineFieldType.PHONE -> textGetter.getPhoneText(context, info.phone.orEmpty())
            // A getter whose BIG action text differs from the default "continue as" string is
            // treated as customized and returned unmeasured; otherwise sizes are tried BIG, SMALL,
            // NONE, and the first that fits is returned.
            LineFieldType.ACTION -> {
                val fName = textGetter.getActionText(context, info.firstName, info.lastName)

                if (fName != textGetter.getDefaultActionText(context, info.firstName)) {
                    return fName
                }

                ActionTextSize
                        .values()
                        .forEach {
                            val actionText = textGetter.getActionText(context, info.firstName, info.lastName, it)
                            if (textFits(actionText, textView, false)) {
                                // A non-local return from lineText, out of the inline forEach.
                                return actionText
                            }
                        }
                // Reached only when no candidate fits; the default NONE text is empty and always
                // fits.
                null
            }
        }
    }

    private fun setLineTexts(text1: String?, text2: String?) {
        firstLine.text = text1
        secondLine.text = text2

        when {
            // With an empty first line both lines are hidden, even if text2 has content.
            text1.isNullOrEmpty() -> {
                firstLine.setGone()
                secondLine.setGone()
            }
            // One line uses the one-line typeface, size and margins; two lines use the per-line
            // typefaces and sizes with the two-lines margins.
            text2.isNullOrEmpty() -> {
                firstLine.setVisible()
                secondLine.setGone()
                firstLine.typeface = oneLineTypeface
                oneLineTextMargins.apply(linesContainer)
                firstLine.setTextSizePixels(oneLineTextSize)
            }
            else -> {
                firstLine.setVisible()
                secondLine.setVisible()
                firstLine.typeface = firstLineTypeface
                secondLine.typeface = secondLineTypeface
                twoLinesTextMargins.apply(linesContainer)
                firstLine.setTextSizePixels(firstLineTextSize)
                secondLine.setTextSizePixels(secondLineTextSize)
            }
        }
    }

    // checks whether the text fits in one line between the VK icon and the avatar
    private fun textFits(text: String, textView: TextView, first: Boolean): Boolean {
        // A zero width means the view has not been laid out yet, so every text counts as fitting.
        if (width == 0) return true

        // This local shadows the View's width property for the rest of the method.
        var width = width

        // For WRAP_CONTENT (-2), the button is measured exactly at the parent's width in both
        // dimensions, so the parent's width becomes the text budget.
        if (layoutParams.width == -2) {
            (parent as? View)?.let {
                measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY))
            }
            width = measuredWidth
        }

        // first selects measured widths, for use before the icon and avatar have been laid out.
        val iconWidth = if (first) vkIcon.measuredWidth else vkIcon.width
        val avatarWidth = if (first) avatarView.measuredWidth else avatarView.width

        // For example, a 320px button with a 24px icon and 12+12 margins and a 32px avatar with
        // 8+8 margins leaves 320 - 48 - 48 = 224px.
        val availableWidth = width - (iconWidth + vkIcon.marginStart + vkIcon.marginEnd) - (avatarWidth + avatarView.marginStart + avatarView.marginEnd)

        textView.requestLayout()
        // breakText counts how many characters fit measuring forward; the text fits only if all of
        // them do, and an empty string always fits.
        return textView.paint.breakText(text, true, availableWidth.toFloat(), null) >= text.length
    }

    /**
     * Enum order is meaningful: XML attributes store these ordinals.
     */
    enum class LineFieldType {
        NONE, ACTION, PHONE
    }

    /**
     * Declared from widest to narrowest; every fitting loop walks this order and takes the first
     * text that fits.
     */
    enum class ActionTextSize {
        BIG, SMALL, NONE
    }

    enum class VkIconGravity {
        START, TEXT
    }

    /**
     * vk_style maps to these ordinals, so reordering the constants changes how existing layouts
     * are read.
     */
    enum class ButtonStyle {
        BLUE, WHITE, CUSTOM
    }

    @Suppress("unused")
    enum class VkIconColor {
        WHITE, BLUE
    }

    /**
     * Pixel margins applied together through setMargins; fromView takes a snapshot of a view's
     * current margins.
     */
    data class ItemMargins(
            @Px val start: Int,
            @Px val top: Int,
            @Px val end: Int,
            @Px val bottom: Int
    ) {
        fun apply(view: View) {
            view.setMargins(start, top, end, bottom)
        }

        companion object {
            fun fromView(view: View) = ItemMargins(view.marginStart, view.marginTop, view.marginEnd, view.marginBottom)
        }
    }

    /**
     * updateLines and lineText detect overrides by comparing the BIG texts to getNoUserDefaultText
     * and getDefaultActionText, so an overridden BIG text skips width fitting.
     */
    open class TextGetter {

        /**
         * NONE returns an empty string, which always fits and so ends the fitting loops.
         */
        open fun getNoUserText(context: Context, actionTextSize: ActionTextSize = ActionTextSize.BIG): String = when (actionTextSize) {
            ActionTextSize.BIG -> getNoUserDefaultText(context)
            ActionTextSize.SMALL -> context.getString(R.string.vk_connect_external_service_vkid)
            ActionTextSize.NONE -> ""
        }

        fun getDefaultActionText(context: Context, firstName: String): String = context.getString(R.string.vk_auth_account_continue_as, firstName)

        fun getNoUserDefaultText(context: Context): String = context.getString(R.string.vk_connect_external_service_login_vkid)

        /**
         * The default implementation ignores lastName.
         */
        open fun getActionText(context: Context, firstName: String, @Suppress("UNUSED_PARAMETER") lastName: String, actionTextSize: ActionTextSize = ActionTextSize.BIG): String = when (actionTextSize) {
            ActionTextSize.BIG -> getDefaultActionText(context, firstName)
            ActionTextSize.SMALL -> context.getString(R.string.vk_auth_account_continue)
            ActionTextSize.NONE -> ""
        }

        /**
         * Replaces the phone's asterisks with bullets and returns an empty string when that gives
         * null.
         */
        open fun getPhoneText(context: Context, phone: String): String = VkPhoneFormatUtils.replacePhoneAsterisksWithBullets(phone) ?: ""
    }

    /**
     * Registered through setUserShownCallback.
     */
    interface UserShownCallback {
        fun onUserShown(silentAuthInfo: SilentAuthInfo)
    }
}
