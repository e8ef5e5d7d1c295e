package com.vk.superapp.core.image

import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Single

/** Loads a picture by its address as a bitmap. */
interface SuperappBitmapLoader {
    fun loadBitmap(url: String): Single<Bitmap>

    /** The picture scaled to [width] x [height]; 0 keeps the original size. */
    fun loadBitmap(url: String, width: Int, height: Int): Single<Bitmap>
}
