/*
 * Adds a calendar item to an account settings section in a SectionHolder and forwards its clicks
 * to a presenter from PresenterFactory. Call attachToSectionHolder first: it sets the lateinit
 * holder, section and presenter that the other methods read. The promo data ties the option to
 * DualModeService.CALENDAR and the calendar mail feature.
 */
package ru.pelraro.ui.portal.promo

import androidx.fragment.app.FragmentActivity
import com.fly.app.mail.R
import ru.pelraro.logic.content.MailFeature
import ru.pelraro.logic.portal.DualModeService
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.AccountSettingsSection
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.ui.promosheet.PortalPromoSheet

class CalendarPortalOptionView(private val activity: FragmentActivity, private val presenterFactory: PresenterFactory) : CalendarPortalOptionPresenter.View {
    private lateinit var presenter : CalendarPortalOptionPresenter
    private lateinit var sectionHolder: SectionHolder
    private lateinit var section: OptionSection<OptionsAdapter.OptionItemInfo>
    /**
     * Built once per view. The presenter receives this whole object, while the promo sheet
     * receives only activateAppId, taken from the service's portalServiceId.
     */
    private val portalPromoData = DualModeService.CALENDAR.let {
        PortalPromoData(listOf(it), listOf(MailFeature.calendar), it.portalServiceId)
    }

    override fun showPromo() {
        // Added to the back stack, so Back removes the sheet; R.id.bottom_sheet_container must
        // exist in the activity's layout.
        activity.supportFragmentManager.beginTransaction().addToBackStack(null)
            .add(R.id.bottom_sheet_container, PortalPromoSheet(portalPromoData.activateAppId), null).commit()
    }

    fun attachToSectionHolder(sectionHolder: SectionHolder) {
        this.sectionHolder = sectionHolder
        section = AccountSettingsSection(activity, listOf(OptionItemInfoFactoryCreator.createFactory(activity).createCalendarItem { onOptionClicked() }))
        sectionHolder.addSection(section)
        // Created last, after sectionHolder and section are set, so any callbacks the presenter
        // fires while it is built find them initialized.
        presenter = presenterFactory.createCalendarPortalOptionPresenter(this, portalPromoData)
    }

    private fun onOptionClicked() {
        presenter.onClick()
    }

    override fun showSection() {
        sectionHolder.showSection(section)
    }

    override fun hideSection() {
        sectionHolder.hideSection(section)
    }
}
