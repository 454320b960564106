package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.adapter.SeriesEpisodesAdapter
import com.galvalio.smarterspro19.callback.SeasonsDetailCallback
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import com.rubensousa.dpadrecyclerview.ParentAlignment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface,
    SeriesInterface {

    var binding: ActivitySeriesInfoBinding? = null
    private var context: Context? = null
    private var commons: Commons? = null
    private var rq = false
    private var df: DateFormat? = null
    private var dt: Date? = null
    private var elv: String? = null
    private var fmw: String? = null
    private var fr: SimpleDateFormat? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null
    private var adapterEpisodes: SeriesEpisodesAdapter? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var unad: String? = null
    private val seasonsDetailCallbacks1: java.util.ArrayList<SeasonsDetailCallback> = java.util.ArrayList()
    private var episodeCover: String = ""
    var duration_secs: String? = null
    private val series_cover = ""

    /**
     * Builds one season entry from a flat season object and appends it to seasonsDetailCallbacks1.
     * If a required key (air_date, episode_count, id, name, overview, season_number) is missing or
     * has the wrong type, org.json throws, the outer catch swallows it, and that season is skipped
     * without being added.
     */
    private fun seasonSetFromJson1(jsonObject: org.json.JSONObject) {
        try{
            val seasonsDetailCallback = SeasonsDetailCallback()
            if (jsonObject.getString("air_date")!=null){
                if (jsonObject.getString("air_date").length > 0){
                    seasonsDetailCallback.setAirDate(jsonObject.getString("air_date"))
                }else{
                    seasonsDetailCallback.setAirDate("")
                }
            }else{
                seasonsDetailCallback.setAirDate("")
            }
            // A zero or -1 episode_count is stored as -1, so -1 is the single "unknown count"
            // value downstream. For example, 12 stays 12, while 0 becomes -1.
            seasonsDetailCallback.setEpisodeCount(if (jsonObject.getString("episode_count")!=null && jsonObject.getInt("episode_count") != -1 && jsonObject.getInt("episode_count") != 0) jsonObject.getInt("episode_count") else -1)
            // Same rule as the count: an id of 0 or -1 is normalised to -1.
            seasonsDetailCallback.setId(if (jsonObject.getInt("id") != -1 && jsonObject.getInt("id") != 0) jsonObject.getInt("id") else -1)
            if (jsonObject.getString("name")!=null){
                if (jsonObject.getString("name").length > 0){
                    seasonsDetailCallback.setName(jsonObject.getString("name"))
                }else{
                    seasonsDetailCallback.setName("")
                }
            }else{
                seasonsDetailCallback.setName("")
            }
            if (jsonObject.getString("overview")!=null){
                if (jsonObject.getString("overview").length > 0){
                    seasonsDetailCallback.setOverview(jsonObject.getString("overview"))
                }else{
                    seasonsDetailCallback.setOverview("")
                }
            }else{
                seasonsDetailCallback.setOverview("")
            }
            // A season_number of 0 is also mapped to -1, so a season numbered 0 ends up with the
            // same value as an unknown one.
            seasonsDetailCallback.setSeasonNumber(if (jsonObject.getInt("season_number") != -1 && jsonObject.getInt("season_number") != 0) jsonObject.getInt("season_number") else -1)
            // Cover and cover_big have their own try blocks. A season without artwork is still
            // added, with "" for that field, instead of being dropped by the outer catch.
            try{
                if (jsonObject.getString("cover")!=null){
                    if (jsonObject.getString("cover").length > 0){
                        episodeCover = jsonObject.getString("cover")
                        seasonsDetailCallback.setCover(jsonObject.getString("cover"))
                    }else{
                        seasonsDetailCallback.setCover("")
                    }
                }else{
                    seasonsDetailCallback.setCover("")
                }
            }catch (e: Exception) {
                seasonsDetailCallback.setCover("")
            }
            try{
                if (jsonObject.getString("cover_big") != null){
                    if (jsonObject.getString("cover_big").length > 0){
                        // This runs after the cover block, so a non-empty cover_big overwrites the
                        // episodeCover value set from cover. episodeCover keeps whichever image
                        // the last parsed season supplied.
                        episodeCover = jsonObject.getString("cover_big")
                        seasonsDetailCallback.setCoverBig(jsonObject.getString("cover_big"))
                    }else{
                        seasonsDetailCallback.setCoverBig("")
                    }
                }else{
                    seasonsDetailCallback.setCoverBig("")
                }
            }catch (_: Exception){
                seasonsDetailCallback.setCoverBig("")
            }
            // Only reached when every required field parsed. Seasons are appended in the order the
            // method is called, and nothing here checks for duplicates.
            seasonsDetailCallbacks1.add(seasonsDetailCallback)
        }catch (_: Exception){

        }
    }

    /**
     * Same mapping as seasonSetFromJson1, but the season object is read from jsonObject under the
     * key str. If that value is not a JSONObject, the cast throws and the season is skipped.
     */
    private fun seasonSetFromJson2(jsonObject: org.json.JSONObject, str: String) {
        try {
            val seasonsDetailCallback = SeasonsDetailCallback()
            if ((jsonObject.get(str) as org.json.JSONObject).getString("air_date") != null){
                if ((jsonObject.get(str) as org.json.JSONObject).getString("air_date").length > 0){
                    seasonsDetailCallback.setAirDate(
                        (jsonObject.get(str) as org.json.JSONObject).getString("air_date")
                    )
                } else {
                    seasonsDetailCallback.setAirDate("")
                }
            } else {
                seasonsDetailCallback.setAirDate("")
            }
            // The nested ifs give the same result as the flat version: 0 or -1 becomes -1, and any
            // other count is kept.
            seasonsDetailCallback.setEpisodeCount(
                if ((jsonObject.get(str) as org.json.JSONObject).getString("episode_count") != null)
                    if ((jsonObject.get(str) as org.json.JSONObject).getInt("episode_count") != -1)
                        if ((jsonObject.get(str) as org.json.JSONObject).getInt("episode_count") != 0)
                            (jsonObject.get(str) as org.json.JSONObject).getInt(
                                "episode_count"
                            ).toInt()
                        else
                            -1
                    else
                        -1
                else
                -1
            )
            seasonsDetailCallback.setId(
                if ((jsonObject.get(str) as org.json.JSONObject).getInt("id") != -1)
                    if ((jsonObject.get(str) as org.json.JSONObject).getInt("id") != 0)
                        (jsonObject.get(str) as org.json.JSONObject).getInt("id")
                    else
                        -1
                else
                    -1
            )
            if ((jsonObject.get(str) as org.json.JSONObject).getString("name")!=null){
                if ((jsonObject.get(str) as org.json.JSONObject).getString("name").length > 0){
                    seasonsDetailCallback.setName(
                        (jsonObject.get(str) as org.json.JSONObject).getString("name")
                    )
                } else {
                    seasonsDetailCallback.setName("")
                }
            } else {
                seasonsDetailCallback.setName("")
            }
            if ((jsonObject.get(str) as org.json.JSONObject).getString("overview")!=null){
                if ((jsonObject.get(str) as org.json.JSONObject).getString("overview").length > 0){
                    seasonsDetailCallback.setOverview(
                        (jsonObject.get(str) as org.json.JSONObject).getString("overview")
                    )
                } else {
                    seasonsDetailCallback.setOverview("")
                }
            } else {
                seasonsDetailCallback.setOverview("")
            }
            seasonsDetailCallback.setSeasonNumber(
                if ((jsonObject.get(str) as org.json.JSONObject).getInt("season_number") != -1)
                    if ((jsonObject.get(str) as org.json.JSONObject).getInt("season_number") != 0)
                        (jsonObject.get(str) as org.json.JSONObject).getInt(
                            "season_number"
                        ).toInt()
                    else
                        -1
                else
                    -1
            )
            // As in the flat variant, a missing cover only blanks the field. A non-empty cover_big
            // read afterwards still takes priority for episodeCover.
            try {
                if ((jsonObject.get(str) as org.json.JSONObject).getString("cover")!=null){
                    if ((jsonObject.get(str) as org.json.JSONObject).getString("cover").length > 0){
                        episodeCover =
                            (jsonObject.get(str) as org.json.JSONObject).getString("cover")
                        seasonsDetailCallback.setCover(
                            (jsonObject.get(str) as org.json.JSONObject).getString("cover")
                        )
                    } else {
                        seasonsDetailCallback.setCover("")
                    }
                } else {
                    seasonsDetailCallback.setCover("")
                }
            } catch (_: Exception) {
                seasonsDetailCallback.setCover("")
            }
            try {
                if ((jsonObject.get(str) as org.json.JSONObject).getString("cover_big") != null){
                    if ((jsonObject.get(str) as org.json.JSONObject).getString("cover_big").length > 0){
                        episodeCover =
                            (jsonObject.get(str) as org.json.JSONObject).getString("cover_big")
                        seasonsDetailCallback.setCoverBig(
                            (jsonObject.get(str) as org.json.JSONObject).getString("cover_big")
                        )
                    } else {
                        seasonsDetailCallback.setCoverBig("")
                    }
                } else {
                    seasonsDetailCallback.setCoverBig("")
                }
            } catch (_: Exception) {
                seasonsDetailCallback.setCoverBig("")
            }
            seasonsDetailCallbacks1.add(seasonsDetailCallback)
        } catch (_: Exception) {
        }
    }

    /**
     * Rebuilds the episode adapter and reconfigures rvEpisodes. isCalledFromOnResume decides
     * whether focus is restored once the first layout completes. Any exception is swallowed, so a
     * failure leaves the list unconfigured without crashing.
     */
    private fun setEpisodesAdapter(isCalledFromOnResume: Boolean) {
        try {
            adapterEpisodes = SeriesEpisodesAdapter(this,series_cover,rq,fr,dt,df,elv,fmw,ukd,unad,uk,una,"")
            if (binding?.rvEpisodes != null){
                // No extra space is laid out past the end edge, so only the start side pre-binds
                // off-screen items.
                binding?.rvEpisodes?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }

                    // Keep half the list width laid out ahead of the start edge
                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        // For example, a list 1200 px wide keeps 600 px of items laid out before
                        // the start edge.
                        return binding?.rvEpisodes?.width!! / 2
                    }
                })
                val density =
                    binding?.rvEpisodes?.context?.resources?.displayMetrics?.density
                // The alignment offset converts 35 dp to pixels, rounded to the nearest pixel. At
                // density 2.0 that is 35 * 2.0 + 0.5 = 70.5, which becomes 70 px. The 0.45f value
                // is the fractional position of the alignment line along the list.
                val parentAlignment = ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    (35 * density!! + 0.5f).toInt(),
                    0.45f,
                    true,
                    false
                )
                binding?.rvEpisodes?.setParentAlignment(parentAlignment, true)
                val linearInterpolator = LinearInterpolator()
                binding?.rvEpisodes?.setSmoothScrollBehavior(SetEpisodesAdapterSmoothScroll(linearInterpolator))
                binding?.rvEpisodes?.setHasFixedSize(true)
                binding?.rvEpisodes?.Z(false,false)
                binding?.rvEpisodes?.setAdapter(adapterEpisodes)
                // The layout manager is captured only after a layout pass, because before that it
                // may not reflect the new adapter.
                binding?.rvEpisodes?.addOnLayoutCompletedListener(object : DpadRecyclerView.OnLayoutCompletedListener {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        layoutManagerEpisodes = binding?.rvEpisodes?.layoutManager
                        if (isCalledFromOnResume){
                            // Focus is restored after a 250 ms delay, so it runs after the
                            // completed layout has settled and not during the layout callback.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // When screenNumber is 0, focus goes to the Watch Now control.
                                // Otherwise focus returns to the episode list.
                                if (screenNumber == 0){
                                    binding?.clWatchNow?.requestFocus()
                                }else{
                                    val currentlyPlayingVideo = loginPreferencesSharedPref?.getString(
                                        AppConst.LOGIN_PREF_CURRENTLY_PLAYING_VIDEO, "")
                                    // This stays -1 when the list is null or empty, or when no
                                    // episode id matches the stored currently playing id. The
                                    // default for that id is "", which can only match an episode
                                    // whose id is "".
                                    var positionToSelect = -1
                                    val episodeList = Common.currentSeasonEpisodeList
                                    if (!episodeList.isNullOrEmpty()) {
                                        for (itemIndex in episodeList.indices) {
                                            // The first matching episode wins. Later duplicates
                                            // with the same id are ignored.
                                            if (Common.currentSeasonEpisodeList?.get(itemIndex)?.getId() == currentlyPlayingVideo) {
                                                positionToSelect = itemIndex
                                                break
                                            }
                                        }
                                    }
                                    // The list gets focus and its selection after a further 150
                                    // ms, about 400 ms after layout in total. If no episode
                                    // matched, -1 is passed to setSelectedPosition as it is.
                                    binding?.rvEpisodes?.postDelayed({
                                        binding?.rvEpisodes?.requestFocus()
                                        binding?.rvEpisodes?.setSelectedPosition(positionToSelect)
                                    },150)
                                }
                            },250)
                        }
                    }

                })
            }
        }catch (_: Exception){
        }
    }

}
