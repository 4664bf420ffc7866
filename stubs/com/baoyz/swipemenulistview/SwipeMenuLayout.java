/* Stand-in for baoyz SwipeMenuListView (com.baoyz.swipemenulistview), which no registry serves:
   one row of a SwipeMenuListView, the app's row view with its menu buttons laid out just past its
   right edge; sliding moves both left, so the menu comes into view. */
package com.baoyz.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

class SwipeMenuLayout extends ViewGroup {

    private static final int SETTLE_MS = 200;

    private final SwipeMenu menu;
    private final LinearLayout menuView;
    private final int menuWidth;
    private View content;
    private int position;
    private boolean open;
    private float slideStart;

    SwipeMenuLayout(final SwipeMenuListView list, View content, SwipeMenu menu) {
        super(list.getContext());
        this.menu = menu;
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        int width = 0;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            ImageView button = new ImageView(getContext());
            button.setBackground(item.getBackground());
            button.setImageDrawable(item.getIcon());
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.onMenuButton(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            width += item.getWidth();
        }
        menuWidth = width;
        addView(menuView);
        setContentView(content);
    }

    View getContentView() {
        return content;
    }

    void setContentView(View view) {
        if (view == content) {
            return;
        }
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, 0);
    }

    int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    boolean hasMenu() {
        return menuWidth > 0;
    }

    boolean isOpen() {
        return open;
    }

    void startSlide() {
        slideStart = content.getTranslationX();
    }

    /** Follows a finger that moved dx since the slide started. */
    void slide(float dx) {
        setOffset(Math.max(-menuWidth, Math.min(0, slideStart + dx)));
    }

    /** After a slide: opens when more than half the menu shows, else closes. Returns open. */
    boolean settle() {
        // Opens only when the drag has moved the row more than half the menu's width; the baoyz
        // library also opens on a fast fling shorter than that, which this stub ignores.
        if (-content.getTranslationX() > menuWidth / 2f) {
            open = true;
            animateTo(-menuWidth);
        } else {
            close();
        }
        return open;
    }

    void close() {
        open = false;
        animateTo(0);
    }

    private void setOffset(float offset) {
        content.animate().cancel();
        menuView.animate().cancel();
        content.setTranslationX(offset);
        menuView.setTranslationX(offset);
    }

    private void animateTo(float offset) {
        content.animate().translationX(offset).setDuration(SETTLE_MS).start();
        menuView.animate().translationX(offset).setDuration(SETTLE_MS).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = content.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        content.layout(0, 0, width, content.getMeasuredHeight());
        menuView.layout(width, 0, width + menuWidth, menuView.getMeasuredHeight());
    }
}
