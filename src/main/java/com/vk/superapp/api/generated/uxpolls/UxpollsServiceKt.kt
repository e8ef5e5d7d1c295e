/*
 * Creates an UxpollsService as an empty object, since every interface method already has a default
 * body.
 */
@file:JvmName("UxpollsServiceKt")

package com.vk.superapp.api.generated.uxpolls

fun UxpollsService(): UxpollsService = object : UxpollsService { }
