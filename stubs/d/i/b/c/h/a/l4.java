/*
 * Stand-in for Google Mobile Ads internals (not served here), under the shortened names the app calls.
 * The unified native ad: a holds the texts (x() headline, z() call to action), b the images,
 * c the icon (its b is the drawable).
 */
package d.i.b.c.h.a;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public abstract class l4 extends d.i.b.c.a.s.j_2 {
    public Texts a;
    public List<Object> b = new ArrayList<>();
    public l2 c;

    public interface Texts {
        String x() throws RemoteException;

        String z() throws RemoteException;
    }
}
