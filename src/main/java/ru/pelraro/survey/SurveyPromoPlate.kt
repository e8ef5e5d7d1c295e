/*
 * Bottom-sheet promo dialog that hosts a survey. It creates a SurveyViewModel bound to itself,
 * with the survey id taken from its arguments, and swaps each step's fragment into the content
 * container as the view model delivers steps. The close button goes through the view model and
 * comes back as close(), which calls hide(). onBeforePop tells the view model to skip the step on
 * screen. The sheet and its drawer are tinted with the survey background color, the navigation bar
 * is set to the same color on resume, and the bar color is restored when the view is destroyed.
 */
package ru.pelraro.survey

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.csat.R
import ru.pelraro.march.viewmodel.fragmentViewModelWithData
import ru.pelraro.step.UiStep
import ru.pelraro.ui.bottomsheet.NavigationBarColorManager
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@AndroidEntryPoint
@LogConfig(logTag = "SurveyPromoPlate")
internal class SurveyPromoPlate : Hilt_SurveyPromoPlate(), SurveyViewModel.View, PromoSheet {

    private val navigationBarColorManager = NavigationBarColorManager()
    private lateinit var surveyViewModel: SurveyViewModel
    private lateinit var crossCloseButton: ImageButton
    private lateinit var contentContainer: ViewGroup

    override fun getPeekHeightPercent(): Int = 100

    override fun getLayoutResId(): Int = R.layout.survey_promo_plate

    override fun showStep(step: UiStep) {
        log.d("Show step: $step")
        val uiStepFragment = step.createFragment()
        // The step id is used as the fragment tag, so a step that is already shown is not replaced
        // again. This covers a StateFlow re-delivering its current step to a new subscriber.
        val stepTag = step.step.id.toString()
        if (childFragmentManager.findFragmentByTag(stepTag) != null) {
            return
        }
        childFragmentManager
            .beginTransaction()
            .replace(R.id.content_container, uiStepFragment, stepTag)
            .commitNowAllowingStateLoss()
    }

    override fun isFullScreen(): Boolean {
        // Only phones in portrait count as full screen; tablets and landscape phones do not.
        return SystemUtils.isPortrait(requireContext()) && !SystemUtils.isTablet(requireContext())
    }

    override fun onBeforePop() {
        super.onBeforePop()
        // Dismissing the sheet by this path asks the interactor to skip the current step.
        surveyViewModel.skipCurrentStep()
    }

    override fun popFragmentBackStack() {
        dismissAllowingStateLoss()
    }

    override fun close() {
        hide()
    }

    override fun onDestroyView() {
        navigationBarColorManager.restoreColor(requireActivity())
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The call is posted to run after the current frame, and updateNavigationBarColor checks
        // isAdded in case the fragment is removed before the post runs.
        getView()?.post {
            updateNavigationBarColor()
        }
        val sheetBehavior = getSheetBehavior() ?: return
        // On a landscape tablet an expanded sheet is collapsed. Elsewhere a collapsed sheet is
        // expanded only if isFullScreen holds, so a landscape phone keeps its current state.
        val isLandscapeTablet = SystemUtils.isLandscapeTablet(requireContext())
        if (isLandscapeTablet) {
            if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        } else {
            if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED && isFullScreen()) {
                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossCloseButton = view.findViewById(R.id.button_close)
        crossCloseButton.setOnClickListener { onCloseClick() }
        contentContainer = view.findViewById(R.id.content_container)

        applyBackgroundTint(view.findViewById(R.id.survey_dialog), getBackgroundColor())

        getDrawer()?.let { drawer ->
            drawer.setBackgroundResource(R.drawable.survey_plate_background)
            applyBackgroundTint(drawer, getBackgroundColor())
        }

        log.d("On View Created")
        // The survey id is passed as the view model's data, and in SurveyViewModel receiving it
        // launches submitSurvey.
        surveyViewModel = fragmentViewModelWithData(SurveyViewModel::class.java, this as SurveyViewModel.View, getSurveyId())
    }

    private fun applyBackgroundTint(view: View, color: Int) {
        // BlendModeColorFilter needs API 29, so older versions use the PorterDuff overload. Both
        // use SRC_IN, so the color replaces the drawable's own color but keeps its shape.
        if (SdkUtils.isAtLeastQ()) {
            view.background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
        } else {
            view.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    @ColorInt
    private fun getBackgroundColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.survey_background)
    }

    private fun onCloseClick() {
        surveyViewModel.onCloseClick()
    }

    private fun getSurveyId(): Long {
        // A missing key yields 0 rather than an error.
        return requireArguments().getLong(SURVEY_ID_KEY)
    }

    private fun updateNavigationBarColor() {
        // The guard skips the update if the fragment is no longer attached when the posted call
        // runs.
        if (isAdded) {
            navigationBarColorManager.applyColor(
                color = getBackgroundColor(),
                activity = requireActivity()
            )
        }
    }

    internal companion object {
        internal const val SURVEY_ID_KEY = "survey_id_key"

        private val log = Log.getLog(SurveyPromoPlate::class.java)
    }
}
