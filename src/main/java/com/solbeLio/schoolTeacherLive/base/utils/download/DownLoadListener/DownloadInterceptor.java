/*
 * Wraps each response body in one that counts bytes as the caller reads them and reports the
 * running total, the body's content length and an end flag to the listener after every read.
 * intercept passes the request on unchanged and swaps only the body; the counting source is
 * created once per body, so all reads share one total.
 */
package com.solbeLio.schoolTeacherLive.base.utils.download.DownLoadListener;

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
 * 给下载响应包一层，读取时把本次响应已读/总长度报给监听（长度只算这一次响应的内容）
 */
public class DownloadInterceptor implements Interceptor {

    private DownloadProgressListener listener;

    public DownloadInterceptor(DownloadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .body(new DownloadResponseBody(response.body(), listener))
                .build();
    }

    private static class DownloadResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final DownloadProgressListener listener;
        private BufferedSource source;

        DownloadResponseBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            this.listener = listener;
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
                    // The final read returns -1 and adds nothing but still reports, with the end
                    // flag true; e.g. 1000 bytes read as 600, then 400, then -1 report 600, 1000,
                    // then 1000 with the flag.
                    total += read != -1 ? read : 0;
                    if (listener != null) {
                        // contentLength is -1 when the server sends no length.
                        listener.update(total, body.contentLength(), read == -1);
                    }
                    return read;
                }
            };
        }
    }
}
