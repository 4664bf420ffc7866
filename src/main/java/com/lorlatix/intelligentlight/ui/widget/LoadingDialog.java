/*
 * A dialog using the app's dialog style and loading layout that a touch outside cannot dismiss.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.app.Dialog;
import android.content.Context;

import com.lorlatix.intelligentlight.R;

/**
 * A small "please wait" dialog (spinner and a word) shown while a device command is on its way.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.widget_dialog_loading);
        // Touches outside are ignored; the back key behaviour is left to Dialog's default.
        setCanceledOnTouchOutside(false);
    }
}
