/*
 * Builds the live TV category list for the fragment and picks the category that opens first.
 * Database categories come from the activity's stream handler. An uncategorised entry is appended
 * when it has streams, and All, Favourites and Recently watched are inserted at indices 0 to 2.
 * The first entry from index 3 whose ID is not in the adult ID list is selected, or All if there
 * is none. The chosen ID then sets the category name and list index, and the finished list is
 * shared through Common.liveCategoriesList.
 */
package com.galvalio.smarterspro19.fragment

import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import kotlin.jvm.internal.Ref

/**
 * countAll is a reference so that the caller can read the total live stream count after this
 * returns. An exception anywhere inside leaves the fragment fields as they were at the point it
 * was thrown.
 */
internal fun LiveFragment.loadLiveTvCategories(countAll: Ref.IntRef) {
    try {
        allLiveCategories =
            (contextt as DashboardTVActivity).liveStreamDBHandler!!.allliveCategories!!
        countAll.element =
            (contextt as DashboardTVActivity).liveStreamDBHandler!!.getStreamsCount("live")!!
        val allCat = LiveStreamCategoryIdDBModel()
        val favCat = LiveStreamCategoryIdDBModel()
        val uncatCat = LiveStreamCategoryIdDBModel()
        val recentCat = LiveStreamCategoryIdDBModel()
        allCat.liveStreamCategoryID = "0"
        allCat.liveStreamCategoryName = resources.getString(R.string.all)
        allCat.liveStreamCounter = countAll.element
        favCat.liveStreamCategoryID = "-1"
        favCat.liveStreamCategoryName = resources.getString(R.string.favourites)
        countUncat =
            (contextt as DashboardTVActivity).liveStreamDBHandler!!.getUncatCount("-2", "live")!!
        if (countUncat != 0 && countUncat > 0) {
            uncatCat.liveStreamCategoryID = "-2"
            uncatCat.liveStreamCategoryName = resources.getString(R.string.uncategories)
            uncatCat.liveStreamCounter = countUncat
            // This entry is appended before the three fixed entries go in at the front, so it ends
            // up last, which the "-2" branch below relies on for currentCategoryIndex.
            allLiveCategories.add(allLiveCategories.size, uncatCat)
        }
        recentCat.liveStreamCategoryID = "-6"
        recentCat.liveStreamCategoryName = resources.getString(R.string.recently_watched)
        // Example: with database categories A and B and five uncategorised streams, the list
        // becomes All, Favourites, Recently watched, A, B, Uncategorised.
        allLiveCategories.add(0, allCat)
        allLiveCategories.add(1, favCat)
        allLiveCategories.add(2, recentCat)
        // Both fields now refer to the same list object, so a later change through either one
        // shows in the other and in Common.liveCategoriesList.
        liveListDetailAvailableCategories = allLiveCategories
        // A size of four or more means at least one entry exists beyond the fixed three; otherwise
        // All is selected.
        if (allLiveCategories.size >= 4) {
            // Pick the first real category that is not blocked by the adult filter
            val listS = ArrayList<String>()
            // Each candidate's ID and name are written to the fields before it is checked, so when
            // every candidate is blocked catName holds the last one until the "0" branch below
            // resets it.
            for (i in 3 until allLiveCategories.size) {
                opened_cat_id = allLiveCategories[i].liveStreamCategoryID!!
                catID = opened_cat_id
                catName = allLiveCategories[i].liveStreamCategoryName!!
                // With no adult IDs, the entry at index 3 is taken at once.
                if (!AppConst.adultCategoryIDList.isEmpty()) {
                    val listCheck = ArrayList<String>()
                    for (j in AppConst.adultCategoryIDList.indices) {
                        // listCheck gets "block" only when this category ID appears in the adult
                        // list, because the loop stops at the first match.
                        if (AppConst.adultCategoryIDList[j]?.categoryID == catID) {
                            listCheck.add("block")
                            break
                        } else {
                            listCheck.add("unblock")
                        }
                    }
                    // In the example, if A is blocked the loop moves on to B, and if B is blocked
                    // too, Uncategorised is checked the same way and can still be picked.
                    if (listCheck.contains("block")) {
                        listS.add("locked")
                        continue
                    } else {
                        listS.add("unlocked")
                        opened_cat_id = allLiveCategories[i].liveStreamCategoryID!!
                        catName = allLiveCategories[i].liveStreamCategoryName!!
                        catID = opened_cat_id
                        firstplayedCatNumber = catID
                        selectedCatID = catID
                        choosedCatFromLeftList = catID
                        break
                    }
                } else {
                    selectedCatID = catID
                    choosedCatFromLeftList = catID
                    firstplayedCatNumber = catID
                    listS.add("unlocked")
                    break
                }
            }
            // Finding no unlocked entry means every candidate was in the adult list, so the
            // selection falls back to All.
            if (!listS.contains("unlocked")) {
                listS.clear()
                opened_cat_id = "0"
                catID = opened_cat_id
                selectedCatID = catID
                choosedCatFromLeftList = catID
                firstplayedCatNumber = catID
            }
            listS.clear()
        } else {
            opened_cat_id = "0"
            catID = opened_cat_id
            selectedCatID = catID
            choosedCatFromLeftList = catID
            firstplayedCatNumber = catID
        }
        // Fixed IDs map to their known positions, and any other ID is looked up in the list to
        // find its index.
        when (opened_cat_id) {
            "-1" -> {
                catID = "-1"
                catName = resources.getString(R.string.favourites)
                currentCategoryIndex = 1
            }

            "", "-2" -> {
                // For the M3U app type, catID becomes the empty string instead of "-2".
                catID = when (currentAPPType) {
                    AppConst.TYPE_M3U -> ""
                    else -> "-2"
                }
                catName = resources.getString(R.string.uncategories)
                if (allLiveCategories.size > 0) {
                    currentCategoryIndex = allLiveCategories.size - 1
                }
            }

            "-6" -> {
                catID = "-6"
                catName = resources.getString(R.string.recently_watched)
                currentCategoryIndex = 2
            }

            "0" -> {
                catID = "0"
                catName = resources.getString(R.string.all)
                currentCategoryIndex = 0
            }

            else -> {
                // If the ID is not found, currentCategoryIndex keeps its earlier value.
                for (index in liveListDetailAvailableCategories.indices) {
                    if (liveListDetailAvailableCategories[index].liveStreamCategoryID!! == catID) {
                        currentCategoryIndex = index
                        break
                    }
                }
            }
        }
        Common.liveCategoriesList = liveListDetailAvailableCategories
    } catch (ex: Exception) {
    }
}
