// Backend stand-in (see Backend): system notifications.
package com.us.thinkcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

class SocialRoutes {
    static void register(Backend backend) {
        // A page of the system notices, newest first, after the first offset ones.
        backend.route("/api/v2/user/notifications", request -> {
            JsonArray all = backend.seed.getAsJsonArray("notifications");
            int offset = request.intParam("offset", 0);
            int limit = request.intParam("limit", 20);
            List<JsonElement> page = new ArrayList<>();
            for (int i = offset; i < all.size() && page.size() < limit; i++) {
                page.add(all.get(i));
            }
            return Backend.ok(page);
        });
    }
}
