package ru.pelraro.ui.swipe

/** Lets every swipe act. */
object StubValidator : Validator {
    override fun isValid(): Boolean = true
}
