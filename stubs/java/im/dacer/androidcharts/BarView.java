package im.dacer.androidcharts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for the androidcharts BarView (not served): one bar per value, scaled to max, each over
 * its label.
 */
public class BarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> labels = new ArrayList<>();
    private ArrayList<Integer> values = new ArrayList<>();
    private int max = 1;

    public BarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setBottomTextList(ArrayList<String> bottomTextList) {
        labels = bottomTextList;
        invalidate();
    }

    public void setDataList(ArrayList<Integer> dataList, int max) {
        values = dataList;
        this.max = max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) Math.max(1, values.size());
        float text = paint.getTextSize(), base = getHeight() - 1.5f * text;
        for (int i = 0; i < values.size(); i++) {
            paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
            canvas.drawRect(slot * i + slot / 4, base - base * values.get(i) / max, slot * (i + 1) - slot / 4, base, paint);
            if (i < labels.size()) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(labels.get(i), slot * i + slot / 2, getHeight() - text / 3, paint);
            }
        }
    }
}
