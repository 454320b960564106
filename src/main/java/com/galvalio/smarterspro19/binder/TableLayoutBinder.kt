/*
 * Appends two-column rows of plain TextViews, a name and a value, to the given table.
 */
package com.galvalio.smarterspro19.binder

import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

/** Fills a table (the player's info view) with rows of a name and its value. */
class TableLayoutBinder(private val tableLayout: TableLayout) {

    /**
     * Returns the value TextView so the caller can change the value later without finding the row
     * again; a null value shows as empty text.
     */
    fun appendRow(name: String, value: String?): TextView {
        val context = tableLayout.context
        val row = TableRow(context)
        val valueView = TextView(context)
        row.addView(TextView(context).apply { text = name })
        row.addView(valueView.apply { text = value })
        tableLayout.addView(row)
        return valueView
    }

    companion object {
        @JvmStatic
        fun aW5nIGl(): String = ""

        @JvmStatic
        fun mu(): String = ""
    }
}
