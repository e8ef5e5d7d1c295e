/*
 * Shows a screen where the user chooses to log in or sign up in order to bind a social account of
 * type VK or ESIA. The type travels as a string token in the arguments, so instances should come
 * from newInstance. A missing or unknown token is treated as VK. Login and signup clicks go to the
 * BindFragmentCallback read from CallbackHolder in onCreate, and every click and each view
 * creation is also reported to analytics with the type token. The status bar color is applied in
 * onResume and restored in onStop, so each change is paired with a restore.
 */
package ru.pelraro.credentialsexchanger.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.pelraro.credentialsexchanger.R
import ru.pelraro.credentialsexchanger.StatusBarUtils
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger.SocialBindType
import ru.pelraro.credentialsexchanger.data.AnalyticsHolder
import ru.pelraro.credentialsexchanger.data.CallbackHolder

class BindEmailFragment : Fragment() {
    companion object {
        private const val SOCIAL_BIND_TYPE_KEY = "social_bind_type_key"

        /**
         * Only the token is stored; readSocialBindType maps it back to the enum value.
         */
        fun newInstance(type: SocialBindType): BindEmailFragment {
            val bundle = Bundle().apply {
                putString(SOCIAL_BIND_TYPE_KEY, type.stringToken)
            }
            return BindEmailFragment().apply { arguments = bundle }
        }
    }

    /**
     * onDestroy is sent once the fragment is destroyed for reasons other than a configuration
     * change.
     */
    interface BindFragmentCallback {
        fun onLoginClicked()
        fun onSignupClicked()
        fun onDestroy()
    }

    private var callback: BindFragmentCallback? = null

    /**
     * A fragment created without newInstance has no arguments, so it behaves as VK.
     */
    private fun readSocialBindType(): SocialBindType {
        val bindTypeToken = arguments?.getString(SOCIAL_BIND_TYPE_KEY)
        return when (bindTypeToken) {
            SocialBindType.VK.stringToken -> SocialBindType.VK
            SocialBindType.ESIA.stringToken -> SocialBindType.ESIA
            else -> SocialBindType.VK
        }
    }

    /**
     * When the view is null, both listener binding and the opened-fragment analytics event are
     * skipped. The event fires once per created view, so it fires again after the view is
     * recreated.
     */
    private fun bindViews(view: View?) {
        view?.apply {
            val buttonLogin = findViewById<Button>(R.id.d)
            val buttonSignup = findViewById<Button>(R.id.e)
            val backView = findViewById<ImageView>(R.id.j)

            // The fragment is passed to each handler explicitly; the handlers never use the
            // clicked view.
            buttonLogin.setOnClickListener { handleLoginClick(this@BindEmailFragment, it) }
            buttonSignup.setOnClickListener { handleSignupClick(this@BindEmailFragment, it) }
            backView.setOnClickListener { handleBackClick(this@BindEmailFragment, it) }

            applyBindTexts(this)
            val analytics = AnalyticsHolder.instance.analytics
            analytics?.openedBindFragment(readSocialBindType().stringToken)
        }
    }

    /**
     * The callback can be null if CallbackHolder had none when onCreate ran. The analytics event
     * is still sent in that case.
     */
    private fun handleLoginClick(fragment: BindEmailFragment, view: View) {
        fragment.callback?.onLoginClicked()
        val analytics = AnalyticsHolder.instance.analytics
        analytics?.clickedLoginOnBindFragment(fragment.readSocialBindType().stringToken)
    }

    private fun handleSignupClick(fragment: BindEmailFragment, view: View) {
        fragment.callback?.onSignupClicked()
        val analytics = AnalyticsHolder.instance.analytics
        analytics?.clickedSignupOnBindFragment(fragment.readSocialBindType().stringToken)
    }

    private fun handleBackClick(fragment: BindEmailFragment, view: View) {
        val analytics = AnalyticsHolder.instance.analytics
        analytics?.clickedBackOnBindFragment(fragment.readSocialBindType().stringToken)
        // Back is delegated to the activity, so what closes is decided by the activity's own back
        // handling.
        fragment.activity?.onBackPressed()
    }

    /**
     * Only ESIA replaces the three texts; VK keeps whatever the layout defines.
     */
    private fun applyBindTexts(view: View) {
        val titleTextView = view.findViewById<TextView>(R.id.w)
        val loginTextView = view.findViewById<TextView>(R.id.u)
        val signupTextView = view.findViewById<TextView>(R.id.v)
        if (readSocialBindType() == SocialBindType.ESIA) {
            titleTextView.text = view.context.getString(R.string.c)
            loginTextView.text = view.context.getString(R.string.b)
            signupTextView.text = view.context.getString(R.string.a)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate, which runs before onCreateView, so the callback is already set by the
        // time any listener can fire.
        callback = CallbackHolder.instance.bindCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.a, container, false)
        bindViews(view)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // This mirrors SuccessEsiaAuthActivity: the holder and callback survive recreation and are
        // released only on a final destroy.
        if (!requireActivity().isChangingConfigurations) {
            CallbackHolder.instance.clearCallbacks()
            callback?.onDestroy()
            callback = null
        }
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        StatusBarUtils.applyStatusBarColor(activity)
    }

    override fun onStop() {
        super.onStop()
        val activity = requireActivity()
        StatusBarUtils.restoreStatusBarColor(activity)
    }
}
