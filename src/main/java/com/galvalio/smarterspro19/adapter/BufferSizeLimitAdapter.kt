package com.galvalio.smarterspro19.adapter

import android.content.Context
import com.galvalio.smarterspro19.utils.AppConst

/**
 * Buffer sizes of the player settings; the picked one is stored under LOGIN_PREF_BUFFER_SIZE in
 * the login preferences, which BufferSizeLimitFragment and the player read.
 */
class BufferSizeLimitAdapter(context: Context, bufferSizeList: ArrayList<Int?>, selectedPosition: Int) :
    SettingsChoiceAdapter<Int?>(context, bufferSizeList, selectedPosition,
        { editor, size -> editor.putInt(AppConst.LOGIN_PREF_BUFFER_SIZE, size!!) })
