package ru.pelraro.ui.promosheet

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.ui.R
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment
import ru.pelraro.ui.bottomsheet.NavigationBarColorManager

abstract class BottomDrawerPromoSheet : BottomDrawerFragment() {

    protected lateinit var agreeButton: Button
    protected lateinit var secondaryButton: Button
    protected lateinit var closeButton: ImageView
    protected lateinit var titleView: TextView
    protected lateinit var subtitleView: TextView
    private val navigationBarColorManager = NavigationBarColorManager()
    abstract val titleText: Spannable
    abstract val subtitleText: Spannable
    abstract val agreeTextRes: Int
    open val secondaryTitleRes: Int? = null

    @ColorInt
    protected open fun getBackgroundColor(): Int = ContextCompat.getColor(requireContext(), R.color.promo_background)

    @ColorInt
    protected open fun getAgreeButtonColor(): Int = ContextCompat.getColor(requireContext(), R.color.promo_accent)

    @ColorInt
    protected open fun getSecondaryButtonColor(): Int = getAgreeButtonColor()

    @ColorInt
    protected open fun getAgreeButtonTextColor(): Int? = null

    @ColorInt
    protected open fun getSecondaryButtonTextColor(): Int? = getAgreeButtonTextColor()

    @ColorInt
    protected open fun getCloseButtonColor(): Int = ContextCompat.getColor(requireContext(), R.color.promo_accent)

    protected fun getForegroundSpan() = foregroundSpan
    @get:JvmName("foregroundSpanValue") private val foregroundSpan by lazy {
        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.promo_accent))
    }

    override fun getLayoutResId() = R.layout.bottom_drawer_promo_sheet

    override fun getPeekHeightPercent() = 100

    override fun popFragmentBackStack() {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.title)
        subtitleView = view.findViewById(R.id.subtitle)

        applyBackground(view)
        setupAgreeButton(view)
        setupSecondaryButton(view)
        setupCloseButton(view)
        titleView.text = titleText
        subtitleView.text = subtitleText
        setupLogo(view.findViewById(R.id.logo_view))
    }

    override fun onResume() {
        super.onResume()
        Handler(Looper.getMainLooper()).post {
            updateNavigationBarColor()
        }
        getSheetBehavior()?.let { behavior ->
            when {
                !SystemUtils.isLandscape(requireContext()) ->
                    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                behavior.state == BottomSheetBehavior.STATE_COLLAPSED && isFullScreen() ->
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun isFullScreen(): Boolean =
         SystemUtils.isLandscape(requireContext()) && !SystemUtils.isTablet(requireContext())

    override fun onDestroyView() {
        navigationBarColorManager.restoreColor(requireActivity())
        super.onDestroyView()
    }

    private fun applyBackground(root: View) {
        tintBackground(root.findViewById(R.id.container), getBackgroundColor())
        getDrawer()?.run {
            setBackgroundResource(R.drawable.bottom_drawer_background)
            tintBackground(this, getBackgroundColor())
        }
    }

    private fun tintBackground(view: View, color: Int) {
        if (SdkUtils.isAtLeastQ())
            view.background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
        else
            @Suppress("DEPRECATION")
            view.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    protected open fun shouldShowCloseButton(): Boolean = true

    protected abstract fun setupLogo(logoContainer: ViewGroup)

    private fun setupAgreeButton(view: View) {
        agreeButton = view.findViewById(R.id.button_agree)
        agreeButton.text = requireContext().applicationContext.getString(agreeTextRes)
        getAgreeButtonTextColor()?.let { agreeButton.setTextColor(it) }
        tintBackground(agreeButton, getAgreeButtonColor())
        agreeButton.setOnClickListener { onAgreeClick() }
    }

    private fun setupCloseButton(view: View) {
        closeButton = view.findViewById(R.id.button_close)
        if (shouldShowCloseButton()) {
            closeButton.setOnClickListener {
                hide()
            }
            closeButton.visibility = View.VISIBLE
            closeButton.setColorFilter(getCloseButtonColor())
        } else closeButton.visibility = View.GONE
    }

    private fun setupSecondaryButton(view: View) {
        val secondaryTitle = secondaryTitleRes
        secondaryButton = view.findViewById(R.id.button_secondary)
        if (secondaryTitle != null) {
            secondaryButton.text = requireContext().applicationContext.getString(secondaryTitle)
            getSecondaryButtonTextColor()?.let { secondaryButton.setTextColor(it) }
            tintBackground(secondaryButton, getSecondaryButtonColor())
            secondaryButton.setOnClickListener { onSecondaryClick() }
            secondaryButton.visibility = View.VISIBLE
        } else {
            secondaryButton.visibility = View.GONE
        }
    }

    open fun onAgreeClick() = hide()

    open fun onSecondaryClick() = hide()

    protected fun buildHighlightedText(
        @StringRes
        highlightingTextResourceId: Int,
        @StringRes
        mainTextResourceId: Int,
    ): SpannableStringBuilder {
        val text = requireContext().applicationContext.getString(mainTextResourceId)
        val highlightingText = requireContext().applicationContext.getString(highlightingTextResourceId)
        val start = text.indexOf(highlightingText)
        val spannableString = SpannableStringBuilder(text)
        if (start != -1)
            spannableString.setSpan(
                getForegroundSpan(),
                start,
                start + highlightingText.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE,
            )
        return spannableString
    }

    private fun updateNavigationBarColor() {
        if (!isAdded) return
        navigationBarColorManager.applyColor(
            getBackgroundColor(),
            requireActivity()
        )
    }

    companion object
}
