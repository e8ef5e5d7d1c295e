package com.vk.superapp.bridges.dto

/** Who the ads are for: the signed-in user's id, sex and age. */
data class AdUserData(val userId: String, val isFemale: Boolean, val age: Int)
