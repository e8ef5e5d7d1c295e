/*
 * Reports browser performance states per app id and flags whether a state came from cache.
 */
package com.vk.superapp.bridges

import com.vk.superapp.core.perf.BrowserPerfState

public interface SuperappBenchmarkBridge {

    public fun trackBrowserPerfState(state: BrowserPerfState, appId: Long, fromCache: Boolean)
}
