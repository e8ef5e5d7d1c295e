package com.vk.superapp.apps.redesignv2.adapter.catalog

/** Where an item sits in its catalog block: TOP starts a block that has no header, MIDDLE is any other. */
enum class BlockType {
    TOP,
    MIDDLE
}
