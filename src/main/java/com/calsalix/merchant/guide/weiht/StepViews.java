/*
 * Custom view that draws a horizontal step bar. setProgress and setTitles store their state and
 * invalidate, and onDraw gives each step one equal-width cell holding a circle, its number, a
 * connector back to the previous circle and an optional title. The number of steps is the larger
 * of total and the title count, so either one is enough to draw the bar. The height is fixed at 64
 * dp plus vertical padding.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Step bar: numbered circles joined by lines, each with its title below. Steps up to the
 * current one are drawn in the accent colour.
 */
public class StepViews extends View {

    private static final int DONE = Color.parseColor("#4D6EEF");
    private static final int TODO = Color.parseColor("#CCCCCC");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int current;
    private int total;
    private List<String> titles = new ArrayList<>();

    public StepViews(Context context) {
        this(context, null);
    }

    public StepViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** current counts from 1. */
    public void setProgress(int current, int total) {
        this.current = current;
        this.total = total;
        invalidate();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (64 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With total 3 and five titles, five cells are drawn; with total 0 and no titles, nothing
        // is drawn.
        int count = Math.max(total, titles.size());
        if (count == 0) {
            return;
        }
        float radius = 12 * density;
        // The padded width is split evenly: at 300 px wide with three steps, each cell is 100 px
        // and the circle centres fall at 50, 150 and 250 px.
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float cy = getPaddingTop() + radius + 4 * density;
        for (int i = 0; i < count; i++) {
            float cx = getPaddingLeft() + cellWidth * (i + 0.5f);
            // A step is done when its zero-based index is below current, so setProgress(2, 4)
            // colours the first two steps.
            boolean done = i < current;
            if (i > 0) {
                paint.setColor(done ? DONE : TODO);
                paint.setStrokeWidth(2 * density);
                // The connector runs from the previous circle's right edge to this circle's left
                // edge and takes this step's colour, so it turns to the accent only once the step
                // it leads to is done.
                canvas.drawLine(cx - cellWidth + radius, cy, cx - radius, cy, paint);
            }
            paint.setColor(done ? DONE : TODO);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(12 * density);
            // The 4 dp drop of the baseline brings the centred number down towards the middle of
            // the circle.
            canvas.drawText(String.valueOf(i + 1), cx, cy + 4 * density, paint);
            if (i < titles.size()) {
                paint.setColor(done ? DONE : Color.parseColor("#999999"));
                canvas.drawText(titles.get(i), cx, cy + radius + 18 * density, paint);
            }
        }
    }
}
