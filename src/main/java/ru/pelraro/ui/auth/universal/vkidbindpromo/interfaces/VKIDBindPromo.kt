/*
 * Shows a bottom-sheet promo for binding email to VK ID and reports the result. A subclass fills
 * the four containers in bindViews. After that, onViewCreated wires the close button, subscribes
 * to the view model's promo states and locks portrait. A bind runs under a progress dialog, and
 * each emitted state closes that dialog and any sign-in sheet. It then shows a success or error
 * snackbar, or reopens VK sign-in when the session has expired. Hiding the sheet restores
 * orientation, clears the snackbar and dismisses the promo.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fly.app.mail.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.VKIDPromoProgressDialogDelegate
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.BindEmailErrorType
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor.PromoState
import ru.pelraro.ui.bottomsheet.BottomDrawerFragment
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl

/**
 * Subclasses implement bindViews to fill the containers, which are assigned only in onViewCreated
 * and must not be read before it.
 */
@AndroidEntryPoint
abstract class VKIDBindPromo : Hilt_VKIDBindPromo(), PromoSheet {
    private val viewModel: VKIDBindEmailPromoViewModel by viewModels()

    private val progressDialogDelegate = VKIDPromoProgressDialogDelegate()

    /**
     * Last snackbar shown, kept so that hiding or popping the sheet can dismiss it; it stays null
     * until a bind outcome arrives.
     */
    private var snackbarParams: SnackbarParams? = null

    abstract fun bindViews()

    override fun getLayoutResId(): Int = R.layout.vkid_bind_promo_layout

    protected lateinit var closeButton: ImageView

    protected lateinit var logoContainer: FrameLayout

    protected lateinit var descriptionContainer: FrameLayout

    protected lateinit var buttonContainer: FrameLayout

    override fun getPeekHeightPercent(): Int = 100

    /**
     * Built on first use from the root view, so it is valid only once the view exists; NONE adds
     * no locking, so it must be used from one thread.
     */
    private val snackbarUpdater: SnackbarUpdater by lazy(LazyThreadSafetyMode.NONE) {
        MailSnackbarUpdaterImpl(view as ViewGroup, layoutInflater, requireContext(), true)
    }

