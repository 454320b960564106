/*
 * Runs the Live TV screen. On creation it loads categories on an IO thread, builds the left list,
 * then loads the chosen category's channels into LiveChannelsAdapter, whose rows load now/next EPG
 * once per channel id into epgCache and rebind when it arrives. Between onStart and onStop, two
 * Firebase listeners turn the favourites and recents nodes into ordered stream id lists and hand
 * them to the main thread, with recents serialised by a mutex. Focusing a row records its stream
 * id and updates the header name and favourite star, and clicking opens the player. Every path
 * casts the attached context to DashboardTVActivity, so the fragment needs that host.
 */
package com.galvalio.smarterspro19.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.activity.LiveTVChannelPlayerActivityIJK
import com.galvalio.smarterspro19.adapter.PlayerLiveAllDataLeftSideCategoriesAdapter
import com.galvalio.smarterspro19.databinding.FragmentLiveBinding
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The Live TV tab: categories on the left (All, Favourites, Recently watched, the panel's, then
 * Uncategorised), the chosen category's channels with now/next EPG on the right. A click plays the
 * channel in LiveTVChannelPlayerActivityIJK. Favourites and recents come from Firebase.
 */
class LiveFragment : Fragment() {
    /**
     * Nullable so every view access goes through safe calls and does nothing when no view is
     * inflated.
     */
    internal var binding: FragmentLiveBinding? = null
    /**
     * Set in onAttach and cast to DashboardTVActivity wherever the database handler, the Firebase
     * ref or the shared selection state is needed.
     */
    internal var contextt: Context? = null

    internal var allLiveCategories = ArrayList<LiveStreamCategoryIdDBModel>()
    internal var liveListDetailAvailableCategories = ArrayList<LiveStreamCategoryIdDBModel>()
    internal var countUncat = 0
    internal var opened_cat_id = ""
    internal var catID = ""
    internal var catName = ""
    internal var firstplayedCatNumber = ""
    internal var selectedCatID = ""
    /**
     * The category last passed to loadCategoryChannels; it is handed to the left adapter and used
     * by allChannelsWithCatLeftSideAsync.
     */
    internal var choosedCatFromLeftList = ""
    /**
     * Compared with "-1" and "-6" to decide whether clearing favourites or recents must also empty
     * the visible channel list.
     */
    internal var selectedCategoryID = ""
    internal var currentAPPType = ""
    /**
     * Row the categories list scrolls to once its adapter is set.
     */
    internal var currentCategoryIndex = 0

    internal var leftSideCategoriesAdapter: PlayerLiveAllDataLeftSideCategoriesAdapter? = null
    /**
     * Replaced with a new instance on every category load rather than updated in place.
     */
    internal var liveChannelsAdapter: LiveChannelsAdapter? = null
    /**
     * The current category's channels; the adapter gets a copy, so clearing this list does not
     * empty the shown rows.
     */
    internal val liveListDetailAvailableChannelsPlayer = ArrayList<LiveStreamsDBModel>()

    /**
     * Stream id of the last focused row, which is the only thing the favourite star is matched
     * against.
     */
    private var focusedStreamId: String? = null
    // Now/next EPG per epg channel id, filled as channel rows are shown.
    private val epgCache = HashMap<String, HashMap<Any, Any>>()

