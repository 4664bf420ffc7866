/*
 * Holds no state. Every builder goes through create, which applies the widget_dialog style, sets
 * the layout and fills or hides the title, and then wires the layout's buttons. Cancel buttons use
 * dismissOnClick, while OK and action buttons get the caller's listeners unchanged and never close
 * the dialog themselves. The two chooseDialog forms share chooseList for the adapter and the
 * checked row, and differ only in the extra long-press and add handlers.
 */
package com.lorlatix.intelligentlight.ui.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.adapter.EFChoiceAdapter;
import com.lorlatix.intelligentlight.mode.EFChoice;
import com.lorlatix.intelligentlight.ui.BaseActivity;

import java.util.List;

/**
 * Builds the app's dialogs: tips, loading, edit, choice lists and a few button menus.
 * Every dialog comes back unshown; the caller shows it and dismisses it from its callbacks.
 */
public class CustomDialog {

    /** Text typed into an edit dialog, handed over when OK is pressed. */
    public interface StringCallBack {
        void passValue(String value);
    }

    /** A tap on a row of a choice dialog. */
    public interface ChoiceCallback {
        void onItemClick(int position, EFChoice choice);
    }

    /** A choice dialog whose rows can be added (the "add" button) and removed (long press). */
    public interface ChoiceCallback1 {
        void onItemClick(int position, EFChoice choice);

        void add();

        void onItemLongClick(EFChoiceAdapter adapter, int position, EFChoice choice);
    }

    /** Title, message, and OK; the cancel button only closes the dialog. */
    public Dialog tipsDialog(Context context, String title, String msg, View.OnClickListener ok) {
        // Null texts and a null cancel listener keep the default words, and cancel only dismisses.
        return tipsDialog(context, title, msg, null, null, null, ok);
    }

    /**
     * Title, message and two buttons. A null button text keeps the default word; a null cancel
     * listener makes cancel just close the dialog.
     */
    public Dialog tipsDialog(Context context, String title, String msg, String cancelText, String okText,
                             View.OnClickListener cancel, View.OnClickListener ok) {
        // msg may be null, and the message view then shows nothing.
        final Dialog dialog = create(context, R.layout.widget_dialog_tips, title);
        ((TextView) dialog.findViewById(R.id.widget_dialog_msg)).setText(msg);
        TextView cancelTv = (TextView) dialog.findViewById(R.id.widget_dialog_cancel);
        TextView okTv = (TextView) dialog.findViewById(R.id.widget_dialog_ok);
        if (cancelText != null) {
            cancelTv.setText(cancelText);
        }
        if (okText != null) {
            okTv.setText(okText);
        }
        // A caller's cancel listener replaces the dismissal, so it must dismiss the dialog itself.
        cancelTv.setOnClickListener(cancel != null ? cancel : dismissOnClick(dialog));
        // OK never dismisses here, and a null listener leaves the button doing nothing.
        okTv.setOnClickListener(ok);
        return dialog;
    }

    /** The app-update tip: "ignore" (common_tips_msg_mid_tv) and "update" (common_tips_msg_right_tv) go to l. */
    public Dialog upTipsDialog(Context context, String title, String msg, View.OnClickListener l) {
        final Dialog dialog = create(context, R.layout.widget_dialog_up_tips, title);
        ((TextView) dialog.findViewById(R.id.widget_dialog_msg)).setText(msg);
        // Only the cancel button closes the dialog; both choice buttons share l, which must tell
        // them apart by view id and dismiss the dialog itself.
        dialog.findViewById(R.id.widget_dialog_cancel).setOnClickListener(dismissOnClick(dialog));
        dialog.findViewById(R.id.common_tips_msg_mid_tv).setOnClickListener(l);
        dialog.findViewById(R.id.common_tips_msg_right_tv).setOnClickListener(l);
        return dialog;
    }

    /** A spinning progress dialog; callers may change its message while it shows. */
    public ProgressDialog loadingDialog(Context context, String title, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        // A null title is left unset, while the message is set as given.
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(msg);
        return dialog;
    }

    /**
     * An input dialog filled with text. OK hands the trimmed text to callBack and leaves the
     * dialog open (the caller closes it once the text is accepted); cancel closes it.
     * cancelable says whether back and a tap outside close it too.
     */
    public Dialog editDialog(Context context, String title, String text, boolean cancelable, StringCallBack callBack) {
        // The private overload builds the dialog, then it is filled and the cursor goes after the
        // text; a null text leaves the field empty.
        Dialog dialog = editDialog(context, title, cancelable, callBack);
        EditText edit = (EditText) dialog.findViewById(R.id.widget_dialog_edit);
        if (text != null) {
            edit.setText(text);
            edit.setSelection(edit.length());
        }
        return dialog;
    }

    /** As {@link #editDialog(Context, String, String, boolean, StringCallBack)}, with an empty field showing hint. */
    public Dialog editClickDialog(Context context, String title, String hint, boolean cancelable, StringCallBack callBack) {
        // Same dialog with no text, so the hint shows until the user types.
        Dialog dialog = editDialog(context, title, cancelable, callBack);
        ((EditText) dialog.findViewById(R.id.widget_dialog_edit)).setHint(hint);
        return dialog;
    }

