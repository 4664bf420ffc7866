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
 * A TV remote (args "group", "deviceId"): its power key sends the learned code, else the code set's.
 */
@SuppressLint("ValidFragment")
public class FragmentTV extends TeleBaseFragment implements View.OnClickListener {
    /** TV keys run from 0x2001 to 0x2031; the first is power. */
    static final int KEY_POWER = 0x2001;
    private ETDevice mDevice;

    public FragmentTV(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDevice = new ETGroup().Load2(ETDB.getInstance(getActivity()), getArguments().getInt("deviceId"));
        getActivity().setTitle(mDevice.GetName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tv, container, false);
        v.findViewById(R.id.text_tv_power).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        byte[] buf = mDevice.GetKeyValueEx(KEY_POWER);
        if (buf == null) {
            buf = mDevice.GetKeyValue(KEY_POWER);
        }
        if (buf == null) {
            Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
        } else {
            ((ActivityMain) getActivity()).Send(buf);
        }
    }
}
