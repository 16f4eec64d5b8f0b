/*
 * Compound view that wraps an EditText and a counter TextView from my_edittext_layout and enforces
 * max_length, which defaults to 64. The constructor inflates the layout and attaches a
 * TextWatcher. onTextChanged keeps the latest text in temp, and afterTextChanged either removes an
 * overflowing character or refreshes the remaining-characters count.
 */
package com.miroren.charge.app.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;

import java.text.MessageFormat;

public class MyEdittext extends RelativeLayout {

	private Context mContext;

	private EditText mEdittex;

	private int max_length = 64;

	private TextView textCountTv;

	public MyEdittext(Context context) {
		this(context, null);
	}

	public MyEdittext(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyEdittext(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;

		init();
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(R.layout.my_edittext_layout, this);
		mEdittex = (EditText) findViewById(R.id.edittext);
		textCountTv = (TextView) findViewById(R.id.text_count_tv);
		
		initListener();
	}
	
	/**
	 * Latest text seen by onTextChanged, read by afterTextChanged for the length check.
	 */
	private CharSequence temp;
	private int selectionStart;
	private int selectionEnd;

	private void initListener() {
		mEdittex.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				temp = s;
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				selectionStart = mEdittex.getSelectionStart();
				selectionEnd = mEdittex.getSelectionEnd();

				// On overflow it shows a toast, deletes the character before the cursor and puts
				// the cursor back. Example with max 64 and a 65th character typed at the end:
				// delete(64, 65) runs and the cursor moves to 64. setText fires the watcher again,
				// which now takes the else branch and shows 0 remaining.
				if (temp.length() > max_length) {
					ChargeMirorenApplication.showToast(getResources().getString(R.string.set_text_max_length) + max_length);
					s.delete(selectionStart - 1, selectionEnd);
					int tempSelection = selectionStart - 1;
					mEdittex.setText(s);
					mEdittex.setSelection(tempSelection);
				} else {
					textCountTv.setText(MessageFormat.format(getResources().getString(R.string.can_input_text_count), max_length - mEdittex.getText().toString().length()));
				}
			}
		});
	}
	
	/**
	 * The counter is otherwise refreshed only on text changes, so this redraws it for the new
	 * limit.
	 */
	public void setMaxLength(int maxLength) {
		max_length = maxLength;
		
		if (textCountTv != null) {
			textCountTv.setText(MessageFormat.format(getResources().getString(R.string.can_input_text_count), max_length - mEdittex.getText().toString().length()));
		}
	}
	
	public void setHint(int hintId) {
		if (mEdittex != null) {
			mEdittex.setHint(hintId);
		}
	}
	
	public void setHint(String hintStr) {
		if (mEdittex != null) {
			mEdittex.setHint(hintStr);
		}
	}
	
	/**
	 * Returns the trimmed text, or an empty string when the EditText is absent.
	 */
	public String getValue() {
		String value = "";
		if (mEdittex != null) {
			value = mEdittex.getText().toString().trim();
		}
		return value;
	}

}
