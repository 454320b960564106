/*
 * A single object of app-wide values: service endpoints and request keys, preference file names
 * and keys, default settings, and mutable state that screens share while the process runs. Callers
 * read everything directly as AppConst.X. The vals are fixed. The vars, flags, indices and lists
 * at the end can be written from anywhere, so what they hold depends on the order in which screens
 * touch them. None of that state is saved here, so all of it returns to its initial value when the
 * process restarts.
 */
package com.galvalio.smarterspro19.utils

import com.galvalio.smarterspro19.model.AdultBlockContentModel
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel
import com.galvalio.smarterspro19.model.LiveStreamsDBModel
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel
import com.galvalio.smarterspro19.model.SeriesDBModel
import com.galvalio.smarterspro19.pojo.FirebaseRecentSeriesEpisodesModel

object AppConst {
    // Purchase gate: stays on.
    val k12ee43cdsaceew32ljhlk1312c3c2DQff = true
    val billingEnabled = true

    val development = "development"
    val production = "production"
    /**
     * These flags are plain vals rather than const, so callers read them from this object at run
     * time instead of inlining the values.
     */
    val ENABLE_VALIDATION_DEV_IN_RELEASE_VERSION = false
    val SET_ANALYTICS = true

    // Outside services: the stand-in server on this machine.
    val BILLING_API_ENDPOINT = "http://localhost:8098/billing/"
    val SMARTERSEPGURL = "http://localhost:8098/smartersepg/"
    val SMARTERSEPGAPIKEY = "smarters_epg_api_key"
    val APP_SYNC_SERVER_URL = "http://localhost:8098/appsync/graphql"
    val APP_SYNC_API_KEY = "app_sync_api_key"
    val TMDB_API_KEY = "tmdb_api_key"
    val TMDB_API_URL = "http://localhost:8098/tmdb/3/"
    /**
     * GetSpeedTestHandler parses both as XML. It reads the client's latitude and longitude from
     * the config and the list of test servers from the servers document.
     */
    val SPEED_TEST_CONFIG_URL = "http://localhost:8098/speedtest/config.xml"
    val SPEED_TEST_SERVERS_URL = "http://localhost:8098/speedtest/servers.xml"
    /**
     * The only var in this group, so it can be replaced while the app runs, and later readers get
     * the new value.
     */
    var SBP_PANEL_BASE_URL = "http://localhost:8098/sbp/"
    val SBP_PANEL_API_USERNAME = "sbp_panel_user"
    val SBP_PANEL_API_PASSWORD = "sbp_panel_password"
    val SBP_PANEL_SALT = "sbp_panel_salt"
    val FIREBASE_ACTION_GET_ANNOUNCEMENTS = "getAnnouncements"

    // Billing panel
    val BILLING_P_API_KEY = "billing_api_key"
    val BILLING_P_SECRET_KEY = "billing_secret_key"
    val BILLING_P_SALT = "billing_salt"
    val BILLING_P_NAMAK = "billing_namak"
    val BILLING_P_ACTIONLOGIN = "login"
    val BILLING_P_ACTION_REGISTER = "register"
    val BILLING_P_ACTION_ADD_ORDER = "addorder"
    val BILLING_P_ACTION_CHECK_GPA = "checkgpa"
    val BILLING_P_ACTION_CHECK_ORDER = "checkorder"
    val BILLING_P_ACTION_ADD_CLEAR_DEVICES = "cleardevices"
    val BILLING_P_ACTION_GET_DEVICES = "getdevices"
    val BILLING_P_ACTION_UPDATE_DEVICE = "updatedevice"

    // Panel API
    val CONTENT_TYPE = "application/x-www-form-urlencoded"
    val ACTION_GET_SIMPLE_DATA_TABLE = "get_simple_data_table"
    val ACTION_GET_LIVE_CATEGORIES = "get_live_categories"
    val ACTION_GET_LIVE_STREAMS = "get_live_streams"
    val ACTION_GET_VOD_CATEGORIES = "get_vod_categories"
    val ACTION_GET_VOD_STREAMS = "get_vod_streams"
    val ACTION_GET_VOD_INFO = "get_vod_info"
    val ACTION_GET_SERIES_CATEGORIES = "get_series_categories"
    val ACTION_GET_SERIES = "get_series"
    val ACTION_GET_SERIES_INFO = "get_series_info"
    val INVALID_REQUEST = "Invalid request"

    val HTTP = "http"
    val HTTPS = "https"
    val RMTP = "rmtp"
    val TYPE_API = "api"
    val TYPE_M3U = "m3u"
    val TYPE_SERIES = "series"

