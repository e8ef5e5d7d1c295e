/*
 * Lazily builds and caches one standard and one persistence Gson, each on first access.
 */
package com.vk.stat.scheme

import com.google.gson.Gson

object GsonProvider {

    private val gsonLazy: Lazy<Gson> = lazy { GsonCreator.create() }
    private val persistenceGsonLazy: Lazy<Gson> = lazy { GsonCreatorPersistence.create() }

    val gson by gsonLazy

    val persistanceGson by persistenceGsonLazy
}
