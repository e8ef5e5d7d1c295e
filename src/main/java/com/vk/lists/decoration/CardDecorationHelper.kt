/*
 * Gives each adapter position a block type code from SimpleCardProvider's item count and from
 * whether that position and the one before it draw a divider.
 */
package com.vk.lists.decoration

import com.vk.lists.BlockTypeProvider

class CardDecorationHelper(val simpleCardProvider: SimpleCardProvider) : BlockTypeProvider {

    interface SimpleCardProvider {
        fun itemCount(): Int
        fun shouldDrawDivider(position: Int): Boolean
    }

    override fun getBlockType(position: Int): Int {
        val itemCount = simpleCardProvider.itemCount()
        // A position outside the list falls back to type 1.
        if (position < 0 || position >= itemCount) {
            return 1
        }

        val cutTop = position > 0 && simpleCardProvider.shouldDrawDivider(position - 1)
        val drawDivider = simpleCardProvider.shouldDrawDivider(position)
        val cutBottom = if (position < itemCount - 1) simpleCardProvider.shouldDrawDivider(position + 1) else false

        return when {
            cutTop && drawDivider -> 6
            cutTop -> 2
            drawDivider -> 4
            else -> 1
        }
    }

}
