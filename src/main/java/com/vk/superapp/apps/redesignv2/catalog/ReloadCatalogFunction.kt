/*
 * Function object that asks the presenter to reload the catalog.
 */
package com.vk.superapp.apps.redesignv2.catalog

internal class ReloadCatalogFunction(
    private val presenter: VKAppsCatalogPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.reloadCatalog()
    }
}
