/*
 * Abstract base activity that turns storage-permission outcomes into calls to onPermissionGranted
 * or onPermissionDenied, which subclasses implement. A grant is detected in three ways: the
 * permission-request result for code 777, an activity result for code 888 followed by a fresh
 * permission check, and onPostResume while permissionPending is true. A refusal that Android lets
 * the app explain shows a non-cancelable dialog that either re-requests with 777 or reports
 * denial. Any other refusal reports denial and shows a toast.
 */
package app.permission;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.base2.BaseActivity;
import app.ui.dialog.NegativeClickListener;
import app.ui.dialog.PositiveClickListener;


import com.talvador.videoconverter.videocompressor.R;

public abstract class PermissionActivity extends BaseActivity {
    /**
     * Gates the recheck in onPostResume; nothing in this class sets it to true.
     */
    public boolean permissionPending = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; only the current permission state decides.
        if (requestCode == 888 && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            onPermissionGranted();
    }

    @Override
    public void onBackPressed() {super.onBackPressed();}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("permissionStatus", 0);
    }

    public abstract void onPermissionDenied();

    public abstract void onPermissionGranted();

    @Override
    public void onPostResume() {
        super.onPostResume();
        // This fires on every resume while pending and granted, and the 888 path can fire too, so
        // onPermissionGranted can run more than once.
        if (permissionPending && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] perms, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        // Only results for request code 777 are handled here.
        if (requestCode != 777) {
            return;
        }
        // 0 is PackageManager.PERMISSION_GRANTED, and only the first result is checked. An empty
        // array, as from an interrupted request, counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            onPermissionGranted();
        }
        else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. Allowing
                    // re-requests with 777, so the answer comes back into this method.
                    if (which ==  -2) {
                        PermissionActivity.this.onPermissionDenied();
                    } else if (which == -1) {
                        ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 777);
                    }
                }
            };
            // rationale dialog that lets the user allow or refuse the permission again
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            String string = PermissionActivity.this.getResources().getString(R.string.required_permission);
            builder.setTitle(string);
            String string2 = PermissionActivity.this.getResources().getString(R.string.permission_msg);
            builder.setMessage(string2);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            String string3 = PermissionActivity.this.getResources().getString(R.string.allow);
            PositiveClickListener positiveListener = new PositiveClickListener(onClickListener);
            builder.setPositiveButton(string3, positiveListener);
            String string4 = PermissionActivity.this.getResources().getString(R.string.dont_allow);
            NegativeClickListener negativeListener = new NegativeClickListener(onClickListener);
            builder.setNegativeButton(string4, negativeListener);

            builder.create().show();
            return;
        }
        // Reached when no rationale is to be shown, for example after the user chose not to be
        // asked again; 1 is Toast.LENGTH_LONG.
        onPermissionDenied();
        Toast.makeText(getBaseContext(), R.string.unable_get_permission, 1).show();
    }
}
