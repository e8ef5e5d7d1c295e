package com.vk.toggle.garbage

/** The toggle keys one part of the app asks the server for. */
interface FeatureSet {
    val keys: List<String>

    /** A toggle named by a constant. */
    interface Key {
        val key: String
    }
}
