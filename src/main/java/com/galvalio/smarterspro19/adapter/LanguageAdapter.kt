package com.galvalio.smarterspro19.adapter

import android.content.Context
import com.galvalio.smarterspro19.utils.AppConst

/**
 * Languages of the settings; the picked one is stored under LOGIN_PREF_SELECTED_LANGUAGE in the
 * login preferences, which LanguageFragment reads.
 */
class LanguageAdapter(context: Context, languageList: ArrayList<String>, selectedPosition: Int) :
    SettingsChoiceAdapter<String>(context, languageList, selectedPosition,
        { editor, language -> editor.putString(AppConst.LOGIN_PREF_SELECTED_LANGUAGE, language) })
