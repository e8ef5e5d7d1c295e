/*
 * Creates a GroupsService that uses only the interface's default methods.
 */
package com.vk.common.api.generated.groups

fun GroupsService() = object : GroupsService {}
