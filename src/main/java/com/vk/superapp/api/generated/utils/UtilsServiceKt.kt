/*
 * Creates a UtilsService as an empty object, since every interface method already has a default
 * body.
 */
@file:JvmName("UtilsServiceKt")

package com.vk.superapp.api.generated.utils

fun UtilsService(): UtilsService = object : UtilsService { }
