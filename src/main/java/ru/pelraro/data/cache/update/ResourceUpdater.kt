package ru.pelraro.data.cache.update

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

class ResourceUpdater<T>(vararg strategy: ResourcesUpdateStrategy<T>) {

    private val strategies = setOf<ResourcesUpdateStrategy<T>>(*strategy)
    private val elementsByStrategy: MutableMap<ResourcesUpdateStrategy<T>, MutableSet<T>> = ConcurrentHashMap()

    // Builds the URIs of all pending elements and drains them.
    fun collectUris(profile: String): Collection<Uri> {
        return mutableSetOf<Uri>().apply {
            with(elementsByStrategy.iterator()) {
                while (hasNext()) {
                    next().let {
                        val strategy = it.key
                        it.value.forEach { thread ->
                            strategy.buildUri(thread, profile)?.let(this@apply::add)
                        }
                    }
                    // Removing each entry after reading it means the next call starts empty, so
                    // every URI is returned only once.
                    remove()
                }
            }
        }
    }

    fun addElement(singleElement: T) {
        strategies.forEach {
            if (it.matches(singleElement)) {
                // An element may be queued under several strategies; the check then put is not
                // atomic, so concurrent calls can lose elements.
                elementsByStrategy[it]?.add(singleElement) ?: elementsByStrategy.put(it, mutableSetOf(singleElement))
            }
        }
    }
}
