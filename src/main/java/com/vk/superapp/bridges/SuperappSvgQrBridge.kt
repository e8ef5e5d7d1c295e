/*
 * Declares services for SVG loading, QR decoding, QR generation and turning an ImageView into a
 * Uri, set up through init with the application context and an exception logger. QR generation
 * goes through the fluent QrBuilder. Its setters return the builder, so calls chain before build
 * emits the bitmap. DummyQrBuilder is a no-op implementation of that builder.
 */
package com.vk.superapp.bridges

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import io.reactivex.rxjava3.core.Observable

public interface SuperappSvgQrBridge {

    /**
     * The defaults give a black QR color on a white background.
     */
    public data class QrColor(
        val qrColor: Int = Color.BLACK,
        val bgColor: Int = Color.WHITE
    )

    public interface QrBuilder {
        public fun setData(data: String): QrBuilder

        public fun setQrSize(qrSize: Int): QrBuilder

        public fun setLogoUrl(logoUrl: String?): QrBuilder

        public fun setLogoRes(logoRes: Int): QrBuilder

        public fun setUseDefaultLogo(useDefaultLogo: Boolean): QrBuilder

        public fun setShouldCache(cache: Boolean): QrBuilder

        public fun setColor(color: QrColor): QrBuilder

        public fun build(): Observable<Bitmap>
    }

    public fun init(appContext: Context, logger: (Exception) -> Unit)

    public fun loadSvg(url: String, width: Int, height: Int): Observable<Drawable>

    /**
     * Emits a list, so one image can yield several decoded strings.
     */
    public fun decodeQr(context: Context, image: Bitmap): Observable<List<String>>

    public fun qrBuilder(context: Context): QrBuilder

    public fun saveQr(imageView: ImageView): Observable<Uri>

    /**
     * Unlike loadSvg, this works synchronously from a source string and may return null.
     */
    public fun createSvgDrawable(source: String, width: Int, height: Int): Drawable?

    public class DummyQrBuilder : QrBuilder {
        // Every setter ignores its argument and returns this same instance, so chained calls still
        // compile and run.
        override fun setData(data: String): QrBuilder = this

        override fun setQrSize(qrSize: Int): QrBuilder = this

        override fun setLogoUrl(logoUrl: String?): QrBuilder = this

        override fun setLogoRes(logoRes: Int): QrBuilder = this

        override fun setUseDefaultLogo(useDefaultLogo: Boolean): QrBuilder = this

        override fun setShouldCache(cache: Boolean): QrBuilder = this

        override fun setColor(color: QrColor): QrBuilder = this

        // Completes at once without emitting a bitmap, so subscribers receive only completion.
        override fun build(): Observable<Bitmap> = Observable.empty()
    }
}