    // Import status
    val DOWNLOADED_STATUS = "downloaded"
    val NOT_DOWNLOADED_STATUS = "not_downloaded"
    val PROCESSING_STATUS = "processing"
    val FAILED_STATUS = "failed"
    val EPG_SOURCE_TYPE_PANEL = "panel"
    val EPG_SOURCE_TYPE_CUSTOM = "custom"
    var XML_Process_running = false

    // Preference files
    val LOGIN_PREF = "loginPref"
    val LOGIN_SHARED_PREFERENCE = "loginSharedPreference"
    val SETTINGS_SHARED_PREFERENCE = "settingsSharedPreference"
    val LOGIN_PREF_BILLING_P = "loginPrefBillingP"
    val COMMON_PREF = "commonPref"
    val LIVE_PREF = "livePref"
    val VOD_PREF = "vodPref"
    val SERIES_PREF = "seriesPref"
    val PLAYER_CHOOSER = "playerChooser"
    val FIREBASE_NODES = "firebaseNodes"
    val PANEL_ANNOUNCEMENTS_PREF = "panelAnnouncementsPref"

    // Login preference keys
    val LOGIN_PREF_USERNAME = "username"
    val LOGIN_PREF_PASSWORD = "password"
    val LOGIN_PREF_USER_ID = "userID"
    val LOGIN_PREF_TYPE = "loginType"
    val LOGIN_PREF_CURRENT_APP_TYPE = "currentAppType"
    val LOGIN_PREF_PLAYLIST_NAME = "playlistName"
    val LOGIN_PREF_PLAYLIST_ICON = "playlistIcon"
    val LOGIN_PREF_SERVER_URL = "serverUrl"
    val LOGIN_PREF_SERVER_URL_MAG = "serverUrlMag"
    val LOGIN_PREF_SERVER_PORT = "serverPort"
    val LOGIN_PREF_SERVER_HTTPS_PORT = "serverHttpsPort"
    val LOGIN_PREF_SERVER_RTMP_PORT = "serverRtmpPort"
    val LOGIN_PREF_SERVER_PROTOCOL = "serverProtocol"
    val LOGIN_PREF_SERVER_TIME_ZONE = "serverTimeZone"
    val LOGIN_PREF_EXP_DATE = "expDate"
    val LOGIN_PREF_IS_TRIAL = "isTrial"
    val LOGIN_PREF_ACTIVE_CONS = "activeCons"
    val LOGIN_PREF_MAX_CONNECTIONS = "maxConnections"
    val LOGIN_PREF_MAXCONNECTIONREACHED = "maxConnectionReached"
    val LOGIN_PREF_CREATE_AT = "createdAt"
    val LOGIN_PREF_ALLOWED_FORMAT = "allowedFormat"
    val LOGIN_PREF_TIME_FORMAT = "timeFormat"
    val LOGIN_PREF_TIMEZONE_NAME = "timezoneName"
    val LOGIN_PREF_TIMEZONE_OFFSET = "timezoneOffset"
    val LOGIN_PREF_SELECTED_PLAYER = "selectedPlayer"
    val LOGIN_PREF_SELECTED_LANGUAGE = "selectedLanguage"
    val LOGIN_PREF_USER_AGENT = "userAgent"
    val LOGIN_PREF_BUFFER_SIZE = "bufferSize"
    val LOGIN_PREF_MEDIA_CODEC = "mediaCodec"
    val LOGIN_PREF_OPENSL_ES = "openSLES"
    val LOGIN_PREF_OPENGL = "openGL"
    val LOGIN_PREF_NETWORK_SPEED = "networkSpeed"
    val LOGIN_PREF_ACTIVE_SUBTITLES = "activeSubtitles"
    val LOGIN_PREF_AUTOPLAY_VIDEOS = "autoplayVideos"
    val LOGIN_PREF_AUTO_CLEAR_CACHE = "autoClearCache"
    val LOGIN_PREF_EPG_TIMELINE_OPTION = "epgTimelineOption"
    val LOGIN_PREF_PLAYBACK_SPEED = "playbackSpeed"
    val LOGIN_PREF_CURRENT_SEEK_TIME = "currentSeekTime"
    val LOGIN_PREF_CURRENTLY_PLAYING_VIDEO = "currentlyPlayingVideo"
    val LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_POSITION = "currentlyPlayingVideoPosition"
    val LOGIN_PREF_CURRENTLY_PLAYING_VIDEO_SEASON = "currentlyPlayingVideoSeason"
    val LOGIN_PREF_CURRENT_AUDIO_TRACK = "currentAudioTrack"
    val LOGIN_PREF_CURRENT_VIDEO_TRACK = "currentVideoTrack"
    val LOGIN_PREF_CURRENT_SUBTITLE_TRACK = "currentSubtitleTrack"
    val LOGIN_PREF_BILLING_EMAIL = "billingEmail"
    val LOGIN_PREF_BILLING_USER = "billingUser"
    val LOGIN_PREF_BILLING_PASS = "billingPass"
    val LOGIN_PREF_BILLING_DATE = "billingDate"
    val LOGIN_PREF_BILLING_ACTIVE_SUBSCRIPTION_ID = "billingActiveSubscriptionID"

