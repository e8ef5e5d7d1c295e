/*
 * Helpers that convert vision-API barcodes into ZXing Result objects, move and scale their corner
 * points, compute the centred crop used for camera frames, and load a downscaled bitmap from a
 * file. The decoder uses the conversion helpers to report vision results in the same form as its
 * own ZXing results. The parse helpers hand a Result to ZXing's ResultParser to get a typed
 * ParsedResult.
 */
package com.vk.qr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.util.SparseArray
import com.google.android.gms.vision.barcode.Barcode
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.google.zxing.client.result.ParsedResult
import com.google.zxing.client.result.ResultParser
import com.vk.superapp.core.utils.WebLogger
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Keeps only the raw text value and the reordered corner points; raw bytes and barcode format are
 * passed as null.
 */
fun convertBarcodeToResult(barcode: Barcode): Result =
    Result(
        barcode.rawValue,
        null,
        getBarcodeCoordinatesRotated(barcode).map { point ->
            ResultPoint(point.x.toFloat(), point.y.toFloat())
        }.toTypedArray(),
        null
    )

/**
 * Returns null, not an empty list, for null or empty input; otherwise the order follows the
 * SparseArray's index order.
 */
fun convertBarcodesToZXingResult(barcodes: SparseArray<Barcode>?): ArrayList<Result>? {
    if (barcodes == null || barcodes.size() == 0) {
        return null
    }

    val list = arrayListOf<Result>()
    barcodes.size().let { size ->
        for (i in 0 until size) {
            list.add(convertBarcodeToResult(barcodes.valueAt(i)))
        }
    }

    return list
}

/**
 * Collects the corner points of every barcode into one flat list, setting each Point's fields to
 * the scaled value by assignment; toInt truncates, so x=7 with scale 0.5 gives 3.
 */
fun getBarcodeCoordinates(
    barcodes: SparseArray<Barcode>,
    xScale: Float = 1f,
    yScale: Float = 1f
): ArrayList<Point> {
    val pointList = arrayListOf<Point>()
    val numberOfCodes = barcodes.size()
    for (i in 0 until numberOfCodes) {
        val barcode = barcodes.valueAt(i)
        for (point in barcode.cornerPoints) {
            point.x = (point.x * xScale).toInt()
            point.y = (point.y * yScale).toInt()
            pointList.add(point)
        }
    }
    return pointList
}

/**
 * Returns four new scaled points starting from corner index 3, then 0, 1 and 2, shifting the order
 * by one place; fewer than four corner points would make the indexing throw.
 */
fun getBarcodeCoordinatesRotated(barcode: Barcode, xScale: Float = 1f, yScale: Float = 1f): ArrayList<Point> {
    val pointList = arrayListOf<Point>()
    val points = barcode.cornerPoints
    pointList.add(Point((points[3].x * xScale).toInt(), (points[3].y * yScale).toInt()))
    pointList.add(Point((points[0].x * xScale).toInt(), (points[0].y * yScale).toInt()))
    pointList.add(Point((points[1].x * xScale).toInt(), (points[1].y * yScale).toInt()))
    pointList.add(Point((points[2].x * xScale).toInt(), (points[2].y * yScale).toInt()))

    return pointList
}

/**
 * Top-left corner of a centered square crop whose side is 70% of the shorter image side.
 */
fun getCroppedSourceTopLeftCorner(width: Int, height: Int): Point {
    // Uses the same rounding as the crop sizes in QrDecoder, so the corner stays consistent with
    // the crop it positions.
    val croppedWidth = (min(width, height) * 0.7f).roundToInt()
    return Point((width - croppedWidth) / 2, (height - croppedWidth) / 2)
}

/**
 * Reads only the image bounds first, then decodes with a sample size that brings the larger side
 * down toward 600 pixels; any exception, including one from a null path, is logged and yields
 * null.
 */
fun readBitmapFromFile(fileName: String?): Bitmap? {
    var readPhotoBitmap: Bitmap? = null
    var fInputStream: FileInputStream? = null
    try {
        val opts = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        fInputStream = FileInputStream(fileName)
        BitmapFactory.decodeStream(fInputStream, null, opts)

        val photoWidth = opts.outWidth
        val photoHeight = opts.outHeight
        val targetImageSize = 600

        // Determine how much to scale down the image
        val scaleFactor = Math.max(photoWidth / targetImageSize, photoHeight / targetImageSize)

        val decodeOpts = BitmapFactory.Options().apply {
            inSampleSize = scaleFactor
        }
        readPhotoBitmap = BitmapFactory.decodeFile(fileName, decodeOpts)
    } catch (e: Exception) {
        WebLogger.e(e)
    } finally {
        try {
            fInputStream?.close()
        } catch (e: IOException) {
            WebLogger.e(e)
        }
    }
    return readPhotoBitmap
}

fun convertBarcodeToParsedResult(barcode: Barcode): ParsedResult? = ResultParser.parseResult(convertBarcodeToResult(barcode))

/**
 * A null result gives null, and so does a result that ResultParser cannot parse.
 */
fun parseXZingResult(result: Result?): ParsedResult? = result?.let {
    ResultParser.parseResult(it)
} ?: run {
    null
}
