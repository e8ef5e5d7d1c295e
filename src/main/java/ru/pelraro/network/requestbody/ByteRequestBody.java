/*
 * Request body holding a raw byte array and its content type; produce() hands it to the producer's
 * forBytes, which turns it into the transport's own body.
 */
package ru.pelraro.network.requestbody;

import ru.pelraro.network.OutputStreamWrapper;

public class ByteRequestBody implements RequestBody {

    private final byte[] bytes;
    private final String contentType;

    /**
     * Without an explicit type the bytes are labelled as UTF-8 Markdown text.
     */
    public ByteRequestBody(byte[] bytes) {
        this(bytes, "text/x-markdown; charset=utf-8");
    }

    public ByteRequestBody(byte[] bytes, String contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    @Override
    public <T> T produce(BodyProducer<T> producer, OutputStreamWrapper outputStreamWrapper) {
        return producer.forBytes(this, outputStreamWrapper);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getContentType() {
        return contentType;
    }
}
