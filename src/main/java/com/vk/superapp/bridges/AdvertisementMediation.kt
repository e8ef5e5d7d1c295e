package com.vk.superapp.bridges

import android.content.Context

/** Third-party ad mediation: loads a bidder token, null when there is none. */
interface AdvertisementMediation {
    var facebookBidderToken: String?

    fun load(context: Context, resultListener: (String?) -> Unit)
}