    private Dialog editDialog(Context context, String title, boolean cancelable, final StringCallBack callBack) {
        final Dialog dialog = create(context, R.layout.widget_dialog_edit, title);
        // The same flag governs the back key and a tap outside.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        final EditText edit = (EditText) dialog.findViewById(R.id.widget_dialog_edit);
        dialog.findViewById(R.id.widget_dialog_cancel).setOnClickListener(dismissOnClick(dialog));
        dialog.findViewById(R.id.widget_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callBack must not be null; whitespace-only input arrives as an empty string,
                // which the caller has to reject itself.
                callBack.passValue(edit.getText().toString().trim());
            }
        });
        return dialog;
    }

    /** A single-choice list of a string array; choice carries the row's text as key. */
    public Dialog simpleChooseDialog(Context context, int titleRes, int arrayRes, int checked, final ChoiceCallback callback) {
        final Dialog dialog = create(context, R.layout.widget_dialog_choose, context.getString(titleRes));
        // The click listener captures items to rebuild the tapped row's text.
        final String[] items = context.getResources().getStringArray(arrayRes);
        ListView list = (ListView) dialog.findViewById(R.id.widget_dialog_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        // An out-of-range checked value, such as -1, marks no row.
        if (checked >= 0 && checked < items.length) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new EFChoice is made for each tap, and only its key is set.
                EFChoice choice = new EFChoice();
                choice.setKey(items[position]);
                callback.onItemClick(position, choice);
            }
        });
        return dialog;
    }

    /** A single-choice list of choices; checked (or -1) marks the current one. */
    public Dialog chooseDialog(BaseActivity activity, String title, List<EFChoice> list, int checked,
                               final ChoiceCallback callback) {
        final Dialog dialog = create(activity, R.layout.widget_dialog_choose, title);
        // chooseList sets the adapter and the checked row before the click handler is attached.
        final EFChoiceAdapter adapter = chooseList(activity, dialog, list, checked);
        ((ListView) dialog.findViewById(R.id.widget_dialog_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's EFChoice comes from adapter.getItem at the same position.
                callback.onItemClick(position, adapter.getItem(position));
            }
        });
        return dialog;
    }

    /** As the ChoiceCallback form, plus an "add" button and long press on a row. */
    public Dialog chooseDialog(BaseActivity activity, String title, List<EFChoice> list, int checked,
                               final ChoiceCallback1 callback) {
        final Dialog dialog = create(activity, R.layout.widget_dialog_choose, title);
        final EFChoiceAdapter adapter = chooseList(activity, dialog, list, checked);
        ListView listView = (ListView) dialog.findViewById(R.id.widget_dialog_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onItemClick(position, adapter.getItem(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The callback receives the adapter itself along with the row and its EFChoice.
                callback.onItemLongClick(adapter, position, adapter.getItem(position));
                // Returning true consumes the long press, so the short-click callback does not
                // also fire for it.
                return true;
            }
        });
        // Only this form makes the add button visible; the other form leaves it as the layout
        // declares it.
        View add = dialog.findViewById(R.id.widget_dialog_add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add only reports the press; the dialog stays open and the list is not changed
                // here.
                callback.add();
            }
        });
        return dialog;
    }

    private EFChoiceAdapter chooseList(BaseActivity activity, Dialog dialog, List<EFChoice> list, int checked) {
        // A new adapter per dialog, bound to the caller's list.
        EFChoiceAdapter adapter = new EFChoiceAdapter(activity);
        adapter.setList(list);
        ListView listView = (ListView) dialog.findViewById(R.id.widget_dialog_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        // Nothing is checked for a null list or an index outside it, for example checked 3 on a
        // 3-row list.
        if (list != null && checked >= 0 && checked < list.size()) {
            listView.setItemChecked(checked, true);
        }
        return adapter;
    }

    /** "Edit" and "delete" buttons for a long-pressed row; cancel closes the dialog. */
    public Dialog chooseActionDialog(Context context, View.OnClickListener edit, View.OnClickListener delete) {
        // With no title, create hides the title view if the layout has one.
        Dialog dialog = create(context, R.layout.widget_dialog_choose_action, null);
        dialog.findViewById(R.id.widget_dialog_edit_action).setOnClickListener(edit);
        dialog.findViewById(R.id.widget_dialog_delete_action).setOnClickListener(delete);
        // Edit and delete leave the dialog open; only cancel closes it.
        dialog.findViewById(R.id.widget_dialog_cancel).setOnClickListener(dismissOnClick(dialog));
        return dialog;
    }

    /** Picture source for a colour-palette background: gallery, camera, colour palette, white palette. */
    public Dialog choosePictureDialog(Context context, View.OnClickListener gallery, View.OnClickListener camera,
                                      View.OnClickListener colour, View.OnClickListener white) {
        Dialog dialog = create(context, R.layout.widget_dialog_choose_picture, null);
        dialog.findViewById(R.id.widget_dialog_gallery).setOnClickListener(gallery);
        dialog.findViewById(R.id.widget_dialog_camera).setOnClickListener(camera);
        dialog.findViewById(R.id.widget_dialog_colour).setOnClickListener(colour);
        dialog.findViewById(R.id.widget_dialog_white).setOnClickListener(white);
        // Only cancel closes the dialog; the four source listeners must dismiss it themselves.
        dialog.findViewById(R.id.widget_dialog_cancel).setOnClickListener(dismissOnClick(dialog));
        return dialog;
    }

    /**
     * Layouts without a widget_dialog_title view are accepted, and a null or empty title hides
     * that view instead of leaving blank space.
     */
    private static Dialog create(Context context, int layout, String title) {
        Dialog dialog = new Dialog(context, R.style.widget_dialog);
        dialog.setContentView(layout);
        TextView titleTv = (TextView) dialog.findViewById(R.id.widget_dialog_title);
        if (titleTv != null) {
            if (TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setText(title);
            }
        }
        return dialog;
    }

    /**
     * Each listener holds its own dialog, so it only ever dismisses the dialog it was made for.
     */
    private static View.OnClickListener dismissOnClick(final Dialog dialog) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
    }
}
