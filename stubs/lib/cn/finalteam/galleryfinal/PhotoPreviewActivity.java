// Stand-in for GalleryFinal's photo preview (cn.finalteam.galleryfinal): one ImageView showing the
// picture at EXTRA_PATH, a local path (optionally "file://") or an http(s) url fetched in the background.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Only a single picture is shown here, while GalleryFinal's preview lets the user swipe through
 * the whole list given to openPreview, starting at the chosen position.
 */
public class PhotoPreviewActivity extends Activity {
    static final String EXTRA_PATH = "path";

    private ImageView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageView = new ImageView(this);
        mImageView.setId(android.R.id.icon);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(mImageView);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (path == null) {
            return;
        }
        if (path.startsWith("http")) {
            load(path);
        } else {
            if (path.startsWith("file://")) {
                path = path.substring("file://".length());
            }
            mImageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }

    private void load(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(15000);
                    InputStream in = conn.getInputStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && !isFinishing()) {
                            mImageView.setImageBitmap(result);
                        }
                    }
                });
            }
        }).start();
    }
}
