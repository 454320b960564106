/*
 * Wraps one IjkMediaPlayer in a frame that also holds a SurfaceRenderView, and a surface callback
 * ties the player's display to that view's lifetime. setActivity hands in the controls.
 * setVideoPath releases any old player and builds a new one that starts itself once prepared,
 * after which a main-thread Handler reposts a progress task every second to refresh the seek bar
 * and time labels. The seek bar works in seconds and the player in milliseconds, so every value
 * passed between them is multiplied or divided by 1000. The release methods tear the player down
 * and stop the ticking, and can keep the resume position.
 */
package com.galvalio.smarterspro19.player;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.galvalio.smarterspro19.binder.TableLayoutBinder;
import com.galvalio.smarterspro19.utils.AppConst;
import com.galvalio.smarterspro19.model.LiveStreamsDBModel;
import com.galvalio.smarterspro19.utils.FileMediaDataSource;
import com.galvalio.smarterspro19.utils.MeasureHelper;
import com.galvalio.smarterspro19.utils.SurfaceRenderView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player screen's video view: plays a stream on the IJK player, draws it on a SurfaceRenderView and keeps the
 * seek bar, the times and the header/footer of the controls it is handed in step with playback.
 */
public class IjkVideoView extends FrameLayout {
    private final SurfaceRenderView renderView;
    /**
     * Runs on the main looper, so the progress task and the ten-second task both update views on
     * the UI thread; they share this one handler, which is why each is removed through its own
     * Runnable reference.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Only handed out through getHideShowHeaderFooterHandler; this class never posts to it, so the
     * caller does all the scheduling.
     */
    private final Handler hideShowHeaderFooterHandler = new Handler(Looper.getMainLooper());
    private Runnable hideShowHeaderFooterRunnable;
    private IjkMediaPlayer mediaPlayer;
    /**
     * Remembers the surface between callbacks: a player built after surfaceCreated gets it in
     * setVideoPath, and one built before gets it in surfaceCreated.
     */
    private SurfaceHolder surfaceHolder;
    private Activity activity;
    private SeekBar hpSeekbar;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private View cancelAutoplay;
    private View autoPlayScreen;
    private TableLayoutBinder hudBinder;
    /**
     * Set only in the prepared listener and cleared on release; until it is true, seekTo and
     * UpdateProgressTime leave the player untouched.
     */
    private boolean playerIsPrepared;
    /**
     * True while the thumb is held, so the once-a-second refresh leaves the seek bar alone instead
     * of pulling it away from the user's finger.
     */
    private boolean dragging;
    private boolean progress;
    private boolean retrying;
    private int retryCount;
    /**
     * Resume target in milliseconds, which getCurrentPosition also returns while no player exists.
     */
    private int currentPositionSeekbar;
    /**
     * The seek bar value times 1000, recorded during a drag and applied when the thumb is
     * released.
     */
    private int newSeekPosition;
    /**
     * Stays -1 until setVideoPath records a stream id.
     */
    private int openedStreamId = -1;
    /**
     * Kept here so a speed chosen before a player exists, or between players, is applied again
     * when the next player is prepared.
     */
    private float speed = 1f;
    /**
     * toggleAspectRatio steps this modulo 3, so after the first toggle it only takes the values 0,
     * 1 and 2.
     */
    private int aspectRatio = MeasureHelper.AR_ASPECT_FIT_PARENT;

