/*
 * Adds a playlist row and finds its id again by the same details; getAutoIdLoggedInUser returns -1
 * when any detail differs, here the password. After deletePlaylistOnServer, checkUserExists
 * reports 0 for that id.
 */
package com.galvalio.smarterspro19.database

import com.galvalio.smarterspro19.model.MultiUserDBModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MultiUserDBHandlerTest {
    @Test
    fun playlistIsFoundByItsDetailsAndGoneAfterDeletion() {
        val db = MultiUserDBHandler(RuntimeEnvironment.getApplication())
        val id = db.addMultiUserDetails(MultiUserDBModel("Home", "john", "pw", "http://localhost:8098/", "api", null, "", "", "0"))
        assertEquals(id, db.getAutoIdLoggedInUser("Home", "john", "pw", "http://localhost:8098/", "api", ""))
        assertEquals(-1, db.getAutoIdLoggedInUser("Home", "john", "other", "http://localhost:8098/", "api", ""))
        db.deletePlaylistOnServer(id, "api")
        assertEquals(0, db.checkUserExists(id))
        db.close()
    }
}
