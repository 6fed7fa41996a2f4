// Backend stand-in (see Backend): the Diagnose tab. The daily topic, the topics and the
// acceleration ranking come from seed.json ("diagnose"); a user's diagnosis reports and
// acceleration runs are kept on the user ("reports", "acceleration_records"), where the app's
// diagnoses (or a test) put them; the registered devices are the user's activated ones (see
// MineRoutes); a package's newest version is the store catalog's (see StoreRoutes). The demo
// account is the seed's demo device with a fresh token each time.
package com.us.thinkcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class DiagnoseRoutes {
    static void register(Backend backend) {
        JsonArray users = backend.seed.getAsJsonArray("users");
        JsonObject diagnose = backend.seed.getAsJsonObject("diagnose");
        backend.route("/api/v2/topics/daily", request -> Backend.ok(diagnose.get("daily_topic")));
        for (JsonElement topic : diagnose.getAsJsonArray("topics")) {
            backend.route("/api/v2/topics/" + topic.getAsJsonObject().get("id").getAsLong(), request -> Backend.ok(topic));
        }
        backend.route("/api/v2/acceleration/rank", request -> Backend.ok(diagnose.getAsJsonObject("acceleration_rank").get(request.param("type"))));
        backend.route("/api/v2/acceleration/records", request -> page(AccountRoutes.signedIn(users, request), "acceleration_records", request));
        backend.route("/api/v2/user/reports", request -> page(AccountRoutes.signedIn(users, request), "reports", request));
        backend.route("/api/v2/user/reports/delete", request -> {
            JsonObject user = AccountRoutes.signedIn(users, request);
            if (user == null) {
                return Backend.fail(401, "Not signed in");
            }
            JsonArray reports = list(user, "reports");
            for (int i = 0; i < reports.size(); i++) {
                if (reports.get(i).getAsJsonObject().get("id").getAsString().equals(request.param("id"))) {
                    reports.remove(i);
                    return Backend.ok(null);
                }
            }
            return Backend.fail(404, "No such report");
        });
        backend.route("/diag/getRegisteredProducts", request -> {
            JsonObject user = AccountRoutes.signedIn(users, request);
            List<Map<String, String>> products = new ArrayList<>();
            for (JsonElement device : list(user, "devices")) {
                products.add(Map.of("serialNo", device.getAsJsonObject().get("device_sn").getAsString()));
            }
            Map<String, Object> reply = Backend.fail(user == null ? 401 : 0, user == null ? "Not signed in" : "success");
            reply.put("productDTOs", products);
            return reply;
        });
        backend.route("/diag/getSoftMaxVersion", request -> {
            Map<String, Object> reply = Backend.fail(0, "success");
            for (JsonElement soft : backend.seed.getAsJsonObject("store").getAsJsonArray("softs")) {
                if (soft.getAsJsonObject().get("softPackageID").getAsString().equals(request.param("softPackageId"))) {
                    reply.put("softMaxVersionByName", soft);
                }
            }
            return reply;
        });
        backend.route("/api/v2/getTokenDamen", request -> {
            Map<String, Object> demo = new LinkedHashMap<>();
            demo.put("token", UUID.randomUUID().toString());
            demo.put("cc", diagnose.getAsJsonObject("demo").get("cc").getAsString());
            demo.put("device_sn", diagnose.getAsJsonObject("demo").get("device_sn").getAsString());
            return Backend.ok(demo);
        });
    }

    /** A page of the user's list: limit rows after the first "after" ones. */
    private static Map<String, Object> page(JsonObject user, String kind, Backend.Request request) {
        if (user == null) {
            return Backend.fail(401, "Not signed in");
        }
        JsonArray all = list(user, kind);
        JsonArray page = new JsonArray();
        int after = request.intParam("after", 0);
        for (int i = after; i < Math.min(all.size(), after + request.intParam("limit", 20)); i++) {
            page.add(all.get(i));
        }
        return Backend.ok(page);
    }

    /** The user's list of a kind, kept on the user; empty for nobody. */
    private static JsonArray list(JsonObject user, String kind) {
        if (user == null) {
            return new JsonArray();
        }
        if (!user.has(kind)) {
            user.add(kind, new JsonArray());
        }
        return user.getAsJsonArray(kind);
    }
}
