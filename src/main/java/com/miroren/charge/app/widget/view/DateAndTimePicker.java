/*
 * Wraps a DatePicker and a 24-hour TimePicker around one shared Calendar and keeps the public
 * dateStr in step with it. Each listener changes only its own fields of the Calendar, so a date
 * change keeps the chosen hour and minute and a time change keeps the chosen day. Both listeners
 * rewrite dateStr after every change. setDateString, first called from onFinishInflate, resets
 * both wheels from a string.
 */
package com.miroren.charge.app.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.miroren.charge.app.R;
import com.miroren.charge.app.utils.DateTimeUtil;

import java.util.Calendar;

/**
 * Date and time picker (the start of a timed charge): a date wheel and a time wheel. dateStr
 * always holds the current choice as "yyyy-MM-dd HH:mm".
 */
public class DateAndTimePicker extends LinearLayout {

	private static final String FORMAT = "yyyy-MM-dd HH:mm";

	private DatePicker datePicker;
	private TimePicker timePicker;
	private final Calendar calendar = Calendar.getInstance();

	public String dateStr = "";

	public DateAndTimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The pickers exist only once this layout is inflated here, so setDateString can't run
		// before onFinishInflate.
		LayoutInflater.from(getContext()).inflate(R.layout.date_and_time_picker, this);
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		timePicker = (TimePicker) findViewById(R.id.time_picker);
		timePicker.setIs24HourView(true);
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
				calendar.set(Calendar.MINUTE, minute);
				dateStr = DateTimeUtil.getDateTimeString(calendar.getTime(), FORMAT);
			}
		});
		setDateString("");
	}

	/** Shows the time of a "yyyy-MM-dd HH:mm" string; an empty or unreadable one shows now. */
	public void setDateString(String dateString) {
		// The seconds of the current time stay in the Calendar, but dateStr's format leaves them
		// out.
		calendar.setTimeInMillis(System.currentTimeMillis());
		if (!TextUtils.isEmpty(dateString)) {
			try {
				calendar.setTime(DateTimeUtil.covertStringToDate(dateString, FORMAT));
			} catch (Exception e) {
				calendar.setTimeInMillis(System.currentTimeMillis());
			}
		}
		dateStr = DateTimeUtil.getDateTimeString(calendar.getTime(), FORMAT);
		// init registers the date listener again on each call; DatePicker months start at 0, as
		// Calendar's do.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						calendar.set(year, monthOfYear, dayOfMonth);
						dateStr = DateTimeUtil.getDateTimeString(calendar.getTime(), FORMAT);
					}
				});
		timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setMinute(calendar.get(Calendar.MINUTE));
	}
}
