/*
 * updateVisualizer keeps the latest capture and invalidates the view. onDraw then turns each
 * real/imaginary pair into a bar that rises from the bottom, its height in proportion to the
 * pair's magnitude.
 */
package com.lorlatix.intelligentlight.ui.activity.music;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * YymdActivity's spectrum: one bar per frequency bin of the latest Visualizer FFT capture
 * (fft[0] DC, fft[1] Nyquist, then a real/imaginary pair per bin), the first 32 bins at most.
 */
public class VisualizerView extends View {
    private static final int MAX_BARS = 32;

    private final Paint paint = new Paint();
    private byte[] fft;

    public VisualizerView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0x26, 0xC6, 0xDA));
        paint.setStyle(Paint.Style.FILL);
    }

    public void updateVisualizer(byte[] fft) {
        this.fft = fft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than 4 bytes hold no full bin pair, so nothing is drawn.
        if (fft == null || fft.length < 4) {
            return;
        }
        // Counts the bins after the DC and Nyquist bytes: a 1024-byte capture gives 511 and is
        // capped at 32, and a 10-byte one gives 4.
        int bars = Math.min(MAX_BARS, (fft.length - 2) / 2);
        float width = getWidth() / (float) bars;
        int height = getHeight();
        for (int i = 0; i < bars; i++) {
            // A pair's magnitude is at most about 181.
            double magnitude = Math.hypot(fft[2 + 2 * i], fft[3 + 2 * i]);
            // A magnitude of 128 or more fills the height, and 64 fills half of it.
            float top = height - (float) (height * Math.min(1.0, magnitude / 128.0));
            // One pixel is left on each side of a bar as a gap.
            canvas.drawRect(i * width + 1, top, (i + 1) * width - 1, height, paint);
        }
    }
}
