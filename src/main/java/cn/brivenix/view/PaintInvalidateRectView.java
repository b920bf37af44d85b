/*
 * Collects the finger's touch points into one Path and redraws that path with a round-capped black
 * stroke. The empty flag starts true, turns false on the first handled touch and goes back to true
 * on clear. setEmpty calls the CallBack only when the flag actually changes, so a signature of
 * many strokes notifies once.
 */
package cn.brivenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: the finger draws black strokes. The CallBack hears when the pad turns from empty
 * to signed (first stroke) and back (clear).
 */
public class PaintInvalidateRectView extends View {

    public interface CallBack {
        void onSignatureEmptyChanged(boolean isNull);
    }

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean empty = true;
    private CallBack callBack;

    public PaintInvalidateRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke width is 4 dp converted to pixels, e.g. 8 px at density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** Wipes the signature. */
    public void clear() {
        path.reset();
        invalidate();
        setEmpty(true);
    }

    private void setEmpty(boolean isNull) {
        if (empty != isNull) {
            empty = isNull;
            if (callBack != null) {
                callBack.onSignatureEmptyChanged(isNull);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                // The tiny segment lets a tap with no movement still leave a visible dot, drawn by
                // the round cap.
                path.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            // Other actions, such as cancel, are not consumed and do not mark the pad as signed.
            default:
                return false;
        }
        invalidate();
        setEmpty(false);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
