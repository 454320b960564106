/*
 * Lists live-stream categories in a RecyclerView for the multiscreen player, catch-up and TV-guide
 * screens, showing each row's name, count and a lock icon for adult categories. Each bind works
 * out whether the row's category ID is in the adult category list, and the click handler captures
 * that flag. An unlocked row goes straight to loadCategory. A locked row first opens the parental
 * PIN dialog, which calls loadCategory only when the entered PIN matches the stored one. Nothing
 * happens on click unless the context is one of the three supported activities.
 */
package com.galvalio.smarterspro19.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.galvalio.smarterspro19.R
import com.galvalio.smarterspro19.activity.CatchUpActivity
import com.galvalio.smarterspro19.activity.MultiScreenIJKActivity
import com.galvalio.smarterspro19.activity.TVGuideCategoriesActivity
import com.galvalio.smarterspro19.database.LiveStreamDBHandler
import com.galvalio.smarterspro19.model.AdultBlockContentModel
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.PasswordDBModel
import com.galvalio.smarterspro19.utils.AppConst
import com.galvalio.smarterspro19.utils.Common
import com.galvalio.smarterspro19.utils.MyCustomEditText

/**
 * filteredData is read by position on every bind and click, so changes to that list only appear
 * after a notify call on this adapter.
 */
