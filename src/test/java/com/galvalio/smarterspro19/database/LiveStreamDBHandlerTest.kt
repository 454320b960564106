/*
 * Tests LiveStreamDBHandler on Robolectric's SQLite by writing rows straight into its tables.
 * setUp stores user 1 in the login preferences, because the handler's queries limit rows to the
 * current user. It then seeds one category, three live streams for user 1 (one of them under
 * category 99, which has no category row), one stream for user 2 and a favourite. The tests check
 * category filters and their special ids, name search, import status rows and the per-user
 * parental password status.
 */
package com.galvalio.smarterspro19.database

import android.content.ContentValues
import android.content.Context
import com.galvalio.smarterspro19.model.ImportStatusModel
import com.galvalio.smarterspro19.utils.AppConst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveStreamDBHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var db: LiveStreamDBHandler

    /**
     * The handler reads the user id and app type from these preferences; commit writes them
     * synchronously before the next query runs.
     */
    private fun loginAs(userId: Int) {
        context.getSharedPreferences(AppConst.LOGIN_PREF, Context.MODE_PRIVATE).edit()
            .putInt(AppConst.LOGIN_PREF_USER_ID, userId).putString(AppConst.LOGIN_PREF_CURRENT_APP_TYPE, AppConst.TYPE_API)
            .commit()
    }

    private fun insert(table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        // Each value is stored as its string form and null stays null, so the Int 102 in the
        // favourites row becomes "102".
        values.forEach { (key, value) -> row.put(key, value?.toString()) }
        db.writableDatabase.insert(table, null, row)
    }

    /**
     * kind fills both kind and stream_type, num repeats the id, and added is the value the "-5"
     * filter orders by.
     */
    private fun stream(user: Int, id: String, name: String, category: String, added: String, kind: String = "live") =
        insert("streams", "user_id" to user, "kind" to kind, "stream_id" to id, "name" to name,
            "stream_type" to kind, "category_id" to category, "added" to added, "num" to id)

    @Before
    fun setUp() {
        db = LiveStreamDBHandler(context)
        loginAs(1)
        insert("categories", "user_id" to 1, "kind" to "live", "category_id" to "10", "category_name" to "News")
        stream(1, "100", "BBC News", "10", "300")
        stream(1, "101", "Sky Sports", "99", "100")
        stream(1, "102", "CNN", "10", "200")
        // This row belongs to user 2, so it must never show up while user 1 is logged in.
        stream(2, "200", "Other user channel", "10", "900")
        insert("favourites", "user_id" to 1, "type" to "live", "stream_id" to 102, "category_id" to "10")
    }

    @After
    fun tearDown() = db.close()

    /**
     * Returns the stream ids of the live streams under one category id, for the current user only.
     */
    private fun ids(categoryId: String) = db.getAllLiveStreasWithCategoryId(categoryId, "live").map { it.streamId }

    @Test
    fun streamsAndWipesStayWithTheirUser() {
        // Category "0" returns every live stream of user 1; stream 200 is left out because it
        // belongs to user 2.
        assertEquals(listOf("100", "101", "102"), ids("0"))
        assertEquals(3, db.getStreamsCount("live"))
        // The wipe removes user 1's streams only, so user 2 still sees its own row after logging
        // in.
        db.makeEmptyLiveStreams(1)
        loginAs(2)
        assertEquals(listOf("200"), ids("0"))
    }

    @Test
    fun categoryFiltersAndSpecialIds() {
        assertEquals(listOf("100", "102"), ids("10"))
        // "-1" returns the favourites, and 102 is the only favourite.
        assertEquals(listOf("102"), ids("-1"))
        // "-5" sorts by added, newest first: 300, 200, 100 gives 100, 102, 101.
        assertEquals(listOf("100", "102", "101"), ids("-5"))
        // "-2" returns streams whose category has no category row, which here is only 101 under
        // 99.
        assertEquals(listOf("101"), ids("-2"))
        assertEquals(1, db.getUncatCount("-2", "live"))
        // The News counter counts only user 1's two streams under category 10; stream 200 is not
        // counted.
        assertEquals(2, db.allliveCategories[0].liveStreamCounter)
    }

    @Test
    fun searchMatchesPartOfTheName() {
        insert("series", "user_id" to 1, "series_id" to 7, "name" to "Newsroom")
        // The lower-case query still finds the name with "News" in it, so matching ignores case
        // and looks at any part of the name.
        assertEquals(listOf("100"), db.getSearchRecords("news").map { it.streamId })
        assertEquals(listOf(7), db.getSearchRecordsSeries("news").map { it.seriesID })
    }

    @Test
    fun importStatusRoundTrip() {
        // A lookup with no matching row returns a model, not null.
        assertEquals("", db.getdateDBStatus("epg", "3").status)
        db.importDataStatusArrayList(arrayListOf(ImportStatusModel().apply {
            type = "epg"; status = AppConst.NOT_DOWNLOADED_STATUS; sourceRef = "3"
        }), AppConst.TYPE_API)
        db.updateImportStatus("epg", AppConst.DOWNLOADED_STATUS, "3")
        // No live row was inserted, yet the list below holds two rows, so this update adds a row
        // when none matches.
        db.updateImportStatus("live", AppConst.PROCESSING_STATUS)
        assertEquals(AppConst.DOWNLOADED_STATUS, db.getdateDBStatus("epg", "3").status)
        // Rows come back in the order they were added, epg first and then live.
        assertEquals(listOf(AppConst.DOWNLOADED_STATUS, AppConst.PROCESSING_STATUS), db.getdateDBStatus(1).map { it.status })
        db.deleteImportStatusForUser(1, AppConst.TYPE_API)
        // Deleting by user and app type removes every status row for user 1.
        assertEquals(0, db.getdateDBStatus(1).size)
    }

    @Test
    fun parentalPasswordStatusIsKeptPerUser() {
        assertNull(db.getParentalPasswordStatus("john", 1))
        db.updateParentalPasswordStatus("john", "true", 1)
        // The second update replaces the stored value for the same name and user; it does not add
        // a second row.
        db.updateParentalPasswordStatus("john", "false", 1)
        assertEquals("false", db.getParentalPasswordStatus("john", 1)?.passwordStatus)
        // The value is stored per user, so user 2 gets no result for the same name.
        assertNull(db.getParentalPasswordStatus("john", 2))
        db.deleteFromParentalPasswordSkipStatus(1)
        assertNull(db.getParentalPasswordStatus("john", 1))
    }
}
