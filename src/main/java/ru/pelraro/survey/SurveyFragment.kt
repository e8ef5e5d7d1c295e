/*
 * Base fragment for a survey step: it reads a serialized Step from its arguments under
 * STEP_INFO_KEY and casts it to stepClass.
 */
package ru.pelraro.survey

import androidx.fragment.app.Fragment
import ru.pelraro.step.Step

abstract class SurveyFragment : Fragment() {

    abstract val stepClass: Class<*>

    val stepInfo: Step
        get() = requireStepInfo()

    fun <T : Step> requireStepInfo(): T {
        return stepClass.cast(requireArguments().getSerializable(STEP_INFO_KEY)) as T
    }

    companion object {
        internal const val STEP_INFO_KEY = "step_info_key"
    }
}
