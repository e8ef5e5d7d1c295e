/*
 * Implements NetworkService on top of OkHttp as a stateful, single-request object. The caller sets
 * the URL and method, calls finishRequest to create fresh request and client builders, configures
 * headers, timeouts and redirects on them, attaches a body with sendBody, then runs the call
 * through connect or setTag; response getters work only after that. Request bodies become OkHttp
 * bodies through OkHttpBodyProducer, whose results are wrapped so an OutputStreamWrapper can
 * observe the bytes being written.
 */
package ru.pelraro.network.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.apache.http.NameValuePair;
import org.jetbrains.annotations.NotNull;

import ru.pelraro.network.OutputStreamWrapper;
import ru.pelraro.network.requestbody.ByteRequestBody;
import ru.pelraro.network.requestbody.JsonRequestBody;
import ru.pelraro.network.requestbody.MultipartRequestBody;
import ru.pelraro.network.requestbody.ParamsRequestBody;
import ru.pelraro.network.requestbody.RequestBody;
import ru.pelraro.network.requestbody.StreamRequestBody;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "OkHttpService")
public class OkHttpService implements NetworkService {

    private static final Log LOG = Log.getLog(OkHttpService.class);

    /**
     * Base client; each request derives its own builder from it, so per-request settings do not
     * alter this shared instance.
     */
    private final OkHttpClient client;
    private final OkHttpBodyProducer bodyProducer = new OkHttpBodyProducer();

    private String url;
    /**
     * Both builders are null until finishRequest runs; the header and client setters throw
     * IllegalStateException before then, while connect, setTag and sendBody fail with a
     * NullPointerException.
     */
    private Request.Builder requestBuilder;
    private OkHttpClient.Builder clientBuilder;
    /**
     * Set by connect; every response getter checks it first.
     */
    private Response response;

    /**
     * Holds the request headers captured by sendBody, not response headers; null until then.
     */
    private Map<String, List<String>> responseHeaders;

    /**
     * Defaults to GET; OkHttp refuses a body for GET, so a request that carries a body must change
     * the method before sendBody.
     */
    private RequestMethod method = RequestMethod.GET;
    private Call call;

    public OkHttpService(OkHttpClient httpClient) {
        this.responseHeaders = null;
        this.client = httpClient;
    }

    @Override
    public int getResponseCode() {
        if (response == null) {
            throw new IllegalStateException("Response is null");
        }
        return response.code();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        if (clientBuilder == null) {
            throw new IllegalStateException("Builder is null");
        }
        clientBuilder.followRedirects(followRedirects);
    }

    @Override
    public void connect() throws IOException {
        // Builds a client from the per-request builder so timeouts and the redirect setting apply
        // only to this call, then executes it synchronously through the Firebase Performance
        // wrapper, which records the call's metrics; the call is kept so disconnect can cancel it.
        final OkHttpClient client = clientBuilder.build();
        call = client.newCall(requestBuilder.build());
        this.response = FirebasePerfOkHttpClient.execute(call);
    }