    // Other preference keys
    val COMMON_IS_USING_MEDIA_CODEC = "isUsingMediaCodec"
    val COMMON_LAST_DIRECTORY = "lastDirectory"
    val COMMON_PIXEL_FORMAT = "pixelFormat"
    val LIVE_ENABLE_BACKGROUND_PLAY = "enableBackgroundPlay"
    val LIVE_ENABLE_NO_VIEW = "enableNoView"
    val LIVE_ENABLE_SURFACE_VIEW = "enableSurfaceView"
    val LIVE_ENABLE_TEXTURE_VIEW = "enableTextureView"
    val LIVE_ENABLE_DETACHED_SURFACE_TEXTURE_VIEW = "enableDetachedSurfaceTextureView"
    val LIVE_IS_USING_MEDIA_CODEC = "liveIsUsingMediaCodec"
    val LIVE_IS_USING_MEDIA_CODEC_AUTO_ROTATE = "liveIsUsingMediaCodecAutoRotate"
    val LIVE_IS_MEDIA_CODEC_HANDLE_RESOLUTION_CHANGE = "liveIsMediaCodecHandleResolutionChange"
    val LIVE_IS_USING_OPEN_SLES = "liveIsUsingOpenSLES"
    val LIVE_IS_USING_INFBUF = "liveIsUsingInfbuf"
    val LIVE_IS_USING_MEDIA_DATA_SOURCE = "liveIsUsingMediaDataSource"
    val LIVE_SHOW_EPG_IN_CHANNELS_LIST = "showEpgInChannelsList"
    val LIVE_SHOW_POPUP = "liveShowPopup"
    val LIVE_SCREEN_TYPE_MULTI_SCREEN = "liveScreenTypeMultiScreen"
    val LIVE_RECENTLY_WATCHED_LIMIT = "liveRecentlyWatchedLimit"
    val LIVE_SUBCAT_SORT = "liveSubcatSort"
    val VOD_SUBCAT_SORT = "vodSubcatSort"
    val SERIES_SUBCAT_SORT = "seriesSubcatSort"
    val VOD_ISAUTOPLAY_VIDEO = "vodIsAutoplayVideo"
    val VOD_SUB_TITLES = "vodSubtitles"
    val VOD_USING_SUBTITLES_SIZE = "vodSubtitlesSize"
    val RECENTLY_ADDED_LIMIT = "recentlyAddedLimit"
    val PLAYER_SELECTED = "playerSelected"
    val PLAYER_CATCH_UP_APP_NAME = "catchUpAppName"
    val PLAYER_CATCH_UP_APP_PKG_NAME = "catchUpAppPkgName"
    val PLAYER_VODS_APP_NAME = "vodsAppName"
    val PLAYER_VODS_APP_PKG_NAME = "vodsAppPkgName"
    val PLAYER_SERIES_APP_NAME = "seriesAppName"
    val PLAYER_SERIES_APP_PKG_NAME = "seriesAppPkgName"
    val PREF_APP_LANGUAGE = "appLanguage"
    val PREF_THEME = "theme"
    val PREF_THEME_NAME = "themeName"
    val PREF_NIGHT_MODE = "nightMode"
    val PREF_BRIGHTNESS = "brightness"
    val PREF_AUTO_CLEAR_CACHE = "prefAutoClearCache"
    val PREF_AUTO_CLEAR_CACHE_COUNT = "prefAutoClearCacheCount"
    val PREF_AUTO_PLAY_NEXT_EPISODE = "autoPlayNextEpisode"
    val PREF_AUTO_PLAY_NEXT_EPISODE_TIME = "autoPlayNextEpisodeTime"
    val PREF_AUTO_UPDATE_EPG_DAYS = "autoUpdateEpgDays"
    val PREF_EPG_TIME_SHIFT_MINUTES = "epgTimeShiftMinutes"
    val PREF_EPG_TIME_SHIFT_MINUTES_FUTURE = "epgTimeShiftMinutesFuture"
    val PREF_SMARTERS_EPG_STATUS = "smartersEpgStatus"
    val PREF_SBP_PANEL_ANNOUNCEMENTS_TOKEN = "sbpPanelAnnouncementsToken"
    val MOVIE_DATABASE_CONFIG = "movieDatabaseConfig"
    val FB_ROOT_NODE = "fbRootNode"
    val FB_SUB_ROOT_NODE = "fbSubRootNode"

