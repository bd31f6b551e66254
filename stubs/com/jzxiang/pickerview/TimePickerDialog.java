// Stand-in for the TimePickerDialog library: a bottom dialog with year, month, day, hour and minute wheels that hands the chosen time, kept within its bounds, to the callback.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private OnDateSetListener callBack;
    private String cancelString = "取消";
    private String sureString = "确定";
    private String titleString = "";
    private String yearText = "年";
    private String monthText = "月";
    private String dayText = "日";
    private boolean cyclic = true;
    private long minMillseconds;
    private long maxMillseconds;
    private long currentMillseconds;
    private int themeColor = 0xFF333333;
    /**
     * Stored by setType but never read in this stub, so every wheel is always shown, whereas the
     * library shows only the wheels of the chosen Type.
     */
    private Type type = Type.ALL;
    private int wheelItemTextNormalColor = 0xFF999999;
    private int wheelItemTextSelectorColor = 0xFF333333;
    private int wheelItemTextSize = 16;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View createContentView() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(getActivity());
        toolbar.setBackgroundColor(themeColor);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelTv = toolbarText(cancelString, padding);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleTv = toolbarText(titleString, padding);
        titleTv.setGravity(Gravity.CENTER);
        TextView sureTv = toolbarText(sureString, padding);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureClicked();
            }
        });
        toolbar.addView(cancelTv);
        toolbar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(sureTv);
        root.addView(toolbar);

        Calendar min = calendarOf(minMillseconds);
        Calendar max = calendarOf(maxMillseconds);
        Calendar current = calendarOf(Math.max(minMillseconds, Math.min(maxMillseconds, currentMillseconds)));

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(0, padding, 0, padding);
        // Month, day, hour and minute wheels always span their full range here and are not
        // narrowed at the min and max bounds as in the library; a time outside the bounds is only
        // pulled back to them on confirm.
        yearPicker = addWheel(wheels, yearText, min.get(Calendar.YEAR), max.get(Calendar.YEAR), current.get(Calendar.YEAR));
        monthPicker = addWheel(wheels, monthText, 1, 12, current.get(Calendar.MONTH) + 1);
        dayPicker = addWheel(wheels, dayText, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
        hourPicker = addWheel(wheels, "时", 0, 23, current.get(Calendar.HOUR_OF_DAY));
        minutePicker = addWheel(wheels, "分", 0, 59, current.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
                dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                dayPicker.setWrapSelectorWheel(cyclic);
            }
        };
        yearPicker.setOnValueChangedListener(monthChange);
        monthPicker.setOnValueChangedListener(monthChange);
        root.addView(wheels);
        return root;
    }

    private TextView toolbarText(String text, int padding) {
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private NumberPicker addWheel(LinearLayout parent, String label, int minValue, int maxValue, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(minValue);
        picker.setMaxValue(maxValue);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
        // Before API 29 the wheels keep the platform's default text color and size; from API 29
        // every item takes the selected color, whereas the library draws unselected items in the
        // normal color, which here only tints the labels.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(wheelItemTextSelectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, wheelItemTextSize, getResources().getDisplayMetrics()));
        }
        parent.addView(picker);
        TextView labelTv = new TextView(getActivity());
        labelTv.setText(label);
        labelTv.setTextColor(wheelItemTextNormalColor);
        labelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, wheelItemTextSize);
        parent.addView(labelTv);
        return picker;
    }

    private void sureClicked() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(),
                hourPicker.getValue(), minutePicker.getValue());
        long millseconds = Math.max(minMillseconds, Math.min(maxMillseconds, calendar.getTimeInMillis()));
        currentMillseconds = millseconds;
        if (callBack != null) {
            callBack.onDateSet(this, millseconds);
        }
        dismiss();
    }

    private static Calendar calendarOf(long millseconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millseconds);
        return calendar;
    }

    public static class Builder {

        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            dialog.cancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            dialog.sureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.titleString = title;
            return this;
        }

        public Builder setYearText(String year) {
            dialog.yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            dialog.monthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            dialog.dayText = day;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            dialog.wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
