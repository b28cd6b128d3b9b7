/*
 * Stand-in for Firebase Cloud Messaging (not served here), under the names the app calls.
 * RemoteMessage: C() its notification (b_2: a title, b body, c image URL) or null, B() its data.
 */
package d.i.e.r;

import java.util.Map;

public class p {
    public final Map<String, String> data;
    public final b_2 notification;

    public p(Map<String, String> data, b_2 notification) {
        this.data = data;
        this.notification = notification;
    }

    public b_2 C() {
        return notification;
    }

    public Map<String, String> B() {
        return data;
    }

    public static class b_2 {
        public final String a;
        public final String b;
        public final String c;

        public b_2(String title, String body, String imageUrl) {
            this.a = title;
            this.b = body;
            this.c = imageUrl;
        }
    }
}
