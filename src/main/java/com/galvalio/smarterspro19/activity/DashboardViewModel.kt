package com.galvalio.smarterspro19.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel

/** Holds the dashboard's recently added movies and series for the Home tab's top picks row. */
class DashboardViewModel : ViewModel() {
    private val recentlyAdded = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()
    val recenttlyAddedVODList: LiveData<ArrayList<RecentMoviesInfoModel>> = recentlyAdded

    // Called from the IO dispatcher, so the value is posted to the main thread.
    fun updateList(list: MutableList<RecentMoviesInfoModel>) {
        recentlyAdded.postValue(ArrayList(list))
    }
}
