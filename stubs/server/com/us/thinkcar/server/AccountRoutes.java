// Backend stand-in (see Backend): the passport service's accounts. Users exist only once a sign-up
// creates them; a "sent" code is kept in verify_codes (account -> code), where a test reads it, and
// no mail or message leaves the machine. Sign-in checks the password and hands out fresh tokens.
package com.us.thinkcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend backend) {
        JsonArray users = backend.seed.getAsJsonArray("users");
        JsonObject codes = backend.seed.getAsJsonObject("verify_codes");

        backend.route("/api/v2/bootstrappers", request -> Backend.ok(backend.seed.get("bootstrappers")));
        backend.route("action:verifycode.send_code", request -> {
            String account = request.param("req_info");
            if (account == null || account.isEmpty()) {
                return Backend.fail(30002, "No e-mail address or phone number");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes.addProperty(account, code);
            // The mail or text that would carry the code: in the runner, a person reads it here.
            System.out.println("backend: verification code for " + account + ": " + code);
            return Backend.ok(null);
        });
        backend.route("action:passport_service.check_user_name", request ->
                find(users, "name", request.param("user_name")) != null ? Backend.fail(10001, "The name is taken") : Backend.ok(null));
        // The app maps these codes to its own messages.
        backend.route("action:passport_service.register", request -> {
            String type = request.param("email") != null ? "email" : "phone";
            String account = request.param(type);
            if (find(users, "name", request.param("user_name")) != null) {
                return Backend.fail(1024, "");
            }
            if (findAccount(users, account) != null) {
                return Backend.fail(1025, "");
            }
            if (!useCode(codes, account, request.param("verify_code"))) {
                return Backend.fail(30001, "");
            }
            JsonObject user = new JsonObject();
            user.addProperty("user_id", 86000001L + users.size());
            user.addProperty("name", request.param("user_name"));
            user.addProperty(type, account);
            user.addProperty("password", request.param("password"));
            users.add(user);
            return Backend.ok(signIn(user));
        });
        backend.route("action:passport_service.login", request -> {
            JsonObject user = findAccount(users, request.param("login_key"));
            if (user == null) {
                return Backend.fail(10002, "No account has this name, e-mail or phone");
            }
            if (!user.get("password").getAsString().equals(request.param("password"))) {
                return Backend.fail(10003, "The password is wrong");
            }
            return Backend.ok(signIn(user));
        });
        backend.route("action:passport_service.reset_pass", request -> {
            JsonObject user = findAccount(users, request.param("req"));
            if (user == null) {
                return Backend.fail(10002, "No account has this e-mail or phone");
            }
            if (!request.param("pass").equals(request.param("confirm_pass"))) {
                return Backend.fail(10004, "The passwords differ");
            }
            if (!useCode(codes, request.param("req"), request.param("verify_code"))) {
                return Backend.fail(30001, "The code is wrong");
            }
            user.addProperty("password", request.param("pass"));
            return Backend.ok(null);
        });
        backend.route("/api/v2/user", request -> {
            JsonObject user = signedIn(users, request);
            if (user == null) {
                return Backend.fail(401, "Not signed in");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"user_id", "name", "email", "phone"}) {
                if (user.has(key)) {
                    info.put(key, user.get(key));
                }
            }
            return Backend.ok(info);
        });
        backend.route("/api/v2/user/permissions", request ->
                signedIn(users, request) == null ? Backend.fail(401, "Not signed in") : Backend.ok(new ArrayList<String>()));
    }

    /** A new sign-in of the user: the API token, the cc and the passport token. */
    private static Map<String, Object> signIn(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString());
        user.addProperty("golo_token", UUID.randomUUID().toString());
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("token", user.get("token").getAsString());
        auth.put("cc", user.get("user_id").getAsString());
        auth.put("golo_token", user.get("golo_token").getAsString());
        return auth;
    }

    /** The user whose API token the request carries. */
    static JsonObject signedIn(JsonArray users, Backend.Request request) {
        String authorization = request.headers.getFirst("Authorization");
        return authorization == null ? null : find(users, "token", authorization.replaceFirst("^Bearer ", ""));
    }

    /** A code is good once, for the account it was sent to. */
    private static boolean useCode(JsonObject codes, String account, String code) {
        if (account == null || code == null || !codes.has(account) || !codes.get(account).getAsString().equals(code)) {
            return false;
        }
        codes.remove(account);
        return true;
    }

    private static JsonObject findAccount(JsonArray users, String account) {
        for (String key : new String[]{"name", "email", "phone"}) {
            JsonObject user = find(users, key, account);
            if (user != null) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray users, String key, String value) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (value != null && user.has(key) && user.get(key).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }
}
