/*
 * Turns a request's state into the OkHttp RequestBody that the subclasses' build methods send.
 * body picks, in this order, the JSON text, then a plain form of the params when no files were
 * added, then a multipart form of params and files. Only the multipart body is wrapped in
 * ProgressBody. ProgressBody counts bytes as OkHttp writes them and hands each count, the total
 * and a bytes-per-second speed to the callback through OkHttpUtils' delivery. Subclasses set json,
 * mediaType and files before build runs.
 */
package com.miroren.charge.app.net.http.request;

import com.miroren.charge.app.net.http.OkHttpUtils;
import com.miroren.charge.app.net.http.callback.AbsCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The body of a POST or PUT, built from a JSON text, files or the params.
 */
abstract class BodyRequest<R extends BodyRequest<R>> extends BaseRequest<R> {

    /**
     * Used for the JSON body whenever mediaType is left null.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    protected String json;
    /**
     * Read only on the JSON path; form and multipart bodies carry their own types.
     */
    protected MediaType mediaType;
    /**
     * LinkedHashMap keeps keys in first-insert order, so parts go out in that order. Each file
     * under a key becomes its own part with that same field name.
     */
    protected final LinkedHashMap<String, List<File>> files = new LinkedHashMap<>();

    BodyRequest(String url) {
        super(url);
    }

    protected RequestBody body(AbsCallback<?> callback) {
        // A non-null json wins even when params or files were added; those are then not sent.
        if (json != null) {
            return RequestBody.create(mediaType != null ? mediaType : JSON, json);
        }
        // With no files and no params, this yields an empty form body.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            multipart.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                // Each part takes the file's own name as its filename and is sent as octet-stream
                // whatever its real type.
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(STREAM, file));
            }
        }
        return new ProgressBody(multipart.build(), callback);
    }

    /**
     * Reports the bytes written to the callback's upProgress on the main thread.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final AbsCallback<?> callback;

        ProgressBody(RequestBody body, AbsCallback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // When the length is unknown (-1), total is not above 0 and the fraction reported is
            // 0.
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Copied to a final local because the lambda runs later, while written keeps
                    // growing with further writes.
                    final long current = written;
                    // Bytes times 1000 over elapsed ms gives bytes per second; the max of 1 avoids
                    // a division by zero when the first write lands in the same millisecond. For
                    // example, 65536 bytes after 500 ms gives 131072.
                    final long speed = current * 1000 / Math.max(1, System.currentTimeMillis() - start);
                    OkHttpUtils.getInstance().getDelivery().post(() ->
                            callback.upProgress(current, total, total > 0 ? current * 1f / total : 0, speed));
                }
            });
            body.writeTo(counting);
            // Okio.buffer holds bytes back; without this flush the tail never reaches sink and the
            // last progress call never fires.
            counting.flush();
        }
    }
}
