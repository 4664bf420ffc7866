/*
 * Draws a view into a bitmap and floats it in a separate, non-touchable panel window positioned in
 * screen coordinates. show creates the window, move repositions it, and hide removes it. Only one
 * picture exists at a time, because show first hides the last one. The anchor must be attached to
 * a window, since its window token parents the panel.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The picture of a dragged view that follows the finger over the whole window (a panel window
 * above the anchor's window), for {@link DragGridView} and {@link AllLightControlView}.
 */
class DragShadow {

    private final View anchor;
    private final WindowManager windowManager;
    /**
     * One LayoutParams object is reused across shows and moves, so move only has to change x and
     * y.
     */
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private ImageView image;
    /**
     * The offsets are fixed by show and used by every move, so the finger keeps its grip point on
     * the picture.
     */
    private int offsetX;
    private int offsetY;

    DragShadow(View anchor) {
        this.anchor = anchor;
        this.windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /** A picture of view as it is drawn now. */
    static Bitmap picture(View view) {
        // Bitmap.createBitmap rejects a zero width or height, so a view that is not laid out yet
        // yields a 1x1 bitmap instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Shows bitmap at the screen point (rawX, rawY), keeping the finger where it was on the
     * picture: (offsetX, offsetY) from the picture's top left corner.
     */
    void show(Bitmap bitmap, int rawX, int rawY, int offsetX, int offsetY) {
        // Removes any earlier picture first, so a second show never leaves an orphaned window
        // behind.
        hide();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        image = new ImageView(anchor.getContext());
        image.setImageBitmap(bitmap);
        image.setAlpha(0.8f);
        // A panel window attached to the anchor window's token sits above that window and goes
        // away with it.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = anchor.getWindowToken();
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // NOT_TOUCHABLE lets the finger's events pass through to the view underneath, which keeps
        // receiving the drag. NO_LIMITS lets the picture go past the screen edges.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.width = bitmap.getWidth();
        params.height = bitmap.getHeight();
        // With TOP|LEFT gravity, x and y are the picture's top-left corner; a finger at (300, 500)
        // holding the picture at (40, 20) places it at (260, 480).
        params.x = rawX - offsetX;
        params.y = rawY - offsetY;
        windowManager.addView(image, params);
    }

    void move(int rawX, int rawY) {
        // Does nothing when no picture is shown, so a move after hide is harmless.
        if (image != null) {
            params.x = rawX - offsetX;
            params.y = rawY - offsetY;
            windowManager.updateViewLayout(image, params);
        }
    }

    void hide() {
        if (image != null) {
            windowManager.removeView(image);
            // Cleared, so a second hide does not try to remove the same view again.
            image = null;
        }
    }
}
