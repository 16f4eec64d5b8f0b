/*
 * Three-column year/month/day wheel picker that keeps the current choice in dateStr as a
 * zero-padded yyyy-MM-dd string. onFinishInflate binds the three ScrollerNumberPicker columns, and
 * initDateInfo then seeds them from dateString, or from the current time, using the lists built by
 * initDate. Only after that are the end-of-selection listeners attached. Each listener updates the
 * shared temp_year, temp_mounth and temp_day strings and rebuilds dateStr from them, and the year
 * and month listeners also swap the day column's list. setDateString re-runs the seeding, so
 * onFinishInflate must have run first.
 */
package com.miroren.charge.app.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miroren.charge.app.R;
import com.miroren.charge.app.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DatePicker extends LinearLayout {

	private Context context ;
	private String city_string;
	private String city_code_string;
	/**
	 * Source of the initial year, month and day, and also the anchor for initDate's year range and
	 * its starting February length.
	 */
	private Calendar calendar;
	private ScrollerNumberPicker yearPicker;
	private ScrollerNumberPicker mounthPicker;
	private ScrollerNumberPicker dayPicker;
	private OnSelectingListener onSelectingListener;
	private static final int REFRESH_VIEW = 0x001;
	private int day;
	private int year;
	/**
	 * Zero-based, as Calendar.MONTH returns it; temp_mounth holds the one-based value.
	 */
	private int month;
	private  String temp_year;
	/**
	 * Unpadded month number, "1" to "12", so it doubles as a key into day_list_code.
	 */
	private  String temp_mounth;
	private  String temp_day;
	private int select_year_index;
	private int select_mounth_index;
	private int select_day_index;
	
	private ArrayList<String> year_list_code = new ArrayList<String>();
	private ArrayList<String> mounth_list_code = new ArrayList<String>();
	/**
	 * Day lists keyed by unpadded month number; the "2" entry is replaced each time a year is
	 * chosen.
	 */
	private HashMap<String, ArrayList<String>> day_list_code = new HashMap<String, ArrayList<String>>();
	private ArrayList<String> select_day_list = new ArrayList<String>();

	public String dateStr ="";
	public String dateString ="";

	public DatePicker(Context context) {
		super(context);
		this.context = context;
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	/**
	 * Parses dateString with the pattern "yyyy-MM-dd hh:mm aa". An empty string, or any exception
	 * from parsing or conversion, falls back to the current time.
	 */
	private void initDateInfo(){
		if(TextUtils.isEmpty(dateString)){
			calendar = Calendar.getInstance();
		} else {
			try {
				Date date = DateTimeUtil.covertStringToDate(dateString, "yyyy-MM-dd hh:mm aa");
			    calendar = DateTimeUtil.convertDateToCalendar(date);
			} catch(Exception ex){
				calendar = Calendar.getInstance();
            }
		}
		
		year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Example: month index 2 and day 7 give temp_mounth "3", temp_day "7" and dateStr
        // "<year>-03-07".
        temp_year = new StringBuilder().append(year).toString();
        temp_mounth = new StringBuilder().append(month + 1).toString();
        temp_day = new StringBuilder().append(day).toString();
        dateStr = new StringBuilder().append(temp_year).append("-").append(getTempData(temp_mounth)).append("-").append(getTempData(temp_day)).toString();
        
        // The lists must be rebuilt before the index searches below, because they depend on
        // calendar's year. Any index keeps its previous value when no entry matches.
        initDate();
        for(int i = 0; i < year_list_code.size(); i++) {
        	if(Integer.valueOf(year_list_code.get(i)) == year){
        		select_year_index = i;
        		break;
        	}
        }
        for(int i = 0; i < mounth_list_code.size(); i++) {
        	if(mounth_list_code.get(i).equals(temp_mounth)){
        		select_mounth_index = i; 
        		break;
        	}
        }
        // Picks the day list for the chosen month, for example 30 entries for "4"; because lists
        // run 1..n, a match on day d gives index d − 1.
        select_day_list = day_list_code.get(temp_mounth);
        for(int i = 0; i < select_day_list.size(); i++) {
        	if(Integer.valueOf(select_day_list.get(i)) == day){
        		select_day_index = i;
        		break;
        	}
        }
        yearPicker.setData(year_list_code);
        yearPicker.setDefault(select_year_index);
        mounthPicker.setData(mounth_list_code);
        mounthPicker.setDefault(select_mounth_index);
        dayPicker.setData(select_day_list);
        dayPicker.setDefault(select_day_index);

	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
    	LayoutInflater.from(getContext()).inflate(R.layout.date_picker, this);
        
        yearPicker = (ScrollerNumberPicker) findViewById(R.id.year);
        mounthPicker = (ScrollerNumberPicker) findViewById(R.id.mounth);
        dayPicker = (ScrollerNumberPicker) findViewById(R.id.day);
        
        // Seeding runs before any listener is set, so it does not pass through the endSelect
        // handlers below.
        initDateInfo();
        
        yearPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			
        	
			@Override
			public void selecting(int id, String text) {}
			
			@Override
			public void endSelect(int id, String text) {
				if (!text.equals("") && text != null) {
					// Rebuilds February for the chosen year even while another month is shown, so
					// a later switch to month "2" gets the right length.
					day_list_code.put("2", getFebruaryDays(Integer.valueOf(text)));
					if ("2".equals(temp_mounth)) {
						select_day_list = day_list_code.get("2");
						dayPicker.setData(select_day_list);
						// Clamps the day when February gets shorter: day 29 in a non-leap year
						// becomes "28" with index 27. This relies on the list running 1..n.
						if (Integer.valueOf(temp_day) > select_day_list.size()) {
							temp_day = String.valueOf(select_day_list.size());
						}
						select_day_index = Integer.valueOf(temp_day) - 1;
						dayPicker.setDefault(select_day_index);
					}
					// Set after the February branch, so the dateStr built below carries the new
					// year.
					temp_year = text; 
					
					dateStr = new StringBuilder().append(temp_year).append("-").append(getTempData(temp_mounth)).append("-").append(getTempData(temp_day)).toString();
				}
			}
		});
        mounthPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			
			@Override
			public void selecting(int id, String text) { 
				
			}
			
			@Override
			public void endSelect(int id, String text) {
				
				if (!text.equals("") && text != null) {
					temp_mounth = text;
					dateStr = new StringBuilder().append(temp_year).append("-").append(getTempData(temp_mounth)).append("-").append(getTempData(temp_day)).toString();

					
					// The picker's unpadded text matches day_list_code's keys directly.
					select_day_list = day_list_code.get(text);
					dayPicker.setData(select_day_list);
					// February's list has 28 or 29 entries. Index 15 selects day "16". Other months
					// reuse the last chosen day index, and if setDefault throws, index 15 is used
					// instead.
					if("2".equals(temp_mounth)){
						dayPicker.setDefault(15);
					} else{
						try{
							dayPicker.setDefault(select_day_index);
						} catch(Exception ex){
							dayPicker.setDefault(15);
						}
					}
				}
			}
		}); 
        
        dayPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			
        	
			@Override
			public void selecting(int id, String text) {}
			
			@Override
			public void endSelect(int id, String text) {
		
				if (!text.equals("") && text != null) {
					// Stores the day and finds its position, so the month listener can reselect
					// the same index after it swaps lists.
					temp_day =text;

					dateStr = new StringBuilder().append(temp_year).append("-").append(getTempData(temp_mounth)).append("-").append(getTempData(temp_day)).toString();
					for(int i = 0; i < select_day_list.size(); i++) {
			        	if(text.equals(select_day_list.get(i))){
			        		select_day_index = i;
			        		break;
			        	}
			        }
				}
			}
		}); 
	}
	
	private int tempYearIndex = -1;
	private int temMounthIndex = -1;
	private int tempDayIndex = -1;
	
	/**
	 * 初始化
	 * */
	private void initDate() {
		// The year list runs newest first, from the calendar's year plus one down to 1950; for
		// year Y that is Y − 1948 entries.
		year_list_code.clear();
		mounth_list_code.clear();
		for (int i = calendar.get(Calendar.YEAR) + 1; i > 1949; i--) {
			year_list_code.add( String.valueOf(i));
		}
		for (int i = 1; i < 13; i++) {
			mounth_list_code.add( String.valueOf(i));
		}
		for (int i = 1; i < 13; i++) {
			ArrayList<String> list = new ArrayList<String>();
			// Day counts per month: February 28, or 29 in a leap year. Months 4, 6, 9 and 11
			// get 30. All other months get 31.
			if (i == 2) {
				list.addAll(getFebruaryDays(calendar.get(Calendar.YEAR)));
				
			} else if (i == 4 || i == 6 || i == 9 || i == 11) {
				for (int j = 1; j < 31; j++) {
					list.add( String.valueOf(j));
				}
			} else {
				for (int j = 1; j < 32; j++) {
					list.add( String.valueOf(j));
				}
			}
			day_list_code.put(String.valueOf(i), list);
		}
	}
	
	private ArrayList<String> getFebruaryDays(int y) {
		ArrayList<String> list = new ArrayList<String>();
		// Applies the Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So
		// 1900 gives 28 days and 2000 gives 29.
		int n = ((y % 4 == 0 && y % 100 != 0) || y % 400 == 0) ? 29 : 28;
		for (int j = 1; j <= n; j++) {
			list.add(String.valueOf(j));
		}
		return list;
	}

	public interface OnSelectingListener {
		public void selected(boolean selected);
		
	}
	
	public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
		this.onSelectingListener = onSelectingListener;
	}
	
	public String getCity_code_string() {
		return city_code_string;
	}
	
	/**
	 * Joins the three columns' selected texts with no separator and caches the result in
	 * city_string.
	 */
	public String getCity_string() {
		city_string =  new StringBuilder().append(yearPicker.getSelectedText()).append(mounthPicker.getSelectedText()).append(dayPicker.getSelectedText()).toString();
		return city_string;
	}
	
	
	/**
	 * On REFRESH_VIEW it reports selected(true) when a listener is set; other message codes are
	 * ignored.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				if(onSelectingListener != null){
					onSelectingListener.selected(true);
				}
				break;
				
			default:
				break;
			}
		};
	};
	/**
	 * Pads one-digit numbers with a leading zero ("7" becomes "07", "12" stays). Integer.valueOf
	 * throws NumberFormatException on non-numeric input.
	 */
	public String getTempData(String data) {
		String result = data;
		if (Integer.valueOf(data) < 10) {
			result = "0"+data;
		}
		return result;
	}

	/**
	 * Stores the string and reseeds all three columns; the pickers must already be bound by
	 * onFinishInflate.
	 */
	public void setDateString(String dateStr){
		dateString = dateStr;
		initDateInfo();
	}
}
