/*
 * Sealed base for per-mode routing options; AutoOption is one subtype.
 */
package com.vk.superapp.api.dto.geo.common

sealed class CostingOption
