/*
 * Shows movie categories as vertical rows, each made of a title and a horizontal DpadRecyclerView
 * filled by MoviePosterAdapter, and collapses rows whose movie list is empty. A favorites row with
 * category ID "-1" is kept at index 0: addFavoritesInAdapter overwrites or inserts it, and
 * removeFavoritesRowFromAdapter drops it. After such changes the hosting DashboardTVActivity is
 * told to refresh its other rows, chosen by mode and callingFrom. The shared
 * AppConst.moviesStreamIDsToNotify list is copied and then cleared on the "updateFromfirebase"
 * paths, and most paths cast context to DashboardTVActivity, so the adapter expects to be hosted
 * there.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DatabaseReference
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.MoviesModelClass
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.rubensousa.dpadrecyclerview.DpadRecyclerView
import com.rubensousa.dpadrecyclerview.ParentAlignment
import com.rubensousa.dpadrecyclerview.ExtraLayoutSpaceStrategy

/**
 * categoriesList is the caller's own list object and is changed in place by the favorites methods,
 * so the caller sees every insert and removal made here.
 */
class MovieCategoriesAdapter(private val context: Context, private val categoriesList: ArrayList<MoviesModelClass>, private val posterBGColorPalleteView: View, private val lifecycleScope: LifecycleCoroutineScope, private val liveStreamDBHandler: LiveStreamDBHandler?, private val firebaseDBReference: DatabaseReference?,private val rootNode: String): RecyclerView.Adapter<MovieCategoriesAdapter.ViewHolder>(){

