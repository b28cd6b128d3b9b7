/*
 * Single-method callback that hands its caller one boolean success result.
 */
package ads;

public interface AdLoadCallback {

    void onResult(boolean success);
}
