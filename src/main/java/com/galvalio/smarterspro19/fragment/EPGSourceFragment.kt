/*
 * Lists the EPG sources stored in the host activity's LiveStreamDBHandler in a D-pad RecyclerView
 * and lets the user add, edit, delete and refresh them through dialogs; it also toggles the
 * Smarters EPG flag. Saves, deletes and finished imports reload the list through
 * setEPGSourcesAdapter, which reads sources on IO and rebinds a new adapter on the main thread.
 * Called with true, it then starts installEPG for the active source. installEPG runs on a
 * GlobalScope job kept in Common.globalScopeJob, so each new refresh cancels the previous import,
 * and it records PROCESSING, DOWNLOADED, NOT_DOWNLOADED or FAILED per source ref in the
 * import-status table. The host is cast to SettingsActivity throughout for the database handler,
 * shared prefs and the dialog shadow.
 */
package com.galvalio.smarterspro19.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.SettingsActivity
import com.galvalio.smarterspro19.adapter.EPGSourcesAdapter
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.FragmentEPGSourcesBinding
import com.galvalio.smarterspro19.model.EPGSourcesModel
import com.galvalio.smarterspro19.model.ImportStatusModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo
import com.galvalio.smarterspro19.utils.XMLHelper
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.OnViewHolderSelectedListener
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy
import java.net.URI
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the view binding and the UI state shared with its inner dialog classes. The edit dialog
 * writes SourceType, SourceRef, beforeEPGURL and already_default here, and its save handler and
 * the delete dialog read them back.
 */
class EPGSourceFragment : Fragment() {

    /**
     * Set in onCreateView. Every view access in this class goes through binding?., so a call made
     * before inflation leaves the views untouched.
     */
    private var binding: FragmentEPGSourcesBinding? = null
    /**
     * Mirror of the stored Smarters EPG flag. It is read once in onCreateView and flipped by the
     * container click, and the focus handler uses it to pick the checked or unchecked icon.
     */
    private var isSmartersEPGEnabled = false
    /**
     * Kept so that the delete dialog can close, or remove the shade from, the edit dialog that
     * opened it.
     */
    private var dialogEditEPGSource: CustomClassEditEPGSource? = null
    private var adapterEPGSources: EPGSourcesAdapter? = null

    //variables for edit source dialog
    private var SourceType: String? = null
    /**
     * idAuto of the source open in the edit dialog, 0 until one opens. Its string form is the
     * sourceRef key under which status rows and programme rows are stored.
     */
    private var SourceRef = 0
    /**
     * Trimmed URL the source had when the edit dialog opened. Save compares the new URL with it to
     * decide whether to run the duplicate check, the stored-EPG wipe and the NOT_DOWNLOADED reset.
     */
    private var beforeEPGURL: String? = null

    /**
     * Switch tint colours, resolved from theme attributes again each time an edit dialog is
     * created and reused by its checked-change listener.
     */
    var trackSelectedColor = 0
    var thumbColor = 0
    var trackUnSelectedColor = 0
    /**
     * True when the edited source was the default as the dialog opened. Save and delete use it to
     * give the default back to the panel source when this source stops being default.
     */
    private var already_default = false
    /**
     * Picks white or black checkbox icons. It starts as true and is read from Common only in
     * onCreateView.
     */
    private var isNightMode = true

    /**
     * Host context captured in onAttach. Code throughout casts it to SettingsActivity, so a
     * different host activity makes those casts throw ClassCastException.
     */
    var contextt: Context? = null

