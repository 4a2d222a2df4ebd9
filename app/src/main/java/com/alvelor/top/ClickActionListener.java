/*
 * Handles a view click by switching on an integer kind: kind 0 treats the target as the
 * MainActivity and finishes it, and any other kind does nothing.
 */
package com.alvelor.top;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((MainActivity) target).finish();
                break;
                
        }
    }
}
