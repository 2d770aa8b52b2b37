// Stand-in for the app's data server (which can't be had here); see the class comment.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's data server, which can't be had here. It holds a small data set
 * (stubs/data/cricket-data.json) and answers each endpoint of ApiCall by selecting from it with
 * the request's own parameters (MatchId, seriesid), in the shapes the app's models read. It also
 * takes the install records of InstallRecordTask and logs them (see installRecords).
 * Start: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubDataServer [-Dexec.args=PORT]
 */
public class StubDataServer {
    private final JsonObject data;
    private final String teamImageUrl;
    private final HttpServer server;
    private final Gson gson = new Gson();
    public final List<String> installRecords = new ArrayList<>();

    public StubDataServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        teamImageUrl = "http://127.0.0.1:" + port + "/teams/";
        server.createContext("/api/", exchange -> answer(exchange, api(exchange.getRequestURI().getPath().substring(5), query(exchange))));
        server.createContext("/news/getNews", exchange -> answer(exchange, success("NewsList", data.get("news"))));
        server.createContext("/install", this::recordInstall);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        new StubDataServer(port, "stubs/data/cricket-data.json").start();
        System.out.println("Stub data server on http://127.0.0.1:" + port + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonElement api(String endpoint, Map<String, String> params) {
        JsonObject match = find("matches", "matchid", params.get("MatchId"));
        JsonObject series = find("series", "seriesid", params.get("seriesid"));
        switch (endpoint) {
            case "getAllLiveMatchs":
                JsonArray matches = new JsonArray();
                for (JsonElement each : data.getAsJsonArray("matches")) {
                    matches.add(listedMatch(each.getAsJsonObject()));
                }
                return matches;
            case "getLiveLineDetail":
                JsonArray lines = new JsonArray();
                if (match != null && match.has("live")) {
                    JsonObject line = new JsonObject();
                    line.add("Appversion", data.get("appversion"));
                    line.addProperty("jsondata", wrapped("jsondata", match.get("live")));
                    line.addProperty("jsonruns", wrapped("jsonruns", match.get("runs")));
                    lines.add(line);
                }
                return lines;
            case "getAllPlayers":
                return success("Playerslist", match == null ? null : part(match, "players", new JsonArray()));
            case "getMatchStats":
                JsonArray stats = new JsonArray();
                if (match != null && match.has("stats")) {
                    stats.add(match.get("stats"));
                }
                return success("Matchst", stats);
            case "getMatchOdds":
                return success("Matchst", part(match, "odds", new JsonArray()));
            case "getUpcomingMatches":
                return success("AllMatch", data.has("upcoming") ? withTeamImages(data.getAsJsonArray("upcoming")) : null);
            case "getFinishedMatches":
                JsonArray finished = new JsonArray();
                for (JsonElement each : data.getAsJsonArray("matches")) {
                    JsonObject m = each.getAsJsonObject();
                    if (!m.get("result").getAsString().isEmpty()) {
                        JsonObject row = new JsonObject();
                        for (String[] key : new String[][]{{"title", "title"}, {"matchtime", "matchtime"}, {"venue", "venue"},
                                {"result", "result"}, {"teamA", "teama"}, {"teamB", "teamb"}, {"teamAImage", "teamaimage"}, {"teamBImage", "teambimage"}}) {
                            row.add(key[0], m.get(key[1]));
                        }
                        finished.add(row);
                    }
                }
                return success("AllMatch", withTeamImages(finished));
            case "getAllSeries":
                JsonArray all = new JsonArray();
                for (JsonElement each : data.getAsJsonArray("series")) {
                    JsonObject row = each.getAsJsonObject().deepCopy();
                    row.remove("matches");
                    row.remove("points");
                    all.add(row);
                }
                return all;
            case "getSeriesMatch":
                return part(series, "matches", new JsonArray());
            case "getPointstable":
                JsonObject table = success("pointsst", part(series, "points", new JsonArray()));
                table.addProperty("msg", series == null ? "No such series" : "");
                return table;
            default:
                return null;
        }
    }

    /** A match as the live matches list has it: jsondata and jsonruns as JSON texts. */
    private JsonObject listedMatch(JsonObject match) {
        JsonObject row = match.deepCopy();
        for (String key : new String[]{"live", "runs", "players", "stats", "odds", "venue"}) {
            row.remove(key);
        }
        row.addProperty("jsondata", match.has("live") ? wrapped("jsondata", match.get("live")) : "");
        row.addProperty("jsonruns", match.has("runs") ? wrapped("jsonruns", match.get("runs")) : "");
        return row;
    }

    private JsonArray withTeamImages(JsonArray matches) {
        JsonArray rows = new JsonArray();
        for (JsonElement each : matches) {
            JsonObject row = each.getAsJsonObject().deepCopy();
            row.addProperty("teamAImage", teamImageUrl + row.get("teamAImage").getAsString());
            row.addProperty("teamBImage", teamImageUrl + row.get("teamBImage").getAsString());
            rows.add(row);
        }
        return rows;
    }

    private String wrapped(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return gson.toJson(object);
    }

    /** {"success": true, listKey: list}, or {"success": false} when the data set has no such list. */
    private JsonObject success(String listKey, JsonElement list) {
        JsonObject object = new JsonObject();
        object.addProperty("success", list != null);
        object.add(listKey, list);
        return object;
    }

    private JsonElement part(JsonObject owner, String key, JsonElement fallback) {
        return owner != null && owner.has(key) ? owner.get(key) : fallback;
    }

    private JsonObject find(String list, String idKey, String id) {
        for (JsonElement each : data.getAsJsonArray(list)) {
            if (each.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return each.getAsJsonObject();
            }
        }
        return null;
    }

    private void recordInstall(HttpExchange exchange) throws IOException {
        String record;
        try (InputStream in = exchange.getRequestBody()) {
            record = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
        }
        synchronized (installRecords) {
            installRecords.add(record);
        }
        System.out.println("install record: " + record);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        answer(exchange, reply);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private void answer(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = (body == null ? "{\"success\":false,\"msg\":\"Unknown endpoint\"}" : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