    /**
     * Fades the back arrow out over 300 ms. Only alpha changes, so the view keeps its place in the
     * layout; showBackNavigation runs the reverse animation.
     */
    fun hideBackNavigation(){
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 1f, 0f).apply {
            duration = 300
            start()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            contextt = context
        }catch (e: Exception){

        }
    }

    /**
     * Inflates the binding and paints the Smarters EPG row from the stored flag and night mode. It
     * then configures the list, attaches focus listeners, loads the sources without importing and
     * wires the clicks. The adapter is attached later by the coroutine that setEPGSourcesAdapter
     * launches, not during this call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentEPGSourcesBinding.inflate(inflater, container, false)

        try {
            if (contextt == null) {
                if (context != null){
                    contextt = contextt
                }
            }
        }catch (e: Exception){

        }

        try{
            // If contextt is null, the !! throws, the catch swallows it, and the flag stays false.
            isSmartersEPGEnabled = Common.getSmartersEPGStatus(contextt!!)
        }catch (e: Exception){

        }


        try {
            binding?.apply {
                // There are four icon variants: checked or unchecked, each in white for night mode
                // or black for day mode. The label always offers the opposite action, so an
                // enabled flag shows the disable text.
                isNightMode = Common.getNightMode(contextt!!)
                if (isNightMode){
                    if (isSmartersEPGEnabled){
                        tvSmartersEpg.text = getString(R.string.disable_smarters_epg)
                        ivSmartersEpg.setImageResource(R.drawable.icon_checkbox_checked_white)
                    }else{
                        tvSmartersEpg.text = getString(R.string.enable_smarters_epg)
                        ivSmartersEpg.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                    }
                }else{
                    if (isSmartersEPGEnabled){
                        tvSmartersEpg.text = getString(R.string.disable_smarters_epg)
                        ivSmartersEpg.setImageResource(R.drawable.icon_checkbox_checked_black)
                    }else{
                        tvSmartersEpg.text = getString(R.string.enable_smarters_epg)
                        ivSmartersEpg.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                    }
                }
            }
        }catch (e: Exception){

        }

        // Setup order: list layout behaviour, focus colours, the initial load with
        // isLaunchedFromRefresh false, then the click handlers.
        setEPGSourcesRecyclerview()
        setupFocusChangeListener()
        setEPGSourcesAdapter(false)
        setupClickListeners()
        return binding?.root
    }

    private fun setupClickListeners() {
        binding?.apply {
            // The click writes the stored flag and this field together. The icon set here is the
            // white variant in both directions, which is the same variant the focus handler shows
            // while this row is focused.
            containerSmartersEpg.setOnClickListener {
                try {
                    if (isSmartersEPGEnabled){
                        Common.setSmartersEPGStatus(contextt!!, false)
                        isSmartersEPGEnabled = false
                        binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                        binding?.tvSmartersEpg?.text = getString(R.string.enable_smarters_epg)
                    }else{
                        Common.setSmartersEPGStatus(contextt!!, true)
                        isSmartersEPGEnabled = true
                        binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_white)
                        binding?.tvSmartersEpg?.text = getString(R.string.disable_smarters_epg)
                    }
                }catch (e: Exception){

                }
            }

            // Makes sure a panel source exists first, then reads the active source. Only a
            // non-zero ref opens the confirm popup. For example, an active source with idAuto 7
            // gives "7" and the popup, while an empty active list gives "0" and a toast.
            btnRefreshEpgSource.setOnClickListener {
                checkIfEPGSourceExists()
                val activeSource = (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()?.activeEPGSource
                val sourceRef =
                    if (activeSource != null && activeSource.size > 0)
                        "" + activeSource[0].idAuto
                    else "0"
                if (sourceRef != "0") {
                    showRefreshEPGPopUp()
                }else{
                    Common.showToast(
                        requireContext(),
                        resources.getString(R.string.select_any_epg_source)
                    )
                }
            }
            btnAddEpgSource.setOnClickListener {
                try {
                    showAddEPGSourcePopup()
                }catch (e: Exception){

                }
            }
        }
    }

    /**
     * For logins that are not M3U, inserts the panel's own XMLTV URL as a default source when this
     * user has none yet. Any exception, such as a null prefs object meeting the !!, ends the
     * method with nothing added.
     */
    private fun checkIfEPGSourceExists() {
        try {
            val appType = Common.getCurrentAPPType(requireContext())
            if (!appType.equals(AppConst.TYPE_M3U)) {
                val playlistName = (contextt as SettingsActivity?)!!.getSharedPrefs()
                    ?.getString(AppConst.LOGIN_PREF_PLAYLIST_NAME, "")
                val username = (contextt as SettingsActivity?)!!.getSharedPrefs()
                    ?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                val password = (contextt as SettingsActivity?)!!.getSharedPrefs()
                    ?.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!
                val id = Common.getUserID(requireContext())
                // The result is used as a count of this user's panel sources. Only 0 leads to the
                // insert, so repeated refresh clicks add no second panel source.
                val count =
                    (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                        ?.getPanelEPGSource(id)
                if (count!! == 0) {
                    val epgurl =
                        Common.getUrlEPG(contextt!!)!! + "xmltv.php?username=" + username + "&password=" + password
                    (contextt as SettingsActivity?)!!
                        .getLiveStreamDBHandler()?.addEPGSource(
                            playlistName,
                            AppConst.EPG_SOURCE_TYPE_PANEL,
                            epgurl,
                            "1"
                        )
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun setEPGSourcesRecyclerview() {
        try {
            // Lays out extra content worth half the list's width on the start side and none on the
            // end side. For a 1000 px wide list, 500 px of items behind the start edge are kept
            // laid out, so they already exist when D-pad moves back.
            binding?.rvEpgSources?.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy {
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    return binding?.rvEpgSources?.width!! / 2
                }
                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }
            })

            // The multiplier is 0, so this evaluates to (0 + 0.5).toInt() = 0 px at any density.
            val spacing = (0 * binding?.rvEpgSources?.context?.resources?.displayMetrics?.density!! + 0.5f).toInt()
            // Aligns to the MIN edge with a 0 px offset and a 0.5 fraction enabled. The final
            // argument to setParentAlignment is true, so realignment is animated.
            val recyclerViewDivider = ParentAlignment(
                ParentAlignment.Edge.MIN, spacing,
                0.5f,
                true, false
            )
            binding?.rvEpgSources?.setParentAlignment(recyclerViewDivider, true)

            val interpolator = LinearInterpolator()
            // UNDEFINED_DURATION lets RecyclerView derive the duration from the scroll distance.
            // Only the interpolator is fixed, as the shared linear instance.
            binding?.rvEpgSources?.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                    return RecyclerView.UNDEFINED_DURATION
                }

                override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator {
                    return interpolator
                }
            })
            binding?.rvEpgSources?.setHasFixedSize(true)
            // Allows D-pad focus to leave the list past both its first and its last item instead
            // of stopping there.
            binding?.rvEpgSources?.setFocusOutAllowed(true, true)
            binding?.rvEpgSources?.addOnViewHolderSelectedListener(object : OnViewHolderSelectedListener {})

        }catch (e: Exception){

        }
    }

    private fun setupFocusChangeListener() {
        binding?.apply {
            containerSmartersEpg.onFocusChangeListener = OnFocusChangeAccountListener()
            btnRefreshEpgSource.onFocusChangeListener = OnFocusChangeAccountListener()
            btnAddEpgSource.onFocusChangeListener = OnFocusChangeAccountListener()
        }
    }

    /**
     * Recognises the three buttons by view tags set in the layout, and changes nothing for views
     * with other tags. On focus, refresh and the Smarters row turn white and let the activity move
     * focus between screens, while focusing add turns that off. On blur, refresh and the Smarters
     * row go back to the theme's blackAndWhiteText colour.
     */
    inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(view: View, z: Boolean) {
            try {
                if (z) {
                    if (view.tag != null && view.tag == "btn_refresh_epg_source") {
                        if (contextt is SettingsActivity) {
                            (contextt as SettingsActivity?)!!.setShouldNavigateBetweenScreens(true)
                        }
                        binding?.apply {
                            ivRefreshEpgSource.setColorFilter(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                ), PorterDuff.Mode.SRC_IN
                            )
                            tvRefreshEpgSource.setTextColor(
                                ResourcesCompat.getColor(
                                    resources,
                                    R.color.white,
                                    null
                                )
                            )
                        }
                    } else if (view.tag != null && view.tag == "btn_add_epg_source") {
                        if (contextt is SettingsActivity) {
                            (contextt as SettingsActivity?)!!.setShouldNavigateBetweenScreens(false)
                        }
                    } else if (view.tag != null && view.tag == "container_smarters_epg") {
                        // While the row is focused, the icon is white whatever the night mode is,
                        // so it stays visible on the focused background.
                        binding?.tvSmartersEpg?.setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.white,
                                null
                            )
                        )
                        if (isSmartersEPGEnabled){
                            binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_white)
                        }else{
                            binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                        }

                        if (contextt is SettingsActivity) {
                            (contextt as SettingsActivity?)!!.setShouldNavigateBetweenScreens(true)
                        }
                    }
                } else {
                    // This colour comes from the current theme, so blurred text and icons follow
                    // light or dark mode.
                    val colorInactiveIcons =
                        Common.getColorAccordingToTheme(contextt!!, R.attr.blackAndWhiteText)
                    if (view.tag != null && view.tag == "btn_refresh_epg_source") {
                        binding?.apply {
                            ivRefreshEpgSource.setColorFilter(colorInactiveIcons)
                            tvRefreshEpgSource.setTextColor(colorInactiveIcons)
                        }
                    } else if (view.tag != null && view.tag == "container_smarters_epg") {
                        binding?.tvSmartersEpg?.setTextColor(colorInactiveIcons)
                        // On blur, the checkbox icon again depends on night mode, matching what
                        // onCreateView first drew.
                        if (isNightMode){
                            if (isSmartersEPGEnabled){
                                binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_white)
                            }else{
                                binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_white)
                            }
                        }else{
                            if (isSmartersEPGEnabled){
                                binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_checked_black)
                            }else{
                                binding?.ivSmartersEpg?.setImageResource(R.drawable.icon_checkbox_unchecked_black)
                            }
                        }
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Imports the XMLTV programmes for one source ref on a background job and records the outcome
     * in the status table under that ref. The Main-thread reload at the end is how the list shows
     * the new status.
     */
    private fun installEPG(sourceRef: String) {
        var helper: XMLHelper? = null
        var postValueArrayList: ArrayList<XMLTVProgrammePojo>? = null
        var isCompleted = false

        // Clears the shared parse flag, then marks this source PROCESSING. Both happen on the
        // calling thread, before any background work starts.
        if (AppConst.XML_Process_running) {
            AppConst.XML_Process_running = false
        }
        (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
            ?.updateImportStatus("epg", AppConst.PROCESSING_STATUS, sourceRef)
        // Keeps one import at a time by cancelling an active previous job. Cancellation is
        // cooperative, so the old job stops at its next isActive check or suspension point.
        try {
            if (Common.globalScopeJob != null) {
                if (Common.globalScopeJob?.isActive == true) {
                    Common.globalScopeJob?.cancel()
                }
            }
        } catch (e: Exception) {
        }
        try {
            // GlobalScope is not tied to this fragment, so the job keeps running after the
            // fragment goes away. requireContext further down then throws IllegalStateException,
            // and the catch records that as FAILED.
            Common.globalScopeJob = GlobalScope.launch(Dispatchers.IO) {
                // Stays null when the import finished and no status has to be written
                var statusToSet: String? = null
                try {
                    // Sets up the static handler and Common.sourceRefEPG for this job. Failures
                    // here are ignored; if the handler stays null, the later ?. calls do nothing.
                    Common.initLiveStreamDBHandler(contextt?.applicationContext)
                    Common.sourceRefEPG = sourceRef
                } catch (e: java.lang.Exception) {
                }
                try {
                    // Checked again inside the coroutine, on its own job (Common.globalScopeJob may
                    // not be assigned yet), because it may have been cancelled by a newer refresh.
                    if (isActive) {
                        if (sourceRef != "0") {
                            // Deletes this source's stored programmes before parsing, so a parse
                            // that yields nothing finds no rows left for a real ref. Ref "0" means
                            // no active source and is not wiped.
                            Common.liveStreamDBHandler?.makeEmptyEPGWithSourceRef(sourceRef)
                        }
                        // XMLHelper.get does the parsing, and its result is then read from
                        // postsList.
                        helper = XMLHelper()
                        helper?.get(requireContext())
                        postValueArrayList = helper?.postsList
                        // A job cancelled by a newer refresh during the parse writes no rows and
                        // no status.
                        if (!isActive) {
                            return@launch
                        }
                        // A non-empty parse result counts as completed.
                        if (postValueArrayList != null && !postValueArrayList!!.isEmpty()) {
                            if (postValueArrayList!!.size > 0) {
                                isCompleted = true
                            }
                        }
                        // When the parse is empty, the stored rows for this ref decide the result.
                        // A non-zero count, or null when no handler exists, marks DOWNLOADED and
                        // completed; a count of 0 leads to FAILED below.
                        if (!isCompleted) {
                            try {
                                val count = Common.liveStreamDBHandler?.getEPGCountWithSourceRef(sourceRef)
                                if (count == null || count != 0) {
                                    Common.liveStreamDBHandler
                                        ?.updateImportStatus("epg", AppConst.DOWNLOADED_STATUS, sourceRef)
                                    isCompleted = true
                                } else {
                                    isCompleted = false
                                }
                            } catch (e: java.lang.Exception) {
                                isCompleted = false
                            }
                        }
                        if (isCompleted) {
                            // Clears the shared running flag before writing the rows.
                            AppConst.XML_Process_running = false
                            if (postValueArrayList != null && !postValueArrayList!!.isEmpty()) {
                                if (postValueArrayList!!.size > 0) {
                                    try {
                                        // addEPGTesting2 writes the parsed programmes and the list
                                        // is then cleared. An exception on this path is recorded
                                        // as NOT_DOWNLOADED rather than FAILED.
                                        Common.liveStreamDBHandler?.addEPGTesting2(postValueArrayList)
                                        postValueArrayList?.clear()
                                        Common.liveStreamDBHandler?.updateImportStatus(
                                            "epg",
                                            AppConst.DOWNLOADED_STATUS,
                                            sourceRef
                                        )
                                    } catch (e: java.lang.Exception) {
                                        statusToSet = AppConst.NOT_DOWNLOADED_STATUS
                                    }
                                }
                            }
                        } else {
                            statusToSet = AppConst.FAILED_STATUS
                        }
                    }
                } catch (e: CancellationException) {
                    statusToSet = AppConst.FAILED_STATUS
                } catch (e: java.lang.Exception) {
                    statusToSet = AppConst.FAILED_STATUS
                }
                // The status is written here once for every outcome that set one. The successful
                // insert path has already written DOWNLOADED and leaves statusToSet null.
                if (statusToSet != null) {
                    try {
                        Common.liveStreamDBHandler?.updateImportStatus(
                            "epg",
                            statusToSet,
                            sourceRef
                        )
                    } catch (e: java.lang.Exception) {
                    }
                }
                // Reloads the list on the main thread to show the new status. withContext checks
                // for cancellation first, so a job cancelled by a newer refresh by this point
                // skips the reload.
                withContext(Dispatchers.Main) {
                    try {
                        setEPGSourcesAdapter(false)
                    } catch (e: java.lang.Exception) {
                    }
                }
            }
        } catch (e2: Exception) {
            // Runs only when launch itself throws. It marks FAILED so the row does not stay
            // PROCESSING.
            try {
                Common.liveStreamDBHandler?.updateImportStatus(
                    "epg",
                    AppConst.FAILED_STATUS,
                    sourceRef
                )
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Reads all sources and the active source on IO, then binds a new adapter on the main thread.
     * With isLaunchedFromRefresh set to true it afterwards calls installEPG with the active
     * source's ref, or "0" when none is active. Runs in lifecycleScope, so it is cancelled
     * together with the fragment.
     */
    internal fun setEPGSourcesAdapter(isLaunchedFromRefresh: Boolean) {

        lifecycleScope.launch(Dispatchers.Main) {
            // Ref holders carry results from the IO block to the main block. The defaults are ref
            // "0", list null, flag false and count -1.
            val sourceRef = Ref.ObjectRef<String>()
            sourceRef.element = "0"
            val epgSourcesList = Ref.ObjectRef<ArrayList<EPGSourcesModel>?>()
            val noData = Ref.BooleanRef()
            val total_epg_found = Ref.IntRef()
            total_epg_found.element = -1

            withContext(Dispatchers.IO) {
                try {
                    val liveStreamDBHandler: LiveStreamDBHandler? =
                        (contextt as SettingsActivity?)?.getLiveStreamDBHandler()
                    epgSourcesList.element = liveStreamDBHandler?.epgSources
                    val activeSource = liveStreamDBHandler?.activeEPGSource
                    if (activeSource != null && activeSource.size > 0) {
                        sourceRef.element = "" + activeSource[0].idAuto
                    }
                    // Becomes true only when both reads finish without an exception. The UI update
                    // below runs only in that case.
                    noData.element = true
                } catch (e: Exception) {
                }
            }
            try {
                if (noData.element) {
                    // A missing list leaves the old adapter in place and starts no import.
                    if (epgSourcesList.element != null) {
                        // A new adapter is built on every reload instead of updating the old one,
                        // and it receives the same DB handler.
                        adapterEPGSources = EPGSourcesAdapter(
                            requireContext(), epgSourcesList.element,
                            (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                        )
                        if (binding?.rvEpgSources != null) {
                            binding?.rvEpgSources?.adapter = adapterEPGSources
                        }

                        // total_epg_found decides whether the channel-count text is shown: any
                        // value other than -1 fills the string and shows it.
                        if (total_epg_found.element != -1) {
                            binding?.tvEpgChannelCount?.text =
                                getString(R.string.epg_found_for_channels, total_epg_found.element.toString())
                            binding?.tvEpgChannelCount?.visibility = View.VISIBLE
                        } else {
                            binding?.tvEpgChannelCount?.visibility = View.GONE
                        }

                        // Hides the loading overlay once data is bound.
                        binding?.apply {
                            if (containerLoading?.visibility == View.VISIBLE){
                                containerLoading?.visibility = View.GONE
                            }
                        }
                        // Refresh callers write PROCESSING before passing true, so the list just
                        // bound already shows the import as running.
                        if (isLaunchedFromRefresh) {
                            installEPG(sourceRef.element)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the back arrow, then puts focus on the list if it has at least one item, otherwise on
     * the refresh button. An adapter that is not yet attached counts as empty.
     */
    fun requestFocusFirstItem() {
        showBackNavigation()
        if (binding?.rvEpgSources?.adapter != null &&
            (binding?.rvEpgSources?.adapter?.itemCount ?: 0) > 0
        ) {
            binding?.rvEpgSources?.requestFocus()
        }else{
            binding?.btnRefreshEpgSource?.requestFocus()
        }
    }

    fun setFocusOnRefreshEpgSourceButton(){
        binding?.btnRefreshEpgSource?.requestFocus()
    }

    fun showBackNavigation(){
        ObjectAnimator.ofFloat(binding?.ivBack, "alpha", 0f, 1f).apply {
            duration = 300
            start()
        }
    }

    /**
     * Shades the activity, then opens the dialog. setCancelable(false) turns off the default Back
     * handling, so this key listener is the only Back path: on key-up it removes the shade and
     * dismisses.
     */
    fun showAddEPGSourcePopup() {
        try {
            (contextt as SettingsActivity?)!!.showDialogShadow()
        }catch (e: Exception){

        }
        val dialogAddEPGSource: Dialog = CustomDialogAddEPGSource((requireActivity()))
        dialogAddEPGSource.setCancelable(false)
        dialogAddEPGSource.setCanceledOnTouchOutside(false)
        dialogAddEPGSource.show()
        dialogAddEPGSource.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    try {
                        (contextt as SettingsActivity?)!!.hideDialogShadow()
                    } catch (e: Exception) {
                    }
                    dialog?.dismiss()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Unlike the other popups, the shade is removed in a dismiss listener, so it is cleared
     * however the edit dialog closes, whether by save, cancel, Back or delete.
     */
    fun showEPGEditSourcePopUp(model: EPGSourcesModel?) {
        try {
            (contextt as? SettingsActivity)?.showDialogShadow()
        }catch (e: Exception){

        }
        dialogEditEPGSource = CustomClassEditEPGSource(requireActivity(), model)
        dialogEditEPGSource?.setCancelable(false)
        dialogEditEPGSource?.setCanceledOnTouchOutside(false)
        dialogEditEPGSource?.show()
        dialogEditEPGSource?.setOnDismissListener {
            try {
                (contextt as? SettingsActivity)?.hideDialogShadow()
            }catch (e: Exception){

            }
        }
        dialogEditEPGSource?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    dialog?.dismiss()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Same pattern as the add popup: shade, a dialog that cannot be cancelled, and Back on key-up
     * to close it.
     */
    fun showRefreshEPGPopUp() {
        try {
            (contextt as SettingsActivity?)!!.showDialogShadow()
        }catch (e: Exception){

        }
        val dialogRefreshEPG: Dialog = CustomDialogRefreshEPG((requireActivity()))
        dialogRefreshEPG.setCancelable(false)
        dialogRefreshEPG.setCanceledOnTouchOutside(false)
        dialogRefreshEPG.show()
        dialogRefreshEPG.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    try {
                        (contextt as SettingsActivity?)!!.hideDialogShadow()
                    } catch (e: Exception) {
                    }
                    dialog?.dismiss()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Confirm dialog for re-importing the active source. The constructor's contextt shadows the
     * fragment field and is the activity passed in by the caller.
     */
    inner class CustomDialogRefreshEPG(
        private val contextt: Context
    ) : Dialog(contextt) {
        private var btnRefresh: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var tvRefresh: TextView? = null
        private var tvCancel: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_refresh_epg_popup)
            btnRefresh = findViewById(R.id.btn_refresh)
            btnCancel = findViewById(R.id.btn_cancel)
            tvRefresh = findViewById(R.id.tv_refresh)
            tvCancel = findViewById(R.id.tv_cancel)

            btnRefresh?.onFocusChangeListener =
                OnFocusChangeAccountListenerPopup()
            btnCancel?.onFocusChangeListener =
                OnFocusChangeAccountListenerPopup()

            btnRefresh?.requestFocus()
            // Clears the parse flag and resolves the active ref in the same way as the refresh
            // button, "0" when none is active.
            btnRefresh?.setOnClickListener { v: View? ->
                try {
                    AppConst.XML_Process_running = false

                    var sourceRef = "0"
                    val activeSource = (contextt as SettingsActivity?)!!
                        .getLiveStreamDBHandler()?.activeEPGSource
                    if (activeSource != null && activeSource.size > 0) {
                        sourceRef = "" + activeSource[0].idAuto
                    }
                    val statusDBModel =
                        (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                            ?.getdateDBStatus("epg", sourceRef)
                    // All three fields empty means no status row exists for this ref. One is
                    // inserted as NOT_DOWNLOADED before the delayed update sets PROCESSING.
                    if (statusDBModel?.status == "" && statusDBModel?.time == "" && statusDBModel?.type == "") {
                        val importRecordModel = ImportStatusModel()
                        importRecordModel.type = "epg"
                        importRecordModel.status = AppConst.NOT_DOWNLOADED_STATUS
                        importRecordModel.date = ""
                        importRecordModel.time = ""
                        importRecordModel.sourceRef = sourceRef
                        val statusDBModelArrayList =
                            ArrayList<ImportStatusModel>()
                        statusDBModelArrayList.add(0, importRecordModel)
                        val appType = Common.getCurrentAPPType(contextt)
                        (contextt as SettingsActivity?)!!
                            .getLiveStreamDBHandler()?.importDataStatusArrayList(
                                statusDBModelArrayList,
                                appType
                            )
                    }
                    val finalSource_ref = sourceRef
                    // After 1000 ms on the main looper, it sets PROCESSING and then reloads with
                    // the import. The dialog is dismissed right away, so this runs after it has
                    // closed.
                    Handler(Looper.getMainLooper()).postDelayed({
                        (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                            ?.updateImportStatus(
                                "epg", AppConst.PROCESSING_STATUS, finalSource_ref
                            )
                        setEPGSourcesAdapter(true)
                    }, 1000)
                } catch (e: Exception) {
                }
                try {
                    (contextt as SettingsActivity?)!!.hideDialogShadow()
                } catch (ignored: Exception) {
                }
                dismiss()
            }
            btnCancel?.setOnClickListener { v: View? ->
                try {
                    (contextt as SettingsActivity?)!!.hideDialogShadow()
                } catch (ignored: Exception) {
                }
                dismiss()
            }
        }

        /**
         * Focused button text turns white and blurred text returns to the theme colour. A view
         * whose tag is neither "btn_save" nor "btn_cancel" returns early with nothing changed.
         */
        inner class OnFocusChangeAccountListenerPopup
            : View.OnFocusChangeListener {
            override fun onFocusChange(
                view: View?,
                z: Boolean
            ) {
                val color1: Int
                val textViewBtn: TextView?
                if (z) {
                    color1 = ResourcesCompat.getColor(contextt.resources, R.color.white, null)
                    textViewBtn = if (view?.tag != null && view.tag == "btn_save") {
                        tvRefresh
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvCancel
                    } else {
                        return
                    }
                    textViewBtn?.setTextColor(color1)
                } else {
                    color1 = Common.getColorAccordingToTheme(
                        contextt,
                        R.attr.blackAndWhiteText
                    )
                    textViewBtn = if (view?.tag != null && view.tag == "btn_save") {
                       tvRefresh
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvCancel
                    } else {
                        return
                    }
                    textViewBtn?.setTextColor(color1)
                }
            }
        }
    }

    /**
     * Dialog that takes one URL field and stores it as a custom, non-default source. Its contextt
     * is the activity passed in and shadows the fragment field.
     */
    inner class CustomDialogAddEPGSource(
        private val contextt: Context
    ) : Dialog(contextt) {
        private var btnSave: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null
        private var etSourceUrl: MyCustomEditText? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_add_epg_source_popup)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)
            etSourceUrl = findViewById(R.id.et_add_epg_source)

            btnSave?.onFocusChangeListener =
                OnFocusChangeAccountListenerPopup()
            btnCancel?.onFocusChangeListener =
                OnFocusChangeAccountListenerPopup()

            btnSave?.requestFocus()
            btnSave?.setOnClickListener { v: View? ->
                var name: String? = etSourceUrl?.text.toString().trim()
                val source_name = etSourceUrl?.text.toString().trim()

                try {
                    // If the text has a host, such as a full http URL, the name becomes that host.
                    // Plain text without a scheme has a null host and keeps the trimmed text, and
                    // a URISyntaxException keeps it as well.
                    val uri = URI(etSourceUrl?.text.toString().trim { it <= ' ' })
                    val host = uri.host
                    name = if (uri.host == null) {
                        etSourceUrl?.text.toString().trim { it <= ' ' }
                    } else {
                        host
                    }
                } catch (ignored: Exception) {
                }
                // With both values taken from the same text, empty input reaches the
                // enter_source_name toast.
                if (name != null && name.isNotEmpty()) {
                    if (source_name.isNotEmpty()) {
                        // A null count, meaning no handler, is treated like an existing duplicate,
                        // so nothing is inserted.
                        val count =
                            (contextt as SettingsActivity?)!!
                                .getLiveStreamDBHandler()?.checkIfEPGSourceAlreadyExists(
                                    source_name
                                )
                        if (count == null || count != 0) {
                            Toast.makeText(
                                contextt,
                                (contextt as SettingsActivity?)!!.resources
                                    .getString(R.string.source_already_exists),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            (contextt as SettingsActivity?)!!
                                .getLiveStreamDBHandler()?.addEPGSource(
                                    name,
                                    AppConst.EPG_SOURCE_TYPE_CUSTOM,
                                    source_name,
                                    "0"
                                )
                            Toast.makeText(
                                contextt,
                                (contextt as SettingsActivity?)!!.resources
                                    .getString(R.string.player_setting_save),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // Reloads without importing; the new source is not made active here.
                        setEPGSourcesAdapter(false)
                    } else {
                        Toast.makeText(
                            contextt,
                            resources.getString(R.string.enter_source_url),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        contextt,
                        resources.getString(R.string.enter_source_name),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The dialog closes on every path, including the empty-input and duplicate toasts,
                // so retrying means opening it again.
                try {
                    (contextt as SettingsActivity?)!!.hideDialogShadow()
                } catch (ignored: Exception) {
                }
                dismiss()
            }

            btnCancel?.setOnClickListener { v: View? ->
                try {
                    (contextt as SettingsActivity?)!!.hideDialogShadow()
                } catch (ignored: Exception) {
                }
                dismiss()
            }
        }

         inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, z: Boolean) {
                val color: Int
                val d: TextView?
                if (z) {
                    color = ResourcesCompat.getColor(contextt.resources, R.color.white, null)
                    d = if (view?.tag != null && view.tag == "btn_save") {
                        tvSave
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvCancel
                    } else {
                        return
                    }
                    d?.setTextColor(color)
                } else {
                    color = Common.getColorAccordingToTheme(
                        contextt,
                        R.attr.blackAndWhiteText
                    )
                    d = if (view?.tag != null && view.tag == "btn_save") {
                        tvSave
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvCancel
                    } else {
                        return
                    }
                    d?.setTextColor(color)
                }
            }
        }
    }

    /**
     * Edit dialog for one source. It loads the model into the fields and the fragment's shared
     * edit state, saves name, URL and default flag, and can open the delete confirmation. Panel
     * sources get a read-only name, a hidden URL and no delete option.
     */
    inner class CustomClassEditEPGSource(
        private val contextt: Context, private val epgSourcesModel: EPGSourcesModel?
    ) : Dialog(
        contextt
    ) {
        /**
         * Default flag for the source. Save maps checked to "1" and unchecked to "0".
         */
        var switchDefault: SwitchCompat? = null

        private var etSourceName: EditText? = null
        private var etSourceURL: EditText? = null
        private var btnSave: LinearLayout? = null
        private var btnCancel: LinearLayout? = null
        private var tvDeleteSource: TextView? = null
        /**
         * This dialog's own shade view, shown while the delete confirmation is open above it.
         */
        private var dialogShadow: View? = null

        fun hideDialogShadow(){
            try{
                dialogShadow?.visibility = View.GONE
            }catch (e: java.lang.Exception){
            }
        }
        /**
         * Loads the model's values, stores the shared edit state in the fragment, applies the
         * switch tints and then wires save, cancel and delete.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_edit_epg_source)
            etSourceName = findViewById(R.id.et_source_name)
            etSourceURL = findViewById(R.id.et_source_url)
            switchDefault = findViewById(R.id.switch_default)
            tvDeleteSource = findViewById(R.id.tv_delete_source)
            btnSave = findViewById(R.id.btn_save)
            btnCancel = findViewById(R.id.btn_cancel)
            dialogShadow = findViewById(R.id.viewDialogShadow)

            btnSave?.requestFocus()

            trackSelectedColor = Common.getColorAccordingToTheme(
                contextt, R.attr.md_ref_palette_primary30
            )
            thumbColor = Common.getColorAccordingToTheme(
                contextt, R.attr.md_theme_primary_fixed_dim
            )
            trackUnSelectedColor = Common.getColorAccordingToTheme(
                contextt, R.attr.md_theme_secondary_95
            )

            etSourceName?.setText(epgSourcesModel?.name)
            etSourceURL?.setText(epgSourcesModel?.epgurl)
            SourceType = epgSourcesModel?.source_type
            // The model must be non-null here; the reads below use it without ?. once this !! has
            // passed.
            SourceRef = epgSourcesModel?.idAuto!!
            beforeEPGURL = epgSourcesModel.epgurl?.trim()

            // already_default records the starting state so that save and delete can tell that a
            // default has been removed.
            if (epgSourcesModel.default_source.equals("1")) {
                switchDefault?.setChecked(true)
                already_default = true
                switchDefault?.trackTintList = ColorStateList.valueOf(trackSelectedColor)
                switchDefault?.thumbTintList = ColorStateList.valueOf(thumbColor)
            } else {
                switchDefault?.setChecked(false)
                already_default = false
                switchDefault?.trackTintList = ColorStateList.valueOf(trackUnSelectedColor)
                switchDefault?.thumbTintList = ColorStateList.valueOf(thumbColor)
            }

            // Panel sources keep only the default switch editable. The URL field is disabled and
            // hidden, and the delete link is hidden.
            if (epgSourcesModel.source_type.equals(AppConst.EPG_SOURCE_TYPE_PANEL)) {
                etSourceName?.setEnabled(false)
                etSourceName?.setVisibility(View.VISIBLE)

                etSourceURL?.setEnabled(false)
                tvDeleteSource?.setVisibility(View.GONE)
                etSourceURL?.setVisibility(View.GONE)
                val panelEpgSources: ArrayList<EPGSourcesModel>? =
                    (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()?.epgSources

                // The switch is enabled only when more than one source exists. With a single
                // source, its default cannot be changed here.
                switchDefault?.setEnabled(panelEpgSources != null && panelEpgSources.size > 1)
            }
            // Only the track tint follows the checked state; the thumb tint stays the same in both
            // states.
            switchDefault?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    switchDefault?.trackTintList = ColorStateList.valueOf(trackSelectedColor)
                } else {
                    switchDefault?.trackTintList = ColorStateList.valueOf(trackUnSelectedColor)
                }
                switchDefault?.thumbTintList = ColorStateList.valueOf(thumbColor)
            }
            btnSave?.setOnClickListener { v: View? ->
                try {
                    val name = etSourceName?.getText().toString()
                    val source_name = etSourceURL?.getText().toString().trim()
                    // These returns leave the dialog open with the shade in place, so the user can
                    // correct the field. If the toast itself throws, the code instead falls
                    // through to the shade removal and dismiss at the end.
                    if (name == "" || name.isEmpty()) {
                        try{
                            Common.showToast(
                                requireContext(),
                                contextt.resources.getString(R.string.enter_source_name)
                            )
                            return@setOnClickListener
                        }catch (e: java.lang.Exception){
                        }
                    } else if (source_name == "" || source_name.isEmpty()) {
                        try{
                            Common.showToast(
                                requireContext(),
                                contextt.resources.getString(R.string.enter_source_url)
                            )
                            return@setOnClickListener
                        }catch (e: java.lang.Exception){
                        }
                    } else {
                        var defaultSource = "0"
                        if (switchDefault!!.isChecked) {
                            defaultSource = "1"
                        }
                        // With an unchanged URL, only the name and default flag are updated, and
                        // the stored programmes and status stay as they are.
                        if (beforeEPGURL == source_name) {
                            (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                                ?.updateEPGSource(name, SourceType, source_name, defaultSource, SourceRef)
                            Toast.makeText(
                                contextt,
                                contextt.resources.getString(R.string.player_setting_save),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            // A changed URL must not match another source. A null count counts as
                            // a match and returns with the dialog still open.
                            val count =
                                (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                                    ?.checkIfEPGSourceAlreadyExists(source_name)
                            if (count == null || count != 0) {
                                Common.showToast(
                                    contextt,
                                    contextt.resources
                                        .getString(R.string.source_already_exists)
                                )
                                return@setOnClickListener
                            }
                            (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                                ?.updateEPGSource(
                                    name, SourceType, source_name,
                                    defaultSource, SourceRef
                                )
                            // After the update, the status is set to NOT_DOWNLOADED and, for a
                            // real ref, the old programmes are removed, so the next import starts
                            // from empty.
                            Common.showToast(
                                contextt,
                                contextt.resources.getString(R.string.player_setting_save)
                            )
                            (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()?.updateImportStatus(
                                "epg",
                                AppConst.NOT_DOWNLOADED_STATUS,
                                SourceRef.toString()
                            )
                            if (SourceRef.toString() != "0") {
                                (contextt as SettingsActivity?)!!
                                    .getLiveStreamDBHandler()
                                    ?.makeEmptyEPGWithSourceRef(SourceRef.toString())
                            }
                        }

                        // Turning off the default on a custom source that was default gives the
                        // default back to the panel source.
                        if (already_default && defaultSource == "0" &&
                            SourceType == AppConst.EPG_SOURCE_TYPE_CUSTOM
                        ) {
                            (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()?.updatePanelEPGSourceToDefault()
                        }
                        if (defaultSource == "1") {
                            // The status row for this ref decides whether switching to default
                            // triggers an import.
                            var statusDBModel =
                                (contextt as SettingsActivity?)!!
                                    .getLiveStreamDBHandler()?.getdateDBStatus("epg", SourceRef.toString())
                            // No status row yet: one is inserted as NOT_DOWNLOADED, and because
                            // statusDBModel now holds it, the check below schedules an import.
                            if (statusDBModel?.status == "" && statusDBModel?.time == "" && statusDBModel?.type == "") {
                                statusDBModel = ImportStatusModel()
                                statusDBModel.type = "epg"
                                statusDBModel.status = AppConst.NOT_DOWNLOADED_STATUS
                                statusDBModel.date = ""
                                statusDBModel.time = ""
                                statusDBModel.sourceRef = SourceRef.toString()
                                val statusDBModelArrayList =
                                    ArrayList<ImportStatusModel>()
                                statusDBModelArrayList.add(0, statusDBModel)
                                val appType = Common.getCurrentAPPType(contextt)
                                (contextt as SettingsActivity?)!!
                                    .getLiveStreamDBHandler()?.importDataStatusArrayList(
                                        statusDBModelArrayList,
                                        appType
                                    )
                            }

                            // FAILED or NOT_DOWNLOADED schedules the same delayed PROCESSING
                            // update and import as the refresh popup. For example, a newly edited
                            // URL was just set to NOT_DOWNLOADED, so an import follows. Other
                            // statuses only reload.
                            if (statusDBModel?.status != "" && statusDBModel?.status.equals(AppConst.FAILED_STATUS) ||
                                statusDBModel?.status != "" && statusDBModel?.status.equals(AppConst.NOT_DOWNLOADED_STATUS)
                            ) {
                                AppConst.XML_Process_running = false
                                Handler(Looper.getMainLooper()).postDelayed({
                                    (contextt as SettingsActivity?)!!
                                        .getLiveStreamDBHandler()?.updateImportStatus(
                                            "epg", AppConst.PROCESSING_STATUS, SourceRef.toString()
                                        )
                                    setEPGSourcesAdapter(true)
                                }, 1000)
                            } else {
                                setEPGSourcesAdapter(false)
                            }
                        } else {
                            setEPGSourcesAdapter(false)
                        }
                    }
                } catch (e: Exception) {
                }
                // Reached after a save or after an exception that the try caught; both remove the
                // activity shade and close the dialog.
                try {
                    (contextt as SettingsActivity?)!!.hideDialogShadow()
                }catch (e: java.lang.Exception){
                }
                dismiss()
            }

            btnCancel?.setOnClickListener { v: View? ->
                try {
                    (contextt as SettingsActivity?)!!.hideDialogShadow()
                }catch (e: java.lang.Exception){
                }
                dismiss()
            }

            // Opens the confirmation with this source's ref and its starting default state, and
            // shows this dialog's own shade under it. Back on key-up removes that inner shade and
            // closes only the confirmation.
            tvDeleteSource?.setOnClickListener { v: View? ->
                val dialogDeleteEPG: Dialog = CustomDialogDeleteEPGSource((requireActivity()), SourceRef, already_default)
                dialogDeleteEPG.setCancelable(false)
                dialogDeleteEPG.setCanceledOnTouchOutside(false)
                dialogDeleteEPG.show()
                dialogShadow?.visibility = View.VISIBLE
                dialogDeleteEPG.setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                            this@CustomClassEditEPGSource.hideDialogShadow()
                            dialog?.dismiss()
                            return true
                        }
                        return false
                    }
                })
            }
        }
    }

    /**
     * Yes/no confirmation for deleting a source. It reuses the refresh popup's layout and ids with
     * replaced texts.
     */
    inner class CustomDialogDeleteEPGSource(
        private val contextt: Context, private val sourceRef: Int, private val alreadyDefault: Boolean
    ) : Dialog(
        contextt
    ) {
        private var btnYes: LinearLayout? = null
        private var btnNo: LinearLayout? = null
        private var tvYes: TextView? = null
        private var tvNo: TextView? = null
        private var tvTitle: TextView? = null
        private var tvMessage: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The ids come from the refresh layout: btn_refresh acts as Yes and tv_refresh_epg_now
            // holds the message.
            setContentView(R.layout.custom_layout_refresh_epg_popup)
            btnYes = findViewById(R.id.btn_refresh)
            btnNo = findViewById(R.id.btn_cancel)
            tvYes = findViewById(R.id.tv_refresh)
            tvNo = findViewById(R.id.tv_cancel)
            tvTitle = findViewById(R.id.container_top)
            tvMessage = findViewById(R.id.tv_refresh_epg_now)
            tvYes?.text = getString(R.string.yes)
            tvNo?.text = getString(R.string.no)
            tvTitle?.text = getString(R.string.delete_epg_source)
            tvMessage?.text = getString(
                R.string.are_you_sure_you_want_to_delete_this_epg_source
            )
            btnYes?.onFocusChangeListener =
                OnFocusChangeAccountListenerPopup()
            btnNo?.onFocusChangeListener =
                OnFocusChangeAccountListenerPopup()
            btnYes?.requestFocus()
            // Removes the source, its status row for the current user and app type, and its
            // programme rows. If it was the default, the panel source becomes the default again.
            btnYes?.setOnClickListener { v: View? ->
                (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()?.deleteEPGSource(sourceRef)
                val user_name = Common.getUserID(contextt)
                val appType = Common.getCurrentAPPType(contextt)!!
                (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                    ?.deleteImportStatusForUser(user_name, sourceRef.toString(), appType)
                (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()
                    ?.makeEmptyEPGWithSourceRef(sourceRef.toString())
                if (alreadyDefault) {
                    (contextt as SettingsActivity?)!!.getLiveStreamDBHandler()?.updatePanelEPGSourceToDefault()
                }
                Common.showToast(
                    contextt,
                    resources.getString(R.string.source_deleted)
                )
                setEPGSourcesAdapter(false)

                dismiss()
                // Closes the edit dialog too; its dismiss listener then removes the activity
                // shade.
                if (dialogEditEPGSource != null && dialogEditEPGSource!!.isShowing()) {
                    dialogEditEPGSource!!.dismiss()
                }
                // Focus is requested on the list and then on the refresh button, and the later
                // request is the one that holds if the button can take focus.
                binding?.rvEpgSources?.requestFocus()
                binding?.btnRefreshEpgSource?.requestFocus()
            }
            // Only the edit dialog's inner shade is removed, and the edit dialog stays open.
            btnNo?.setOnClickListener { v: View? ->
                if (dialogEditEPGSource != null && dialogEditEPGSource!!.isShowing()) {
                    dialogEditEPGSource?.hideDialogShadow()
                }
                dismiss()
            }
        }

        /**
         * Same colour rule as the other popup listeners: white on focus, the theme colour on blur,
         * and no change for untagged views.
         */
        inner class OnFocusChangeAccountListenerPopup : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, z: Boolean) {
                val color: Int
                val d: TextView?
                if (z) {
                    color = ResourcesCompat.getColor(contextt.resources, R.color.white, null)
                    d = if (view?.tag != null && view.tag == "btn_save") {
                        tvYes
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvNo
                    } else {
                        return
                    }
                    d?.setTextColor(color)
                } else {
                    color = Common.getColorAccordingToTheme(
                        contextt,
                        R.attr.blackAndWhiteText
                    )
                    d = if (view?.tag != null && view.tag == "btn_save") {
                        tvYes
                    } else if (view?.tag != null && view.tag == "btn_cancel") {
                        tvNo
                    } else {
                        return
                    }
                    d?.setTextColor(color)
                }
            }
        }
    }
}
