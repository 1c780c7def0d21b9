/*
 * Shows a bottom-anchored dialog with three cyclic wheels for year, month and day, and reports the
 * choice as a zero-padded "yyyy-MM-dd" string. The year wheel holds yearLength entries starting at
 * startYear. The day wheel uses one shared adapter, and its visible count is trimmed to 28, 29, 30
 * or 31 whenever the month or the year changes. When both range bounds are set, each wheel change
 * restarts a 600 ms task on the main looper that moves an out-of-range selection back to the
 * nearer bound. Dismissing clears the cached date, so the next show() starts from today unless
 * setCurrentDate is called again.
 */
package com.lordavo.mobile.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

public class DatePickerDialog extends Dialog {
	private Context context;
	private View contentView;
	private DateWheelAdapter mDateAdapter;
	private WheelView wheel_year, wheel_month, wheel_date;
    private Button wheelCancelBtn;

    private OnOkClickListener mOnClickOKListener;
    private boolean autoDismiss = true;

	private String minDate, maxDate;
	private String currentDate;
	/**
	 * Bound to the main looper so the range task runs on the UI thread that owns the wheels.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * True while mFixRunnable is queued, so postFixTask knows to cancel the earlier post before
	 * posting again.
	 */
	private boolean isPost;

	/**
	 * The defaults of 1900 and 151 entries give the years 1900 through 2050.
	 */
	private int startYear = 1900;
	private int yearLength = 151;

	public DatePickerDialog(Activity context) {
		this(context, 1900, 151);
	}

