/*
 * Lets banners be added under a numeric key, taken or inspected oldest-first, and removed in bulk
 * by a condition.
 */
package ru.pelraro.ads.model.data

import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd

// Очередь нативных баннеров MyTarget: хранит их в порядке добавления, не более одного на ключ
internal class BannerQueue {
  /**
   * mutableMapOf keeps insertion order, so the first entry is always the oldest banner.
   */
  private val bannersQueue = mutableMapOf<Long, MyTargetNativeAd>()

  fun add(identityKey: Long, banner: MyTargetNativeAd): Boolean {
    // A duplicate key is rejected with false, and the banner already stored stays in place.
    if (bannersQueue.containsKey(identityKey)) return false
    bannersQueue[identityKey] = banner
    return true
  }

  fun poll(): MyTargetNativeAd? {
    if (bannersQueue.isEmpty()) return null
    // Removing through the iterator drops the oldest entry without looking up its key.
    val iterator = bannersQueue.iterator()
    val value = iterator.next().value
    iterator.remove()
    return value
  }

  fun peek(): MyTargetNativeAd? {
    return bannersQueue.entries.firstOrNull()?.value
  }

  fun size(): Int {
    return bannersQueue.size
  }

  fun isEmpty(): Boolean {
    return bannersQueue.isEmpty()
  }

  fun removeMatching(predicate: (MyTargetNativeAd) -> Boolean) {
    // Removes every banner that matches, and the rest keep their order.
    bannersQueue.entries.removeAll { predicate(it.value) }
  }
}
