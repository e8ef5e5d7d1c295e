/*
 * Returns an AccountService object that adds nothing of its own to the interface's default
 * members.
 */
package com.vk.superapp.api.generated.account

public fun AccountService(): AccountService = object : AccountService {
}
