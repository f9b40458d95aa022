// Stand-in school server: stored files — the OSS-compatible object store (PUT with the issued
// credentials, GET back), and the files to download (pages, pictures, the APK, videos).
package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
                Server.send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>InvalidAccessKeyId</Code>"
                        + "<Message>The OSS Access Key Id you provided does not exist in our records.</Message>"
                        + "<RequestId>stub</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            s.store.blobs.put(req.path, req.body);
            ex.getResponseHeaders().set("ETag", "\"" + Store.md5(req.path + req.body.length).toUpperCase() + "\"");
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
            Server.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
            Server.send(ex, 206, type(req.path), Arrays.copyOfRange(body, Math.min(from, body.length), body.length));
            return;
        }
        Server.send(ex, 200, type(req.path), body);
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
