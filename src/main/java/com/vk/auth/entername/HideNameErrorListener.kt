package com.vk.auth.entername

/**
 * Слушатель изменения текста, который используется для скрытия ошибки
 * по невалидному имени/фамилии при вводе текста.
 */
internal class HideNameErrorListener(
    private val fragment: EnterProfileFragment
) : Function1<CharSequence, Unit> {

    /**
     * The text is ignored. Any change hides the name error.
     */
    override fun invoke(text: CharSequence) {
        fragment.hideNameError()
    }
}
