package com.galvalio.smarterspro19.adapter

/** The Player settings pane's rows are built as the General settings pane's. */
typealias PlayerSettingsAdapter = GeneralSettingsAdapter
