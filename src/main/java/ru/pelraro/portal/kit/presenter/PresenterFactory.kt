/*
 * Creates the three kit presenters; the Activity-bound context, views and nav host are passed per
 * call, the rest come from the factory.
 */
package ru.pelraro.portal.kit.presenter

import android.content.Context
import ru.pelraro.portal.kit.navigation.portal.PortalNavHost

interface PresenterFactory {

    fun createKitActivityPresenter(): KitActivityPresenter

    fun createPortalPresenter(context: Context, view: PortalKitPresenter.View, navHost: PortalNavHost): PortalKitPresenter

    fun createAppsChooserPresenter(view: AppsChooserPresenter.View): AppsChooserPresenter

}
