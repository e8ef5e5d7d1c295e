package com.vk.location.common

/** A handle of a location update subscription, used to remove it. */
interface LocationCallback
