/*
 * Immutable data class holding one MiniAppsCatalogUsage value, with generated equality and copy().
 */
package ru.pelraro.miniapp

data class MiniAppsCatalogConfiguration(
    val miniAppsCatalogUsage: MiniAppsCatalogUsage
)
