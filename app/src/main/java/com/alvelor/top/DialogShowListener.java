/*
 * Adjusts an AlertDialog as it appears: it widens the window to full width at a fixed height, then
 * greys the negative button and gives it a ClickActionListener built with the activity as context.
 */
package com.alvelor.top;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.Button;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final MainActivity activity;

    public DialogShowListener(AlertDialog alertDialog, MainActivity mainActivity) {
        dialog = alertDialog;
        activity = mainActivity;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        Window window = this.dialog.getWindow();
        Context context = activity;
        if (window != null) {
            // The height of 600 is scaled by screen density into pixels. For example, density 2.0
            // gives 1200.
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, (int) (600 * context.getResources().getDisplayMetrics().density));
        }
        // getButton can return null, so the colour and listener are set only when the button
        // exists.
        Button button = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setTextColor(androidx.core.content.ContextCompat.getColor(button.getContext(), android.R.color.darker_gray));
            button.setOnClickListener(new ClickActionListener(0, context));
        }
    }
}
