/*
 * Mutable top-level miniapp config that starts with every flag false, reached from Java through
 * MiniappConfigurationKt.
 */
@file:JvmName("MiniappConfigurationKt")

package ru.pelraro.miniapp

var currentConfig: MiniappConfig = MiniappConfig(
    isEnabled = false,
    isAuthUsed = false,
    appUrl = "",
    isUrlDirect = false
)
