/* Stand-in for the camera SDK (com.jwkj, com.p2p.core), which no registry serves: a camera is a device, so
 * this plain stand-in keeps the camera account and the user's cameras on the phone (SharedPreferences) and
 * opens a camera in a simple screen. It sends nothing anywhere.
 * The camera app's start screen: the cameras of the logged-in camera account (NpcCommon.mThreeNum), a form
 * to add one (id, password, name) and a tap to open one in CallActivity. On opening and after each addition
 * it posts the list as the app's ContactListEvent (EventBus), which the home tab saves as its cameras. */
package com.jwkj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jwkj.CallActivity;
import com.jwkj.data.Contact;
import com.jwkj.data.DataManager;
import com.jwkj.global.NpcCommon;
import com.lorlatix.intelligentlight.domain.ContactListEvent;

import java.util.List;

import de.greenrobot.event.EventBus;

public class LogoActivity extends Activity {
    private LinearLayout listView;
    private EditText idEdit;
    private EditText passwordEdit;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Cameras");
        title.setTextSize(20);
        root.addView(title);
        listView = new LinearLayout(this);
        listView.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView);
        idEdit = edit("Camera id");
        passwordEdit = edit("Password");
        nameEdit = edit("Name");
        root.addView(idEdit);
        root.addView(passwordEdit);
        root.addView(nameEdit);
        Button add = new Button(this);
        add.setText("Add camera");
        add.setOnClickListener(v -> addCamera());
        root.addView(add);
        setContentView(root);
        showList();
    }

    private EditText edit(String hint) {
        EditText e = new EditText(this);
        e.setHint(hint);
        e.setSingleLine(true);
        return e;
    }

    private void addCamera() {
        String id = idEdit.getText().toString().trim();
        if (TextUtils.isEmpty(id)) {
            idEdit.setError("Camera id?");
            return;
        }
        Contact c = new Contact();
        c.contactId = id;
        c.contactPassword = passwordEdit.getText().toString();
        String name = nameEdit.getText().toString().trim();
        c.contactName = name.isEmpty() ? id : name;
        DataManager.insertContact(this, NpcCommon.mThreeNum, c);
        idEdit.setText("");
        passwordEdit.setText("");
        nameEdit.setText("");
        showList();
    }

    /** Shows the user's cameras and hands them to the app. */
    private void showList() {
        final List<Contact> contacts = DataManager.findContactByActiveUser(this, NpcCommon.mThreeNum);
        listView.removeAllViews();
        for (final Contact c : contacts) {
            TextView row = new TextView(this);
            row.setText(c.contactName + " (" + c.contactId + ")");
            row.setPadding(0, 16, 0, 16);
            row.setOnClickListener(v -> {
                Intent it = new Intent(this, CallActivity.class);
                it.putExtra("callId", c.contactId);
                it.putExtra("contactName", c.contactName);
                it.putExtra("password", c.contactPassword);
                it.putExtra("isOutCall", true);
                it.putExtra("type", 1);
                startActivity(it);
            });
            listView.addView(row);
        }
        EventBus.getDefault().post(new ContactListEvent(contacts));
    }
}
