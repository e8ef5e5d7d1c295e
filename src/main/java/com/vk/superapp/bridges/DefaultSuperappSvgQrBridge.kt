package com.vk.superapp.bridges

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import io.reactivex.rxjava3.core.Observable

/** Without an SVG/QR library: nothing is drawn or decoded, QR codes are not built. */
class DefaultSuperappSvgQrBridge : SuperappSvgQrBridge {
    override fun init(appContext: Context, logger: (Exception) -> Unit) = Unit

    override fun loadSvg(url: String, width: Int, height: Int): Observable<Drawable> =
        Observable.error(UnsupportedOperationException("SVG is not supported"))

    override fun decodeQr(context: Context, image: Bitmap): Observable<List<String>> = Observable.just(emptyList())

    override fun qrBuilder(context: Context): SuperappSvgQrBridge.QrBuilder = SuperappSvgQrBridge.DummyQrBuilder()

    override fun saveQr(imageView: ImageView): Observable<Uri> =
        Observable.error(UnsupportedOperationException("QR is not supported"))

    override fun createSvgDrawable(source: String, width: Int, height: Int): Drawable? = null
}
