/*
 * Converts memory amounts between units by integer division with 1024-based factors. BYTES
 * implements conversion to KB, MB and GB for Long values, and KB implements conversion to MB for
 * Int values. Any other pairing of unit and overload falls through to a base method that throws
 * UnsupportedOperationException.
 */
package ru.pelraro.appmetricstracker.internal.sender.bucketizers

/**
 * Enum для работы со значение обьема памяти
 */
enum class MemoryUnit {
    BYTES {
        override fun toKB(value: Long): Long {
            return value / BytesInKilobyte
        }
        override fun toMB(value: Long): Long {
            // Division truncates, so 1,500,000 bytes yields 1.
            return value / BytesInMegabyte
        }
        override fun toGB(value: Long): Long {
            return value / BytesInGigabyte
        }
    },

    KB {
        override fun toMB(value: Int): Int {
            return value / KilobytesInMegabyte
        }
    };
    /**
     * These are the base implementations, so a constant must override the exact overload it is
     * called with.
     */
    open fun toMB(value: Long): Long {
        throw UnsupportedOperationException("Override me first")
    }
    open fun toMB(value: Int): Int {
        throw UnsupportedOperationException("Override me first")
    }
    open fun toGB(value: Long): Long {
        throw UnsupportedOperationException("Override me first")
    }
    open fun toKB(value: Long): Long {
        throw UnsupportedOperationException("Override me first")
    }
}

private const val BytesInKilobyte = 1024L
private const val BytesInMegabyte = 1024L * 1024L
private const val BytesInGigabyte = 1024L * 1024L * 1024L

private const val KilobytesInMegabyte = 1024
