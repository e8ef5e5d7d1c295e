/*
 * Builds log-text filters that mask sensitive parts of a string, by default with "***", and hands
 * them out as FilteringStrategy.Constraint through the factory functions. Regex and literal
 * filters replace every match, format filters keep a parameter's prefix and suffix and mask only
 * the value between them, and the violation filter masks a value except where it sits inside an
 * allowed format. Tag and class-name filters run a nested list of constraints only when their
 * marker is present. The regex-based filters each keep one Matcher and reset it on every apply
 * call.
 */
package ru.pelraro.util.log

import android.net.Uri
import java.util.regex.Matcher
import java.util.regex.Pattern

object Constraints {
    const val DEFAULT_REPLACEMENT = "***"

    @JvmStatic
    fun newRegexpConstraint(regexp: String, replacement: String): FilteringStrategy.Constraint {
        return RegexpConstraint(regexp, replacement)
    }

    @JvmStatic
    fun newTextConstraint(pattern: String): FilteringStrategy.Constraint {
        return Constraints.TextConstraint(pattern)
    }

    @JvmStatic
    fun newParamNamedConstraint(format: Formats.ParamFormat): FilteringStrategy.Constraint {
        return Constraints.FormatConstraint(format, false)
    }

    @JvmStatic
    fun newConfigurableParamNamedConstraint(format: Formats.ParamFormat, showFirstChar: Boolean = false): FilteringStrategy.Constraint {
        return Constraints.FormatConstraint(format, showFirstChar)
    }

    @JvmStatic
    fun newFormatViolationConstraint(value: Any, vararg format: Formats.ParamFormat): FilteringStrategy.Constraint {
        return FormatViolationConstraint(value.toString(), *format)
    }

    @JvmStatic
    fun newLogBuilderObjectFieldsConstraint(className: String, fields: List<FilteringStrategy.Constraint>): FilteringStrategy.Constraint {
        return LogBuilderObjectFieldsConstraint(className, fields)
    }

    @JvmStatic
    fun newTaggedFieldsConstraint(tag: String, fields: List<FilteringStrategy.Constraint>): FilteringStrategy.Constraint {
        return TaggedFieldConstraint(tag, fields)
    }

    /**
     * Supplies the replacement text to subclasses, defaulting to DEFAULT_REPLACEMENT.
     */
    abstract class BaseConstraint @JvmOverloads constructor(val replacement: String = DEFAULT_REPLACEMENT) : FilteringStrategy.Constraint

    /**
     * The nested constraints run in list order, each on the previous one's output, and only if
     * "/name:" occurs somewhere in the string; for example, tag "user" needs "/user:". Null input
     * gives an empty string. Equality and hash use only the marker pattern, not the nested list.
     */
    private open class TaggedFieldConstraint(name: String, private val fieldsForConstraints: List<FilteringStrategy.Constraint>, protected open val matcher: Matcher = Pattern.compile("(/" + name + ":)").matcher("")) : FilteringStrategy.Constraint {
        override fun apply(src: String?): String {
            var replacement = src
            if (replacement == null) {
                return ""
            }
            // The matcher is kept between calls and still points at the previous input, so it is
            // reset first.
            matcher.reset(replacement)
            if (matcher.find()) {
                for (fieldForConstraint: FilteringStrategy.Constraint in fieldsForConstraints) {
                    replacement = fieldForConstraint.apply(replacement)
                }
            }
            return replacement
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }

            val that = other as TaggedFieldConstraint?
            return matcher.pattern().pattern() == that!!.matcher.pattern().pattern()
        }

