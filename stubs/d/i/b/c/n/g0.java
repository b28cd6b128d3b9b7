/*
 * Stand-in for Google Play services tasks (not served here), under the shortened names the app calls.
 * Preconditions: a(value) checks a value is not null.
 */
package d.i.b.c.n;

public class g0 {
    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
