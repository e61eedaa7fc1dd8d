/*
 * Wraps the support-library permission calls. hasPermissions checks, requestPermissions asks
 * (behind a rationale dialog when the system suggests one), and onRequestPermissionsResult sorts
 * the activity's result into granted and denied lists for PermissionCallbacks. After a denial,
 * checkDeniedPermissionsNeverAskAgain can send the user to the app's settings page. The activity
 * must pass its own onRequestPermissionsResult on to this class, with the request code it asked
 * with.
 */
package com.norrilin.nnleraylib.utlis;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checks, requests (with a reason when the system asks for one) and hands the
 * result to the PermissionCallbacks.
 */
public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsAllGranted();
    }

    /**
     * Returns true for an empty perms array and false as soon as one permission is not granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    public static void requestPermissions(final Activity activity, String rationale, final int requestCode, final String... perms) {
        // One permission that wants a rationale is enough to show the dialog for the whole
        // request.
        boolean showRationale = false;
        for (String perm : perms)
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        if (!showRationale) {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
            return;
        }
        // Cancel only closes the dialog: no request is made and no callback fires.
        new AlertDialog.Builder(activity).setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionCallbacks callbacks) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Pairs each permission with the result at the same index; both arrays come from the same
        // system result.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                granted.add(permissions[i]);
            else
                denied.add(permissions[i]);
        }
        if (!granted.isEmpty())
            callbacks.onPermissionsGranted(requestCode, granted);
        if (!denied.isEmpty())
            callbacks.onPermissionsDenied(requestCode, denied);
        // onPermissionsAllGranted fires after onPermissionsGranted and only when nothing was
        // denied; an empty result fires no callback at all.
        if (!granted.isEmpty() && denied.isEmpty())
            callbacks.onPermissionsAllGranted();
    }

    /**
     * For permissions the user refused for good, offers the app's settings screen. Returns true
     * when such a permission was found.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Activity activity, String rationale, int positiveButton, int negativeButton,
                                                             DialogInterface.OnClickListener negativeButtonOnClickListener, List<String> deniedPerms) {
        if (deniedPerms == null)
            return false;
        for (String perm : deniedPerms) {
            // A denied permission for which no rationale is wanted counts as refused for good; the
            // first one found shows the dialog and ends the scan, so one dialog covers them all.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity).setMessage(rationale)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this package's details page in the system settings through
                                // a package URI.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton(negativeButton, negativeButtonOnClickListener).show();
                return true;
            }
        }
        return false;
    }
}
