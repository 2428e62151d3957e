/*
 * RecyclerView adapter that shows the short month names and keeps one selected month as a 0-based
 * index, starting at the current month. A tap moves the selection, rebinds the old and new cells
 * so that only one shows as selected, and then tells the listener. The owner reads the result
 * through getSelectedMonth, getSelectedDay and getMaxDayOfMonth.
 */
package com.lannoza.buttworkout.ui.monthpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoza.homeworkout.buttworkout.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {
    private Context context;
    private MonthSelectListener listener;
    /**
     * Stays empty until the constructor fills it; the item count follows its length.
     */
    private String[] shortMonths = new String[0];
    /**
     * The -1 is only a marker; the constructor always replaces it with the current Calendar.MONTH,
     * which is 0-based.
     */
    private int currentMonth = -1;
    private int accentColor;

    public MonthAdapter(Context context, MonthSelectListener listener) {
        this.context = context;
        this.listener = listener;
        DateFormatSymbols symbols = new DateFormatSymbols(Locale.ENGLISH);
        shortMonths = symbols.getShortMonths();
        if (currentMonth == -1) {
            Date date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            currentMonth = calendar.get(Calendar.MONTH);
        }
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MonthViewHolder(LayoutInflater.from(context).inflate(R.layout.date_picker_item_view_month, parent, false));
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        holder.monthLabel.setText(shortMonths[position]);
        // The selected cell gets white text and the others black; setSelected lets a state-based
        // background react to the selection.
        int titleColor = currentMonth == position ? Color.WHITE : Color.BLACK;
        holder.monthLabel.setTextColor(titleColor);
        holder.itemView.setSelected(currentMonth == position);
    }

    @Override
    public int getItemCount() {
        return shortMonths.length;
    }

    public void setLocale(Locale locale) {
        DateFormatSymbols symbols = new DateFormatSymbols(locale);
        shortMonths = symbols.getShortMonths();
        // Rebinds every cell so the labels switch to the new locale's names.
        notifyDataSetChanged();
    }

    public int getSelectedMonth() {
        // Converts the 0-based index to 1-based; for example, index 2 gives 3.
        return currentMonth + 1;
    }

    /**
     * Always 1: the picker chooses a month, not a day.
     */
    public int getSelectedDay() {
        return 1;
    }

    public int getMaxDayOfMonth(int year) {
        Calendar mycal = Calendar.getInstance();
        mycal.set(Calendar.YEAR, year);
        mycal.set(Calendar.MONTH, currentMonth);
        // The day set here is at most 12, which is valid in every month, so the combined fields do
        // not roll over into the next month.
        mycal.set(Calendar.DAY_OF_MONTH, currentMonth + 1);
        // For February this gives 29 in a leap year and 28 otherwise.
        return mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    interface MonthSelectListener {
        void onMonthSelected();
    }

    class MonthViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout monthLayout;
        TextView monthLabel;

        public MonthViewHolder(View itemView) {
            super(itemView);
            monthLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);
            monthLabel = (TextView) itemView.findViewById(R.id.text_month);
            if (accentColor != 0) {
                updateSelection(accentColor);
            }
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The old cell is notified before the index changes and the new cell after, so both
            // get rebound with the right selected state.
            notifyItemChanged(currentMonth);
            currentMonth = getAdapterPosition();
            notifyItemChanged(currentMonth);
            listener.onMonthSelected();
        }

        // Tints the selected-month background with the given color resource
        private void updateSelection(int colorRes) {
            LayerDrawable selected = (LayerDrawable) ContextCompat.getDrawable(context, R.drawable.date_picker_month_selected);
            GradientDrawable circle = (GradientDrawable) selected.getDrawable(1);
            circle.setColor(ContextCompat.getColor(context, colorRes));
            selected.setDrawableByLayerId(1, circle);
            StateListDrawable snd = new StateListDrawable();
            snd.addState(new int[]{android.R.attr.state_selected}, circle);
            snd.addState(new int[]{}, ContextCompat.getDrawable(context, R.drawable.date_picker_month_default));
        }
    }
}
