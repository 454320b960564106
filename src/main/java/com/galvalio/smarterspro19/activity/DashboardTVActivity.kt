/*
 * Hosts the TV dashboard: header tabs that switch the one fragment container when they get focus,
 * and a Profile panel beside it. onCreate fills the shared poster and series lists on the IO
 * thread, then checks Firebase for the migrated marker; setupViewPager runs only after that, from
 * here or from DashboardTVActivityFirebaseListener. Each tab's fragment is created once, then
 * hidden and capped at STARTED when another tab shows. Back or a reload removes it so it is built
 * fresh. Adapters and fragments call back through this activity, which forwards each call to the
 * right fragment if it exists, so calls for a tab not yet opened do nothing. Remote key presses go
 * first to the Profile panel or the shown tab, then to the back logic and the header lock while a
 * tab loads.
 */
package com.galvalio.smarterspro19.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.callback.OnBackClickListenerFromDialog
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivityDashboardTvBinding
import com.galvalio.smarterspro19.fragment.HomeFragment
import com.galvalio.smarterspro19.fragment.LiveFragment
import com.galvalio.smarterspro19.fragment.MasterSearchFragment
import com.galvalio.smarterspro19.fragment.MoviesFragment
import com.galvalio.smarterspro19.fragment.ProfileFragment
import com.galvalio.smarterspro19.fragment.SeriesFragment
import com.galvalio.smarterspro19.fragment.loadMovieCategories
import com.galvalio.smarterspro19.fragment.refreshMovieFavorites
import com.galvalio.smarterspro19.model.AdultBlockContentModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.model.SeriesModelClass
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.webrequest.RetrofitPost
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.JsonElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The dashboard: header tabs (Home, Live, Movies, Series, Search) over one fragment container, and
 * the Profile side panel. A tab's fragment is created when its tab first gets focus and is then
 * kept, hidden while another tab shows, so the adapters can keep every tab's rows in step through
 * this activity.
 */
class DashboardTVActivity : BaseActivity() {

    var binding: ActivityDashboardTvBinding? = null
    lateinit var context: Context
    /**
     * Root of the Firebase Realtime Database, used for the migration check.
     */
    var ref: DatabaseReference? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    var sharedPrefs: SharedPreferences? = null
    lateinit var billingSharedPreference: SharedPreferences
    lateinit var viewModelClass: DashboardViewModel
    /**
     * Read-only access to the activity-scoped DashboardViewModel, created in onCreate; reading it
     * earlier throws, since the backing field is lateinit.
     */
    val viewModel: DashboardViewModel get() = viewModelClass
    val recentMoviesInfoModelList: MutableList<RecentMoviesInfoModel> = ArrayList()

    /**
     * Row and loading flags that fragments and adapters read and write; in this class the two
     * loading flags are only ever set to true, when their tab's fragment is first created.
     */
    var isMovieFavoritesRowShowing = false
    var isSeriesFavoritesRowShowing = false
    var isLoadingMoviesContent = false
    var isLoadingSeriesContent = false

    // Live tab state, read and written by PlayerLiveAllDataLeftSideCategoriesAdapter.
    var selectedLiveCategoryID: String? = null
    var selectedCategoryID = ""
    var currentlyFocusedCategoryIndex = 0
    var isChannelsRecycelerviewLoadedCompletely = "false"

    /**
     * Id of the header tab last shown; reloadCurrentTab and backPressed use it to rebuild and
     * refocus that tab.
     */
    private var currentTab = R.id.tab_home
    /**
     * The fragment now in the container; null before the first showTab and during a reload.
     */
    private var currentFragment: Fragment? = null
    private var homeFragment: HomeFragment? = null
    private var liveFragment: LiveFragment? = null
    private var moviesFragment: MoviesFragment? = null
    private var seriesFragment: SeriesFragment? = null
    private var masterSearchFragment: MasterSearchFragment? = null
    private var profileFragment: ProfileFragment? = null

