/*
 * Shared theme name that marks the default theme for holders and managers.
 */
@file:JvmName("ThemeManagerImplKt")

package ru.pelraro.logic.design

internal const val DEFAULT = "default"
