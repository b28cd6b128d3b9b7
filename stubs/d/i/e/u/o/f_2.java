/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * ConfigContainer: the config values as JSON, made by its builder (b() starts one).
 */
package d.i.e.u.o;

import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    public final JSONObject values;
    public final long fetchTime;

    public f_2(JSONObject values, long fetchTime) {
        this.values = values;
        this.fetchTime = fetchTime;
    }

    public static b_2 b() {
        return new b_2();
    }

    public static class b_2 {
        public JSONObject a = new JSONObject();

        public f_2 a() throws JSONException {
            return new f_2(new JSONObject(a.toString()), System.currentTimeMillis());
        }
    }
}
