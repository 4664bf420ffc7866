/*
 * Base fragment that stores the activity passed to its constructor and returns it from
 * getAppCompatActivity.
 */
package et.song.remotestar;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the remote screens hosted by ActivityMain; keeps the activity that made it.
 */
@SuppressLint("ValidFragment")
public class TeleBaseFragment extends Fragment {
    /**
     * Set once in the constructor and kept apart from getActivity().
     */
    private AppCompatActivity mActivity;

    public TeleBaseFragment(AppCompatActivity activity) {
        mActivity = activity;
    }

    public AppCompatActivity getAppCompatActivity() {
        return mActivity;
    }
}
