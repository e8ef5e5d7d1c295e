/*
 * Returns an anonymous UsersService object that overrides none of its members.
 */
@file:JvmName("UsersServiceKt")

package com.vk.superapp.api.generated.users

public fun UsersService(): UsersService = object : UsersService {
}
