/*
 * Shows a login screen with a horizontally scrolling strip of mail-service logos above the login
 * field. onCreateView builds on the parent's view, binds the icon, back button and container,
 * fills the strip from LogoDataProvider and starts it near the middle of its position range.
 * Tapping a logo arrives through onServiceClick, which scrolls to it, logs the choice and rewrites
 * the domain part of the typed login. Toolbar and hardware back presses share onToolbarBack, which
 * either closes the activity or pops the back stack, depending on intent extras.
 */
package ru.pelraro.ui.auth.universal

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.fly.app.mail.R
import kotlin.properties.Delegates
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.uikit.drawable.BackgroundTheme
import ru.pelraro.util.resolveThemeColor
import ru.pelraro.utils.KeyboardVisibilityHelper

class VkExternalLoginScreenFragment : UniversalLoginScreenFragment(), LogoClickListener {
  private var iconView: ImageView? = null
  private var backButton: ImageView? = null
  private var logoRecyclerView: RecyclerView? = null
  private var containerView: FrameLayout? = null

  /**
   * Assigned in setupLogoRecycler, and scrollToCenter reads its items, so it must be set before
   * that call.
   */
  private lateinit var dataProvider: LogoDataProvider

  val viewCache = mutableMapOf<Int, View>()

  /**
   * Delegates.notNull means reading it before onCreateView assigns it throws
   * IllegalStateException.
   */
  private var offset by Delegates.notNull<Int>()

  /**
   * Built on first access with whatever backButton and iconView hold at that moment, and later
   * reassignment of those fields is not seen by it.
   */
  private val keyboardListener by lazy {
    LogoAlphaKeyboardListener(backButton, iconView)
  }

  private fun setupLogoRecycler(root: View) {
    logoRecyclerView = root.findViewById(R.id.logo_recycleview)

    logoRecyclerView?. run {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    dataProvider = LogoDataProvider(requireContext())
    val adapter = HorizontalLogoAdapter(dataProvider, this, requireContext())

    logoRecyclerView?.adapter = adapter
    logoRecyclerView?.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

    scrollToCenter()
  }

  // Replaces the domain part of the typed login with the chosen service
  private fun applyEmailService(service: String, theme: BackgroundTheme) {
    var login = loginInput.text.toString()
    val atIndex = login.indexOf('@')
    // Everything from the first '@' to the end is dropped, then the service string is appended as
    // is; for example, "user@old" becomes "user" plus the service, and the cursor lands at 4, just
    // before the appended part.
    if (atIndex != -1) {
      login = login.replaceRange(atIndex..login.length - 1, "")
    }
    val cursorPosition = login.length
    loginInput.setText(login + service)
    loginInput.setSelection(cursorPosition)
    com.vk.core.util.KeyboardUtils.showKeyboard(loginInput)
  }

  // Starts near the middle of the adapter's position range
  private fun scrollToCenter() {
    // Rounds Int.MAX_VALUE / 2 down to a multiple of the item count: with 5 items, 1073741823 % 5
    // = 3 gives 1073741820, and position 1073741819 is scrolled to. An empty item list makes the %
    // throw ArithmeticException.
    val startPosition = (Int.MAX_VALUE / 2) - (Int.MAX_VALUE / 2) % dataProvider.items.size
    logoRecyclerView?.scrollToPosition(startPosition - 1)
  }

  override fun onServiceClick(position: Int, service: String, theme: BackgroundTheme) {
    logoRecyclerView?.smoothScrollToPosition(position)

    MailAppDependencies.analytics(context).logoListClick(service)
    applyEmailService(service, theme)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = super.onCreateView(inflater, container, savedInstanceState)!!

    iconView = root.findViewById(com.vk.qr.R.id.icon)
    backButton = root.findViewById(R.id.back_button)
    containerView = root.findViewById(com.vk.qr.R.id.container)


    offset = requireContext().resources.getDimensionPixelSize(
      R.dimen.leeloo_logo_login_recycleview_offset
    )

    setupLogoRecycler(root)

    backButton?.run {
      imageTintList = ColorStateList.valueOf(root.context.resolveThemeColor(R.attr.vkuiColorIconPrimaryActive))
    }
    backButton?.setOnClickListener {
      onToolbarBack()
    }

    return root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Runs after super so the parent has finished its own setup before bottom_container is hidden.
    view.findViewById<View>(R.id.bottom_container).visibility = View.GONE
  }

  override fun onToolbarBack(): Boolean {
    val activity = activity
    val fragmentManager = activity?.supportFragmentManager
    val intent = activity?.intent?.extras
    // Finishing is chosen when the screen was opened with the "_from_add" marker or for an
    // external relogin; the "_from_login" value set by VkMainLoginScreenFragment does not match,
    // so that path pops the back stack instead.
    val restartFlow = (intent?.getString("extra_from_show_external_vk_login", "")
                           == "value_need_show_external_vk_login_from_add")
        || (intent?.getBoolean("extra_external_relogin") ?: false)

    // For a relogin the presenter is told before the activity finishes.
    if (intent?.getBoolean("extra_external_relogin") == true) {
      presenter.onToolbarBackPressed()
    }

    if (restartFlow) {
      activity?.finish()
    } else if (fragmentManager != null) {
      BaseToolbarActivity.hideKeyboard(activity)
      fragmentManager.popBackStack()
    }
    // Always reports the press as consumed, even when there is neither an activity nor a fragment
    // manager.
    return true
  }

  private fun clearViews() {
    viewCache.clear()
  }

  override fun onHardwareBack() = onToolbarBack()

  override fun onDestroyView() {
    super.onDestroyView()
    clearViews()
  }

  private fun getKeyboardVisibilityListener(): KeyboardVisibilityHelper.KeyboardVisibilityListener {
    return keyboardListener
  }
}
