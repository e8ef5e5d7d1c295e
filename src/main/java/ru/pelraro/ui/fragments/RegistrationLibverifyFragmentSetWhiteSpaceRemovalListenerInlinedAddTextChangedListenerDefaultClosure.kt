/*
 * A TextWatcher that strips spaces from a RegCheckAutoCompleteTextView after each edit; only
 * afterTextChanged acts.
 */
package ru.pelraro.ui.fragments

import android.text.Editable
import android.text.TextWatcher
import ru.pelraro.widget.RegCheckAutoCompleteTextView

/**
 * Removes all spaces from the text entered into [view].
 */
class RegistrationLibverifyFragmentSetWhiteSpaceRemovalListenerInlinedAddTextChangedListenerDefaultClosure(private val view: RegCheckAutoCompleteTextView) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        val enteredText = s.toString()
        val newText = enteredText.replace(" ", "")
        // The inequality check ends the recursion: setText fires this watcher again, but that pass
        // finds no spaces. Only the plain space character is removed, so "a b\tc" becomes "ab\tc".
        // The cursor then moves to the end.
        if (enteredText != newText) {
            view.setText(newText)
            view.setSelection(newText.length)
        }
    }
}
