// Stand-in school server's data: the seed's records in memory, sessions, SMS codes, stored files
// and each teacher's IM inbox.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Keeps the school data as one in-memory JSON object, which reset rebuilds from the directory's
 * seed*.json files in name order: "{server}" becomes the server address, a list whose key is
 * already present is appended to, and a teacher's Password is swapped for its lowercase MD5 hex as
 * Pwd. find and need match a field's value as a string, and need throws Server.Fail code 1 when
 * nothing matches. Six-digit SMS codes are printed and dropped once checked. IM messages queue per
 * teacher uid, with ids counting up from 90001.
 */
public class Store {

    public final JsonObject root = new JsonObject();
    private final String dir;
    private final String serverUrl;
    public final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** "phone#actType" to the last code sent. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public final Map<String, String> lastSms = new ConcurrentHashMap<>();
    /** Stored files by path (OSS objects, the APK, videos, pages). */
    public final Map<String, byte[]> blobs = new ConcurrentHashMap<>();
    public final Map<Integer, BlockingQueue<JsonObject>> inbox = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 90000;

    Store(String dir, String serverUrl) throws IOException {
        this.dir = dir;
        this.serverUrl = serverUrl;
        reset();
    }

    /** Back to the seed: every change, session, code, file and message dropped. */
    public synchronized void reset() throws IOException {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            keys.add(e.getKey());
        }
        for (String key : keys) {
            root.remove(key);
        }
        sessions.clear();
        codes.clear();
        lastSms.clear();
        blobs.clear();
        inbox.clear();
        ImApi.TOKENS.clear();
        Blobs.KEYS.clear();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get(dir), "seed*.json")) {
            List<Path> sorted = new ArrayList<>();
            files.forEach(sorted::add);
            Collections.sort(sorted);
            for (Path f : sorted) {
                String json = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).replace("{server}", serverUrl);
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonArray() && root.has(e.getKey())) {
                        root.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        root.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        for (JsonElement t : list("teachers")) {
            JsonObject o = t.getAsJsonObject();
            if (o.has("Password")) {
                o.addProperty("Pwd", md5(o.remove("Password").getAsString()));
            }
        }
    }

    /**
     * Loads seed.json and any seed-*.json beside it (their lists are appended), with "{server}" in
     * the texts replaced by the server's address.
     */
    public static Store load(String dir, String serverUrl) throws IOException {
        return new Store(dir, serverUrl);
    }

    public synchronized JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** The first record of a list whose field equals the value, or null. */
    public synchronized JsonObject find(String list, String field, Object value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    public synchronized JsonObject need(String list, String field, Object value) throws Server.Fail {
        JsonObject o = find(list, field, value);
        if (o == null) {
            throw new Server.Fail(1, "记录不存在");
        }
        return o;
    }

    public synchronized int nextId() {
        return ++nextId;
    }

    public String token() {
        return new BigInteger(96, random).toString(32);
    }

    /** A random six-digit code "sent" to the phone: printed and kept for the check. */
    public String sendCode(String phone, String actType) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "#" + actType, code);
        lastSms.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return code;
    }

    public void checkCode(String phone, String actType, String code) throws Server.Fail {
        String kept = codes.get(phone + "#" + actType);
        if (kept == null || !kept.equals(code)) {
            throw new Server.Fail(1, "验证码错误");
        }
        codes.remove(phone + "#" + actType);
    }

    public BlockingQueue<JsonObject> inbox(int uid) {
        return inbox.computeIfAbsent(uid, k -> new LinkedBlockingQueue<>());
    }

    /** Queues an IM text message for a teacher, as the school's office would send it. */
    public void im(int uid, String content, String action, String actionType) {
        JsonObject extra = new JsonObject();
        extra.addProperty("Action", action);
        extra.addProperty("ActionType", actionType);
        extra.addProperty("Title", content);
        JsonObject msg = new JsonObject();
        msg.addProperty("messageId", nextId());
        msg.addProperty("senderUserId", "school");
        msg.addProperty("content", content);
        msg.addProperty("extra", extra.toString());
        inbox(uid).add(msg);
    }

    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
