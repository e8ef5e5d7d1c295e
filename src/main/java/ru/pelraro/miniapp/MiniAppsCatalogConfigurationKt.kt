/*
 * Mutable top-level catalog configuration, DISABLED by default, reached from Java through
 * MiniAppsCatalogConfigurationKt.
 */
@file:JvmName("MiniAppsCatalogConfigurationKt")

package ru.pelraro.miniapp

var currentConfiguration: MiniAppsCatalogConfiguration = MiniAppsCatalogConfiguration(MiniAppsCatalogUsage.DISABLED)
