/*
 * Stand-in for Google Mobile Ads (not served here), under the shortened names the app calls.
 * AdSize: k is the 300x250 rectangle, m the 320x50 banner.
 */
package d.i.b.c.a;

public class f_2 {
    public static final f_2 k = new f_2(300, 250);
    public static final f_2 m = new f_2(320, 50);
    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
