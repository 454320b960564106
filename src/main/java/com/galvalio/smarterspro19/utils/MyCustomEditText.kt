/*
 * An EditText that forwards two kinds of events. After every text change it calls
 * MyEditTextListener.callback, and also PINListener.pinEntered with the whole text when the text
 * is not empty. A released back key, caught before the IME sees it, goes to backPressed. Each
 * listener slot holds one listener, and the two setListener overloads choose the slot by argument
 * type.
 */
package com.galvalio.smarterspro19.utils

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** An edit text for PIN boxes and dialogs: reports the back key and each typed digit to its listener. */
class MyCustomEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    interface MyEditTextListener {
        fun backPressed()
        fun callback()
    }

    private var editTextListener: MyEditTextListener? = null
    private var pinListener: PINListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // callback fires on every change, even when the text is cleared. pinEntered fires
                // only when text remains, so deleting a digit reports nothing.
                editTextListener?.callback()
                if (!s.isNullOrEmpty()) pinListener?.pinEntered(s)
            }
        })
    }

    fun setListener(listener: MyEditTextListener) {
        editTextListener = listener
    }

    fun setListener(listener: PINListener) {
        pinListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release is handled, and only while a MyEditTextListener is set. Returning
        // true consumes the event so default handling never sees it. Without that listener, the
        // normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && editTextListener != null) {
            editTextListener?.backPressed()
            return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
