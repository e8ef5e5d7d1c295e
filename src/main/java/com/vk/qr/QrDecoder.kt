/*
 * Decodes barcodes from an image file path, a Bitmap or a raw camera frame, trying the Play
 * services vision reader first when it is operational and otherwise falling back to ZXing. The
 * constructor creates the vision reader only when a context is given and Play services reports
 * success, and it installs a broad format list as hints on the shared multi-format reader. ZXing
 * decoding in every entry point runs through decodeWithBinarizers, an ordered cascade of
 * binarizers and readers that stops at the first hit. The reader instances are fields reused by
 * every call. Results are wrapped in QrDecodeResult, flagged true when they came from the vision
 * reader and false when they came from ZXing.
 */
package com.vk.qr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.datamatrix.DataMatrixReader
import com.google.zxing.qrcode.QRCodeReader
import com.vk.superapp.core.utils.WebLogger
import java.util.EnumMap
import java.util.EnumSet
import kotlin.experimental.inv
import kotlin.math.roundToInt

class QrDecoder(context: Context?, set: QrSet = QrSet.App) {
    private val multiFormatReader = MultiFormatReader()
    private val qrCodeReader = QRCodeReader()
    private val dataMatrixReader = DataMatrixReader()
    /**
     * Filled once in init and also passed to qrCodeReader.decode, so the QR reader sees the same
     * POSSIBLE_FORMATS hint as the multi-format reader.
     */
    private val decodeHints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
    /**
     * Stays null unless Play services was available at construction; isGoogleVisionAvailable also
     * requires the reader to report itself operational.
     */
    private var visionReader: QRCodeVisionReader? = null

