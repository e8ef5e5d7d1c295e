/*
 * Hands out both Gson instances, each built once, lazily and thread-safely, on first access.
 */
package com.vk.stat.sak.scheme

import com.google.gson.Gson

object GsonProvider {
    private val gsonLazy = lazy { GsonCreator.create() }
    private val persistenceGsonLazy = lazy { GsonCreatorPersistence.create() }

    val gson: Gson by gsonLazy

    // Gson without the FilteredString serializer
    val persistanceGson: Gson by persistenceGsonLazy
}
