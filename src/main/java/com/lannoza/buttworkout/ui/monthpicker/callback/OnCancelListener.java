/*
 * Receives the month picker's dialog when its cancel button is tapped.
 */
package com.lannoza.buttworkout.ui.monthpicker.callback;

import android.support.v7.app.AlertDialog;

public interface OnCancelListener {
    void onCancel(AlertDialog dialog);
}
