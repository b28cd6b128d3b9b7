/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * VideoController: a() tells whether the ad has video content.
 */
package d.i.b.c.a;

public class p {
    public boolean a() {
        return false;
    }
}
