package com.vk.lists

/**
 * Tells how the item at a position sits in its card: bit flags, 0 meaning no card (see the
 * card decorations for the flags they read).
 */
interface BlockTypeProvider {
    fun getBlockType(position: Int): Int
}
