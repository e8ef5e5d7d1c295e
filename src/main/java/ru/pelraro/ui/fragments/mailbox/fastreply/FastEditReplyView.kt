/*
 * Runs the inline reply input. createEditView must run first because it sets editView,
 * editReplyField and inputMethodManager and wires the send, open-edit and clean buttons. Text
 * comes from typing or from appendReply, and the send button is visible only while the field holds
 * text. Send hides the view and passes the text to smartReplyActionDelegate. Open-edit passes the
 * text with a flag saying whether it equals the last appended reply. onFinishedInteraction fires
 * when the field is left empty without focus.
 */
package ru.pelraro.ui.fragments.mailbox.fastreply

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.fly.app.mail.R
import ru.pelraro.config.FastReplyConfig
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate
import ru.pelraro.utils.rfc822.Rfc822Tokenizer
import ru.pelraro.widget.EmptyTextWatcher

class FastEditReplyView(
    private val view: FastReplyView,
    private val analytic: FastReplyAnalytic,
    private val fastReplyConfig: FastReplyConfig,
    private val onFinishedInteraction: () -> Unit
) {
    /**
     * Must be set before the send or open-edit button is clicked.
     */
    lateinit var smartReplyActionDelegate: SmartReplyActionDelegate<*>
    lateinit var editView: ViewGroup
    lateinit var editReplyField: EditText

    private var inputMethodManager: InputMethodManager? = null
    /**
     * Becomes true once appendReply runs and is passed to logSend.
     */
    private var hasSmartReply = false
    /**
     * Compared with the full field text in onOpenEditClicked.
     */
    private var lastReply: String? = null

    // Shows the send button only while the input contains text
    private val sendBtnToggler = object : EmptyTextWatcher() {
        // Captured in beforeTextChanged, so the button changes only when the text crosses empty
        // and non-empty: "a" to "ab" does nothing, and "a" to "" hides it.
        private var hadText = false
        override fun afterTextChanged(s: Editable) {
            val hasText = s.isNotEmpty()
            if (hasText != hadText) {
                if (hasText) {
                    showSendButton()
                } else {
                    hideSendButton()
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            hadText = editReplyField.length() != 0
        }
    }

    private fun showSendButton() {
        // Animates the visibility change. The safe call makes a missing send view a no-op.
        TransitionManager.beginDelayedTransition(editView)
        editView.findViewById<View>(R.id.fast_reply_send)?.visibility = View.VISIBLE
    }

    fun hideSendButton() {
        TransitionManager.beginDelayedTransition(editView)
        editView.findViewById<View>(R.id.fast_reply_send)?.visibility = View.GONE
    }

    private fun setupCleanButton(editView: ViewGroup) {
        val cleanMsg = editView.findViewById<View>(R.id.fast_reply_clean_input)
        // The visibility follows config, but the click listener is set either way.
        cleanMsg.visibility = if (fastReplyConfig.cleanBtnEnabled) View.VISIBLE else View.GONE
        cleanMsg.setOnClickListener { onCleanClicked() }
    }

    private fun onCleanClicked() {
        analytic.logCleanInput()
        editReplyField.setText("")
        // While the field keeps focus the user can go on typing, so the interaction ends only when
        // it is unfocused.
        if (!isInputFocused()) {
            onFinishedInteraction.invoke()
        }
    }

    private fun onOpenEditClicked() {
        analytic.logOpenEdit()
        val s = editReplyField.text.toString()
        // The flag is true only if the text is exactly the last appended reply. For example,
        // appendReply("Thanks") into an empty field gives true, but any typed change gives false.
        smartReplyActionDelegate.onReplySelected(s, lastReply == s)
    }

    private fun setupInputField(editView: ViewGroup, gestureHandler: GestureNavigationPaddingHandler) {
        editReplyField = editView.findViewById(R.id.fast_reply_input)
        editReplyField.setOnFocusChangeListener { _, hasFocus ->
            onInputFocusChanged(gestureHandler, hasFocus)
        }
        editReplyField.maxLines = fastReplyConfig.maxLines
        editReplyField.addTextChangedListener(sendBtnToggler)
    }

    private fun onInputFocusChanged(gestureHandler: GestureNavigationPaddingHandler, hasFocus: Boolean) {
        // Padding is reapplied on every focus change because the padding callback reads the focus
        // state.
        gestureHandler.applyBottomPadding()
        if (hasFocus) {
            view.showKeyboard()
        } else {
            // An empty field ends the interaction on losing focus, while a non-empty draft is kept
            // and only the keyboard is hidden.
            if (editReplyField.length() == 0) {
                onFinishedInteraction.invoke()
            } else {
                view.hideKeyboard()
            }
        }
    }

    private fun onSendClicked() {
        analytic.logSend(hasSmartReply)
        val body = editReplyField.text.toString()
        // The view is hidden before the send request goes to the delegate.
        view.hide()
        smartReplyActionDelegate.sendSmartReplyEmail(body)
    }

    @SuppressLint("SetTextI18n")
    fun appendReply(reply: String) {
        lastReply = reply
        hasSmartReply = true
        // Separates appended replies with a space, so "Hi" followed by "Thanks" gives "Hi Thanks".
        if (editReplyField.length() != 0) {
            editReplyField.append(" $reply")
        } else {
            editReplyField.append(reply)
        }
    }

    fun clearAndHideKeyboard() {
        // Setting empty text fires sendBtnToggler, which hides the send button if text was
        // present.
        editReplyField.setText("")
        editReplyField.clearFocus()
        inputMethodManager?.hideSoftInputFromWindow(editView.windowToken, 0)
    }

    fun updateHint(headerInfo: HeaderInfo) {
        // The hint is chosen by counting the tokens in the To header; two or more addresses pick
        // the reply-to-all hint.
        val multipleRecipients = Rfc822Tokenizer.tokenize(headerInfo.to).size > 1
        editReplyField.setHint(
            if (multipleRecipients) R.string.mailbox_reply_all_to_all
            else R.string.mailbox_reply_all_to_sender
        )
    }

    fun createEditView(container: View): ViewGroup {
        // The as? cast leaves this null if the service is not an InputMethodManager, and later
        // calls use safe calls.
        inputMethodManager = container.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        editView = container.findViewById(R.id.fast_reply_edit_container)
        // No extra bottom padding while the keyboard is shown for the focused input
        val gestureHandler = GestureNavigationPaddingHandler(container) { padding ->
            editView.setPadding(0, 0, 0, if (isInputFocused()) 0 else padding)
        }
        setupSendButton(editView)
        setupOpenEditButton(editView)
        setupCleanButton(editView)
        setupInputField(editView, gestureHandler)
        return editView
    }

    fun focusInput() {
        // Focus is requested first, and then the soft keyboard is shown for the field.
        editReplyField.requestFocus()
        inputMethodManager?.showSoftInput(editReplyField, 0)
    }

    private fun setupOpenEditButton(editView: ViewGroup) {
        editView.findViewById<View>(R.id.fast_reply_open_edit).setOnClickListener { onOpenEditClicked() }
    }

    private fun setupSendButton(editView: ViewGroup) {
        editView.findViewById<View>(R.id.fast_reply_send).setOnClickListener { onSendClicked() }
    }

    fun isInputFocused(): Boolean {
        return editReplyField.hasFocus()
    }
}
