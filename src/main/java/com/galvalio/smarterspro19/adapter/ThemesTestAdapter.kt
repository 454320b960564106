/*
 * Lists themes as radio rows with a colour swatch, where selectedPosition marks the current theme.
 * A click first moves the check, then saves the theme through Common.setTheme. Half a second
 * later, on the main thread, it finishes this activity and those below it with the same affinity,
 * and starts DashboardTVActivity.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.DashboardTVActivity
import com.galvalio.smarterspro19.model.ThemeModel
import com.galvalio.smarterspro19.utils.Common

/**
 * Colour themes of SwitchThemeFragment. A click saves the picked theme (its style is
 * "AppTheme" + the name without spaces) and restarts the app from the dashboard, as the
 * dark/light switch does, so every screen takes it.
 */
class ThemesTestAdapter(
    private val context: Context,
    private val themesList: ArrayList<ThemeModel>,
    private var selectedPosition: Int,
    private val activity: FragmentActivity
) : RecyclerView.Adapter<ThemesTestAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCheckbox: RadioButton = itemView.findViewById(R.id.iv_checkbox)
        val viewThemeColor: View = itemView.findViewById(R.id.view_theme_color)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.themes_adapter, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val theme = themesList[position]
        holder.tvName.text = theme.themeName
        // Color.parseColor throws IllegalArgumentException for text it cannot read, so themeColor
        // must use a form such as "#RRGGBB".
        holder.viewThemeColor.setBackgroundColor(Color.parseColor(theme.themeColor))
        holder.ivCheckbox.isChecked = position == selectedPosition
        holder.itemView.setOnClickListener {
            selectedPosition = position
            notifyDataSetChanged()
            // A theme named "Ocean Blue" resolves the style "AppThemeOceanBlue". When no such
            // style exists, getIdentifier returns 0, and 0 is what setTheme receives.
            val style = context.resources.getIdentifier("AppTheme" + theme.themeName.replace(" ", ""), "style", context.packageName)
            Common.setTheme(context, style, theme.themeName)
            // The restart is posted 500 ms later, so the moved check can be drawn before the
            // activities close.
            Handler(Looper.getMainLooper()).postDelayed({
                activity.finishAffinity()
                activity.startActivity(Intent(activity, DashboardTVActivity::class.java))
                activity.finishAffinity()
            }, 500)
        }
    }

    override fun getItemCount(): Int = themesList.size
}
