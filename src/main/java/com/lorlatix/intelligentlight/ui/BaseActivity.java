/*
 * Base of the app's screens. onCreate pushes each screen onto App's activity collection and
 * onDestroy removes it, while onResume records it as the current screen. setContentView injects
 * the xUtils views and handlers before calling init. The helpers build intents from the given
 * Activity and start them from it.
 */
package com.lorlatix.intelligentlight.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorlatix.intelligentlight.App;

import org.xutils.x;

import java.util.ArrayList;

/**
 * Base of the app's screens. setContentView(int) joins the xUtils @ViewInject views and @Event
 * handlers and then calls init(), so init() may use them (WelcomeActivity sets its layout even
 * before super.onCreate). Each screen is kept on App's activity stack while it lives.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().getActivities().push(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Injection must come after super.setContentView so the views exist, and init comes last
        // so injected fields are set. A second setContentView call runs init again.
        x.view().inject(this);
        init();
    }

    /**
     * Runs once the layout is set and its views and handlers are joined.
     */
    protected abstract void init();

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().setCurAct(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy.
        App.getInstance().getActivities().remove(this);
        super.onDestroy();
    }

    /**
     * Opens cls and finishes aty.
     */
    public void skipActivity(Activity aty, Class<?> cls) {
        showActivity(aty, cls);
        // The new screen is started before the current one finishes.
        aty.finish();
    }

    public void showActivity(Activity aty, Class<?> cls) {
        Intent intent = new Intent(aty, cls);
        aty.startActivity(intent);
    }

    /**
     * The bundle's entries become the intent's extras.
     */
    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(aty, cls);
        intent.putExtras(extras);
        aty.startActivity(intent);
    }

    public void showActivity(Activity aty, Class<?> cls, int flags) {
        Intent intent = new Intent(aty, cls);
        intent.setFlags(flags);
        aty.startActivity(intent);
    }

    public void showActivityForResult(Activity aty, Class<?> cls, int requestCode) {
        showActivityForResult(aty, cls, requestCode, null);
    }

    /**
     * The bundle goes in under "bundle" and also as plain extras, since targets read it both
     * ways. It may be null.
     */
    public void showActivityForResult(Activity aty, Class<?> cls, int requestCode, Bundle bundle) {
        aty.startActivityForResult(intentWithBundle(aty, cls, bundle), requestCode);
    }

    static Intent intentWithBundle(Activity aty, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(aty, cls);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
            // Both forms are present because target screens read the bundle either way.
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * Finishes every screen on App's activity stack.
     */
    public void exit() {
        // Iterates over a copy because onDestroy removes screens from the stack.
        for (Activity activity : new ArrayList<Activity>(App.getInstance().getActivities())) {
            activity.finish();
        }
    }
}
