/*
 * Bundles the detected Vision barcodes with the source image's width and height.
 */
package com.vk.qr

import android.util.SparseArray
import com.google.android.gms.vision.barcode.Barcode

data class QrDecodeVisionResult(val barcodes: SparseArray<Barcode>, val imageWidth: Int, val imageHeight: Int)
