/*
 * Shows the email services passed in the fragment arguments and reports the user's choice to the
 * parent fragment manager as a fragment result. Dependencies are injected on attach, so analytics
 * and the network checker are ready before the view and its clicks use them. Choosing a service
 * and tapping add-account both end in sendResult. sendResult stores the Result name and an
 * optional service id under a key equal to the class's simple name. Callers build the fragment
 * with newInstance and read the outcome with getResult and getChosenService.
 */
package ru.pelraro.authorizesdk.presentation.servicechooser

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import ru.pelraro.auth.R
import ru.pelraro.auth.databinding.FragmentEmailServiceChooserBinding
import ru.pelraro.authorizesdk.domain.models.oauth2.AuthScreen
import ru.pelraro.authorizesdk.external.GoodInitializeSdk
import ru.pelraro.authorizesdk.external.analytics.AuthAnalyticsSdk
import ru.pelraro.authorizesdk.presentation.servicechooser.adapter.EmailService
import ru.pelraro.authorizesdk.presentation.servicechooser.adapter.EmailServiceLongClickHandler
import ru.pelraro.authorizesdk.presentation.servicechooser.adapter.EmailServicesAdapter
import ru.pelraro.authorizesdk.util.extensions.showErrorToast
import ru.pelraro.authorizesdk.util.mvi.navigation.Screen
import ru.pelraro.authorizesdk.util.network.networkchecker.NetworkChecker
import ru.pelraro.authorizesdk.util.viewbinding.ViewBindingDelegate
import ru.pelraro.utils.bundleOf

class ServiceChooserFragmentSDK : Fragment(R.layout.fragment_email_service_chooser), AuthScreen {

    @Inject lateinit var analytics: AuthAnalyticsSdk

    @Inject lateinit var networkChecker: NetworkChecker

    private val binding: FragmentEmailServiceChooserBinding by ViewBindingDelegate(this, FragmentEmailServiceChooserBinding::bind)

    /**
     * Built on first use in onViewCreated; no locking is needed because fragment view work runs on
     * the main thread.
     */
    private val servAdapter: EmailServicesAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Register and long-click events reach the host activity only if it implements
        // OnLongClickEventsSdk; otherwise they are dropped.
        EmailServicesAdapter(EmailServiceLongClickHandler(object : OnLongClickEventsSdk {
            override fun onRegisterClick() {
                (activity as? OnLongClickEventsSdk)?.onRegisterClick()
            }

            override fun onServiceLongClick() {
                (activity as? OnLongClickEventsSdk)?.onServiceLongClick()
            }
        }, { service ->
            analytics.loginSelectService(service)
            sendResult(Result.SERVICE_CHOSE, service)
        }))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here sets the lateinit fields before onViewCreated or any click can read them.
        GoodInitializeSdk.instance.authSdkComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.emailServicesList.setupAdapter(servAdapter)

        binding.emailServicesList.setServices(arguments?.let {
            // API 33 and later use the typed overload, while older releases need the deprecated
            // one. Null arguments or a missing list fall back to an empty list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("LIST_SERVICES", EmailService::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList<EmailService>("LIST_SERVICES")
            }
        } ?: emptyList())

        setupAddAccountButton()
    }

    private fun setupAddAccountButton() {
        // Null arguments or an absent key keep the row hidden, because both resolve to false.
        val addServerAllowed = arguments?.getBoolean("IS_REGISTER_AVAILABLE") ?: false
        binding.addAccountContainer.addAccountContainer.visibility = if (addServerAllowed) View.VISIBLE else View.GONE

        // The listener is attached only when the row is visible.
        if (addServerAllowed) {
            binding.addAccountContainer.addAccountContainer.setOnClickListener {
                onAddAccountClick(it)
            }
        }
    }

    override fun getScreen(): Screen<*> = ServiceChooserFragmentSDKScreen()

    class ServiceChooserFragmentSDKScreen : Screen<String>("", getRequestKey())

    private fun onAddAccountClick(view: View) {
        // When offline, registration is not started and a toast is shown instead; the analytics
        // call below runs in both cases.
        if (networkChecker.isConnected) {
            sendResult(Result.START_REGISTRATION)
        } else {
            showErrorToast(getString(R.string.registration_unavailable))
        }
        analytics.createMailAcc()
    }

    private fun sendResult(result: Result, serviceId: String? = null) {
        // For START_REGISTRATION, serviceId stays null, so CHOOSE_SERVICE holds null and
        // getChosenService later returns an empty string.
        val data = bundleOf(RESULT_KEY to result.name, CHOOSE_SERVICE to serviceId)
        // The parent must listen on this same key, for example "ServiceChooserFragmentSDK".
        parentFragmentManager.setFragmentResult(getRequestKey(), data)
    }

    interface OnLongClickEventsSdk {
        fun onRegisterClick()

        fun onServiceLongClick()
    }

    enum class Result {
        START_REGISTRATION,
        SERVICE_CHOSE;

        companion object {
            /**
             * Matching ignores case, so "service_chose" parses to SERVICE_CHOSE; null or unknown
             * text gives null.
             */
            fun parse(result: String?) : Result? {
                if (result == null) {
                    return null
                }
                return values().find { it.name.equals(result, true) }
            }
        }
    }

    companion object {
        private const val RESULT_KEY = "RESULT_KEY"
        private const val CHOOSE_SERVICE = "CHOOSE_SERVICE"

        @JvmStatic
        fun newInstance(services: ArrayList<EmailService>, isRegisterAvailable: Boolean): Fragment {
            return ServiceChooserFragmentSDK().apply {
                arguments = Bundle().apply {
                    putBoolean("IS_REGISTER_AVAILABLE", isRegisterAvailable)
                    putParcelableArrayList("LIST_SERVICES", services)
                }
            }
        }

        @JvmStatic
        fun getChosenService(bundle: Bundle?): String {
            return bundle?.getString(CHOOSE_SERVICE) ?: ""
        }

        @JvmStatic
        fun getResult(bundle: Bundle?): Result? {
            if (bundle == null) {
                return null
            }
            return Result.parse(bundle.getString(RESULT_KEY))
        }

        @JvmStatic
        fun getRequestKey(): String {
            return ServiceChooserFragmentSDK::class.java.simpleName
        }
    }
}
