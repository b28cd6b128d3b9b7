/*
 * Stand-in for Google Play services tasks (not served here): OnFailureListener.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
