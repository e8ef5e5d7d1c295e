// Iterates over the Unicode code points of the text, joining surrogate pairs into one code point.
fun codePointsApi21(text: CharSequence): Iterable<Int> = object : Iterable<Int> {
    override fun iterator(): Iterator<Int> {
        return object : Iterator<Int> {
                override fun hasNext(): Boolean = index < text.length
                override fun next(): Int {
                    val length = text.length
                    val codePoint: Int
                    if (index >= length)
                        throw NoSuchElementException()

                    val singleChar = text[index++]
                    // A high surrogate is joined only when a low surrogate follows inside the
                    // text, so a lone or final surrogate comes back as its own char code.
                    codePoint = if (
                        Character.isHighSurrogate(singleChar)
                        && index < length
                        && Character.isLowSurrogate(text[index])
                    )
                        Character.toCodePoint(singleChar, text[index++])
                    else
                        singleChar.code
                    return codePoint
                }
            /**
             * Position in text shared by hasNext and next; each next call advances it by one char,
             * or by two for a surrogate pair.
             */
            private var index = 0
        }
    }
}
