/*
 * Bit flags for setFont; DO_NOT_CHANGE_SIZE keeps the target's current text size.
 */
package com.vk.typography

enum class TextFlag(val flag: Int){
    DO_NOT_CHANGE_SIZE(1 shl 1)
}