    private fun setObservers() {
        viewModel.promoStates.onEach {
            // Any emission first closes the sign-in sheet and the progress dialog; only error and
            // success states go on to show a snackbar.
            dismissSignInSheet()
            progressDialogDelegate.dismiss()
            if (it is PromoState.ErrorBindState) {
                showError(it.errorType, it.isPersonalized)
            } else if (it is PromoState.SuccessBindState) {
                showSuccess(it.isPersonalized)
            }
        }.launchIn(lifecycleScope)
        // On STATE_HIDDEN the callback undoes the portrait lock, drops the snackbar, dismisses the
        // promo and unregisters itself, so it runs once.
        addBottomSheetCallback {
            onStateChanged { _, newState ->
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    snackbarParams?.let {
                        snackbarUpdater.dismiss(it)
                    }
                    dismissPromoDialog()
                    removeSheetCallback(this)
                }
            }
        }
    }

    private fun showError(errorType: BindEmailErrorType, isPersonalized: Boolean) {
        progressDialogDelegate.dismiss()
        // An expired session reopens sign-in instead of showing a snackbar and logs no error
        // analytics.
        if (errorType == BindEmailErrorType.VK_SESSION_EXPIRED) {
            showSignInSheet()
        } else {
            val errorMessageRes = when(errorType) {
                BindEmailErrorType.FAIL -> R.string.promo_vkid_bind_email_failed
                BindEmailErrorType.FAIL_GET_DATA -> R.string.promo_vkid_bind_email_failed_get_data
                BindEmailErrorType.TOO_LONG_SERVER_RESPONSE -> R.string.promo_vkid_bind_email_failed_too_long_response
                BindEmailErrorType.TOO_MANY_EMAILS_ON_VKID -> R.string.promo_vkid_bind_email_failed_too_many_emails_on_vkid
                // Handled above by showing the sign-in sheet
                BindEmailErrorType.VK_SESSION_EXPIRED -> 0
            }
            // Personalization is logged as "yes" or "no", the same mapping that showSuccess uses.
            MailAppDependencies.analytics(requireActivity()).onVKIDBindPromoErrorBind(if (isPersonalized) "yes" else "no")
            showErrorSnackbar(errorMessageRes)
        }
    }

    private fun showSuccess(isPersonalized: Boolean) {
        MailAppDependencies.analytics(requireActivity()).onVKIDBindPromoSuccessBind(if (isPersonalized) "yes" else "no")
        showSuccessSnackbar()
    }

    private fun showErrorSnackbar(@StringRes errorMessage: Int) {
        SnackbarParams()
            .setIconResId(R.drawable.ic_error_snackbar)
            .setMessage(getString(errorMessage))
            .setDuration(5000)
            // The updater reads this value as the message's line limit.
            .setMessageResId(6)
            .setAction(getString(R.string.ok)) { dismissPromoDialog() }
            .also {
                // Stored before showing so that a later hide or pop dismisses this snackbar; each
                // new snackbar replaces the reference.
                snackbarParams = it
                snackbarUpdater.showParams(it)
            }
    }

    private fun showSuccessSnackbar() {
        SnackbarParams()
            .setIconResId(R.drawable.ic_success_snackbar)
            .setMessage(getString(R.string.promo_vkid_bind_email_successful))
            .setDuration(5000)
            .setAction(getString(R.string.ok)) { dismissPromoDialog() }
            .also {
                snackbarParams = it
                snackbarUpdater.showParams(it)
            }
    }

    /**
     * Found by the "VKIDBindPromo" tag, so nothing happens if the promo was added under another
     * tag; allowing state loss lets it run from snackbar actions after state is saved.
     */
    private fun dismissPromoDialog() {
        (parentFragmentManager.findFragmentByTag("VKIDBindPromo") as? VKIDBindPromo)?.dismissAllowingStateLoss()
    }

    /**
     * The tag must match the one that showSignInSheet uses, or the sheet is never found.
     */
    private fun dismissSignInSheet() {
        val tag = "VKIDSignInTag"
        (parentFragmentManager.findFragmentByTag(tag) as? VkFastLoginBottomSheetFragment)?.dismissAllowingStateLoss()
    }

    /**
     * The progress dialog opens before the bind starts and closes when the view model next emits a
     * state.
     */
    fun onDeclineClicked() {
        progressDialogDelegate.show(requireActivity())
        viewModel.bindEmailToVKID()
        MailAppDependencies.analytics(requireActivity()).onVKIDBindPromoButtonClick("no")
    }

    /**
     * Fast login does not close itself on completion; dismissSignInSheet closes it on the next
     * promo state.
     */
    fun showSignInSheet() {
        VkFastLoginBottomSheetFragment.Builder()
            .setDismissOnComplete(false)
            .show(parentFragmentManager, "VKIDSignInTag")
        MailAppDependencies.analytics(requireActivity()).onVKIDBindPromoButtonClick("yes")
    }


    /**
     * Runs as the sheet is popped: clears any open snackbar, then marks the promo closed in the
     * view model.
     */
    override fun onBeforePop() {
        super.onBeforePop()
        snackbarParams?.let {
            snackbarUpdater.dismiss(it)
        }
        viewModel.markClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton = view.findViewById(R.id.button_close_promo)
        logoContainer = view.findViewById(R.id.logo_view_promo)
        descriptionContainer = view.findViewById(R.id.description_view_promo)
        buttonContainer = view.findViewById(R.id.button_view_promo)
        // Containers are assigned first so that bindViews can fill them.
        bindViews()
        setupCloseButton()
        setObservers()
        // Portrait stays locked until the sheet reaches STATE_HIDDEN, where orientation is reset
        // to unspecified.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun setupCloseButton() {
        closeButton.setOnClickListener {
            hide()
        }
    }

    companion object {

    }
}
