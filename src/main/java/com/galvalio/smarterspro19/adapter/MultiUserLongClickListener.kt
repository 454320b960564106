/*
 * Long-press handler for one profile tile. For any tile other than the add-playlist tile, it finds
 * the user's auto id, stores it as the current user through Common and opens the adapter's popup
 * menu for that profile.
 */
package com.galvalio.smarterspro19.adapter

import android.view.View
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common

class MultiUserLongClickListener(private val holder: MultiUserAdapter.ViewHolder, private val adapter: MultiUserAdapter, private val position: Int) :
    View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The "add user" tile has no popup menu
        if (holder.tvProfileName.text != adapter.context.resources.getString(R.string.add_playlist)) {
            // The id is looked up by name, username, password and both portal fields of the row at
            // position, under AppConst.TYPE_API.
            val id: Int? = adapter.multiUserDBHandler?.getAutoIdLoggedInUser(adapter.settingsData[position].name, adapter.settingsData[position].username, adapter.settingsData[position].password, adapter.settingsData[position].magportal, AppConst.TYPE_API,
                adapter.settingsData[position].magportal2)
            Common.setUserID(id!!, adapter.context)

            adapter.popmenu(
                holder,
                position,
                adapter.settingsData[position].name, id, view!!, adapter.settingsData[position].username, adapter.settingsData[position].password, adapter.settingsData[position].magportal)
        }
        // Returns true even for the add-playlist tile, so every long press counts as handled.
        return true
    }
}
