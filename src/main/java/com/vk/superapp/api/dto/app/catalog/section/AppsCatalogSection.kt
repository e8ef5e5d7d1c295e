package com.vk.superapp.api.dto.app.catalog.section

import android.os.Parcelable

/** One section of the mini apps catalog as the server sends it; each kind of section is a subclass. */
abstract class AppsCatalogSection : Parcelable
