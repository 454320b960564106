/*
 * Shows a vertical list of series categories for a TV dashboard. Each row has a title with its
 * series count and a horizontal DpadRecyclerView backed by its own SeriesPosterAdapter. The row
 * models live in categoriesList, which the adapter changes in place; a favorites row, when
 * present, sits at index 0 with category ID "-1". addFavoritesInAdapter and
 * removeFavoritesRowFromAdapter insert, replace or drop that row and then cast the context to
 * DashboardTVActivity to refresh its other rows. notifyRowWithCategoryID redraws a single row by
 * its category ID.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.SeriesModelClass
import com.galvalio.smarterspro19.utils.AppConst
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.google.firebase.database.DatabaseReference
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

/**
 * The color palette view, coroutine scope, database handler, Firebase reference and rootNode are
 * not used here; they are handed unchanged to every SeriesPosterAdapter created in
 * onBindViewHolder.
 */
class SeriesCategoriesAdapter(private val context: Context, private val categoriesList: ArrayList<SeriesModelClass>,
                              private val posterBGColorPalleteView: View, private val lifecycleScope: LifecycleCoroutineScope,
                              private val liveStreamDBHandler: LiveStreamDBHandler?,
                              private val firebaseDBReference: DatabaseReference?, private val rootNode:String):
    RecyclerView.Adapter<SeriesCategoriesAdapter.ViewHolder>(){

    /**
     * Caches the inner poster list and the title view of one R.layout.poster row so a bind does
     * not look them up again.
     */
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        var mainRecyclerView: DpadRecyclerView = itemView.findViewById<View>(R.id.mainRecyclerView) as DpadRecyclerView
        var categoryName: TextView = itemView.findViewById<View>(R.id.category_name) as TextView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // A category named "Drama" holding 12 series shows "Drama (12)".
            holder.categoryName.text = categoriesList[position].liveStreamCategoryName+" ("+categoriesList[position].seriesList.size+")"

            // Lays out posters ahead of the start edge but none past the end edge.
            holder.mainRecyclerView.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy{
                override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                    // The start space is half the row's current width, so a 1920 px row lays out
                    // an extra 960 px.
                    return holder.mainRecyclerView.width/2
                }

                override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                    return 0
                }

            })

            // A new poster adapter is built on every bind, starting at the row's stored
            // currentIndexPosition; if that value is null, the !! throws and the catch below runs.
            val posterAdapter = SeriesPosterAdapter(context, categoriesList[position].seriesList,posterBGColorPalleteView,
                categoriesList[position].currentIndexPosition!!, lifecycleScope, liveStreamDBHandler, firebaseDBReference, rootNode)


            // Converts 35 dp to pixels, rounded by adding 0.5 before truncating: density 2.0 gives
            // 70.5, which becomes 70, and density 1.5 gives 53. The ratio 0.45 sets the alignment
            // point within the parent.
            val config = ParentAlignment(
                ParentAlignment.Edge.MIN, (35* holder.mainRecyclerView.context.resources.displayMetrics.density+0.5f).toInt(),
                0.45f, true, false)
            holder.mainRecyclerView.setParentAlignment(config, true)

            // One LinearInterpolator is created per bind and shared by every smooth scroll in this
            // row.
            val interpolator = LinearInterpolator()
            holder.mainRecyclerView.setSmoothScrollBehavior(object :
                DpadRecyclerView.SmoothScrollByBehavior {
                override fun configSmoothScrollByDuration(
                    smallDistanceAmount: Int,
                    largeDistanceAmount: Int
                ): Int {
                    // Every smooth scroll takes 200 ms, whatever the distance.
                    return 200
                }

                override fun configSmoothScrollByInterpolator(
                    smallDistanceAmount: Int,
                    largeDistanceAmount: Int
                ): Interpolator? {
                    return interpolator
                }

            })
            // With both arguments false, horizontal focus stays inside the row at its first and
            // last poster.
            holder.mainRecyclerView.setFocusOutAllowed(false, false)
            // The adapter is attached only after alignment, scrolling and focus are configured.
            holder.mainRecyclerView.adapter = posterAdapter



        }catch (e:Exception){
            // Any exception during the bind leaves the row without posters instead of crashing;
            // the title may already have been set.
            holder.mainRecyclerView.adapter = null
        }
    }

    /**
     * Each row is inflated unattached, and the parent supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.poster, parent, false)
        return ViewHolder(view!!)
    }

    /**
     * The row count follows categoriesList, so it includes the favorites row when present.
     */
    override fun getItemCount(): Int {
        return categoriesList.size
    }

    /**
     * Scans from the top and notifies only the first row with a matching ID; if no row matches,
     * nothing happens.
     */
    fun notifyRowWithCategoryID(categoryID:String){
        for(i in 0 until categoriesList.size){
            if(categoriesList[i].liveStreamCategoryID == categoryID){
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * The value of res, and positon when a new row is inserted, decide which DashboardTVActivity
     * refresh callbacks run after the favorites row is added or updated.
     */
    fun addFavoritesInAdapter(favoriteSeriesModelClass: SeriesModelClass, positon:Int, res : String?, streamID : String?, trendingStreamsCount:Int){
        if (categoriesList.size > 0) {
            // The favorites row, when present, is the first row and has the category ID "-1"
            if (categoriesList[0].liveStreamCategoryID!! == "-1") {
                // The existing row model is updated in place with the new name, ID and series
                // list; writing it back to index 0 stores the same object.
                val mModel = categoriesList[0]
                mModel.liveStreamCategoryName = favoriteSeriesModelClass.liveStreamCategoryName
                mModel.liveStreamCategoryID = favoriteSeriesModelClass.liveStreamCategoryID
                mModel.seriesList = favoriteSeriesModelClass.seriesList
                categoriesList[0] = mModel
                notifyItemChanged(0)

                // An empty res refreshes top picks, passing the count as a string, and continue
                // watching. Unlike the other branches, this one is not wrapped in a try.
                if(res ==  ""){
                        (context as DashboardTVActivity).notifyTopPicksAdapter(trendingStreamsCount.toString())
                        (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(trendingStreamsCount)

                }else if (res == "updateFromfirebase") {

                    // Notify the rows, who are having this stream_id in their list and updating Topic Picks and Continue Watching row after getting favorites list from firebase database
                    val topPicksStreamIDs = ArrayList<String>()
                    // Gathers the non-null seriesIDs from the shared favourites list so top picks
                    // can be refreshed against the current favorites.
                    try {
                        if (AppConst.seriesFavouritesList.isNotEmpty()) {
                            for (model in AppConst.seriesFavouritesList) {
                                if (model != null && model.seriesID != null) {
                                    topPicksStreamIDs.add(model.seriesID.toString())
                                }
                            }
                        }

                        if (context != null && context is DashboardTVActivity) {
                            (context as DashboardTVActivity).notifyTopPicksAdapterAfterResume(topPicksStreamIDs)
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(
                                trendingStreamsCount
                            )
                        }

                        // The pending IDs are copied into a new list before the clear below, so
                        // the activity receives a snapshot that the clear does not empty.
                        if(AppConst.seriesStreamIDsToNotify.isNotEmpty()) {
                            val streamIDs = ArrayList<String>()
                            streamIDs.addAll(AppConst.seriesStreamIDsToNotify)
                            (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(
                                streamIDs
                            )
                        }

                        // Clearing after the notify means the same IDs are not sent again on a
                        // later call. Any exception in this block is swallowed.
                        AppConst.seriesStreamIDsToNotify.clear()

                    } catch (e: Exception) {

                    }
                }
            } else {
                // No favorites row exists yet, so one is added at the top.
                try {
                    // Inserting at index 0 shifts every existing row down by one position.
                    categoriesList.add(0, favoriteSeriesModelClass)
                    notifyItemInserted(0)

                    // positon 1 triggers the first-insertion callback with res plus both
                    // count-based refreshes, whatever res holds; this call skips the activity when
                    // the context has another type.
                    if (positon == 1) {
                        if(context is DashboardTVActivity) {
                            (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(res)
                            (context as DashboardTVActivity).notifyTopPicksAdapter(trendingStreamsCount.toString())
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(
                                trendingStreamsCount
                            )
                        }
                    } else {
                        // The top_picks branch does not refresh the top picks row itself.
                        if(res == "top_picks"){
                            (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(
                                res
                            )
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(
                                trendingStreamsCount
                            )
                        } else if(res == "updateFromfirebase") {
                            // positon 1 is handled above, so this branch runs only for values
                            // below 1. It additionally calls favoriteRowInsertedSeriesFirstTime,
                            // which the else branch does not.
                            if(positon < 2){
                                (context as DashboardTVActivity).notifyTopPicksAdapter()
                                (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(
                                    res
                                )
                                (context as DashboardTVActivity).notifyContinueWatchingAdapter()

                                if(AppConst.seriesStreamIDsToNotify.isNotEmpty()) {
                                    val streamIDs = ArrayList<String>()
                                    streamIDs.addAll(AppConst.seriesStreamIDsToNotify)
                                    (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(
                                        streamIDs
                                    )
                                }
                            } else {
                                (context as DashboardTVActivity).notifyTopPicksAdapter()
                                (context as DashboardTVActivity).notifyContinueWatchingAdapter()

                                if(AppConst.seriesStreamIDsToNotify.isNotEmpty()) {
                                    val streamIDs = ArrayList<String>()
                                    streamIDs.addAll(AppConst.seriesStreamIDsToNotify)
                                    (context as DashboardTVActivity).notifySubAdapterWithStreamIDAfterResumeSeries(
                                        streamIDs
                                    )
                                }
                            }

                            // The pending series IDs are cleared in both positon branches once
                            // they have been sent.
                            AppConst.seriesStreamIDsToNotify.clear()
                        }else if(res == "resumed"){
                            (context as DashboardTVActivity).notifyTopPicksAdapter(trendingStreamsCount.toString())
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(
                                trendingStreamsCount
                            )
                            (context as DashboardTVActivity).favoriteRowInsertedSeriesFirstTime(
                                res
                            )
                        }else {
                            (context as DashboardTVActivity).notifyTopPicksAdapter(trendingStreamsCount.toString())
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(
                                trendingStreamsCount
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }
        }
    }

    /**
     * Removes the row only when index 0 carries the favorites ID "-1"; an empty list or a missing
     * favorites row leaves everything unchanged.
     */
    fun removeFavoritesRowFromAdapter(positon:Int, streamID : String?, trendingStreamsCount:Int){
        if(categoriesList.size > 0) {
            if (categoriesList[0].liveStreamCategoryID == "-1") {
                categoriesList.removeAt(0)
                notifyItemRemoved(0)
                // Only positon 1 reports the removal to the activity, together with the trending
                // count.
                if (positon == 1) {
                    (context as DashboardTVActivity).favoriteRowRemovedSeries(trendingStreamsCount)
                }
            }
        }
    }

}