    /** Marks the stream as played for more than 10 seconds, so leaving the player saves it for continue watching. */
    private final Runnable tenSeconds = () -> AppConst.INSTANCE.setShouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds(true);

    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            UpdateProgressTime();
            // Reschedules itself only while a player exists, so once release sets mediaPlayer to
            // null the next run ends the chain; release also removes any run that is already
            // pending.
            if (mediaPlayer != null) progressHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Adds the render view so it fills the frame, centred, then listens to its surface so the
     * current player is attached when a surface appears and detached before the surface goes away.
     */
    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new SurfaceRenderView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER));
        renderView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Clearing the holder keeps a later setVideoPath from attaching a new player to a
                // surface that no longer exists.
                surfaceHolder = null;
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
    }

    /**
     * Of its arguments this keeps only the activity, the seek bar, both time labels,
     * cancelAutoplay and rlNextEpisode, which becomes the auto-play screen that hideAutoPlayScreen
     * hides.
     */
    public void setActivity(Activity activity, IjkVideoView videoView, SeekBar hpSeekbar, TextView tvStartTime, TextView tvEndTime,
                            View videoRadioGroup, View audioRadioGroup, View subtitleRadioGroup, View tvNoVideoTrack,
                            View tvNoAudioTrack, View tvNoSubtitleTrack, View tvSubFontSize, SeekBar sbBrightness, SeekBar sbVolume,
                            View llHeaderFooter, Animation fadeIn, Animation fadeOut, View tvSeekLeft, View tvSeekRight,
                            View llBrightness, View llVolume, View tvBrightness, View llPausePlay, String dfoPath, String type,
                            View tvSeekCountRight, View flSeekRight, Animation transBottomIn, Animation transZoomIn,
                            View tvSeekCountLeft, View flSeekLeft, View tvVolume, View rlSettingsBox, Animation settingsBoxFadeOut,
                            View llScreenLocked, Animation transTopIn, Animation transTopOut, View rlNextEpisode, View ivNextEpisode,
                            View cancelAutoplay, View rlEpisodesBox, View tvSecondsLeft, View tvAutoplayNextEpisodeButton,
                            View llAutoPlayNextEpisode, View flSubFontSize, LifecycleCoroutineScope lifecycleScope, TableLayout hudView,
                            int openedStreamDuration) {
        this.activity = activity;
        this.hpSeekbar = hpSeekbar;
        this.tvStartTime = tvStartTime;
        this.tvEndTime = tvEndTime;
        this.cancelAutoplay = cancelAutoplay;
        this.autoPlayScreen = rlNextEpisode;
        if (hpSeekbar != null) {
            // openedStreamDuration is taken in seconds, the seek bar's unit, and a negative value
            // is clamped to 0; UpdateProgressTime later replaces this max with the player's
            // duration.
            hpSeekbar.setMax(Math.max(openedStreamDuration, 0));
            hpSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    // Only moves made by the user are recorded, so the setProgress calls in
                    // UpdateProgressTime never overwrite a pending seek; for example, a thumb at
                    // 90 stores 90000 ms.
                    if (fromUser) newSeekPosition = value * 1000;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    dragging = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Clearing dragging before the seek lets the refresh inside seekTo update the
                    // bar again right away.
                    dragging = false;
                    seekTo(newSeekPosition);
                }
            });
        }
    }

    public void setHudView(TableLayout hudView) {
        // A null table removes the binder, so prepared streams are no longer appended to it as
        // rows.
        hudBinder = hudView == null ? null : new TableLayoutBinder(hudView);
    }

    public void setVideoPath(String path, boolean fromStart, String title, long elapsed, int streamId, String extra,
                             ArrayList<LiveStreamsDBModel> channels, int index, int position, String appType, String source) {
        // Passing false keeps currentPositionSeekbar, so a resume position set before this call
        // survives the teardown of the previous player.
        release(false);
        openedStreamId = streamId;
        // Publishes the stream id, the app type and, when one is given, the channel list on the
        // shared VideoInfo object.
        VideoInfo.Companion.getMyObj().setstreamid(streamId);
        VideoInfo.Companion.getMyObj().setAppType(appType);
        if (channels != null) VideoInfo.Companion.getMyObj().setAvailableChannels(channels);
        mediaPlayer = new IjkMediaPlayer();
        // Everything that needs the stream's size or duration waits for this callback, because
        // prepareAsync returns before the stream is open.
        mediaPlayer.setOnPreparedListener(mp -> {
            playerIsPrepared = true;
            if (hudBinder != null) hudBinder.appendRow(title == null ? "" : title, path);
            renderView.getMeasureHelper().setVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            renderView.requestLayout();
            // Resumes only when setProgress(true) was called and the target is positive; for
            // example, a target of 125000 seeks to 2:05.
            if (progress && currentPositionSeekbar > 0) mp.seekTo(currentPositionSeekbar);
            mediaPlayer.setSpeed(speed);
            AppConst.INSTANCE.setStreamPlaying(true);
            // Resets the flag and restarts the ten-second timer for each newly prepared stream, so
            // the flag is set 10 s after this stream was prepared; removing the timer first keeps
            // two from being pending at once.
            AppConst.INSTANCE.setShouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds(false);
            progressHandler.removeCallbacks(tenSeconds);
            progressHandler.postDelayed(tenSeconds, 10_000);
            start();
        });
        // Returning true marks the error as handled; the listener clears retrying and leaves the
        // player in place.
        mediaPlayer.setOnErrorListener((mp, what, extraCode) -> {
            retrying = false;
            return true;
        });
        // On completion, the labels and seek bar get one last refresh to the final position.
        mediaPlayer.setOnCompletionListener(mp -> UpdateProgressTime());
        if (surfaceHolder != null) mediaPlayer.setDisplay(surfaceHolder);
        // A leading slash is taken as a local file path and read through FileMediaDataSource;
        // anything else, such as a URL, goes straight to the player. If the file cannot be opened,
        // the method returns before prepareAsync, so the new player never prepares.
        if (path != null && path.startsWith("/")) {
            try {
                mediaPlayer.setDataSource(new FileMediaDataSource(new File(path)));
            } catch (IOException e) {
                return;
            }
        } else {
            mediaPlayer.setDataSource(path);
        }
        // Opening the stream does not block the calling thread; the prepared listener above starts
        // playback.
        mediaPlayer.prepareAsync();
    }

    public void start() {
        if (mediaPlayer == null) return;
        mediaPlayer.start();
        // Removing before posting means repeated start calls keep a single once-a-second chain
        // instead of stacking several.
        progressHandler.removeCallbacks(updateProgress);
        progressHandler.post(updateProgress);
    }

    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public void seekTo(int msec) {
        // Before preparation the seek is dropped, not queued, and the refresh below returns early;
        // to resume an unprepared stream, set currentPositionSeekbar together with
        // setProgress(true).
        if (mediaPlayer != null && playerIsPrepared) mediaPlayer.seekTo(msec);
        UpdateProgressTime();
    }

    /** Seeks to the seek bar's value, in seconds. */
    public void seekForwardRewindTv(int seconds) {
        // Negative seconds clamp to 0; for example, 95 seeks to 95000 ms.
        seekTo(Math.max(seconds, 0) * 1000);
    }

    public void setSpeed(float speed) {
        // Stored even when there is no player, so the prepared listener applies it to the next
        // stream.
        this.speed = speed;
        if (mediaPlayer != null) mediaPlayer.setSpeed(speed);
    }

    public void UpdateProgressTime() {
        // Reads the position and duration in milliseconds and shows the bar in whole seconds: at
        // 754321 ms of 5400000, the bar reads 754 of 5400 and the labels show 00:12:34 and
        // 01:30:00.
        if (mediaPlayer == null || !playerIsPrepared) return;
        int position = getCurrentPosition();
        int duration = getDuration();
        // While the user drags, the bar is left alone but the labels still update.
        if (hpSeekbar != null && !dragging) {
            hpSeekbar.setMax(duration / 1000);
            hpSeekbar.setProgress(position / 1000);
        }
        if (tvStartTime != null) tvStartTime.setText(formatTime(position));
        if (tvEndTime != null) tvEndTime.setText(formatTime(duration));
    }

    private static String formatTime(int msec) {
        int seconds = msec / 1000;
        // Hours do not wrap, so 100 hours shows as 100:00:00, and Locale.US keeps the digits ASCII
        // whatever the device locale.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public void toggleAspectRatio() {
        // Wraps modulo 3; the measure helper applies the new mode on the next layout pass.
        aspectRatio = (aspectRatio + 1) % 3;
        renderView.getMeasureHelper().setAspectRatio(aspectRatio);
        renderView.requestLayout();
    }

    /** True: once prepared, playback resumes from currentPositionSeekbar; false: it starts from the beginning. */
    public void setProgress(boolean progress) {
        this.progress = progress;
    }

    /** Releases the player; with keepPosition, getCurrentPosition still gives where it stopped, for the saves that follow. */
    public void released(boolean keepPosition) {
        release(!keepPosition);
    }

    public void release(boolean clearTargetState) {
        // Stops the once-a-second refresh first so it cannot run against a released player; the
        // ten-second timer keeps running until stop10SecHandler cancels it.
        progressHandler.removeCallbacks(updateProgress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playerIsPrepared = false;
        // With false, the resume position is kept, and getCurrentPosition returns it while no
        // player exists.
        if (clearTargetState) currentPositionSeekbar = 0;
    }

    public void stop10SecHandler() {
        progressHandler.removeCallbacks(tenSeconds);
    }

    public void stopPlayback() {
        if (mediaPlayer != null) mediaPlayer.stop();
        release(true);
    }

    public void stopBackgroundPlay() {
        // The same as stopPlayback, without the explicit stop call.
        release(true);
    }

    public void enterBackground() {
        // Only pauses, so the player and its surface binding remain and start can continue from
        // the same place.
        pause();
    }

    public void hideSystemUi() {
        if (activity != null) {
            // IMMERSIVE_STICKY lets the hidden bars reappear briefly on a swipe and then hide
            // again on their own.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void hideAutoPlayScreen() {
        if (autoPlayScreen != null) autoPlayScreen.setVisibility(View.GONE);
    }

    public void setHideShowHeaderFooterRunnable(Runnable runnable) {
        hideShowHeaderFooterRunnable = runnable;
    }

    public Runnable getHideShowHeaderFooterRunnable() {
        return hideShowHeaderFooterRunnable;
    }

    public Handler getHideShowHeaderFooterHandler() {
        return hideShowHeaderFooterHandler;
    }

    public boolean getPlayerIsPrepared() {
        return playerIsPrepared;
    }

    public boolean isPlaying() {
        // False both when there is no player and when the player is paused or not yet prepared.
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public boolean isBackgroundPlayEnabled() {
        // Always false, so callers treat this view as having no background playback.
        return false;
    }

    public int getCurrentPosition() {
        // With no player this returns the stored resume target in milliseconds; the player's long
        // value is narrowed to an int.
        return mediaPlayer == null ? currentPositionSeekbar : (int) mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer == null ? 0 : (int) mediaPlayer.getDuration();
    }

    public int getCurrentPositionSeekbar() {
        return currentPositionSeekbar;
    }

    /**
     * Takes milliseconds and affects the next prepare only when setProgress(true) is also set.
     */
    public void setCurrentPositionSeekbar(int position) {
        currentPositionSeekbar = position;
    }

    public int getNewSeekPosition() {
        return newSeekPosition;
    }

    public int getOpenedStreamId() {
        return openedStreamId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isRetrying() {
        return retrying;
    }

    /**
     * Inside this class only the error listener changes retrying, and it only sets it to false.
     */
    public void setRetrying(boolean retrying) {
        this.retrying = retrying;
    }

    public View getCancel_autoplay() {
        return cancelAutoplay;
    }
}
