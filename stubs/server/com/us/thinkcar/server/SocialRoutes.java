// Backend stand-in (see Backend): system notifications, the posts of the topics, and the user's
// points records. Posts are kept in "feeds", each with its author, topics, pictures (ids of stored
// files), price and likes; a user's collection, follows, letters and points records are kept on
// the user. Sticking a post to the top costs its price in the user's points ("points").
package com.us.thinkcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

class SocialRoutes {
    static void register(Backend backend) {
        JsonArray users = backend.seed.getAsJsonArray("users");
        JsonArray feeds = backend.seed.getAsJsonArray("feeds");

        backend.route("/api/v2/user/notifications", request -> Backend.ok(page(backend.seed.getAsJsonArray("notifications"), request)));
        backend.route("/api/v2/topics", request -> Backend.ok(backend.seed.getAsJsonObject("diagnose").get("topics")));
        // A topic's posts, newest first, as the signed-in user sees them.
        backend.route("/api/v2/user/getFeedList", request -> {
            JsonObject user = AccountRoutes.signedIn(users, request);
            JsonArray topicFeeds = new JsonArray();
            for (int i = feeds.size() - 1; i >= 0; i--) {
                JsonObject feed = feeds.get(i).getAsJsonObject();
                if (feed.getAsJsonArray("topics").contains(new JsonPrimitive(request.intParam("topic_id", 0)))) {
                    topicFeeds.add(seenBy(feed, user));
                }
            }
            return Backend.ok(page(topicFeeds, request));
        });
        backend.route("/api/v2/user/getFeedLikes", request -> {
            JsonObject feed = find(feeds, "id", request.param("feed_id"));
            return feed == null ? Backend.fail(404, "No such post") : Backend.ok(page(feed.getAsJsonArray("likes"), request));
        });
        backend.route("/system/uploadFile/uploadFile", request -> {
            int files = backend.seed.has("files") ? backend.seed.get("files").getAsInt() : 0;
            backend.seed.addProperty("files", files + 1);
            return String.valueOf(files + 1);
        });
        backend.route("/api/v2/user/sendFeed", signedIn(users, (user, request) -> {
            JsonObject feed = new JsonObject();
            feed.addProperty("id", feeds.size() == 0 ? 1 : feeds.get(feeds.size() - 1).getAsJsonObject().get("id").getAsLong() + 1);
            feed.addProperty("user_id", user.get("user_id").getAsLong());
            feed.add("user", author(user));
            feed.addProperty("feed_title", request.param("feed_title"));
            feed.addProperty("feed_content", request.param("feed_content"));
            feed.addProperty("amount", request.intParam("amount", 0));
            feed.add("topics", numbers(request.param("topics")));
            JsonArray images = new JsonArray();
            for (JsonElement file : numbers(request.param("images"))) {
                JsonObject image = new JsonObject();
                image.add("file", file);
                images.add(image);
            }
            feed.add("images", images);
            if (request.param("repostable_id") != null) {
                feed.addProperty("repostable_type", request.param("repostable_type"));
                feed.addProperty("repostable_id", request.param("repostable_id"));
            }
            feed.add("likes", new JsonArray());
            feeds.add(feed);
            return Backend.ok(null);
        }));
        backend.route("/api/v2/user/delFeed", signedIn(users, (user, request) -> {
            JsonObject feed = find(feeds, "id", request.param("feed_id"));
            if (feed == null || !feed.get("user_id").equals(user.get("user_id"))) {
                return Backend.fail(403, "Only the author can delete a post");
            }
            feeds.remove(feed);
            return Backend.ok(null);
        }));
        backend.route("/api/v2/user/collectFeed", signedIn(users, (user, request) -> {
            JsonArray collections = list(user, "collections");
            JsonPrimitive id = new JsonPrimitive(Long.parseLong(request.param("feed_id")));
            collections.remove(id);
            if ("1".equals(request.param("collect"))) {
                collections.add(id);
            }
            return Backend.ok(null);
        }));
        backend.route("/api/v2/user/reportFeed", signedIn(users, (user, request) -> {
            JsonObject report = new JsonObject();
            report.addProperty("feed_id", request.param("feed_id"));
            report.addProperty("reason", request.param("reason"));
            report.add("user_id", user.get("user_id"));
            if (!backend.seed.has("feed_reports")) {
                backend.seed.add("feed_reports", new JsonArray());
            }
            backend.seed.getAsJsonArray("feed_reports").add(report);
            return Backend.ok(null);
        }));
        backend.route("/api/v2/user/stickTopFeed", signedIn(users, (user, request) -> {
            JsonObject feed = find(feeds, "id", request.param("feed_id"));
            int amount = request.intParam("amount", 0);
            int points = user.has("points") ? user.get("points").getAsInt() : 0;
            if (feed == null || !feed.get("user_id").equals(user.get("user_id"))) {
                return Backend.fail(403, "Only the author can stick a post to the top");
            }
            if (amount <= 0 || points < amount) {
                return Backend.fail(402, "Not enough points");
            }
            user.addProperty("points", points - amount);
            feed.addProperty("pinned_days", request.intParam("day", 0));
            JsonObject record = new JsonObject();
            record.addProperty("title", "Stick a post to the top");
            record.addProperty("amount", -amount);
            list(user, "point_records").add(record);
            return Backend.ok(null);
        }));
        backend.route("/api/v2/user/getFollowList", signedIn(users, (user, request) -> Backend.ok(list(user, "follows"))));
        backend.route("/api/v2/user/sendLetter", signedIn(users, (user, request) -> {
            JsonObject to = find(users, "user_id", request.param("user_id"));
            if (to == null) {
                return Backend.fail(404, "No such user");
            }
            JsonObject letter = new JsonObject();
            letter.add("from", author(user));
            for (String key : new String[]{"type", "id", "title", "name", "dynamic_type"}) {
                letter.addProperty(key, request.param(key));
            }
            list(to, "letters").add(letter);
            return Backend.ok(null);
        }));
        backend.route("/api/v2/user/getPointRecords", signedIn(users, (user, request) -> {
            JsonArray records = list(user, "point_records");
            JsonArray newestFirst = new JsonArray();
            for (int i = records.size() - 1; i >= 0; i--) {
                newestFirst.add(records.get(i));
            }
            return Backend.ok(page(newestFirst, request));
        }));
    }

