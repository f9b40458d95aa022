// Stand-in school server: stored files — the OSS-compatible object store (PUT with the issued
// credentials and their signature, GET back), and the files to download (pages, pictures, the APK, videos).
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

class Blobs {

    /** OSS access key id to its secret and security token, as getIqeqFileObject issued them. */
    static final Map<String, String[]> KEYS = new ConcurrentHashMap<>();

    static void handle(Server s, Server.Req req) throws IOException {
        HttpExchange ex = req.exchange;
        if ("PUT".equals(req.method)) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String id = auth != null && auth.startsWith("OSS ") ? auth.substring(4, auth.lastIndexOf(':')) : "";
            String[] key = KEYS.get(id);
            String token = ex.getRequestHeaders().getFirst("x-oss-security-token");
            if (key == null || !key[1].equals(token)) {
                refuse(ex, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
                return;
            }
            // the bucket named by the Host (BUCKET.IP:PORT, as the SDK sends to an IP: "//OBJECT", which
            // URI would read as an authority), else by the path
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            // The query is dropped and never signed, unlike OSS, which also signs subresources
            // such as acl or uploadId.
            String object = URLDecoder.decode(ex.getRequestURI().toString().replaceFirst("\\?.*", "").replaceFirst("^/+", ""), "UTF-8");
            String path = host.matches("[a-z0-9-]+\\.\\d+\\.\\d+\\.\\d+\\.\\d+(:\\d+)?")
                    ? host.substring(0, host.indexOf('.')) + "/" + object : object;
            // Date is signed but never checked against the clock, unlike OSS, which refuses a
            // request more than 15 minutes off with RequestTimeTooSkewed.
            if (!auth.substring(auth.lastIndexOf(':') + 1).equals(sign(key[0], ex, path))) {
                refuse(ex, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
                return;
            }
            s.store.blobs.put(path, req.body);
            // This ETag is an MD5 of the path and length, unlike OSS, whose ETag for a simple
            // upload is the MD5 of the body.
            ex.getResponseHeaders().set("ETag", "\"" + Store.md5(path + req.body.length).toUpperCase() + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", "stub");
            Server.send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] body = s.store.blobs.get(req.path);
        if (body == null && req.path.startsWith("files/")) {
            body = make(s.store, req.path.substring("files/".length()));
            s.store.blobs.put(req.path, body);
        }
        if (body == null) {
            // A missing object gets plain text here, unlike OSS, which replies with an XML
            // NoSuchKey error.
            Server.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only the range's start is read: bytes=0-99 returns from byte 0 to the end, and a
            // start past the end gives 206 with no body, where HTTP answers 416.
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            Server.send(ex, 206, type(req.path), Arrays.copyOfRange(body, Math.min(from, body.length), body.length));
            return;
        }
        Server.send(ex, 200, type(req.path), body);
    }

    /** OSS's 403 error reply. */
    static void refuse(HttpExchange ex, String code, String message) throws IOException {
        Server.send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code>"
                + "<Message>" + message + "</Message>"
                + "<RequestId>stub</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The signature OSS expects: base64(HMAC-SHA1(secret, verb, Content-MD5, Content-Type, Date,
     * the x-oss-* headers sorted, "/bucket/object")).
     */
    static String sign(String secret, HttpExchange ex, String path) {
        Headers h = ex.getRequestHeaders();
        StringBuilder text = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String name : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            text.append(h.getFirst(name) == null ? "" : h.getFirst(name)).append('\n');
        }
        TreeMap<String, String> oss = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : h.entrySet()) {
            if (e.getKey().toLowerCase().startsWith("x-oss-")) {
                oss.put(e.getKey().toLowerCase(), e.getValue().get(0).trim());
            }
        }
        for (Map.Entry<String, String> e : oss.entrySet()) {
            text.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        text.append('/').append(path);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String type(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (path.endsWith(".mp4")) {
            return "video/mp4";
        } else if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    /** The seed's file: a page from its "pages" texts, a plain picture, or a file of its size. */
    static byte[] make(Store st, String name) throws IOException {
        JsonObject pages = st.root.has("pages") ? st.root.getAsJsonObject("pages") : new JsonObject();
        if (name.endsWith(".html")) {
            String text = pages.has(name) ? pages.get(name).getAsString() : null;
            if (text == null) {
                return null;
            }
            return ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>" + text + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (name.endsWith(".png") || name.endsWith(".jpg")) {
            BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(name.hashCode() | 0x404040));
            g.fillRect(0, 0, 120, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        JsonObject sizes = st.root.has("fileSizes") ? st.root.getAsJsonObject("fileSizes") : new JsonObject();
        if (!sizes.has(name)) {
            return null;
        }
        byte[] body = new byte[sizes.get(name).getAsInt()];
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) (i * 31 + name.hashCode());
        }
        return body;
    }
}
