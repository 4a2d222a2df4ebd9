/*
 * Clears the shared PermissionHelper.permissionDialog reference whenever the dialog it is attached
 * to is dismissed.
 */
package com.alvelor.top;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PermissionHelper.permissionDialog = null;
    }
}
