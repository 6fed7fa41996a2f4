// Backend stand-in (see Backend): the software store. The catalog comes from seed.json ("store");
// what a device owns and how many free packages it may choose start empty: only a test's own call
// puts a purchase or free choices in (grant, grantFreeChoices), so every entitlement check of the
// app meets a refusal unless a test granted it.
package com.us.thinkcar.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StoreRoutes {
    private final JsonArray catalog;
    /** serial number -> package -> last day (yyyy-MM-dd) of the device's use of it. */
    private final Map<String, Map<String, String>> purchases = new HashMap<>();
    /** serial number -> packages the device got for free. */
    private final Map<String, Set<String>> freePackages = new HashMap<>();
    /** serial number -> how many free packages the device may still choose. */
    private final Map<String, Integer> freeChoices = new HashMap<>();
    /** package -> its comments. */
    private final Map<String, List<Map<String, Object>>> comments = new HashMap<>();

    StoreRoutes(Backend backend) {
        catalog = backend.seed.getAsJsonObject("store").getAsJsonArray("softs");
        for (JsonElement element : backend.seed.getAsJsonArray("comments")) {
            Map<String, Object> comment = backend.gson.fromJson(element, LinkedHashMap.class);
            comments.computeIfAbsent((String) comment.get("soft_package_id"), k -> new ArrayList<>()).add(0, comment);
        }
        backend.route("/diag/getLatestDiagSofts", r -> softList(r.param("serialNo"), null));
        backend.route("/diag/getLatestDiagSoftsForUpgrade", r -> softList(r.param("serialNo"), r.param("softId")));
        backend.route("/api/v2/user/getProductByPackage", r -> productInfo(r.param("soft_package_id"), r.param("soft_id")));
        backend.route("/api/v2/user/getPointCommentList", r -> commentList(r.param("soft_package_id"), r.intParam("limit", 10), r.intParam("after", 0)));
        backend.route("/api/v2/user/pointComment", r -> addComment(r.param("soft_package_id"), r.intParam("point", 0), r.param("comment"),
                AccountRoutes.signedIn(backend.seed.getAsJsonArray("users"), r)));
        backend.route("/diag/getAllowedSofts", r -> {
            Map<String, Object> reply = Backend.fail(0, "success");
            reply.put("allowSelectSoftSize", freeChoices.getOrDefault(r.param("sn"), 0));
            return reply;
        });
        backend.route("/api/v2/user/getFreeSoft", r -> Backend.ok(freeChoices.getOrDefault(r.param("serial_no"), 0)));
        backend.route("/api/v2/user/checkSoftAll", r -> Backend.ok(freePackages.containsKey(r.param("device_sn")) ? 1 : 0));
        backend.route("/api/v2/user/setSelfSoft", r -> Backend.fail(403, "no free software was granted"));
        backend.route("/diag/bindSoft", r -> bindFreeSoft(r.param("sn"), r.param("serialNo")));
        backend.route("/api/v2/user/setSoftFree", r -> renewFreeSoft(r.param("serial_no"), r.param("product_info")));
        backend.route("/diag/downloadSoft", r -> download(r.param("serialNo"), r.param("versionDetailId")));
    }

    /** A test's own call: the device owns the package until the end date (yyyy-MM-dd). */
    public synchronized void grant(String serialNo, String softPackageId, String endDate, boolean free) {
        purchases.computeIfAbsent(serialNo, k -> new HashMap<>()).put(softPackageId, endDate);
        if (free) {
            freePackages.computeIfAbsent(serialNo, k -> new HashSet<>()).add(softPackageId);
        }
    }

    /** A test's own call: the device may choose this many free packages. */
    public synchronized void grantFreeChoices(String serialNo, int count) {
        freeChoices.put(serialNo, count);
    }

    /** The packages the device owns. */
    public synchronized List<String> owned(String serialNo) {
        return new ArrayList<>(purchases.getOrDefault(serialNo, Map.of()).keySet());
    }

    public synchronized boolean owns(String serialNo, String softPackageId) {
        return purchases.getOrDefault(serialNo, Map.of()).containsKey(softPackageId);
    }

    private JsonObject find(String key, String value) {
        for (JsonElement soft : catalog) {
            if (soft.getAsJsonObject().get(key).getAsString().equals(value)) {
                return soft.getAsJsonObject();
            }
        }
        return null;
    }

    /** The catalog as the device sees it: each package with the device's purchase of it; none without a device. */
    private synchronized Map<String, Object> softList(String serialNo, String softId) {
        List<Map<String, Object>> softs = new ArrayList<>();
        for (JsonElement element : serialNo == null || serialNo.isEmpty() ? new JsonArray() : catalog) {
            JsonObject soft = element.getAsJsonObject();
            if (softId != null && !softId.equals(soft.get("softId").getAsString())) {
                continue;
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            for (String key : new String[]{"softId", "softPackageID", "softName", "versionDetailId", "versionNo", "lanId", "currencyId"}) {
                entry.put(key, soft.get(key).getAsString());
            }
            entry.put("fileSize", soft.get("fileSize").getAsLong());
            entry.put("softApplicableArea", soft.has("softApplicableArea") ? soft.get("softApplicableArea").getAsString() : "");
            entry.put("price", soft.get("price").getAsDouble());
            String end = purchases.getOrDefault(serialNo, Map.of()).get(soft.get("softPackageID").getAsString());
            entry.put("purchased", end != null ? 1 : 0);
            entry.put("freeUseEndTime", end);
            entry.put("isFree", freePackages.getOrDefault(serialNo, Set.of()).contains(soft.get("softPackageID").getAsString()) ? 1 : 0);
            entry.put("serverTime", LocalDate.now().toString());
            softs.add(entry);
        }
        Map<String, Object> reply = Backend.fail(0, "success");
        reply.put("x431PadSoftList", softs);
        return reply;
    }

    private Map<String, Object> productInfo(String softPackageId, String softId) {
        JsonObject soft = softPackageId != null ? find("softPackageID", softPackageId.replace("_SF", "")) : null;
        if (soft == null && softId != null) {
            soft = find("softId", softId);
        }
        if (soft == null) {
            return Backend.fail(404, "no such software");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("soft_package_id", soft.get("softPackageID").getAsString());
        info.put("soft_name", soft.get("softName").getAsString());
        info.put("pay_price", String.format("%.2f", soft.get("price").getAsDouble()));
        info.put("version_no", soft.get("versionNo").getAsString());
        info.put("file_size", soft.get("fileSize").getAsLong());
        for (String key : new String[]{"cover_url", "introduction_en", "attention_en", "update_en"}) {
            info.put(key, soft.has(key) ? soft.get(key).getAsString() : null);
        }
        return Backend.ok(info);
    }

    /**
     * A page of the package's comments, newest first, after the first "after" of them (the count
     * the app's list already shows), with the average.
     */
    private synchronized Map<String, Object> commentList(String softPackageId, int limit, int after) {
        List<Map<String, Object>> all = comments.getOrDefault(softPackageId, List.of());
        double sum = 0;
        for (Map<String, Object> comment : all) {
            sum += ((Number) comment.get("point")).doubleValue();
        }
        List<Map<String, Object>> page = new ArrayList<>(all.subList(Math.min(after, all.size()), Math.min(after + limit, all.size())));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avg", all.isEmpty() ? "0" : String.format("%.1f", sum / all.size()));
        data.put("count", all.size());
        data.put("list", page);
        return Backend.ok(data);
    }

    /** The signed-in user's new comment on the package, newest first; an empty text is refused as the app does. */
    private synchronized Map<String, Object> addComment(String softPackageId, int point, String text, JsonObject user) {
        if (text == null || text.trim().isEmpty()) {
            return Backend.fail(6007, "the comment is empty");
        }
        if (user == null) {
            return Backend.fail(401, "Not signed in");
        }
        List<Map<String, Object>> list = comments.computeIfAbsent(softPackageId, k -> new ArrayList<>());
        Map<String, Object> comment = new LinkedHashMap<>();
        int id = 1;
        for (List<Map<String, Object>> each : comments.values()) {
            id += each.size();
        }
        comment.put("id", id);
        comment.put("soft_package_id", softPackageId);
        comment.put("point", point);
        comment.put("comment", text);
        comment.put("user_id", user.get("user_id").getAsString());
        comment.put("user_name", user.get("name").getAsString());
        comment.put("create_time", System.currentTimeMillis() / 1000);
        list.add(0, comment);
        return Backend.ok(null);
    }

    /** Free packages by soft id (comma separated): only as many as the device may still choose. */
    private synchronized Map<String, Object> bindFreeSoft(String serialNo, String softIds) {
        String[] ids = softIds == null || softIds.isEmpty() ? new String[0] : softIds.split(",");
        int left = freeChoices.getOrDefault(serialNo, 0);
        if (ids.length == 0 || ids.length > left) {
            return Backend.fail(403, "no free software was granted");
        }
        for (String id : ids) {
            JsonObject soft = find("softId", id);
            if (soft == null) {
                return Backend.fail(404, "no such software");
            }
            grant(serialNo, soft.get("softPackageID").getAsString(), LocalDate.now().plusYears(1).toString(), true);
        }
        freeChoices.put(serialNo, left - ids.length);
        return Backend.fail(0, "success");
    }

    /** Another year of packages the device got for free (product_info: [{product_id, ...}]). */
    private synchronized Map<String, Object> renewFreeSoft(String serialNo, String productInfo) {
        Set<String> free = freePackages.getOrDefault(serialNo, Set.of());
        for (JsonElement element : new JsonParser().parse(productInfo == null ? "[]" : productInfo).getAsJsonArray()) {
            JsonObject soft = find("softId", element.getAsJsonObject().get("product_id").getAsString());
            if (soft == null || !free.contains(soft.get("softPackageID").getAsString())) {
                return Backend.fail(403, "this software is not free for the device");
            }
            grant(serialNo, soft.get("softPackageID").getAsString(), LocalDate.now().plusYears(1).toString(), true);
        }
        return Backend.fail(0, "success");
    }

    /** The package's files as a zip, for a device whose use of it has not ended. */
    private synchronized Object download(String serialNo, String versionDetailId) {
        JsonObject soft = find("versionDetailId", String.valueOf(versionDetailId));
        String end = soft == null ? null : purchases.getOrDefault(serialNo, Map.of()).get(soft.get("softPackageID").getAsString());
        if (end == null || LocalDate.parse(end).isBefore(LocalDate.now())) {
            return new Backend.RawReply(403, "refused.txt", "not bought".getBytes(StandardCharsets.UTF_8));
        }
        String pkg = soft.get("softPackageID").getAsString();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(pkg + "/" + soft.get("versionNo").getAsString() + "/LICENSE.txt"));
            zip.write((pkg + " for " + serialNo).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Backend.RawReply(200, pkg + "_" + soft.get("versionNo").getAsString() + ".zip", bytes.toByteArray());
    }
}
