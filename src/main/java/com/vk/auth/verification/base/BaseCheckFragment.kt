package com.vk.auth.verification.base

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * The code-check screen: the phone the code went to, the code field (a full code is sent to the
 * presenter), a resend button, an error line and a progress bar. Subclasses read their arguments,
 * make the presenter and attach the view to it.
 */
abstract class BaseCheckFragment<P : CheckContract.CheckPresenter<*>> : Fragment(), CheckContract.CheckView {

    protected lateinit var presenter: P

    protected var initialCodeState: CodeState? = null
    protected var phone: String = ""
    protected var sid: String? = null
    protected lateinit var presenterInfo: CheckPresenterInfo

    /** The session id of the check, as the server gave it. */
    protected val validationSid: String get() = sid.orEmpty()
    protected var codeLength: Int = DEFAULT_CODE_LENGTH

    private var codeView: EditText? = null
    private var errorView: TextView? = null
    private var progressView: ProgressBar? = null
    private var resendView: Button? = null

    /** Reads the screen's arguments; called before the presenter is made. */
    protected open fun extractArguments() {
        val args = requireArguments()
        phone = args.getString(KEY_PHONE).orEmpty()
        sid = args.getString(KEY_SID)
        presenterInfo = args.getParcelable(KEY_PRESENTER_INFO)!!
        initialCodeState = args.getSerializable(KEY_CODE_STATE) as? CodeState
        (presenterInfo as? CheckPresenterInfo.Auth)?.codeLength?.takeIf { it > 0 }?.let { codeLength = it }
    }

    protected abstract fun createPresenter(savedInstanceState: Bundle?): P

    /** Attaches this screen to [presenter] with its own view type. */
    protected abstract fun attachView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
        presenter = createPresenter(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = inflater.context
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(TextView(ctx).apply { text = phone; gravity = Gravity.CENTER })
            codeView = EditText(ctx).apply { inputType = InputType.TYPE_CLASS_NUMBER }.also(::addView)
            errorView = TextView(ctx).apply { visibility = View.GONE }.also(::addView)
            progressView = ProgressBar(ctx).apply { visibility = View.GONE }.also(::addView)
            resendView = Button(ctx).apply { text = ctx.getString(android.R.string.untitled) }.also(::addView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachView()
        codeView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString().orEmpty()
                if (code.length >= codeLength) presenter.useCode(code)
            }
        })
        resendView?.setOnClickListener { presenter.onResendClick(false) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::presenter.isInitialized) presenter.onSaveState(outState)
    }

    override fun onDestroyView() {
        presenter.detachView()
        codeView = null
        errorView = null
        progressView = null
        resendView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showErrorMessage(message: String) {
        errorView?.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    override fun showErrorToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showProgress(isVisible: Boolean) {
        progressView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setUiLocked(isLocked: Boolean) {
        codeView?.isEnabled = !isLocked
        resendView?.isEnabled = !isLocked
    }

    override fun showCodeState(codeState: CodeState) {
        if (codeState is CodeState.SmsWait && codeState.codeLength > 0) codeLength = codeState.codeLength
    }

    companion object {
        private const val DEFAULT_CODE_LENGTH = 6
        const val KEY_PHONE = "phone"
        const val KEY_SID = "sid"
        const val KEY_PRESENTER_INFO = "presenterInfo"
        const val KEY_CODE_STATE = "initialCodeState"
        const val KEY_SKIP_WARNING_INTERVAL = "skipWarningIntervalRemaining"
        const val KEY_LOGIN = "login"
        const val KEY_SHOW_ANOTHER_PHONE = "showAnotherPhoneButton"

        /** The screen's arguments; [block] adds a subclass's own. */
        fun createBundle(
            maskedData: String,
            sid: String?,
            info: CheckPresenterInfo,
            codeState: CodeState? = null,
            login: String? = null,
            skipWarringIntervalRemaining: Int = 0,
            showAnotherPhoneButton: Boolean = false,
            block: Bundle.() -> Unit = {}
        ): Bundle = Bundle().apply {
            putString(KEY_PHONE, maskedData)
            putString(KEY_SID, sid)
            putParcelable(KEY_PRESENTER_INFO, info)
            putSerializable(KEY_CODE_STATE, codeState)
            putString(KEY_LOGIN, login)
            putInt(KEY_SKIP_WARNING_INTERVAL, skipWarringIntervalRemaining)
            putBoolean(KEY_SHOW_ANOTHER_PHONE, showAnotherPhoneButton)
            block()
        }
    }
}
