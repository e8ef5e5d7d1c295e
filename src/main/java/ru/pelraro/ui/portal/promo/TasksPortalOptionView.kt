/*
 * Builds the task center option row inside a section holder and acts as the presenter's view,
 * showing or hiding that row and opening the promo sheet. attachSectionHolder must run before any
 * other member is used, because it sets the section, the holder and the presenter.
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

class TasksPortalOptionView(
    private val activity: FragmentActivity,
    private val presenterFactory: PresenterFactory
) : TasksPortalOptionPresenter.View {
    override fun showPromoSheet() {
        // Adding the transaction to the back stack lets back dismiss the sheet; the sheet gets the
        // same activateAppId that is passed to the presenter.
        activity.supportFragmentManager
            .beginTransaction()
            .addToBackStack(null)
            .add(R.id.bottom_sheet_container, PortalPromoSheet(portalPromoData.activateAppId), null)
            .commit()
    }

    private lateinit var section: OptionSection<OptionsAdapter.OptionItemInfo>
    private lateinit var sectionHolder: SectionHolder
    private lateinit var presenter: TasksPortalOptionPresenter

    private val portalPromoData = DualModeService.TODO.let {
        PortalPromoData(listOf(it), listOf(MailFeature.todo), it.portalServiceId)
    }

    fun attachSectionHolder(sectionHolderArg: SectionHolder) {
        sectionHolder = sectionHolderArg

        val infoFactory = OptionItemInfoFactoryCreator.createFactory(activity)
        section = AccountSettingsSection(
            activity,
            listOf(
                infoFactory.createTaskCenterItem { presenter.onClick() }
            )
        )
        sectionHolder.addSection(section)

        // The presenter is created last, after the section is added, so any show or hide call it
        // triggers while subscribing finds section and sectionHolder already set.
        presenter = presenterFactory.createTasksPortalOptionPresenter(this, portalPromoData)
    }

    override fun showSection() {
        sectionHolder.showSection(section)
    }

    override fun hideSection() {
        sectionHolder.hideSection(section)
    }
}
