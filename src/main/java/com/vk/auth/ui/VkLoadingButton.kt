/*
 * Shows a text label with a progress wheel over it and two image slots whose views come from the
 * superapp image factory. Construction inflates the layout and swaps the placeholders for the
 * controllers' views. It then reads text, text color resource, left icon, icon tint and icon
 * gravity from the VkLoadingButton styleable and recycles the array in finally. setLoading swaps
 * the wheel and the text, setTextColor colors both, and onLayout moves the start icon beside the
 * text when the left icon gravity is nonzero.
 */
package com.vk.auth.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import androidx.appcompat.content.res.AppCompatResources
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.common.R
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.bridges.getSuperappImage
import com.vk.superapp.utils.styledSak

open class VkLoadingButton @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(
        ctx.styledSak(),
        attrs,
        defStyleAttr,
        R.style.VkAuth_Button_Primary
    ) {

    private val textView: VkAuthTextView
    private val progressWheel: ProgressWheel
    /**
     * Protected so subclasses can load images into the start and end slots.
     */
    protected val startIconController: VKImageController<View>
    protected val endIconController: VKImageController<View>
    /**
     * True when left icon gravity is 0; otherwise onLayout places the start icon flush against the
     * text's left edge.
     */
    private var leftIconAtStart = true

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.vk_auth_loader_button_layout, this, true)

        textView = view.findViewById(R.id.vk_loading_btn_textView)
        progressWheel = view.findViewById(R.id.vk_loading_btn_progress)

        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

        val startIconPlaceholderView =
            view.findViewById<VKPlaceholderView>(R.id.vk_loading_btn_start_icon)
        val endIconPlaceholderView =
            view.findViewById<VKPlaceholderView>(R.id.vk_loading_btn_end_icon)

        startIconController = getSuperappImage().factory.create(context)
        endIconController = getSuperappImage().factory.create(context)
        startIconPlaceholderView.replaceWith(startIconController.view)
        endIconPlaceholderView.replaceWith(endIconController.view)

        val leftIcon: Drawable?
        var color = 0
        // VkAuth_Button_Primary supplies values for attributes that are set neither in XML nor
        // through defStyleAttr.
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.VkLoadingButton,
            defStyleAttr,
            R.style.VkAuth_Button_Primary
        )

        try {
            textView.text = array.getText(R.styleable.VkLoadingButton_android_text)
            // -1 marks a missing textColor attribute, so the color is applied after recycling only
            // when one was given.
            color = array.getResourceId(R.styleable.VkLoadingButton_android_textColor, -1)
            setLeftIconGravity(array.getInt(R.styleable.VkLoadingButton_vk_left_icon_gravity, 0))
            leftIcon = array.getDrawable(R.styleable.VkLoadingButton_vk_left_icon)
            // A tint of 0, the default, means no tint is applied.
            setLeftIcon(leftIcon, array.getColor(R.styleable.VkLoadingButton_vk_left_icon_tint, 0))
        } finally {
            array.recycle()
        }

        textView.text = text
        if (color != -1) setTextColor(color)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        // Keep the progress color across state restoration
        val progressColor = progressWheel.barColor
        super.dispatchRestoreInstanceState(container)
        // Setting the color after super replaces whatever bar color the restore left behind.
        progressWheel.setBarColor(progressColor)
    }

    open fun setLoading(loading: Boolean) {
        if (loading) {
            progressWheel.visibility = VISIBLE
            // INVISIBLE rather than GONE keeps the text's measured space, so the button's size
            // does not change while the wheel shows.
            textView.visibility = INVISIBLE
            isClickable = false
        } else {
            progressWheel.visibility = INVISIBLE
            textView.visibility = VISIBLE
            isClickable = true
        }
    }

    fun setLeftIcon(leftIcon: Drawable?, @ColorInt leftIconTint: Int) {
        // Only a nonzero tint is passed on, so a fully transparent black tint cannot be requested.
        val params = if (leftIconTint != 0) {
            VKImageController.ImageParams(tintColor = leftIconTint)
        } else {
            VKImageController.ImageParams()
        }
        startIconController.load(leftIcon, params)
    }

    var text: CharSequence?
        get() = textView.text
        set(text) {
            textView.text = text
        }

    fun setTextColor(@ColorRes textColor: Int) {
        // The same color resource also sets the wheel color below.
        textView.setTextColorStateList(textColor)

        val colorStates =
            AppCompatResources.getColorStateList(context, textColor)
        // The wheel takes the list's enabled-state color, or its default color when no state
        // matches.
        progressWheel.setBarColor(
            colorStates.getColorForState(
                intArrayOf(android.R.attr.state_enabled),
                colorStates.defaultColor
            )
        )
    }

    fun setLeftIconGravity(@IntRange gravity: Int) {
        // Any value other than 0 places the icon beside the text; requestLayout makes onLayout run
        // again with the new value.
        leftIconAtStart = gravity == 0
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val startIconView = startIconController.view
        val startIconWidth = startIconView.measuredWidth
        // Keeps the icon's vertical position and moves it so its right edge meets the text's left
        // edge; for example, text left at 120 and icon width 24 place the icon from 96 to 120.
        if (startIconView.visibility == VISIBLE && !leftIconAtStart) {
            startIconView.layout(
                textView.left - startIconWidth,
                startIconView.top,
                textView.left,
                startIconView.bottom
            )
        }
    }
}
