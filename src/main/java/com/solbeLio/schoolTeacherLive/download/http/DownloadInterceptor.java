/*
 * Replaces each response body with one whose reads report the running byte total and the body's
 * content length to the listener, tagged with the url given to this interceptor. intercept
 * forwards the request unchanged and swaps only the body; the inner body class takes url and
 * listener from the enclosing interceptor, and its counting source is built once, so repeated
 * source() calls share one total.
 */
package com.solbeLio.schoolTeacherLive.download.http;

import com.solbeLio.schoolTeacherLive.download.listener.IDownloadListener;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 给下载响应包一层，每读到一段就以 updateProgress(url, 已读, 总长) 报给监听
 */
public class DownloadInterceptor implements Interceptor {

    private String url;
    private IDownloadListener listener;

    public DownloadInterceptor(String url, IDownloadListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new DownloadResponseBody(response.body()))
                .build();
    }

    private class DownloadResponseBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        DownloadResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(counting(body.source()));
            }
            return source;
        }

        private Source counting(Source s) {
            return new ForwardingSource(s) {
                long total = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    // End of stream (-1) is not reported, so the last callback is the one whose
                    // total reaches the full length; e.g. reads of 600 then 400 bytes report 600
                    // and 1000.
                    if (read != -1) {
                        total += read;
                        if (listener != null) {
                            // contentLength is -1 when the length is unknown.
                            listener.updateProgress(url, total, body.contentLength());
                        }
                    }
                    return read;
                }
            };
        }
    }
}
