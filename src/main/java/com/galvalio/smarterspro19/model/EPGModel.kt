package com.galvalio.smarterspro19.model

// The player's now/next EPG entries (LiveTVChannelPlayerActivityIJK.showEPGAsync).
class EPGModel
