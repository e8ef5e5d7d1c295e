package com.vk.qr

/**
 * The mask is passed to QRCodeVisionReader to pick the formats it detects.
 */
sealed class QrSet {
    // Bit mask of barcode formats to detect
    abstract val mask: Int

    object Web : QrSet() {
        /**
         * 8191 sets the low thirteen bits.
         */
        override val mask: Int = 8191
    }

    object App : QrSet() {
        override val mask: Int
            get() = Web.mask
    }
}
