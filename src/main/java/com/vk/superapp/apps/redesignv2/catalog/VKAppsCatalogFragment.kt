package com.vk.superapp.apps.redesignv2.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.vk.superapp.apps.redesignv2.VKAppsCatalogFragmentImpl
import com.vk.superapp.apps.redesignv2.categories.VKAppsCatalogCategoriesFragment
import com.vk.superapp.apps.redesignv2.details.VKAppsCatalogSectionDetailsDelegate
import com.vk.superapp.apps.redesignv2.details.VKAppsCatalogSectionDetailsFragment

/**
 * The mini apps catalog: its sections as the SDK's catalog request gives them (run by
 * [VKAppsCatalogDelegate]); a section's or category's page and the list of categories open over it.
 */
class VKAppsCatalogFragment : Fragment(), VKAppsCatalogFragmentImpl {

    private var catalogDelegate: VKAppsCatalogDelegate<VKAppsCatalogFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        catalogDelegate = VKAppsCatalogDelegate(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        catalogDelegate?.onCreateView(requireContext(), container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        catalogDelegate?.onViewCreated(view, requireContext())
    }

    override fun onDestroyView() {
        catalogDelegate?.onDestroyView()
        super.onDestroyView()
    }

    override fun openSection(sectionId: String, title: String?) {
        open(VKAppsCatalogSectionDetailsFragment().apply {
            arguments = Bundle().apply {
                putString(VKAppsCatalogSectionDetailsDelegate.KEY_SECTION_ID, sectionId)
                putString(VKAppsCatalogSectionDetailsDelegate.KEY_TITLE, title)
            }
        })
    }

    override fun openAllCategories() {
        open(VKAppsCatalogCategoriesFragment())
    }

    /** The catalog's search screen is not part of this SDK build: the search action stays without a screen. */
    override fun openSearch() = Unit

    private fun open(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(id, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
