/*
 * Copies favourites and recently watched entries from the snapshot this listener receives into the
 * node at Common.getFirebaseRootNodeAddress(context, true), then marks that node as migrated and
 * lets DashboardTVActivity build its view pager. Every write goes through activity.ref, so the
 * activity must have set ref before the listener fires. Both callbacks set
 * AppConst.useMD5forFirebaseEncryption to true and finish by calling activity.setupViewPager().
 * The writes are asynchronous updateChildren calls, so setupViewPager runs once they are queued,
 * not once the server has confirmed them.
 */
package com.galvalio.smarterspro19.activity

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

class DashboardTVActivityFirebaseListener(private val activity: DashboardTVActivity): ValueEventListener {
    /**
     * When the read fails or is denied, nothing is copied and no migrated marker is written, but
     * the flag is still set and the dashboard still opens.
     */
    override fun onCancelled(error: DatabaseError) {
        AppConst.useMD5forFirebaseEncryption = true
        activity.setupViewPager()
    }

    /**
     * Each category is copied only if its own node exists. For example, a snapshot holding only
     * Fav/Movie writes just that child and then the migrated marker.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        if (snapshot.exists()) {
            /////////////FAVORITES FIREBASE MITATION-Start
            if (snapshot.child("Fav").exists()) {
                    if (snapshot.child("Fav").child("LiveTv").exists()) {
                        // Favourite values are not copied. Each key gets the current time in whole
                        // seconds, so 12_345 ms becomes 12. updateChildren merges, so favourites
                        // already under the target node are kept.
                        val map : HashMap<String?, Any?> = HashMap<String?, Any?>()
                        for (favs in snapshot.child("Fav").child("LiveTv").children){
                            // The time is read on each pass, so keys written in one loop can
                            // differ by a second.
                            map["${favs.key}"] = System.currentTimeMillis() / 1000
                        }
                        activity.ref?.child(Common.getFirebaseRootNodeAddress(activity.context,true))?.child("Fav")?.child("LiveTv")!!.updateChildren(map, object : DatabaseReference.CompletionListener {
                            override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {}
                        })
                    }
                    if (snapshot.child("Fav").child("Movie").exists()) {
                        val map : HashMap<String?, Any?> = HashMap<String?, Any?>()
                        for (favs in snapshot.child("Fav").child("Movie").children){
                            map["${favs.key}"] = System.currentTimeMillis() / 1000
                        }
                        activity.ref?.child(Common.getFirebaseRootNodeAddress(activity.context,true))?.child("Fav")?.child("Movie")!!.updateChildren(map, object : DatabaseReference.CompletionListener {
                            override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {}
                        })
                    }
                    // Series favourites use the same key-to-seconds mapping as LiveTv and Movie.
                    if (snapshot.child("Fav").child("Series").exists()) {
                        val map : HashMap<String?, Any?> = HashMap<String?, Any?>()
                        for (favs in snapshot.child("Fav").child("Series").children){
                            map["${favs.key}"] = System.currentTimeMillis() / 1000
                        }
                        activity.ref?.child(Common.getFirebaseRootNodeAddress(activity.context,true))?.child("Fav")?.child("Series")!!.updateChildren(map, object : DatabaseReference.CompletionListener {
                            override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {}
                        })
                    }
            }
            /////////////FAVORITES FIREBASE MITATION-End


            /////////////Recently Watched FIREBASE MITATION-Start
            if (snapshot.child("Recent").exists()) {
                // Recent LiveTv follows the favourites pattern: the keys are kept and the values
                // become the current time in seconds.
                if (snapshot.child("Recent").child("LiveTv").exists()) {
                    val map : HashMap<String?, Any?> = HashMap<String?, Any?>()
                    for (favs in snapshot.child("Recent").child("LiveTv").children) {
                        map["${favs.key}"] = System.currentTimeMillis() / 1000
                    }
                    activity.ref?.child(Common.getFirebaseRootNodeAddress(activity.context,true))?.child("Recent")?.child("LiveTv")!!.updateChildren(map, object : DatabaseReference.CompletionListener {
                        override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {}
                    })
                }
                if (snapshot.child("Recent").child("Movie").exists()) {
                    // Each recent movie is written as its own node. All of its stored fields are
                    // copied and a fresh timestamp is added.
                    for (movie in snapshot.child("Recent").child("Movie").children){
                        val map : HashMap<String?, Any?> = HashMap<String?, Any?>()
                        for (movies in snapshot.child("Recent").child("Movie").child(movie.key!!).children) {
                            map[movies.key!!] = movies.value!!
                        }
                        // This is set after the copy loop, so it overwrites any timestamp field
                        // the movie already had.
                        map["timestamp"]=System.currentTimeMillis() / 1000
                        activity.ref?.child(Common.getFirebaseRootNodeAddress(activity.context,true))?.child("Recent")?.child("Movie")?.child(movie.key!!)!!.updateChildren(map, object : DatabaseReference.CompletionListener {
                            override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {}
                        })
                    }

                }
                if (snapshot.child("Recent").child("Series").exists()) {

                    // Each recent series is split in two. The series node gets only a timestamp
                    // and showInContinueWatchingList, and the remaining fields go one level down,
                    // under a child named by the stored "episode" value.
                    for (serieses in snapshot.child("Recent").child("Series").children) {
                        val map : HashMap<String?, Any?> = HashMap()
                        val mapRecentSeries : HashMap<String?, Any?> = HashMap()
                        mapRecentSeries["timestamp"]=System.currentTimeMillis() / 1000
                        mapRecentSeries["showInContinueWatchingList"]="true"
                        // episodeId changes only when the series has an "episode" child. That
                        // value is turned into a string and becomes a child key, not a field.
                        var episodeId=""
                        for (series in snapshot.child("Recent").child("Series").child(serieses.key!!).children) {

                            if(series.key!! == "episode"){
                            episodeId= series.value.toString()
                            }
                            else{
                                map[series.key!!] = series.value!!
                            }
                        }
                        map["lastWatched"]="true"


                        // Example: series 42 with episode=7 and name=X gives Recent/Series/42
                        // {timestamp, showInContinueWatchingList="true"} and Recent/Series/42/7
                        // {name=X, lastWatched="true"}.
                        val seriesRef = activity.ref?.child(Common.getFirebaseRootNodeAddress(activity.context,true))?.child("Recent")?.child("Series")?.child(serieses.key!!)!!
                        // Both updates merge, so other episode children already under the series
                        // node stay untouched.
                        seriesRef.updateChildren(mapRecentSeries)
                        seriesRef.child(episodeId).updateChildren(map)
                    }
                }
            }
            /////////////Recently Watched FIREBASE MITATION-End



                val map1: HashMap<String?, Any?> = HashMap<String?, Any?>()
                // The migrated marker is written as the string "true" whether or not Fav or Recent
                // existed, as long as the snapshot itself exists.
                map1["migrated"]="true"
                activity.ref?.child(Common.getFirebaseRootNodeAddress(activity.context,true))!!.updateChildren(map1, object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {}
                })
            // The flag is set only after all the writes above have been queued; those writes
            // passed true to the address call directly.
            AppConst.useMD5forFirebaseEncryption=true


        }else{
            // An empty snapshot writes only the migrated marker. The flag is set first, so the
            // address call below receives true, the same argument the other branch passes
            // directly.
            AppConst.useMD5forFirebaseEncryption = true
            val map1: HashMap<String?, Any?> = HashMap<String?, Any?>()
            map1["migrated"]="true"
            activity.ref?.child(Common.getFirebaseRootNodeAddress(activity.context,AppConst.useMD5forFirebaseEncryption))!!.updateChildren(map1)
        }
        // Reached from both branches, so the dashboard loads even when nothing was migrated, while
        // the queued writes may still be in flight.
        activity.setupViewPager()
    }

}
