/*
 * Android-side View for the payments section. It builds the option section, adds it to a
 * SectionHolder, shows or hides it there on presenter calls, and opens URLs through the located
 * Navigator. The presenter is created during construction with this object, but the section exists
 * only after attachSection.
 */
package ru.pelraro.ui.paymentsection

import android.app.Activity
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.OptionItemInfoFactoryCreator
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker

internal class PaymentsSectionView(
    private val activity: Activity,
    presenterFactory: PresenterFactory
) : PaymentsSectionPresenter.View {
    private var optionSection: PaymentsOptionSection? = null
    private var sectionHolder: SectionHolder? = null
    private val presenter = presenterFactory.createPaymentsSectionPresenter(this)

    /**
     * Until attachSection has run, optionSection is null and the update is dropped. Otherwise the
     * new content is stored and the section is shown again, which redraws its description.
     */
    override fun updateDescription(descriptionContent: PaymentsSectionPresenter.DescriptionContent) {
        optionSection?.let { section ->
            section.descriptionContent = descriptionContent
            sectionHolder?.showSection(section)
        }
    }

    /**
     * Wires the click callback to onOptionClicked. It must run before presenter updates can affect
     * anything on screen.
     */
    fun attachSection(
        sectionHolder: SectionHolder
    ) {
        this.sectionHolder = sectionHolder
        val optionItemInfo = OptionItemInfoFactoryCreator
            .createFactory(activity)
            .createPaymentsItem(::onOptionClicked)
        val optionSection = PaymentsOptionSection(activity, optionItemInfo)
        this.optionSection = optionSection
        sectionHolder.addSection(optionSection)
    }

    override fun openUrl(url: String) {
        // The navigation result is observed on the main thread and executed against this activity.
        Locator.from(activity)
            .locate(Navigator::class.java)
            .navigate(url)
            .observe(Schedulers.mainThread(), PendingActionObserver(ActivityContextExecutor(activity)))
    }

    /**
     * A click asks for the payment center URL through the presenter, then records the section
     * opening for the session.
     */
    private fun onOptionClicked() {
        presenter.openPaymentCenter()
        SessionTracker.getInstance(activity.applicationContext).onSectionOpened("Payments")
    }

    /**
     * Does nothing if the section was never attached.
     */
    override fun hideSection() {
        optionSection?.let { optionSection ->
            sectionHolder?.hideSection(optionSection)
        }
    }

    fun refresh() {
        presenter.refresh()
    }
}
