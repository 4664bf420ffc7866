/*
 * Loads the stored remote and binds every key view in KEY_IDS to one click handler. A click
 * becomes an IR key number from the view's position in that array. The code found is sent through
 * ActivityMain.Send, so the host must be ActivityMain.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lorlatix.intelligentlight.R;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETGroup;

/**
 * A TV remote (args "group", "deviceId"): each key sends its learned code, else the code set's.
 */
@SuppressLint("ValidFragment")
public class FragmentTV extends TeleBaseFragment implements View.OnClickListener {
    /**
     * The page's keys in the IR library's order: the n-th takes key 0x2001 + 2n of TV's window
     * (0x2001 .. 0x2031), so power is 0x200B.
     */
    private static final int[] KEY_IDS = {R.id.text_tv_vol_sub, R.id.text_tv_ch_add, R.id.text_tv_menu,
            R.id.text_tv_ch_sub, R.id.text_tv_vol_add, R.id.text_tv_power, R.id.text_tv_mute, R.id.text_tv_1,
            R.id.text_tv_2, R.id.text_tv_3, R.id.text_tv_4, R.id.text_tv_5, R.id.text_tv_6, R.id.text_tv_7,
            R.id.text_tv_8, R.id.text_tv_9, R.id.text_tv_select, R.id.text_tv_0, R.id.text_tv_av,
            R.id.text_tv_back, R.id.text_tv_ok, R.id.text_tv_up, R.id.text_tv_left, R.id.text_tv_right,
            R.id.text_tv_down};
    /**
     * Shared with FragmentWizardsTwo, which tests models with it. It must stay equal to the key of
     * KEY_IDS's power position, index 5.
     */
    static final int KEY_POWER = 0x200B;
    private ETDevice mDevice;

    public FragmentTV(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ActivityMain has already checked that this ID loads, so mDevice is used without a null
        // check.
        mDevice = new ETGroup().Load2(ETDB.getInstance(getActivity()), getArguments().getInt("deviceId"));
        getActivity().setTitle(mDevice.GetName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tv, container, false);
        for (int id : KEY_IDS) {
            // Only views in KEY_IDS get this listener, and onClick relies on that to find an
            // index.
            v.findViewById(id).setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        int key = 0x2001;
        // Walks to the view's index; text_tv_1 at index 7 gives 0x2001 + 14 = 0x200F. A view
        // missing from KEY_IDS would run past the array's end, and reordering the array changes
        // what each button sends.
        for (int i = 0; KEY_IDS[i] != v.getId(); i++) {
            key += 2;
        }
        // A null result means no learned code for this key.
        byte[] buf = mDevice.GetKeyValueEx(key);
        if (buf == null) {
            buf = mDevice.GetKeyValue(key);
        }
        if (buf == null) {
            Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
        } else {
            ((ActivityMain) getActivity()).Send(buf);
        }
    }
}
