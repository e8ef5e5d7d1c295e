package com.vk.superapp.apps.redesignv2

import androidx.fragment.app.Fragment

/** The base of the catalog's inner screens (the categories and a section's page), which open over the catalog. */
open class BaseCatalogStyledFragment : Fragment()
