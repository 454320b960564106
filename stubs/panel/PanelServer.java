// Stand-in for the app's outside servers on this machine: an Xtream-style IPTV panel
// (player_api.php, xmltv.php, stream URLs), plus TMDB (/tmdb/3/), the announcements panel (/sbp/),
// the billing panel (/billing/, always unpaid) and a speed-test server list (/speedtest/).
// Answers from stubs/panel/panel-data.json. Start: see README ("Stand-ins").
package panel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class PanelServer {
    private static final long HOUR = 3600;

    private final JsonObject data;
    private final long epgStart;
    private int port;

    private PanelServer(JsonObject data) {
        this.data = data;
        // The guide starts three hours before the hour the server started, so "now" has programmes.
        this.epgStart = System.currentTimeMillis() / 1000 / HOUR * HOUR - 3 * HOUR;
    }

    /** Starts the stand-in on the port (0 picks a free one) and returns it running. */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        PanelServer panel = new PanelServer(JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        panel.port = server.getAddress().getPort();
        server.createContext("/", panel::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("panel.port", "8098"));
        HttpServer server = start(port, Paths.get(System.getProperty("panel.data", "stubs/panel/panel-data.json")));
        System.out.println("Panel stand-in on http://localhost:" + server.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = params(exchange);
            if (path.equals("/player_api.php")) {
                playerApi(exchange, params);
            } else if (path.equals("/xmltv.php")) {
                if (loggedIn(params.get("username"), params.get("password"))) {
                    send(exchange, 200, "application/xml", xmltv());
                } else {
                    send(exchange, 401, "text/plain", "");
                }
            } else if (path.matches("/(live|movie|series)/[^/]+/[^/]+/[^/]+")) {
                String[] parts = path.split("/");
                if (loggedIn(parts[2], parts[3])) {
                    // Any known user's stream path gets this same short text under a video type,
                    // where a panel serves the media itself.
                    send(exchange, 200, "video/mp2t", "stand-in stream\n");
                } else {
                    send(exchange, 401, "text/plain", "");
                }
            } else if (path.startsWith("/tmdb/3/")) {
                tmdb(exchange, path.substring("/tmdb/3/".length()), params);
            } else if (path.equals("/sbp/api.php")) {
                JsonObject reply = new JsonObject();
                reply.addProperty("result", "success");
                reply.add("data", data.get("announcements"));
                json(exchange, 200, reply);
            } else if (path.equals("/billing/api.php")) {
                JsonObject reply = new JsonObject();
                reply.addProperty("result", "error");
                reply.addProperty("message", "No active purchase");
                json(exchange, 200, reply);
            } else if (path.startsWith("/speedtest/")) {
                speedTest(exchange, path.substring("/speedtest/".length()));
            } else {
                send(exchange, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private void playerApi(HttpExchange exchange, Map<String, String> params) throws IOException {
        String username = params.get("username");
        JsonObject user = user(username, params.get("password"));
        if (user == null) {
            JsonObject refused = new JsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("auth", 0);
            refused.add("user_info", info);
            json(exchange, 200, refused);
            return;
        }
        String action = params.getOrDefault("action", "");
        String category = params.get("category_id");
        JsonElement reply;
        switch (action) {
            case "":
                reply = login(user);
                break;
            case "get_live_categories":
                reply = data.get("live_categories");
                break;
            case "get_vod_categories":
                reply = data.get("vod_categories");
                break;
            case "get_series_categories":
                reply = data.get("series_categories");
                break;
            case "get_live_streams":
                reply = list("live_streams", category);
                break;
            case "get_vod_streams":
                reply = list("vod_streams", category, "info");
                break;
            case "get_series":
                reply = list("series", category, "seasons", "episodes");
                break;
            case "get_vod_info":
                reply = vodInfo(params.get("vod_id"));
                break;
            case "get_series_info":
                reply = seriesInfo(params.get("series_id"));
                break;
            case "get_short_epg":
                reply = epg(params.get("stream_id"), Integer.parseInt(params.getOrDefault("limit", "4")), true);
                break;
            case "get_simple_data_table":
                reply = epg(params.get("stream_id"), Integer.MAX_VALUE, false);
                break;
            default:
                reply = new JsonArray();
        }
        json(exchange, 200, reply);
    }

    private JsonObject login(JsonObject user) {
        JsonObject userInfo = user.deepCopy();
        userInfo.addProperty("auth", 1);
        userInfo.addProperty("status", "Active");
        // Status, trial flag and connection count are fixed here whatever the user entry holds,
        // where a panel reports the account's real state.
        userInfo.addProperty("is_trial", "0");
        userInfo.addProperty("active_cons", "0");
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        userInfo.add("allowed_output_formats", formats);
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", "localhost");
        serverInfo.addProperty("port", String.valueOf(port));
        serverInfo.addProperty("https_port", String.valueOf(port));
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("rtmp_port", String.valueOf(port));
        serverInfo.addProperty("timezone", "UTC");
        serverInfo.addProperty("timestamp_now", System.currentTimeMillis() / 1000);
        JsonObject reply = new JsonObject();
        reply.add("user_info", userInfo);
        reply.add("server_info", serverInfo);
        return reply;
    }

    /** The entries of one list, of one category when it is given, less the detail fields. */
    private JsonArray list(String name, String category, String... detailFields) {
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(name)) {
            JsonObject entry = element.getAsJsonObject().deepCopy();
            if (category != null && !category.equals(entry.get("category_id").getAsString())) {
                continue;
            }
            for (String field : detailFields) {
                entry.remove(field);
            }
            result.add(entry);
        }
        return result;
    }

    private JsonObject find(String name, String idField, String id) {
        for (JsonElement element : data.getAsJsonArray(name)) {
            if (element.getAsJsonObject().get(idField).getAsString().equals(id)) {
                return element.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private JsonElement vodInfo(String vodId) {
        JsonObject movie = find("vod_streams", "stream_id", vodId);
        if (movie == null) {
            return new JsonArray();
        }
        JsonObject reply = new JsonObject();
        reply.add("info", movie.remove("info"));
        reply.add("movie_data", movie);
        return reply;
    }

    private JsonElement seriesInfo(String seriesId) {
        JsonObject series = find("series", "series_id", seriesId);
        if (series == null) {
            return new JsonArray();
        }
        JsonObject reply = new JsonObject();
        reply.add("seasons", series.remove("seasons"));
        reply.add("episodes", series.remove("episodes"));
        reply.add("info", series);
        return reply;
    }

    /** Programmes of one channel: upcoming ones only (short EPG) or all with archive flags. */
    private JsonObject epg(String streamId, int limit, boolean upcomingOnly) {
        JsonArray listings = new JsonArray();
        JsonObject channel = find("live_streams", "stream_id", streamId);
        if (channel != null) {
            long now = System.currentTimeMillis() / 1000;
            boolean archive = channel.get("tv_archive").getAsInt() == 1;
            JsonArray titles = data.getAsJsonArray("epg_titles");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // Both the short EPG and the data table build one-hour slots from the same title list
            // for every channel alike, where a panel reads them from each channel's own guide.
            for (int i = 0; i < titles.size() && listings.size() < limit; i++) {
                long start = epgStart + i * HOUR;
                long stop = start + HOUR;
                if (upcomingOnly && stop <= now) {
                    continue;
                }
                JsonObject programme = new JsonObject();
                programme.addProperty("id", streamId + i);
                programme.addProperty("epg_id", streamId);
                programme.addProperty("title", base64(titles.get(i).getAsString()));
                programme.addProperty("lang", "en");
                programme.addProperty("start", format.format(new Date(start * 1000)));
                programme.addProperty("end", format.format(new Date(stop * 1000)));
                programme.addProperty("description", base64(titles.get(i).getAsString() + " on " + channel.get("name").getAsString()));
                programme.addProperty("channel_id", channel.get("epg_channel_id").getAsString());
                programme.addProperty("start_timestamp", String.valueOf(start));
                programme.addProperty("stop_timestamp", String.valueOf(stop));
                if (!upcomingOnly) {
                    programme.addProperty("now_playing", start <= now && now < stop ? 1 : 0);
                    programme.addProperty("has_archive", archive && stop <= now ? 1 : 0);
                }
                listings.add(programme);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("epg_listings", listings);
        return reply;
    }

    private String xmltv() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"panel stand-in\">\n");
        JsonArray channels = data.getAsJsonArray("live_streams");
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            xml.append("<channel id=\"").append(channel.get("epg_channel_id").getAsString()).append("\"><display-name>")
                    .append(channel.get("name").getAsString()).append("</display-name></channel>\n");
        }
        JsonArray titles = data.getAsJsonArray("epg_titles");
        // Every channel gets the same run of one-hour programmes from the title list, while a
        // panel's XMLTV feed carries each channel's own schedule.
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            for (int i = 0; i < titles.size(); i++) {
                long start = epgStart + i * HOUR;
                xml.append("<programme start=\"").append(format.format(new Date(start * 1000)))
                        .append("\" stop=\"").append(format.format(new Date((start + HOUR) * 1000)))
                        .append("\" channel=\"").append(channel.get("epg_channel_id").getAsString()).append("\"><title>")
                        .append(titles.get(i).getAsString()).append("</title><desc>").append(titles.get(i).getAsString())
                        .append(" on ").append(channel.get("name").getAsString()).append("</desc></programme>\n");
            }
        }
        return xml.append("</tv>\n").toString();
    }

    /**
     * No API key or token is checked here, while TMDB refuses requests that lack a valid one.
     */
    private void tmdb(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        JsonArray shows = data.getAsJsonObject("tmdb").getAsJsonArray("tv");
        if (path.equals("search/tv")) {
            String query = params.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            JsonArray results = new JsonArray();
            for (JsonElement element : shows) {
                JsonObject show = element.getAsJsonObject().deepCopy();
                if (show.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                    show.remove("cast");
                    show.remove("videos");
                    results.add(show);
                }
            }
            JsonObject reply = new JsonObject();
            // All matches come back on one page, where TMDB returns search results twenty per
            // page.
            reply.addProperty("page", 1);
            reply.add("results", results);
            reply.addProperty("total_pages", 1);
            reply.addProperty("total_results", results.size());
            json(exchange, 200, reply);
            return;
        }
        String[] parts = path.split("/");
        if (parts.length == 3 && parts[0].equals("tv") && (parts[2].equals("credits") || parts[2].equals("videos"))) {
            for (JsonElement element : shows) {
                JsonObject show = element.getAsJsonObject();
                if (show.get("id").getAsString().equals(parts[1])) {
                    JsonObject reply = new JsonObject();
                    reply.add("id", show.get("id"));
                    // Credits carry only the cast list here, while TMDB's credits reply also holds
                    // the crew.
                    reply.add(parts[2].equals("credits") ? "cast" : "results", show.get(parts[2].equals("credits") ? "cast" : "videos"));
                    json(exchange, 200, reply);
                    return;
                }
            }
        }
        JsonObject notFound = new JsonObject();
        notFound.addProperty("status_code", 34);
        notFound.addProperty("status_message", "The resource you requested could not be found.");
        json(exchange, 404, notFound);
    }

    private void speedTest(HttpExchange exchange, String file) throws IOException {
        String host = "localhost:" + port;
        if (file.equals("servers.xml")) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings><servers>\n");
            for (JsonElement element : data.getAsJsonArray("speedtest_servers")) {
                JsonObject s = element.getAsJsonObject();
                // Every listed server points its upload URL and host back at this stub, so tests
                // never reach a real speed-test server.
                xml.append("<server url=\"http://").append(host).append("/speedtest/upload.php\" lat=\"").append(s.get("lat").getAsString())
                        .append("\" lon=\"").append(s.get("lon").getAsString()).append("\" name=\"").append(s.get("name").getAsString())
                        .append("\" country=\"").append(s.get("country").getAsString()).append("\" cc=\"").append(s.get("cc").getAsString())
                        .append("\" sponsor=\"").append(s.get("sponsor").getAsString()).append("\" id=\"").append(s.get("id").getAsString())
                        .append("\" host=\"").append(host).append("\"/>\n");
            }
            send(exchange, 200, "application/xml", xml.append("</servers></settings>\n").toString());
        } else if (file.equals("config.xml")) {
            send(exchange, 200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<settings><client ip=\"127.0.0.1\" lat=\"0\" lon=\"0\" isp=\"localhost\"/></settings>\n");
        } else if (file.equals("upload.php")) {
            send(exchange, 200, "text/plain", "size=" + exchange.getRequestBody().readAllBytes().length);
        } else {
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // Any other file name gets the same 256 KiB of zero bytes, whatever size the name asks
            // for.
            byte[] block = new byte[256 * 1024];
            exchange.sendResponseHeaders(200, block.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(block);
            }
        }
    }

    private JsonObject user(String username, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(username) && user.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        return null;
    }

    private boolean loggedIn(String username, String password) {
        return user(username, password) != null;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Query parameters, and the form fields of a form-encoded POST. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addParams(params, exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            addParams(params, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void addParams(Map<String, String> params, String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json", new Gson().toJson(body));
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
