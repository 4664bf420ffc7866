/*
 * Runs the brand-and-model picker of the add wizard: a brand list, then a test panel. On the
 * panel, power sends the current model's power code, next moves to the following model and save
 * stores it. mBrand and mPos, set by the list and the buttons, choose every lookup, and search
 * turns library exceptions into null. Saving writes an ETDevice with all the keys found, then the
 * app's own record.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.mode.HongWaiDevice;
import com.lorlatix.intelligentlight.mode.dao.DaoUtil;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.DeviceManager;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.etclass.ETKey;
import et.song.global.ETGlobal;
import et.song.remote.face.IR;
import et.song.remote.instance.TV;
import et.song.utils.ReName;

import java.util.ArrayList;
import java.util.List;

/**
 * Add wizard, step two (args "type", "group"): pick a brand, try its models with the power key,
 * save the one the appliance answers as a remote of the IR controller picked last. Only TVs have a
 * code library here; other kinds show an empty list.
 */
@SuppressLint("ValidFragment")
public class FragmentWizardsTwo extends TeleBaseFragment implements View.OnClickListener {
    private int mType;
    private int mGroup;
    /**
     * Null for every kind but TV; search then catches the resulting NullPointerException and
     * returns null.
     */
    private IR mIR;
    private List<String> mBrands = new ArrayList<String>();
    private int mBrand;
    /**
     * Zero-based model index within mBrand, shown to the user as mPos + 1.
     */
    private int mPos;
    private View mListView;
    private View mTestView;
    private TextView mModelText;

    public FragmentWizardsTwo(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("type");
        mGroup = getArguments().getInt("group");
        if (mType == ETGlobal.TYPE_TV) {
            mIR = new TV();
            mBrands = ReName.getItemsName(getResources().getStringArray(R.array.strs_tv_brand));
        }
        // The title uses the same index that res() gives, so an unknown type shows entry 0.
        getActivity().setTitle(getResources().getStringArray(R.array.strs_device)[res()]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wizards_two, container, false);
        ListView list = (ListView) v.findViewById(R.id.list_brand);
        // The empty view shows when mBrands is empty, that is, for every kind but TV.
        list.setEmptyView(v.findViewById(R.id.text_no_codes));
        list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mBrands));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a brand restarts at its first model and swaps the list for the test
                // panel.
                mBrand = position;
                mPos = 0;
                mListView.setVisibility(View.GONE);
                mTestView.setVisibility(View.VISIBLE);
                showModel();
            }
        });
        // These views are found after the item listener is set, but the listener runs only on a
        // later click, by which time they are assigned.
        mListView = v.findViewById(R.id.layout_brand);
        mTestView = v.findViewById(R.id.layout_test);
        mModelText = (TextView) v.findViewById(R.id.text_model);
        v.findViewById(R.id.button_power).setOnClickListener(this);
        v.findViewById(R.id.button_next).setOnClickListener(this);
        v.findViewById(R.id.button_save).setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_power) {
            // Sends the current model's power code so the user can see whether the appliance
            // reacts.
            byte[] code = search(mPos, FragmentTV.KEY_POWER);
            if (code == null) {
                Toast.makeText(getActivity(), R.string.str_error_no_key, Toast.LENGTH_SHORT).show();
            } else {
                ((ActivityMain) getActivity()).Send(code);
            }
        } else if (id == R.id.button_next) {
            // past the brand's last model the search throws: start again at the first
            mPos = search(mPos + 1, FragmentTV.KEY_POWER) == null ? 0 : mPos + 1;
            // For example, at mPos 2 with no model 3, search returns null, mPos becomes 0 and the
            // text shows model 1.
            showModel();
        } else if (id == R.id.button_save) {
            save();
        }
    }

    private void showModel() {
        // str_wizard_model takes the brand name and the one-based model number.
        mModelText.setText(getString(R.string.str_wizard_model, mBrands.get(mBrand), mPos + 1));
    }

    /** The code of a key of the picked brand's model pos; null when there is none. */
    private byte[] search(int pos, int key) {
        // Any exception, including one for an out-of-range pos, becomes null for the callers.
        try {
            return mIR.Search(mBrand, pos, key);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores the remote with every key of its code set, named "brand##controller mac". */
    private void save() {
        ETDevice device = new ETDevice();
        device.SetGID(mGroup);
        device.SetType(mType);
        device.SetRes(res());
        device.SetName(mBrands.get(mBrand) + "##" + StringTools.CONTROLID);
        // Tries all 49 key numbers from mType + 1 to mType + 0x31 and keeps those the model has;
        // keys with no code are not stored.
        for (int key = mType + 1; key <= mType + 0x31; key++) {
            byte[] code = search(mPos, key);
            if (code != null) {
                device.AddKey(new ETKey(key, 2, code));
            }
        }
        // Inserted before saveHongWai, which then reads the device's ID and type.
        device.Inster(ETDB.getInstance(getActivity()));
        // The app's record gets the bare brand name, while the ETDevice gets the name with the ##
        // suffix.
        saveHongWai(device, mBrands.get(mBrand));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Index of mType in ETGlobal.mDeviceTypes, or 0 when the type is not listed.
     */
    private int res() {
        for (int i = 0; i < ETGlobal.mDeviceTypes.length; i++) {
            if (ETGlobal.mDeviceTypes[i] == mType) {
                return i;
            }
        }
        return 0;
    }

    /** The app's own record of the remote, as FragmentWizardsOne keeps it. */
    static void saveHongWai(ETDevice device, String name) {
        HongWaiDevice dbDevice = new HongWaiDevice();
        dbDevice.setDeviceName(name);
        dbDevice.setmID(device.GetID());
        dbDevice.setType(device.GetType());
        ControlDevice ctl = DeviceManager.getInstance().getRecentTelDev();
        // Without a recent controller, the record is saved with no controller MAC.
        if (ctl != null) {
            dbDevice.setMacDevice(ctl.getMacAddress());
        }
        DaoUtil.saveOrUpdate(dbDevice);
    }
}
