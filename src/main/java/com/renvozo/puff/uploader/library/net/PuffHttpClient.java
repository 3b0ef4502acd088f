/*
 * post sends the file or the byte array as the whole body. multipartPost adds each field as a text
 * part and the file as a part named "file". Both wrap the body in CountingBody and go through
 * send, which blocks on the call. send turns a 200 into a success carrying the parsed JSON, any
 * other status into an upload error with the body text, and any throwable into a cancel or network
 * error response. Along the way it records the status code or client error code in the statics
 * when statics are present.
 */
package com.renvozo.puff.uploader.library.net;

import com.renvozo.puff.Puff;
import com.renvozo.puff.error.PuffError;
import com.renvozo.puff.log.PLog;
import com.renvozo.puff.uploader.library.error.CancelledException;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * PuffClient over OkHttp, with the server's timeouts. Bytes written are reported as they go and a
 * cancelled call stops the write.
 */
public class PuffHttpClient extends PuffClient {

    private final OkHttpClient client;

    /**
     * The timeouts come from the server and stay fixed for this client's life.
     */
    public PuffHttpClient(Puff.Server server) {
        client = new OkHttpClient.Builder()
                .connectTimeout(server.getConnectTimeoutMillis(), TimeUnit.MILLISECONDS)
                .writeTimeout(server.getWriteTimeoutMillis(), TimeUnit.MILLISECONDS)
                .readTimeout(server.getWriteTimeoutMillis(), TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public Puff.Response post(String url, PostParams params, CancelSignal signal, BytesWrittenCallback callback) {
        MediaType type = MediaType.parse(params.mimeType);
        // A file body is read from disk when OkHttp writes it, not here.
        RequestBody body = params.file != null ? RequestBody.create(type, params.file)
                : RequestBody.create(type, params.data);
        return send(url, params, new CountingBody(body, signal, callback));
    }

    @Override
    public Puff.Response multipartPost(String url, PostParams params, CancelSignal signal, BytesWrittenCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> field : params.fields.entrySet()) {
            // Values go through String.valueOf, so a null field is sent as the text "null".
            builder.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
        }
        MediaType type = MediaType.parse(params.mimeType);
        RequestBody file = params.file != null ? RequestBody.create(type, params.file)
                : RequestBody.create(type, params.data);
        // A missing filename becomes "?", since the file part needs one.
        builder.addFormDataPart("file", params.filename == null ? "?" : params.filename, file);
        return send(url, params, new CountingBody(builder.build(), signal, callback));
    }

    private Puff.Response send(String url, PostParams params, RequestBody body) {
        Request request = new Request.Builder().url(url).headers(Headers.of(params.headers)).post(body).build();
        // try-with-resources closes the response, and so frees the connection, on every path.
        try (Response response = client.newCall(request).execute()) {
            // The body is read in full before the status check so that an error response can carry
            // the server's text.
            String text = response.body() == null ? "" : response.body().string();
            if (params.statics != null) {
                params.statics.httpCode = response.code();
            }
            Puff.Response result;
            if (response.code() == 200) {
                // An empty 200 body gives a success with null JSON. A 200 body that isn't JSON
                // throws in the JSONObject constructor and ends in the catch as a failure.
                result = new Puff.Response(200, text.isEmpty() ? null : new JSONObject(text));
            } else {
                result = new Puff.Response(new Puff.Error(PuffError.STEP_UPLOAD, text, response.code()));
            }
            // Null when the server sends no "X-Reqid" header.
            result.requestId = response.header("X-Reqid");
            for (String name : response.headers().names()) {
                result.headers.put(name, new ArrayList<>(response.headers(name)));
            }
            return result;
        } catch (Throwable e) {
            PLog.warn(e);
            int code = PuffError.statusCodeByThrowable(e);
            if (params.statics != null) {
                params.statics.clientErrorCodeList.add(String.valueOf(code));
            }
            return code == PuffError.CANCELED ? PuffError.cancelResponse() : PuffError.networkError(code, e.toString());
        }
    }

    /**
     * Delegates type and length to the real body and places a counting sink between that body and
     * OkHttp's sink.
     */
    private static class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final CancelSignal signal;
        private final BytesWrittenCallback callback;

        CountingBody(RequestBody delegate, CancelSignal signal, BytesWrittenCallback callback) {
            this.delegate = delegate;
            this.signal = signal;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Each write checks the signal before passing bytes on, so a cancel stops the upload
            // at the next write. written is a running total: writes of 8192 and 4096 bytes report
            // 8192, then 12288. The count belongs to this writeTo call, so a rewrite of the body
            // starts again from zero.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    if (signal != null && signal.isCancelled()) {
                        throw new CancelledException();
                    }
                    super.write(source, byteCount);
                    written += byteCount;
                    if (callback != null) {
                        callback.onWrite(written);
                    }
                }
            });
            delegate.writeTo(counting);
            // The flush pushes the last buffered bytes through the counting sink, so the final
            // count and cancel check happen before writeTo returns; without it the tail would stay
            // in this buffer.
            counting.flush();
        }
    }
}