    // Defaults
    val defaultBufferSize = 5
    val defaultDecoder = "Hardware decoder"
    val defaultNetworkSpeed = "false"
    val defaultActiveSubtitles = true
    val defaultAutoPlayVideos = true
    val defaultAutoClearCache = false
    val defaultTimeFormat = "HH:mm"
    val DEFAULT_LANGUAGE = "English"
    val USER_AGENT = "SmartersPro"
    val DEFAULT_PACKAGE_NAME = "default"
    val BLOCK_NAME_ASC = "name_asc"
    val IS_TRUE = "true"
    val IS_SOFTWARE = "software"
    val THEME_LIGHT = "Light"
    /**
     * These two are const, so their values are copied into calling code at compile time, and
     * callers must be recompiled after a change. Their names differ only in the case of the first
     * letter, but their values differ.
     */
    const val Default_EPG_TIMELINE_OPTION = "only_having_epg"
    const val default_EPG_TIMELINE_OPTION = "all_channels"
    /**
     * One past day and two future days.
     */
    val DEFAULT_EPG_PAST_DAYS = 1
    val DEFAULT_EPG_FUTURE_DAYS = 2
    val CHUNK_SIZE_DEFAULT = 50
    val YOUTUBE_TRAILER = "youtube_trailer"
    /**
     * One string of space-separated words, not a list, so a reader must split it before matching.
     */
    val adultBlockCategories = "adult xxx porn 18+"

    // Shared state
    var useMD5forFirebaseEncryption = false
    var CURRENT_ITEM_INDEX = 0
    var rowIndexContinueWatching = 0
    var isStreamPlaying = false
    var shouldSaveStreamInFirebaseAsPlayedMoreThan10Seconds = false
    var isBackPressedFromPlayerScreen = false
    var isSeriesWatchedCompletely = false
    var seriesRecentList: ArrayList<FirebaseRecentSeriesEpisodesModel> = ArrayList()
    var shouldCheckFavoriteStatusInSeries = false
    var needToCheckAdultBlockStatus = false
    var blockMasterSearchFocusFirstTime = false
    var shouldAnimateFragmentOnResume = false
    var isTVGuideLoadedFirstTime = false
    var shouldNotifyLiveSectionForSorting = false
    var shouldNotifyLiveCategoriesAdapterForChannelHistory = false
    var shouldRefreshHomeSectionAdapters = false
    var shouldRefreshMovieFragmentAdapters = false
    var shouldRefreshSeriesFragmentAdapters = false
    var shouldReleaseLiveFragmentPlayer = false
    var moviesFragmentResumedFrom = ""
    /**
     * Both clicked indices start at -1, below any valid list position.
     */
    var moviesClickedIndex = -1
    var moviesCategoryIDToNotify = ""
    var moviesCalledFrom = ""
    var seriesFragmentResumedFrom = ""
    var seriesClickedIndex = -1
    var seriesCategoryIDToNotify = ""
    var seriesCalledFrom = ""

    /**
     * These lists are vars. Assigning a new list leaves any code that kept the old reference
     * working on the old list, while add or clear changes what every holder of the current list
     * sees.
     */
    var adultCategoryIDList = ArrayList<AdultBlockContentModel>()
    var liveFavouritesList = ArrayList<LiveStreamsDBModel>()
    var liveRecentList = ArrayList<LiveStreamsDBModel>()
    var movieFavouritesList = ArrayList<LiveStreamsDBModel>()
    var seriesFavouritesList = ArrayList<SeriesDBModel>()
    var movieRecentList = ArrayList<ContinueWatchingMoviesSeriesClass>()
    var continueWatchingMoviesSeriesListFromFirebase = ArrayList<ContinueWatchingMoviesSeriesClass>()
    var homeFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    var moviesFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    var seriesFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    var moviesStreamIDsToNotify = ArrayList<String>()
    var seriesStreamIDsToNotify = ArrayList<String>()
    /**
     * These two lists accept null elements, unlike the lists above.
     */
    var seriesCategoryList = ArrayList<LiveStreamCategoryIdDBModel?>()
    var seriesStream = ArrayList<SeriesDBModel?>()
}
