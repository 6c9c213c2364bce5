package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for DiscreteSeekBar (not served): a seek bar over the whole values from min to max that
 * draws its track, its thumb and the indicator text it is given above the thumb, and follows a drag.
 */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int min = 0, max = 100, progress = 0;
    private String indicator;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 8 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(2 * radius);
        paint.setStrokeWidth(radius / 2);
    }

    /**
     * May be set above the current max, which then follows it.
     */
    public void setMin(int min) {
        this.min = min;
        if (max < min) max = min;
        setProgress(progress);
    }

    public void setMax(int max) {
        this.max = max;
        if (min > max) min = max;
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int value) {
        setProgress(value, false);
    }

    public void setIndicatorFormatter(String formatter) {
        // The text is drawn as given, unlike DiscreteSeekBar, which uses it as a String.format
        // pattern for the current value.
        indicator = formatter;
        invalidate();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(min, Math.min(max, value));
        if (value == progress) return;
        progress = value;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, value, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                // falls through: the press moves the thumb too
            case MotionEvent.ACTION_MOVE:
                float fraction = (event.getX() - radius) / (getWidth() - 2 * radius);
                setProgress(min + Math.round(Math.max(0, Math.min(1, fraction)) * (max - min)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.7f, left = radius, right = getWidth() - radius;
        float x = max == min ? left : left + (right - left) * (progress - min) / (max - min);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.rgb(0xFF, 0x98, 0x00));
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
        if (indicator != null) {
            paint.setColor(Color.DKGRAY);
            // This stub draws the text whenever one is set, unlike DiscreteSeekBar, which shows
            // its indicator in a popup only while the thumb is pressed.
            canvas.drawText(indicator, x, y - 2 * radius, paint);
        }
    }
}
