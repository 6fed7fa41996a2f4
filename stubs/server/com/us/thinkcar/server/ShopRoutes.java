// Backend stand-in (see Backend): the shop's devices, and what the device already has for the
// free-software offer (an entitlement: the store grants nothing unless a test does).
package com.us.thinkcar.server;

import java.util.LinkedHashMap;
import java.util.Map;

class ShopRoutes {
    static void register(Backend backend) {
        backend.route("/api/v2/user/getHardList", request -> Backend.ok(backend.seed.get("devices")));
        backend.route("/api/v2/user/getSnSoftList", request -> Backend.ok(backend.store.owned(request.param("serial_no"))));
        backend.route("/api/v2/user/getSelfSetNum", request -> {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("code", 0);
            result.put("allowSelectSoftSize", 0);
            return Backend.ok(result);
        });
    }
}
