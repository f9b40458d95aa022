// Stand-in school server: upload tickets — a fresh object name under the folder and short-lived
// STS-like credentials that the OSS store (Blobs) checks.
package stubs.server;

import com.google.gson.JsonObject;

class OssApi {

    static final String BUCKET = "school-live";

    static void register(Server s) {
        Store st = s.store;
        s.add("api/other/getIqeqFileObject", r -> {
            String ext = r.str("extName").isEmpty() ? "jpg" : r.str("extName");
            String folder = r.str("folder").isEmpty() ? "files" : r.str("folder");
            String object = folder + "/" + st.token() + "." + ext;
            JsonObject cred = new JsonObject();
            String id = "STS." + st.token();
            cred.addProperty("AccessKeyId", id);
            cred.addProperty("AccessKeySecret", st.token());
            cred.addProperty("SecurityToken", st.token() + st.token());
            // Expiry fixed far ahead, unlike real STS credentials, which lapse after a requested
            // duration of minutes to hours.
            cred.addProperty("Expiration", "2099-01-01T00:00:00Z");
            Blobs.KEYS.put(id, new String[]{cred.get("AccessKeySecret").getAsString(), cred.get("SecurityToken").getAsString()});
            JsonObject o = new JsonObject();
            o.addProperty("BucketName", BUCKET);
            o.addProperty("AliyunObjectName", object);
            o.addProperty("IqeqObjectName", s.url() + BUCKET + "/" + object);
            o.add("Credentials", cred);
            return o;
        });
    }
}