    init {
        if (context != null) {
            val api = GoogleApiAvailability.getInstance()
            val service = api.isGooglePlayServicesAvailable(context)
            // Any status other than SUCCESS, such as an update being required, leaves the vision
            // path off for this instance's lifetime.
            if (service == ConnectionResult.SUCCESS) {
                visionReader = QRCodeVisionReader(context, set)
            }
        }

        // Product, industrial, QR, Aztec, Data Matrix and PDF417 formats are combined, so the
        // multi-format stages can return any of these, not only QR codes.
        val formats =
            EnumSet.noneOf(BarcodeFormat::class.java)
        formats.addAll(DecodeFormatManager.PRODUCT_FORMATS)
        formats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS)
        formats.addAll(DecodeFormatManager.QR_CODE_FORMATS)
        formats.addAll(DecodeFormatManager.AZTEC_FORMATS)
        formats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS)
        formats.addAll(DecodeFormatManager.PDF417_FORMATS)
        decodeHints[DecodeHintType.POSSIBLE_FORMATS] = formats
        multiFormatReader.setHints(decodeHints)
    }

    /**
     * Tries up to eight decodes in a fixed order and returns the first success, or null:
     * HybridBinarizer with the QR reader, then Data Matrix, then the multi-format reader, then the
     * same three readers with GlobalHistogramBinarizer. ZXing reports "not found" by throwing, so
     * each failure is logged and the next stage runs.
     */
    private fun decodeWithBinarizers(source: LuminanceSource): Result? {
        var result: Result? = null
        // HybridBinarizer thresholds locally per block; the GlobalHistogramBinarizer stages below
        // use one threshold for the whole image and serve as the fallback.
        var bitmap = BinaryBitmap(HybridBinarizer(source))
        try {
            result = qrCodeReader.decode(bitmap, decodeHints)
        } catch (e: Throwable) {
            WebLogger.e(e)
            try {
                // The Data Matrix reader is reached only when the QR reader throws, and it is
                // called without the format hints.
                result = dataMatrixReader.decode(bitmap)
            } catch (e: Throwable) {
                WebLogger.e(e)
            }
        }

        if (result == null) {
            bitmap = BinaryBitmap(HybridBinarizer(source))
            try {
                result = multiFormatReader.decodeWithState(bitmap)
                // reset is reached only when decodeWithState returns without throwing.
                multiFormatReader.reset()
            } catch (e: Throwable) {
                WebLogger.e(e)
                result = null
            }
        }

        if (result == null) {
            bitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
            try {
                result = qrCodeReader.decode(bitmap, decodeHints)
            } catch (e: Throwable) {
                WebLogger.e(e)
                try {
                    result = dataMatrixReader.decode(bitmap)
                } catch (e: Throwable) {
                    WebLogger.e(e)
                }
            }

            if (result == null) {
                bitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
                try {
                    result = multiFormatReader.decodeWithState(bitmap)
                } catch (e: Throwable) {
                    WebLogger.e(e)
                }
            }
        }
        return result
    }

    fun decodeQR(fileName: String?): QrDecodeResult? {
        var decodeResult: QrDecodeResult? = null

        readBitmapFromFile(fileName)?.let { bitmap ->
            if (isGoogleVisionAvailable()) {
                val googleDecodeResult = visionReader?.decode(bitmap)

                if (googleDecodeResult != null) {
                    val zxingResultList = convertBarcodesToZXingResult(googleDecodeResult.barcodes)
                    decodeResult = QrDecodeResult(zxingResultList, true)
                }
            }

            if (decodeResult == null) {
                decodeResult = decodeQRXZing(bitmap)
            }
        }

        return decodeResult
    }

    @JvmOverloads
    fun decodeQRXZing(bitmap: Bitmap?, recycleBitmap: Boolean = true): QrDecodeResult? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }

        var decodeResult: QrDecodeResult? = null
        var zxingResult: Result? = null
        var dirtyBitmap: Bitmap? = null

        val angles = listOf(0, 90, 180, 270)
        loop@ for (angle in angles) {
            // At 180 and 270 degrees the rotated copy from the previous pass is released before
            // the next is made; at 90 degrees the previous one is the caller's bitmap, so nothing
            // is recycled.
            if (angle > 90) {
                dirtyBitmap?.recycle()
            }

            dirtyBitmap = if (angle == 0) {
                bitmap
            } else {
                val matrix = Matrix()
                matrix.postRotate(angle.toFloat())
                // A 90 or 270 degree rotation swaps the dimensions, so the sizes below are read
                // from the rotated copy, not from the input.
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            // getPixels fills one ARGB int per pixel in row-major order, the layout
            // RGBLuminanceSource expects for converting to grey values.
            val intArray = IntArray(dirtyBitmap.width * dirtyBitmap.height)
            dirtyBitmap.getPixels(
                intArray,
                0,
                dirtyBitmap.width,
                0,
                0,
                dirtyBitmap.width,
                dirtyBitmap.height
            )

            val source = RGBLuminanceSource(dirtyBitmap.width, dirtyBitmap.height, intArray)
            zxingResult = decodeWithBinarizers(source)
            if (zxingResult != null) {
                break@loop
            }
        }

        if (recycleBitmap) {
            bitmap.recycle()
        }
        // The caller's bitmap is recycled only on request
        if (dirtyBitmap !== bitmap) {
            dirtyBitmap?.recycle()
        }

        if (zxingResult != null) {
            // The ZXing path yields at most one result, so this list always holds exactly one
            // entry.
            val resultList = arrayListOf(zxingResult)
            decodeResult = QrDecodeResult(resultList, false)
        }

        return decodeResult
    }

    /**
     * Decodes a camera frame whose leading width*height bytes are luminance; rotation 90, 180 or
     * 270 turns the data first, while any other value leaves it as delivered.
     */
    fun decodeQR(
        data: ByteArray?,
        width: Int,
        height: Int,
        rotation: Int
    ): QrDecodeResult? {
        if (data == null) {
            return null
        }

        var decodeResult: QrDecodeResult? = null

        if (isGoogleVisionAvailable()) {
            val decodeVisionResult = visionReader?.decode(data, width, height, rotation)
            val zxingResultList = convertBarcodesToZXingResult(decodeVisionResult)
            decodeResult = QrDecodeResult(zxingResultList, true)
        }

        if (decodeResult == null) {
            var luminanceData: LuminanceData? = LuminanceData(data, width, height)

            when (rotation) {
                90 -> luminanceData = luminanceData?.rotate90()
                180 -> luminanceData = luminanceData?.rotate180()
                270 -> luminanceData = luminanceData?.rotate270()
            }

            luminanceData ?: return null

            var zxingResult: Result? = null

            val arr = luminanceData.data
            val dataWidth = luminanceData.imageWidth
            val dataHeight = luminanceData.imageHeight

            // A centred square of 70% of the shorter side is decoded; for a 640x480 frame the side
            // is round(480*0.7)=336 and the corner is ((640-336)/2, (480-336)/2) = (152, 72).
            val croppedWidth = (Math.min(dataWidth, dataHeight) * 0.7f).roundToInt()
            val croppedHeight = (Math.min(dataWidth, dataHeight) * 0.7f).roundToInt()
            val topLeft = getCroppedSourceTopLeftCorner(dataWidth, dataHeight)

            // The final false leaves the crop unmirrored.
            val planarYUVLuminanceSource = PlanarYUVLuminanceSource(
                arr, // byte[] yuvData
                dataWidth, // int dataWidth
                dataHeight, // int dataHeight
                topLeft.x, // int left
                topLeft.y, // int top
                croppedWidth, // int width
                croppedHeight, // int height
                false
            )
            zxingResult = decodeWithBinarizers(planarYUVLuminanceSource)

            if (zxingResult != null) {
                decodeResult = QrDecodeResult(arrayListOf(zxingResult), false)
            }

            if (decodeResult == null) {
                // Retry with inverted luminance
                val inverseArr = luminanceData.data
                for (i in inverseArr.indices) {
                    // inv flips every bit, so an unsigned luminance v becomes 255 - v; for example
                    // 16 becomes 239.
                    inverseArr[i] = inverseArr[i].inv()
                }

                val croppedWidthInverse = (Math.min(dataWidth, dataHeight) * 0.7f).roundToInt()
                val croppedHeightInverse = (Math.min(dataWidth, dataHeight) * 0.7f).roundToInt()
                val topLeftInverse = getCroppedSourceTopLeftCorner(dataWidth, dataHeight)
                val inverseSource = PlanarYUVLuminanceSource(
                    inverseArr, // byte[] yuvData
                    dataWidth, // int dataWidth
                    dataHeight, // int dataHeight
                    topLeftInverse.x, // int left
                    topLeftInverse.y, // int top
                    croppedWidthInverse, // int width
                    croppedHeightInverse, // int height
                    false
                )
                val source = inverseSource

                var bitmap = BinaryBitmap(HybridBinarizer(source))
                try {
                    zxingResult = multiFormatReader.decodeWithState(bitmap)
                    multiFormatReader.reset()
                } catch (e: Throwable) {
                    WebLogger.e(e)
                    zxingResult = null
                }

                if (zxingResult == null) {
                    bitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
                    try {
                        zxingResult = multiFormatReader.decodeWithState(bitmap)
                    } catch (e: Throwable) {
                        WebLogger.e(e)
                    }
                }

                if (zxingResult != null) {
                    decodeResult = QrDecodeResult(arrayListOf(zxingResult), false)
                }
            }
        }

        return decodeResult
    }

    @JvmOverloads
    fun decodeQR(bitmap: Bitmap?, recycleBitmap: Boolean = true): QrDecodeResult? {
        if (bitmap == null) {
            return null
        }

        var decodeResult: QrDecodeResult? = null

        if (isGoogleVisionAvailable()) {
            // Both inner calls pass false for recycling so the bitmap is still valid for the ZXing
            // fallback; the single recycle below is governed by this method's own flag.
            val googleDecodeResult = decodeQRVision(bitmap, false)
            val barcodes = googleDecodeResult?.barcodes

            if (barcodes != null) {
                val resultList = convertBarcodesToZXingResult(barcodes)
                decodeResult = QrDecodeResult(resultList, true)
            }
        }

        if (decodeResult == null) {
            decodeResult = decodeQRXZing(bitmap, false)
        }

        if (recycleBitmap) {
            bitmap.recycle()
        }

        return decodeResult
    }

    @JvmOverloads
    fun decodeQRVision(bitmap: Bitmap?, recycleBitmap: Boolean = true): QrDecodeVisionResult? {
        if (bitmap != null && !bitmap.isRecycled) {
            return visionReader?.decode(bitmap, recycleBitmap)
        }
        return null
    }

    fun isGoogleVisionAvailable(): Boolean =
        visionReader != null && visionReader?.isOperational ?: false
}
