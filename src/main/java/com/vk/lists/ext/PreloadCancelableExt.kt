/*
 * Adapts an RxJava Disposable into a PreloadCancelable whose cancel disposes that subscription.
 */
package com.vk.lists.ext

import com.vk.lists.PreloadCancelable

import io.reactivex.rxjava3.disposables.Disposable

fun Disposable.toPreloadCancelable(): PreloadCancelable {
    return object : PreloadCancelable {
        override fun cancel() = this@toPreloadCancelable.dispose()
    }
}