    /** A route for the signed-in user only. */
    private static Backend.Route signedIn(JsonArray users, BiFunction<JsonObject, Backend.Request, Map<String, Object>> route) {
        return request -> {
            JsonObject user = AccountRoutes.signedIn(users, request);
            return user == null ? Backend.fail(401, "Not signed in") : route.apply(user, request);
        };
    }

    /** The post as the user sees it: likes counted, collected or not, a paid post paid only for its author. */
    private static JsonObject seenBy(JsonObject feed, JsonObject user) {
        JsonObject seen = feed.deepCopy();
        seen.addProperty("like_count", feed.getAsJsonArray("likes").size());
        seen.addProperty("has_collect", user != null && list(user, "collections").contains(feed.get("id")));
        if (feed.has("amount") && feed.get("amount").getAsInt() > 0) {
            JsonObject paid = new JsonObject();
            paid.addProperty("paid", user != null && feed.get("user_id").equals(user.get("user_id")));
            seen.add("paid_node", paid);
        }
        return seen;
    }

    private static JsonObject author(JsonObject user) {
        JsonObject author = new JsonObject();
        author.add("user_id", user.get("user_id"));
        author.add("name", user.get("name"));
        return author;
    }

    /** The items after "offset", at most "limit" of them. */
    private static List<JsonElement> page(JsonArray all, Backend.Request request) {
        int offset = request.intParam("offset", 0);
        int limit = request.intParam("limit", 20);
        List<JsonElement> page = new ArrayList<>();
        for (int i = offset; i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The user's list of the kind, kept on the user. */
    private static JsonArray list(JsonObject user, String kind) {
        if (!user.has(kind)) {
            user.add(kind, new JsonArray());
        }
        return user.getAsJsonArray(kind);
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (value != null && item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The numbers of a comma-separated list. */
    private static JsonArray numbers(String csv) {
        JsonArray numbers = new JsonArray();
        if (csv != null) {
            for (String number : csv.split(",")) {
                if (!number.trim().isEmpty()) {
                    numbers.add(Long.parseLong(number.trim()));
                }
            }
        }
        return numbers;
    }
}
