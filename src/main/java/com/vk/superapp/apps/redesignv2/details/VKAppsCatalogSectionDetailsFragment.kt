/*
 * Hosts the section-details screen and forwards its view lifecycle callbacks to a delegate that
 * does the real work. The delegate lives from onCreate to onDestroy, so it survives view
 * recreation. Every call goes through a null-safe access.
 */
package com.vk.superapp.apps.redesignv2.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vk.superapp.apps.redesignv2.BaseCatalogStyledFragment

class VKAppsCatalogSectionDetailsFragment : BaseCatalogStyledFragment() {

    private var delegate: VKAppsCatalogSectionDetailsDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because the delegate reads the fragment's arguments at construction.
        delegate = VKAppsCatalogSectionDetailsDelegate(this)
    }

    override fun onDestroyView() {
        // The presenter is told before super so the view still exists; the delegate is
        // dropped in onDestroy.
        delegate?.onDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        delegate = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegate?.onViewCreated(view, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns a null view if the delegate is absent.
        return delegate?.onCreateView(requireContext(), container)
    }
}
