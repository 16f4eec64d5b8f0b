/*
 * A custom View that draws a horizontal bar divided into equal slots (24 by default). The whole
 * content width is painted in the unreached colour, then a reached-colour segment runs from slot
 * start to slot end. Those values come from XML attributes, from setProgress, or from
 * setProgressStr, which parses "hours:minutes" text; each setter stores the values and requests a
 * redraw. When end is not greater than start, the segment wraps past the right edge and continues
 * from the left.
 */
package com.miroren.charge.app.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.miroren.charge.app.R;

public class TimeLineProgressbar extends View
{
    /**
     * Positions are counted in slots of splits, so until attributes or setters change them the bar
     * fills hours 3 to 12 of 24.
     */
    private float start = 3;
    private float end = 12;
    private float splits = 24;
    private Paint mPaint;
    private int reachedColor;
    public static final int DEFAULT_REACHED_COLOR = 0xff8dde91;
    private int unreachedColor;
    public static final int DEFAULT_UNREACHED_COLOR = 0xffffffff;


    private static final String TAG = "TimeLineProgressbar";


    public TimeLineProgressbar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // A missing start_time or end_time attribute keeps the field default shown above.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.TimeLineProgressbar);
        start = ta.getFloat(R.styleable.TimeLineProgressbar_start_time, start);
        end = ta.getFloat(R.styleable.TimeLineProgressbar_end_time, end);
        ta.recycle();
        mPaint = new Paint();


        unreachedColor = DEFAULT_UNREACHED_COLOR;
        reachedColor =  DEFAULT_REACHED_COLOR;


    }

    public TimeLineProgressbar(Context context)
    {
        this(context, null);
    }

    public TimeLineProgressbar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        int width = getWidth();
        int height = getHeight();

        // avg is the pixel width of one slot; for example, 240 px of content over 24 splits gives
        // 10 px per hour.
        int cWidth =width - getPaddingLeft() - getPaddingRight();
        int cHeight = height - getPaddingTop() - getPaddingBottom();
        float avg = cWidth/splits;

        int cHeightCenter = height/2;
        // The stroke width equals the content height, so the line fills the bar vertically around
        // the centre at half the view height.
        mPaint.setStrokeWidth(cHeight);
        mPaint.setColor(unreachedColor);


        canvas.drawLine(getPaddingLeft ( ),cHeightCenter,getPaddingLeft()+cWidth,cHeightCenter,mPaint);

        // When both are zero, only the unreached background is drawn.
        if(end == 0&&start ==0){
            return;
        }
        mPaint.setColor(reachedColor);
        // With no left padding, start 3 and avg 10 give x = 30.
        float dStart = getPaddingLeft()+start*avg;
        float dEnd = getPaddingLeft()+avg*end ;

        // For start 22 and end 2 (avg 10), the else branch draws 220 to 240 and then 0 to 20;
        // equal non-zero values fill the whole width.
        if(end > start){
            canvas.drawLine(dStart,cHeightCenter,dEnd,cHeightCenter,mPaint);
        }
        else
        {
            // 跨越零点时分两段绘制
            canvas.drawLine(dStart,cHeightCenter,getPaddingLeft()+cWidth,cHeightCenter,mPaint);
            canvas.drawLine(getPaddingLeft(),cHeightCenter,dEnd,cHeightCenter,mPaint);
        }
    }

    public  float getStart(){
        return start;
    }

    public float getEnd(){
        return end;
    }

    /**
     *
     * @param start 开始的时间
     * @param  end 结束的时间
     */
    public TimeLineProgressbar setProgress(float start,float end){
        this.start = start;
        this.end = end;
        // postInvalidate can be called off the UI thread, and returning this allows chained calls.
        postInvalidate();
        return this;
    }

    /**
     * 按 "时:分" 格式的字符串设置时间段, 如 12:00 和 00:05
     * @param start 开始的时间
     * @param end 结束的时间
     */
    public TimeLineProgressbar setProgressStr(String start,String end)
    {
        // An empty start changes nothing; an empty end alone sets end to 0.
        if(!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end))
        {
            // Minutes are taken as sixtieths of an hour, so "12:30" parses as 12.5 hours.
            // Float.valueOf throws NumberFormatException on text that is not a number.
            float dstart = parseTime(start);
            float dend = parseTime(end);
            this.start = dstart;
            this.end = dend;
            postInvalidate();

        } else if(!TextUtils.isEmpty(start) && TextUtils.isEmpty(end))
        {
            float dstart = parseTime(start);
            this.start = dstart;
            this.end = 0;
            postInvalidate();
        }
        return this;
    }

    private static float parseTime(String time)
    {
        // Only the first two colon-separated parts are read, so "7" gives 7.0 and "00:05" gives
        // about 0.083.
        String[] parts = time.split(":");
        float hours = Float.valueOf(parts[0]);
        if(parts.length > 1)
        {
            hours += Float.valueOf(parts[1]) / 60f;
        }
        return hours;
    }

}
