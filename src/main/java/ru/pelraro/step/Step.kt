/*
 * Serializable survey step base; subclasses supply UI step and question type.
 */
package ru.pelraro.step

import java.io.Serializable

abstract class Step(
    val id: Int,
    val surveyId: Long
) : Serializable {
    abstract fun getUiStep(): UiStep?
    abstract val getQuestionType: String
}
