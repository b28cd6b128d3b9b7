/*
 * Stand-in for Google Play services tasks (not served here), under the shortened names the app calls.
 * OnFailureListener.
 */
package d.i.b.c.n;

public interface d_2 {
    void a(Exception e);
}
