// Backend stand-in (see Backend): the launch adverts and the product configuration.
package com.us.thinkcar.server;

class LaunchRoutes {
    static void register(Backend backend) {
        backend.route("/api/getAdvertisingAndProduct", request -> Backend.ok(backend.seed.get("advertising_and_product")));
    }
}
