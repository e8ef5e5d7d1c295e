package ru.pelraro.ui.apps.promo

import ru.pelraro.ui.fragments.adapter.MyTargetSection

interface AllAppsPromoPresenter {

    interface View {
        fun showSections(sections: List<@JvmSuppressWildcards MyTargetSection>)
    }

    fun onCreate()
}
