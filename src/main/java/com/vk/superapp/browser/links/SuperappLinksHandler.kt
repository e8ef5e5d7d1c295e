/*
 * Contract for opening a URL; it returns whether the URL was handled and adds its async work to
 * the given disposables.
 */
package com.vk.superapp.browser.links

import android.content.Context
import io.reactivex.rxjava3.disposables.CompositeDisposable

interface SuperappLinksHandler {
    fun handleLink(context: Context, url: String, disposables: CompositeDisposable): Boolean
}
