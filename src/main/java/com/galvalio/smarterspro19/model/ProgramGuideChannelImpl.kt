/*
 * ProgramGuideChannel data with an extra index, which data-class equality and copy also include.
 */
package com.galvalio.smarterspro19.model

import android.text.Spanned
import com.galvalio.smarterspro19.entity.ProgramGuideChannel

data class ProgramGuideChannelImpl(
    override val id: String,
    override val name: Spanned?,
    override val imageUrl: String?,
    val index: Int
) : ProgramGuideChannel
