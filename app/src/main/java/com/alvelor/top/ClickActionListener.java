package com.alvelor.top;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Dispatches a click by kind. The target must be the type that branch casts to, or onClick throws
 * ClassCastException.
 */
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
                int i = MainActivity.INITIAL_STATE;
                ((MainActivity) target).finish();
                break;
                
            case 1:
                com.google.android.material.datepicker.s_2 datePickerFragment = (com.google.android.material.datepicker.s_2) target;
                datePickerFragment.N0.setEnabled(datePickerFragment.J().i());
                datePickerFragment.L0.toggle();
                // A0 flips so that 1 becomes 0, and any other value, such as 0 or 2, becomes 1.
                datePickerFragment.A0 = datePickerFragment.A0 == 1 ? 0 : 1;
                datePickerFragment.N(datePickerFragment.L0);
                datePickerFragment.M();
                break;
                
            case 2:
                com.google.android.material.textfield.c_2 textFieldLayout = (com.google.android.material.textfield.c_2) target;
                EditText editText = textFieldLayout.i;
                // Nothing happens when i is null. When only the text is null, q() still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    textFieldLayout.q();
                }
                break;
                
            case 3:
                ((com.google.android.material.textfield.i_2) target).u();
                break;
                
            default:
                // Toggle password visibility while keeping the cursor position.
                com.google.android.material.textfield.t_2 passwordToggleDelegate = (com.google.android.material.textfield.t_2) target;
                TextView textView = passwordToggleDelegate.f;
                if (textView != null) {
                    int n = textView.getSelectionEnd();
                    TextView editText2 = passwordToggleDelegate.f;
                    // If the text is masked now, the mask is removed. Otherwise, including when
                    // there is no transformation at all, PasswordTransformationMethod is applied.
                    if (editText2 != null && editText2.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        passwordToggleDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, so the cursor is
                    // restored only for real positions.
                    if (n >= 0) {
                        passwordToggleDelegate.f.setSelection(n);
                    }
                    passwordToggleDelegate.q();
                }
                break;
        }
    }
}
