package com.galvalio.smarterspro19.activity

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.adapter.CastAndCrewAdapter
import com.galvalio.smarterspro19.adapter.RelatedSeriesAdapter
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.adapter.SeriesSeasonsAdapter
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface,
    SeriesInterface {
    private var isAllInfoLoaded:Boolean = false

    var binding:ActivitySeriesInfoBinding? = null
    var screenNumber = 0

    var layoutManagerSeasons: RecyclerView.LayoutManager? = null
    var adapterSeasons: SeriesSeasonsAdapter? = null
    var layoutManagerEpisodes: RecyclerView.LayoutManager? = null
    var adapterEpisodes: SeriesEpisodesAdapter? = null
    var layoutManagerCastAndCrew: RecyclerView.LayoutManager? = null
    var adapterCastAndCrew: CastAndCrewAdapter? = null
    var layoutManagerRelatedMovies: RecyclerView.LayoutManager? = null
    var adapterRelatedSeries: RelatedSeriesAdapter? = null

    var constraintSetMain: ConstraintSet = ConstraintSet()
    var constraintSetEpisodes: ConstraintSet = ConstraintSet()
    var constraintSetCastAndCrew: ConstraintSet = ConstraintSet()
    var constraintSetRelatedMovies: ConstraintSet = ConstraintSet()

    var zoom_in_4: Animation? = null
    var zoom_out_4: Animation? = null
    var df: DateFormat? = null
    var fr: SimpleDateFormat? = null
    var dt: Date? = null
    private var DPADLastPressTimeVOD: Long = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight: Int = 0

    var episodeCover:String = ""

        var unad:String? = null
        var ukd:String? = null
        var elv:String? = null
        var fmw:String? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Until all info is loaded every key is consumed, Back included, so nothing can move focus
        // or leave before the layout is filled.
        if (!isAllInfoLoaded){ return true}

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP ->{
            // Up and Down are throttled to one press per 300 ms. Presses inside the window are
            // consumed, not passed to the default handling.
            if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                return true
            }
            // Up, Down, Left and Right all share this timestamp, so a Left or Right press also
            // restarts the Up/Down window.
            DPADLastPressTimeVOD = System.currentTimeMillis()

            // Up on screen 0 is not handled here and falls through to the default key handling.
            if (screenNumber == 1) {
                screenNo1_dpadUP()
                return true
            } else if (screenNumber == 2) {
                screenNo2_dpadUP()
                return true
            } else if (screenNumber == 3) {
                screenNo3_dpadUP()
                return true
            }
        }
            KeyEvent.KEYCODE_DPAD_DOWN ->{
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTime) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                when (screenNumber) {
                    0 -> {
                        screenNo0_dpadDown()
                        return true
                    }
                    1 -> {
                        screenNo1_dpadDown()
                        return true
                    }
                    2 -> {
                        // On screen 2, Down is consumed but ignored until the cast-and-crew list
                        // has an adapter.
                        if (binding?.rvCastAndCrew?.adapter == null) {
                            return true
                        }
                        screenNo2_dpadDown()
                        return true
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT ->{
                // With a pause of 0 this check never holds, because the elapsed time is never
                // negative. Left and Right are therefore never throttled, but they still record
                // the press time.
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                // On screen 0, horizontal moves keep focus in the top row of buttons by blocking
                // the three lists. The key is not consumed, so the default handling still moves
                // focus.
                if (screenNumber == 0) {
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    Common.blockFocus(binding?.rvEpisodes)
                    Common.unBlockFocus(binding?.clWatchNow)
                    Common.unBlockFocus(binding?.clSeasons)
                    Common.unBlockFocus(binding?.clAddToFav)
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT ->{
                if (System.currentTimeMillis() - DPADLastPressTimeVOD < DpadPauseTimeLeftRight) {
                    return true
                }
                DPADLastPressTimeVOD = System.currentTimeMillis()
                if (screenNumber == 0) {
                    Common.blockFocus(binding?.rvCastAndCrew)
                    Common.blockFocus(binding?.rvRelatedSeries)
                    Common.blockFocus(binding?.rvEpisodes)
                    Common.unBlockFocus(binding?.clWatchNow)
                    Common.unBlockFocus(binding?.clSeasons)
                    Common.unBlockFocus(binding?.clAddToFav)
                }
            }

        }


// Keys not consumed above reach the default handling, as do Left and Right on every screen.
return super.onKeyDown(keyCode, event)


    }

    override fun onResume() {
        super.onResume()

        Common.logFirebaseAnalytics("Series Info Screen", "SeriesInfoActivity")

        // When this flag is set, the resume only clears it and skips the refresh below.
        if (isOnCreateCalled) {
            isOnCreateCalled = false
            return
        }
        // Both flags are cleared before the delayed call, so a later resume does not restart the
        // marquee again. The marquee starts 1200 ms after resume.
        if (AppConst.isBackPressedFromPlayerScreen || AppConst.isSeriesWatchedCompletely) {
            AppConst.isSeriesWatchedCompletely = false
            AppConst.isBackPressedFromPlayerScreen = false
            val runnable = Runnable {
                 startMovieTitleMarquee()
            }
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(runnable, 1200)

        } else if (screenNumber > 1) {
            if (binding?.rvRelatedSeries?.adapter != null) {
                if (adapterRelatedSeries != null) {
                    if (adapterRelatedSeries?.itemCount!! > 0) {
                        adapterRelatedSeries?.notifyDataSetChanged()
                        if (binding != null) {
                            binding?.rvRelatedSeries?.postDelayed({

                                startMovieTitleMarquee()
                            }, 270)
                        }
                    }
                }
            }
        }
    }

    /**
     * Read by onResume; while set, the next resume does nothing beyond logging.
     */
    private var isOnCreateCalled = false



    override fun seriesError(error: String?) {
        // A series error still starts the title marquee, so the title scrolls even when loading
        // fails.
        startMovieTitleMarquee()
    }
}
