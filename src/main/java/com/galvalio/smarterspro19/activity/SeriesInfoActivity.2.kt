package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.adapter.RelatedSeriesAdapter
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.databinding.ActivitySeriesInfoBinding
import com.galvalio.smarterspro19.interfaces.SearchTVShowsInterface
import com.galvalio.smarterspro19.interfaces.SeriesInterface
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.preference.IjkListPreference
import com.galvalio.smarterspro19.presenter.SearchTVShowsPresenter
import com.galvalio.smarterspro19.presenter.SeriesPresenter
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.FileMediaDataSource
import com.galvalio.smarterspro19.utils.MeasureHelper
import com.galvalio.smarterspro19.utils.SurfaceRenderView
import com.rubensousa.dpadrecyclerview.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import x1.h_2
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class SeriesInfoActivity : BaseActivity(), SearchTVShowsInterface, SeriesInterface {

    // ===== CONTEXT / BINDING =====
    private var context: Context? = null
    /**
     * The binding is nullable, so every view access goes through safe calls and is skipped while
     * it is null.
     */
    var binding: ActivitySeriesInfoBinding? = null
    private var loginPreferencesSharedPref: SharedPreferences? = null

    // ===== VERIFICATION =====
    private var unad: String? = null
    private var uk: String? = null
    private var ukd: String? = null
    private var una: String? = null
    private var elv: String? = null
    private var fmw: String? = null

    // ===== FORMAT / TIME =====
    private var dateFormat: DateFormat? = null
    private var simpleDateFormat: SimpleDateFormat? = null
    private var date: Date? = null

    // ===== MOVIE DATA =====
    private var num: String? = null
    private var title: String? = null
    private var seriesRating: String? = null
    private var backdrop: String? = null
    private var cover: String? = null
    private var streamType: String? = null
    private var plot: String? = null
    private var director: String? = null
    private var genre: String? = null
    private var releaseDate: String? = null
    private var lastModified: String? = null
    private var indexPosition: String? = null

    // ===== SERVICES =====
    private var searchTVShowsPresenter: SearchTVShowsPresenter? = null
    private var seriesPresenter: SeriesPresenter? = null

    // ===== DB / USER =====
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var userName: String = ""
    private var password: String = ""

    // ===== RELATED SERIES =====
    internal var categoryID: String? = null
    private var seriesID: String? = null
    internal var relatedSeriesList: ArrayList<SeriesDBModel> = ArrayList()

    private fun fetchRelatedSeries() {
        lifecycleScope.launch(Dispatchers.Main) {
            var isRelatedSeriesRequested = false

            // categoryID must be set from the intent before this runs. An empty ID hides the
            // related-series title and list, and no database query is made.
            val isRequestRelated: Boolean = categoryID!!.isNotEmpty()
            if (isRequestRelated) {
                isRelatedSeriesRequested = true
            } else {
                binding?.tvRelatedMovies?.visibility = View.GONE
                binding?.rvRelatedSeries?.visibility = View.GONE
            }

            // The database read runs on the IO dispatcher. When no query is made,
            // relatedSeriesList stays as it was, usually the initial empty list.
            withContext(Dispatchers.IO) {
                if (isRelatedSeriesRequested) {
                    // Both IDs must be numeric strings, because toInt() throws on anything else.
                    // The call is outside the try below.
                    relatedSeriesList = liveStreamDBHandler!!.LoadRelatedSeries(categoryID!!.toInt(), seriesID!!.toInt())
                }
            }

            // Any exception while building the adapter or configuring the list is swallowed, and
            // the section is left as it is.
            try {
                adapterRelatedSeries = RelatedSeriesAdapter(
                    context!!,
                    relatedSeriesList,
                    lifecycleScope,
                    liveStreamDBHandler,
                    loginPreferencesSharedPref
                )
                // The list setup is skipped when the binding or its view is null. The adapter is
                // still created.
                if (binding?.rvRelatedSeries != null) {
                    binding?.rvRelatedSeries?.setExtraLayoutSpaceStrategy(createExtraLayoutSpaceStrategy(this@SeriesInfoActivity))
                    // 35dp converted to pixels
                    val size = (35 * binding?.rvRelatedSeries?.context?.resources?.displayMetrics?.density!! + 0.5f).toInt()

                    val parentAlignment = a_2(a_2.b_2.MIN, size, 0.45f, true, false)

                    binding?.rvRelatedSeries?.b0(parentAlignment, true)
                    binding?.rvRelatedSeries?.setSmoothScrollBehavior(createSmoothScrollBehavior(LinearInterpolator()))
                    binding?.rvRelatedSeries?.setHasFixedSize(true)
                    binding?.rvRelatedSeries?.Z(false, false)
                    binding?.rvRelatedSeries?.adapter = adapterRelatedSeries
                    binding?.rvRelatedSeries?.Q(createScrollListener(this@SeriesInfoActivity))
                }

            } catch (_: Exception) {
            }
        }
    }

    private fun handleBackPress() {
        // From API 33 (TIRAMISU) back events go through OnBackInvokedDispatcher. Older versions
        // use the lifecycle-bound OnBackPressedDispatcher. Both paths end in backPressed().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                backPressed()
            }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressed()
                }
            })
        }
    }

    private fun initVerificationParams() {
        // Locale.US keeps the digits and separators ASCII whatever the device locale is.
        simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
        dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)

        unad = Common.ukde(MeasureHelper.pnm())
        date = Date()

        val aS = SurfaceRenderView.bCBhdXR()
        fmw = Common.ukde(aS + IjkListPreference.mw())
        ukd = Common.ukde(FileMediaDataSource.apn())

        uk = Common.getApplicationName(this.context)
        una = context?.packageName
        elv = Common.ukde(IjkListPreference.pZGV() + IjkListPreference.mv())
    }

    /**
     * seriesID, userName and password must already be set. Loading the intent extras first
     * provides seriesID.
     */
    private fun initializeSeriesSeasonsRequest() {
        searchTVShowsPresenter = SearchTVShowsPresenter(this, this)
        seriesPresenter = SeriesPresenter(context!!, this)
        seriesPresenter!!.getSeriesEpisode(userName, password, seriesID)
    }

    private fun loadIntentsData() {
        if (intent != null) {
            if (intent.hasExtra("cover")) {
                cover = intent.getStringExtra("cover")
                loadPoster(cover)
            }

            if (intent.hasExtra("num")) {
                num = intent.getStringExtra("num")
            }

            if (intent.hasExtra("name")) {
                title = intent.getStringExtra("name")
                binding?.tvMovieName?.text = title
            }

            if (intent.hasExtra("streamType")) {
                streamType = intent.getStringExtra("streamType")
            }

            if (intent.hasExtra("seriesID")) {
                seriesID = intent.getStringExtra("seriesID")
            }

            if (intent.hasExtra("plot")) {
                plot = intent.getStringExtra("plot")
                // getStringExtra must return non-null whenever the key is present, because the !!
                // throws otherwise.
                if (plot!!.isEmpty()) {
                    plot = ""
                }

                binding?.tvMovieDesc?.text = plot
            }

            if (intent.hasExtra("director")) {
                director = intent.getStringExtra("director")
                if (director!!.isEmpty()) {
                    // INVISIBLE keeps the row's space in the layout, unlike the GONE used for the
                    // release date.
                    binding?.tvMovieDirector?.visibility = View.INVISIBLE
                    binding?.tvMovieDirectorTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieDirector?.text = director
                    binding?.tvMovieDirectorTitle?.visibility = View.VISIBLE
                }
            }

            if (intent.hasExtra("genre")) {
                genre = intent.getStringExtra("genre")
                if (genre!!.isEmpty()) {
                    binding?.tvMovieGenre?.visibility = View.INVISIBLE
                    binding?.tvMovieGenreTitle?.visibility = View.INVISIBLE
                } else {
                    binding?.tvMovieGenre?.text = genre
                    binding?.tvMovieGenreTitle?.visibility = View.VISIBLE
                }
            }

            if (intent.hasExtra("releaseDate")) {
                releaseDate = intent.getStringExtra("releaseDate")
                if (releaseDate!!.isEmpty()) {
                    binding?.tvMovieReleaseDate?.visibility = View.GONE
                } else {
                    binding?.tvMovieReleaseDate?.text = releaseDate
                }
            }

            if (intent.hasExtra("lastModified")) {
                lastModified = intent.getStringExtra("lastModified")
            }

            if (intent.hasExtra("rating")) {
                seriesRating = intent.getStringExtra("rating")
                // An empty rating or "0" hides both the rating text and the favourite icon. The
                // text is still assigned below.
                if (seriesRating!!.isEmpty() || seriesRating == "0") {
                    binding?.tvMovieRating?.visibility = View.INVISIBLE
                    binding?.ivFavourite?.visibility = View.INVISIBLE

                } else if (seriesRating!!.isNotEmpty()) {
                    // A single-character rating gets ".0" appended, so "7" becomes "7.0". Longer
                    // values are shown unchanged.
                    if (seriesRating?.length == 1) {
                        seriesRating = "$seriesRating.0"
                    }
                }

                binding?.tvMovieRating?.text = seriesRating.toString()
            }

            if (intent.hasExtra("categoryID")) {
                categoryID = intent.getStringExtra("categoryID")
            }

            if (intent.hasExtra("backdrop")) {
                backdrop = intent.getStringExtra("backdrop")

                // Any failure while building or enqueuing the backdrop request is swallowed, and
                // no image is shown. The same drawable is passed to three of the request setters.
                try {
                    binding?.ivMovieBackdrop?.let {
                        val imageLoader = l1.a_2
                            .a(it.context)
                        val request = w1.g_2.a_2(it.context)
                            .e(backdrop).q(it)
                        request.j(R.drawable.shape_default_theme_color_bg)
                        request.g(R.drawable.shape_default_theme_color_bg)
                        request.h(R.drawable.shape_default_theme_color_bg)
                        request.p(h_2.FILL)
                        request.d(750)
                        request.b(false)
                        request.a(true)
                        request.i(backdropRequestListener)
                        imageLoader.a(request.c())
                    }
                } catch (_: Exception) {
                }
            }

            if (intent.hasExtra("position")) {
                indexPosition = intent.getStringExtra("position")
            }

        }
    }

}
