package com.vk.qr

import com.google.zxing.BarcodeFormat
import java.util.EnumSet

/** The barcode families a decoder can be limited to, grouped as the scanner offers them. */
object DecodeFormatManager {
    @JvmField
    val PRODUCT_FORMATS: Set<BarcodeFormat> = EnumSet.of(
        BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
        BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED
    )

    @JvmField
    val INDUSTRIAL_FORMATS: Set<BarcodeFormat> = EnumSet.of(
        BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR
    )

    @JvmField
    val QR_CODE_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.QR_CODE)

    @JvmField
    val DATA_MATRIX_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.DATA_MATRIX)

    @JvmField
    val AZTEC_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.AZTEC)

    @JvmField
    val PDF417_FORMATS: Set<BarcodeFormat> = EnumSet.of(BarcodeFormat.PDF_417)
}
