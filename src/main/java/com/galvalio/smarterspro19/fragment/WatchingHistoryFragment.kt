/*
 * Shows how many live channels and how many movies or series are in the watch history inside
 * SettingsActivity, lets the user tick either category, and clears the ticked ones from the
 * Firebase Realtime Database after a confirmation dialog. onCreateView resets the selection,
 * paints unchecked boxes for the theme, fills the counts and wires the click and focus listeners.
 * Container clicks toggle isLiveContainerSelected and isVODContainerSelected, which the clear
 * button, the dialog's confirm button and the focus listener all read. Each delete path writes to
 * the Recent node under the activity's ref, resets the ticks, dismisses the dialog and calls
 * updateWatchingHistory, which recounts from the AppConst lists after 200 ms and reports the total
 * to the activity.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment


import com.google.firebase.database.DatabaseReference

import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.databinding.FragmentWatchingHistoryBinding
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

class WatchingHistoryFragment : Fragment() {
    /**
     * Context captured in onAttach, with onCreateView as a fallback; the night-mode lookup, the
     * theme colours and every SettingsActivity call read it.
     */
    var contextt: Context? = null

    private var binding: FragmentWatchingHistoryBinding? = null
    /**
     * Tick state of the two history categories: container clicks toggle it, the clear button, the
     * dialog and the focus listener read it, and each delete path and every onCreateView reset it
     * to false.
     */
    private var isLiveContainerSelected = false
    private var isVODContainerSelected = false
    /**
     * Kept so the delete paths can dismiss the dialog once their work is done.
     */
    private var dialogConfirmation: CustomDialogConfirmation? = null
    /**
     * Starts at true, so the white checkbox icons are used whenever Common.getNightMode cannot be
     * read.
     */
    private var isNightMode = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        } catch (_: Exception) {

        }

    }

    /***
     * fun to inflate the fragment view
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentWatchingHistoryBinding.inflate(inflater, container, false)

        try {
            // onAttach normally sets contextt first; this only fills it when it is still null.
            if (contextt == null && context != null)
                contextt = context
        } catch (_: Exception) {

        }
        // Selection starts cleared on each view creation, matching the unchecked icons painted
        // just below.
        isLiveContainerSelected = false
        isVODContainerSelected = false
        try {
            // The !! throws when no context was obtained; the catch then leaves isNightMode at its
            // previous value, which is true on a first run.
            isNightMode = Common.getNightMode(contextt!!)
        } catch (_: Exception) {

        }

        if (isNightMode) {
            binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
        } else {
            binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
            binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
        }
        // Counts are filled before any listener is attached; all three calls work through binding,
        // which is set above.
        initialize()
        setupclickListeners()
        setupFocusChangeListener()

        return binding?.root
    }

    /***
     * fun to initialize the layout with the live and VOD history counts
     */
    private fun initialize() {
        // The label is singular unless the size is above one: 0 shows "0 item", 1 shows "1 item"
        // and 2 shows "2 items".
        if (AppConst.liveRecentList.size > 1) {
            binding?.tvCountLiveChannels?.text = "${AppConst.liveRecentList.size} items"
        } else {
            binding?.tvCountLiveChannels?.text = "${AppConst.liveRecentList.size} item"
        }
        // The filtered list is rebuilt on each call, so it is built up to twice here. The VOD
        // count covers movies plus series flagged for continue watching.
        if (getMoviesSeriesFromContiueWatchingList().size > 1) {
            binding?.tvCountVod?.text = "${getMoviesSeriesFromContiueWatchingList().size} items"
        } else {
            binding?.tvCountVod?.text = "${getMoviesSeriesFromContiueWatchingList().size} item"
        }

    }

    /**
     * Fades the back arrow in and moves focus to the live-channels container, the first entry of
     * the history list.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()

        try {
            binding?.containerLiveChannels?.requestFocus()
        } catch (_: Exception) {

        }
    }

    /******setting click listeners for the history containers and the clear button******/
    fun setupclickListeners() {
        // Clicks arrive on a focused container, which the focus listener already paints white, so
        // the white icons match the focused look; when focus leaves, the listener repaints the
        // icon for the theme.
        binding?.containerLiveChannels?.setOnClickListener {
            if (!isLiveContainerSelected) {
                isLiveContainerSelected = true
                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white) ?: return@setOnClickListener
            } else {
                isLiveContainerSelected = false
                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white) ?: return@setOnClickListener
            }
        }
        binding?.containerVod?.setOnClickListener {
            if (!isVODContainerSelected) {
                isVODContainerSelected = true
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white) ?: return@setOnClickListener
            } else {
                isVODContainerSelected = false
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white) ?: return@setOnClickListener
            }
        }

        // With nothing ticked no dialog appears: the flags are reset and SettingsActivity receives
        // an empty string. With at least one box ticked, the confirmation dialog decides what gets
        // deleted.
        binding?.btnClearAll?.setOnClickListener {
            if (!isLiveContainerSelected && !isVODContainerSelected) {
                isLiveContainerSelected = false
                isVODContainerSelected = false
                if (contextt is SettingsActivity) {
                    (contextt as SettingsActivity).updateContinueWatchingSettings("")
                }
            } else {
                showConfirmationDialog()
            }
        }

    }

    /*** fun to set the focus listeners on the history containers and the clear button
     */

    private fun setupFocusChangeListener() {
        // A separate instance of the same listener class serves each of the three views and tells
        // them apart by their view tags.
        binding?.btnClearAll?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerLiveChannels?.onFocusChangeListener = OnFocusChangeAccountListener()
        binding?.containerVod?.onFocusChangeListener = OnFocusChangeAccountListener()
    }

    /**
     * Focus styling keyed on the tag strings set on the views; a view whose tag matches none of
     * them is left unchanged. Focused views get white text and a white checkbox showing the
     * current tick. Unfocused ones get the theme text colour and the white or black checkbox
     * chosen by isNightMode. Each elvis return exits only when the binding or the target view is
     * null, since setTextColor and setImageResource return Unit.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View?, b: Boolean) {
            if (b) {
                if (view?.tag == "btn_clear_all") {
                    binding?.tvClearAll?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null)) ?: return
                } else if (view?.tag == "container_live_channels_history") {
                    binding?.tvLiveChannels?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    binding?.tvCountLiveChannels?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
                    if (!isLiveContainerSelected) {
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white) ?: return
                    } else {
                        binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white) ?: return
                    }
                } else if (view?.tag == "container_vod") {
                    binding?.tvVod?.setTextColor(ResourcesCompat.getColor(resources,
                        R.color.white,
                        null))
                    binding?.tvCountVod?.setTextColor(ResourcesCompat.getColor(resources,
                        R.color.white,
                        null))
                    if (!isVODContainerSelected) {
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white) ?: return
                    } else {
                        binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white) ?: return
                    }
                }

            } else {
                // Resolved from the theme attribute blackAndWhiteText through contextt, which has
                // to be non-null at this point.
                val accordingColor =
                    Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                if (view?.tag == "btn_clear_all") {
                    binding?.tvClearAll?.setTextColor(accordingColor) ?: return
                } else if (view?.tag == "container_live_channels_history") {
                    binding?.tvLiveChannels?.setTextColor(accordingColor)
                    binding?.tvCountLiveChannels?.setTextColor(accordingColor)
                    try {
                        if (isNightMode) {
                            if (!isLiveContainerSelected) {
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white) ?: return
                            } else {
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_white) ?: return
                            }
                        } else {
                            if (!isLiveContainerSelected) {
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black) ?: return
                            } else {
                                binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_checked_black) ?: return
                            }
                        }
                    } catch (_: Exception) {

                    }
                } else if (view?.tag == "container_vod") {
                    binding?.tvVod?.setTextColor(accordingColor)
                    binding?.tvCountVod?.setTextColor(accordingColor)
                    try {
                        if (isNightMode) {
                            if (!isVODContainerSelected) {
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white) ?: return
                            } else {
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_white) ?: return
                            }
                        } else {
                            if (!isVODContainerSelected) {
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black) ?: return
                            } else {
                                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_checked_black) ?: return
                            }
                        }
                    } catch (_: Exception) {

                    }
                }

            }

        }
    }


    /***
     * fun to hide back navigation
     */
    fun hideBackNavigation() {
        // Animates the back arrow's alpha from 1 to 0 over 300 ms; the view keeps its place in the
        // layout and only becomes transparent.
        val ivBackAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f)
        ivBackAnimator.setDuration(300)
        ivBackAnimator.start()
    }

    /***
     * fun to show back navigation
     */
    fun showBackNavigation() {
        // Reverse of hideBackNavigation: alpha goes from 0 to 1 over 300 ms. Because it starts at
        // 0, an arrow that is already visible blinks out before fading back in.
        val ivBackAnimator = ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f)
        ivBackAnimator.setDuration(300)
        ivBackAnimator.start()
    }

    /***
     * fun to show the clear confirmation dialog
     */
    fun showConfirmationDialog() {
        // A new dialog is created on every call and replaces the reference that the delete paths
        // use to dismiss it.
        dialogConfirmation = CustomDialogConfirmation(requireActivity())
        // Cancelling by touch outside or by Back is switched off, so the dialog closes only
        // through its buttons or through a delete path's dismiss.
        dialogConfirmation?.setCancelable(false)
        dialogConfirmation?.setCanceledOnTouchOutside(false)
        dialogConfirmation?.show()
        // The shadow is shown after show() and hidden in the dismiss listener, both through
        // SettingsActivity; with any other host the casts throw and the exceptions are ignored.
        try {
            (contextt as SettingsActivity).showDialogShadow()
        } catch (_: Exception) {

        }
        // Returning true consumes Back key events so the dialog never handles them; every other
        // key is passed on.
        dialogConfirmation?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialoge: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true
                }
                return false
            }
        })
        // Runs on each dismiss, whether it comes from the cancel button or from a delete path, so
        // the shadow is always removed with the dialog.
        dialogConfirmation?.setOnDismissListener {
            try {
                (contextt as SettingsActivity).hideDialogShadow()
            } catch (_: Exception) {

            }
        }
    }

    /** custom confirmation dialog */
    inner class CustomDialogConfirmation(private val activity: Activity) : Dialog(activity) {

        /**
         * Views of the custom_layout_exit_app layout, looked up in onCreate and null until then.
         */
        var btnExit: LinearLayout? = null
        var btnCancel: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var titleText: TextView? = null
        var messageText: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The exit-app layout is reused; its title, message and button texts are overwritten
            // below with the clear wording.
            setContentView(R.layout.custom_layout_exit_app)
            btnExit = findViewById(R.id.btn_exit)
            btnCancel = findViewById(R.id.btn_cancel)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            titleText = findViewById(R.id.container_top)
            messageText = findViewById(R.id.title_exit_app)

            titleText?.text = getString(R.string.clear)
            messageText?.text = getString(R.string.are_you_sure_you_want_to_clear)
            tvPositiveButton?.text = getString(R.string.yes)
            tvNegativeButton?.text = getString(R.string.no)
            btnExit?.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel?.onFocusChangeListener = OnFocusChangeAccountListener()
            // Focus starts on the positive button, so a single press of select confirms the clear.
            btnExit?.requestFocus()
            // Deletion follows the ticks: live only, VOD only, or both. If nothing is ticked,
            // nothing happens and the dialog stays open. An exception thrown by a delete call
            // dismisses the dialog here; otherwise each delete path dismisses it itself, and the
            // live-only path does so in its completion callback.
            btnExit?.setOnClickListener {
                try {
                    if (isLiveContainerSelected && !isVODContainerSelected) {
                        deleteLiveRecentlyWatchedFromFirebase()
                    } else if (!isLiveContainerSelected && isVODContainerSelected) {
                        deleteMovieSeriesRecentlyWatchedFromFirebase()
                    } else if (isLiveContainerSelected && isVODContainerSelected) {
                        deleteAllRecentlyWatchedStreamsFromFirebase()
                    }

                } catch (_: Exception) {
                    try {
                        dismiss()
                    } catch (_: Exception) {

                    }
                }
            }
            btnCancel?.setOnClickListener {
                try {
                    dismiss()
                } catch (_: Exception) {

                }
            }
        }

        /**
         * Same tag-based focus styling as the fragment's listener, applied to the two dialog
         * buttons; any exception, including the one from a null contextt, is swallowed.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, b: Boolean) {
                try {
                    if (b) {
                        if (view?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(ResourcesCompat.getColor(resources,
                                R.color.white,
                                null)) ?: return
                        } else if (view?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(ResourcesCompat.getColor(resources,
                                R.color.white,
                                null)) ?: return
                        }


                    } else {
                        val accordingColor =
                            Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                        if (view?.tag == "btn_exit") {
                            tvPositiveButton?.setTextColor(accordingColor) ?: return
                        } else if (view?.tag == "btn_cancel") {
                            tvNegativeButton?.setTextColor(accordingColor) ?: return
                        }

                    }
                } catch (_: Exception) {

                }

            }
        }
    }

    /**
     * Builds the VOD list. Every non-null entry whose streamType is not "series" is kept, while
     * series are kept only when showInContinueWatchingList is the string "true". Example: [movie,
     * series "true", series "false", null] yields 2 entries.
     */
    private fun getMoviesSeriesFromContiueWatchingList(): ArrayList<ContinueWatchingMoviesSeriesClass?> {
        val mappedArray = arrayListOf<ContinueWatchingMoviesSeriesClass?>()
        for (i in AppConst.continueWatchingMoviesSeriesListFromFirebase) {
            if (i != null) {
                if (i.streamType == "series") {
                    if (i.showInContinueWatchingList == "true") {
                        mappedArray.add(i)
                    }
                } else {
                    mappedArray.add(i)
                }
            }
        }
        return mappedArray
    }

    /**
     * Shared tail of the movie/series delete: it unticks the VOD box for the theme, closes the
     * dialog and refreshes the counts. It runs right after removeValue and updateChildren are
     * issued, without waiting for them to complete.
     */
    private fun seriesStatusUpdatedInFirebase() {
        try {
            if (isNightMode)
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
            else
                binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
        } catch (_: Exception) {

        }
        isVODContainerSelected = false
        // Dismissing fires the dismiss listener, which hides the activity's dialog shadow.
        dialogConfirmation?.let { if (it.isShowing) dialogConfirmation?.dismiss() }
        updateWatchingHistory()
    }

    /**
     * Clears both categories. The LiveTv and Movie nodes are removed outright, while each distinct
     * series under Series gets showInContinueWatchingList set to "false" instead of being deleted,
     * which takes it out of the filtered VOD count. The UI reset follows immediately, without
     * completion callbacks.
     */
    private fun deleteAllRecentlyWatchedStreamsFromFirebase() {
        var rootNodeAddress: String = ""
        try {
            // If this fails, rootNodeAddress keeps its initial value and the path below is built
            // from it.
            rootNodeAddress = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
            println(rootNodeAddress)
        } catch (e: Exception) {

        }
        try {
            // The !! throws when the activity's ref is null, and a host other than
            // SettingsActivity makes the cast throw; in both cases the outer catch skips the whole
            // delete.
            val recentRef: DatabaseReference = (contextt as SettingsActivity).ref?.child(rootNodeAddress)?.child("Recent")!!
            recentRef.child("LiveTv").removeValue()
            recentRef.child("Movie").removeValue()

            //Update is continue watching field to false
            val uniqueSeriesIDs = arrayListOf<String?>()
            // Deduplicates series IDs so each series is written once: two episodes of a series
            // with ID 7 give a single update to Series/7. A series entry with a null seriesID
            // throws at the !!, and the outer catch ends the method there.
            if (AppConst.continueWatchingMoviesSeriesListFromFirebase.isNotEmpty()) {
                for (mItem in AppConst.continueWatchingMoviesSeriesListFromFirebase) {
                    if (mItem != null && mItem.streamType == "series") {
                        if (!uniqueSeriesIDs.contains(mItem.seriesID)) {
                            uniqueSeriesIDs.add(mItem.seriesID!!)
                        }
                    }
                }
            }
            if (uniqueSeriesIDs.isNotEmpty()) {
                for (seriesID in uniqueSeriesIDs) {
                    if (seriesID == null) continue
                    val hashMap = HashMap<String, Any?>()
                    hashMap["showInContinueWatchingList"] = "false"
                    val ref1: DatabaseReference = recentRef.child("Series").child(seriesID)
                    // updateChildren sets only the listed key, so the other fields stored under
                    // the series node are kept.
                    ref1.updateChildren(hashMap)
                }
            }

            //Update all the category startus to unselected
            try {
                if (isNightMode) {
                    binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                } else {
                    binding?.ivLiveChannels?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                    binding?.ivVod?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                }
                // Only the live list is cleared locally. The VOD count after the refresh shows
                // whatever AppConst.continueWatchingMoviesSeriesListFromFirebase holds when the
                // delayed recount runs, since this file never modifies that list.
                AppConst.liveRecentList.clear()
            } catch (_: Exception) {

            }

            isLiveContainerSelected = false
            isVODContainerSelected = false
            // Set on every path that removes live history; this file only sets the flag and never
            // reads it.
            AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true

            //Dismiss the confirmation dialog
            dialogConfirmation?.let { if (it.isShowing) dialogConfirmation?.dismiss() }

            //Refresh the history counts

            updateWatchingHistory()
        } catch (_: Exception) {

        }

    }

    /**
     * Removes the Movie node and hides each series from continue watching, leaving LiveTv
     * untouched; unticking, dismissing and recounting are left to seriesStatusUpdatedInFirebase.
     */
    private fun deleteMovieSeriesRecentlyWatchedFromFirebase() {
        var rootNodeAddress: String = ""
        try {
            rootNodeAddress = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
            println(rootNodeAddress)
        } catch (e: Exception) {

        }
        try {
            val recentRef: DatabaseReference = (contextt as SettingsActivity).ref?.child(rootNodeAddress)?.child("Recent")!!
            recentRef.child("Movie").removeValue()

            //Update is continue watching field to false
            val uniqueSeriesIDs = arrayListOf<String?>()
            // Same deduplication as in the clear-all path; a null seriesID on a series entry ends
            // the method through the outer catch before any UI reset.
            if (AppConst.continueWatchingMoviesSeriesListFromFirebase.isNotEmpty()) {
                for (mItem in AppConst.continueWatchingMoviesSeriesListFromFirebase) {
                    if (mItem != null && mItem.streamType == "series") {
                        if (!uniqueSeriesIDs.contains(mItem.seriesID)) {
                            uniqueSeriesIDs.add(mItem.seriesID!!)
                        }
                    }
                }
            }
            if (uniqueSeriesIDs.isNotEmpty()) {
                for (seriesID in uniqueSeriesIDs) {
                    if (seriesID == null) continue
                    val hashMap = HashMap<String, Any?>()
                    hashMap["showInContinueWatchingList"] = "false"
                    val ref1: DatabaseReference = recentRef.child("Series").child(seriesID)
                    ref1.updateChildren(hashMap)
                }
            }

            // Uncheck all VOD items
            seriesStatusUpdatedInFirebase()
        } catch (_: Exception) {

        }

    }

    /**
     * Unlike the other two paths, the UI reset waits for the removeValue completion callback. The
     * callback handles a completion with an error the same way as a success.
     */
    private fun deleteLiveRecentlyWatchedFromFirebase() {
        var rootNodeAddress: String = ""
        try {
            rootNodeAddress = Common.getFirebaseRootNodeAddress(context!!, AppConst.useMD5forFirebaseEncryption)
            println(rootNodeAddress)
        } catch (e: Exception) {

        }
        try {
            val recentRef: DatabaseReference = (contextt as SettingsActivity).ref?.child(rootNodeAddress)?.child("Recent")!!
            recentRef.child("LiveTv").removeValue { databaseError, databaseReference ->
                try {
                    AppConst.shouldNotifyLiveCategoriesAdapterForChannelHistory = true
                    if (isNightMode) {
                        binding?.ivLiveChannels?.setImageResource(
                            R.drawable.icon_checkbox_unchecked_white)
                    } else {
                        binding?.ivLiveChannels?.setImageResource(
                            R.drawable.icon_checkbox_unchecked_black)
                    }
                    // Clearing the local list makes the recount show 0 live items without
                    // re-reading the database.
                    AppConst.liveRecentList.clear()
                } catch (_: Exception) {

                }
                isLiveContainerSelected = false
                dialogConfirmation?.let { if (it.isShowing) dialogConfirmation?.dismiss() }
                //Refresh the history counts

                updateWatchingHistory()
            }

        } catch (_: Exception) {

        }

    }

    /**
     * Recounts after 200 ms on the main looper. totalCount is the live count plus the filtered VOD
     * count, so 3 channels and 2 VOD entries send "5" to SettingsActivity. If counting throws, the
     * activity still receives "0".
     */
    private fun updateWatchingHistory() {
        var totalCount = 0
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                totalCount = AppConst.liveRecentList.size + getMoviesSeriesFromContiueWatchingList().size

                // Update channels count
                if (AppConst.liveRecentList.size > 1) {
                    binding?.tvCountLiveChannels?.text = "${AppConst.liveRecentList.size} items"
                } else {
                    binding?.tvCountLiveChannels?.text = "${AppConst.liveRecentList.size} item"
                }

                if (getMoviesSeriesFromContiueWatchingList().size > 1) {
                    binding?.tvCountVod?.text = "${getMoviesSeriesFromContiueWatchingList().size} items"
                } else {
                    binding?.tvCountVod?.text = "${getMoviesSeriesFromContiueWatchingList().size} item"
                }
            } catch (_: Exception) {

            }

            // This runs outside the try, so the activity receives the total even when updating the
            // labels fails.
            if (contextt is SettingsActivity) {
                (contextt as SettingsActivity).updateContinueWatchingSettings(totalCount.toString())
            }
        }, 200)
    }

}
