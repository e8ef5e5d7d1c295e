/*
 * Visitor-style contract: each body type calls back its matching BodyProducer method, so a
 * producer turns any body into its own result type T without instanceof checks.
 */
package ru.pelraro.network.requestbody;

import ru.pelraro.network.OutputStreamWrapper;

/**
 * All supported types of request body
 */
public interface RequestBody {

    <T> T produce(BodyProducer<T> producer, OutputStreamWrapper outputStreamWrapper);

    /**
     * Adding a body type needs a new method here and in every producer.
     */
    interface BodyProducer<T> {
        T forMultipart(MultipartRequestBody body, OutputStreamWrapper outputStreamWrapper);

        T forParams(ParamsRequestBody body, OutputStreamWrapper outputStreamWrapper);

        T forStream(StreamRequestBody body, OutputStreamWrapper outputStreamWrapper);

        T forBytes(ByteRequestBody body, OutputStreamWrapper outputStreamWrapper);

        T forJson(JsonRequestBody body, OutputStreamWrapper outputStreamWrapper);
    }
}
