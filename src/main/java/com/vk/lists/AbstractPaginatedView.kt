package com.vk.lists

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A list area that shows one of: the list, a progress, an empty view or an error with retry.
 */
abstract class AbstractPaginatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class LayoutType { LINEAR, GRID }

    val emptyView: View by lazy { createEmptyView(context, attrs).also { addView(it); it.visibility = View.GONE } }
    val progressView: View by lazy { ProgressBar(context).also { addView(it, centered()); it.visibility = View.GONE } }
    val errorView: TextView by lazy {
        TextView(context).also {
            it.gravity = Gravity.CENTER
            it.setOnClickListener { retryListener?.invoke() }
            addView(it, centered())
            it.visibility = View.GONE
        }
    }

    private var retryListener: (() -> Unit)? = null

    protected abstract fun contentView(): View

    private fun centered() = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)

    protected open fun createEmptyView(context: Context, attrs: AttributeSet?): View =
        TextView(context).apply { layoutParams = createLayoutParams() }

    protected open fun createLayoutParams(): LayoutParams = centered()

    private fun showOnly(view: View) {
        listOf(contentView(), emptyView, progressView, errorView).forEach { it.visibility = if (it === view) View.VISIBLE else View.GONE }
    }

    fun showList() = showOnly(contentView())
    fun showLoading() = showOnly(progressView)
    fun showEmpty() = showOnly(emptyView)
    fun showError() = showOnly(errorView)

    fun setOnReloadRetryClickListener(listener: () -> Unit) {
        retryListener = listener
    }

    open fun setSwipeRefreshEnabled(enabled: Boolean) = Unit
}
