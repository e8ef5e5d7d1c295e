/*
 * A fragment that hands view creation and view lifecycle callbacks to a
 * VKAppsCatalogCategoriesDelegate bound to itself. The delegate exists from onCreate until
 * onDestroy. When a section is opened, the fragment swaps itself for a section-details fragment in
 * the activity's fragment manager and passes the section id and title as arguments.
 */
package com.vk.superapp.apps.redesignv2.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vk.superapp.apps.redesignv2.BaseCatalogStyledFragment
import com.vk.superapp.apps.redesignv2.VKAppsCatalogFragmentImpl
import com.vk.superapp.apps.redesignv2.details.VKAppsCatalogSectionDetailsFragment

internal class VKAppsCatalogCategoriesFragment : BaseCatalogStyledFragment(),
    VKAppsCatalogFragmentImpl {

    private var categoriesDelegate: VKAppsCatalogCategoriesDelegate<VKAppsCatalogCategoriesFragment>? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The delegate is created here so that the view callbacks that follow find it set.
        categoriesDelegate = VKAppsCatalogCategoriesDelegate(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = categoriesDelegate?.onCreateView(requireContext(), container)

    override fun onDestroyView() {
        // The delegate releases its view state before the base class tears the view down.
        categoriesDelegate?.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        categoriesDelegate = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categoriesDelegate?.onViewCreated(view, requireContext())
    }

    override fun openAllCategories() {
    }

    override fun openSearch() {
    }

    /**
     * This replaces the container this fragment sits in, identified by its own id, and adds a back
     * stack entry so that back returns here; commitAllowingStateLoss lets the commit run even
     * after state is saved.
     */
    override fun openSection(sectionId: String, title: String?) {
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(id, VKAppsCatalogSectionDetailsFragment().apply {
                arguments = Bundle().apply {
                    putString("section_id", sectionId)
                    putString("title", title)
                }
            })
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }
}
