/*
 * Account-drawer promo that builds a plate and reports shows, hides and enable clicks to an
 * activity-scoped KasperskyViewModel. createPlate must run before onShow or onHide can report
 * anything, because it stores the view model they use. isAvailable only allows the two
 * account-drawer promo types.
 */
package ru.pelraro.kaspersky.promo.plate

import androidx.fragment.app.FragmentActivity
import ru.pelraro.kaspersky.KasperskyInteractor
import ru.pelraro.kaspersky.KasperskyViewImpl
import ru.pelraro.kaspersky.KasperskyViewModel
import ru.pelraro.kaspersky.PromoType
import ru.pelraro.march.viewmodel.activityViewModelWithData
import ru.pelraro.ui.plate.Plate
import ru.pelraro.ui.plate.Promo

class KasperskyPromoPlate(
    private val interactor: KasperskyInteractor,
    private val promoType: PromoType
) : Promo() {

    private var viewModel: KasperskyViewModel? = null

    override fun createPlate(activity: FragmentActivity): Plate {
        viewModel = activity.activityViewModelWithData(
            KasperskyViewModel::class.java,
            KasperskyViewImpl(activity),
            promoType.nameLowercase
        )
        // IN_ACCOUNT_DRAWER gets the single-button plate; any other type, including
        // IN_ACCOUNT_DRAWER_WITH_LATER, gets the two-button one. The click lambdas read viewModel
        // when clicked, so they use whatever the last createPlate call stored.
        return if (promoType == PromoType.IN_ACCOUNT_DRAWER) {
            SmallPromoWithEnable(onEnableClickListener = {
                viewModel?.onEnableClicked()
            }).build(activity)
        } else {
            SmallPromoWithEnableAndLater(onEnableClickListener = {
                viewModel?.onEnableClicked()
            }).build(activity)
        }
    }

    /**
     * For example, a BACKDROP promo returns false even when shouldShowPromo() is true.
     */
    override fun isAvailable(): Boolean {
        return interactor.shouldShowPromo() &&
                (promoType == PromoType.IN_ACCOUNT_DRAWER || promoType == PromoType.IN_ACCOUNT_DRAWER_WITH_LATER)
    }

    override fun onShow() {
        viewModel?.onPromoShown()
    }

    override fun onHide() {
        viewModel?.onDismissClicked()
    }
}
