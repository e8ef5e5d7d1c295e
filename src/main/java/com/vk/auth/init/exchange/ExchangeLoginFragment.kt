/*
 * Shows the exchange-login screen, where a saved account is picked from the profile carousel and
 * used to continue, or the user switches account, registers or edits the list. onViewCreated wires
 * each button to a presenter call. A settings mode puts the carousel into its configuring state
 * and swaps the visible button group for a done button. The continue button's caption follows the
 * selected user, and its text at view creation is handed to the terms controller that fills the
 * legal notes view.
 */
package com.vk.auth.init.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.vk.auth.common.R
import com.vk.auth.init.carousel.BaseProfileCarouselFragment
import com.vk.auth.terms.TermsControllerNew
import com.vk.core.extensions.setGone
import com.vk.core.extensions.setInvisible
import com.vk.core.extensions.setOnClickListenerWithLock
import com.vk.core.extensions.setVisible
import com.vk.stat.sak.scheme.SchemeStatSak
import com.vk.superapp.api.dto.auth.UserItem

internal open class ExchangeLoginFragment : BaseProfileCarouselFragment<ExchangeLoginPresenter>(), ExchangeLoginView {

    override val eventScreen: SchemeStatSak.EventScreen
        get() = SchemeStatSak.EventScreen.START_PROCEED_AS

    private lateinit var useAnotherAccountButton: View
    /**
     * Nullable and used only through safe calls, so a layout without a register view still works.
     */
    private var registerButton: View? = null
    private lateinit var settingsButton: View
    private lateinit var settingsDoneButton: View
    private lateinit var disabledSettingsButtons: Group
    private lateinit var legalNotesView: TextView

    private lateinit var termsController: TermsControllerNew

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vk_auth_exchange_login_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        useAnotherAccountButton = view.findViewById(R.id.use_another_account)
        useAnotherAccountButton.setOnClickListenerWithLock {
            presenter.onUseAnotherAccountCLick()
        }

        registerButton = view.findViewById(R.id.register)
        registerButton?.setOnClickListenerWithLock {
            presenter.onSignUpClick()
        }

        settingsButton = view.findViewById(R.id.settings)
        settingsButton.setOnClickListener(this::handleSettingsOpenClick)

        settingsDoneButton = view.findViewById(R.id.settings_done)
        settingsDoneButton.setOnClickListener(this::handleSettingsDoneClick)

        disabledSettingsButtons = view.findViewById(R.id.disabled_settings_buttons)

        legalNotesView = view.findViewById(R.id.exchange_login_legal_notes)
        // The caption is read once, here, as a String, so later changes made by
        // updateContinueButton do not reach the terms controller. A missing button or text gives
        // an empty string.
        termsController = TermsControllerNew(presenter, legalNotesView, continueButton?.text?.toString().orEmpty())

        // The logo lookup is nullable too, so a layout without a logo simply gets no listener.
        view.findViewById<View?>(R.id.logo)?.setOnClickListenerWithLock {
            presenter.onLogoClick()
        }
    }

    override fun attachView() {
        presenter.attachView(this)
    }

    override fun createPresenter(savedInstanceState: Bundle?): ExchangeLoginPresenter = ExchangeLoginPresenter(savedInstanceState)

    /**
     * The settings done button is not disabled here, so settings mode can still be left while the
     * UI is locked.
     */
    override fun setUiLocked(lock: Boolean) {
        super.setUiLocked(lock)
        useAnotherAccountButton.isEnabled = !lock
        registerButton?.isEnabled = !lock
        settingsButton.isEnabled = !lock
    }

    /**
     * The terms controller is released before the base class tears down the view.
     */
    override fun onDestroyView() {
        termsController.onDestroyView()
        super.onDestroyView()
    }

    protected open fun onUserSelected(users: List<UserItem>, index: Int) {
        updateContinueButton(users, index)
    }

    /**
     * With two or more users, the caption names the user at index. For example, index 1 of three
     * users shows the second user's name. A single user gets the generic caption, so index is only
     * read when size exceeds one.
     */
    override fun updateContinueButton(users: List<UserItem>, index: Int) {
        continueButton?.text = if (users.size > 1) {
            getString(R.string.vk_auth_account_continue_as, users[index].name)
        } else {
            getString(R.string.vk_auth_account_continue)
        }
    }

    /**
     * Enters configuring mode. The fade covers the button group and the done button but excludes
     * the carousel and its children, so the carousel itself is not faded.
     */
    protected open fun onSettingsOpen() {
        val transitionSet: Transition = TransitionSet()
                .addTransition(Fade())
                .excludeTarget(userCarousel, true)
                .excludeChildren(userCarousel, true)
        TransitionManager.beginDelayedTransition(view as ViewGroup, transitionSet)
        userCarousel.setConfiguring(true)
        disabledSettingsButtons.setInvisible()
        settingsDoneButton.setVisible()
    }

    /**
     * Reverses onSettingsOpen with the same transition: the carousel leaves configuring mode, the
     * button group returns and the done button is hidden.
     */
    protected open fun onSettingsDone() {
        val transitionSet: Transition = TransitionSet()
                .addTransition(Fade())
                .excludeTarget(userCarousel, true)
                .excludeChildren(userCarousel, true)
        TransitionManager.beginDelayedTransition(view as ViewGroup, transitionSet)
        userCarousel.setConfiguring(false)
        disabledSettingsButtons.setVisible()
        settingsDoneButton.setGone()
    }

    /**
     * These adapters take the View parameter that click listeners require and forward to the
     * overridable open and done hooks.
     */
    private fun handleSettingsOpenClick(view: View) {
        onSettingsOpen()
    }

    private fun handleSettingsDoneClick(view: View) {
        onSettingsDone()
    }
}
