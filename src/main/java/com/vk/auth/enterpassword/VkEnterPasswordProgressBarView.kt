/*
 * A vertical layout inflated from vk_auth_password_progress_bar_layout, showing a caption above a
 * progress bar to display a labelled level in a matching colour. setState sets the text, progress
 * and colour together, tinting both the caption and the bar.
 */
package com.vk.auth.enterpassword

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import com.vk.auth.common.R
import com.vk.superapp.utils.styledSak

internal open class VkEnterPasswordProgressBarView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx.styledSak(), attrs, defStyleAttr, defStyleAttr) {

    companion object {
        private const val PROGRESS = "progress"
        private const val ANIMATION_DURATION = 250L
    }

    private val textView: TextView
    private val progressBar: ProgressBar

    /**
     * The last requested value, kept so the next animation starts from it rather than from the
     * bar's animated position.
     */
    private var progress = 0

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.vk_auth_password_progress_bar_layout, this, true)
        orientation = VERTICAL
        textView = view.findViewById(R.id.text)
        progressBar = view.findViewById(R.id.progress)
        setProgress(0)
    }

    fun setProgress(@IntRange progress: Int) {
        // Animates the bar's progress property over 250 ms from the previous value, so
        // setProgress(40) followed by setProgress(80) animates from 40 to 80.
        val progressAnimator = ObjectAnimator.ofInt(progressBar, PROGRESS, this.progress, progress)
        progressAnimator.duration = ANIMATION_DURATION
        progressAnimator.start()

        this.progress = progress
    }

    fun setState(text: CharSequence, progress: Int, @ColorInt color: Int) {
        setText(text)
        setProgress(progress)
        setTextColor(color)
        progressBar.progressTintList = ColorStateList.valueOf(color)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }
}
