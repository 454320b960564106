// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer): a player with no decoder or screen behind it.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * Plays nothing, but keeps a player's timeline: prepared and completion reach the listeners on the main thread,
 * and the position moves with the clock while playing. No source tells a length here, so every source lasts
 * {@link #NOMINAL_DURATION_MS}. The source itself is not read, and nothing fails.
 */
public final class IjkMediaPlayer implements IMediaPlayer {
    public static final long NOMINAL_DURATION_MS = 60L * 60 * 1000;
    /**
     * Once prepared, the video size is always 1280 by 720 whatever the source is, whereas the real
     * ijkplayer reports the size of the decoded stream.
     */
    private static final int VIDEO_WIDTH = 1280;
    private static final int VIDEO_HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private boolean prepared;
    private boolean playing;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;
    private String dataSource;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;

    /** There are no native libraries to load. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            prepared = true;
            if (onPrepared != null) onPrepared.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        startedAt = SystemClock.uptimeMillis();
        playing = true;
        scheduleCompletion();
    }

    @Override
    public void pause() {
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void seekTo(long msec) {
        basePosition = Math.max(0, Math.min(msec, getDuration()));
        startedAt = SystemClock.uptimeMillis();
        if (playing) scheduleCompletion();
    }

    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        if (playing) scheduleCompletion();
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return basePosition;
        long moved = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(getDuration(), basePosition + moved);
    }

    @Override
    public long getDuration() {
        return prepared ? NOMINAL_DURATION_MS : 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        onPrepared = null;
        onCompletion = null;
    }

    /** Nothing is drawn, so the surface is not kept. */
    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public int getVideoWidth() {
        return prepared ? VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? VIDEO_HEIGHT : 0;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    /**
     * The listener is dropped and never called, while the real player calls it when opening or
     * decoding the media fails.
     */
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        long left = (long) ((getDuration() - getCurrentPosition()) / speed);
        handler.postDelayed(completion, Math.max(0, left));
    }

    private void complete() {
        basePosition = getDuration();
        playing = false;
        if (onCompletion != null) onCompletion.onCompletion(this);
    }
}
