/*
 * Builds the catch-up screen from the local database, off the main thread: it collects the live
 * channels marked with archive, then lists "All" plus every live category holding at least one of
 * them, each with its count. Picking a category fills the channel list from that one in-memory
 * channel list. Picking a channel opens TVArchiveActivity with the channel's ids, name, icon and
 * archive duration as extras.
 */
package com.galvalio.smarterspro19.activity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.MultiPlayerCategoriesAdapter
import com.galvalio.smarterspro19.adapter.MultiPlayerChannelsAdapter
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivityCatchUpBinding
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Catch-up: the live categories that hold channels with archive, and a category's archive channels;
 * a channel opens its archive in TVArchiveActivity.
 */
class CatchUpActivity : BaseActivity() {
    private var binding: ActivityCatchUpBinding? = null
    private var loginSharedPreferences: SharedPreferences? = null
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Filled once on the IO thread in loadCategories; showChannelsPopup filters this list rather
     * than querying again.
     */
    private var archiveChannels = ArrayList<LiveStreamsDBModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCatchUpBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        loginSharedPreferences = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        liveStreamDBHandler = LiveStreamDBHandler(this)
        loadCategories()
    }

    private fun loadCategories() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The category list is the block's result; archiveChannels is assigned inside the
            // block but read only after withContext returns.
            val categories = withContext(Dispatchers.IO) {
                archiveChannels = ArrayList(
                    liveStreamDBHandler?.getAllLiveStreasWithCategoryId("0", "live")?.filter { it.tvArchive == "1" } ?: emptyList()
                )
                // MultiPlayerChannelsAdapter binds a row's click only when it has a percentage.
                archiveChannels.forEach { if (it.epgPercentage == null) it.epgPercentage = 0 }
                // The "All" row has id "0", which showChannelsPopup treats as "every archive
                // channel"; its counter is the total.
                val all = LiveStreamCategoryIdDBModel()
                all.liveStreamCategoryID = "0"
                all.liveStreamCategoryName = getString(R.string.all)
                all.liveStreamCounter = archiveChannels.size
                val list = arrayListOf(all)
                for (category in liveStreamDBHandler?.getAllliveCategories() ?: ArrayList()) {
                    // Counts by categoryId; for example archive channels in categories 5, 5 and 7
                    // give All 3, category 5 with 2 and category 7 with 1, while categories
                    // without archive are left out.
                    val count = archiveChannels.count { it.categoryId == category.liveStreamCategoryID }
                    if (count > 0) {
                        category.liveStreamCounter = count
                        list.add(category)
                    }
                }
                list
            }
            binding?.containerLoadingCategories?.visibility = View.GONE
            // With no archive channels the message is shown and the category list is never given
            // an adapter.
            if (archiveChannels.isEmpty()) {
                binding?.tvNoRecordFound?.visibility = View.VISIBLE
                return@launch
            }
            binding?.rvCategories?.adapter =
                MultiPlayerCategoriesAdapter(this@CatchUpActivity, categories, liveStreamDBHandler, loginSharedPreferences)
            // Opens on "All" so the channel list is filled before the user picks anything.
            showChannelsPopup("0", getString(R.string.all))
            binding?.rvCategories?.requestFocus()
        }
    }

    /** Called by MultiPlayerCategoriesAdapter: lists the category's archive channels ("0": all). */
    fun showChannelsPopup(catID: String?, catName: String?) {
        binding?.tvCategoryName?.text = catName
        // "0" hands over the shared list itself; any other id gets a new filtered copy, which may
        // be empty.
        val channels = if (catID == "0") archiveChannels else ArrayList(archiveChannels.filter { it.categoryId == catID })
        binding?.rvChannels?.adapter = MultiPlayerChannelsAdapter(this, channels)
    }

    /** Called by MultiPlayerChannelsAdapter: opens the channel's archive (days and programmes). */
    fun showTVArchivePopup(
        epgChannelId: String?, streamId: String?, num: String?, name: String?, streamIcon: String?,
        archiveDuration: String?
    ) {
        // Extras use these OPENED_ keys; values may be null and are passed on unchanged.
        startActivity(
            Intent(this, TVArchiveActivity::class.java)
                .putExtra("OPENED_STREAM_ID", streamId)
                .putExtra("OPENED_EPG_CHANNEL_ID", epgChannelId)
                .putExtra("OPENED_CHANNEL_NUM", num)
                .putExtra("OPENED_CHANNEL_NAME", name)
                .putExtra("OPENED_STREAM_ICON", streamIcon)
                .putExtra("OPENED_ARCHIVE_DURATION", archiveDuration)
        )
    }

    override fun onResume() {
        super.onResume()
        Common.logFirebaseAnalytics("Catch Up Screen", "CatchUpActivity")
    }
}
