package ru.pelraro.search.common.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.search.common.extension.hideKeyboard
import ru.pelraro.search.common.extension.showKeyboard

/**
 * Subclasses supply the view ids; textInput and clearButton are only usable after onViewCreated.
 */
abstract class BaseSearchFragment : Fragment() {

    protected lateinit var textInput: EditText

    private lateinit var clearButton: View

    @get:IdRes
    protected abstract val textInputId: Int

    @get:IdRes
    protected abstract val clearIconId: Int

    protected abstract val onTextUpdate: (String) -> Unit

    protected open val shouldShowClearButton: () -> Boolean = { true }

    protected open val onClearButtonClicked: () -> Unit = {}


    /**
     * Action to hide the keyboard and remove text input focus.
     * Call it to manually hide the keyboard if necessary.
     */
    protected fun hideKeyboard() {
        // The keyboard is hidden first, then focus is dropped so the field does not bring it back.
        hideKeyboard(this)

        textInput.clearFocus()
    }

    /**
     * Action for showing the keyboard.
     * Call it anytime you need to show the keyboard.
     */
    protected fun showKeyboard() {
        textInput.requestFocus()

        // Showing the keyboard is posted so it runs after the focus request has taken effect.
        textInput.post {
            showKeyboard(this)
        }
    }

    /**
     * Call at the end anywhere you need to update clear button visibility.
     *
     * The button is shown only if there is text in the [textInput]
     * and [shouldShowClearButton].
     */
    protected fun updateClearButtonVisibility() {
        val text = textInput.text
        // Null or empty text always hides the button, whatever shouldShowClearButton returns.
        clearButton.isVisible = !text.isNullOrEmpty() && shouldShowClearButton()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textInput = view.findViewById<EditText>(textInputId)!!
        clearButton = view.findViewById<View>(clearIconId)!!

        // Both helpers use the views, so they must run after the findViewById calls above.
        addTextChangedWatcher()
        setClearButtonListener()
    }

    override fun onStart() {
        super.onStart()
        // The keyboard opens each time the fragment becomes visible and closes in onStop.
        showKeyboard()
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    /**
     * Calls [onTextUpdate] and [updateClearButtonVisibility] after text changes.
     */
    private fun addTextChangedWatcher() {
        textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                // onTextUpdate is skipped for null Editable, but visibility is still refreshed.
                text?.let { onTextUpdate(it.toString()) }
                updateClearButtonVisibility()
            }
        })
    }

    /**
     * Clear button will clear the input text, then react with [showKeyboard]
     * and [onClearButtonClicked] actions.
     */
    private fun setClearButtonListener() {
        clearButton.setOnClickListener {
            // Clearing fires afterTextChanged, so onTextUpdate gets an empty string before
            // onClearButtonClicked.
            textInput.text?.clear()
            showKeyboard()
            onClearButtonClicked()
        }
    }

    protected inner class HideKeyboardOnScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Only the start of a user drag hides the keyboard; programmatic scrolls and flings
            // after release do not.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard()
            }
        }
    }
}
