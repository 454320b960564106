/*
 * Helpers for the dashboard tab tests: openTab logs in, imports and moves focus to a tab,
 * shownTexts collects the visible TextViews whose whole text equals a value, and posterOf combines
 * that search with walking up the parents to find one poster.
 */
package com.galvalio.smarterspro19.fragment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galvalio.smarterspro19.AppFlow
import com.galvalio.smarterspro19.R

/** The dashboard tab tests: a tab chosen as a user does, and the shown views with a text. */
object DashboardFlow {
    fun openTab(tabId: Int): Activity {
        val dashboard = AppFlow.loginAndImport()
        AppFlow.settle()
        // The tabs react to focus rather than clicks; the settle that follows lets the tab's
        // content load.
        dashboard.findViewById<View>(tabId).requestFocus()
        AppFlow.settle()
        return dashboard
    }

    fun shownTexts(root: View, text: String): List<TextView> {
        // Only VISIBLE passes: an INVISIBLE or GONE view hides its whole subtree, so the walk
        // stops there.
        if (root.visibility != View.VISIBLE) return emptyList()
        if (root is TextView && root.text.toString() == text) return listOf(root)
        if (root !is ViewGroup) return emptyList()
        return (0 until root.childCount).flatMap { shownTexts(root.getChildAt(it), text) }
    }

    private fun ancestor(view: View, id: Int): View? {
        var v: View? = view
        // Climbs the parents until it finds a view with the id; it returns null once the parent is
        // no longer a View, which happens at the top of the window.
        while (v != null && v.id != id) v = v.parent as? View
        return v
    }

    /** The poster of a row (not of the slider) showing the name. */
    fun posterOf(activity: Activity, name: String): View =
        shownTexts(activity.window.decorView, name).first { ancestor(it, R.id.rv_main_content) != null }
            .let { ancestor(it, R.id.rl_outer)!! }
}
