/*
 * Loads one channel's programmes on Dispatchers.IO, then builds the EPG table on the calling
 * thread: a header row, then one row per programme holding start, end, title and description. A
 * null database handler or an empty list shows the empty-EPG text instead. A row gets the
 * ongoing-programme background when Common.isEventVisible accepts its times, and focus moves to
 * the first programme row.
 */
package com.galvalio.smarterspro19.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo
import com.galvalio.smarterspro19.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

/** Fills the full-EPG popup table with every programme of one channel, read from the database off the main thread. */
class ShowFullEpgCoroutine(
    private val progressBar: ProgressBar,
    private val activity: DashboardTVActivity,
    private val tableLayout: View,
    private val emptyEpg: TextView,
    private val epgChannelID: String?
) {
    /**
     * Resolved once from the theme so that every cell shares the colour.
     */
    private val textColor = Common.getColorAccordingToTheme(activity, R.attr.blackAndWhiteText)

    /**
     * Touches views both before and after withContext, so it must run in a coroutine on the main
     * thread. The table is never cleared, so each call on the same table adds another header and
     * another set of rows.
     */
    suspend fun showFullEPG() {
        progressBar.visibility = View.VISIBLE
        val listings: ArrayList<XMLTVProgrammePojo>? =
            withContext(Dispatchers.IO) { activity.liveStreamDBHandler?.getEPG(epgChannelID) }
        progressBar.visibility = View.GONE
        if (listings.isNullOrEmpty()) {
            tableLayout.visibility = View.GONE
            emptyEpg.visibility = View.VISIBLE
            return
        }
        // Reached only when there are listings, and tableLayout must really be a TableLayout or
        // this cast throws.
        val table = tableLayout as TableLayout
        // Uses 12-hour time with AM/PM, so a programme starting at 21:30 shows its date followed
        // by "09:30 PM".
        val grabber = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US)
        val header = TableRow(activity)
        header.isFocusable = false
        // The header cells must stay in the same order as the four values each programme row adds
        // below.
        for (title in intArrayOf(R.string.start_time, R.string.end_time, R.string.title, R.string.description)) {
            val tv = cell(activity.getString(title).uppercase(Locale.ROOT), 17f)
            tv.setBackgroundResource(R.drawable.shape_full_view_epg_title_bar)
            tv.setTypeface(null, Typeface.BOLD)
            header.addView(tv)
        }
        table.addView(header)
        for (programme in listings) {
            var start = ""
            var stop = ""
            var startLong = 0L
            var stopLong = 0L
            // If converting or formatting fails, any value not yet set stays empty text or 0, so
            // the row shows blank times and isEventVisible receives 0.
            try {
                startLong = Common.epgTimeConverter(programme.start, activity)
                stopLong = Common.epgTimeConverter(programme.stop, activity)
                start = grabber.format(startLong)
                stop = grabber.format(stopLong)
            } catch (ignored: Exception) {
            }
            val row = TableRow(activity)
            row.isFocusable = true
            row.isFocusableInTouchMode = true
            row.gravity = Gravity.CENTER
            row.setBackgroundResource(
                if (Common.isEventVisible(startLong, stopLong, activity)) R.drawable.selector_new_table_row_currently_ongoing_program
                else R.drawable.selector_new_table_row
            )
            // Newlines in the description become ". ", so "Part 1\nPart 2" shows as "Part 1. Part
            // 2". A null title or description gives an empty cell.
            for (text in arrayOf(start, stop, programme.title, programme.desc?.replace("\n", ". "))) {
                val box = LinearLayout(activity)
                box.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                box.setBackgroundResource(R.drawable.shape_table_row_unfocused)
                box.addView(cell(text, 16f))
                row.addView(box)
            }
            table.addView(row)
        }
        table.visibility = View.VISIBLE
        emptyEpg.visibility = View.GONE
        // Child 0 is the header, so child 1 is the first programme row, which is focusable for
        // D-pad navigation.
        table.getChildAt(1)?.requestFocus()
    }

    private fun cell(text: String?, size: Float): TextView {
        val tv = TextView(activity)
        tv.text = text
        tv.textSize = size
        tv.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // setPadding takes pixels while textSize is in sp, so the padding does not scale with the
        // font size.
        tv.setPadding(25, 20, 25, 20)
        tv.setTextColor(textColor)
        return tv
    }
}
