/*
 * Checked exception that wraps the cause of a parse failure; only this package can construct it.
 */
package ru.pelraro.omicron.retriever;

public class ParseException extends Exception {

    ParseException(Exception e) {
        super(e);
    }
}
