/*
 * Describes a multipart form: plain name/value fields passed at construction plus file parts kept
 * in two lists, one of streams and one of byte arrays. produce() passes the whole object to the
 * producer's forMultipart, which reads the three lists through the getters and assembles the
 * parts.
 */
package ru.pelraro.network.requestbody;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import ru.pelraro.network.OutputStreamWrapper;

public class MultipartRequestBody implements RequestBody {

    private final List<NameValuePair> params;
    /**
     * Parts keep insertion order, so files reach the producer in the order addInputStreamPart was
     * called.
     */
    private final List<InputStreamPart> inputStreamParts = new ArrayList<>();
    private final List<ByteStreamPart> byteStreamParts = new ArrayList<>();

    public MultipartRequestBody(List<NameValuePair> params) {
        this.params = params;
    }

    @Override
    public <T> T produce(BodyProducer<T> producer, OutputStreamWrapper outputStreamWrapper) {
        return producer.forMultipart(this, outputStreamWrapper);
    }

    public void addInputStreamPart(String name, InputStream stream, String fileName) {
        inputStreamParts.add(new InputStreamPart(name, stream, fileName));
    }

    /**
     * Getters return the live lists, not copies, so changes made through them affect what the
     * producer later sees.
     */
    public List<ByteStreamPart> getByteStreamParts() {
        return byteStreamParts;
    }

    public List<InputStreamPart> getInputStreamParts() {
        return inputStreamParts;
    }

    public List<NameValuePair> getParams() {
        return params;
    }

    /**
     * One file part: the form field name, the stream supplying the content, and the file name
     * reported for it.
     */
    public static class InputStreamPart {
        private final String name;
        private final InputStream stream;
        private final String fileName;

        InputStreamPart(String name, InputStream stream, String fileName) {
            this.name = name;
            this.stream = stream;
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        public InputStream getStream() {
            return stream;
        }

        public String getName() {
            return name;
        }
    }

    public static class ByteStreamPart {
        private String name;
        private byte[] data;
        private String fileName;

        public byte[] getData() {
            return data;
        }

        public String getFileName() {
            return fileName;
        }

        public String getName() {
            return name;
        }
    }
}
