/*
 * Part of the stand-in for the operator's server (OperatorServer): its state in memory, seeded
 * from seed.json beside this class.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class State {

    /** Registered users: id, phone, password, nickname, balance, score and the rest of a user. */
    public final JsonArray users;
    /** Charging stations near the app's default position, with prices. */
    public final JsonArray stations;
    /** Chargers: number, station, type, power, state. */
    public final JsonArray devices;
    /**
     * Charge orders of all users, as ChargeOrder reads them (money in fen, energy in Wh, times in
     * seconds, status 待支付/已支付) plus user_id and deleted; seed.json's "orders", or none.
     */
    public final JsonArray orders;
    /** Logged-in sessions: the session id the app sends as SESSIONID, and its user's id. */
    public final Map<String, Integer> sessions = new HashMap<>();

    private State(JsonObject seed) {
        users = seed.getAsJsonArray("users");
        stations = seed.getAsJsonArray("stations");
        devices = seed.getAsJsonArray("devices");
        orders = seed.has("orders") ? seed.getAsJsonArray("orders") : new JsonArray();
    }

    static State seed() {
        return new State(seedJson());
    }

    /** seed.json as read afresh: each server's areas start from their own copy. */
    static JsonObject seedJson() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** The first element of the array whose field has the value, or null. */
    public static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && value != null && value.equals(object.get(field).getAsString())) {
                return object;
            }
        }
        return null;
    }
}
