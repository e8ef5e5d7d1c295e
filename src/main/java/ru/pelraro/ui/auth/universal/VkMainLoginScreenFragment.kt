/*
 * Hosts the first VK login screen, optionally showing the VK fast-login view, and closes the whole
 * activity on either kind of back press. onCreate gives CredentialsExchanger the VK OAuth client
 * id and the VK mail app flag, and asks a LoginActivity host to create its VK connect delegate.
 * Loading messages turn the progress indicator on and off. Choosing another way to log in marks
 * the activity intent and asks the message callback to open the generic login screen.
 */
package ru.pelraro.ui.auth.universal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fly.app.mail.R
import com.vk.auth.ui.fastlogin.VkFastLoginView
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.AuthenticatorConfig
import ru.pelraro.auth.BaseAuthFragment
import ru.pelraro.auth.BaseMessageVisitor
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.auth.EmailServiceResources
import ru.pelraro.auth.LoginActivity
import ru.pelraro.auth.Message
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.util.log.Log

class VkMainLoginScreenFragment : BaseAuthFragment(), BaseToolbarActivity.OnBackPressedCallback {
  override fun onToolbarBack(): Boolean {
    log.d("onToolbarBack()")
    activity?.finish()
    return true
  }

  override fun onHardwareBack(): Boolean {
    log.d("onHardwareBack()")
    activity?.finish()
    return true
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    log.d("onCreate()")

    // The client id comes from the OAuth parameters for the VK account type and is stored before
    // the host creates its VK connect delegate.
    val clientId = AuthenticatorConfig.getInstance().getOauthParamsProvider().getOauthParams(
      Authenticator.ValidAccountTypes.VK.value, context
    ).clientId
    CredentialsExchanger.setClientId(clientId)

    (activity as? LoginActivity<*>)?.run {
      createVKConnectDelegate()
    }

    CredentialsExchanger.setVkMailApp(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(R.layout.login_fragment_vk, container, false)
    val context = rootView.context
    val config = ConfigurationRepository.from(context).configuration

    // The callback and the another-way option are wired only when the configuration enables fast
    // login; otherwise the inflated view is returned untouched.
    if (config.isVkFastLoginEnabled()) {
      (rootView.findViewById<VkFastLoginView>(R.id.vk_login_view)).run {
        setCallback(vkFastLoginCallback)
        setAnotherWayAuth(true)
      }
    }
    return rootView
  }

  override fun onMessageHandle(message: Message) {
    super.onMessageHandle(message)
    // Runs after the base handling, so only start and stop loading get extra treatment here.
    message.accept(VkLoginMessageVisitor())
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  private inner class VkLoginMessageVisitor : BaseMessageVisitor() {
    override fun onStopLoading(message: Message?) {
      log.d("stopLoading()")
      dismissProgress()
    }

    override fun onStartLoading(message: Message?) {
      log.d("startLoading()")
      showProgress(null)
    }
  }

  private val vkFastLoginCallback = object : VkFastLoginView.FastLoginViewCallback {

    override fun onAnotherWayToLogin() {
      activity?.run {
        intent?.run {
          // This marker makes VkExternalLoginScreenFragment's back press pop the back stack rather
          // than finish the activity, unless the relogin extra is set.
          putExtra("extra_from_show_external_vk_login", "value_need_show_external_vk_login_from_login")
        }
      }
      messageCallback?.onMessageHandle(
          Message(
              Message.Id.START_LOGIN_SCREEN,
              null,
              EmailServiceResources.MailServiceResources.OTHER
          )
      )
    }

    override fun onContinueWithNoDataClick() = super.onContinueWithNoDataClick()

  }

  fun clearViewCache() = viewCache.clear()

  val viewCache = mutableMapOf<Int, View>()

  companion object {
    private val log = Log.getLog(VkMainLoginScreenFragment::class.java)
  }
}
