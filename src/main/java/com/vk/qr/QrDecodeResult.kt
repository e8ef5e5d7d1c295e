/*
 * Pairs an optional list of ZXing Result objects with a Google Vision flag.
 */
package com.vk.qr

import com.google.zxing.Result

data class QrDecodeResult(val results: ArrayList<Result>?, val isGoogleVision: Boolean)
