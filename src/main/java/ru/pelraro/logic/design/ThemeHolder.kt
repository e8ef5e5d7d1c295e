/*
 * Sealed base for per-account theme results, each keeping its theme name.
 */
package ru.pelraro.logic.design

sealed class ThemeHolder(val theme: String)
