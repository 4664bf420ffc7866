/*
 * Collects a name and stores a remote of type DIY with no keys. It then records the remote for the
 * recent controller and closes the host with RESULT_OK.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.music.modle.StringTools;

import et.song.db.ETDB;
import et.song.etclass.ETDevice;
import et.song.global.ETGlobal;

/**
 * Add wizard, DIY (arg "group"): a named remote without codes; its keys are learned later.
 */
@SuppressLint("ValidFragment")
public class FragmentWizardsSeven extends TeleBaseFragment {
    private EditText mName;

    public FragmentWizardsSeven(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wizards_seven, container, false);
        mName = (EditText) v.findViewById(R.id.edit_diy_name);
        v.findViewById(R.id.button_diy_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        return v;
    }

    private void save() {
        // The name is trimmed, so a name of only spaces counts as empty and is refused.
        String name = mName.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(getActivity(), R.string.error_empty_name, Toast.LENGTH_SHORT).show();
            return;
        }
        ETDevice device = new ETDevice();
        device.SetGID(getArguments().getInt("group"));
        device.SetType(ETGlobal.TYPE_DIY);
        // The res index is fixed at the second-last entry of ETGlobal.mDeviceTypes, not looked up
        // as in FragmentWizardsTwo.res().
        device.SetRes(ETGlobal.mDeviceTypes.length - 2);
        // The stored name carries the ## suffix, while the app's own record below gets the bare
        // name; Lamp becomes Lamp## followed by CONTROLID.
        device.SetName(name + "##" + StringTools.CONTROLID);
        // Inserted first, since saveHongWai then reads this device's ID and type.
        device.Inster(ETDB.getInstance(getActivity()));
        FragmentWizardsTwo.saveHongWai(device, name);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
