/*
 * Factory giving a default GroupsService instance.
 */
@file:JvmName("GroupsServiceKt")

package com.vk.superapp.api.generated.groups

/**
 * The anonymous object relies on default method bodies.
 */
public fun GroupsService(): GroupsService = object : GroupsService {}
