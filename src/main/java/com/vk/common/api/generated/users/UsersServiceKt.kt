/*
 * Creates a UsersService as an object with no overridden members.
 */
package com.vk.common.api.generated.users

fun UsersService() = object : UsersService {}
