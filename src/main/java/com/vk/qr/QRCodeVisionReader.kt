/*
 * Decodes barcodes with a Google Mobile Vision BarcodeDetector built once for the formats in the
 * set's mask. One path wraps raw NV21 bytes in a frame with an increasing id, a timestamp and a
 * rotation. The other path feeds a Bitmap and can recycle it afterwards. Both paths reuse one
 * Frame.Builder and one counter, which makes the reader's state shared across calls.
 */
package com.vk.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.util.SparseArray
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import java.nio.ByteBuffer

class QRCodeVisionReader(context: Context, set: QrSet) {

	private val detector: BarcodeDetector
	private val frameBuilder: Frame.Builder = Frame.Builder()
	/**
	 * Incremented by both decode paths; only the byte path uses it as the frame id.
	 */
	private var requestCount = 0

	val isOperational: Boolean
		get() = detector.isOperational

	init {
		detector = BarcodeDetector.Builder(context)
				.setBarcodeFormats(set.mask)
				.build()
	}

	fun decode(data: ByteArray?, imageWidth: Int, imageHeight: Int, rotation: Int): SparseArray<Barcode>? {
		if (data == null) {
			return null
		}
		// Any value other than 90, 180 or 270, such as -90 or 360, falls back to no rotation.
		val frameRotation = when {
			rotation == 90 -> Frame.ROTATION_90
			rotation == 180 -> Frame.ROTATION_180
			rotation == 270 -> Frame.ROTATION_270
			else -> Frame.ROTATION_0
		}

		val id = ++requestCount
		val frame = frameBuilder.setId(id)
				.setTimestampMillis(System.currentTimeMillis())
				.setRotation(frameRotation)
				.setImageData(ByteBuffer.wrap(data, 0, data.size), imageWidth, imageHeight, ImageFormat.NV21)
				.build()

		return detector.detect(frame)
	}

	/**
	 * Lets Java callers omit recycleBitmap, which then defaults to true.
	 */
	@JvmOverloads
	fun decode(bitmap: Bitmap?, recycleBitmap: Boolean = true): QrDecodeVisionResult? {
		requestCount++
		if (bitmap == null) {
			return null
		}
		val frame = frameBuilder.setBitmap(bitmap).build()
		val detected = detector.detect(frame)
		val result = QrDecodeVisionResult(detected, bitmap.width, bitmap.height)
		// Width and height are read before recycling frees the pixels, so callers passing true
		// must not reuse the bitmap.
		if (recycleBitmap) {
			bitmap.recycle()
		}
		return result
	}

}
