/*
 * Plays up to four live channels side by side, one per screen tile. Clicking a tile records its
 * index in selectedScreen and opens the popup, where MultiPlayerCategoriesAdapter calls
 * showChannelsPopup and MultiPlayerChannelsAdapter later calls handleChannelClick, which plays on
 * the recorded tile. Channel lists are loaded on the IO dispatcher into channelsList, which each
 * load replaces, and every row is given the programme on air first. On each resume the live
 * favourites are reloaded from Firebase into the shared AppConst.liveFavouritesList, and the
 * categories adapter is told to refresh them.
 */
package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.galvalio.smarterspro19.adapter.MultiPlayerCategoriesAdapter
import com.galvalio.smarterspro19.adapter.MultiPlayerChannelsAdapter
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivityMultiScreenIjkBinding
import com.galvalio.smarterspro19.databinding.LayoutMultiScreenItemBinding
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Four screens, each playing a live channel picked from the categories and channels lists. The
 * extra CHANNEL_NUM, when not 0, is the number of a channel to play at once in the first screen.
 */
class MultiScreenIJKActivity : BaseActivity() {
    var binding: ActivityMultiScreenIjkBinding? = null
    var context: Context? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var liveListDetail: ArrayList<LiveStreamCategoryIdDBModel>? = null
    /**
     * The categories adapter receives this list once CategoriesFromDBLoader has run, or an empty
     * list if it is still null then.
     */
    var liveListDetailAvailable: ArrayList<LiveStreamCategoryIdDBModel>? = null
    lateinit var billingSharedPreference: SharedPreferences
    private var loginSharedPreferences: SharedPreferences? = null
    private var categoriesAdapter: MultiPlayerCategoriesAdapter? = null
    /**
     * Replaced as a whole by getFavouriteChannels or getAllChannelsFromDB; handleChannelClick
     * looks channels up here, so it reflects the last category opened.
     */
    private var channelsList = ArrayList<LiveStreamsDBModel>()
    /**
     * Index 0 to 3 matches screen1 to screen4, and selectedScreen is always one of these indices.
     */
    private var screens: List<LayoutMultiScreenItemBinding> = emptyList()
    private var selectedScreen = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultiScreenIjkBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        loginSharedPreferences = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        billingSharedPreference = getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, MODE_PRIVATE)
        liveStreamDBHandler = LiveStreamDBHandler(this)

        val b = binding!!
        screens = listOf(b.screen1, b.screen2, b.screen3, b.screen4)
        screens.forEachIndexed { index, screen ->
            screen.root.setOnClickListener {
                selectedScreen = index
                b.clChannelsPopup.visibility = View.VISIBLE
                b.rvCategories.requestFocus()
            }
        }
        b.rvChannels.setSmoothScrollBehavior(MultiScreenIJKActivitySetupChannelsRecyclerView2(LinearInterpolator()))
        b.rvChannels.addOnLayoutCompletedListener(MultiScreenIJKActivitySetupChannelsRecyclerView3())
        screens[0].root.requestFocus()

        val channelNum = intent.getIntExtra("CHANNEL_NUM", 0)
        lifecycleScope.launch(Dispatchers.Main) {
            // Categories are loaded off the main thread before the adapter is built from their
            // result.
            withContext(Dispatchers.IO) { CategoriesFromDBLoader(this@MultiScreenIJKActivity).load() }
            categoriesAdapter = MultiPlayerCategoriesAdapter(
                this@MultiScreenIJKActivity, liveListDetailAvailable ?: ArrayList(), liveStreamDBHandler, loginSharedPreferences
            )
            b.rvCategories.adapter = categoriesAdapter
            // The channel number is compared as text, so CHANNEL_NUM 5 matches a channel whose num
            // is "5" among those returned for category id "0"; with no match nothing plays.
            if (channelNum != 0) {
                val channel = withContext(Dispatchers.IO) {
                    liveStreamDBHandler?.getAllLiveStreasWithCategoryId("0", "live")?.firstOrNull { it.num == channelNum.toString() }
                }
                if (channel != null) playOnScreen(0, channel, channel.num)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        loadLiveFavourites()
        Common.logFirebaseAnalytics("Multi Screen", "MultiScreenIJKActivity")
    }

    /** Rebuilds AppConst.liveFavouritesList from <root>/Fav/LiveTv, oldest first. */
    private fun loadLiveFavourites() {
        FirebaseDatabase.getInstance().reference
            .child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
            .child("Fav").child("LiveTv")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val ids = ArrayList<String?>(
                        snapshot.children.map { Pair(it.key, it.value as? Number ?: 0L) }
                            .sortedWith(LiveFavoritesSortComparator()).map { it.first }
                    )
                    lifecycleScope.launch(Dispatchers.Main) {
                        try {
                            // An exception from the refresh is swallowed so the categories adapter
                            // is still notified.
                            LiveFavoritesRefresher(ids, this@MultiScreenIJKActivity).refresh()
                        } catch (e: Exception) {
                        }
                        categoriesAdapter?.notifyFavorites()
                    }
                }

                override fun onCancelled(error: DatabaseError) {}
            })
    }

    /** Called by MultiPlayerCategoriesAdapter: lists the category's channels ("-1": favourites). */
    fun showChannelsPopup(catID: String) {
        val b = binding ?: return
        b.pbLoadingChannels.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.Main) {
            // The loader fills channelsList off the main thread; the adapter is created from it
            // only after that returns.
            withContext(Dispatchers.IO) { ChannelsFromDBLoader(catID, this@MultiScreenIJKActivity).load() }
            b.rvChannels.adapter = MultiPlayerChannelsAdapter(this@MultiScreenIJKActivity, channelsList)
            b.pbLoadingChannels.visibility = View.GONE
            b.tvNoChannelFound.visibility = if (channelsList.isEmpty()) View.VISIBLE else View.GONE
            if (channelsList.isNotEmpty()) b.rvChannels.requestFocus()
        }
    }

    fun getFavouriteChannels() {
        // The copy is a new list holding the same channel objects, so the EPG fields withEPG sets
        // also appear on the shared favourites entries.
        channelsList = withEPG(ArrayList(AppConst.liveFavouritesList))
    }

    fun getAllChannelsFromDB(catID: String?) {
        channelsList = withEPG(liveStreamDBHandler?.getAllLiveStreasWithCategoryId(catID, "live") ?: ArrayList())
    }

    /** The channel rows show the programme on air (MultiPlayerChannelsAdapter needs a percentage). */
    private fun withEPG(list: ArrayList<LiveStreamsDBModel>): ArrayList<LiveStreamsDBModel> {
        for (channel in list) {
            // A channel without an EPG id gets a null map, which leaves its programme name and
            // time null and its percentage 0.
            val epg = if (channel.epgChannelId.isNullOrEmpty()) null else showEPGAsync(channel.epgChannelId)
            channel.programName = epg?.get("0")?.get(0) as String?
            channel.programTime = epg?.get("0")?.get(1) as String?
            channel.epgPercentage = (epg?.get("3")?.get(0) as String?)?.toInt() ?: 0
        }
        return list
    }

    /**
     * Key "0": [now title, now time, now description, next title, next time]; key "3": [elapsed
     * percentage of the programme on air]. Empty without EPG.
     */
    fun showEPGAsync(currentEpgChannelID: String): HashMap<String, ArrayList<Any>>? {
        val epg = HashMap<String, ArrayList<Any>>()
        // A null EPG result returns the empty map, which withEPG reads as no programme.
        val programmes = liveStreamDBHandler?.getEPG(currentEpgChannelID) ?: return epg
        for (i in programmes.indices) {
            val start = Common.epgTimeConverter(programmes[i].start, this)
            val stop = Common.epgTimeConverter(programmes[i].stop, this)
            // The first programme that isCurrently visible is used; next is simply the following
            // entry in the list, if any.
            if (Common.isEventVisible(start, stop, this)) {
                val next = programmes.getOrNull(i + 1)
                epg["0"] = arrayListOf(
                    programmes[i].title ?: "", timeRange(start, stop), programmes[i].desc ?: "", next?.title ?: "",
                    if (next == null) "" else timeRange(Common.epgTimeConverter(next.start, this), Common.epgTimeConverter(next.stop, this))
                )
                // Integer percentage on Longs: start 10:00, stop 11:00 and now 10:15 give 15 min ×
                // 100 / 60 min = 25.
                epg["3"] = arrayListOf(((System.currentTimeMillis() - start) * 100 / (stop - start)).toString())
                break
            }
        }
        return epg
    }

    private fun timeRange(start: Long, stop: Long): String {
        // The time format follows the device's 12- or 24-hour setting.
        val format = DateFormat.getTimeFormat(this)
        return format.format(Date(start)) + " - " + format.format(Date(stop))
    }

    /** Called by MultiPlayerChannelsAdapter once the purchase gate has passed. */
    fun handleChannelClick(streamId: String?, num: String?) {
        // A stream id not in the current list is ignored and the popup stays open.
        val channel = channelsList.firstOrNull { it.streamId == streamId } ?: return
        binding?.clChannelsPopup?.visibility = View.GONE
        playOnScreen(selectedScreen, channel, num)
    }

    private fun playOnScreen(index: Int, channel: LiveStreamsDBModel, num: String?) {
        val screen = screens[index]
        screen.tvAddChannel.visibility = View.GONE
        screen.tvChannelName.text = "$num - ${channel.name}"
        // A stored URL is preferred; without one the URL is built from the login settings.
        val url = if (!channel.url.isNullOrEmpty()) channel.url else liveUrl(channel.streamId)
        screen.videoView.setVideoPath(
            url, true, channel.name, 0, Common.parseIntZero(channel.streamId ?: ""), "",
            null, 0, 0, Common.getCurrentAPPType(this), "live"
        )
        lifecycleScope.launch(Dispatchers.Main) {
            // Fills the tile's progress bar and current and next programme views from the database
            // for this channel's EPG id.
            FetchEPGFromDBUpdater(
                screen.pbProgram, screen.tvCurrentProgram, this@MultiScreenIJKActivity, screen.tvCurrentProgramTime,
                screen.tvNextProgram, screen.tvNextProgramTime, channel.epgChannelId ?: ""
            ).update()
        }
        screen.root.requestFocus()
    }

    private fun liveUrl(streamId: String?): String {
        var serverUrl = loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_URL, "") ?: ""
        if (!serverUrl.startsWith("http")) serverUrl = "http://$serverUrl"
        val format = getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "ts")
        return serverUrl + ":" + loginSharedPreferences?.getString(AppConst.LOGIN_PREF_SERVER_PORT, "") + "/live/" +
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "") + "/" +
                loginSharedPreferences?.getString(AppConst.LOGIN_PREF_PASSWORD, "") + "/" + streamId + "." +
                (if (format.isNullOrEmpty() || format == "default") "ts" else format)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first closes an open channel popup and returns focus to the tile that opened it,
        // rather than leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding?.clChannelsPopup?.visibility == View.VISIBLE) {
            binding?.clChannelsPopup?.visibility = View.GONE
            screens[selectedScreen].root.requestFocus()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // All four players are stopped before the activity is torn down.
        screens.forEach { it.videoView.stopPlayback() }
        super.onDestroy()
    }
}
