/*
 * Coordinates the VK bind block on a screen. It obtains a VkBindViewModel with itself as the view,
 * asks it at construction whether to show the block, and reacts to its callbacks. A default or
 * personal state callback inflates the matching layout into container and creates the wrapper that
 * drives it. Bind success and bind error both hide the block and show a snackbar. Listening starts
 * when a wrapper calls onBindRequested and stops in onDestroy.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.fly.app.mail.R
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater

class VkBindDelegateImpl(
    private val snackBarUpdater: SnackbarUpdater,
    private val fragment: Fragment,
    private val container: ViewGroup,
    private val viewModelObtainer: ViewModelObtainer
) : VkBindViewModel.View, VkBindDelegate {

    /**
     * Null until a default or personal state callback arrives; until then, success, error and
     * configuration calls reach no wrapper.
     */
    private var viewWrapper: VkBindViewWrapper? = null

    /**
     * Declared before the init block, so it is already set when checkWhetherShowVkBind runs.
     */
    private val viewModel = viewModelObtainer.obtainViewModel(VkBindViewModel::class.java, this)

    init {
        viewModel.checkWhetherShowVkBind()
    }

    private fun showErrorSnackbar(@StringRes textId: Int) {
        snackBarUpdater.showParams(
            SnackbarParams()
                .setDuration(SHORT_SNACKBAR_DURATION)
                .setMessage(fragment.requireContext().getString(textId))
                .setIconResId(R.drawable.ic_error_snackbar)
        )
    }

    private fun showSuccessSnackbar() {
        snackBarUpdater.showParams(
            SnackbarParams()
                .setDuration(SHORT_SNACKBAR_DURATION)
                .setIconResId(R.drawable.ic_success_snackbar)
                .setMessage(
                    fragment.requireContext().getString(R.string.promo_vkid_bind_email_successful)
                )
        )
    }

    override fun onBindSuccess() {
        viewWrapper?.onBindSuccess()
        showSuccessSnackbar()
    }

    override fun onBindError(errorCode: VkBindInteractor.ErrorType) {
        // The bind view is hidden on error as well
        viewWrapper?.onBindSuccess()

        // Each error type maps to its own message; all of them use the error icon and the short
        // duration.
        when (errorCode) {
            VkBindInteractor.ErrorType.FAIL -> {
                showErrorSnackbar(R.string.promo_vkid_bind_email_failed_get_data)
            }

            VkBindInteractor.ErrorType.TOO_LONG_SERVER_RESPONSE -> {
                showErrorSnackbar(R.string.promo_vkid_bind_email_failed_too_long_response)
            }

            VkBindInteractor.ErrorType.TOO_MANY_EMAILS_ON_VKID -> {
                showErrorSnackbar(R.string.promo_vkid_bind_email_failed_too_many_emails_on_vkid)
            }
        }
    }

    override fun onDefaultState() {
        val inflatedView = inflateLayout(R.layout.vk_bind_default)
        viewWrapper = DefaultVkBindViewWrapper(this, fragment, inflatedView)
    }

    override fun onPersonalState(state: VkBindInteractor.State.Personal) {
        val inflatedView = inflateLayout(R.layout.vk_bind_personal)
        viewWrapper = PersonalVkBindViewWrapper(this, fragment, inflatedView, state.avatarUrl)
    }

    private fun inflateLayout(@LayoutRes layoutId: Int): View {
        // Because a root is given, inflate attaches the layout to container and returns container
        // itself, so the wrapper searches and hides the whole container.
        return fragment.requireActivity().layoutInflater.inflate(layoutId, container)
    }

    override fun onBindRequested() {
        // The wrappers call this: the default one on a button click, the personal one at
        // construction.
        viewModel.startListening()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        viewWrapper?.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        viewModel.stopListening()
    }

    companion object {
        private const val SHORT_SNACKBAR_DURATION = 5_000
    }
}