    @Override
    public void setConnectTimeout(int timeout) {
        if (clientBuilder == null) {
            throw new IllegalStateException("Builder is null");
        }
        // Milliseconds: a value of 15000 means a 15-second limit.
        clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setReadTimeout(int timeout) {
        if (clientBuilder == null) {
            throw new IllegalStateException("Builder is null");
        }
        clientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public void disconnect() {
        // Cancels the call and closes the response, either of which may be null if connect never
        // ran; closing also ends the body stream returned by getInputStream.
        if (call != null) {
            call.cancel();
        }
        if (response != null) {
            response.close();
        }
    }

    @Override
    public void finishRequest() {
        // Each call discards earlier headers, tag, method, body and client settings, so
        // configuration must come after it; the URL from setUrl is read here.
        requestBuilder = new Request.Builder().url(url);
        // Derived from the base client with a 30-second write timeout, to which the setters add
        // connect and read timeouts.
        clientBuilder = client.newBuilder()
                .writeTimeout(30000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void addRequestProperty(@NotNull String name, @NotNull String value) {
        if (requestBuilder == null) {
            throw new IllegalStateException("Request is null");
        }
        // addHeader keeps earlier values for the same name, whereas setRequestProperty's header()
        // replaces them.
        requestBuilder.addHeader(name, value);
    }

    @Override
    public void setRequestProperty(@NotNull String name, @NotNull String value) {
        if (requestBuilder == null) {
            throw new IllegalStateException("Request is null");
        }
        requestBuilder.header(name, value);
    }

    @NotNull
    @Override
    public String getContentEncoding() {
        if (response == null) {
            throw new IllegalStateException("Response is null");
        }
        return response.header("Content-Encoding");
    }

    @Nullable
    @Override
    public String getHeaderField(@NotNull String name) {
        if (response == null) {
            throw new IllegalStateException("Response is null");
        }
        return response.header(name);
    }

    @NotNull
    @Override
    public InputStream getInputStream() {
        if (response == null) {
            throw new IllegalStateException("Response is null");
        } else if (response.body() == null) {
            throw new IllegalStateException("Response body is null");
        }
        // The stream reads the live response body and is usable only until disconnect closes the
        // response.
        return response.body().byteStream();
    }

    @Override
    public <T> void setTag(T tag) throws IOException {
        // Attaching the tag also starts the network call, so headers and body must already be in
        // place.
        requestBuilder.tag(tag);
        connect();
    }

    @NotNull
    @Override
    public Map<String, List<String>> getHeaderFields() {
        if (response == null) {
            throw new IllegalStateException("Response is null");
        }
        return response.headers().toMultimap();
    }

    @NotNull
    @Override
    public Map<String, List<String>> getRequestProperties() {
        // Prefers the snapshot taken in sendBody; otherwise builds the current request headers,
        // which needs finishRequest to have run.
        return responseHeaders == null ? getRequestHeaders() : responseHeaders;
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        // No-op
    }

    @Override
    public void sendBody(@NotNull RequestBody requestBody, @NotNull OutputStreamWrapper outputStreamWrapper) {
        // Headers are captured before the body is attached, so later header changes do not show up
        // in getRequestProperties.
        responseHeaders = getRequestHeaders();
        // The method name comes from the enum constant, such as POST. Each produce call builds a
        // new OkHttp body, and only this method attaches one to the request, replacing any earlier
        // body.
        requestBuilder.method(method.name(), requestBody.produce(bodyProducer, outputStreamWrapper));
    }

    @NotNull
    @Override
    public ContentType sendBodyForContentType(@NotNull RequestBody requestBody, @NotNull OutputStreamWrapper outputStreamWrapper) {
        // Builds a body only to read its media type; that body is not attached. A ByteRequestBody
        // with an unparsable type yields a null media type, so this throws.
        MediaType mediaType = requestBody.produce(bodyProducer, outputStreamWrapper).contentType();
        if (mediaType == null)  {
            throw new IllegalStateException("Media type is null");
        }
        return new ContentType("Content-Type", mediaType.toString());
    }

    @NotNull
    public Map<String, List<String>> getRequestHeaders() {
        if (requestBuilder==null) {
            throw new IllegalStateException("Request builder is null");
        }

        // Builds a throwaway Request only to read its headers; the builder itself is left
        // unchanged.
        Request build = requestBuilder.build();
        return build.headers().toMultimap();
    }

    @Override
    public long writeBody(@NotNull RequestBody requestBody, @NotNull OutputStreamWrapper outputStreamWrapper) {
        // Only measures the produced body; nothing is written, and stream bodies report -1 because
        // their length is unknown.
        return requestBody.produce(bodyProducer, outputStreamWrapper).contentLength();
    }

    @NotNull
    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setUrl(@NotNull String url) {
        this.url = url;
    }

    @Override
    public void setRequestMethod(@NotNull RequestMethod requestMethod) {
        this.method = requestMethod;
    }

    /**
     * Decorator around an OkHttp body that delegates type and length and, when a wrapper is given,
     * sends the written bytes through the wrapper's OutputStream.
     */
    private static class UploadProgressRequestBody extends okhttp3.RequestBody {

        private final okhttp3.RequestBody body;
        private final OutputStreamWrapper wrapper;

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            // The delegate's contentLength may throw IOException; the failure is logged and
            // reported as -1, the value OkHttp treats as unknown length.
            try {
                return body.contentLength();
            } catch (IOException e) {
                LOG.e("Failed getting Content length", e);
            }
            return -1;
        }

        @Override
        public void writeTo(@NotNull BufferedSink bufferedSink) throws IOException {
            if(wrapper==null) {
                body.writeTo(bufferedSink);
                bufferedSink.flush();
                return;
            }
            // Bytes flow from the body into a new buffer, then through the wrapper stream into the
            // sink's own stream; the buffer is flushed rather than closed, so nothing is left
            // behind in it and closing the underlying sink stays with OkHttp.
            final BufferedSink buffer = Okio.buffer(Okio.sink(wrapper.wrapOutputStream(bufferedSink.outputStream())));
            body.writeTo(buffer);
            buffer.flush();
        }

        private UploadProgressRequestBody(okhttp3.RequestBody body, OutputStreamWrapper wrapper) {
            this.body = body;
            this.wrapper = wrapper;
        }
    }

    private static class InputStreamRequestBody extends okhttp3.RequestBody {

        private final MediaType mediaType;
        private final InputStream stream;

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            Source source = null;
            try {
                // Copies the whole stream into the sink; closing the source in finally also closes
                // the InputStream, so this body can be written only once.
                source = Okio.source(stream);
                sink.writeAll(source);
            } finally {
                Util.closeQuietly(source);
            }
        }

        InputStreamRequestBody(MediaType mediaType, InputStream inputStream) {
            // A null stream fails here with a message rather than later during the upload.
            Objects.requireNonNull(inputStream, "inputStream == null");
            this.mediaType = mediaType;
            stream = inputStream;
        }

        @Override
        public long contentLength() throws IOException {
            // available() is only an estimate of what can be read without blocking, not the total
            // size, so the length is always reported as unknown.
            return -1;
        }

        @Nullable
        @Override
        public MediaType contentType() {
            return mediaType;
        }
    }

    /**
     * Turns each RequestBody type into an OkHttp body wrapped in UploadProgressRequestBody,
     * passing along the caller's wrapper.
     */
    private static class OkHttpBodyProducer implements RequestBody.BodyProducer<UploadProgressRequestBody> {

        @Override
        public UploadProgressRequestBody forMultipart(MultipartRequestBody multipartBody, OutputStreamWrapper outputStreamWrapper) {
            // Parts are added in a fixed order: plain fields, then byte parts, then stream parts,
            // all under multipart/form-data with a UTF-8 charset.
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MediaType.parse(MultipartBody.FORM + "; charset=utf-8"));
            for (NameValuePair param : multipartBody.getParams()) {
                builder.addFormDataPart(param.getName(), param.getValue());
            }
            for (MultipartRequestBody.ByteStreamPart part : multipartBody.getByteStreamParts()) {
                try {
                    // File names are URL-encoded as UTF-8, so "my file.txt" becomes "my+file.txt";
                    // on an encoding error the part is logged and skipped while the rest of the
                    // form is still sent.
                    builder.addFormDataPart(part.getName(), URLEncoder.encode(part.getFileName(), "utf-8"), okhttp3.RequestBody.create(MultipartBody.FORM, part.getData()));
                } catch (UnsupportedEncodingException e) {
                    LOG.e("Failed adding byte part", e);
                }
            }
            for (MultipartRequestBody.InputStreamPart part : multipartBody.getInputStreamParts()) {
                try {
                    builder.addFormDataPart(part.getName(), URLEncoder.encode(part.getFileName(), "utf-8"), new InputStreamRequestBody(MultipartBody.FORM, part.getStream()));
                } catch (UnsupportedEncodingException e) {
                    LOG.e("Failed adding stream part", e);
                }
            }

            return new UploadProgressRequestBody(builder.build(), outputStreamWrapper);
        }

        @Override
        public UploadProgressRequestBody forParams(ParamsRequestBody paramsRequestBody, OutputStreamWrapper outputStreamWrapper) {
            // Builds an application/x-www-form-urlencoded body in list order; FormBody.Builder's
            // add performs the encoding.
            final FormBody.Builder builder = new FormBody.Builder();
            for (final NameValuePair param : paramsRequestBody.getParams()) {
                builder.add(param.getName(), param.getValue());
            }
            return new UploadProgressRequestBody(builder.build(), outputStreamWrapper);
        }

        @Override
        public UploadProgressRequestBody forStream(StreamRequestBody streamRequestBody, OutputStreamWrapper outputStreamWrapper) {
            // Sent as application/octet-stream with a length reported as unknown.
            return new UploadProgressRequestBody(new InputStreamRequestBody(MediaType.parse("application/octet-stream"),streamRequestBody.getStream()),outputStreamWrapper);
        }

        @Override
        public UploadProgressRequestBody forBytes(ByteRequestBody byteRequestBody, OutputStreamWrapper outputStreamWrapper) {
            final String contentType = byteRequestBody.getContentType();
            final byte[] bytes = byteRequestBody.getBytes();
            // MediaType.parse returns null for an unparsable type string, which gives a body
            // without a content type.
            return new UploadProgressRequestBody(okhttp3.RequestBody.create(MediaType.parse(contentType), bytes),outputStreamWrapper);
        }

        @Override
        public UploadProgressRequestBody forJson(JsonRequestBody jsonRequestBody, OutputStreamWrapper outputStreamWrapper) {
            final MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
            // The string is encoded with the charset named in the media type, UTF-8.
            final okhttp3.RequestBody body = okhttp3.RequestBody.create(jsonRequestBody.getJson(), mediaTypeJson);
            return new UploadProgressRequestBody(body,outputStreamWrapper);
        }
    }
}
