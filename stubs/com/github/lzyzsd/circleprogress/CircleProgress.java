/* Stand-in for lzyzsd CircleProgress (com.github.lzyzsd.circleprogress), which no registry serves:
   a circle that fills from the bottom as the progress (0-100) rises, with the percentage in it. */
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;

    public CircleProgress(Context context) {
        super(context);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        // The library reads its colors and text settings from attrs; here they stay fixed.
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2;
        rect.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFE0E0E0);
        canvas.drawOval(rect, paint);
        // the filled part is the circle segment below the water line
        float angle = (float) Math.toDegrees(Math.acos(1 - 2f * progress / MAX));
        paint.setColor(0xFF42A5F5);
        canvas.drawArc(rect, 90 - angle, 2 * angle, false, paint);
        paint.setColor(0xFF212121);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        String text = progress + "%";
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
