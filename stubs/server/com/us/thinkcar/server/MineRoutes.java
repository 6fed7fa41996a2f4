// Backend stand-in (see Backend): the Mine tab's user data and the user's devices. A device or TPMS
// gun is activated only with the serial number and code of a sale in device_sales / tpms_sales
// (serial -> code), which start empty: only a test's own call puts a sale there. Activated devices
// are kept on the user, in "devices" and "tpms".
package com.us.thinkcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class MineRoutes {
    static void register(Backend backend) {
        JsonArray users = backend.seed.getAsJsonArray("users");
        JsonObject deviceSales = backend.seed.getAsJsonObject("device_sales");
        JsonObject tpmsSales = backend.seed.getAsJsonObject("tpms_sales");

        backend.route("/api/v2/user/getUserPoint", request -> {
            JsonObject user = AccountRoutes.signedIn(users, request);
            return user == null ? Backend.fail(401, "Not signed in")
                    : Backend.ok(user.has("points") ? user.get("points").getAsString() : "0");
        });
        backend.route("/api/v2/user/customer", request -> Backend.ok(backend.seed.get("customer_service")));
        backend.route("/api/v2/user/diagFeedback", request -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("content", request.param("content"));
            feedback.addProperty("serial_no", request.param("serial_no"));
            backend.seed.getAsJsonArray("feedback").add(feedback);
            return Backend.ok(null);
        });
        // A plain list, as the app reads it; nobody signed in has no devices.
        backend.route("/api/v2/user/getSnList", request -> devices(AccountRoutes.signedIn(users, request), "devices"));
        backend.route("/api/v2/user/getTpmsSnList", request -> {
            JsonObject user = AccountRoutes.signedIn(users, request);
            return user == null ? Backend.fail(401, "Not signed in") : Backend.ok(devices(user, "tpms"));
        });
        backend.route("/api/v2/user/registerProductForPad", request ->
                activate(users, AccountRoutes.signedIn(users, request), "devices", deviceSales,
                        request.param("serialNo"), request.param("password"), "message"));
        backend.route("/api/v2/user/bindingPressureDevice", request ->
                activate(users, AccountRoutes.signedIn(users, request), "tpms", tpmsSales,
                        request.param("pressure_serial_number"), request.param("verify_code"), "msg"));
        backend.route("/api/v2/user/unbindPressureDevice", request -> {
            JsonObject user = AccountRoutes.signedIn(users, request);
            if (user == null) {
                return Backend.fail(401, "Not signed in");
            }
            JsonElement device = find(devices(user, "tpms"), request.param("pressure_serial_number"));
            if (device == null) {
                return Backend.fail(404, "This TPMS gun is not bound to the account");
            }
            devices(user, "tpms").remove(device);
            return Backend.ok(null);
        });
    }

    /** The user's devices of a kind, kept on the user; empty for nobody. */
    private static JsonArray devices(JsonObject user, String kind) {
        if (user == null) {
            return new JsonArray();
        }
        if (!user.has(kind)) {
            user.add(kind, new JsonArray());
        }
        return user.getAsJsonArray(kind);
    }

    /**
     * Activates a sold device for the user, in the codes the app maps: 401 not signed in, 650 no
     * sale of this serial, 655 wrong code, 651 already the user's, 659 another user's.
     */
    private static Map<String, Object> activate(JsonArray users, JsonObject user, String kind, JsonObject sales,
                                                String serialNo, String code, String messageKey) {
        int result = 0;
        String message = "success";
        if (user == null) {
            result = 401;
            message = "Not signed in";
        } else if (serialNo == null || !sales.has(serialNo)) {
            result = 650;
            message = "No sale of this serial number";
        } else if (!sales.get(serialNo).getAsString().equals(code)) {
            result = 655;
            message = "The code is wrong";
        } else if (find(devices(user, kind), serialNo) != null) {
            result = 651;
            message = "Already activated";
        } else {
            for (JsonElement other : users) {
                if (find(devices(other.getAsJsonObject(), kind), serialNo) != null) {
                    result = 659;
                    message = "Activated by another account";
                }
            }
        }
        if (result == 0) {
            JsonObject device = new JsonObject();
            device.addProperty("device_sn", serialNo);
            device.addProperty("is_new_blue", 0);
            devices(user, kind).add(device);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", result);
        reply.put(messageKey, message);
        return reply;
    }

    private static JsonElement find(JsonArray devices, String serialNo) {
        for (JsonElement device : devices) {
            if (device.getAsJsonObject().get("device_sn").getAsString().equals(serialNo)) {
                return device;
            }
        }
        return null;
    }
}
