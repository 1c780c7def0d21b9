/*
 * Shows a birthday picker that sits at the bottom of the screen, with three cyclic wheels for
 * year, month and day, and reports the chosen date as a year-MM-dd string. The constructor
 * inflates the layout, builds the wheels in init, sizes the window and wires the buttons, in that
 * order. One shared day adapter is cut down to 28, 29 or 30 entries by listeners on the year and
 * month wheels. setCurrentDate repeats the same month-length rules when a date is preset. show
 * seeds today's date when none is stored, and dismiss clears the stored date, so the next show
 * starts from today unless a new date is set first.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lordavo.mobile.base.R;
import com.lordavo.mobile.widget.wheelview.WheelView;

import java.util.Calendar;

import wheel.OnWheelChangeListener;
import wheel.BaseWheelAdapter;

public class ChangeBirthdayDialog extends Dialog {

    private Context context;
    private View contentView;

    private Button wheelCancelBtn;

    private WheelView wheel_year;
    private WheelView wheel_month;
    private WheelView wheel_date;

    /**
     * Year at index 0 of the year wheel. Every conversion between a year and a wheel index adds or
     * subtracts it, so with 151 labels the wheel runs from 1900 to 2050.
     */
    private int startYear = 1900;

    /**
     * Shared by the day wheel and every day-count branch below; its count decides how many of the
     * 31 day labels the wheel offers.
     */
    private WheelTextAdapter mdateAdapter;
    /**
     * Holds the raw string last passed to setCurrentDate, not the wheel positions; null tells show
     * to seed it with today's date.
     */
    private String currentDate;
    private OnBirthdaySelectedListener monBtnOkonClick;

    /**
     * Keep these steps in this order: init and bindEvent look up views inside contentView, so the
     * layout must be inflated and set first.
     */
    public ChangeBirthdayDialog(Activity context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.common_dialog_choose_birthday, null);
        setContentView(contentView);
        init();
        setPopConfig();
        bindEvent();
    }

    private void bindEvent() {
        contentView.findViewById(R.id.wheel_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.wheel_btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Dismissing first only clears currentDate; the value handed to the listener is
                // read from the wheel positions by getChangeData, so it is unaffected.
                dismiss();
                if (monBtnOkonClick != null) {
                    monBtnOkonClick.onBirthdaySelected(getChangeData());
                }
            }
        });
    }

    private void init() {
        // Builds 151 year labels from startYear, 12 month labels and 31 day labels; for shorter
        // months the day wheel later shows only the first part of its labels.
        int maxYear = 151;
        int actualMonth = 12;
        int maxDate = 31;
        int currentYear = startYear;
        String[] year = new String[maxYear];
        for (int i = 1; i <= maxYear; i++) {
            // Each label is the number followed by a localized unit string, so the rest of the
            // class reads back wheel indices, never the label text.
            year[i - 1] = currentYear + context.getString(R.string.year);
            currentYear++;
        }
        String[] month = new String[actualMonth];
        for (int i = 1; i <= actualMonth; i++) {
            month[i - 1] = i + context.getString(R.string.month);
        }
        String[] date = new String[maxDate];
        for (int i = 1; i <= maxDate; i++) {
            date[i - 1] = i + context.getString(R.string.day);
        }
        wheelCancelBtn = contentView.findViewById(R.id.wheel_btn_cancel);
        wheel_year = contentView.findViewById(R.id.wheel_year);
        wheel_month = contentView.findViewById(R.id.wheel_month);
        wheel_date = contentView.findViewById(R.id.wheel_date);

        wheel_year.setVisibleItems(7);
        wheel_year.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel_year.setWheelForeground(R.drawable.wheel_val_holo);
        wheel_year.setShadowColor(0x00ffffff, 0x00ffffff, 0x00ffffff);
        wheel_year.setViewAdapter(new WheelTextAdapter(context, year));
        wheel_year.setCyclic(true);

        wheel_month.setVisibleItems(7);
        wheel_month.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel_month.setWheelForeground(R.drawable.wheel_val_holo);
        wheel_month.setShadowColor(0x00ffffff, 0x00ffffff, 0x00ffffff);
        wheel_month.setViewAdapter(new WheelTextAdapter(context, month));
        wheel_month.setCyclic(true);

        // Kept in a field, unlike the year and month adapters, because the listeners below change
        // its count.
        mdateAdapter = new WheelTextAdapter(context, date);
        wheel_date.setVisibleItems(7);
        wheel_date.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel_date.setWheelForeground(R.drawable.wheel_val_holo);
        wheel_date.setShadowColor(0x00ffffff, 0x00ffffff, 0x00ffffff);
        wheel_date.setViewAdapter(mdateAdapter);
        wheel_date.setCyclic(true);

        wheel_month.addChangingListener(new OnWheelChangeListener() {

            @Override public void onChanged(WheelView wheel, int oldValue,
                int newValue) {
            }

        });

        // Keep the day count of February in step with leap years
        wheel_year.addChangingListener(new OnWheelChangeListener() {

            // Only February (month index 1) depends on the year, so for any other month a year
            // change leaves the day count alone.
            @Override public void onChanged(WheelView wheel, int oldValue,
                int newValue) {
                int year = startYear + wheel_year.getCurrentItem();

                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400; so 2000
                // is a leap year and 1900 is not.
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    if (wheel_month.getCurrentItem() == 1) {
                        // Returning early when the count already matches skips resetting the
                        // adapter and the day position.
                        if (mdateAdapter.getCount() == 29) {
                            return;
                        }
                        mdateAdapter.setCount(29);
                        wheel_date.setViewAdapter(mdateAdapter);
                        // Index 28 is the 29th; a selected 30th or 31st is pulled back to it.
                        if (wheel_date.getCurrentItem() > 28) {
                            wheel_date.setCurrentItem(28);
                        } else {
                            wheel_date.setCurrentItem(wheel_date.getCurrentItem());
                        }
                    }
                } else {
                    if (wheel_month.getCurrentItem() == 1) {
                        if (mdateAdapter.getCount() == 28) {
                            return;
                        }
                        mdateAdapter.setCount(28);
                        wheel_date.setViewAdapter(mdateAdapter);
                        // Index 27 is the 28th. For example, a selected 29th (index 28) moves to
                        // index 27 when the year goes from 2000 to 2001.
                        if (wheel_date.getCurrentItem() > 27) {
                            wheel_date.setCurrentItem(27);
                        } else {
                            wheel_date.setCurrentItem(wheel_date.getCurrentItem());
                        }
                    }
                }

            }

        });

        // Adjust the number of days to the selected month
        wheel_month.addChangingListener(new OnWheelChangeListener() {

            @Override public void onChanged(WheelView wheel, int oldValue,
                int newValue) {
                // Indices 3, 5, 8 and 10 are April, June, September and November, the 30-day
                // months.
                if (wheel_month.getCurrentItem() == 3 || wheel_month.getCurrentItem() == 5 || wheel_month.getCurrentItem() == 8 || wheel_month.getCurrentItem() == 10) {
                    if (mdateAdapter.getCount() == 30) {
                        return;
                    }
                    mdateAdapter.setCount(30);
                    wheel_date.setViewAdapter(mdateAdapter);
                    // Index 29 is the 30th, so only a selected 31st (index 30) actually moves;
                    // index 29 itself is set again unchanged.
                    if (wheel_date.getCurrentItem() >= 29) {
                        System.out.println("========wheel_date.getCurrentItem()====>>>>>>" + wheel_date.getCurrentItem());
                        wheel_date.setCurrentItem(29);
                    }
                } else if (wheel_month.getCurrentItem() == 1) {
                    // February gets 29 or 28 days by the same leap rule as the year listener,
                    // using the year wheel's current position.
                    int year = startYear + wheel_year.getCurrentItem();
                    if (((year % 4 == 0) && (year % 100 != 0))
                        || (year % 400 == 0)) {
                        if (mdateAdapter.getCount() == 29) {
                            return;
                        }
                        mdateAdapter.setCount(29);
                        wheel_date.setViewAdapter(mdateAdapter);
                        if (wheel_date.getCurrentItem() > 28) {
                            wheel_date.setCurrentItem(28);
                        }
                    } else {
                        if (mdateAdapter.getCount() == 28) {
                            return;
                        }
                        mdateAdapter.setCount(28);
                        wheel_date.setViewAdapter(mdateAdapter);
                        if (wheel_date.getCurrentItem() > 27) {
                            wheel_date.setCurrentItem(27);
                            System.out.println("======getCurrentItem======>>>>>" + wheel_date.getCurrentItem());
                        }
                    }
                } else {
                    // All other months have 31 days. The count starts at 0, which already shows
                    // all 31 labels, so the first visit here still sets 31 explicitly.
                    if (mdateAdapter.getCount() == 31) {
                        return;
                    }
                    mdateAdapter.setCount(31);
                    wheel_date.setViewAdapter(mdateAdapter);
                }
            }
        });

    }

    /**
     * Clearing currentDate makes the next show seed today's date unless setCurrentDate is called
     * before it.
     */
    @Override public void dismiss() {
        currentDate = null;
        super.dismiss();
    }

    /**
     * Year is the wheel index plus startYear; month and day are index plus one, zero-padded below
     * 10, so month index 8 gives 09 and day index 11 gives 12.
     */
    public String getChangeData() {
        String tempMonth = wheel_month.getCurrentItem() + 1 > 9 ?
            "" + (wheel_month.getCurrentItem() + 1) :
            ("0" + (wheel_month.getCurrentItem() + 1));
        String tempDay = wheel_date.getCurrentItem() + 1 > 9 ?
            "" + (wheel_date.getCurrentItem() + 1) :
            ("0" + (wheel_date.getCurrentItem() + 1));
        return (wheel_year.getCurrentItem() + startYear)
            + "-" + tempMonth + "-" + tempDay;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Takes year, month and day separated by hyphens, padded or not. Null or empty input returns
     * at once and leaves the wheels and currentDate as they were. Fewer than three parts, or parts
     * that are not numbers, throw from the array indexing or Integer.parseInt.
     */
    public void setCurrentDate(String currentDate) {
        if (TextUtils.isEmpty(currentDate)) return;
        this.currentDate = currentDate;
        String[] dateArr = currentDate.split("-");
        int currentYear = Integer.parseInt(dateArr[0]);
        int currentMonth = Integer.parseInt(dateArr[1]) - 1;
        int currentDay = Integer.parseInt(dateArr[2]) - 1;
        // The inverse of getChangeData: subtract startYear from the year, and subtract one from
        // month and day.
        this.wheel_year.setCurrentItem(currentYear - startYear);
        this.wheel_month.setCurrentItem(currentMonth);
        this.wheel_date.setCurrentItem(currentDay);
        // Applies the month listener's day-count rules so a preset date gets the right month
        // length. For example, starting from the full 31-day adapter, month 2 day 30 of a common
        // year sets the count to 28 and pulls day index 29 back to 27.
        if (wheel_month.getCurrentItem() == 3 || wheel_month.getCurrentItem() == 5 || wheel_month.getCurrentItem() == 8 || wheel_month.getCurrentItem() == 10) {
            if (mdateAdapter.getCount() == 30) {
                return;
            }
            mdateAdapter.setCount(30);
            wheel_date.setViewAdapter(mdateAdapter);
            if (wheel_date.getCurrentItem() >= 29) {
                System.out.println("========wheel_date.getCurrentItem()====>>>>>>" + wheel_date.getCurrentItem());
                wheel_date.setCurrentItem(29);
            }
        } else if (wheel_month.getCurrentItem() == 1) {
            int year = startYear + wheel_year.getCurrentItem();
            if (((year % 4 == 0) && (year % 100 != 0))
                || (year % 400 == 0)) {
                if (mdateAdapter.getCount() == 29) {
                    return;
                }
                mdateAdapter.setCount(29);
                wheel_date.setViewAdapter(mdateAdapter);
                if (wheel_date.getCurrentItem() > 28) {
                    wheel_date.setCurrentItem(28);
                }
            } else {
                if (mdateAdapter.getCount() == 28) {
                    return;
                }
                mdateAdapter.setCount(28);
                wheel_date.setViewAdapter(mdateAdapter);
                if (wheel_date.getCurrentItem() > 27) {
                    wheel_date.setCurrentItem(27);
                    System.out.println("======getCurrentItem======>>>>>" + wheel_date.getCurrentItem());
                }
            }
        } else {
            if (mdateAdapter.getCount() == 31) {
                return;
            }
            mdateAdapter.setCount(31);
            wheel_date.setViewAdapter(mdateAdapter);
        }

    }

    /**
     * res is a string resource and colorid a color resource, both resolved through the
     * constructor's context; they restyle only the cancel button.
     */
    public void setLeftButton(int res, int colorid) {
        wheelCancelBtn.setText(context.getResources().getString(res));
        wheelCancelBtn.setTextColor(context.getResources().getColor(colorid));
    }

    public void setOnBtnOkonClick(OnBirthdaySelectedListener onBtnOkonClick) {
        this.monBtnOkonClick = onBtnOkonClick;
    }

    /**
     * Anchors the window to the bottom edge at full width and content height, uses the
     * BottomDialogAnim animation style, and lets both back and a touch outside cancel it.
     */
    public void setPopConfig() {
        final Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomDialogAnim);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager m = (WindowManager) context.getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(lp);
    }

    /**
     * Ignored while visible, so a second call does not reset the wheels. Today's date is built
     * without zero padding, and setCurrentDate parses it the same way.
     */
    @Override public void show() {
        if (isShowing()) return;
        if (currentDate == null) {
            Calendar cal = Calendar.getInstance();
            String data = cal.get(Calendar.YEAR) + "-"
                + (cal.get(Calendar.MONTH) + 1) + "-"
                + cal.get(Calendar.DAY_OF_MONTH);
            System.out.println("===========>>>" + data);
            setCurrentDate(data);
        }
        super.show();
    }

    /**
     * Receives the year-MM-dd string from getChangeData when OK is pressed.
     */
    public interface OnBirthdaySelectedListener {
        void onBirthdaySelected(String data);
    }

    /**
     * Inner class over a fixed label array; each item is inflated from common_wheel_item and its
     * text goes into wheel_txt_item.
     */
    public class WheelTextAdapter extends BaseWheelAdapter {

        /**
         * 0 means every label is shown. Any other value shows only the first count labels and must
         * not exceed items.length.
         */
        public int count = 0;
        public String[] items;

        public WheelTextAdapter(Context context, String[] items) {
            super(context, R.layout.common_wheel_item, R.id.wheel_txt_item);
            this.items = items;
        }

        @Override public int getItemsCount() {
            return count == 0 ? items.length : count;
        }

        @Override public View getItem(int index, View convertView,
            ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        /**
         * Reads from the full array, so the index must stay below items.length.
         */
        @Override public CharSequence getItemText(int index) {
            return items[index];
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

}
