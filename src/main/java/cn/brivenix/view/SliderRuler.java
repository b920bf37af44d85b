package cn.brivenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal tick ruler dragged under a fixed centre pointer. Ticks are numbered 0 to
 * totalCount - 1; the two end ticks only frame the scale, so the chosen tick runs from 1 to
 * totalCount - 2. One tick is 100 yuan: the listener hears tick × 100.
 */
public class SliderRuler extends View {

    public interface SliderChangedListener {
        void onSliderChanged(int value);
    }

    private static final int YUAN_PER_TICK = 100;

    private int totalCount;
    private int betweenCount = 1;
    private int tick;
    private float unit = 1;
    private float offset;
    private float lastX;
    private Drawable highDrawable;
    private Drawable shortDrawable;
    private Drawable highlightDrawable;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SliderChangedListener listener;

    public SliderRuler(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param unitSize     gap between ticks, dp
     * @param textSize     label size, dp
     * @param betweenCount every betweenCount-th tick is drawn high and labelled
     * @param defaultValue the tick chosen at start
     */
    public void init(int totalCount, Drawable highDrawable, Drawable shortDrawable, Drawable highlightDrawable,
            int unitSize, int textSize, int betweenCount, int defaultValue) {
        float density = getResources().getDisplayMetrics().density;
        this.totalCount = totalCount;
        this.highDrawable = highDrawable;
        this.shortDrawable = shortDrawable;
        this.highlightDrawable = highlightDrawable;
        this.unit = unitSize * density;
        this.betweenCount = Math.max(1, betweenCount);
        textPaint.setTextSize(textSize * density);
        tick = clamp(defaultValue);
        offset = tick * unit;
        invalidate();
    }

    /** Sets the listener and tells it the current value at once. */
    public void setSliderChangedListener(SliderChangedListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onSliderChanged(tick * YUAN_PER_TICK);
        }
    }

    private int clamp(int value) {
        return Math.min(Math.max(value, 1), totalCount - 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging to the left brings higher ticks under the pointer.
                offset = Math.min(Math.max(offset + lastX - x, clamp(1) * unit), clamp(totalCount) * unit);
                int newTick = clamp(Math.round(offset / unit));
                if (newTick != tick) {
                    tick = newTick;
                    if (listener != null) {
                        listener.onSliderChanged(tick * YUAN_PER_TICK);
                    }
                }
                break;
            default:
                offset = tick * unit;
                break;
        }
        lastX = x;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (highDrawable == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float centre = getWidth() / 2f;
        for (int i = 0; i < totalCount; i++) {
            float x = centre + i * unit - offset;
            if (x < -unit || x > getWidth() + unit) {
                continue;
            }
            boolean high = i % betweenCount == 0;
            Drawable d = i == tick ? highlightDrawable : high ? highDrawable : shortDrawable;
            int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : (int) (2 * density);
            int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : getHeight() / (high || i == tick ? 2 : 4);
            d.setBounds((int) x - w / 2, 0, (int) x - w / 2 + w, h);
            d.draw(canvas);
            if (high) {
                canvas.drawText(String.valueOf(i * YUAN_PER_TICK), x, getHeight() - textPaint.descent(), textPaint);
            }
        }
    }
}
