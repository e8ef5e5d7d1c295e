/*
 * Factory giving a default ExploreService instance.
 */
@file:JvmName("ExploreServiceKt")

package com.vk.superapp.api.generated.explore

/**
 * No overrides are needed, since every method has a body.
 */
public fun ExploreService(): ExploreService = object : ExploreService {}
