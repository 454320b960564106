package com.galvalio.smarterspro19.player

import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener

class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {

    private var fadeIn: Animation? = null

    private var type: String = ""
    private var screenType: String = "tv"

    private var binding: SmartersPlayerIjkVodSeriesBinding? = null
    private var showSeasonPosterRunnable: Runnable? = null

    /**
     * KEY HANDLING
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // True only for the first event of a press; auto-repeated key events have a non-zero
        // repeat count.
        val repeat = event.repeatCount == 0

        // For series on TV, any key except Back restarts the season poster timer. The poster is
        // rescheduled for 10000 ms only while a prepared player is paused.
        if (type == "series" && screenType == "tv" && keyCode != KeyEvent.KEYCODE_BACK) {
            stopSeasonPosterRunnable()
            if (binding?.mVideoView?.playerIsPrepared!! && binding?.mVideoView != null) {
                if (!binding?.mVideoView?.isPlaying!!) {
                    showSeasonPosterRunnable(10000)
                }
            }
        }
        when (keyCode) {
            // Consumed without further action
            KeyEvent.KEYCODE_R -> {
            }

            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER -> {
                // Before the player is prepared, Enter only toggles the header and footer. While
                // the settings box is showing, Enter is consumed without action.
                return if (binding?.mVideoView == null || !binding?.mVideoView?.playerIsPrepared!!) {
                    toggleHeaderAndFooter()
                    true
                } else if (binding?.rlSettingsBox?.visibility == View.GONE) {
                    if (binding?.mVideoView?.isPlaying!!) binding?.ivPause?.performClick()
                    else binding?.ivPlay?.performClick()
                    true
                } else {
                    true
                }
            }

            KeyEvent.KEYCODE_SPACE,
            KeyEvent.KEYCODE_HEADSETHOOK,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_STOP,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                if (binding?.mVideoView == null || !binding?.mVideoView?.playerIsPrepared!!) {
                    return true
                }

                // A first press toggles play and pause. Repeated events from a held key only ever
                // pause, so holding the key cannot flip the state back and forth.
                if (repeat) {
                    if (binding?.mVideoView?.isPlaying!!) binding?.ivPause?.performClick()
                    else binding?.ivPlay?.performClick()
                    return true
                }
                binding?.ivPause?.performClick()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_REWIND,
            KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD,
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
            KeyEvent.KEYCODE_MEDIA_STEP_FORWARD -> {
                return try {
                    var seekTo = 0
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD) {
                        stopHeaderFooterRunnable()
                        if (binding?.llPlayerHeaderFooter?.visibility == View.GONE) {
                            binding?.llPlayerHeaderFooter?.startAnimation(fadeIn)
                            binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                            if (!binding?.hpSeekbar?.isFocused!!) binding?.hpSeekbar?.requestFocus()
                        }
                        autoHideAfterFewSeconds(5000)
                        // The seek bar moves 10 progress units per press, for example 250 becomes
                        // 240. The player then seeks to the bar's new value rather than to an
                        // offset.
                        binding?.hpSeekbar?.progress = binding?.hpSeekbar!!.progress - 10
                        if (binding?.mVideoView != null) {
                            seekTo = binding?.hpSeekbar!!.progress
                        } else return true
                    } else {
                        stopHeaderFooterRunnable()
                        if (binding?.llPlayerHeaderFooter?.visibility == View.GONE) {
                            binding?.llPlayerHeaderFooter?.startAnimation(fadeIn)
                            binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                            if (!binding?.hpSeekbar?.isFocused!!) binding?.hpSeekbar?.requestFocus()
                        }
                        autoHideAfterFewSeconds(5000)
                        binding?.hpSeekbar?.progress = binding?.hpSeekbar!!.progress + 10
                        if (binding?.mVideoView != null) {
                            seekTo = binding?.hpSeekbar!!.progress
                        } else return true
                    }
                    binding?.mVideoView?.seekForwardRewindTv(seekTo)
                    true
                } catch (e: Exception) {
                    true
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT,
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                stopHeaderFooterRunnable()
                binding?.mVideoView?.UpdateProgressTime()
                if (binding?.rlSettingsBox?.visibility == View.VISIBLE) {
                    // Returning false lets the system move focus inside the open settings or
                    // episodes panel.
                    return false
                } else if (binding?.rlEpisodesBox?.visibility == View.VISIBLE) {
                    return false
                } else if (binding?.autoPlayPopupLayout?.rlNextEpisode?.visibility == View.VISIBLE) {
                    // The next-episode popup swallows left and right so they cannot reach the seek
                    // bar.
                    return true
                } else {
                    if (binding?.llPlayerHeaderFooter?.visibility == View.GONE) {
                        binding?.llPlayerHeaderFooter?.startAnimation(fadeIn)
                        binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                        if (!binding?.hpSeekbar?.isFocused!!) binding?.hpSeekbar?.requestFocus()
                    }
                    // With the seek bar focused the key is consumed before the auto-hide is
                    // scheduled. The hide timer stopped above stays stopped, so the header and
                    // footer stay visible.
                    if (binding?.hpSeekbar?.isFocused!!) {
                        stopSeasonPosterRunnable()
                        return true
                    }
                    autoHideAfterFewSeconds(5000)
                }
            }

            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                stopHeaderFooterRunnable()
                binding?.mVideoView?.UpdateProgressTime()
                // Up and down are always consumed; with a panel or popup open they do nothing
                // else.
                return if (binding?.rlSettingsBox?.visibility == View.VISIBLE) {
                    true
                } else if (binding?.rlEpisodesBox?.visibility == View.VISIBLE) {
                    true
                } else if (binding?.autoPlayPopupLayout?.rlNextEpisode?.visibility == View.VISIBLE) {
                    true
                } else {
                    if (binding?.llPlayerHeaderFooter?.visibility == View.GONE) {
                        binding?.llPlayerHeaderFooter?.startAnimation(fadeIn)
                        binding?.llPlayerHeaderFooter?.visibility = View.VISIBLE
                        // ivPause asks for focus last, so it keeps focus whenever both buttons can
                        // take it.
                        binding?.ivPlay?.requestFocus()
                        binding?.ivPause?.requestFocus()
                    }
                    autoHideAfterFewSeconds(5000)
                    true
                }
            }

            else -> {
                // Unhandled keys go to the base activity, so its default handling, such as Back,
                // still applies.
                return super.onKeyUp(keyCode, event)
            }
        }
        // Keys that leave the when block without returning, such as R or left and right that
        // schedule auto-hide, are reported as handled.
        return true
    }
}
