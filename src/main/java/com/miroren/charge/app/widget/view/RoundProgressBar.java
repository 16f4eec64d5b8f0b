/*
 * Draws a white disc, then one arc per count around it, then the text centred in the middle. The
 * arcs start at the top and go clockwise, and each spans 360 times its count divided by total
 * degrees.
 */
package com.miroren.charge.app.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Ring of a group of stations on the old map: each count takes its share of the ring (in the
 * order grey, green, orange, for station categories 1, 2 and 3), the text sits in the middle.
 */
public class RoundProgressBar extends View {

	private static final int[] COLORS = {0xFF999999, 0xFF3BBB7C, 0xFFFFAF46};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private ArrayList<Integer> counts = new ArrayList<Integer>();
	private int total;
	private String text = "";

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(ArrayList<Integer> counts, int total, String text) {
		this.counts = counts == null ? new ArrayList<Integer>() : counts;
		this.total = total;
		this.text = text == null ? "" : text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The ring is an eighth of the width thick; insetting the oval by half that keeps the
		// stroke inside the view.
		float stroke = getWidth() / 8f;
		oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawOval(oval, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		float start = -90;
		// A total of 0 draws no arcs. For counts 2, 3 and 5 with a total of 10, the sweeps are 72,
		// 108 and 180 degrees. Counts that sum to less than total leave white showing, and a
		// fourth count is drawn in grey again.
		for (int i = 0; i < counts.size() && total > 0; i++) {
			float sweep = 360f * counts.get(i) / total;
			paint.setColor(COLORS[i % COLORS.length]);
			canvas.drawArc(oval, start, sweep, false, paint);
			start += sweep;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF333333);
		paint.setTextSize(getHeight() / 3f);
		paint.setTextAlign(Paint.Align.CENTER);
		// Moving the baseline by half of ascent plus descent puts the middle of the glyphs, not
		// the baseline, at the middle of the view.
		canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
	}
}
