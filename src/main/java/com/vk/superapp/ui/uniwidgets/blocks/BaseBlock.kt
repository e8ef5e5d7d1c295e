package com.vk.superapp.ui.uniwidgets.blocks

import android.os.Parcelable

/** A piece of a universal widget (header, text, image, footer, ...), kept in parcels. */
interface BaseBlock : Parcelable
