/*
 * Month-and-year picker shown in an AlertDialog: a year stepper, a four-column grid of months, and
 * confirm and cancel buttons. The inner controller inflates all views in the dialog's constructor,
 * so the setter methods can attach click listeners to the buttons right away. The first show()
 * builds the dialog from the builder; later calls show that same dialog again. Confirming passes
 * the selected values and title text to the date listener and then dismisses the dialog, and
 * cancelling hands the dialog to the cancel listener before dismissing it.
 */
package com.lannoza.buttworkout.ui.monthpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lannoza.buttworkout.ui.monthpicker.callback.OnCancelListener;
import com.lannoza.buttworkout.ui.monthpicker.callback.OnDateSetListener;
import com.lannoza.homeworkout.buttworkout.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthPickerDialog {
    private OnDateSetListener dateListener;
    private OnCancelListener cancelListener;
    private MonthPickerController picker;
    private Context context;
    private AlertDialog dialog;
    private Button positiveButton;
    private Button negativeButton;
    /**
     * Tells show() whether the AlertDialog has already been created; dialog stays null until the
     * first show().
     */
    private boolean shown = false;

    public MonthPickerDialog(Context context) {
        this.context = context;
        picker = new MonthPickerController();
    }

    public void show() {
        if (shown) {
            dialog.show();
        } else {
            picker.show();
            shown = true;
        }
    }

    public MonthPickerDialog setOnDateSetListener(OnDateSetListener callback) {
        this.dateListener = callback;
        // The button gets its listener only here, so confirming does nothing until a date listener
        // has been set.
        positiveButton.setOnClickListener(picker.confirmListener());
        return this;
    }

    public MonthPickerDialog setOnCancelListener(OnCancelListener callback) {
        this.cancelListener = callback;
        // Likewise, the cancel button has no action until this setter is called.
        negativeButton.setOnClickListener(picker.cancelClickListener());
        return this;
    }

    public MonthPickerDialog setLocale(Locale locale) {
        picker.setLocale(locale);
        return this;
    }

    private class MonthPickerController implements MonthAdapter.MonthSelectListener {
        private TextView yearView;
        private TextView titleView;
        private View contentView;
        private AlertDialog.Builder dialogBuilder;
        /**
         * The constructor replaces this with the current calendar year.
         */
        private int year = 2017;
        private MonthAdapter monthAdapter;

        private MonthPickerController() {
            dialogBuilder = new AlertDialog.Builder(context);
            contentView = LayoutInflater.from(context).inflate(R.layout.date_picker_dialog_month_picker, null);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            titleView = (TextView) contentView.findViewById(R.id.title);
            Button nextYearButton = (Button) contentView.findViewById(R.id.btn_next);
            nextYearButton.setOnClickListener(nextYearListener());
            Button previousYearButton = (Button) contentView.findViewById(R.id.btn_previous);
            previousYearButton.setOnClickListener(previousYearListener());
            positiveButton = (Button) contentView.findViewById(R.id.btn_p);
            negativeButton = (Button) contentView.findViewById(R.id.btn_n);
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            yearView = (TextView) contentView.findViewById(R.id.text_year);
            yearView.setText("" + year);
            monthAdapter = new MonthAdapter(context, this);
            RecyclerView monthsRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
            // Four columns lay the twelve months out in three rows.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            monthsRecyclerView.setLayoutManager(layoutManager);
            monthsRecyclerView.setHasFixedSize(true);
            monthsRecyclerView.setAdapter(monthAdapter);
            // Runs last, after the adapter exists, because updateTitle does nothing while
            // monthAdapter is null.
            updateTitle();
        }

        public void setLocale(Locale locale) {
            monthAdapter.setLocale(locale);
        }

        public void show() {
            dialog = dialogBuilder.create();
            dialog.show();
            // Clearing these two flags lets the dialog window take focus and work with the input
            // method.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // This resource background replaces the transparent one set just before.
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.material_dialog_window);
            // The inflated view becomes the whole window content, so the builder adds no title or
            // buttons of its own.
            dialog.getWindow().setContentView(contentView);
        }

        public View.OnClickListener nextYearListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The year has no bounds; each step also refreshes the title.
                    year++;
                    yearView.setText("" + year);
                    updateTitle();
                }
            };
        }

        public View.OnClickListener previousYearListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    year--;
                    yearView.setText("" + year);
                    updateTitle();
                }
            };
        }

        public View.OnClickListener confirmListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, if the third cell is selected, this passes month 3, day 1, that
                    // month's length in the shown year, the year, and a title ending in "03".
                    dateListener.onDateSet(monthAdapter.getSelectedMonth(),
                            monthAdapter.getSelectedDay(), monthAdapter.getMaxDayOfMonth(year),
                            year, titleView.getText().toString());
                    dialog.dismiss();
                }
            };
        }

        public View.OnClickListener cancelClickListener() {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the dialog while it is still showing; dismissal
                    // follows.
                    cancelListener.onCancel(dialog);
                    dialog.dismiss();
                }
            };
        }

        @Override
        public void onMonthSelected() {
            // Keeps the title in step with the grid after each tap.
            updateTitle();
        }

        /**
         * Shows the year and the 1-based month as two digits separated by a space, the "yyyy MM"
         * form of the stored days. The null check covers calls made before the views and the
         * adapter exist.
         */
        public void updateTitle() {
            if (titleView != null && monthAdapter != null) {
                titleView.setText(year + " " + String.format(Locale.US, "%02d", monthAdapter.getSelectedMonth()));
            }
        }
    }
}
