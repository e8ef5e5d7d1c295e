/*
 * Unit of FontStyle.size: scaled pixels (SP) or raw pixels (PX).
 */
package com.vk.typography

enum class TextSizeUnit {
    SP, PX
}
