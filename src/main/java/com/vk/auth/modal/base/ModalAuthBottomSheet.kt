/*
 * Base bottom sheet for confirming a modal sign-in: onCreateDialog inflates the layout, finds its
 * views and sets up the terms text and the scope list, then builds the subclass's presenter and
 * passes it the subclass's init data. The presenter reports back through renderState, closeModal,
 * onLocationClick and onServiceDataClick. The Loading state shows a progress wheel and locks the
 * listed scopes. The Normal state fills in the button text, phone and avatar, then hands the auth
 * domain to the subclass. A screen-proceed event is tracked when the fragment attaches, before the
 * dialog exists.
 */
package com.vk.auth.modal.base

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.common.R
import com.vk.auth.internal.AuthLibBridge
import com.vk.auth.terms.TermsControllerNew
import com.vk.auth.terms.TermsPresenter
import com.vk.auth.ui.VkAuthToolbar
import com.vk.auth.ui.consent.VkConsentScreenBottomSheetFragment
import com.vk.auth.utils.VkConnectToolbarUtils
import com.vk.auth.utils.VkPhoneFormatUtils
import com.vk.core.extensions.resolveColor
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setTextOrHide
import com.vk.core.extensions.setVisible
import com.vk.core.ui.bottomsheet.ModalBottomSheet
import com.vk.core.ui.image.VKImageController
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.registration.funnels.RegistrationFunnelHost
import com.vk.registration.funnels.RegistrationFunnelsTracker
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.bridges.superappImage
import com.vk.superapp.bridges.superappLinksBridge

/**
 * Subclasses supply the title, init data, presenter and attention-view rendering. createPresenter
 * returns P, but the field keeps it only as the wildcard presenter type.
 */
abstract class ModalAuthBottomSheet<P : ModalAuthContract.Presenter<*>> : ModalBottomSheet(), ModalAuthContract.View, RegistrationFunnelHost {

    protected lateinit var attentionView: ConstraintLayout
    protected lateinit var attentionViewText: TextView
    private lateinit var avatarController: VKImageController<out View>
    private lateinit var toolbar: VkAuthToolbar
    private lateinit var btnTitle: TextView
    private lateinit var btnSubtitle: TextView
    private lateinit var avatarView: VKPlaceholderView
    private lateinit var legalNotes: TextView
    private lateinit var termsMore: LinearLayout
    private lateinit var presenter: ModalAuthContract.Presenter<*>
    private lateinit var button: ConstraintLayout
    private lateinit var scopesAdapter: InfoScopeAdapter
    private lateinit var scopesList: RecyclerView
    private lateinit var progressWheel: ProgressWheel
    /**
     * Assigned in onCreateDialog and reused for each avatar load in the Normal state.
     */
    private lateinit var endIconImageParams: VKImageController.ImageParams

    @StringRes
    abstract fun titleRes(): Int
    /**
     * Read once in onCreateDialog to seed the presenter, and again on every onServiceDataClick to
     * get the consent screen info.
     */
    abstract fun getInitData(): ModalAuthInfo
    abstract fun createPresenter(context: Context, view: ModalAuthContract.View): P
    abstract fun showAttentionView(domain: String?)

    /**
     * Passes null as the previous screen and getEventScreen() as the current one. onAttach calls
     * this before super.onAttach.
     */
    protected open fun trackScreenStart() {
        RegistrationFunnelsTracker.onScreenProceed(null, getEventScreen())
    }

    override fun onAttach(context: Context) {
        trackScreenStart()
        super.onAttach(context)
    }

    override fun getTheme(): Int {
        return R.style.VkIdBModalBottomSheetTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The ContextThemeWrapper applies the sheet theme, so attributes such as vk_image_border
        // resolve against VkIdBModalBottomSheetTheme.
        val view = LayoutInflater.from(ContextThemeWrapper(requireContext(), theme))
            .inflate(R.layout.vk_fragment_qr_auth, null, false)

        // The custom view is set before super.onCreateDialog builds the dialog at the end of this
        // method.
        setCustomView(view, true)

        val color = view.context.resolveColor(R.attr.vk_image_border)

        // With radius 0.5f the avatar is drawn with the themed border colour, and a loading
        // indicator shows while it loads.
        endIconImageParams = VKImageController.ImageParams(
            radius = 0.5f,
            borderColor = color,
            showLoading = true
        )
        avatarController = superappImage.factory.create(view.context)
        toolbar = view.findViewById(R.id.toolbar)
        btnTitle = view.findViewById(R.id.qr_login_btn_first_line)
        btnSubtitle = view.findViewById(R.id.qr_login_btn_second_line)
        val title: TextView = view.findViewById(R.id.title)
        title.text = getString(titleRes())

        attentionView = view.findViewById(R.id.modal_auth_attention_view)
        attentionViewText = view.findViewById(R.id.vk_modal_auth_text)

        avatarView = view.findViewById(R.id.qr_btn_end_icon)
        legalNotes = view.findViewById(R.id.vk_terms)
        termsMore = view.findViewById(R.id.vk_terms_more)
        button = view.findViewById(R.id.qr_login_btn_content)
        progressWheel = view.findViewById(R.id.qr_btn_progress_wheel)

        // The extra terms row is hidden, and the legal notes text is filled by TermsControllerNew
        // using termPresenter and the subhead colour.
        termsMore.setGone()
        TermsControllerNew(
            termPresenter,
            legalNotes,
            getString(R.string.vk_auth_account_continue),
            false,
            requireContext().resolveColor(R.attr.vk_text_subhead)
        ).updateText(getString(R.string.vk_auth_account_continue))

        toolbar.setPicture(VkConnectToolbarUtils.getToolbarPicture(requireContext()))

        scopesList = view.findViewById(R.id.consent_items)
        scopesAdapter = InfoScopeAdapter()
        scopesList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        scopesList.adapter = scopesAdapter
        scopesList.visibility = View.VISIBLE

        // renderState reads the lateinit views and the adapter, so they must all be assigned
        // before the presenter exists and receives init data.
        presenter = createPresenter(requireContext(), this)
        presenter.initData(getInitData())

        // A tap anywhere on the button content is passed to presenter.onAllowAuth.
        button.setOnClickListener { presenter.onAllowAuth() }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed after the fragment's own onDestroy has run.
        presenter.onDestroy()
    }

