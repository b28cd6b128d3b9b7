/*
 * Stand-in for Firebase (not served here), under the shortened names the app calls.
 * ConfigMetadataClient: a(settings) stores the settings, b() gives the info that holds them.
 */
package d.i.e.u.o;

public class k_2 {
    private d.i.e.u.i_2 settings = new d.i.e.u.i_2(new d.i.e.u.i_2.b_2(), null);

    public void a(d.i.e.u.i_2 settings) {
        this.settings = settings;
    }

    public o b() {
        return new o(settings);
    }
}
