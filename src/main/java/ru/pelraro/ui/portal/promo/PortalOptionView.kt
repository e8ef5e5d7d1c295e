/*
 * Adds a portal item to an account settings section in a SectionHolder and passes its clicks to a
 * presenter from PresenterFactory. Call attachToSectionHolder before anything else, since it sets
 * the lateinit holder, section and presenter that the other methods use. Its promo sheet is
 * created without an app id.
 */
package ru.pelraro.ui.portal.promo

import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.AccountSettingsSection
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.ui.promosheet.PortalPromoSheet

class PortalOptionView(private val activity: FragmentActivity, private val presenterFactory: PresenterFactory) : PortalOptionPresenter.View {
    private lateinit var presenter : PortalOptionPresenter
    private lateinit var sectionHolder: SectionHolder
    private lateinit var section: OptionSection<OptionsAdapter.OptionItemInfo>

    override fun showPromo() {
        // Pushed onto the back stack, so Back pops the sheet; the container id must be present in
        // the activity's layout.
        activity.supportFragmentManager.beginTransaction().addToBackStack(null)
            .add(R.id.bottom_sheet_container, PortalPromoSheet(), null).commit()
    }

    fun attachToSectionHolder(sectionHolder: SectionHolder) {
        this.sectionHolder = sectionHolder
        val optionItemInfoFactory = OptionItemInfoFactoryCreator.createFactory(activity)
        section = AccountSettingsSection(
            activity,
            listOf(optionItemInfoFactory.createPortalItem { onOptionClicked() })
        )
        sectionHolder.addSection(section)
        // Created after the section is registered, so callbacks fired during the presenter's
        // construction find sectionHolder and section already set.
        presenter = presenterFactory.createPortalOptionPresenter(this)
    }

    private fun onOptionClicked() {
        presenter.onClick()
    }

    override fun showSection() {
        sectionHolder.hideSection(section)
    }

    override fun hideSection() {
        sectionHolder.showSection(section)
    }
}
