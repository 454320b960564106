/*
 * Picks the first screen from the stored username and the user's download-status rows, starts it,
 * and finishes so that Back never lands on this empty screen.
 */
package com.galvalio.smarterspro19.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

/**
 * Launcher: a new install, or a start from inside the app (add playlist, a removed playlist), goes
 * to LoginActivity; a known user goes to the playlist picker, or to the import while the user's
 * content is not downloaded yet.
 */
class RoutingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val username = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_USERNAME, "")
        val next = when {
            // A missing username key reads as the empty default. Any launch whose action is not
            // ACTION_MAIN goes to login, even when a username is stored.
            intent.action != Intent.ACTION_MAIN || username.isNullOrEmpty() -> LoginActivity::class.java
            // A null status list, or one with no DOWNLOADED_STATUS row, falls through to the
            // import, because comparing null with true is false.
            LiveStreamDBHandler(this).getdateDBStatus(Common.getUserID(this))
                ?.any { it.status == AppConst.DOWNLOADED_STATUS } == true -> MultiUserActivity::class.java
            else -> ImportDataActivity::class.java
        }
        startActivity(Intent(this, next))
        finish()
    }
}