        override fun hashCode(): Int {
            return matcher.pattern().pattern()!!.hashCode()
        }
    }

    /**
     * Same gating as the tagged constraint, but the marker is the class name wrapped in double
     * quotes rather than "/name:".
     */
    private class LogBuilderObjectFieldsConstraint(className: String, filterRules: List<FilteringStrategy.Constraint>) : TaggedFieldConstraint(className, filterRules, Pattern.compile("(\"" + className + "\")").matcher("")) {
    }

    private open class RegexpConstraint(regexp: String, replacement: String) : BaseConstraint(replacement) {

        private val matcher: Matcher = Pattern.compile(regexp).matcher("")

        /**
         * Returns src itself when nothing matches; otherwise every match is replaced, and the
         * replacement may refer to groups such as $1.
         */
        override fun apply(src: String): String {
            matcher.reset(src)
            return if (matcher.find()) {
                matcher.replaceAll(replacement)
            } else src
        }


        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || javaClass != other.javaClass) {
                return false
            }

            val that = other as RegexpConstraint?
            return matcher.pattern().pattern() == that!!.matcher.pattern().pattern()
        }

        override fun hashCode(): Int {
            return matcher.pattern().pattern()!!.hashCode()
        }

        override fun toString(): String {
            return matcher.pattern().pattern()
        }
    }

    /**
     * Replaces each exact, case-sensitive occurrence of the literal text with "***"; regex
     * characters in it have no special meaning.
     */
    private class TextConstraint(private val pattern: String) : BaseConstraint() {

        override fun apply(src: String): String {
            return src.replace(pattern, replacement, false)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other == null || TextConstraint::class.java != other.javaClass) {
                return false
            }

            val that = other as TextConstraint?
            return pattern == that!!.pattern
        }

        override fun hashCode(): Int {
            return pattern.hashCode()
        }

        override fun toString(): String {
            return "Restricted value: {$pattern}"
        }
    }

    /**
     * The groups of getPattern are 1 prefix, 2 the whole value, 3 its first character, 4 the rest
     * and 5 suffix, so the replacement keeps prefix and suffix and masks the value. For prefix
     * "id=", symbols "[0-9]" and suffix "&", "id=12345&" becomes "id=***&", or "id=1***&" when the
     * first character is kept. A value needs at least one character to match.
     */
    private class FormatConstraint(paramFormat: Formats.ParamFormat, shouldLeaveFirstChar: Boolean = false) : Constraints.RegexpConstraint(getPattern(paramFormat), if (shouldLeaveFirstChar) "\$1\$3" + DEFAULT_REPLACEMENT + "\$5" else "\$1" + DEFAULT_REPLACEMENT + "\$5") {

        companion object {


            /**
             * FormatViolationConstraint reads this group to compare each found value with the one
             * it protects.
             */
            fun getValueGroupNum(): Int {
                return 2
            }

            fun getPattern(paramFormat: Formats.ParamFormat): String {
                // The rest of the value is matched lazily ("*?"), so it stops at the first suffix
                // that follows.
                // Without a suffix a lazy match would stop after one character, so it is greedy.
                val rest = if (paramFormat.suffix.isEmpty()) "*" else "*?"
                // Prefix, symbols and suffix go into the regex as they are, without quoting.
                return "(" + paramFormat.prefix + ")" + "((" + paramFormat.supportedSymbols + ")(" + paramFormat.supportedSymbols + rest + "))" + "(" + paramFormat.suffix + ")"
            }
        }
    }

    /**
     * Masks every occurrence of value and of its URI-encoded form, unless an allowed format
     * somewhere in the string carries exactly this value, in which case the whole string is left
     * as it is. With value "42" and format "id=" ... "&", "id=42&x=42" stays unchanged while
     * "x=42" becomes "x=***".
     */
    private class FormatViolationConstraint(private val value: String, vararg formats: Formats.ParamFormat) : FilteringStrategy.Constraint {

        private val matchers: MutableList<Matcher> = ArrayList()
        private val allowedPatterns: String
        private val encodedVal: String

        init {
            val allowedFormats = StringBuilder()
            for (paramFormat in formats) {
                // Used only to describe the formats in toString, as in "id=$val& " with a literal
                // $val.
                allowedFormats.append(paramFormat.prefix).append("\$val").append(paramFormat.suffix).append(' ')
                matchers.add(Pattern.compile(FormatConstraint.getPattern(paramFormat)).matcher(""))
            }

            allowedPatterns = allowedFormats.toString()
            // Uri.encode percent-escapes characters such as spaces, so "a b" is also looked for as
            // "a%20b".
            encodedVal = Uri.encode(value)
        }

        private fun filterValueInString(str: String, value: String): String {
            return if (!str.contains(value) || isSupportedByAnyFormat(str, value)) {
                str
            } else str.replace(value, "***", false)
        }

        private fun isSupportedByAnyFormat(str: String, value: String): Boolean {
            for (matcher in matchers) {
                matcher.reset(str)
                var from = 0
                // find(from) resets the matcher and searches from that index, so a format whose
                // first hit carries another value is still checked against later hits.
                while (from <= str.length && matcher.find(from)) {
                    if (matcher.group(FormatConstraint.getValueGroupNum()) == value) {
                        return true;
                    }
                    // The next value may start right at this one's suffix (a shared separator).
                    from = maxOf(matcher.start(5), matcher.start() + 1)
                }
            }
            return false
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || FormatViolationConstraint::class.java != other.javaClass) return false

            val that = other as FormatViolationConstraint?

            return matchers == that!!.matchers && value == that.value
        }

        override fun hashCode(): Int {
            var result = matchers.hashCode()
            result = 31 * result + value.hashCode()
            return result
        }

        override fun toString(): String {
            return LogBuilder()
                    .addString("value", value)
                    .addString("allowedFormats", allowedPatterns)
                    .build()
        }

        override fun apply(str: String): String {
            // The raw value is filtered first, then the encoded one; when encoding leaves the
            // value unchanged, both passes look for the same text.
            return filterValueInString(filterValueInString(str, value), encodedVal)
        }
    }
}
