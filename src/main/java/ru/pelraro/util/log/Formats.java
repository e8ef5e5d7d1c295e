/*
 * Describes how a named value appears in a log message, as regular-expression pieces: a prefix
 * before the value, a suffix ending it, and the characters the value may contain. getFormattedMsg
 * gives the plain text form of a name and value. Four forms are covered: header, URL query, JSON,
 * and JSON embedded as an escaped string.
 */
package ru.pelraro.util.log;

import org.jetbrains.annotations.NotNull;

public class Formats {

    public static ParamFormat newHeaderFormat(String headerName) {
        return new HeaderFormat(headerName);
    }

    public static ParamFormat newJsonFormat(String paramName) {
        return new NamedParamJsonFormat(paramName);
    }

    public static ParamFormat newStringEncodedJsonFormat(String paramName) {
        return new StringEncodedNamedParamJsonFormat(paramName);
    }

    public static ParamFormat newUrlFormat(String paramName) {
        return new NamedParamUrlFormat(paramName);
    }

    public abstract static class ParamFormat {
        public abstract String getFormattedMsg(Object paramValue);

        public abstract String getPrefix();

        public abstract String getSuffix();

        public String getSupportedSymbols() {
            return "[^\";&, }]"; //not suffix symbols, brackets, whitespace, plain &
        }
    }

    /**
     * Matches "name value": the prefix is the name plus one space, inserted without regex
     * escaping, and the suffix is empty.
     */
    private static class HeaderFormat extends ParamFormat {
        private final String mHeaderName;

        public HeaderFormat(String headerName) {
            mHeaderName = headerName;
        }

        @Override
        public String getFormattedMsg(Object paramValue) {
            return getPrefix() + paramValue;
        }

        @Override
        public String getPrefix() {
            return mHeaderName + " ";
        }

        @Override
        public String getSuffix() {
            return "";
        }
    }

    private static class NamedParamUrlFormat extends ParamFormat {
        /**
         * Separators are '?' and '&', either plain or percent-encoded as %3F and %26, plus a comma
         * or any whitespace.
         */
        private final String mUrlFmtSeparators = "%3F|%26|[,?&\\s]";
        private final String mParamName;

        public NamedParamUrlFormat(String paramName) {
            mParamName = paramName;
        }

        @Override
        public String getFormattedMsg(Object paramValue) {
            return mParamName + "=" + paramValue;
        }

        /**
         * Matches the name at input start, after '{' or after a separator, then '=' or %3D with
         * optional spaces around it, so "a?param = x" matches "?param = ". For the name "param",
         * "param1=" does not match, because '1' is neither a space nor '='.
         */
        @Override
        public String getPrefix() {
            return "(?:^|\\{|" + mUrlFmtSeparators + ")" + mParamName + "\\s*(?:=|%3D)\\s*";
        }

        /**
         * The value ends at a separator, ';', '}', a newline or the end of input.
         */
        @Override
        public String getSuffix() {
            return mUrlFmtSeparators + "|[;\\}\n]|$";
        }
    }

    private static class NamedParamJsonFormat extends ParamFormat {

        protected final String mParamName;

        public NamedParamJsonFormat(@NotNull String parameterName) {
            mParamName = parameterName;
        }

        /**
         * Equality and hash use the name only; the getClass check keeps a string-encoded format
         * from equalling a plain one with the same name, though both hash alike.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            NamedParamJsonFormat that = (NamedParamJsonFormat) o;

            if (!mParamName.equals(that.mParamName)) return false;

            return true;
        }

        @Override
        public String getFormattedMsg(Object paramValue) {
            return '"' + mParamName + "\":\"" + paramValue + '"';
        }

        @Override
        public String getPrefix() {
            return '"' + mParamName + "\"\\s*:\\s*\"";
        }

        @Override
        public String getSuffix() {
            return "[\"\n]";
        }

        /**
         * A value char is either a backslash-escaped quote or any char other than a quote, so the
         * value runs to the first unescaped quote; '.' excludes line breaks by default.
         */
        @Override
        public String getSupportedSymbols() {
            return "(?:\\\\\"|(?!\").)";
        }


        @Override
        public int hashCode() {
            return mParamName.hashCode();
        }
    }

    private static class StringEncodedNamedParamJsonFormat extends NamedParamJsonFormat {

        public StringEncodedNamedParamJsonFormat(String paramName) {
            super(paramName);
        }

        /**
         * Matches the same key shape with every quote preceded by a backslash, as in
         * \"param\":\"value\" nested inside a JSON string; the value ends at an escaped quote or a
         * newline.
         */
        @Override
        public String getPrefix() {
            return "\\\\\"" + mParamName + "\\\\\"\\s*:\\s*\\\\\"";
        }

        @Override
        public String getSuffix() {
            return "(?:\\\\\")|\\n";
        }

        @Override
        public String getSupportedSymbols() {
            return "(?:\\\\\"|(?!\\\").)";
        }

    }
}