    /**
     * Terms handler given to TermsControllerNew. The confirmation flag starts as true and is only
     * stored and returned. Link clicks parse the terms or privacy URL from signUpModel and open it
     * through the links bridge.
     */
    var termPresenter: TermsPresenter = object : TermsPresenter {


        private var termsConfirmed: Boolean = true

        override fun onTermsLinkClick() {
            superappLinksBridge.openUri(requireContext(), Uri.parse(AuthLibBridge.signUpModel.getTermsLink()))
        }

        override fun setTermsAreConfirmed(confirmed: Boolean) {
            this.termsConfirmed = confirmed
        }

        override fun getTermsAreConfirmed(): Boolean {
            return this.termsConfirmed
        }

        override fun onPrivacyLinkCLick() {
            superappLinksBridge.openUri(requireContext(), Uri.parse(AuthLibBridge.signUpModel.getPrivacyLink()))
        }
    }

    override fun onLocationClick(ipAddress: String, locationName: String, mapUrl: String, authId: String, appId: String) {
        // The map sheet is told to register only when the current event screen is
        // QR_CODE_ASK_CONFIRM.
        val needRegister = getEventScreen() == SchemeStatSak.EventScreen.QR_CODE_ASK_CONFIRM
        ModalMapBottomSheet.getInstance(ipAddress, locationName, mapUrl, needRegister, authId, appId)
            .show(requireActivity().supportFragmentManager, "qr_map_bottom_sheet")
    }

    override fun onServiceDataClick() {
        val initData = getInitData()
        // error() throws IllegalStateException when the init data has no scope screen info, so
        // this click requires the subclass to provide it.
        val consentScreenInfo = initData.scopeScreenInfo ?: error("Modal Auth: ConsentScreenInfo must not be null")
        VkConsentScreenBottomSheetFragment.newInstance(consentScreenInfo, initData.userAvatar)
            .show(requireActivity().supportFragmentManager, "consentFragment")
    }

    override fun renderState(state: ModalAuthContract.State) {
        when (state) {
            is ModalAuthContract.State.Loading -> {
                // The wheel takes the avatar's place. setInvisible keeps the avatar's layout
                // space, so the button does not change size.
                progressWheel.setVisible()
                avatarController.view.setInvisible()
                scopesAdapter.lockUiForCurrentScopes()
            }
            is ModalAuthContract.State.Normal -> {
                scopesAdapter.updateScopes(state.infoScopeList)
                // A null or empty userName gives the plain continue string, and any other value is
                // passed as the format argument of the continue-as string.
                btnTitle.text = if (state.userName.isNullOrEmpty()) {
                    getString(R.string.vk_auth_account_continue)
                } else {
                    getString(R.string.vk_auth_account_continue_as, state.userName)
                }
                // Asterisks in the phone are replaced before it is shown; setTextOrHide decides
                // whether the subtitle is shown.
                btnSubtitle.setTextOrHide(VkPhoneFormatUtils.replacePhoneAsterisks(state.userPhone))
                avatarController.load(state.userAvatar, endIconImageParams)
                progressWheel.setInvisible()
                // The placeholder view is replaced by the controller's image view, which is then
                // made visible.
                avatarView.replaceWith(avatarController.view)
                avatarController.view.setVisible()

                // authDomain may be null, and the subclass decides how the attention view reflects
                // it.
                showAttentionView(state.authDomain)
            }
        }
    }

    override fun closeModal() {
        // Closes through ModalBottomSheet.hide.
        this.hide()
    }

    companion object {
        /**
         * Tag string for this sheet in fragment transactions.
         */
        const val MODAL_AUTH_FRAGMENT_TAG = "modal_auth_fragment_tag"
    }

}
