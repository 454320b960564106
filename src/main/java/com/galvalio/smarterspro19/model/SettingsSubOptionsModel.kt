/*
 * One settings entry with a title, an int icon, a tag and a subtitle, all fixed when it is built.
 */
package com.galvalio.smarterspro19.model

class SettingsSubOptionsModel(val title: String, val icon: Int, val tag: String, val subtitle: String)
