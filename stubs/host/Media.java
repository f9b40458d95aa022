// Stand-in for the phone's media hardware. Robolectric's players decode nothing: every data source
// the app sets is made known here as a video of a few seconds, and a VideoView the app starts gets
// such a player, which prepares, "plays" on the phone's clock and reports its end to the view.
package stubs.host;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

public class Media {

    /** How long every video or sound plays, in ms. */
    public static final int DURATION = 3000;

    /** A started VideoView's player, the source it plays and the view's state last seen. */
    private static class Playing {
        MediaPlayer player;
        String source;
        int state;
    }

    private static final Map<VideoView, Playing> PLAYING = new WeakHashMap<>();

    /** Makes every data source known before play: a few seconds that start rendering at once. */
    public static void install() {
        PLAYING.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(DURATION, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    /**
     * Plays what the app asked its VideoViews for: a shown view started on a new source gets a
     * prepared player; pause, start and stop of a view reach its player. True while one plays, so
     * the phone's clock runs on to the end of a video.
     */
    static boolean follow(List<View> windows) throws Exception {
        boolean busy = false;
        for (Map.Entry<VideoView, Playing> e : new ArrayList<>(PLAYING.entrySet())) {
            ShadowVideoView view = shadowOf(e.getKey());
            Playing p = e.getValue();
            int state = view.getCurrentVideoState();
            if (state == ShadowVideoView.STOP || state == ShadowVideoView.SUSPEND) {
                p.player.release();
                PLAYING.remove(e.getKey());
                continue;
            }
            if (state == ShadowVideoView.PAUSE && p.player.isPlaying()) {
                p.player.pause();
            } else if (state == ShadowVideoView.START && p.state != ShadowVideoView.START && !p.player.isPlaying()) {
                p.player.start();
            }
            p.state = state;
            if (p.player.isPlaying()) {
                e.getKey().seekTo(p.player.getCurrentPosition());
                busy = true;
            }
        }
        List<VideoView> shown = new ArrayList<>();
        for (View w : windows) {
            collect(w, shown);
        }
        for (VideoView v : shown) {
            ShadowVideoView view = shadowOf(v);
            String source = view.getVideoURIString();
            Playing p = PLAYING.get(v);
            if (view.getCurrentVideoState() != ShadowVideoView.START || source == null || (p != null && source.equals(p.source))) {
                continue;
            }
            if (p != null) {
                p.player.release();
            }
            p = new Playing();
            p.source = source;
            p.state = ShadowVideoView.START;
            p.player = new MediaPlayer();
            p.player.setDataSource(source);
            p.player.setOnCompletionListener(mp -> {
                v.seekTo(mp.getDuration());
                if (view.getOnCompletionListener() != null) {
                    view.getOnCompletionListener().onCompletion(mp);
                }
            });
            p.player.prepare();
            view.setDuration(p.player.getDuration());
            PLAYING.put(v, p);
            if (view.getOnPreparedListener() != null) {
                view.getOnPreparedListener().onPrepared(p.player);
            }
            p.player.start();
            busy = true;
        }
        return busy;
    }

    private static void collect(View v, List<VideoView> into) {
        if (!v.isShown() || Phone.offPage(v)) {
            return;
        }
        if (v instanceof VideoView) {
            into.add((VideoView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }
}
