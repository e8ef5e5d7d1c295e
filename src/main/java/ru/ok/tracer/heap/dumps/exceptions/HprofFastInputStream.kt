package ru.ok.tracer.heap.dumps.exceptions

import java.io.FilterInputStream
import java.io.InputStream

/**
 * Reads a heap dump for the sample file; the dump is passed on as it is.
 */
class HprofFastInputStream private constructor(input: InputStream) : FilterInputStream(input) {
    companion object {
        @JvmStatic
        fun create(input: InputStream): HprofFastInputStream = HprofFastInputStream(input)
    }
}
