/* Stand-in for deanwild MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), which no
   registry serves: a dark layer over the screen that outlines one view and explains it, with a
   dismiss word; a single-use showcase shows once per id. */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    private static final int MASK_COLOR = 0xDD000000;

    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    private final TextView contentText;
    private final TextView dismissText;
    private View target;
    private boolean dismissOnTouch;
    private boolean rectangle;
    private String singleUseId;
    private Runnable onDismissed;

    MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        outline.setStyle(Paint.Style.STROKE);
        outline.setColor(Color.WHITE);
        outline.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, pad, pad, pad);
        contentText = new TextView(context);
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(18);
        dismissText = new TextView(context);
        dismissText.setTextSize(18);
        dismissText.setPadding(0, pad, 0, 0);
        dismissText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        texts.addView(contentText);
        texts.addView(dismissText);
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    void setOnDismissed(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /**
     * Adds the layer to the activity after delay ms; false when a single-use showcase has shown
     * before.
     */
    boolean show(Activity activity, long delay) {
        if (singleUseId != null) {
            if (PrefsManager.hasFired(activity, singleUseId)) {
                return false;
            }
            PrefsManager.setFired(activity, singleUseId);
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The layer appears at once, without the fade-in the library plays.
                decor.addView(MaterialShowcaseView.this,
                        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }, delay);
        return true;
    }

    private void hide() {
        // The layer is removed at once, without the library's fade-out.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getActionMasked() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The whole screen is dimmed and the target is only outlined, so it stays dimmed; the
        // library cuts a clear hole over the target.
        canvas.drawColor(MASK_COLOR);
        if (target != null) {
            int[] mine = new int[2];
            int[] theirs = new int[2];
            getLocationOnScreen(mine);
            target.getLocationOnScreen(theirs);
            float left = theirs[0] - mine[0];
            float top = theirs[1] - mine[1];
            targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
            if (rectangle) {
                canvas.drawRect(targetRect, outline);
            } else {
                float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + outline.getStrokeWidth();
                canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), radius, outline);
            }
        }
        super.dispatchDraw(canvas);
    }

    public static class Builder {

        private final Activity activity;
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            this.view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(int resId) {
            return setContentText(activity.getString(resId));
        }

        public Builder setContentText(CharSequence text) {
            view.contentText.setText(text);
            return this;
        }

        public Builder setDismissText(int resId) {
            return setDismissText(activity.getString(resId));
        }

        public Builder setDismissText(CharSequence text) {
            view.dismissText.setText(text);
            return this;
        }

        public Builder setDismissTextColor(int color) {
            view.dismissText.setTextColor(color);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** Shows only the first time for this id. */
        public Builder singleUse(String showcaseId) {
            view.singleUseId = showcaseId;
            return this;
        }

        /**
         * fullWidth is ignored here, while the library stretches the rectangle across the full
         * width when it is true.
         */
        public Builder withRectangleShape(boolean fullWidth) {
            view.rectangle = true;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }

        public MaterialShowcaseView show() {
            view.show(activity, 0);
            return view;
        }
    }
}
