/*
 * RecyclerView adapter that lists billing devices by name and lets the user pick one with a radio
 * button. Tapping a row stores its position in activeDevice, passes the device's name and MAC to
 * the hosting APPInPurchaseActivity, and rebinds every row so only the chosen one is checked. Each
 * row also gets a focus listener that makes the text and radio tint white while focused and a
 * theme color otherwise.
 */
package com.galvalio.smarterspro19.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.APPInPurchaseActivity
import com.galvalio.smarterspro19.pojo.BillingDeviceInfo
import com.galvalio.smarterspro19.utils.Common

class DevicesListAdapter(
    private val context: Context?,
    private var devicesList: List<BillingDeviceInfo>?
) :
    RecyclerView.Adapter<DevicesListAdapter.ViewHolder>() {

    /**
     * Position of the chosen row; -1 matches no position, so no row is checked before the first
     * tap.
     */
    private var activeDevice: Int = -1

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        // Exceptions thrown while binding are caught here and not rethrown.
        try {
            val devicename: String? = devicesList?.get(i)?.devicename
            holder.tvName?.text = devicename

            // The handler captures i, the position at bind time. For example, tapping the third
            // row sets activeDevice to 2, and after notifyDataSetChanged only the row at position
            // 2 binds with isChecked true.
            holder.containerDeviceListItem?.setOnClickListener(
                    View.OnClickListener {
                        activeDevice = i
                        // With any other context, activeDevice still changes but no rebind is
                        // requested, so the check marks stay as they were.
                        if (context is APPInPurchaseActivity) {
                            val devicename: String? = devicesList?.get(i)?.devicename
                            val mac: String? = devicesList?.get(i)?.mac
                            context.selectedDevice(devicename!!,mac!!)
                            notifyDataSetChanged()
                        }
                    }
                )
            // This runs on every bind, so a recycled row does not keep a check mark from its
            // previous position.
            holder.ivCheckbox?.isChecked = activeDevice == i
            holder.containerDeviceListItem?.onFocusChangeListener =
                    OnFocusChangeAccountListener(holder)

        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewtype: Int
    ): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.list_devices_adapter, parent, false)
        return ViewHolder(view)
    }

    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) :
        View.OnFocusChangeListener {

        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                holder?.tvName?.setTextColor(
                    ResourcesCompat.getColor(
                        context!!.resources,
                        R.color.white,
                        null
                    )
                )

                holder?.ivCheckbox?.buttonTintList =
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            context!!.resources,
                            R.color.white,
                            null
                        )
                    )

            } else {
                // Unfocused colors come from the current theme's blackAndWhiteText attribute,
                // resolved through Common.
                val color = Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)
                holder?.tvName?.setTextColor(color)
                holder?.ivCheckbox?.buttonTintList = ColorStateList.valueOf(color)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list throws at !! and is reported as 0 items.
        return try {
            devicesList!!.size
        } catch (e: Exception) {
            0
        }

    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById returns null if the inflated layout lacks the id, so these fields are
         * nullable.
         */
        var tvName: TextView? = itemView.findViewById(R.id.tv_name)
        var ivCheckbox: RadioButton? = itemView.findViewById(R.id.iv_checkbox)
        var containerDeviceListItem: ConstraintLayout? = itemView.findViewById(R.id.cl_device_list)

    }
}
