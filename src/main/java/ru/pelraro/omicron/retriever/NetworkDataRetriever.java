/*
 * Network-based implementation of the DataRetriever type.
 */
package ru.pelraro.omicron.retriever;

public class NetworkDataRetriever implements DataRetriever {


}
