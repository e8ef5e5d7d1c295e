/*
 * Factory giving a default FriendsService instance.
 */
@file:JvmName("FriendsServiceKt")

package com.vk.superapp.api.generated.friends

/**
 * The anonymous object relies entirely on default method bodies.
 */
public fun FriendsService(): FriendsService = object : FriendsService {}
