/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * LoadAdError.
 */
package d.i.b.c.a;

public class k_2 {
    public static final int NO_FILL = 3;
    public final int code;
    public final String message;

    public k_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
