package com.renvozo.puff.uploader.library.net;

import com.renvozo.puff.Puff;
import com.renvozo.puff.utils.PuffStatics;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP side of the uploaders: a plain POST of bytes (chunk upload) and a multipart form POST
 * (form upload). Both answer a Puff.Response and never throw.
 */
public abstract class PuffClient {

    public abstract Puff.Response post(String url, PostParams params, CancelSignal signal,
                                       BytesWrittenCallback callback);

    public abstract Puff.Response multipartPost(String url, PostParams params, CancelSignal signal,
                                                BytesWrittenCallback callback);

    public interface CancelSignal {
        boolean isCancelled();
    }

    public interface BytesWrittenCallback {
        void onWrite(long bytesWritten);
    }

    /**
     * The body is the file or, without one, the data bytes.
     */
    public static class PostParams {
        public final File file;
        public final byte[] data;
        public final long size;
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, Object> fields = new HashMap<>();
        public String filename;
        public String mimeType;
        public PuffStatics statics;

        public PostParams(File file, byte[] data, long size) {
            this.file = file;
            this.data = data;
            this.size = size;
        }
    }
}
