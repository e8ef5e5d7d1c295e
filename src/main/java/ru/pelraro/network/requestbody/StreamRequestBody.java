/*
 * Request body backed by an InputStream plus a caller-given length; produce() dispatches to the
 * producer's forStream, which reads the stream via getStream.
 */
package ru.pelraro.network.requestbody;

import java.io.InputStream;

import ru.pelraro.network.OutputStreamWrapper;

public class StreamRequestBody implements RequestBody {

    private final InputStream stream;
    private final long length;

    public StreamRequestBody(InputStream stream, long length) {
        this.stream = stream;
        this.length = length;
    }

    @Override
    public <T> T produce(BodyProducer<T> producer, OutputStreamWrapper outputStreamWrapper) {
        return producer.forStream(this, outputStreamWrapper);
    }

    public InputStream getStream() {
        return stream;
    }
}
