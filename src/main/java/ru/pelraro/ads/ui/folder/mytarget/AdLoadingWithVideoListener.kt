/*
 * Listener callbacks that add video completion, pause and play events to ad loading.
 */
package ru.pelraro.ads.ui.folder.mytarget

import ru.pelraro.ads.ui.AdLoadingListener

interface AdLoadingWithVideoListener : AdLoadingListener {

    fun onVideoCompleted()

    fun onVideoPause()

    fun onVideoPlay()
}
