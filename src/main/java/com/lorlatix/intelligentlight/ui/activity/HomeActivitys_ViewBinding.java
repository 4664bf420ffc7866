/*
 * Binds HomeActivitys' annotated fields: the constructor finds each required view by id in the
 * given root and assigns it with its expected type, and unbind nulls them all. Because it writes
 * the fields directly, they must not be private, and each id must exist in the layout. unbind may
 * run once only; the second call throws, because the target reference is cleared.
 */
package com.lorlatix.intelligentlight.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlatix.intelligentlight.R;

public class HomeActivitys_ViewBinding<T extends HomeActivitys> implements Unbinder {

    protected T target;

    @UiThread
    public HomeActivitys_ViewBinding(T target, View view) {
        this.target = target;

        target.homeTab = Utils.findRequiredViewAsType(view, R.id.home_tab, "field 'homeTab'", RadioButton.class);
        target.switchTab = Utils.findRequiredViewAsType(view, R.id.switch_tab, "field 'switchTab'", RadioButton.class);
        target.alertTab = Utils.findRequiredViewAsType(view, R.id.alert_tab, "field 'alertTab'", RadioButton.class);
        target.settingTab = Utils.findRequiredViewAsType(view, R.id.setting_tab, "field 'settingTab'", RadioButton.class);
        target.bottomBar = Utils.findRequiredViewAsType(view, R.id.bottom_bar, "field 'bottomBar'", RadioGroup.class);
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind reaches here with target already null and throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeTab = null;
        target.switchTab = null;
        target.alertTab = null;
        target.settingTab = null;
        target.bottomBar = null;
        target.container = null;

        this.target = null;
    }
}
