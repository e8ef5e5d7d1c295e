/*
 * Outcome of a retrieval. OmicronLogicFactory$1 maps SUCCESS and NOT_MODIFIED and leaves ERROR at
 * 0.
 */
package ru.pelraro.omicron.retriever;

public enum RetrievalStatus {
    SUCCESS,
    NOT_MODIFIED,
    ERROR
}
