package com.vk.superapp.js.bridge

/**
 * Shared parts of bridge events, named by the platforms they apply to. The events in this tree
 * read no fields of them; they only carry them through.
 */
@Suppress("unused")
interface Objects {

    /** Part of an event that every platform sends. */
    class PlatformsAll

    /** Part of an event that only the Android app sends. */
    class PlatformsMobileAndroidOnly
}
