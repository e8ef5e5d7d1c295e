/*
 * Puts one promo section into a section holder and mirrors the promo view model's state onto it.
 * attachTo must run first: it creates the section with a StubPromo placeholder and only then gets
 * the view model, passing itself as the view. Show and hide calls made before that do nothing,
 * because the section is still null. All three click listeners end in the same dismissal.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate

import android.os.Handler
import android.os.Looper
import ru.pelraro.ui.utils.OnClickListener
import androidx.fragment.app.FragmentActivity
import ru.pelraro.march.viewmodel.activityViewModel
import ru.pelraro.ui.fragments.mailbox.PromoSection
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.ui.plate.Promo

class PromoSectionView(private val activity: FragmentActivity) : PromoPlateViewModel.View {
    private val handler = Handler(Looper.getMainLooper())
    private var viewModel: PromoPlateViewModel? = null
    private var section: PromoSection? = null
    private var sectionHolder: SectionHolder? = null

    override fun hidePromo() {
        section?.let {
            sectionHolder?.hideSection(it)
            // The section's own hide runs on a later main-thread pass, after the holder has
            // already hidden it; showPromo below uses the same order.
            handler.post {
                it.hidePromo()
            }

        }
    }

    override fun showPromo(promo: Promo) {
        section?.let { section ->
            section.setPromo(promo)
            sectionHolder?.showSection(section)
            handler.post {
                section.showPromo()
            }
        }
    }


    fun attachTo(sectionHolder: SectionHolder) {
        this.sectionHolder = sectionHolder
        PromoSection(
            activity, StubPromo(), OnClickListener { viewModel?.closePromo() }, OnClickListener { viewModel?.hidePromo() }, OnClickListener { viewModel?.dismissPromo() }
        ).also {
            section = it
            it.isSelectable = false
            sectionHolder.addSection(it)
        }
        viewModel = activity.activityViewModel(PromoPlateViewModel::class.java, this)
    }
}
