/*
 * Shows a VK fast-login view and, when multi-account login is enabled, tells its parent fragment
 * that the user chose to log in another way. On creation it asks a VkAuthSdk host activity to
 * prepare its sign-in delegate, and it makes back press finish the activity. The parent listens
 * under getResultRequestKey() and decodes the bundle with parseResult, which maps the stored
 * ordinal back to Result. Create it with newInstance so the multi-account flag is in its
 * arguments.
 */
package ru.pelraro.authorizesdk.presentation.vkauth

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.vk.auth.ui.fastlogin.VkFastLoginView
import ru.pelraro.auth.R
import ru.pelraro.authorizesdk.domain.models.oauth2.AuthScreen
import ru.pelraro.authorizesdk.util.mvi.navigation.Screen
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.bundleOf

/**
 * SDK экран авторизации через VK ID
 */
@LogConfig(logTag = "VkMainLoginScreenFragmentSDK")
class VkMainLoginScreenFragmentSDK : Fragment(R.layout.d), AuthScreen {

    private val fastLoginCallback = object: VkFastLoginView.FastLoginViewCallback {
        override fun onAnotherWayToLogin() {
            // Stores the enum ordinal rather than the enum itself, so parseResult must be used on
            // the receiving side to turn it back into a Result.
            parentFragmentManager.setFragmentResult(
                getResultRequestKey(),
                bundleOf(ARG_RESULT_KEY to Result.LOGIN_WITH_EXTERNAL_ACCOUNT.ordinal)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log.d("onCreate()")

        // Only a host activity implementing VkAuthSdk is asked to prepare; any other host is
        // skipped without error.
        if (activity is VkAuthSdk) {
            log.i("prepareVKConnectSignInDelegate()")
            (activity as VkAuthSdk).prepareVkSignInDelegate()
        }

        // The callback is tied to this fragment's lifecycle, so back press closes the whole
        // activity only while this screen is active.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }

            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no arguments or a false flag, the callback is never attached and the another-way
        // option stays hidden.
        if (arguments?.getBoolean(ARG_IS_MULTI_ACCOUNT_ENABLED) != true) return
        view.findViewById<VkFastLoginView>(R.id.d).run {
            setCallback(fastLoginCallback)
            setAnotherWayAuth(true)
        }
    }

    override fun getScreen(): Screen<*> = VkMainLoginScreenFragmentSDKScreen()

    class VkMainLoginScreenFragmentSDKScreen : Screen<String>("", getSimpleClassName())

    /**
     * Результаты делегирования сторонним SDK
     */
    enum class Result {
        /**
         * Вход с помощью другого аккаунта
         */
        LOGIN_WITH_EXTERNAL_ACCOUNT
    }

    /**
     * The key is the class simple name, the same value that getSimpleClassName returns in the
     * companion.
     */
    fun getResultRequestKey(): String = Companion.getSimpleClassName()

    companion object {
        private val log = Log.getLog(VkMainLoginScreenFragmentSDK::class.java)
        private const val ARG_RESULT_KEY = "result"
        private const val ARG_IS_MULTI_ACCOUNT_ENABLED = "isMultiAccountEnabled"

        /**
         * Создание экрана входа через VK ID
         *
         * @param isMultiAccountEnabled включить возможность авторизации в другой аккаунт?
         */
        fun newInstance(isMultiAccountEnabled: Boolean): VkMainLoginScreenFragmentSDK {
            return VkMainLoginScreenFragmentSDK().apply {
                arguments = bundleOf(ARG_IS_MULTI_ACCOUNT_ENABLED to isMultiAccountEnabled)
            }
        }

        fun getSimpleClassName(): String = VkMainLoginScreenFragmentSDK::class.java.simpleName

        fun parseResult(result: Bundle): Result? {
            // -1 marks a missing key; otherwise the value indexes Result.values(), so 0 yields
            // LOGIN_WITH_EXTERNAL_ACCOUNT.
            val resultValue = result.getInt(ARG_RESULT_KEY, -1)
            if (resultValue == -1) return null
            return Result.values()[resultValue]
        }
    }
}
