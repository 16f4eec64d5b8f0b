/*
 * Makes a NumberPicker pick among strings: the value is an index into data, and the texts shown
 * are the same list. Each value change reports the new text to the listener twice, first through
 * selecting and then through endSelect. The view's id goes with it, so one listener can serve
 * several wheels.
 */
package com.miroren.charge.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * One wheel of the date picker: scrolls through the texts it is given and reports the one chosen.
 */
public class ScrollerNumberPicker extends NumberPicker {

	private ArrayList<String> data = new ArrayList<String>();
	private OnSelectListener onSelectListener;

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Blocks focus from reaching the picker's inner text field.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (onSelectListener != null) {
					onSelectListener.selecting(getId(), getSelectedText());
					onSelectListener.endSelect(getId(), getSelectedText());
				}
			}
		});
	}

	public void setData(ArrayList<String> data) {
		this.data = data;
		// The old texts are cleared before the range changes, so they are never paired with the
		// new range. An empty list leaves the range at 0 to 0 with no texts.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(Math.max(data.size() - 1, 0));
		if (!data.isEmpty()) {
			setDisplayedValues(data.toArray(new String[0]));
		}
	}

	/** Shows the text at index; an index outside the texts throws. */
	public void setDefault(int index) {
		data.get(index);
		setValue(index);
	}

	public String getSelectedText() {
		return data.isEmpty() ? "" : data.get(getValue());
	}

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		this.onSelectListener = onSelectListener;
	}

	public interface OnSelectListener {
		void endSelect(int id, String text);

		void selecting(int id, String text);
	}
}
