/*
 * Defers building the catalog's paged data provider to the presenter; every call delegates to
 * createCatalogDataProvider and returns its result unchanged.
 */
package com.vk.superapp.apps.redesignv2.catalog

import com.vk.lists.PaginationHelper

internal class CreateCatalogDataProviderRef(
    private val presenter: VKAppsCatalogPresenter
) : () -> PaginationHelper.PagedDataProviderWithOffset<VKAppsCatalogPresenter.CatalogResult> {

    override fun invoke(): PaginationHelper.PagedDataProviderWithOffset<VKAppsCatalogPresenter.CatalogResult> {
        return presenter.createCatalogDataProvider()
    }
}
