/*
 * Wraps a step into its survey fragment, passing the step as an argument.
 */
package ru.pelraro.step

import ru.pelraro.survey.SurveyFragment
import ru.pelraro.utils.bundleOf

abstract class UiStep(
    val step: Step
) {

    fun createFragment(): SurveyFragment {
        val args = bundleOf("step_info_key" to step)
        return buildFragment().apply {
            // Existing fragment arguments are kept; putAll overwrites only the step key.
            if (arguments == null) {
                arguments = args
            } else {
                arguments?.putAll(args)
            }
        }
    }

    abstract fun buildFragment(): SurveyFragment

}
