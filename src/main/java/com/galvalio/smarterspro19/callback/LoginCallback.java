/*
 * Gson model of the login reply, where the top-level object holds two nested objects: user_info is
 * mapped into UserLoginInfo and server_info into ServerInfo, each read only through getters.
 * @SerializedName ties every field to its JSON key. @Expose matters only when the Gson instance is
 * built to skip fields without it. Nothing is set after parsing, so any key missing from the reply
 * leaves its field null.
 */
package com.galvalio.smarterspro19.callback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of player_api.php called with only username and password. */
public class LoginCallback {
    /**
     * Null when the reply has no user_info object, so callers must check it before reading any
     * user field.
     */
    @SerializedName("user_info")
    @Expose
    private UserLoginInfo userLoginInfo;
    @SerializedName("server_info")
    @Expose
    private ServerInfo serverInfo;

    public UserLoginInfo getUserLoginInfo() {
        return userLoginInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * Holds the account block as received; apart from auth and the formats list, every value stays
     * the raw JSON string with no parsing or validation.
     */
    public static class UserLoginInfo {
        @SerializedName("username")
        @Expose
        private String username;
        @SerializedName("password")
        @Expose
        private String password;
        /**
         * Declared as Integer, not int, so a missing auth key reads as null rather than 0.
         */
        @SerializedName("auth")
        @Expose
        private Integer auth;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("exp_date")
        @Expose
        private String expDate;
        @SerializedName("is_trial")
        @Expose
        private String isTrial;
        @SerializedName("active_cons")
        @Expose
        private String activeCons;
        @SerializedName("created_at")
        @Expose
        private String createdAt;
        @SerializedName("max_connections")
        @Expose
        private String maxConnections;
        /**
         * Read from a JSON array of strings; null, not empty, when the key is absent.
         */
        @SerializedName("allowed_output_formats")
        @Expose
        private List<String> allowedOutputFormats;

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public Integer getAuth() {
            return auth;
        }

        public String getStatus() {
            return status;
        }

        public String getExpDate() {
            return expDate;
        }

        public String getIsTrial() {
            return isTrial;
        }

        public String getActiveCons() {
            return activeCons;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getMaxConnections() {
            return maxConnections;
        }

        public List<String> getAllowedOutputFormats() {
            return allowedOutputFormats;
        }
    }

    /**
     * Holds the server block; the port values are strings, so callers must parse them before any
     * numeric use.
     */
    public static class ServerInfo {
        @SerializedName("url")
        @Expose
        private String url;
        @SerializedName("port")
        @Expose
        private String port;
        @SerializedName("https_port")
        @Expose
        private String httpsPort;
        @SerializedName("server_protocol")
        @Expose
        private String serverProtocal;
        @SerializedName("rtmp_port")
        @Expose
        private String rtmpPort;
        @SerializedName("timezone")
        @Expose
        private String timezone;

        public String getUrl() {
            return url;
        }

        public String getPort() {
            return port;
        }

        public String getHttpsPort() {
            return httpsPort;
        }

        public String getServerProtocal() {
            return serverProtocal;
        }

        public String getRtmpPort() {
            return rtmpPort;
        }

        public String getTimezone() {
            return timezone;
        }
    }
}
