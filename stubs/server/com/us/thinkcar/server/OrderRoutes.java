// Backend stand-in (see Backend): the shop's orders. It quotes a cart (tax, points, freight) from
// the store's software and the shop's devices (seed "devices"), keeps each signed-in user's address
// book, lists countries and states, takes the user's orders and lists them. Billing answers
// unpaid: an order becomes paid only through a test's own call (markPaid, or a T-code the test put
// in with addTcode).
package com.us.thinkcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderRoutes {
    private final Backend backend;
    private final JsonObject data;
    private final List<Map<String, Object>> addresses = new ArrayList<>();
    /** The orders, oldest first. */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    private final Set<String> tcodes = new HashSet<>();
    private int nextAddressId = 1;
    private int nextOrderId = 1;

    OrderRoutes(Backend backend) {
        this.backend = backend;
        data = backend.seed.getAsJsonObject("orders");
        backend.route("/api/v2/user/getPointTax", request -> Backend.ok(quote(request.param("product_info"), user(request))));
        backend.route("/api/v2/user/getAddressList", request -> Backend.ok(mine(addresses, request)));
        backend.route("/api/v2/user/addressAdd", request ->
                userId(request) == null ? Backend.fail(401, "Not signed in") : saveAddress(request, new LinkedHashMap<>()));
        backend.route("/api/v2/user/editAddress", request -> {
            Map<String, Object> address = address(request);
            return address == null ? Backend.fail(404, "No such address") : saveAddress(request, address);
        });
        backend.route("/api/v2/user/addressSetDefault", request -> {
            Map<String, Object> chosen = address(request);
            if (chosen == null) {
                return Backend.fail(404, "No such address");
            }
            mine(addresses, request).forEach(a -> a.put("is_default", a == chosen ? 1 : 0));
            return Backend.ok(null);
        });
        backend.route("/api/v2/user/delAddress", request ->
                addresses.remove(address(request)) ? Backend.ok(null) : Backend.fail(404, "No such address"));
        backend.route("/Api/Index/countryList", request -> Backend.ok(data.get("countries")));
        backend.route("/Api/Index/stateList", request -> {
            JsonElement states = data.getAsJsonObject("states").get(String.valueOf(request.param("cid")));
            return Backend.ok(states == null ? new JsonArray() : states);
        });
        backend.route("/Api/Area/getAreaChina", request -> Backend.ok(new JsonArray()));
        backend.route("/api/v2/user/makeDiagOrder", this::makeOrder);
        backend.route("/api/v2/user/checkDeviceTcode", request -> {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("is_tcode", contains(data.getAsJsonArray("tcode_serials"), request.param("serial_no")) ? 1 : 0);
            state.put("tocde_url", "http://www.diagvendor.example/tcode");
            return Backend.ok(state);
        });
        backend.route("/api/v2/user/tcodePayMini", request -> {
            Map<String, Object> order = order(request.param("order_no"));
            Map<String, Object> reply = new LinkedHashMap<>();
            if (order != null && tcodes.remove(request.param("tcode"))) {
                markPaid(order, 3);
                reply.put("code", 0);
                reply.put("message", "Paid");
            } else {
                reply.put("code", 1);
                reply.put("message", "This T-code is not valid");
            }
            return reply;
        });
        backend.route("/api/v2/user/payByPayPal", request -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("payToken", "http://paypal.diagvendor.example/checkout?order_no=" + request.param("order_no"));
            return info;
        });
        backend.route("/api/v2/user/diagMiniPay", request -> Backend.ok("alipay_order=" + request.param("order_no")));
        backend.route("/api/v2/user/weiPayMini", request -> Backend.ok("{\"appid\":\"wx-standin\",\"prepayid\":\"" + request.param("order_no") + "\"}"));
        backend.route("/api/v2/user/checkAliOrderMini", this::paidState);
        backend.route("/api/v2/user/checkWeiOrderMini", this::paidState);
        backend.route("/api/v2/user/getMiniOrderList", request -> {
            List<Map<String, Object>> page = new ArrayList<>();
            List<Map<String, Object>> mine = mine(orders, request);
            int from = request.intParam("max_id", 0);
            int limit = request.intParam("limit", 20);
            for (int i = mine.size() - 1 - from; i >= 0 && page.size() < limit; i--) {
                page.add(mine.get(i));
            }
            return Backend.ok(page);
        });
        backend.route("/api/v2/user/delMiniOrder", request -> {
            Map<String, Object> order = order(request.param("order_no"));
            if (order == null || !mine(orders, request).contains(order)) {
                return Backend.fail(404, "No such order");
            }
            if (!order.get("status").equals(0)) {
                return Backend.fail(1, "Only an unpaid order can be deleted");
            }
            orders.remove(order);
            return Backend.ok(null);
        });
    }

    /** The address book, for a test to look into or fill. */
    public List<Map<String, Object>> addresses() {
        return addresses;
    }

    /** A test's own call: a T-code that pays one order. */
    public void addTcode(String tcode) {
        tcodes.add(tcode);
    }

    /** A test's own call: the order is paid (by card). */
    public void markPaid(String orderNo) {
        markPaid(order(orderNo), 1);
    }

    private void markPaid(Map<String, Object> order, int payType) {
        order.put("status", 1);
        order.put("pay_type", payType);
        order.put("update_time", System.currentTimeMillis() / 1000);
    }

    private Object paidState(Backend.Request request) {
        Map<String, Object> order = order(request.param("order_no"));
        return order != null && order.get("status").equals(1) ? Backend.ok(null) : Backend.fail(1, "The order is unpaid");
    }

    /** Price of each product times its count (0 counts as 1), tax 8%, 5% off in points the user holds, freight 5 for devices. */
    private Map<String, Object> quote(String productInfo, JsonObject user) {
        BigDecimal price = BigDecimal.ZERO;
        boolean device = false;
        for (JsonElement element : new JsonParser().parse(productInfo == null ? "[]" : productInfo).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = product(item.get("product_id").getAsString());
            int num = Math.max(1, item.has("num") ? item.get("num").getAsInt() : 1);
            if (product != null) {
                price = price.add(product.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(num)));
            }
            device |= item.get("product_type").getAsInt() == 2;
        }
        Map<String, Object> quote = new LinkedHashMap<>();
        quote.put("product_price", price);
        quote.put("tax", price.multiply(new BigDecimal("0.08")).setScale(2, RoundingMode.HALF_UP));
        quote.put("point", Math.min(price.multiply(new BigDecimal("0.05")).intValue(), points(user)));
        quote.put("freight", device ? 5 : 0);
        return quote;
    }

    /**
     * A new unpaid order of the products; code 754 when an unpaid order already holds one of its
     * programs.
     */
    private Object makeOrder(Backend.Request request) {
        if (userId(request) == null) {
            return Backend.fail(401, "Not signed in");
        }
        JsonArray items = new JsonParser().parse(request.param("product_info")).getAsJsonArray();
        List<Map<String, Object>> products = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String id = item.get("product_id").getAsString();
            for (Map<String, Object> order : mine(orders, request)) {
                if (order.get("status").equals(0) && item.get("product_type").getAsInt() == 1 && holds(order, id)) {
                    return Backend.fail(754, "An unpaid order holds this software");
                }
            }
            JsonObject product = product(id);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("product_id", id);
            line.put("product_type", item.get("product_type").getAsInt());
            line.put("num", item.get("num").getAsInt());
            line.put("soft_name", product == null ? id : product.get("name").getAsString());
            line.put("soft_package_id", product == null ? id : product.get("package").getAsString());
            line.put("pay_price", product == null ? "0" : product.get("price").getAsString());
            line.put("diag_price", product == null ? "0" : product.get("price").getAsString());
            line.put("serial_no", request.param("serialNo"));
            products.add(line);
        }
        JsonObject user = user(request);
        int points = points(user);
        int used = Integer.parseInt(request.param("point"));
        if (used > points) {
            return Backend.fail(402, "Not enough points");
        }
        user.addProperty("points", points - used);
        BigDecimal price = (BigDecimal) quote(request.param("product_info"), null).get("product_price");
        BigDecimal total = price.add(new BigDecimal(request.param("tax"))).add(new BigDecimal(request.param("freight")))
                .subtract(new BigDecimal(request.param("point")));
        Map<String, Object> order = new LinkedHashMap<>();
        String orderNo = "TC" + (100000 + nextOrderId);
        order.put("id", nextOrderId++);
        order.put("user_id", userId(request));
        order.put("order_no", orderNo);
        order.put("cc", request.param("cc"));
        order.put("device_sn", request.param("serialNo"));
        order.put("create_time", System.currentTimeMillis() / 1000);
        order.put("status", 0);
        order.put("pay_type", 0);
        order.put("pay_price", total.max(BigDecimal.ONE).setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.put("tax", request.param("tax"));
        order.put("freight", request.param("freight"));
        order.put("pay_jifen", used);
        order.put("address", request.param("address"));
        order.put("product_list", products);
        orders.add(order);
        return Backend.ok(orderNo);
    }

    private Object saveAddress(Backend.Request request, Map<String, Object> address) {
        for (String key : new String[]{"first_name", "last_name", "phone_number", "zip_code", "email", "country", "state",
                "city", "street_address", "street_address_add"}) {
            address.put(key, request.param(key));
        }
        if (!address.containsKey("id")) {
            address.put("id", nextAddressId++);
            address.put("user_id", userId(request));
            address.put("is_default", 0);
            addresses.add(address);
        }
        return Backend.ok(null);
    }

    /** The signed-in user's address of the request's id. */
    private Map<String, Object> address(Backend.Request request) {
        for (Map<String, Object> address : mine(addresses, request)) {
            if (String.valueOf(address.get("id")).equals(request.param("id"))) {
                return address;
            }
        }
        return null;
    }

    public Map<String, Object> order(String orderNo) {
        for (Map<String, Object> order : orders) {
            if (order.get("order_no").equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    /** The user id of the request's signed-in user; null for nobody. */
    private String userId(Backend.Request request) {
        JsonObject user = user(request);
        return user == null ? null : user.get("user_id").getAsString();
    }

    /** The request's signed-in user; null for nobody. */
    private JsonObject user(Backend.Request request) {
        return AccountRoutes.signedIn(backend.seed.getAsJsonArray("users"), request);
    }

    /** The points the user holds; none for nobody. */
    private static int points(JsonObject user) {
        return user == null || !user.has("points") ? 0 : user.get("points").getAsInt();
    }

    /** The entries (addresses, orders) of the request's signed-in user; none for nobody. */
    private List<Map<String, Object>> mine(List<Map<String, Object>> all, Backend.Request request) {
        String userId = userId(request);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> entry : all) {
            if (userId != null && userId.equals(entry.get("user_id"))) {
                mine.add(entry);
            }
        }
        return mine;
    }

    @SuppressWarnings("unchecked")
    private static boolean holds(Map<String, Object> order, String productId) {
        for (Map<String, Object> line : (List<Map<String, Object>>) order.get("product_list")) {
            if (line.get("product_id").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /** A product by id: {name, package, price}, from the store's software or the shop's devices. */
    private JsonObject product(String id) {
        for (JsonElement element : backend.seed.getAsJsonObject("store").getAsJsonArray("softs")) {
            JsonObject soft = element.getAsJsonObject();
            if (soft.get("softId").getAsString().equals(id)) {
                JsonObject product = new JsonObject();
                product.add("name", soft.get("softName"));
                product.add("package", soft.get("softPackageID"));
                product.add("price", soft.get("price"));
                return product;
            }
        }
        for (JsonElement element : backend.seed.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (device.get("id").getAsString().equals(id)) {
                JsonObject product = new JsonObject();
                product.add("name", device.get("soft_name"));
                product.add("package", device.get("soft_package_id"));
                product.add("price", device.get("pay_price"));
                return product;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