class MultiPlayerCategoriesAdapter(
    private val context: Context?,
    private val filteredData: ArrayList<LiveStreamCategoryIdDBModel>,
    private val liveStreamDBHandler: LiveStreamDBHandler?,
    private val loginSharedPreferences: SharedPreferences?,
) :
    RecyclerView.Adapter<MultiPlayerCategoriesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params of the row's root resolve.
        val v =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_live_categories_adapter_multiscreen, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /***
         * Adult Content: Showing Adult Content Lock Icon
         */
        try {
            // Kept as the strings "true"/"false" rather than a Boolean; the click listener below
            // captures this per-row value at bind time.
            var isAdultChannelFound = "false"
            if (!AppConst.adultCategoryIDList.isEmpty()) {
                val list = ArrayList<String>()
                // The scan stops at the first matching ID. With adult IDs ["5","9"] and a row ID
                // of "9", the list gets "unblock" then "block", so the row is locked.
                for (adultContent: AdultBlockContentModel? in AppConst.adultCategoryIDList) {
                    if (adultContent?.categoryID == filteredData[position].liveStreamCategoryID) {
                        list.add("block")
                        break
                    } else {
                        list.add("unblock")
                    }
                }
                if (list.contains("block")) {
                    isAdultChannelFound = "true"
                    holder.lockIcon?.visibility = View.VISIBLE
                } else {
                    isAdultChannelFound = "false"
                    holder.lockIcon?.visibility = View.GONE
                }
            } else {
                isAdultChannelFound = "false"
                holder.lockIcon?.visibility = View.GONE
            }

            /** AdultContent End **/
            val catName = filteredData[position].liveStreamCategoryName
            // A null or empty name leaves the text view unchanged.
            if (catName != null && catName.isNotEmpty()) {
                holder.tv_cat_name?.setText(catName)
            }

            // Category ID "-1" shows the size of the in-memory favourites list instead of the
            // stored counter, so it reflects favourites added since the data was loaded.
            if (filteredData[position].liveStreamCategoryID == "-1") {
                val favListSize = AppConst.liveFavouritesList.size
                holder.tv_cat_count?.setText(favListSize.toString())
            } else {
                holder.tv_cat_count?.setText(filteredData[position].liveStreamCounter.toString() + "")
            }

            // Locked rows must pass the PIN dialog first; with a null context a click does
            // nothing.
            holder.containerLiveCategory?.setOnClickListener {
                if (isAdultChannelFound == "true") {
                    if (context != null) {
                        showPasswordDialog(holder, position)
                    }
                } else {
                    if (context != null) {
                        loadCategory(holder, position)
                    }
                }
            }

            // A new listener is attached on every bind, replacing the one from the holder's
            // previous position.
            holder.containerLiveCategory?.onFocusChangeListener = OnFocusChangeAccountListener(holder)

            // With a null context this throws, and the catch below swallows it, so the background
            // and text colours stay as they were.
            var colorPrimaryText = Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)

            holder.containerLiveCategory?.setBackgroundResource(R.drawable.selector_live_categories_multiscreen)
            holder.tv_cat_name?.setTextColor(colorPrimaryText)
            holder.tv_cat_count?.setTextColor(colorPrimaryText)
        } catch (ex: Exception) {
        }
    }

    /**
     * Dispatches by the concrete activity type. MultiScreenIJKActivity requires a non-null
     * category ID here and throws otherwise, while the other two receive the ID and name as they
     * are.
     */
    private fun loadCategory(holder: ViewHolder, position: Int) {
        if(context is MultiScreenIJKActivity){
            context.showChannelsPopup(filteredData[position].liveStreamCategoryID!!)
        } else if(context is CatchUpActivity){
            context.showChannelsPopup(filteredData[position].liveStreamCategoryID, filteredData[position].liveStreamCategoryName)
        } else if(context is TVGuideCategoriesActivity){
            context.handleCategoryClick(filteredData[position].liveStreamCategoryID, filteredData[position].liveStreamCategoryName)
        }
    }

    /**
     * Each branch smart-casts the context to an Activity the dialog can use. For any other context
     * the dialog is null and nothing is shown.
     */
    private fun showPasswordDialog(holder: ViewHolder, position: Int) {
        val mDialog =
            if(context is MultiScreenIJKActivity){
                CustomDialogAskParentalPin(context, position, holder )
            } else if(context is CatchUpActivity){
                CustomDialogAskParentalPin(context, position, holder )
            } else if(context is TVGuideCategoriesActivity){
                CustomDialogAskParentalPin(context, position, holder )
            }
            else {
                null
            }
        mDialog?.show()
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    /**
     * Redraws only the row at adapter position 1, so the favourites count refreshes only when the
     * "-1" category sits at that index.
     */
    fun notifyFavorites(){
        try {
            notifyItemChanged(1)
        } catch (ex: Exception){}

    }


    /**
     * Views are looked up once per holder and reused on each bind; a null view throws at
     * construction.
     */
    inner class ViewHolder(v: View?) : RecyclerView.ViewHolder(v!!) {
        var tv_cat_name: TextView? = null
        var tv_cat_count: TextView? = null
        var containerLiveCategory: ConstraintLayout? = null
        var lockIcon: ImageView?
        var ivArrowIcon: ImageView?

        init {
            tv_cat_name = v!!.findViewById(R.id.tv_category_name)
            tv_cat_count = v!!.findViewById(R.id.tv_category_count)
            containerLiveCategory = v!!.findViewById(R.id.cl_live_category)
            lockIcon = v!!.findViewById(R.id.iv_lock_icon)
            ivArrowIcon = v!!.findViewById(R.id.iv_arrow_icon_right)
        }
    }

    /**
     * A focused row shows white name, count and arrow. When focus leaves, all three return to the
     * theme's blackAndWhiteText colour, undoing the focus highlight.
     */
    inner class OnFocusChangeAccountListener(private val holder: ViewHolder?) : View.OnFocusChangeListener {
        @SuppressLint("ResourceType")
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                // context!! throws if the adapter was built without a context.
                holder?.tv_cat_name?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                holder?.tv_cat_count?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                holder?.ivArrowIcon?.setColorFilter(ResourcesCompat.getColor(context?.resources!!, R.color.white, null), PorterDuff.Mode.SRC_IN)
            } else {
                var colorPrimaryText = Common.getColorAccordingToTheme(context!!, R.attr.blackAndWhiteText)
                holder?.tv_cat_name?.setTextColor(colorPrimaryText)
                holder?.tv_cat_count?.setTextColor(colorPrimaryText)
                holder?.ivArrowIcon?.setColorFilter(colorPrimaryText)
            }
        }
    }

    /**
     * Four single-character fields make up a PIN, which is checked on save against the stored
     * password for the logged-in user. On a match, the category at position opens and the dialog
     * closes.
     */
    inner class CustomDialogAskParentalPin(
        private val c: Activity,
        private val position: Int,
        private val holder: ViewHolder
    ) : Dialog(c) {
        /**
         * Assigned only in onCreate, so reading these before the dialog is shown throws.
         */
        lateinit var et1: MyCustomEditText
        lateinit var et2: MyCustomEditText
        lateinit var et3: MyCustomEditText
        lateinit var et4: MyCustomEditText
        lateinit var btnSave: LinearLayout
        lateinit var btnCancel: LinearLayout

        private var tvSave: TextView? = null
        private var tvCancel: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_ask_parental_pin)
            et1 = findViewById<View>(R.id.et1) as MyCustomEditText
            et2 = findViewById<View>(R.id.et2) as MyCustomEditText
            et3 = findViewById<View>(R.id.et3) as MyCustomEditText
            et4 = findViewById<View>(R.id.et4) as MyCustomEditText
            btnSave = findViewById<View>(R.id.btn_save) as LinearLayout
            btnCancel = findViewById<View>(R.id.btn_cancel) as LinearLayout
            tvSave = findViewById(R.id.tv_save)
            tvCancel = findViewById(R.id.tv_cancel)

            // The unqualified name resolves to the no-argument listener nested in this dialog,
            // which matches views by tag, not to the adapter's row listener.
            btnSave.onFocusChangeListener = OnFocusChangeAccountListener()
            btnCancel.onFocusChangeListener = OnFocusChangeAccountListener()

            // Each field has its own back-press state. The first back press arms the close flag
            // and, if the field already holds one character, moves focus to the next field. A
            // second back press from the same field dismisses the dialog. callback clears the
            // flags.
            et1.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog =
                    false

                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0; shouldCloseDialog = false; this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et1.text.toString().length == 1) {
                            et2.requestFocus()
                        }
                    }
                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }
            })

            // Same back-press handling as et1, advancing to et3.
            et2.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog =
                    false

                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0; shouldCloseDialog = false; this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et2.text.toString().length == 1) {
                            et3.requestFocus()
                        }
                    }
                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }
            })

            // Same back-press handling, advancing to et4.
            et3.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog =
                    false

                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0; shouldCloseDialog = false; this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et3.text.toString().length == 1) {
                            et4.requestFocus()
                        }
                    }
                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }
            })

            // Same back-press handling; the last field hands focus to the save button instead of
            // another field.
            et4.setListener(object : MyCustomEditText.MyEditTextListener {
                var backPress = 0
                var shouldCloseDialog =
                    false

                override fun backPressed() {
                    if (backPress > 0 || shouldCloseDialog) {
                        backPress = 0; shouldCloseDialog = false; this@CustomDialogAskParentalPin.dismiss()
                    } else {
                        backPress++
                        shouldCloseDialog = true
                        if (et4.text.toString().length == 1) {
                            btnSave.requestFocus()
                        }
                    }
                }

                override fun callback() {
                    backPress = 0
                    shouldCloseDialog = false
                }
            })

            // Focus starts on the first digit, so entry runs et1 to et4.
            et1.requestFocus()

            btnSave.setOnClickListener {
                // The stored username decides which saved password entry applies to this login.
                val userName =
                    loginSharedPreferences?.getString(AppConst.LOGIN_PREF_USERNAME, "")!!
                var correctPin: String = ""
                // All four fields must be non-empty before any comparison; otherwise only a toast
                // is shown.
                if (et1.text.toString().length == 0
                    || et2.text.toString().length == 0
                    || et3.text.toString().length == 0
                    || et4.text.toString().length == 0
                ) {
                    Common.showToast(c, "Please fill all fields")
                } else {
                    // Digits are concatenated in field order: "1","2","3","4" gives "1234".
                    val pin: String =
                        ("" + et1.text + et2.text + et3.text + et4.text)
                    var list: ArrayList<PasswordDBModel>? =
                        liveStreamDBHandler?.getAllPassword(Common.getUserID(c))
                    // Matches by substring on userDetail and keeps the last non-empty password
                    // found. If nothing matches, correctPin stays empty, so a four-field PIN can
                    // never equal it.
                    for (ob: PasswordDBModel in list!!) {
                        if (ob.userDetail.contains(userName))
                            if (ob.userPassword?.isNotEmpty()!!) {

                                correctPin = ob.userPassword!!
                            }
                    }

                    // loadCategory runs before dismiss, so the host activity receives the category
                    // while the dialog is still attached.
                    if (pin == correctPin) {
                        loadCategory(holder, position)
                        dismiss()
                    } else {
                        Common.showToast(c, "Incorrect Pin")
                    }
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }

        /**
         * Recolours the Save and Cancel labels by the focused view's tag, "btn_save" or
         * "btn_cancel". A view with any other tag is left alone, and a missing label ends the
         * handler early.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {

            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    if (hasFocus) {
                        if (v!= null && v!!.tag == "btn_save") {
                            tvSave?: return
                            // Inside the dialog, context is the Dialog's own non-null context, not
                            // the adapter's nullable one, so no null check is needed.
                            tvSave?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        }
                        else if (v!= null && v.tag == "btn_cancel") {
                            tvCancel?: return
                            tvCancel?.setTextColor(ResourcesCompat.getColor(context.resources, R.color.white, null))
                        }
                    }
                    else {
                        // Losing focus restores the theme's text colour on whichever label's
                        // button was left.
                        var colorPrimaryText = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                        if (v!= null && v!!.tag == "btn_save") {
                            tvSave?: return
                            tvSave?.setTextColor(colorPrimaryText)
                        }
                        else if (v!= null && v.tag == "btn_cancel") {
                            tvCancel?: return
                            tvCancel?.setTextColor(colorPrimaryText)
                        }
                    }
                } catch (ex: Exception){}

            }
        }


    }
}
