/*
 * Declares the HTTP calls as annotated Retrofit methods. Each returns an unsent Call whose reply
 * the Retrofit instance's converter turns into the declared type. Panel calls all post a form to
 * the same path and differ only in the action field, so the action a caller passes must match the
 * method's return type. Billing calls post forms carrying the shared a, s and r fields plus their
 * own. Nothing is sent until the caller executes or enqueues the Call.
 */
package com.galvalio.smarterspro19.webrequest;

import com.galvalio.smarterspro19.callback.BillingAddOrderCallback;
import com.galvalio.smarterspro19.callback.BillingCheckGPACallback;
import com.galvalio.smarterspro19.callback.BillingClearDevicesCallback;
import com.galvalio.smarterspro19.callback.BillingGetDevicesCallback;
import com.galvalio.smarterspro19.callback.BillingIsPurchasedCallback;
import com.galvalio.smarterspro19.callback.BillingLoginClientCallback;
import com.galvalio.smarterspro19.callback.BillingUpdateDevicesCallback;
import com.galvalio.smarterspro19.callback.GetAnnouncementsSBPPanelCallback;
import com.galvalio.smarterspro19.callback.GetSeriesStreamCallback;
import com.galvalio.smarterspro19.callback.GetSeriesStreamCategoriesCallback;
import com.galvalio.smarterspro19.callback.LiveStreamCategoriesCallback;
import com.galvalio.smarterspro19.callback.LiveStreamsCallback;
import com.galvalio.smarterspro19.callback.LiveStreamsEpgCallback;
import com.galvalio.smarterspro19.callback.LoginCallback;
import com.galvalio.smarterspro19.callback.RegisterClientCallback;
import com.galvalio.smarterspro19.callback.SearchTMDBTVShowsCallback;
import com.galvalio.smarterspro19.callback.TMDBCastsCallback;
import com.galvalio.smarterspro19.callback.TMDBTrailerCallback;
import com.galvalio.smarterspro19.callback.VodCategoriesCallback;
import com.galvalio.smarterspro19.callback.VodStreamsCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.galvalio.smarterspro19.model.SmartersEPGResponseModel;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The app's HTTP endpoints. Panel calls (player_api.php, xmltv.php) are relative to the server URL,
 * TMDB calls to the TMDB base, billing and announcement calls to their panels' bases.
 */
public interface RetrofitPost {

