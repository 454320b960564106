/*
 * Keeps every user's catalogue side by side in one SQLite file. Each read and most writes key rows
 * by the user id, and often the app type, read from the login SharedPreferences at call time.
 * Imports first clear a user's rows with the makeEmpty methods, then bulk-insert server replies
 * through insertAll, one transaction per list. Screens read back through getters that rebuild
 * model objects from cursors. Special category ids select all rows, favourites, uncategorised rows
 * or newest first. Favourites and history reference streams only by stream id, so clearing streams
 * leaves them in place.
 */
package com.galvalio.smarterspro19.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galvalio.smarterspro19.callback.GetEpisdoeDetailsCallback;
import com.galvalio.smarterspro19.callback.GetSeriesStreamCallback;
import com.galvalio.smarterspro19.callback.GetSeriesStreamCategoriesCallback;
import com.galvalio.smarterspro19.callback.LiveStreamCategoriesCallback;
import com.galvalio.smarterspro19.callback.LiveStreamsCallback;
import com.galvalio.smarterspro19.callback.VodCategoriesCallback;
import com.galvalio.smarterspro19.callback.VodStreamsCallback;
import com.galvalio.smarterspro19.model.ContinueWatchingMoviesSeriesClass;
import com.galvalio.smarterspro19.model.EPGSourcesModel;
import com.galvalio.smarterspro19.model.FavouriteDBModel;
import com.galvalio.smarterspro19.model.ImportStatusModel;
import com.galvalio.smarterspro19.model.LiveStreamCategoryIdDBModel;
import com.galvalio.smarterspro19.model.LiveStreamsDBModel;
import com.galvalio.smarterspro19.model.PasswordDBModel;
import com.galvalio.smarterspro19.model.PasswordStatusDBModel;
import com.galvalio.smarterspro19.model.RecentMoviesInfoModel;
import com.galvalio.smarterspro19.model.SeriesDBModel;
import com.galvalio.smarterspro19.pojo.XMLTVProgrammePojo;
import com.galvalio.smarterspro19.utils.AppConst;
import com.galvalio.smarterspro19.utils.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The catalogue of the logged-in playlist: categories and streams of live TV, movies and series,
 * EPG and its sources, import status, parental PIN, favourites and watch history. Rows belong to
 * the user whose id Common.setUserID stored (LOGIN_PREF / LOGIN_PREF_USER_ID).
 * Streams: kind is "live" or "movie". Categories: kind is "live", "movie" or "series".
 * EPG: start and stop are XMLTV times ("yyyyMMddHHmmss Z").
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "iptv_live_streams.db";
    /**
     * Version 1 with an empty onUpgrade: SCHEMA is applied only when the file is first created, so
     * any change to a table definition reaches only a fresh database file.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Appended to an ORDER BY as "id LIMIT 100" by the related-item queries, so those lists hold
     * at most the first 100 matching rows in insertion order.
     */
    private static final int RELATED_LIMIT = 100;

    /**
     * Live and movie streams share the streams table and are told apart by kind, while series have
     * their own table with no kind column. favourites.stream_id is INTEGER but streams.stream_id
     * is TEXT, which is why the movie and live favourites filter casts. Every table carries
     * user_id, and almost every query filters by it.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE categories (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, kind TEXT,"
                    + " category_id TEXT, category_name TEXT, parent_id TEXT)",
            "CREATE TABLE streams (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, kind TEXT, num TEXT,"
                    + " name TEXT, stream_type TEXT, stream_id TEXT, stream_icon TEXT, epg_channel_id TEXT, added TEXT,"
                    + " category_id TEXT, tv_archive TEXT, tv_archive_duration TEXT, container_extension TEXT,"
                    + " rating_from_ten TEXT, url TEXT, movie_duration INTEGER)",
            "CREATE TABLE series (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, num TEXT, name TEXT,"
                    + " stream_type TEXT, series_id INTEGER, cover TEXT, plot TEXT, cast TEXT, director TEXT, genre TEXT,"
                    + " release_date TEXT, last_modified TEXT, rating TEXT, category_id TEXT, youtube_trailer TEXT,"
                    + " backdrop TEXT)",
            "CREATE TABLE epg (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, app_type TEXT, source_ref TEXT,"
                    + " channel_id TEXT, title TEXT, description TEXT, start TEXT, stop TEXT)",
            "CREATE TABLE epg_sources (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, app_type TEXT,"
                    + " name TEXT, source_type TEXT, epgurl TEXT, default_source TEXT)",
            "CREATE TABLE import_status (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, app_type TEXT,"
                    + " type TEXT, status TEXT, date TEXT, time TEXT, source_ref TEXT)",
            "CREATE TABLE parental_password (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, app_type TEXT,"
                    + " user_detail TEXT, password TEXT)",
            "CREATE TABLE parental_password_status (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER,"
                    + " user_detail TEXT, status TEXT)",
            "CREATE TABLE favourites (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, type TEXT,"
                    + " stream_id INTEGER, category_id TEXT)",
            "CREATE TABLE live_recent (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT)",
            "CREATE TABLE recent_watch (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, stream_id TEXT,"
                    + " num TEXT, name TEXT, stream_type TEXT, stream_icon TEXT, added TEXT, category_id TEXT,"
                    + " container_extension TEXT, rating TEXT, movie_elapsed_time INTEGER, movie_duration INTEGER)",
            "CREATE TABLE series_recent (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, series_id TEXT,"
                    + " episode_id TEXT)",
            "CREATE TABLE recent_info (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER, type TEXT,"
                    + " stream_id TEXT, num INTEGER, name TEXT, cover TEXT, backdrop_path TEXT, url TEXT, category_id TEXT,"
                    + " container_extension TEXT, rating TEXT, duration TEXT, seasons INTEGER, description TEXT,"
                    + " cast TEXT, director TEXT, genre TEXT, release_date TEXT, last_modified TEXT,"
                    + " youtube_trailer TEXT, video_quality_name TEXT, audio_quality_name TEXT)"
    };

    /** The newest EPG end time stored, in seconds. */
    public static class EPGPackage {
        /**
         * Null when the stored stop text could not be parsed; otherwise the parsed instant in
         * whole seconds since the epoch.
         */
        public Long end_time;
    }

    /**
     * Kept so the login preferences are read again on every query; a newly stored user id or app
     * type takes effect without creating a new helper.
     */
    private final Context context;

    public LiveStreamDBHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs each SCHEMA statement in order; SQLiteOpenHelper calls onCreate only when the
        // database file does not exist yet.
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private SharedPreferences loginPref() {
        return context.getSharedPreferences(AppConst.INSTANCE.getLOGIN_PREF(), Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored user id as a bind string; when none is stored it yields "-1", and rows
     * written then carry that id.
     */
    private String userId() {
        return String.valueOf(loginPref().getInt(AppConst.INSTANCE.getLOGIN_PREF_USER_ID(), -1));
    }

    /**
     * Empty string when no app type is stored; EPG, EPG source and import rows are matched against
     * this value as well.
     */
    private String appType() {
        return loginPref().getString(AppConst.INSTANCE.getLOGIN_PREF_CURRENT_APP_TYPE(), "");
    }

    /**
     * Runs a single-value query and returns column 0 as an int, or 0 when the cursor has no row;
     * try-with-resources closes the cursor.
     */
    private int count(String sql, String... args) {
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    private void delete(String table, String where, String... args) {
        getWritableDatabase().delete(table, where, args);
    }

    /**
     * Builds n comma-joined bind markers for an IN list, e.g. n = 3 gives "?,?,?", so each
     * caller-supplied id is bound rather than written into the SQL.
     */
    private static String placeholders(int n) {
        return String.join(",", Collections.nCopies(n, "?"));
    }

    /**
     * Throws IllegalArgumentException when the column is not in the result, so it only suits
     * SELECT * queries or ones that name that column.
     */
    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    /**
     * Copies both arrays into a new one, e.g. ["7"] with "12", "40" gives ["7", "12", "40"], so
     * the user id comes before the IN-list arguments in bind order.
     */
    private static String[] join(String[] first, String... rest) {
        String[] all = Arrays.copyOf(first, first.length + rest.length);
        System.arraycopy(rest, 0, all, first.length, rest.length);
        return all;
    }

    // ---- categories

    private ArrayList<LiveStreamCategoryIdDBModel> getCategories(String kind, String extraWhere) {
        // Series rows live in their own table without a kind column, so the count subquery matches
        // on kind only for live and movie. For example, kind "movie" counts streams rows with the
        // same user, the same category id and kind "movie".
        String streamsTable = kind.equals("series") ? "series" : "streams";
        String streamsKind = kind.equals("series") ? "" : " AND s.kind = c.kind";
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        // A correlated COUNT per category row means a category with no streams still appears, with
        // counter 0. extraWhere is spliced in after the kind filter, so it must be empty or begin
        // with " AND".
        try (Cursor c = getReadableDatabase().rawQuery("SELECT c.category_id, c.category_name, (SELECT COUNT(*) FROM "
                + streamsTable + " s WHERE s.user_id = c.user_id AND s.category_id = c.category_id" + streamsKind
                + ") AS counter FROM categories c WHERE c.user_id = ? AND c.kind = ?" + extraWhere + " ORDER BY c.id",
                new String[]{userId(), kind})) {
            while (c.moveToNext()) {
                LiveStreamCategoryIdDBModel model = new LiveStreamCategoryIdDBModel();
                model.setLiveStreamCategoryID(c.getString(0));
                model.setLiveStreamCategoryName(c.getString(1));
                model.setLiveStreamCounter(c.getInt(2));
                list.add(model);
            }
        }
        return list;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllliveCategories() {
        return getCategories("live", "");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllMovieCategoriesHavingParentIdZero() {
        // addMovieCategories never writes parent_id, so those rows hold NULL; IFNULL turns that
        // into '0', and they all pass this filter.
        return getCategories("movie", " AND IFNULL(c.parent_id, '0') IN ('0', '')");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategoriesMain() {
        return getCategories("series", "");
    }

    /**
     * Removes only category rows; the streams of that kind are cleared separately by
     * makeEmptyLiveStreams or makeEmptyVODStreams.
     */
    public void makeEmptyLiveCategory(int userID) {
        delete("categories", "user_id = ? AND kind = 'live'", String.valueOf(userID));
    }

    public void makeEmptyMovieCategory(int userID) {
        delete("categories", "user_id = ? AND kind = 'movie'", String.valueOf(userID));
    }

    public void makeEmptySeriesCategories(int userID) {
        delete("categories", "user_id = ? AND kind = 'series'", String.valueOf(userID));
    }

    /**
     * Copies one item's fields into the row being built; insertAll has already put user_id, so a
     * writer only adds its own columns.
     */
    private interface RowWriter<T> {
        void fill(ContentValues values, T item);
    }

    /** Inserts the panel's items for the current user in one transaction; false when it fails. */
    private <T> boolean insertAll(String table, List<T> items, RowWriter<T> writer) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (T item : items) {
                // Null entries are skipped rather than written as rows holding only user_id.
                if (item == null) continue;
                ContentValues values = new ContentValues();
                values.put("user_id", userId());
                writer.fill(values, item);
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (RuntimeException e) {
            // Any RuntimeException, including the NullPointerException from a null list, skips
            // setTransactionSuccessful, so endTransaction rolls back the whole batch and the
            // caller sees false.
            return false;
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; placing it in
            // finally ends the transaction on both paths.
            db.endTransaction();
        }
    }

    /**
     * Only id and name are stored; parent_id stays NULL, as it does for the movie and series
     * category inserts below.
     */
    public boolean addLiveCategories(List<LiveStreamCategoriesCallback> items) {
        return insertAll("categories", items, (values, item) -> {
            values.put("kind", "live");
            values.put("category_id", item.getCategoryId());
            values.put("category_name", item.getCategoryName());
        });
    }

    public boolean addMovieCategories(List<VodCategoriesCallback> items) {
        return insertAll("categories", items, (values, item) -> {
            values.put("kind", "movie");
            values.put("category_id", item.getCategoryId());
            values.put("category_name", item.getCategoryName());
        });
    }

    public boolean addSeriesCategories(List<GetSeriesStreamCategoriesCallback> items) {
        return insertAll("categories", items, (values, item) -> {
            values.put("kind", "series");
            values.put("category_id", item.getCategoryId());
            values.put("category_name", item.getCategoryName());
        });
    }

    // ---- live and movie streams

    /** The WHERE clause and its arguments for a category id, with the special ids "0", "-1", "-2" and "-5". */
    private String[] categoryFilter(String categoryId, String kind, String favouriteType) {
        String user = userId();
        // Returns the WHERE text at index 0 with its bind arguments after it. A null id is treated
        // as "0". "-5" filters the same way as "0" because its newest-first order is applied by
        // getAllLiveStreasWithCategoryId.
        switch (categoryId == null ? "0" : categoryId) {
            case "0":
            case "-5":
                return new String[]{"user_id = ? AND kind = ?", user, kind};
            case "-1":
                // The CAST lets text stream ids match the INTEGER favourites column, e.g. "12"
                // matches 12; favouriteType passes "vod" for movies and "live" for channels.
                return new String[]{"user_id = ? AND kind = ? AND CAST(stream_id AS INTEGER) IN (SELECT stream_id FROM"
                        + " favourites WHERE user_id = ? AND type = ?)", user, kind, user, favouriteType};
            case "-2":
                // Selects streams whose category is NULL, empty, or missing from the stored
                // categories of the same user and kind.
                return new String[]{"user_id = ? AND kind = ? AND (IFNULL(category_id, '') = '' OR category_id NOT IN"
                        + " (SELECT category_id FROM categories WHERE user_id = ? AND kind = ?))", user, kind, user, kind};
            default:
                return new String[]{"user_id = ? AND kind = ? AND category_id = ?", user, kind, categoryId};
        }
    }

    /**
     * where and orderBy are pasted into the SQL text, so callers pass only fixed clauses and put
     * every user value in args. Each row is copied column by column into a LiveStreamsDBModel.
     */
    private ArrayList<LiveStreamsDBModel> getStreams(String where, String orderBy, String... args) {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM streams WHERE " + where + " ORDER BY " + orderBy, args)) {
            while (c.moveToNext()) {
                LiveStreamsDBModel model = new LiveStreamsDBModel();
                model.setNum(str(c, "num"));
                model.setName(str(c, "name"));
                model.setStreamType(str(c, "stream_type"));
                model.setStreamId(str(c, "stream_id"));
                model.setStreamIcon(str(c, "stream_icon"));
                model.setEpgChannelId(str(c, "epg_channel_id"));
                model.setAdded(str(c, "added"));
                model.setCategoryId(str(c, "category_id"));
                model.setTvArchive(str(c, "tv_archive"));
                model.setTvArchiveDuration(str(c, "tv_archive_duration"));
                model.setContaiinerExtension(str(c, "container_extension"));
                model.setRatingFromTen(str(c, "rating_from_ten"));
                model.setUrl(str(c, "url"));
                model.setMovieDuraton(c.getLong(c.getColumnIndexOrThrow("movie_duration")));
                list.add(model);
            }
        }
        return list;
    }

    /**
     * Favourites store "live" for channels and "vod" for every other kind, so kind "movie" looks
     * up favourites of type "vod".
     */
    private static String favouriteType(String kind) {
        return kind.equals("live") ? "live" : "vod";
    }

    public ArrayList<LiveStreamsDBModel> getAllLiveStreasWithCategoryId(String categoryId, String type) {
        String[] filter = categoryFilter(categoryId, type, favouriteType(type));
        // For "-5", CAST(added AS INTEGER) sorts numerically, so "2000" comes before "999", which
        // text order would reverse; id breaks ties. Every other id keeps insertion order.
        String orderBy = "-5".equals(categoryId) ? "CAST(added AS INTEGER) DESC, id" : "id";
        // Arrays.copyOfRange drops the clause at index 0, leaving only the bind arguments in
        // order.
        return getStreams(filter[0], orderBy, Arrays.copyOfRange(filter, 1, filter.length));
    }

    public int getStreamsCount(String type) {
        return count("SELECT COUNT(*) FROM streams WHERE user_id = ? AND kind = ?", userId(), type);
    }

    /**
     * Uses the same filter as the list query, so favourites ("-1") and uncategorised ("-2") report
     * counts that agree with their lists.
     */
    public int getUncatCount(String categoryId, String type) {
        String[] filter = categoryFilter(categoryId, type, favouriteType(type));
        return count("SELECT COUNT(*) FROM streams WHERE " + filter[0], Arrays.copyOfRange(filter, 1, filter.length));
    }

    /**
     * Null when no row matches; if a stream id was stored twice, the earliest inserted row is
     * returned.
     */
    public LiveStreamsDBModel getSingleLiveMovieInfoFromDB(String streamId, String type) {
        ArrayList<LiveStreamsDBModel> list = getStreams("user_id = ? AND kind = ? AND stream_id = ?", "id",
                userId(), type, streamId);
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<LiveStreamsDBModel> getAllLiveMoviesStreamIDs(String type) {
        return getStreams("user_id = ? AND kind = ?", "id", userId(), type);
    }

    /**
     * Same as category "-5": every stream of the kind, sorted by added from highest to lowest.
     */
    public ArrayList<LiveStreamsDBModel> getLastAddedMovies(String type) {
        return getAllLiveStreasWithCategoryId("-5", type);
    }

    /**
     * The stream being viewed is not excluded, so it can appear among the 100 results.
     */
    public ArrayList<LiveStreamsDBModel> getRelatedLiveMoviesStreamsWithCategoryIdLimit(String categoryId, String type) {
        return getStreams("user_id = ? AND kind = ? AND category_id = ?", "id LIMIT " + RELATED_LIMIT,
                userId(), type, categoryId);
    }

    /**
     * No kind filter, so live and movie matches come back together, grouped by kind text ("live"
     * before "movie") and then by insertion order. The % on both sides matches the term anywhere
     * in the name, and SQLite LIKE ignores ASCII case.
     */
    public ArrayList<LiveStreamsDBModel> getSearchRecords(String search) {
        return getStreams("user_id = ? AND name LIKE ?", "kind, id", userId(), "%" + search + "%");
    }

    /**
     * Clears only this user's live rows; favourites and history that point at those stream ids are
     * kept.
     */
    public void makeEmptyLiveStreams(int userID) {
        delete("streams", "user_id = ? AND kind = 'live'", String.valueOf(userID));
    }

    public void makeEmptyVODStreams(int userID) {
        delete("streams", "user_id = ? AND kind = 'movie'", String.valueOf(userID));
    }

    public boolean addAllAvailableChannel(List<LiveStreamsCallback> items) {
        return insertAll("streams", items, (values, item) -> {
            values.put("kind", "live");
            values.put("num", item.getNum());
            values.put("name", item.getName());
            values.put("stream_type", item.getStreamType());
            values.put("stream_id", item.getStreamId());
            values.put("stream_icon", item.getStreamIcon());
            values.put("epg_channel_id", item.getEpgChannelId());
            values.put("added", item.getAdded());
            values.put("category_id", item.getCategoryId());
            values.put("tv_archive", item.getTvArchive());
            values.put("tv_archive_duration", item.getTvArchiveDuration());
            values.put("url", ""); // panel channels: the players build the URL from the login
        });
    }

    /**
     * Movie rows get no url, epg_channel_id, archive columns or movie_duration, so those columns
     * stay NULL; the reply's rating is stored as rating_from_ten.
     */
    public boolean addAllAvailableMovies(List<VodStreamsCallback> items) {
        return insertAll("streams", items, (values, item) -> {
            values.put("kind", "movie");
            values.put("num", item.getNum());
            values.put("name", item.getName());
            values.put("stream_type", item.getStreamType());
            values.put("stream_id", item.getStreamId());
            values.put("stream_icon", item.getStreamIcon());
            values.put("added", item.getAdded());
            values.put("category_id", item.getCategoryId());
            values.put("container_extension", item.getContainerExtension());
            values.put("rating_from_ten", item.getRating());
        });
    }

    // ---- series

    public boolean addAllSeriesStreams(List<GetSeriesStreamCallback> items) {
        // Only the first backdrop path is kept, or "" for a null or empty list; stream_type is
        // always written as "series", whatever the reply holds.
        return insertAll("series", items, (values, item) -> {
            values.put("num", item.getNum());
            values.put("name", item.getName());
            values.put("stream_type", "series");
            values.put("series_id", item.getSeriesId());
            values.put("cover", item.getCover());
            values.put("plot", item.getPlot());
            values.put("cast", item.getCast());
            values.put("director", item.getDirector());
            values.put("genre", item.getGenre());
            values.put("release_date", item.getReleaseDate());
            values.put("last_modified", item.getLastModified());
            values.put("rating", item.getRating());
            values.put("category_id", item.getCategoryId());
            values.put("youtube_trailer", item.getYoutubeTrailer());
            List<String> backdrop = item.getBackdropPath();
            values.put("backdrop", backdrop == null || backdrop.isEmpty() ? "" : backdrop.get(0));
        });
    }

    /**
     * Returns each series_recent row of the user with its series id and episode id set; the query
     * has no ORDER BY, so the row order is not fixed.
     */
    public ArrayList<GetEpisdoeDetailsCallback> getAllSeriesContinueWatchingSeriesIDs() {
        ArrayList<GetEpisdoeDetailsCallback> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT series_id, episode_id FROM series_recent WHERE user_id = ?",
                new String[]{userId()})) {
            while (c.moveToNext()) {
                GetEpisdoeDetailsCallback episode = new GetEpisdoeDetailsCallback();
                episode.setSeriesId(c.getString(0));
                episode.setId(c.getString(1));
                list.add(episode);
            }
        }
        return list;
    }

    /**
     * Same pattern as getStreams, but for the series table: clauses are pasted in, user values are
     * bound, and every column is copied into a SeriesDBModel.
     */
    private ArrayList<SeriesDBModel> getSeries(String where, String orderBy, String... args) {
        ArrayList<SeriesDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM series WHERE " + where + " ORDER BY " + orderBy, args)) {
            while (c.moveToNext()) {
                SeriesDBModel model = new SeriesDBModel();
                model.setNum(str(c, "num"));
                model.setName(str(c, "name"));
                model.setStreamType(str(c, "stream_type"));
                model.setSeriesID(c.getInt(c.getColumnIndexOrThrow("series_id")));
                model.setCover(str(c, "cover"));
                model.setPlot(str(c, "plot"));
                model.setCast(str(c, "cast"));
                model.setDirector(str(c, "director"));
                model.setGenre(str(c, "genre"));
                model.setReleaseDate(str(c, "release_date"));
                model.setLast_modified(str(c, "last_modified"));
                model.setRating(str(c, "rating"));
                model.setCategoryId(str(c, "category_id"));
                model.setYouTubeTrailer(str(c, "youtube_trailer"));
                model.setBackdrop(str(c, "backdrop"));
                list.add(model);
            }
        }
        return list;
    }

    public ArrayList<SeriesDBModel> getAllSeriesStreamsWithCategoryId(String categoryId) {
        String user = userId();
        // Mirrors categoryFilter for the series table, which has no kind column. "0" returns all
        // rows, "-5" returns all rows sorted by CAST(last_modified AS INTEGER) from high to low,
        // "-1" returns favourites of type 'series', and "-2" returns uncategorised rows. A null id
        // is treated as "0".
        switch (categoryId == null ? "0" : categoryId) {
            case "0":
                return getSeries("user_id = ?", "id", user);
            case "-5":
                return getSeries("user_id = ?", "CAST(last_modified AS INTEGER) DESC, id", user);
            case "-1":
                // series_id and favourites.stream_id are both INTEGER columns, so unlike the
                // streams filter no cast is needed here.
                return getSeries("user_id = ? AND series_id IN (SELECT stream_id FROM favourites WHERE user_id = ?"
                        + " AND type = 'series')", "id", user, user);
            case "-2":
                return getSeries("user_id = ? AND (IFNULL(category_id, '') = '' OR category_id NOT IN (SELECT"
                        + " category_id FROM categories WHERE user_id = ? AND kind = 'series'))", "id", user, user);
            default:
                return getSeries("user_id = ? AND category_id = ?", "id", user, categoryId);
        }
    }

    /**
     * Null when the series id is absent; the earliest inserted row wins if it repeats.
     */
    public SeriesDBModel getSeriesStreamsWithSeriesId(String seriesId) {
        ArrayList<SeriesDBModel> list = getSeries("user_id = ? AND series_id = ?", "id", userId(), seriesId);
        return list.isEmpty() ? null : list.get(0);
    }

    public ArrayList<SeriesDBModel> getAllSeriesIDs() {
        return getSeries("user_id = ?", "id", userId());
    }

    public ArrayList<SeriesDBModel> getLastAddedSeries() {
        return getAllSeriesStreamsWithCategoryId("-5");
    }

    public ArrayList<SeriesDBModel> getRelatedSeriesStreamsWithCategoryIdLimit(String categoryId) {
        return getSeries("user_id = ? AND category_id = ?", "id LIMIT " + RELATED_LIMIT, userId(), categoryId);
    }

    /**
     * Excludes the series being viewed through series_id != ?, and the int arguments are bound as
     * strings.
     */
    public ArrayList<SeriesDBModel> LoadRelatedSeries(int categoryId, int seriesId) {
        return getSeries("user_id = ? AND category_id = ? AND series_id != ?", "id LIMIT " + RELATED_LIMIT,
                userId(), String.valueOf(categoryId), String.valueOf(seriesId));
    }

    public ArrayList<SeriesDBModel> getSearchRecordsSeries(String search) {
        return getSeries("user_id = ? AND name LIKE ?", "id", userId(), "%" + search + "%");
    }

    /**
     * Series rows have no kind column, so this removes every series of the user; series categories
     * are cleared by makeEmptySeriesCategories.
     */
    public void makeEmptySeriesStreams(int userID) {
        delete("series", "user_id = ?", String.valueOf(userID));
    }

    // ---- EPG

    public void makeEmptyEPGWithSourceRef(String sourceRef) {
        // Not limited to the current user: every programme stored under this source ref is
        // removed.
        delete("epg", "source_ref = ?", sourceRef);
    }

    public void makeEmptyEPGWithUserID(int userID, String appType) {
        // Removes only the given user's programmes for one app type, whatever their source ref.
        delete("epg", "user_id = ? AND app_type = ?", String.valueOf(userID), appType);
    }

    /** The current user's programmes of one channel, in time order. */
    public ArrayList<XMLTVProgrammePojo> getEPG(String channelId) {
        ArrayList<XMLTVProgrammePojo> list = new ArrayList<>();
        // start is text, so ORDER BY follows clock order only when all programmes of the channel
        // share the same offset in the "yyyyMMddHHmmss Z" format.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT channel_id, title, description, start, stop FROM epg"
                + " WHERE user_id = ? AND app_type = ? AND channel_id = ? ORDER BY start", new String[]{userId(), appType(), channelId})) {
            while (c.moveToNext()) {
                XMLTVProgrammePojo programme = new XMLTVProgrammePojo();
                programme.setChannel(c.getString(0));
                programme.setTitle(c.getString(1));
                programme.setDesc(c.getString(2));
                programme.setStart(c.getString(3));
                programme.setStop(c.getString(4));
                list.add(programme);
            }
        }
        return list;
    }

    /**
     * Not limited to a user; counts every programme stored under one source ref.
     */
    public int getEPGCountWithSourceRef(String sourceRef) {
        return count("SELECT COUNT(*) FROM epg WHERE source_ref = ?", sourceRef);
    }

    /**
     * Counts distinct channel ids under the source ref, so a channel with many programmes counts
     * once.
     */
    public int getTotalNumberOFChannelsWithEPG(String sourceRef) {
        return count("SELECT COUNT(DISTINCT channel_id) FROM epg WHERE source_ref = ?", sourceRef);
    }

    public EPGPackage getLatestEPGPackage() {
        // MAX over text picks the greatest stop string of the user across all app types and
        // sources. An empty table still returns one row holding NULL, which is why isNull leads to
        // a null result.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT MAX(stop) FROM epg WHERE user_id = ?",
                new String[]{userId()})) {
            if (!c.moveToFirst() || c.isNull(0)) {
                return null;
            }
            EPGPackage latest = new EPGPackage();
            try {
                // The offset in the text fixes the instant, and getTime() / 1000 drops the
                // milliseconds. A string that does not parse leaves end_time null, but the package
                // is still returned.
                Date stop = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).parse(c.getString(0));
                latest.end_time = stop.getTime() / 1000;
            } catch (ParseException ignored) {
            }
            return latest;
        }
    }

    // ---- EPG sources

    private ArrayList<EPGSourcesModel> getSources(String extraWhere) {
        ArrayList<EPGSourcesModel> list = new ArrayList<>();
        // extraWhere is appended after the user and app type filter, so it must be empty or begin
        // with " AND". The row id is stored as idAuto, the value updateEPGSource and
        // deleteEPGSource take as sourceRef.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM epg_sources WHERE user_id = ? AND app_type = ?"
                + extraWhere + " ORDER BY id", new String[]{userId(), appType()})) {
            while (c.moveToNext()) {
                EPGSourcesModel model = new EPGSourcesModel();
                model.setIdAuto(c.getInt(c.getColumnIndexOrThrow("id")));
                model.setName(str(c, "name"));
                model.setSource_type(str(c, "source_type"));
                model.setEpgurl(str(c, "epgurl"));
                model.setDefault_source(str(c, "default_source"));
                list.add(model);
            }
        }
        return list;
    }

    public ArrayList<EPGSourcesModel> getEpgSources() {
        return getSources("");
    }

    public ArrayList<EPGSourcesModel> getActiveEPGSource() {
        // default_source is stored as text, so only rows holding exactly '1' are returned.
        return getSources(" AND default_source = '1'");
    }

    public int getPanelEPGSource(int userID) {
        // Counts panel-type sources for the given user across all app types; 0 means no panel
        // source has been added.
        return count("SELECT COUNT(*) FROM epg_sources WHERE user_id = ? AND source_type = ?",
                String.valueOf(userID), AppConst.INSTANCE.getEPG_SOURCE_TYPE_PANEL());
    }

    public int checkIfEPGSourceAlreadyExists(String epgUrl) {
        // Matches the exact URL text for the current user across all app types.
        return count("SELECT COUNT(*) FROM epg_sources WHERE user_id = ? AND epgurl = ?", userId(), epgUrl);
    }

    /** Only one source of a user is the default one. */
    private void clearDefaultSource() {
        ContentValues values = new ContentValues();
        // Resets every source of the current user and app type to "0". Callers then write "1" to a
        // single row, which keeps at most one default.
        values.put("default_source", "0");
        getWritableDatabase().update("epg_sources", values, "user_id = ? AND app_type = ?",
                new String[]{userId(), appType()});
    }

    public void addEPGSource(String name, String sourceType, String epgUrl, String defaultSource) {
        // Clearing before the insert leaves the new row as the only default when defaultSource is
        // "1"; any other value leaves the existing default in place.
        if ("1".equals(defaultSource)) {
            clearDefaultSource();
        }
        ContentValues values = new ContentValues();
        values.put("user_id", userId());
        values.put("app_type", appType());
        values.put("name", name);
        values.put("source_type", sourceType);
        values.put("epgurl", epgUrl);
        values.put("default_source", defaultSource);
        getWritableDatabase().insert("epg_sources", null, values);
    }

    /**
     * The row is matched by id alone, not by user. Passing "1" first demotes all sources of the
     * current user and app type, this row included, and the update then sets it back to "1".
     */
    public void updateEPGSource(String name, String sourceType, String epgUrl, String defaultSource, int sourceRef) {
        if ("1".equals(defaultSource)) {
            clearDefaultSource();
        }
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("source_type", sourceType);
        values.put("epgurl", epgUrl);
        values.put("default_source", defaultSource);
        getWritableDatabase().update("epg_sources", values, "id = ?", new String[]{String.valueOf(sourceRef)});
    }

    public void updatePanelEPGSourceToDefault() {
        // Demotes every source, then promotes the panel-type rows of the current user and app
        // type; with no panel row, no source is left as default.
        clearDefaultSource();
        ContentValues values = new ContentValues();
        values.put("default_source", "1");
        getWritableDatabase().update("epg_sources", values, "user_id = ? AND app_type = ? AND source_type = ?",
                new String[]{userId(), appType(), AppConst.INSTANCE.getEPG_SOURCE_TYPE_PANEL()});
    }

    public void deleteEPGSource(int sourceRef) {
        // Deletes by row id alone, whatever the user or app type.
        delete("epg_sources", "id = ?", String.valueOf(sourceRef));
    }

    public void deleteAllEPGSources(int userID, String appType) {
        delete("epg_sources", "user_id = ? AND app_type = ?", String.valueOf(userID), appType);
    }

    // ---- import status

    private static ImportStatusModel toImportStatus(Cursor c) {
        ImportStatusModel model = new ImportStatusModel();
        model.setType(str(c, "type"));
        model.setStatus(str(c, "status"));
        model.setDate(str(c, "date"));
        model.setTime(str(c, "time"));
        model.setSourceRef(str(c, "source_ref"));
        return model;
    }

    public void importDataStatusArrayList(ArrayList<ImportStatusModel> list, String appType) {
        // Each model becomes a new row with no check for an existing one; appType comes from the
        // argument, while user_id comes from preferences.
        for (ImportStatusModel model : list) {
            ContentValues values = new ContentValues();
            values.put("user_id", userId());
            values.put("app_type", appType);
            values.put("type", model.getType());
            values.put("status", model.getStatus());
            values.put("date", model.getDate());
            values.put("time", model.getTime());
            values.put("source_ref", model.getSourceRef());
            getWritableDatabase().insert("import_status", null, values);
        }
    }

    /**
     * Upsert: it refreshes status, date and time on every row matching where, and only when none
     * matched does it insert a row with the user, app type, type and sourceRef. Date and time are
     * formatted in the device's default time zone.
     */
    private void setImportStatus(String type, String status, String sourceRef, String where, String... whereArgs) {
        Date now = new Date();
        ContentValues values = new ContentValues();
        values.put("status", status);
        values.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        values.put("time", new SimpleDateFormat("HH:mm:ss", Locale.US).format(now));
        // update returns the number of changed rows, so 0 is the signal that no status row exists
        // yet and one must be inserted.
        if (getWritableDatabase().update("import_status", values, where, whereArgs) == 0) {
            values.put("user_id", userId());
            values.put("app_type", appType());
            values.put("type", type);
            values.put("source_ref", sourceRef);
            getWritableDatabase().insert("import_status", null, values);
        }
    }

    public void updateImportStatus(String type, String status) {
        // Matches every row of this type for the user whatever its source_ref or app type; a newly
        // inserted row stores an empty source_ref.
        setImportStatus(type, status, "", "user_id = ? AND type = ?", userId(), type);
    }

    public void updateImportStatus(String type, String status, String sourceRef) {
        // Updates only the row of this source ref, inserting one when missing, so each import
        // source keeps its own status.
        setImportStatus(type, status, sourceRef, "user_id = ? AND type = ? AND source_ref = ?", userId(), type, sourceRef);
    }

    public ArrayList<ImportStatusModel> getdateDBStatus(int userID) {
        // Takes the user id from the argument, covers all app types and returns rows oldest first.
        ArrayList<ImportStatusModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM import_status WHERE user_id = ? ORDER BY id",
                new String[]{String.valueOf(userID)})) {
            while (c.moveToNext()) {
                list.add(toImportStatus(c));
            }
        }
        return list;
    }

    /** The status row of a type and source; one with empty fields when there is none. */
    public ImportStatusModel getdateDBStatus(String type, String sourceRef) {
        // Limited to the stored user but not to app type; the first matching row is returned.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM import_status WHERE user_id = ? AND type = ?"
                + " AND source_ref = ?", new String[]{userId(), type, sourceRef})) {
            return c.moveToFirst() ? toImportStatus(c) : new ImportStatusModel();
        }
    }

    public void deleteImportStatusForUser(int userID, String appType) {
        delete("import_status", "user_id = ? AND app_type = ?", String.valueOf(userID), appType);
    }

    public void deleteImportStatusForUser(int userID, String sourceRef, String appType) {
        delete("import_status", "user_id = ? AND source_ref = ? AND app_type = ?", String.valueOf(userID), sourceRef,
                appType);
    }

    // ---- parental control

    public ArrayList<PasswordDBModel> getAllPassword(int userID) {
        // Lists the given user's PIN rows across all app types, each with user detail, password
        // and user id.
        ArrayList<PasswordDBModel> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM parental_password WHERE user_id = ? ORDER BY id",
                new String[]{String.valueOf(userID)})) {
            while (c.moveToNext()) {
                PasswordDBModel model = new PasswordDBModel();
                model.setUserDetail(str(c, "user_detail"));
                model.setUserPassword(str(c, "password"));
                model.setUserId(c.getInt(c.getColumnIndexOrThrow("user_id")));
                list.add(model);
            }
        }
        return list;
    }

    /**
     * The user id comes from the model and the app type from preferences; there is no duplicate
     * check, so calling it twice stores two rows.
     */
    public void addParentalPassword(PasswordDBModel model) {
        ContentValues values = new ContentValues();
        values.put("user_id", model.getUserId());
        values.put("app_type", appType());
        values.put("user_detail", model.getUserDetail());
        values.put("password", model.getUserPassword());
        getWritableDatabase().insert("parental_password", null, values);
    }

    /**
     * Changes the password on rows matching user detail and user id across app types; when no row
     * matches, nothing is written.
     */
    public void upDatePassword(String userDetail, String password, int userID) {
        ContentValues values = new ContentValues();
        values.put("password", password);
        getWritableDatabase().update("parental_password", values, "user_detail = ? AND user_id = ?",
                new String[]{userDetail, String.valueOf(userID)});
    }

    public void deletePasswordDataForUser(int userID, String appType) {
        delete("parental_password", "user_id = ? AND app_type = ?", String.valueOf(userID), appType);
    }

    /**
     * Null when no status row exists; otherwise only the stored status text is wrapped in the
     * model.
     */
    public PasswordStatusDBModel getParentalPasswordStatus(String userDetail, int userID) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT status FROM parental_password_status WHERE user_detail = ?"
                + " AND user_id = ?", new String[]{userDetail, String.valueOf(userID)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            PasswordStatusDBModel model = new PasswordStatusDBModel();
            model.setPasswordStatus(c.getString(0));
            return model;
        }
    }

    /** Stores "true" or "false" for the user; returns the number of rows written. */
    public int updateParentalPasswordStatus(String userDetail, String status, int userID) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        String[] args = {userDetail, String.valueOf(userID)};
        // Tries the update first; rows holds how many existing rows were changed.
        int rows = getWritableDatabase().update("parental_password_status", values, "user_detail = ? AND user_id = ?", args);
        if (rows == 0) {
            values.put("user_detail", userDetail);
            values.put("user_id", userID);
            // insert returns -1 on failure, which maps to 0, and otherwise counts as 1, so the
            // result stays a row count in both paths.
            rows = getWritableDatabase().insert("parental_password_status", null, values) == -1 ? 0 : 1;
        }
        return rows;
    }

    public void deleteFromParentalPasswordSkipStatus(int userID) {
        delete("parental_password_status", "user_id = ?", String.valueOf(userID));
    }

    // ---- favourites

    private ArrayList<FavouriteDBModel> getFavourites(String where, String... args) {
        ArrayList<FavouriteDBModel> list = new ArrayList<>();
        // Copies only stream_id from each row, in insertion order; type and category are not read
        // back.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM favourites WHERE " + where + " ORDER BY id", args)) {
            while (c.moveToNext()) {
                FavouriteDBModel model = new FavouriteDBModel();
                model.setStreamID(c.getInt(c.getColumnIndexOrThrow("stream_id")));
                list.add(model);
            }
        }
        return list;
    }

    /**
     * An empty list means the stream is not a favourite. The category id must match too, so the
     * same stream saved under another category is not found.
     */
    public ArrayList<FavouriteDBModel> checkFavourite(int streamID, String categoryID, String type, int userID) {
        return getFavourites("stream_id = ? AND category_id = ? AND type = ? AND user_id = ?", String.valueOf(streamID),
                categoryID, type, String.valueOf(userID));
    }

    public ArrayList<FavouriteDBModel> getAllFavouritesStreamIDs(String type) {
        // Uses the stored user id, while getFavouriteCount and checkFavourite take it as an
        // argument.
        return getFavourites("type = ? AND user_id = ?", type, userId());
    }

    public int getFavouriteCount(String type, int userID) {
        return count("SELECT COUNT(*) FROM favourites WHERE type = ? AND user_id = ?", type, String.valueOf(userID));
    }

    /** Drops this user's favourites whose stream ids are in the comma list, e.g. "12,40". */
    public void deleteFavAfterUpdate(String streamIDs) {
        // For "12,40", split gives ["12", "40"], so the clause is "user_id = ? AND stream_id IN
        // (?,?)" with args [user, "12", "40"]. The INTEGER column's affinity converts the bound
        // text so it compares as numbers.
        String[] ids = streamIDs.split(",");
        delete("favourites", "user_id = ? AND stream_id IN (" + placeholders(ids.length) + ")", join(new String[]{userId()}, ids));
    }

    // ---- watch history

    public int liveRecentlyWatchedCount() {
        return count("SELECT COUNT(*) FROM live_recent WHERE user_id = ?", userId());
    }

    public void deleteChannelsHistoryDuplicate() {
        String user = userId();
        // For each stream id, keeps only the row with the highest id, the latest added, and
        // deletes the user's other live history rows; other users' rows are untouched.
        delete("live_recent", "user_id = ? AND id NOT IN (SELECT MAX(id) FROM live_recent WHERE user_id = ?"
                + " GROUP BY stream_id)", user, user);
    }

    public void addStreamIntoRecentWatch(ContinueWatchingMoviesSeriesClass stream) {
        String user = String.valueOf(stream.getUserID());
        // Deleting first leaves at most one row per user and stream. The fresh insert gets the
        // highest id, so a rewatched movie moves to the end of the id order. The user id comes
        // from the stream object, not from preferences.
        delete("recent_watch", "user_id = ? AND stream_id = ?", user, stream.getStreamID());
        ContentValues values = new ContentValues();
        values.put("user_id", user);
        values.put("stream_id", stream.getStreamID());
        values.put("num", stream.getNum());
        values.put("name", stream.getName());
        values.put("stream_type", stream.getStreamType());
        values.put("stream_icon", stream.getStreamIcon());
        values.put("added", stream.getAdded());
        values.put("category_id", stream.getCategoryID());
        values.put("container_extension", stream.getContainerExtension());
        values.put("rating", stream.getRating());
        values.put("movie_elapsed_time", stream.getMovieElapsedTime());
        values.put("movie_duration", stream.getMovieDuration());
        getWritableDatabase().insert("recent_watch", null, values);
    }

    public void deleteMovieRecentWatch(String streamID) {
        delete("recent_watch", "user_id = ? AND stream_id = ?", userId(), streamID);
    }

    public ArrayList<LiveStreamsDBModel> getAllMoviesContinueWatchingStreamIDs() {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        // Fills only stream ids, oldest watch first by id.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT stream_id FROM recent_watch WHERE user_id = ? ORDER BY id",
                new String[]{userId()})) {
            while (c.moveToNext()) {
                LiveStreamsDBModel model = new LiveStreamsDBModel();
                model.setStreamId(c.getString(0));
                list.add(model);
            }
        }
        return list;
    }

    public void deleteContinueWatchingAfterUpdate(String streamIDs) {
        // recent_watch.stream_id is TEXT, so ids match as exact text, e.g. "7" but not "07"; the
        // IN list is built as in deleteFavAfterUpdate.
        String[] ids = streamIDs.split(",");
        delete("recent_watch", "user_id = ? AND stream_id IN (" + placeholders(ids.length) + ")", join(new String[]{userId()}, ids));
    }

    public void deleteContinueWatchingSeriesAfterUpdate(String seriesIDs) {
        // series_recent.series_id is TEXT as well, so each id must match the stored text exactly.
        String[] ids = seriesIDs.split(",");
        delete("series_recent", "user_id = ? AND series_id IN (" + placeholders(ids.length) + ")", join(new String[]{userId()}, ids));
    }

    /** Favourites and watch history of a user. */
    public void deleteDataForUser(int userID) {
        // Clears favourites and the three history tables; recent_info is cleared separately by
        // deleteFromRecentMoviesSeriesInfoTable.
        String user = String.valueOf(userID);
        for (String table : new String[]{"favourites", "live_recent", "recent_watch", "series_recent"}) {
            delete(table, "user_id = ?", user);
        }
    }

    // ---- last added movies and series, with their details

    public void addToRecentMoviesSeriesInfoTable(RecentMoviesInfoModel model) {
        String user = userId();
        // Deleting by user, type and stream id before the insert keeps one row per combination and
        // moves a re-added item to the end of the id order that getLastAddedMoviesSeriesFromDB
        // returns.
        delete("recent_info", "user_id = ? AND type = ? AND stream_id = ?", user, model.getType(), model.getStreamID());
        ContentValues values = new ContentValues();
        values.put("user_id", user);
        values.put("type", model.getType());
        values.put("stream_id", model.getStreamID());
        values.put("num", model.getNum());
        values.put("name", model.getName());
        values.put("cover", model.getCover());
        values.put("backdrop_path", model.getBackdropPath());
        values.put("url", model.getUrl());
        values.put("category_id", model.getCategoryID());
        values.put("container_extension", model.getContainerExtension());
        values.put("rating", model.getRating());
        values.put("duration", model.getDuration());
        values.put("seasons", model.getSeasons());
        values.put("description", model.getDescription());
        values.put("cast", model.getCast());
        values.put("director", model.getDirector());
        values.put("genre", model.getGenre());
        values.put("release_date", model.getReleaseDate());
        values.put("last_modified", model.getLastModified());
        values.put("youtube_trailer", model.getYoutubeTrailer());
        values.put("video_quality_name", model.getVideoQualityName());
        values.put("audio_quality_name", model.getAudioQualityName());
        getWritableDatabase().insert("recent_info", null, values);
    }

    public ArrayList<RecentMoviesInfoModel> getLastAddedMoviesSeriesFromDB() {
        ArrayList<RecentMoviesInfoModel> list = new ArrayList<>();
        // Returns the stored user's rows oldest first, with every column copied into a
        // RecentMoviesInfoModel.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT * FROM recent_info WHERE user_id = ? ORDER BY id",
                new String[]{userId()})) {
            while (c.moveToNext()) {
                RecentMoviesInfoModel model = new RecentMoviesInfoModel();
                model.setType(str(c, "type"));
                model.setStreamID(str(c, "stream_id"));
                model.setNum(c.getInt(c.getColumnIndexOrThrow("num")));
                model.setName(str(c, "name"));
                model.setCover(str(c, "cover"));
                model.setBackdropPath(str(c, "backdrop_path"));
                model.setUrl(str(c, "url"));
                model.setCategoryID(str(c, "category_id"));
                model.setContainerExtension(str(c, "container_extension"));
                model.setRating(str(c, "rating"));
                model.setDuration(str(c, "duration"));
                int seasons = c.getColumnIndexOrThrow("seasons");
                // isNull keeps a NULL seasons value as null instead of reading a number from it.
                model.setSeasons(c.isNull(seasons) ? null : c.getInt(seasons));
                model.setDescription(str(c, "description"));
                model.setCast(str(c, "cast"));
                model.setDirector(str(c, "director"));
                model.setGenre(str(c, "genre"));
                model.setReleaseDate(str(c, "release_date"));
                model.setLastModified(str(c, "last_modified"));
                model.setYoutubeTrailer(str(c, "youtube_trailer"));
                model.setVideoQualityName(str(c, "video_quality_name"));
                model.setAudioQualityName(str(c, "audio_quality_name"));
                list.add(model);
            }
        }
        return list;
    }

    public void deleteFromRecentMoviesSeriesInfoTable(int userID) {
        delete("recent_info", "user_id = ?", String.valueOf(userID));
    }

    /** Stores parsed XMLTV programmes under the source ref of the running import, in one transaction. */
    public void addEPGTesting2(List<XMLTVProgrammePojo> programmes) {
        // One transaction for the whole list. Unlike insertAll there is no catch, so an exception
        // rolls back every row in endTransaction and still reaches the caller.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (XMLTVProgrammePojo programme : programmes) {
                ContentValues values = new ContentValues();
                values.put("user_id", userId());
                values.put("app_type", appType());
                // Common.INSTANCE.getSourceRefEPG() is read for every row, so it must hold the
                // running import's ref before the call; makeEmptyEPGWithSourceRef and
                // getEPGCountWithSourceRef work on the same ref.
                values.put("source_ref", Common.INSTANCE.getSourceRefEPG());
                values.put("channel_id", programme.getChannel());
                values.put("title", programme.getTitle());
                values.put("description", programme.getDesc());
                values.put("start", programme.getStart());
                values.put("stop", programme.getStop());
                db.insert("epg", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
