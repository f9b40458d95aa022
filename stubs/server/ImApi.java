// Stand-in school server: the IM service's key, tokens, and the feed that RongIMClient's
// stand-in long-polls (im/connect, im/poll). One connection a user, as RongCloud keeps it: a new
// token for a teacher drops the older ones, and a poll held with a dropped token ends as kicked
// offline (31010).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

class ImApi {

    /** IM token to teacher uid. */
    static final Map<String, Integer> TOKENS = new ConcurrentHashMap<>();
    static long pollMillis = 15000;

    static void register(Server s) {
        Store st = s.store;
        s.add("api/rongCloud/getRongKey", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("AppRongKey", "stub-im-key");
            return o;
        });
        s.add("api/rongCloud/getToken", r -> {
            int uid = r.num("uid");
            st.need("teachers", "Uid", uid);
            String token = "im-" + uid + "-" + st.token();
            TOKENS.values().removeIf(u -> u == uid);
            TOKENS.put(token, uid);
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.addProperty("token", token);
            o.addProperty("userId", String.valueOf(uid));
            return o;
        });
        s.add("im/connect", r -> {
            Integer uid = TOKENS.get(r.str("token"));
            if (uid == null) {
                throw new Server.Fail(31004, "token incorrect");
            }
            return String.valueOf(uid);
        });
        s.add("im/poll", r -> {
            Integer uid = TOKENS.get(r.str("token"));
            if (uid == null) {
                throw new Server.Fail(31010, "kicked offline");
            }
            JsonArray out = new JsonArray();
            try {
                JsonObject first = null;
                for (long waited = 0; first == null && waited < pollMillis; waited += 200) {
                    if (!TOKENS.containsKey(r.str("token"))) {
                        throw new Server.Fail(31010, "kicked offline");
                    }
                    first = st.inbox(uid).poll(200, TimeUnit.MILLISECONDS);
                }
                if (first != null) {
                    out.add(first);
                    for (JsonObject m; (m = st.inbox(uid).poll()) != null; ) {
                        out.add(m);
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return out;
        });
    }
}