    /**
     * contentType is sent as the request's Content-Type header next to the form encoding. No
     * action field is sent here, unlike the list calls below. Retrofit skips a field whose value
     * is null, so a null username or password is left out of the form.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<LoginCallback> validateLogin(@Header("Content-Type") String contentType,
                                      @Field("username") String username,
                                      @Field("password") String password);

    /**
     * The reply must be a JSON array for the list type to parse. The action value decides what the
     * panel puts in that array, so callers pass the category action that matches this return type.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<LiveStreamCategoriesCallback>> liveStreamCategories(@Header("Content-Type") String contentType,
                                                                  @Field("username") String username,
                                                                  @Field("password") String password,
                                                                  @Field("action") String action);

    /**
     * Same form as liveStreamCategories; only the action and element type differ, so swapping the
     * two calls' actions compiles but parses the wrong list.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<LiveStreamsCallback>> liveStreams(@Header("Content-Type") String contentType,
                                                @Field("username") String username,
                                                @Field("password") String password,
                                                @Field("action") String action);

    /**
     * Movie categories: the same four fields, with this call's own action value.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<VodCategoriesCallback>> vodCategories(@Header("Content-Type") String contentType,
                                                    @Field("username") String username,
                                                    @Field("password") String password,
                                                    @Field("action") String action);

    /**
     * Same form again; the action must ask for streams, not categories.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<VodStreamsCallback>> vodStreams(@Header("Content-Type") String contentType,
                                              @Field("username") String username,
                                              @Field("password") String password,
                                              @Field("action") String action);

    /**
     * The series pair follows the same pattern: categories here, streams in allSeriesStreams.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<GetSeriesStreamCategoriesCallback>> seriesCategories(@Header("Content-Type") String contentType,
                                                                   @Field("username") String username,
                                                                   @Field("password") String password,
                                                                   @Field("action") String action);

    @FormUrlEncoded
    @POST("player_api.php")
    Call<List<GetSeriesStreamCallback>> allSeriesStreams(@Header("Content-Type") String contentType,
                                                         @Field("username") String username,
                                                         @Field("password") String password,
                                                         @Field("action") String action);

    /**
     * Returns a raw JsonElement instead of a typed callback, so the caller picks the fields out
     * itself; series_id is sent as the string it is given.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<JsonElement> seriesInfo(@Header("Content-Type") String contentType,
                                 @Field("username") String username,
                                 @Field("password") String password,
                                 @Field("action") String action,
                                 @Field("series_id") String seriesId);

    /**
     * vod_id is a primitive int, so it is always sent, as decimal text: 201 becomes vod_id=201.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<JsonElement> vodInfo(@Header("Content-Type") String contentType,
                              @Field("username") String username,
                              @Field("password") String password,
                              @Field("action") String action,
                              @Field("vod_id") int vodId);

    /**
     * stream_id and limit are primitives and always included: stream 101 with limit 2 adds
     * stream_id=101&limit=2 to the credentials and action.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<LiveStreamsEpgCallback> liveEpg(@Header("Content-Type") String contentType,
                                         @Field("username") String username,
                                         @Field("password") String password,
                                         @Field("action") String action,
                                         @Field("stream_id") int streamId,
                                         @Field("limit") int limit);

    /**
     * A GET with query parameters instead of a form, resolved against the base URL the Retrofit
     * instance was built with. A null argument drops its parameter from the URL, and dayCount
     * travels as text, for example days=3.
     */
    @GET("epg")
    Call<SmartersEPGResponseModel> getSmartersEPG(@Query("api_key") String apiKey, @Query("channel") String epgChannelId,
                                                  @Query("days") String dayCount);

    /**
     * Same form as liveEpg without limit; the action chooses the listing, which is parsed into the
     * same LiveStreamsEpgCallback type.
     */
    @FormUrlEncoded
    @POST("player_api.php")
    Call<LiveStreamsEpgCallback> getTVArchive(@Header("Content-Type") String contentType,
                                              @Field("username") String username,
                                              @Field("password") String password,
                                              @Field("action") String action,
                                              @Field("stream_id") int streamId);

    @Streaming
    @GET("xmltv.php")
    Call<ResponseBody> xmltv(@Query("username") String username, @Query("password") String password);

    /**
     * Retrofit URL-encodes the query text, so callers pass it raw.
     */
    @GET("search/tv")
    Call<SearchTMDBTVShowsCallback> searchTVShows(@Query("api_key") String apiKey, @Query("query") String query);

    @GET("tv/{id}/credits")
    Call<TMDBCastsCallback> tvShowCasts(@Path("id") int id, @Query("api_key") String apiKey);

    /**
     * Same shape as tvShowCasts, on the videos path.
     */
    @GET("tv/{id}/videos")
    Call<TMDBTrailerCallback> tvShowTrailers(@Path("id") int id, @Query("api_key") String apiKey);

    /**
     * Unlike the other api.php calls, this one sends params as a JSON body through the converter
     * instead of form fields, so its keys are whatever the caller put in the JsonObject.
     */
    @POST("api.php")
    Call<GetAnnouncementsSBPPanelCallback> getAnnouncementsSBPPanel(@Body JsonObject params);

