/*
 * Stand-in for Google Mobile Ads internals (not served here), under the shortened names the app calls.
 * Native ad loader builder: a(w4) native listener, b(ze2) ad listener, a(c2) options, q0() builds.
 */
package d.i.b.c.h.a;

import android.content.Context;
import android.os.RemoteException;

public class lg2 {
    public final Context context;
    public final String adUnitId;
    public d.i.b.c.a.s.j_2.a nativeListener;
    public d.i.b.c.a.c_2 adListener;
    public d.i.b.c.a.s.c_2 options;

    public lg2(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void a(w4 listener) throws RemoteException {
        nativeListener = listener.listener;
    }

    public void b(ze2 listener) throws RemoteException {
        adListener = listener.listener;
    }

    public void a(c2 options) throws RemoteException {
        this.options = options.options;
    }

    public lg2 q0() throws RemoteException {
        return this;
    }
}
