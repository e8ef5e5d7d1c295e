package ru.pelraro.utils

import java.io.InputStream

/**
 * Reads [source] and replaces every occurrence of [pattern] with [replacement].
 */
class ReplacingInputStream(
    private var source: InputStream,
    private var pattern: ByteArray,
    private var replacement: ByteArray
) : InputStream() {

    private var patternIndex = 0
    private var replacementIndex = 0
    private var replaying = false
    private var pendingByte = 0
    private var matchCount = 0

    override fun read(): Int {
        // A partial match failed: give back the bytes matched so far, then the byte that broke the match
        if (replaying) {
            // Replays the matched prefix from the pattern itself, reusing replacementIndex as the
            // cursor.
            if (replacementIndex < patternIndex) return pattern[replacementIndex++].toInt() and 0xFF
            replacementIndex = 0; patternIndex = 0; replaying = false
            if (pendingByte == (pattern[0].toInt() and 0xFF)) { patternIndex = 1; return read() }
            return pendingByte
        }

        // Whole pattern matched: emit the replacement one byte per call before reading more input.
        if (patternIndex == pattern.size && replacementIndex != replacement.size) {
            return replacement[replacementIndex++].toInt() and 0xFF
        }
        if (patternIndex == pattern.size) {
            replacementIndex = 0; patternIndex = 0
            matchCount++
        }
        // End of stream (-1) never equals a masked pattern byte, so it flows out like any
        // mismatch.
        val b = source.read()
        when {
            // Bytes are masked to 0..255 so negative signed bytes compare equal to read() results.
            b == (pattern[patternIndex].toInt() and 0xFF) -> patternIndex++
            patternIndex <= 0 -> return b
            else -> { pendingByte = b; replaying = true }
        }
        // Recurses once per consumed pattern byte, so deep partial matches grow the stack.
        return read()
    }

    override fun close() {
        source.close()
    }
}