    /**
     * The billing calls share the a, s, r and timestamp fields but take them in different argument
     * orders. Nearly all are Strings, so a swapped argument compiles and sends the wrong value
     * under the right name; match each method's own order.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<BillingAddOrderCallback> addOrder(@Field("a") String apiKey,
                                           @Field("key") String key,
                                           @Field("username") String username,
                                           @Field("s") String secretKey,
                                           @Field("r") String random,
                                           @Field("product_key") String productKey,
                                           @Field("action_type") String actionType,
                                           @Field("action") String action,
                                           @Field("device_key") String deviceKey,
                                           @Field("quantity") int quantity,
                                           @Field("push_id") String pushId,
                                           @Field("timestamp") String timestamp,
                                           @Field("mac_address") String macAddress);

    /**
     * Identifies the device by android_id instead of device_key, and sends no timestamp.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<BillingCheckGPACallback> checkGPA(@Field("a") String apiKey,
                                           @Field("android_id") String androidId,
                                           @Field("username") String username,
                                           @Field("s") String secretKey,
                                           @Field("r") String random,
                                           @Field("action") String action);

    /**
     * Same fields as addOrder except mac_address; quantity is an int and always sent.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<BillingIsPurchasedCallback> isPurchasedCheck(@Field("a") String apiKey,
                                                      @Field("key") String key,
                                                      @Field("username") String username,
                                                      @Field("s") String secretKey,
                                                      @Field("r") String random,
                                                      @Field("product_key") String productKey,
                                                      @Field("action_type") String actionType,
                                                      @Field("action") String action,
                                                      @Field("device_key") String deviceKey,
                                                      @Field("quantity") int quantity,
                                                      @Field("push_id") String pushId,
                                                      @Field("timestamp") String timestamp);

    /**
     * rand is an int field separate from the String r; both are sent.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<BillingClearDevicesCallback> clearDevices(@Field("a") String apiKey,
                                                   @Field("username") String username,
                                                   @Field("action_type") String actionType,
                                                   @Field("s") String secretKey,
                                                   @Field("r") String random,
                                                   @Field("timestamp") String timestamp,
                                                   @Field("product_key") String productKey,
                                                   @Field("action") String action,
                                                   @Field("device_key") String deviceKey,
                                                   @Field("rand") int rand);

    /**
     * Also sends both rand and r, with timestamp third here, unlike clearDevices.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<BillingGetDevicesCallback> getDevices(@Field("a") String apiKey,
                                               @Field("username") String username,
                                               @Field("timestamp") String timestamp,
                                               @Field("s") String secretKey,
                                               @Field("r") String random,
                                               @Field("product_key") String productKey,
                                               @Field("rand") int rand,
                                               @Field("action") String action);

    /**
     * Sends product_key and user_key together with android_id.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<BillingLoginClientCallback> loginClient(@Field("a") String apiKey,
                                                 @Field("username") String username,
                                                 @Field("product_key") String productKey,
                                                 @Field("s") String secretKey,
                                                 @Field("r") String random,
                                                 @Field("android_id") String androidId,
                                                 @Field("timestamp") String timestamp,
                                                 @Field("action") String action,
                                                 @Field("user_key") String userKey);

    /**
     * Takes username first and apiKey third, unlike the calls above, and is the only call that
     * sends email.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<RegisterClientCallback> registerClient(@Field("username") String username,
                                                @Field("android_id") String androidId,
                                                @Field("a") String apiKey,
                                                @Field("r") String random,
                                                @Field("timestamp") String timestamp,
                                                @Field("s") String secretKey,
                                                @Field("action") String action,
                                                @Field("user_key") String userKey,
                                                @Field("email") String email);

    /**
     * Sends both the new device_key and old_device_key; passing them in the wrong order compiles,
     * since both are Strings.
     */
    @FormUrlEncoded
    @POST("api.php")
    Call<BillingUpdateDevicesCallback> updateDevice(@Field("a") String apiKey,
                                                    @Field("username") String username,
                                                    @Field("timestamp") String timestamp,
                                                    @Field("s") String secretKey,
                                                    @Field("r") String random,
                                                    @Field("quantity") int quantity,
                                                    @Field("action") String action,
                                                    @Field("product_key") String productKey,
                                                    @Field("device_key") String deviceKey,
                                                    @Field("old_device_key") String oldDeviceKey);
}
