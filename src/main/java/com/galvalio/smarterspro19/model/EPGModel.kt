package com.galvalio.smarterspro19.model

// The player's now/next EPG entries (LiveTVChannelPlayerActivityIJK.showEPGAsync); times in epoch ms.
class EPGModel(val title: String?, val start: Long, val stop: Long)
