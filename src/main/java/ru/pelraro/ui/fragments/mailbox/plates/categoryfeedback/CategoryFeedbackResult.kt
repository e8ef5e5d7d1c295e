/*
 * Models the two outcomes of a category feedback send: success or error.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback

sealed class CategoryFeedbackResult private constructor() {

    object Success : CategoryFeedbackResult()

    object Error : CategoryFeedbackResult()
}
