// Stand-in for danikula's video cache (com.danikula.videocache): only built, never asked to proxy
// (the app downloads videos itself), so it just keeps its cache directory.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
    }

    public static final class Builder {
        private File cacheRoot;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
