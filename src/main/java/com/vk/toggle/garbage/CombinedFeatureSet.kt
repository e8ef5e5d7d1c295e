package com.vk.toggle.garbage

/** The keys of several sets, each once. */
class CombinedFeatureSet(vararg sets: FeatureSet) : FeatureSet {
    private val sets = sets.toList()

    override val keys: List<String>
        get() = sets.flatMap { it.keys }.distinct()
}
