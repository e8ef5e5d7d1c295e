/*
 * A vertical, centred LinearLayout that starts hidden and stacks a spinner above a bold caption.
 * Text size, colour and style come from the AuthProgressBar styleable attributes, falling back to
 * resource defaults. They are read once in init before the child views are built. The caption's
 * setter is private, but other code in the module can read it and change its text. A running
 * changeTextJob is cancelled when the view is detached.
 */
package ru.pelraro.authorizesdk.presentation.customviews

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import ru.pelraro.auth.R
import ru.pelraro.authorizesdk.util.extensions.spToPx

class AuthProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val scope = CoroutineScope(Dispatchers.Main)

    @StyleRes
    private val textStyle: Int

    @ColorRes
    private val textColor: Int

    @Dimension
    private val textSize: Int

    private var changeTextJob: Job? = null

    internal lateinit var progressText: TextView
        private set
    private lateinit var progressBar: ProgressBar

    /**
     * The attributes must be read before initViews, because the child views are built from
     * textSize, textColor and textStyle; recycle releases the TypedArray afterwards.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.AuthProgressBar).apply {
            // The default is 16sp converted to pixels, and getDimensionPixelSize rounds the result
            // to whole pixels.
            textSize = getDimensionPixelSize(
                R.styleable.AuthProgressBar_authProgressTextSize,
                16.spToPx(context)
            )
            textColor = getResourceId(R.styleable.AuthProgressBar_authProgressTextColor, R.color.a)
            textStyle = getResourceId(
                R.styleable.AuthProgressBar_authProgressTextStyle,
                R.style.a
            )
            recycle()
        }

        initViews()

        addView(progressBar)
        addView(progressText)
    }

    private fun initViews() {
        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL

        visibility = GONE

        // The style resource stored as textStyle is passed to the ProgressBar as its defStyleRes,
        // not to the caption.
        progressBar = ProgressBar(context, null, 0, textStyle).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
        }

        progressText = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER

            // Derives a bold variant of the TextView's current typeface rather than replacing its
            // family.
            typeface = Typeface.create(typeface, Typeface.BOLD)

            // The size is set in pixel units because textSize already holds pixels; using sp here
            // would scale it twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setTextColor(ContextCompat.getColor(context, textColor))
        }
    }

    private fun cancelChangeTextJob() {
        // Only an active job is cancelled and cleared; a completed job stays referenced until
        // replaced.
        if (changeTextJob?.isActive == true) {
            changeTextJob?.cancel()
            changeTextJob = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelChangeTextJob()
    }
}
