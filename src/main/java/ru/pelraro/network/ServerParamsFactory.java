/*
 * Supplies request params; a COMPLEX_OBJECT field holding one of these contributes its pairs
 * directly.
 */
package ru.pelraro.network;

import java.util.List;

import org.apache.http.NameValuePair;

public interface ServerParamsFactory {

    List<NameValuePair> createParams();

}
