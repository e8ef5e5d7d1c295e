package com.vk.superapp.api.dto.common

/** One page of a server list: the items received and the server's total count, which may be larger. */
data class VkList<T>(val count: Int, val items: List<T>)