    // <root>/Fav/LiveTv and <root>/Recent/LiveTv hold stream ids with their epoch-second times.
    private val favouritesListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Sorts the (stream id, time) pairs with LiveFavouriteComparator and keeps only the
            // ids, so order is decided before the ids leave the Firebase callback.
            val ids = ArrayList(streamTimes(snapshot).sortedWith(LiveFavouriteComparator()).map { it.first })
            // Posts the update to the main thread through lifecycleScope, so it is cancelled with
            // the fragment's lifecycle; exceptions from it are dropped.
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    onFavoriteDataChanged(ids)
                } catch (e: Exception) {
                }
            }
        }

        // A cancelled read is ignored, leaving the previous favourites in place.
        override fun onCancelled(error: DatabaseError) {}
    }

    // onRecentDataChanged empties the shared list and fills it again off the main thread, so one
    // change is shown at a time, in the order they came.
    private val recentLock = Mutex()

    private val recentListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Most recently watched first.
            val ids = ArrayList(streamTimes(snapshot).sortedWith(RecentChannelsComparator<Any>()).map { it.first }.reversed())
            lifecycleScope.launch(Dispatchers.Main) {
                // The try sits inside the lock, so a failing update is swallowed and the next
                // queued update still runs.
                recentLock.withLock {
                    try {
                        onRecentDataChanged(ids)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Maps each child to its key and numeric value, and a child whose value is not a Number counts
     * as time 0, so it sorts as the oldest.
     */
    private fun streamTimes(snapshot: DataSnapshot): List<Pair<String, Number>> =
        snapshot.children.map { Pair(it.key!!, (it.value as? Number) ?: 0L) }

    /**
     * Resolves the per-user root under the host's Firebase ref; when that ref is null the chain
     * yields null and no listener is attached or removed.
     */
    private fun liveNode(): DatabaseReference? =
        (contextt as DashboardTVActivity).ref?.child(
            Common.getFirebaseRootNodeAddress(requireContext(), AppConst.useMD5forFirebaseEncryption)
        )

    /**
     * Keeps the context before any view exists, since the listeners and loaders read contextt.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextt = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentLiveBinding.inflate(inflater, container, false)
        currentAPPType = Common.getCurrentAPPType(requireContext())
        binding?.rvCategories?.layoutManager = LinearLayoutManager(contextt)
        binding?.rvChannels?.layoutManager = LinearLayoutManager(contextt)
        lifecycleScope.launch(Dispatchers.Main) {
            // The category load must finish before the left adapter is built and the first
            // category's channels are requested; a fresh IntRef is passed each time.
            withContext(Dispatchers.IO) { loadLiveTvCategories(Ref.IntRef()) }
            leftSideCategoriesAdapter = PlayerLiveAllDataLeftSideCategoriesAdapter(
                contextt, choosedCatFromLeftList, "live", "",
                (contextt as DashboardTVActivity).liveStreamDBHandler, lifecycleScope
            )
            binding?.rvCategories?.adapter = leftSideCategoriesAdapter
            binding?.rvCategories?.scrollToPosition(currentCategoryIndex)
            // Loads whichever category the load step left selected; with none chosen this is the
            // empty id, and the name label stays unset.
            loadCategoryChannels(choosedCatFromLeftList)
        }
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // The same listener objects are registered here and removed in onStop, because Firebase
        // removes a listener only by the instance that was added.
        liveNode()?.child("Fav")?.child("LiveTv")?.addValueEventListener(favouritesListener)
        liveNode()?.child("Recent")?.child("LiveTv")?.addValueEventListener(recentListener)
    }

    override fun onStop() {
        super.onStop()
        liveNode()?.child("Fav")?.child("LiveTv")?.removeEventListener(favouritesListener)
        liveNode()?.child("Recent")?.child("LiveTv")?.removeEventListener(recentListener)
    }

    /** Shows the channels of a category; the categories list waits until they are in. */
    fun loadCategoryChannels(categoryID: String) {
        // Everything that reads the selection, including the host's selectedLiveCategoryID, is
        // updated before the async load starts, so it reflects the new category at once.
        val dashboard = contextt as DashboardTVActivity
        choosedCatFromLeftList = categoryID
        selectedCategoryID = categoryID
        dashboard.selectedLiveCategoryID = categoryID
        // Stays "false" until the coroutine below has put the new adapter in place, which is what
        // lets other code wait for the channel list.
        dashboard.isChannelsRecycelerviewLoadedCompletely = "false"
        // Looks the name up among the available categories; an id not in that list sets the label
        // to null.
        binding?.tvCategoryName?.text =
            liveListDetailAvailableCategories.firstOrNull { it.liveStreamCategoryID == categoryID }?.liveStreamCategoryName
        binding?.pbLoadingChannels?.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.Main) {
            // Whatever the loader returns is kept only if it is an ArrayList, and only its
            // LiveStreamsDBModel items are kept, so a null or other result gives an empty list and
            // the "no channel" view.
            val channels = withContext(Dispatchers.IO) { loadSelectedCategoryChannelsData() }
            liveListDetailAvailableChannelsPlayer.clear()
            liveListDetailAvailableChannelsPlayer.addAll((channels as? ArrayList<*>)?.filterIsInstance<LiveStreamsDBModel>() ?: emptyList())
            liveChannelsAdapter = LiveChannelsAdapter(ArrayList(liveListDetailAvailableChannelsPlayer))
            binding?.rvChannels?.adapter = liveChannelsAdapter
            binding?.pbLoadingChannels?.visibility = View.GONE
            if (liveListDetailAvailableChannelsPlayer.isEmpty()) showNoChannelFound() else hideNoChannelFound()
            dashboard.isChannelsRecycelerviewLoadedCompletely = "true"
        }
    }

    /**
     * Returns shallow copies of the shared lists, so callers can reorder or trim them without
     * touching AppConst.
     */
    fun getFavouritesLeftSideAsync(): ArrayList<LiveStreamsDBModel> = ArrayList(AppConst.liveFavouritesList)

    fun allRecentlyWatchedAsync(): ArrayList<LiveStreamsDBModel> = ArrayList(AppConst.liveRecentList)

    fun allChannelsWithCatLeftSideAsync(): ArrayList<LiveStreamsDBModel> =
        (contextt as DashboardTVActivity).liveStreamDBHandler!!.getAllLiveStreasWithCategoryId(choosedCatFromLeftList, "live")

    /**
     * Delegates to the given fragment rather than to this one.
     */
    fun loadFavoriteChannelsInBackground(list: ArrayList<String>, fragment: LiveFragment) {
        fragment.loadLiveFavorites(list)
    }

    /**
     * The programme on air and the one after it for an EPG channel id: "now" (title), "nowTime",
     * "percentage" (elapsed) and "next" (start time and title). Empty without EPG.
     */
    fun showEPGAsync(epgChannelId: String): HashMap<Any, Any> {
        val epg = HashMap<Any, Any>()
        // Returns an empty map without a context or EPG data, which rows show as "no program
        // found" with the progress bar hidden.
        val ctx = contextt ?: return epg
        val programmes = (ctx as DashboardTVActivity).liveStreamDBHandler?.getEPG(epgChannelId) ?: return epg
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val now = System.currentTimeMillis()
        for (i in programmes.indices) {
            // Start and stop are turned into epoch milliseconds by the app's converter before the
            // visibility check and formatting.
            val start = Common.epgTimeConverter(programmes[i].start, ctx)
            val stop = Common.epgTimeConverter(programmes[i].stop, ctx)
            // Takes the first programme the visibility check accepts and stops there, so only one
            // "now" is ever set.
            if (Common.isEventVisible(start, stop, ctx)) {
                epg["now"] = programmes[i].title ?: ""
                epg["nowTime"] = timeFormat.format(start) + " - " + timeFormat.format(stop)
                // Elapsed share in whole percent, by integer division: start 10:00, stop 11:00 and
                // now 10:15 give 15 min × 100 / 60 min = 25.
                epg["percentage"] = ((now - start) * 100 / (stop - start)).toInt()
                // "next" is set only when a programme follows the current one in the list, and its
                // start and title are joined by two spaces, for example "11:00  News".
                if (i + 1 < programmes.size) {
                    val nextStart = Common.epgTimeConverter(programmes[i + 1].start, ctx)
                    epg["next"] = timeFormat.format(nextStart) + "  " + (programmes[i + 1].title ?: "")
                }
                break
            }
        }
        return epg
    }

    fun hideNoChannelFound() {
        binding?.tvNoChannelFound?.visibility = View.GONE
        binding?.rvChannels?.visibility = View.VISIBLE
    }

    private fun showNoChannelFound() {
        binding?.tvNoChannelFound?.visibility = View.VISIBLE
        binding?.rvChannels?.visibility = View.GONE
    }

    /** The star beside the focused channel's name shows whether it is a favourite. */
    fun updateFavoriteStatusInTopRightCorner(favourites: ArrayList<LiveStreamsDBModel>) {
        // Shown only when the last focused stream id is in the given list; the star is hidden when
        // the list is empty.
        binding?.ivFavouriteStatus?.visibility =
            if (favourites.any { it.streamId == focusedStreamId }) View.VISIBLE else View.GONE
    }

    fun removeFavoriteRowAndNotifyAdapter() {
        // Clears the shared list in place, so copies made earlier by the adapter still hold their
        // rows until replaced below.
        AppConst.liveFavouritesList.clear()
        leftSideCategoriesAdapter?.allFavoritesRemoved()
        // The visible channel list is emptied only while the favourites category ("-1") is open;
        // other categories keep their rows.
        if (selectedCategoryID == "-1") {
            liveChannelsAdapter?.updateFavoriteList(AppConst.liveFavouritesList)
            liveChannelsAdapter?.notifyDataSetChanged()
            showNoChannelFound()
        }
        // Runs against the now empty list, so the star is always hidden afterwards.
        updateFavoriteStatusInTopRightCorner(AppConst.liveFavouritesList)
    }

    fun removeRecentRowAndNotifyAdapter() {
        AppConst.liveRecentList.clear()
        leftSideCategoriesAdapter?.allRecentChannelsRemoved()
        // Same as for favourites, but for the recents category ("-6"); it also clears the backing
        // list, and the star is left as it was.
        if (selectedCategoryID == "-6") {
            liveChannelsAdapter?.updateRecentList(AppConst.liveRecentList)
            liveChannelsAdapter?.notifyDataSetChanged()
            liveListDetailAvailableChannelsPlayer.clear()
            showNoChannelFound()
        }
    }

    private fun playChannel(channel: LiveStreamsDBModel, position: Int) {
        // Passes the current category id and the row index as a string along with the channel's
        // fields, so the player knows which list and position it was opened from.
        startActivity(
            Intent(contextt, LiveTVChannelPlayerActivityIJK::class.java)
                .putExtra("channel_icon", channel.streamIcon)
                .putExtra("channel_name", channel.name)
                .putExtra("streamID", channel.streamId)
                .putExtra("categoryID", selectedCategoryID)
                .putExtra("num", channel.num)
                .putExtra("url", channel.url)
                .putExtra("indexPosition", position.toString())
        )
    }

    /**
     * An inner class, so rows can call playChannel, read epgCache and change the fragment's header
     * views directly.
     */
    inner class LiveChannelsAdapter(private var channels: ArrayList<LiveStreamsDBModel>) :
        RecyclerView.Adapter<LiveChannelsAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val container = view.findViewById<View>(R.id.cl_live_channel)!!
            val tvChannelNum = view.findViewById<TextView>(R.id.tv_channel_num)!!
            val tvChannelName = view.findViewById<TextView>(R.id.tv_channel_name)!!
            val ivChannelLogo = view.findViewById<ImageView>(R.id.iv_channel_logo)!!
            val tvProgramInfo = view.findViewById<TextView>(R.id.tv_program_info)!!
            val tvProgramTime = view.findViewById<TextView>(R.id.tv_program_time)!!
            val pbProgram = view.findViewById<ProgressBar>(R.id.pb_program)!!
            val tvNextProgram = view.findViewById<TextView>(R.id.tv_next_program)!!
        }

        fun updateFavoriteList(list: ArrayList<LiveStreamsDBModel>) {
            // Takes a copy, so later changes to the shared list reach the rows only through
            // another call.
            channels = ArrayList(list)
        }

        fun updateRecentList(list: ArrayList<LiveStreamsDBModel>) {
            channels = ArrayList(list)
        }

        override fun getItemCount(): Int = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_channels_adapter, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val channel = channels[position]
            holder.tvChannelNum.text = channel.num
            holder.tvChannelName.text = channel.name
            Glide.with(holder.ivChannelLogo).load(channel.streamIcon).into(holder.ivChannelLogo)
            bindEpg(holder, channel.epgChannelId, position)
            // The click handler captures the position from bind time, so the player gets the index
            // this row had when it was last bound.
            holder.container.setOnClickListener { playChannel(channel, position) }
            // Focus, not click, drives the header: it records the stream id, shows the name and
            // rechecks the star against the shared favourites.
            holder.container.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    focusedStreamId = channel.streamId
                    binding?.tvFocusedChannelName?.text = channel.name
                    updateFavoriteStatusInTopRightCorner(AppConst.liveFavouritesList)
                }
            }
        }

        private fun bindEpg(holder: ViewHolder, epgChannelId: String?, position: Int) {
            // Channels without an EPG id get an empty map straight away, so the load below starts
            // only for a non-empty id with no cache entry yet.
            val epg = if (epgChannelId.isNullOrEmpty()) HashMap() else epgCache[epgChannelId]
            if (epg == null) {
                // Loaded once per channel id; the row is bound again when it is in.
                epgCache[epgChannelId!!] = HashMap()
                lifecycleScope.launch(Dispatchers.Main) {
                    val loaded = Ref.ObjectRef<HashMap<Any, Any>>()
                    withContext(Dispatchers.IO) { loadEpgIntoMap(loaded, epgChannelId) }
                    // The result replaces the placeholder, and notifyItemChanged rebinds the
                    // position, which now reads from the cache.
                    epgCache[epgChannelId] = loaded.element
                    notifyItemChanged(position)
                }
            }
            // Casts each value to the type the EPG map stores it as, and falls back to the "no
            // program" text, an empty string or 0 when a key is absent, as in the placeholder.
            holder.tvProgramInfo.text = epg?.get("now") as String? ?: getString(R.string.no_program_found)
            holder.tvProgramTime.text = epg?.get("nowTime") as String? ?: ""
            holder.pbProgram.progress = epg?.get("percentage") as Int? ?: 0
            // The progress bar shows only when a current programme was found, because only then is
            // "percentage" set.
            holder.pbProgram.visibility = if (epg?.containsKey("percentage") == true) View.VISIBLE else View.GONE
            holder.tvNextProgram.text = epg?.get("next") as String? ?: ""
        }
    }
}
