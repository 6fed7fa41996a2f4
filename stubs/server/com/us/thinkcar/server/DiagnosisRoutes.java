// Backend stand-in (see Backend): the diagnosis side. It looks VINs up (make by the VIN's first
// three characters, year by its tenth), refuses every licence download, answers the remote
// diagnosis and vehicle order checks (and the order service's renewal, reset validity and VIN
// code), takes orders and prices the vehicle purchase. Billing answers unpaid and nothing is
// bought: only a test's own call (addBoughtDevice, entitle) puts a bought device or a paid order
// into its store.
package com.us.thinkcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DiagnosisRoutes {
    /** The VIN's model-year letters and digits, 2001 (1) to 2030 (Y). */
    private static final String YEAR_CODES = "123456789ABCDEFGHJKLMNPRSTVWXY";

    private final JsonObject data;
    /** The orders placed, oldest first. */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private final Set<String> boughtDevices = new HashSet<>();
    private final Set<String> entitlements = new HashSet<>();

    DiagnosisRoutes(Backend backend) {
        data = backend.seed.getAsJsonObject("diagnosis");
        backend.route("/diag/decodeVin", this::decodeVin);
        // Every device gets this refusal: status 200, an empty body, and the error only in the
        // code and text headers. So no licence file is ever downloaded here, whereas the live
        // service serves one to a device that holds a licence.
        backend.route("/diag/downloadDiagSoftWsForHmlDiagLicence.action", request -> {
            Backend.RawReply refusal = new Backend.RawReply(200, "licence", new byte[0]);
            refusal.headers.put("code", "405");
            refusal.headers.put("text", "No licence is granted for this device");
            return refusal;
        });
        backend.route("/api/v2/remote/ifBuyDevice", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            boolean bought = anyValue(request, value -> boughtDevices.contains(value));
            reply.put("code", bought ? 0 : 1);
            reply.put("message", bought ? "The device is bought" : "This device is not bought");
            reply.put("days", bought ? 365 : 0);
            return reply;
        });
        backend.route("/api/v2/remote/checkOrder", request -> {
            String type = request.param("type");
            boolean paid = anyValue(request, value -> entitlements.contains(type + "|" + value));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", paid ? 0 : 1);
            reply.put("message", paid ? "Paid" : "No paid order");
            return reply;
        });
        backend.route("/api/v2/remote/makeSaleOrder", request -> {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_no", "SO" + (1000 + orders.size() + 1));
            order.put("type", request.param("type"));
            for (int i = 1; i <= 6; i++) {
                order.put("value" + i, request.param("value" + i));
            }
            order.put("status", 0);
            orders.add(order);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 0);
            reply.put("message", order.get("order_no"));
            return reply;
        });
        backend.route("/api/v2/remote/checkRenew", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 0);
            reply.put("is_renew", anyValue(request, value -> boughtDevices.contains(value)) ? 1 : 0);
            return reply;
        });
        backend.route("/api/v2/remote/checkResetValid", request -> {
            String type = request.param("type_code");
            boolean valid = entitlements.contains(type + "|" + request.param("sn"))
                    || entitlements.contains(type + "|" + request.param("main_serial"));
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", valid ? 0 : 1);
            reply.put("message", valid ? "Valid" : "The reset software is not bought");
            return reply;
        });
        backend.route("/api/v2/remote/getAutoCodeByVin", request -> {
            String vin = request.param("vin");
            if (!entitlements.contains("1|" + vin)) {
                return Backend.fail(1, "No paid order covers this VIN");
            }
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("vin", vin);
            code.put("auto_code", "AC" + Math.floorMod((vin + request.param("serial_no")).hashCode(), 1000000));
            return Backend.ok(code);
        });
        backend.route("/api/v2/remote/getRemoteCode", request -> {
            String devsn = request.param("devsn");
            if (!boughtDevices.contains(devsn) || !entitlements.contains("1|" + devsn)) {
                return new Backend.RawReply(403, "", "{}".getBytes(StandardCharsets.UTF_8));
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("remote_code", 100000 + Math.floorMod((devsn + request.param("client_token")).hashCode(), 900000));
            return reply;
        });
        backend.route("/api/v2/user/getProductDetail", this::productDetail);
        // The pay token is just the order number with a fixed prefix. It is given for any order
        // number, even one that makeSaleOrder never placed.
        backend.route("/api/v2/user/getPayToken", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("payToken", "pay-session-" + request.param("order_no"));
            return reply;
        });
        // Every payment is refused with status 402, whatever the order or payment data, while the
        // live service accepts a valid payment. Here only a test's entitle or addBoughtDevice call
        // makes a purchase count.
        backend.route("/api/v2/user/paying", request ->
                new Backend.RawReply(402, "", "{\"message\":\"The payment was declined\"}".getBytes(StandardCharsets.UTF_8)));
        // Every T-code is turned down with code 1, even one that the live service would redeem.
        backend.route("/api/v2/user/tcodePay", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("code", 1);
            reply.put("message", "This T-code is not valid");
            return reply;
        });
    }

    /** A test's own call: the device is bought. */
    public void addBoughtDevice(String serialNo) {
        boughtDevices.add(serialNo);
    }

    /** A test's own call: a paid order of the type covers the value (a VIN, a device serial). */
    public void entitle(String type, String value) {
        entitlements.add(type + "|" + value);
    }

    private static boolean anyValue(Backend.Request request, java.util.function.Predicate<String> test) {
        for (int i = 1; i <= 6; i++) {
            String value = request.param("value" + i);
            if (value != null && !value.isEmpty() && test.test(value)) {
                return true;
            }
        }
        return false;
    }

    private Object decodeVin(Backend.Request request) {
        String vin = request.param("vin") == null ? "" : request.param("vin").toUpperCase();
        if (vin.length() != 17) {
            return Backend.fail(1, "A VIN has 17 characters");
        }
        JsonElement makes = data.getAsJsonObject("vin_makes").get(vin.substring(0, 3));
        if (makes == null) {
            return Backend.fail(2, "Unknown vehicle");
        }
        int year = YEAR_CODES.indexOf(vin.charAt(9));
        JsonArray vehicles = new JsonArray();
        for (JsonElement make : makes.getAsJsonArray()) {
            JsonObject vehicle = make.getAsJsonObject().deepCopy();
            vehicle.addProperty("year", year < 0 ? "" : String.valueOf(2001 + year));
            vehicles.add(vehicle);
        }
        return Backend.ok(vehicles);
    }

    private Object productDetail(Backend.Request request) {
        if (request.param("serial_no") == null || request.param("serial_no").isEmpty()) {
            return new Backend.RawReply(400, "", "{}".getBytes(StandardCharsets.UTF_8));
        }
        JsonObject product = data.getAsJsonObject("vehicle_product");
        double price = product.get("price").getAsDouble();
        double tax = Math.round(price * product.get("tax_rate").getAsDouble() * 100) / 100.0;
        double freight = product.get("freight").getAsDouble();
        int points = product.get("points").getAsInt();
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("id", product.get("id").getAsString());
        detail.put("name", product.get("name").getAsString());
        detail.put("description", product.get("description").getAsString());
        detail.put("currency", product.get("currency").getAsString());
        detail.put("price", price);
        detail.put("tax", tax);
        detail.put("freight", freight);
        detail.put("integral", points);
        detail.put("integral_money", points * product.get("point_value").getAsDouble());
        detail.put("total_price", Math.round((price + tax + freight) * 100) / 100.0);
        detail.put("original_price", product.get("original_price").getAsDouble());
        return detail;
    }
}
