/*
 * Click handler for the permission dialog held in PermissionHelper.permissionDialog. Whichever
 * button or index is used, it dismisses the dialog if one is present and then clears the shared
 * reference.
 */
package com.alvelor.top;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;

    public DialogDismissClickListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Dialog dialog;
        switch (this.caseIndex) {
            case 0:
                dialog = PermissionHelper.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Clearing the field after dismissing lets later code see that no dialog is
                // showing; when the field is already null, this assignment is the only effect.
                PermissionHelper.permissionDialog = null;
                break;
            default:

                dialog = PermissionHelper.permissionDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                PermissionHelper.permissionDialog = null;
                break;
        }
    }
}
