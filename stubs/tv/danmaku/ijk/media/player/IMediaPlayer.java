// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IMediaPlayer): the player interface a video view drives.
package tv.danmaku.ijk.media.player;

import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public interface IMediaPlayer {
    /**
     * ijkplayer's setDataSource(String) declares IOException and other exceptions; this one
     * declares none, so callers need not catch them.
     */
    void setDataSource(String path);

    void setDataSource(IMediaDataSource mediaDataSource);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void release();

    void setDisplay(SurfaceHolder holder);

    int getVideoWidth();

    int getVideoHeight();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
