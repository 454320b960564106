package com.galvalio.smarterspro19.player

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import com.galvalio.smarterspro19.activity.BaseActivity
import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback
import com.galvalio.smarterspro19.databinding.SmartersPlayerIjkVodSeriesBinding
import com.galvalio.smarterspro19.interfaces.ITrafficSpeedListener
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.SeriesRecentClass
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SmartersPlayerIJK : BaseActivity(), View.OnClickListener, ITrafficSpeedListener {

    // =========================================================================
    // VIEWS & BINDINGS
    // =========================================================================
    private var binding: SmartersPlayerIjkVodSeriesBinding? = null

    var fade_in: Animation? = null
    var fade_out: Animation? = null

    // =========================================================================
    // PLAYER STATE
    // =========================================================================
    var mFilePath: String? = null
    /**
     * Writable only inside this class; other code reads the current stream id.
     */
    var currentProgramStreamID = 0
        private set

    var externalPlayerSelected = false
        private set

    var type = ""
    var num = ""
    var typeofStream = ""
    var dfo_path: String = ""

    // =========================================================================
    // UTILS & TRACKING
    // =========================================================================
    var isSeekbarValueChanged = false

    var fmw: String? = null
    var df: DateFormat? = null

    var screenType = "tv"
    var rootNode: String = ""
    var fr: SimpleDateFormat? = null
    var unad: String? = null
    var ukd: String? = null
    var elv: String? = null
    var dt: Date? = null

    // =========================================================================
    // HELPERS & ACCESSORS
    // =========================================================================
    var showSeasonPosterHandler: Handler? = null
    var showSeasonPosterRunnable: Runnable? = null
    var seriesRecentClass: SeriesRecentClass? = null
    var isCurrentStreamMovieOrSeries = "movie"

    // =========================================================================
    // HELPER FUNCTIONS & EXTENSION ACCESSORS
    // =========================================================================

    // Returns the position of the episode whose id equals the given one, or 0 when none matches.
    fun getIndexOfSeries(list: List<GetEpisdoeDetailsCallback?>?, integer: Int?): Int {
        for (i in list!!.indices) {
            // A null entry or null id throws here rather than being skipped, and a null list
            // throws on entry.
            val id = list[i]?.id!!
            // Ids are compared after parsing, so a non-numeric id becomes 0 and can only match a
            // request for 0.
            if (Common.parseIntZero(id) == integer) {
                return i
            }
        }
        // A missing id falls back to 0, so the caller cannot tell "first episode" from "not found"
        // and playback starts at the first entry.
        return 0
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
        // From API 33 (TIRAMISU) the int-flags overload of getPackageInfo is deprecated, so the
        // flags are wrapped in PackageInfoFlags as a long; older devices lack that type and need
        // the int overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            getPackageInfo(packageName, flags)
        }
    }

    /**
     * Shows the message in the status overlay over the video area after hiding the header and
     * footer; a null msg leaves the text empty.
     */
    fun noChannelFound(msg: String?) {
        hideHeaderFooter()
        // Safe calls make this a no-op before the binding is set.
        binding?.appVideoStatus?.visibility = View.VISIBLE
        binding?.appVideoStatusText?.text = msg
    }
}
