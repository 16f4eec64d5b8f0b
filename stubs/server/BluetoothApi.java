/*
 * Part of the stand-in for the operator's server (OperatorServer): the endpoints of the Bluetooth charger's verification and binding.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

class BluetoothApi {

    static void register(OperatorServer server) {
        JsonArray chargers = chargers();
        // BTDeviceVerifyInvokeItem: form "device" = the charger's Bluetooth name. A charger of the
        // operator passes (verify 1), any other name fails (verify 0); the app keeps the binding.
        server.route("/api/v2/user/bluetooth/verify", request -> {
            JsonObject user = request.user();
            if (user == null) {
                return OperatorServer.fail(5000, "请重新登录");
            }
            String name = request.param("device");
            if (name == null || name.isEmpty()) {
                return OperatorServer.fail(1, "设备名称不能为空");
            }
            return Collections.singletonMap("verify", State.find(chargers, "name", name) != null ? 1 : 0);
        });
    }

    /** The operator's Bluetooth chargers: seed.json's "bt_devices", by their Bluetooth name. */
    private static JsonArray chargers() {
        try (Reader reader = new InputStreamReader(State.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)) {
            JsonElement list = JsonParser.parseReader(reader).getAsJsonObject().get("bt_devices");
            return list == null ? new JsonArray() : list.getAsJsonArray();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
    }
}