    /**
     * Caches the three views of one R.layout.poster item so each bind avoids repeated findViewById
     * lookups.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mainRecyclerView: DpadRecyclerView = itemView.findViewById(R.id.mainRecyclerView)
        var categoryName: TextView = itemView.findViewById(R.id.category_name)
        var rootContainer: ConstraintLayout = itemView.findViewById(R.id.rootContainer)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            // Both branches set all three visibilities explicitly because a recycled holder may
            // still carry the state of a different category.
            if (categoriesList[position].moviesList.size > 0){
                holder.rootContainer.visibility = View.VISIBLE
                holder.categoryName.visibility = View.VISIBLE
                holder.mainRecyclerView.visibility = View.VISIBLE
                // RTL locales use a separate string with the arguments swapped, the count first
                // and the category name second.
                if (Common.isSelectedLocaleRTL(context)) {
                    holder.categoryName.text = context.getString(R.string.vod_title_count_rtl, categoriesList[position].moviesList.size.toString(),categoriesList[position].liveStreamCategoryName)
                } else {
                    holder.categoryName.text = context.getString(R.string.vod_title_count, categoriesList[position].liveStreamCategoryName,categoriesList[position].moviesList.size.toString())
                }
                // Gives the row extra layout room only on its start side, equal to half its width
                // (a 1920 px row gets 960 px), so posters before the focused one are already laid
                // out when scrolling back.
                holder.mainRecyclerView.setExtraLayoutSpaceStrategy(object : ExtraLayoutSpaceStrategy{
                    override fun calculateEndExtraLayoutSpace(state: RecyclerView.State): Int {
                        return 0
                    }

                    override fun calculateStartExtraLayoutSpace(state: RecyclerView.State): Int {
                        return holder.mainRecyclerView.width/2
                    }
                })
                // A fresh poster adapter is built on every bind. currentIndexPosition must be
                // non-null here; a null throws, and the catch below skips the rest of this bind.
                val adapter = MoviePosterAdapter(context, categoriesList[position].moviesList, posterBGColorPalleteView, categoriesList[position].currentIndexPosition!!,  liveStreamDBHandler, lifecycleScope, firebaseDBReference, rootNode)

                // Converts 35 dp to pixels with rounding, for example density 2.0 gives 70.5,
                // which truncates to 70.
                val left = (35 * context.resources.displayMetrics.density + 0.5f).toInt()
                // Aligns the focused poster against the parent's minimum edge, using the 35 dp
                // offset and the 0.45 ratio.
                val alignment = ParentAlignment(
                    ParentAlignment.Edge.MIN,
                    left,
                    0.45f,
                    true,
                    false
                )
                holder.mainRecyclerView.setParentAlignment(alignment,true)
                // One interpolator instance is reused, so every D-pad smooth scroll in this row is
                // linear and takes 200 ms regardless of dx and dy.
                val interpolator = LinearInterpolator()
                holder.mainRecyclerView.setSmoothScrollBehavior(object : DpadRecyclerView.SmoothScrollByBehavior {
                    override fun configSmoothScrollByDuration(dx: Int, dy: Int): Int {
                        return 200
                    }

                    override fun configSmoothScrollByInterpolator(dx: Int, dy: Int): Interpolator? {
                        return interpolator
                    }
                })

                // Blocks D-pad focus from leaving the row past either end.
                holder.mainRecyclerView.setFocusOutAllowed(false, false)

                // The adapter is attached only after alignment, scroll and focus settings are in
                // place.
                holder.mainRecyclerView.adapter = adapter
            }else{
                // The hidden views are made visible again when this holder is reused for a
                // non-empty category.
                holder.rootContainer.visibility = View.GONE
                holder.categoryName.visibility = View.GONE
                holder.mainRecyclerView.visibility = View.GONE
            }
        }catch (e:Exception){

        }

    }

    /**
     * Inflates without attaching to parent, as RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.poster, parent, false)

        return ViewHolder(view)
    }

    /**
     * Does nothing when there are no rows. If row 0 is already favorites, its data is replaced and
     * the row is redrawn; otherwise the given model is inserted at index 0. liveStreamCategoryID
     * of row 0 must be non-null because of the non-null assertion.
     */
    fun addFavoritesInAdapter(favoriteMovieModelClass: MoviesModelClass,mode:Int, callingFrom:String?,streamID:String?,favouritesCount:Int){
        if(categoriesList.size > 0){
            // The favorites row, when present, is the first row and has category ID "-1"
            if(categoriesList[0].liveStreamCategoryID!! == "-1"){
                // modelClass is the same object as row 0, so its fields change in place and the
                // assignment below stores the same reference back.
                var modelClass = categoriesList[0]
                modelClass.liveStreamCategoryName = favoriteMovieModelClass.liveStreamCategoryName
                modelClass.liveStreamCategoryID = favoriteMovieModelClass.liveStreamCategoryID
                modelClass.moviesList = favoriteMovieModelClass.moviesList
                categoriesList[0] = modelClass
                notifyItemChanged(0)
                // A null callingFrom matches neither this branch nor the next, so only row 0 is
                // redrawn.
                if(callingFrom == ""){
                    (context as DashboardTVActivity).notifyTopPicksAdapter(favouritesCount.toString())
                    (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(favouritesCount)
                }else if(callingFrom.equals("updateFromfirebase")){
                    try{
                        // Gathers the non-null stream IDs of current favorites so the top picks
                        // row can update against them.
                        var movieFavIds = ArrayList<String>()

                        if (!AppConst.movieFavouritesList.isNullOrEmpty()){
                            for(favMovie in AppConst.movieFavouritesList){
                                if(favMovie != null && favMovie.streamId != null){
                                    movieFavIds.add(favMovie.streamId!!)
                                }
                            }
                        }

                        if(context is DashboardTVActivity){
                            (context as DashboardTVActivity).notifyTopPicksAdapterAfterResume(movieFavIds)
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(favouritesCount)
                        }

                        // Pending IDs are copied into a new list before the clear below, so the
                        // activity receives a list that the clear does not empty.
                        if(!AppConst.moviesStreamIDsToNotify.isNullOrEmpty()){
                            var streamIdForSubAdapter = ArrayList<String>()
                            streamIdForSubAdapter.addAll(AppConst.moviesStreamIDsToNotify)
                            ((context as? DashboardTVActivity)!!).notifySubAdapterWithStreamIDAfterResumeMovies(streamIdForSubAdapter)
                        }
                        // The pending IDs are consumed here and cleared whether or not any were
                        // sent.
                        try{
                            AppConst.moviesStreamIDsToNotify.clear()
                        }catch (e:Exception){}

                    }catch (e:Exception){}

                }
            }else{
                try{
                    // The given model object itself becomes row 0, and later calls overwrite its
                    // fields through the branch above.
                    categoriesList.add(0,favoriteMovieModelClass)
                    notifyItemInserted(0)
                    // Mode 1 notifies the activity only when context really is a
                    // DashboardTVActivity; the other branches cast directly.
                    if(mode == 1){
                        if(context is DashboardTVActivity){
                            (context as DashboardTVActivity).favoriteRowInsertedMoviesFirstTime(callingFrom)
                            (context as DashboardTVActivity).notifyTopPicksAdapter(favouritesCount.toString())
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(favouritesCount)
                        }
                    }else{
                        if(callingFrom == "top_picks"){
                            (context as DashboardTVActivity).favoriteRowInsertedMoviesFirstTime(callingFrom)
                        }else if(callingFrom.equals("updateFromfirebase")){
                            // Mode 1 is handled above, so this covers 0 and below, which also
                            // report the first insertion; mode 2 and above refresh the other rows
                            // without that call.
                            if(mode < 2){
                                (context as DashboardTVActivity).notifyTopPicksAdapter()
                                (context as DashboardTVActivity).favoriteRowInsertedMoviesFirstTime(callingFrom)
                                (context as DashboardTVActivity).notifyContinueWatchingAdapter()
                                if(!AppConst.moviesStreamIDsToNotify.isNullOrEmpty()){
                                    var streamIdForSubAdapter = ArrayList<String>()
                                    streamIdForSubAdapter.addAll(AppConst.moviesStreamIDsToNotify)
                                    ((context as? DashboardTVActivity)!!).notifySubAdapterWithStreamIDAfterResumeMovies(streamIdForSubAdapter)
                                }
                            }else{
                                (context as DashboardTVActivity).notifyTopPicksAdapter()
                                (context as DashboardTVActivity).notifyContinueWatchingAdapter()
                                if(!AppConst.moviesStreamIDsToNotify.isNullOrEmpty()){
                                    var streamIdForSubAdapter = ArrayList<String>()
                                    streamIdForSubAdapter.addAll(AppConst.moviesStreamIDsToNotify)
                                    ((context as? DashboardTVActivity)!!).notifySubAdapterWithStreamIDAfterResumeMovies(streamIdForSubAdapter)
                                }
                            }
                            // Runs after either mode branch, so pending IDs are consumed once per
                            // Firebase-driven insertion.
                            try{
                                AppConst.moviesStreamIDsToNotify.clear()
                            }catch (e:Exception){}
                        }else if(callingFrom == "resumed"){
                            (context as DashboardTVActivity).notifyTopPicksAdapter(favouritesCount.toString())
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(favouritesCount)
                            (context as DashboardTVActivity).favoriteRowInsertedMoviesFirstTime(callingFrom)
                        }else{
                            (context as DashboardTVActivity).notifyTopPicksAdapter(favouritesCount.toString())
                            (context as DashboardTVActivity).notifyContinueWatchingAdapterFavorites(favouritesCount)
                        }
                    }
                }catch (e:Exception){}
            }
        }

    }

    /**
     * Removes row 0 only when it is the favorites row (ID "-1"), and only mode 1 reports the new
     * count to the activity.
     */
    fun removeFavoritesRowFromAdapter(mode:Int, callingFrom:String?,favouritesCount:Int){
        if(categoriesList.size > 0){
            if(categoriesList[0].liveStreamCategoryID == "-1"){
                categoriesList.removeAt(0)
                notifyItemRemoved(0)
                if(mode == 1){
                    (context as DashboardTVActivity).favoriteRowRemovedMovies(favouritesCount)
                }
            }
        }
    }


    /**
     * Collapsed empty categories still count as rows; they are just bound with GONE views.
     */
    override fun getItemCount(): Int {
        return categoriesList.size
    }

    /**
     * Scans from the top and redraws only the first row whose category ID matches; no match, or an
     * empty list, changes nothing.
     */
    fun notifyRowWithCategoryID(categoryID: String) {

        for (i in 0..categoriesList.size - 1){
            if(categoriesList[i].liveStreamCategoryID == categoryID){
                notifyItemChanged(i)
                break
            }
        }

    }
}
