/*
 * Declares a contract for fetching animation bytes by URL and turning them into views that play a
 * set number of times or endlessly. ViewParams carries the URL and scale type into both view
 * builders.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.view.View
import android.widget.ImageView
import io.reactivex.rxjava3.core.Observable

public interface SuperappLottieBridge {

    /**
     * The scale type defaults to FIT_CENTER when only a URL is given.
     */
    public data class ViewParams(
        val url: String,
        val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    )

    public fun loadViewByUrl(url: String): Observable<ByteArray>

    public fun generateAnimatedView(context: Context, viewParams: ViewParams): Observable<AnimatedView>

    /**
     * Returns the view directly instead of through an Observable. The result is nullable, and a
     * separate failure callback is passed in.
     */
    public fun generateViewByUrl(
        context: Context,
        viewParams: ViewParams,
        failureListener: () -> Unit
    ): AnimatedView?

    public interface AnimatedView {
        public fun getView(): View
        public fun playAnimation(repeatCount: Int)
        public fun playAnimationInfinitely()
    }
}
