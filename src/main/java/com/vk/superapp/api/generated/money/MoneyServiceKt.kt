/*
 * Factory returning an anonymous MoneyService that relies on the default method bodies.
 */
package com.vk.superapp.api.generated.money

public fun MoneyService(): MoneyService = object : MoneyService {}
