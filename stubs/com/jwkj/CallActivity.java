/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * Watching a camera: shows which camera was opened (extras callId, contactName, password, isOutCall, type,
 * as the app passes them). There is no video here. */
package com.jwkj;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String callId = getIntent().getStringExtra("callId");
        String name = getIntent().getStringExtra("contactName");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(name == null ? callId : name);
        root.addView(title);
        TextView id = new TextView(this);
        id.setText("Camera " + callId);
        root.addView(id);
        setContentView(root);
    }
}