    // False while the Movies or Series tab builds its rows; the header tabs do not move meanwhile.
    private var isFragmentLoaded = true
    private var speechRecognizer: SpeechRecognizer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardTvBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this
        sharedPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        billingSharedPreference = getSharedPreferences(AppConst.LOGIN_PREF_BILLING_P, Context.MODE_PRIVATE)
        liveStreamDBHandler = LiveStreamDBHandler(this)
        ref = FirebaseDatabase.getInstance().reference
        // Activity-scoped, so fragments asking for it with this activity as owner share one
        // instance.
        viewModelClass = ViewModelProvider(this).get(DashboardViewModel::class.java)

        // loadLastAddedMoviesSeries appends to these, so they are emptied for this playlist first.
        AppConst.moviesFragmentPosterList.clear()
        AppConst.seriesFragmentPosterList.clear()
        // The Firebase check waits for the IO work, so no tab is built before the series lists
        // exist.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                loadLastAddedMoviesSeries()
                // SeriesFragment builds its rows from these.
                AppConst.seriesCategoryList = ArrayList(liveStreamDBHandler!!.allSeriesCategoriesMain)
                AppConst.seriesStream = ArrayList(liveStreamDBHandler!!.getAllSeriesIDs())
            }
            checkFirebaseMigration()
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared once the check has run; it must be set again before the next resume
        // re-checks.
        if (AppConst.needToCheckAdultBlockStatus) checkAdultBlockStatus()
    }

    /**
     * While this user's parental status is "true", the live, movie and series categories whose names
     * hold one of Common.getAdultBlockCategoryNamesToBlock() are locked; otherwise none is.
     */
    private fun checkAdultBlockStatus() {
        // Cleared first, so a status other than "true" leaves no category locked.
        AppConst.adultCategoryIDList.clear()
        val db = liveStreamDBHandler!!
        // A missing username is looked up as an empty string.
        val user = sharedPrefs?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        if (db.getParentalPasswordStatus(user, Common.getUserID(this))?.passwordStatus == "true") {
            // Only category names are uppercased before contains(), so a piece matches only in
            // uppercase; for example pieces "KIDS|NEWS" lock "World News", because "WORLD NEWS"
            // contains "NEWS".
            val names = Common.getAdultBlockCategoryNamesToBlock()!!.split("|")
            for (category in db.allliveCategories + db.allMovieCategoriesHavingParentIdZero + db.allSeriesCategoriesMain) {
                // Categories without a name are never locked.
                val name = category.liveStreamCategoryName?.uppercase() ?: continue
                if (names.any { name.contains(it) }) {
                    AppConst.adultCategoryIDList.add(AdultBlockContentModel().apply { categoryID = category.liveStreamCategoryID })
                }
            }
        }
        AppConst.needToCheckAdultBlockStatus = false
        // The tabs already built decide each row's lock when they bind it.
        notifyTopPicksAdapter()
        notifyContinueWatchingAdapter()
        moviesFragment?.notifyFullAdapter()
        seriesFragment?.notifyFullAdapter()
        // Live categories bind their lock state again.
        liveFragment?.leftSideCategoriesAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // The recognizer is released before the activity is torn down.
        speechRecognizer?.destroy()
        super.onDestroy()
    }

    /**
     * Favourites and recents are kept under the root address with the sub-root. A user whose data
     * still sits under the old root gets it copied once by DashboardTVActivityFirebaseListener,
     * which then calls setupViewPager.
     */
    private fun checkFirebaseMigration() {
        // Looks for a "migrated" child under the current-format root address; if it exists, the
        // data is there and Firebase keys use the MD5 format.
        ref?.child(Common.getFirebaseRootNodeAddress(context, true))?.child("migrated")
            ?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (snapshot.exists()) {
                        AppConst.useMD5forFirebaseEncryption = true
                        setupViewPager()
                    } else {
                        // No marker: the old-format root is read once, and the listener copies any
                        // data it finds before calling setupViewPager.
                        ref?.child(Common.getFirebaseRootNodeAddress(context, false))
                            ?.addListenerForSingleValueEvent(DashboardTVActivityFirebaseListener(this@DashboardTVActivity))
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    // Even if the read fails, the dashboard is still built, leaving the MD5 flag
                    // as it was.
                    setupViewPager()
                }
            })
    }

    fun setupViewPager() {
        // Tabs switch on focus, not on click, so moving the D-pad across the header changes the
        // content.
        val tabFocusListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) showTab(view.id)
        }
        binding?.tabHome?.onFocusChangeListener = tabFocusListener
        binding?.tabLive?.onFocusChangeListener = tabFocusListener
        binding?.tabMovies?.onFocusChangeListener = tabFocusListener
        binding?.tabSeries?.onFocusChangeListener = tabFocusListener
        binding?.tabSearch?.onFocusChangeListener = tabFocusListener
        binding?.cvProfile?.setOnClickListener { showProfileFragment() }
        // Home is shown and focused first; the focus event calls showTab again, which returns
        // early because Home is already current.
        showTab(R.id.tab_home)
        binding?.tabHome?.requestFocus()
    }

    /**
     * Gets or lazily creates the tab's fragment; any unknown id falls back to Home.
     */
    private fun showTab(tabId: Int) {
        var isNew = false
        val fragment: Fragment = when (tabId) {
            R.id.tab_live -> liveFragment ?: LiveFragment().also {
                liveFragment = it
                isNew = true
            }
            R.id.tab_movies -> moviesFragment ?: MoviesFragment().also {
                moviesFragment = it
                isNew = true
                // A new Movies or Series fragment locks header left/right until it reports "done"
                // through isFragmentLoadedCompletely.
                isLoadingMoviesContent = true
                isFragmentLoaded = false
            }
            R.id.tab_series -> seriesFragment ?: SeriesFragment().also {
                seriesFragment = it
                isNew = true
                isLoadingSeriesContent = true
                isFragmentLoaded = false
            }
            R.id.tab_search -> masterSearchFragment ?: MasterSearchFragment().also {
                masterSearchFragment = it
                isNew = true
            }
            else -> homeFragment ?: HomeFragment().also {
                homeFragment = it
                isNew = true
            }
        }
        // Focus coming back to the tab already shown runs no transaction.
        if (fragment == currentFragment) return
        // A hidden tab is paused (Home's slider stops) and resumed when it shows again.
        val transaction = supportFragmentManager.beginTransaction()
        // The outgoing tab stays added but hidden and cannot stay RESUMED.
        currentFragment?.let { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        if (isNew) {
            // A new fragment is added without a lifecycle cap, so it reaches RESUMED normally.
            transaction.add(R.id.fragment_container, fragment)
        } else {
            transaction.show(fragment).setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        }
        // Not commitNow: a fragment being created may move focus to a header tab, which comes
        // back here.
        transaction.commit()
        currentFragment = fragment
        currentTab = tabId
    }

    /** Builds the current tab again from its top, with the header shown and focused. */
    private fun reloadCurrentTab() {
        // Dropping the cached reference makes showTab create a new fragment, with isNew true, in
        // place of the removed one.
        currentFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        when (currentFragment) {
            homeFragment -> homeFragment = null
            liveFragment -> liveFragment = null
            moviesFragment -> moviesFragment = null
            seriesFragment -> seriesFragment = null
            masterSearchFragment -> masterSearchFragment = null
        }
        currentFragment = null
        // Restores the header, logo and Profile button in case the tab being rebuilt had hidden
        // them.
        binding?.containerHeader?.visibility = View.VISIBLE
        binding?.ivLogo?.visibility = View.VISIBLE
        binding?.cvProfile?.visibility = View.VISIBLE
        binding?.containerHeader?.let { Common.unBlockFocus(it) }
        showTab(currentTab)
        // Focusing the tab's own view fires its focus listener; showTab then sees the same
        // fragment and does nothing.
        binding?.root?.findViewById<View>(currentTab)?.requestFocus()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The Profile panel gets keys only while it holds focus; otherwise the shown tab does. The
        // Live tab takes no keys here.
        val handled = if (profileFragment != null && binding?.containerProfile?.hasFocus() == true) {
            profileFragment!!.onKeyDown(keyCode, event, currentFocus)
        } else {
            when (val fragment = currentFragment) {
                is HomeFragment -> fragment.onKeyDown(keyCode, event)
                is MoviesFragment -> fragment.onKeyDown(keyCode, event)
                is SeriesFragment -> fragment.onKeyDown(keyCode, event)
                is MasterSearchFragment -> fragment.onKeyDown(keyCode, event)
                else -> false
            }
        }
        if (handled) return true
        // Back that no fragment handled always ends here and is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed()
            return true
        }
        // While Movies or Series builds its rows, left/right on the header is swallowed, so no
        // other tab is opened mid-build.
        if (!isFragmentLoaded && binding?.containerHeader?.hasFocus() == true &&
            (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
        ) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Back closes the Profile panel, then brings a tab back to its top, then goes to Home, and on
     * Home's tab asks whether to leave the app.
     */
    fun backPressed() {
        when {
            profileFragment != null -> {
                hideProfileFragment()
                binding?.root?.findViewById<View>(currentTab)?.requestFocus()
            }
            // Focus inside a tab's content means Back rebuilds that tab and returns focus to its
            // header tab.
            binding?.containerHeader?.hasFocus() != true -> reloadCurrentTab()
            // Focusing the Home tab switches to it through its focus listener.
            currentTab != R.id.tab_home -> binding?.tabHome?.requestFocus()
            else -> Common.showAppExitDialog(this, object : OnBackClickListenerFromDialog {
                override fun onPositiveButtonClickedFromDialog() {
                    finish()
                }

                override fun onCancelButtonClickedFromDialog() {}
            })
        }
    }

    /** Movies and Series report "done" once their rows are built. */
    fun isFragmentLoadedCompletely(status: String) {
        // Any status other than "done" counts as still loading and keeps the header locked.
        isFragmentLoaded = status == "done"
    }

    private fun showProfileFragment() {
        // A new panel is made on each open; commitNow attaches it before focus moves into its
        // container.
        val fragment = ProfileFragment(binding!!)
        profileFragment = fragment
        binding?.containerProfile?.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.container_profile, fragment).commitNow()
        binding?.containerProfile?.requestFocus()
    }

    fun hideProfileFragment() {
        // Removed at once, so an opening right after starts from an empty container.
        profileFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        profileFragment = null
        binding?.containerProfile?.visibility = View.GONE
    }

    /** Closes the Profile panel when focus has left it for a tab's content. */
    fun checkProfileFragmentIsOpen() {
        // Called when focus moves into a tab's content; the panel stays open while it holds focus.
        if (profileFragment != null && binding?.containerProfile?.hasFocus() != true) hideProfileFragment()
    }

    /** Refresh all content: the import runs again for this playlist and opens a new dashboard. */
    fun showRefreshAllContentDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.refresh_all_content)
            .setMessage(R.string.refresh_all_content_message)
            .setPositiveButton(R.string.yes) { _, _ ->
                AppConst.homeFragmentPosterList.clear()
                AppConst.moviesFragmentPosterList.clear()
                AppConst.seriesFragmentPosterList.clear()
                startActivity(Intent(this, ImportDataActivity::class.java))
                finish()
            }
            .setNegativeButton(R.string.no, null)
            .show()
    }

    /** Voice search for MasterSearchFragment: the first result is typed into the search field. */
    fun initializeSpeechRecognizer(etSearch: EditText, searchOrb: View) {
        // Without a recognition service the button does nothing.
        if (!SpeechRecognizer.isRecognitionAvailable(this)) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without microphone permission this only asks for it (request code 1); the user must
            // press again after granting.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
            return
        }
        // Any earlier recognizer is released so only one listens.
        speechRecognizer?.destroy()
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this)
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}

            override fun onError(error: Int) {
                searchOrb.isActivated = false
            }

            override fun onResults(results: Bundle?) {
                searchOrb.isActivated = false
                // Only the recognizer's first, most likely, result is used; an empty result leaves
                // the field unchanged.
                val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
                if (!text.isNullOrEmpty()) {
                    etSearch.setText(text)
                    etSearch.setSelection(text.length)
                }
            }
        })
        // The orb stays activated while listening; an error or a result turns it off.
        searchOrb.isActivated = true
        speechRecognizer?.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        )
    }

    // ---- recently added (loadLastAddedMoviesSeries)

    fun removeFirst6Movies(list: ArrayList<LiveStreamsDBModel>) {
        // Removes up to the first six items in place; for example 10 items leave 4, and 4 items
        // leave none.
        list.subList(0, minOf(6, list.size)).clear()
    }

    fun removeFirst6Series(list: ArrayList<SeriesDBModel>) {
        list.subList(0, minOf(6, list.size)).clear()
    }

    /**
     * Returns a new list of at most 15 items, leaving the argument unchanged.
     */
    fun getFirst15Movies(list: ArrayList<LiveStreamsDBModel>): List<LiveStreamsDBModel> = list.take(15)

    fun getFirst15Series(list: ArrayList<SeriesDBModel>): List<SeriesDBModel> = list.take(15)

    // ---- Home tab

    fun onReceiveRowIndex(index: Int) {
        // Row index from a row adapter goes to whichever of Home, Movies or Series is shown; other
        // tabs ignore it.
        when (val fragment = currentFragment) {
            is HomeFragment -> fragment.onReceiveRowIndex(index)
            is MoviesFragment -> fragment.onReceiveRowIndex(index)
            is SeriesFragment -> fragment.onReceiveRowIndex(index)
        }
    }

    fun setFocusOnContinueWatchingRecyclerview() {
        homeFragment?.setFocusOnContinueWatchingRecyclerview()
    }

    fun removeContinueWatchingSection() {
        homeFragment?.removeContinueWatchingSection()
    }

    /**
     * The count is not read; the whole Top Picks list is refreshed, and nothing happens before
     * Home exists.
     */
    fun notifyTopPicksAdapter(favouritesCount: String = "") {
        homeFragment?.notifyTopPicksAdapterFull()
    }

    fun notifyTopPicksAdapterAfterResume(streamIDs: ArrayList<String>) {
        homeFragment?.notifySubAdapterAtPositionAfterResume(streamIDs)
    }

    fun notifyContinueWatchingAdapter() {
        homeFragment?.notifyContinueWatchingAdapterFull()
    }

    fun notifyContinueWatchingAdapterFavorites(favouritesCount: Int) {
        notifyContinueWatchingAdapter()
    }

    /** Header text of a focused top pick: genre, release date and duration from the panel. */
    fun loadTopPicksMovieInfo(index: Int, name: String?, streamID: String?, isStreamBlocked: Boolean) {
        // A blocked stream shows only its name, with no request sent.
        if (isStreamBlocked) {
            homeFragment?.loadTopPicksMovieInfo(name, "", "", "", "")
            return
        }
        // A stream id that does not parse is sent as 0.
        panel().vodInfo(
            AppConst.CONTENT_TYPE, loginPref(AppConst.LOGIN_PREF_USERNAME), loginPref(AppConst.LOGIN_PREF_PASSWORD),
            AppConst.ACTION_GET_VOD_INFO, Common.parseIntZero(streamID ?: "")
        ).enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                try {
                    // Any parse error, such as a null body or a missing "info" object, is
                    // swallowed and leaves the header unchanged.
                    val info = JSONObject(response.body().toString()).getJSONObject("info")
                    // Uses the first backdrop image, and falls back to movie_image when there is
                    // none.
                    val backdrop = info.optJSONArray("backdrop_path")?.optString(0)
                    homeFragment?.loadTopPicksMovieInfo(
                        name, info.optString("genre"), info.optString("releasedate"), info.optString("duration"),
                        if (backdrop.isNullOrEmpty()) info.optString("movie_image") else backdrop
                    )
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {}
        })
    }

    fun loadTopPicksSeriesInfo(index: Int, name: String?, streamID: String?, backdropPath: String?, isStreamBlocked: Boolean) {
        // A blocked series gets no backdrop, only its name.
        val backdrop = if (isStreamBlocked) "" else backdropPath ?: ""
        homeFragment?.loadTopPicksSeriesInfoPosterAndName(name, backdrop, Common.parseIntZero(streamID ?: ""))
    }

    /** Release date and number of seasons of a focused series top pick, from the panel. */
    fun fetchSeriesDetails(seriesID: Int) {
        panel().seriesInfo(
            AppConst.CONTENT_TYPE, loginPref(AppConst.LOGIN_PREF_USERNAME), loginPref(AppConst.LOGIN_PREF_PASSWORD),
            AppConst.ACTION_GET_SERIES_INFO, seriesID.toString()
        ).enqueue(object : Callback<JsonElement> {
            override fun onResponse(call: Call<JsonElement>, response: Response<JsonElement>) {
                try {
                    val json = JSONObject(response.body().toString())
                    // Season count is the seasons array's length if non-empty, otherwise the
                    // number of keys in "episodes", otherwise 0; for example [] plus episodes
                    // {"1":…,"2":…} gives 2.
                    val seasons = json.optJSONArray("seasons")?.length()?.takeIf { it > 0 }
                        ?: json.optJSONObject("episodes")?.length() ?: 0
                    homeFragment?.loadTopPicksSeriesInfo(
                        json.getJSONObject("info").optString("releaseDate"),
                        getString(R.string.seasons_count, seasons)
                    )
                } catch (e: Exception) {
                }
            }

            override fun onFailure(call: Call<JsonElement>, t: Throwable) {}
        })
    }

    private fun loginPref(key: String): String? = sharedPrefs?.getString(key, "")

    /**
     * Builds a new Retrofit client on each call, against the server URL saved at login, with Gson
     * conversion.
     */
    private fun panel(): RetrofitPost = Retrofit.Builder()
        .baseUrl(loginPref(AppConst.LOGIN_PREF_SERVER_URL_MAG).toString())
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(RetrofitPost::class.java)

    // ---- Movies tab

    fun loadMainContentRows(fragment: MoviesFragment) {
        // Movies rows load through the fragment's loadMovieCategories extension.
        fragment.loadMovieCategories()
    }

    fun updateMovieFavoriteRowFromFirebase(streamIDs: MutableList<String>, fragment: MoviesFragment) {
        // Runs on the main thread; failures while refreshing are dropped and leave the row as it
        // was.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                fragment.refreshMovieFavorites(ArrayList(streamIDs))
            } catch (e: Exception) {
            }
        }
    }

    fun favoriteRowInsertedMoviesFirstTime(callingFrom: String?) {
        moviesFragment?.favoriteRowInsertedFirstTime(callingFrom)
    }

    fun favoriteRowRemovedMovies(index: Int) {
        moviesFragment?.favoriteRowRemoved(index)
    }

    fun notifyMoviesRowWithCategoryID(categoryID: String) {
        moviesFragment?.notifyRowWithCategoryID(categoryID)
    }

    fun notifySubAdapterWithStreamIDAfterResumeMovies(streamIDs: ArrayList<String>) {
        moviesFragment?.notifySubAdapterWithStreamIDAfterResume(streamIDs)
    }

    // ---- Series tab

    /** The Favourites row (category "-1") for the given favourite series, or no row without any. */
    fun fillSeriesFavouriteRows(favourites: ArrayList<SeriesDBModel?>): ArrayList<SeriesModelClass?> {
        // For example two favourites give one row at index 0 holding both, and an empty list gives
        // no rows.
        val rows = ArrayList<SeriesModelClass?>()
        if (favourites.isNotEmpty()) {
            val row = SeriesModelClass()
            row.currentIndexPosition = 0
            row.liveStreamCategoryID = "-1"
            row.liveStreamCategoryName = "Favorites"
            row.seriesList = ArrayList(favourites)
            rows.add(row)
        }
        return rows
    }

    fun favoriteRowInsertedSeriesFirstTime(callingFrom: String?) {
        seriesFragment?.favoriteRowInsertedFirstTime(callingFrom)
    }

    fun favoriteRowRemovedSeries(index: Int) {
        seriesFragment?.favoriteRowRemoved(index)
    }

    fun notifySeriesRowWithCategoryID(categoryID: String) {
        seriesFragment?.notifyRowWithCategoryID(categoryID)
    }

    fun notifySubAdapterWithStreamIDAfterResumeSeries(streamIDs: ArrayList<String>) {
        seriesFragment?.notifySubAdapterWithStreamIDAfterResume(streamIDs)
    }

    // ---- Live tab

    fun loadLiveCategoryData(categoryID: String) {
        // Calls for the Live tab do nothing until its fragment has been created.
        liveFragment?.loadCategoryChannels(categoryID)
    }

    fun noCategoryFound() {
        // Shows the live tab's no-category message; hideNoCategoryFound hides it again.
        liveFragment?.binding?.tvNoCategoryFound?.visibility = View.VISIBLE
    }

    fun hideNoCategoryFound() {
        liveFragment?.binding?.tvNoCategoryFound?.visibility = View.GONE
    }
}
