/*
 * Builds requests; its BodyBuilder accumulates body text in a StringBuilder.
 */
package ru.pelraro.omicron.retriever;

class RequestBuilder {
    private static class BodyBuilder {
        private final StringBuilder buffer = new StringBuilder();
    }
}
