/*
 * Request body of name/value pairs for a URL-encoded form; produce() sends it to the producer's
 * forParams, which reads the pairs through getParams.
 */
package ru.pelraro.network.requestbody;

import java.util.List;

import org.apache.http.NameValuePair;

import ru.pelraro.network.OutputStreamWrapper;

public class ParamsRequestBody implements RequestBody {

    /**
     * The wildcard type lets callers pass lists of any NameValuePair subtype without copying.
     */
    private final List<? extends NameValuePair> params;
    private final String encoding;

    public ParamsRequestBody(List<? extends NameValuePair> params, String encoding) {
        this.params = params;
        this.encoding = encoding;
    }

    @Override
    public <T> T produce(BodyProducer<T> producer, OutputStreamWrapper outputStreamWrapper) {
        return producer.forParams(this, outputStreamWrapper);
    }

    public List<? extends NameValuePair> getParams() {
        return params;
    }
}
