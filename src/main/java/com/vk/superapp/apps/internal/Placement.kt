/*
 * Position an item holds in a list: top, middle or bottom.
 */
package com.vk.superapp.apps.internal

internal enum class Placement {
    TOP, MIDDLE, BOTTOM
}
