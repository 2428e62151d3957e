/*
 * Receives the confirmed picker values: month, day, month length, year, title.
 */
package com.lannoza.buttworkout.ui.monthpicker.callback;

public interface OnDateSetListener {
    void onDateSet(int month, int day, int maxDay, int year, String title);
}
