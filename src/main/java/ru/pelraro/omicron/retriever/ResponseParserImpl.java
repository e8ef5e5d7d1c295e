/*
 * Implementation of the ResponseParser type in this package.
 */
package ru.pelraro.omicron.retriever;

public class ResponseParserImpl implements ResponseParser {
}