	public DatePickerDialog(Activity context, int startYear, int yearLength) {
        super(context, R.style.DialogTheme);
		this.context = context;
		this.startYear = startYear;
		this.yearLength = yearLength;
		// The inflated view is kept because init and bindEvent look up the wheels and buttons on
		// it.
		setContentView(contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_dialog_choose_birthday, null));
		// init must run before bindEvent and before any public setter, since those use the wheels
		// and buttons it looks up.
		init();
		setPopConfig();
		bindEvent();
	}

	private void bindEvent(){
		contentView.findViewById(R.id.wheel_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.this.dismiss();
            }
        });
		contentView.findViewById(R.id.wheel_btn_ok).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismissing first clears currentDate but leaves the wheels unchanged, so
				// getChangeData below still reads the chosen date.
				if(autoDismiss){
					DatePickerDialog.this.dismiss();
				}
				if(mOnClickOKListener != null){
					mOnClickOKListener.onClickData(DatePickerDialog.this, getChangeData());
				}
			}
		});

	}

	/**
	 * Compares with String.compareTo, which orders dates correctly only when all strings are
	 * zero-padded "yyyy-MM-dd", as getChangeData builds them. For example, with min "2000-01-01"
	 * the choice "1999-12-31" compares lower, so the wheels are reset to min. Nothing happens
	 * unless both bounds are set.
	 */
	private void fixDateChoose(){
		String chooseDate = getChangeData();
		if(maxDate != null && minDate != null){
			if(minDate.compareTo(chooseDate) > 0){
				setCurrentDate(minDate);
			}else if(maxDate.compareTo(chooseDate) < 0){
				setCurrentDate(maxDate);
			}
		}

	}
	private Runnable mFixRunnable = new Runnable() {

		@Override
		public void run() {
			isPost = false;
			// Removes any duplicate post of this same task before clamping.
			mHandler.removeCallbacks(this);
			fixDateChoose();
		}
	};
	private void init() {
		int startYear = this.startYear;
		String[] years = new String[yearLength];
		// Entry i-1 is the year startYear+i-1 plus the year suffix; with the default start, index
		// 0 is 1900.
		for (int i = 1; i <= yearLength; i++) {
			years[i - 1] = "" + (startYear++) + context.getString(R.string.year);
		}

		String[] month = new String[12];
		for (int i = 1; i <= 12; i++) {
			month[i - 1] = "" + i + context.getString(R.string.month);
		}

		// The day labels always number 31; shorter months are shown by lowering the adapter's
		// count override, not by rebuilding this array.
		String[] date = new String[31];
		for (int i = 1; i <= 31; i++) {
			date[i - 1] = "" + i + context.getString(R.string.day);
		}

        wheelCancelBtn = contentView.findViewById(R.id.wheel_btn_cancel);
		wheel_year = contentView.findViewById(R.id.wheel_year);
		wheel_month = contentView.findViewById(R.id.wheel_month);
		wheel_date = contentView.findViewById(R.id.wheel_date);

		wheel_year.setVisibleItems(7);
		wheel_year.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel_year.setWheelForeground(R.drawable.wheel_val_holo);
		wheel_year.setShadowColor(0xffffff, 0xffffff, 0xffffff);
		wheel_year.setViewAdapter(new DateWheelAdapter(context, years));
		wheel_year.setCyclic(true);

		wheel_month.setVisibleItems(7);
		wheel_month.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel_month.setWheelForeground(R.drawable.wheel_val_holo);
		wheel_month.setShadowColor(0xffffff, 0xffffff, 0xffffff);
		wheel_month.setViewAdapter(new DateWheelAdapter(context, month));
		wheel_month.setCyclic(true);

		// Kept as a field because the listeners and setCurrentDate change its item count later.
		mDateAdapter = new DateWheelAdapter(context, date);
		wheel_date.setVisibleItems(7);
		wheel_date.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel_date.setWheelForeground(R.drawable.wheel_val_holo);
		wheel_date.setShadowColor(0xffffff, 0xffffff, 0xffffff);
		wheel_date.setViewAdapter(mDateAdapter);
		wheel_date.setCyclic(true);

		// A year change only matters while the month index is 1 (February), where the day count
		// switches between 28 and 29.
		wheel_year.addChangingListener(new OnWheelChangeListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				postFixTask();
				// The year is rebuilt from the wheel index, e.g. 1900 + 124 = 2024.
				int curYear = DatePickerDialog.this.startYear + wheel_year.getCurrentItem();
				// Gregorian leap-year rule: 2024 and 2000 are leap years, 1900 is not.
				if (((curYear % 4 == 0) && (curYear % 100 != 0)) || (curYear % 400 == 0)) {
					if (wheel_month.getCurrentItem() == 1) {
						// If the count is already right, the method returns without reassigning
						// the adapter; the range task was already posted above.
						if (mDateAdapter.getItemCountOverride() == 29)
							return;
						mDateAdapter.setItemCountOverride(29);
						// The adapter is set again so the wheel reads the new item count.
						wheel_date.setViewAdapter(mDateAdapter);
						// Index 28 is the 29th, the last day of a leap February.
						if (wheel_date.getCurrentItem() > 28) {
							wheel_date.setCurrentItem(28);
						} else {
							wheel_date.setCurrentItem(wheel_date.getCurrentItem());
						}
					}
				} else {
					if (wheel_month.getCurrentItem() == 1) {
						if (mDateAdapter.getItemCountOverride() == 28)
							return;
						mDateAdapter.setItemCountOverride(28);
						wheel_date.setViewAdapter(mDateAdapter);
						// Index 27 is the 28th, the last day of a common February.
						if (wheel_date.getCurrentItem() > 27) {
							wheel_date.setCurrentItem(27);
						} else {
							wheel_date.setCurrentItem(wheel_date.getCurrentItem());
						}
					}
				}
			}
		});

		wheel_month.addChangingListener(new OnWheelChangeListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				postFixTask();
				// Month indices 3, 5, 8 and 10 are April, June, September and November, the 30-day
				// months.
				if (wheel_month.getCurrentItem() == 3 || wheel_month.getCurrentItem() == 5 || wheel_month.getCurrentItem() == 8 || wheel_month.getCurrentItem() == 10) {
					if (mDateAdapter.getItemCountOverride() == 30)
						return;
					mDateAdapter.setItemCountOverride(30);
					wheel_date.setViewAdapter(mDateAdapter);
					// Index 29 is the 30th, the last valid day for these months.
					if (wheel_date.getCurrentItem() >= 29) {
						System.out.println("========wheel_date.getCurrentItem()====>>>>>>" + wheel_date.getCurrentItem());
						wheel_date.setCurrentItem(29);
					}
				} else if (wheel_month.getCurrentItem() == 1) {
					int curYear = DatePickerDialog.this.startYear + wheel_year.getCurrentItem();
					if (((curYear % 4 == 0) && (curYear % 100 != 0)) || (curYear % 400 == 0)) {
						if (mDateAdapter.getItemCountOverride() == 29)
							return;
						mDateAdapter.setItemCountOverride(29);
						wheel_date.setViewAdapter(mDateAdapter);
						if (wheel_date.getCurrentItem() > 28) {
							wheel_date.setCurrentItem(28);
						}
					} else {
						if (mDateAdapter.getItemCountOverride() == 28)
							return;
						mDateAdapter.setItemCountOverride(28);
						wheel_date.setViewAdapter(mDateAdapter);
						if (wheel_date.getCurrentItem() > 27) {
							wheel_date.setCurrentItem(27);
							System.out.println("======getCurrentItem======>>>>>" + wheel_date.getCurrentItem());
						}
					}
				} else {
					// The other months get the full 31 labels; no clamp is needed, because every
					// day index fits.
					if (mDateAdapter.getItemCountOverride() == 31)
						return;
					mDateAdapter.setItemCountOverride(31);
					wheel_date.setViewAdapter(mDateAdapter);
				}
			}
		});
	}

	/**
	 * Debounces range checks: each change within 600 ms cancels the pending post, so the clamp
	 * runs 600 ms after the last change. This only happens when both bounds are set.
	 */
	private void postFixTask() {
		if(	 maxDate != null && minDate != null
			 && mFixRunnable != null){
			if(isPost){
				mHandler.removeCallbacks(mFixRunnable);
			}
			mHandler.postDelayed(mFixRunnable, 600);
			isPost = true;
		}
	}
	
    @Override  
    public void dismiss() {
    	//清除缓存
    	currentDate = null;
    	mHandler.removeCallbacks(mFixRunnable);
    	super.dismiss();
    }

	/**
	 * Builds a zero-padded date from the wheel indices. For example, with startYear 1900, year
	 * index 124, month index 1 and day index 4, the result is "2024-02-05".
	 */
	public String getChangeData() {
		StringBuilder sb = new StringBuilder(10);
		sb.append(wheel_year.getCurrentItem() + startYear);
		sb.append("-");
		if ((wheel_month.getCurrentItem() + 1) > 9) {
			sb.append((wheel_month.getCurrentItem() + 1));
		}else{
			sb.append("0").append(wheel_month.getCurrentItem() + 1);
		}
		sb.append("-");
		if ((wheel_date.getCurrentItem() + 1) > 9) {
			sb.append((wheel_date.getCurrentItem() + 1));
		} else {
			sb.append("0").append(wheel_date.getCurrentItem() + 1);
		}
		return sb.toString();
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}

	/**
	 * Expects "year-month-day" with at least three dash-separated numeric parts; a non-numeric
	 * part throws NumberFormatException. Null or empty input is ignored. For the year to land on a
	 * wheel item, it must fall between startYear and startYear+yearLength-1.
	 */
	public void setCurrentDate(String currentDate) {
		if(TextUtils.isEmpty(currentDate)){
			return;
		}
		this.currentDate = currentDate;
		String[] dates = currentDate.split("-");
		int year = Integer.parseInt(dates[0]);
		int month = Integer.parseInt(dates[1]) - 1;
		int date = Integer.parseInt(dates[2]) - 1;

		wheel_year.setCurrentItem(year - startYear);
		wheel_month.setCurrentItem(month);
		wheel_date.setCurrentItem(date);
		
		// After the wheels are positioned, the day count is adjusted by the same month and
		// leap-year rules as the month listener, including the same early returns.
		if (wheel_month.getCurrentItem() == 3 || wheel_month.getCurrentItem() == 5 || wheel_month.getCurrentItem() == 8 || wheel_month.getCurrentItem() == 10) {
			if (mDateAdapter.getItemCountOverride() == 30)
				return;
			mDateAdapter.setItemCountOverride(30);
			wheel_date.setViewAdapter(mDateAdapter);
			if (wheel_date.getCurrentItem() >= 29) {
				System.out.println("========wheel_date.getCurrentItem()====>>>>>>" + wheel_date.getCurrentItem());
				wheel_date.setCurrentItem(29);
			}
		} else if (wheel_month.getCurrentItem() == 1) {
			int curYear = startYear + wheel_year.getCurrentItem();
			if (((curYear % 4 == 0) && (curYear % 100 != 0)) || (curYear % 400 == 0)) {
				if (mDateAdapter.getItemCountOverride() == 29)
					return;
				mDateAdapter.setItemCountOverride(29);
				wheel_date.setViewAdapter(mDateAdapter);
				if (wheel_date.getCurrentItem() > 28) {
					wheel_date.setCurrentItem(28);
				}
			} else {
				if (mDateAdapter.getItemCountOverride() == 28)
					return;
				mDateAdapter.setItemCountOverride(28);
				wheel_date.setViewAdapter(mDateAdapter);
				if (wheel_date.getCurrentItem() > 27) {
					wheel_date.setCurrentItem(27);
					System.out.println("======getCurrentItem======>>>>>" + wheel_date.getCurrentItem());
				}
			}
		} else {
			if (mDateAdapter.getItemCountOverride() == 31)
				return;
			mDateAdapter.setItemCountOverride(31);
			wheel_date.setViewAdapter(mDateAdapter);
		}

	}

	/**
	 * @param minDate 最早日期，格式 yyyy-MM-dd
	 * @param maxDate 最晚日期，格式 yyyy-MM-dd
	 */
	public void setDateRange(String minDate, String maxDate){
		this.minDate = minDate;
		this.maxDate = maxDate;
	}

	/**
	 * 设置取消按钮文字和颜色
	 *
	 * @param title       按钮文字
	 * @param colorResId  按钮文字颜色 如： R.color.color_0089FF
	 */
	public void setLeftButton(int title ,int colorResId) {
		// Both arguments are resource IDs: a string resource for the text and a color resource for
		// the text color.
		wheelCancelBtn.setText(context.getResources().getString(title));
		wheelCancelBtn.setTextColor(context.getResources().getColor(colorResId));
	}
	
	public interface OnOkClickListener {
		void onClickData(Dialog dialog,String date);
	}

	public void setOnOkClick(OnOkClickListener onClickOKListener) {
		this.mOnClickOKListener = onClickOKListener;
	}

	/**
	 * Makes the dialog a full-width, wrap-height panel at the bottom that closes on back or
	 * outside touch. The edited attributes only apply once they are passed back through
	 * setAttributes.
	 */
	public void setPopConfig() {
		Window window = getWindow();
		window.setWindowAnimations(R.style.BottomDialogAnim);
		WindowManager.LayoutParams wl = window.getAttributes(); 
		window.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		WindowManager manager = (WindowManager) context.getApplicationContext().getSystemService(context.getApplicationContext().WINDOW_SERVICE);
		wl.x = 0;
		wl.y = 0;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		window.setAttributes(wl);
	}

	@Override
	public void show() {
		// Returns early so that showing an already visible dialog does not reset the wheels to
		// today.
		if(isShowing()){
			return;
		}
		
		// With no cached date, today is used. It is built without zero padding (e.g. "2024-3-5"),
		// which setCurrentDate accepts because it parses each part with parseInt.
		if(currentDate == null){
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);//获取年份
	         int month = cal.get(Calendar.MONTH);//获取月份
	         int day = cal.get(Calendar.DATE);//获取日
	         String dateText=year+"-"+(month+1)+"-"+day+"";
	         System.out.println("===========>>>"+dateText);
	         setCurrentDate(dateText);
		}
		super.show();
	}

	/**
	 * An itemCountOverride of 0 means the full label array is used; a nonzero value shows only the
	 * first N labels, which is how the day wheel hides days 29 to 31.
	 */
	public class DateWheelAdapter extends BaseWheelAdapter {

		public String[] items;
		public int itemCountOverride = 0;

		public DateWheelAdapter(Context context, String[] items) {
			super(context, R.layout.common_wheel_item, R.id.wheel_txt_item);
			this.items = items;
		}

		@Override
		public int getItemsCount() {
			return itemCountOverride == 0 ? items.length : itemCountOverride;
		}
		
	    @Override  
	    public View getItem(int index, View convertView, ViewGroup parent) {
	    	
	        return super.getItem(index, convertView, parent);  
	    } 

		@Override
		public CharSequence getItemText(int index) {
			// index must be below items.length.
			return items[index];
		}

		public int getItemCountOverride() {
			return itemCountOverride;
		}

		public void setItemCountOverride(int itemCountOverride) {
			this.itemCountOverride = itemCountOverride;
		}
	}


}
