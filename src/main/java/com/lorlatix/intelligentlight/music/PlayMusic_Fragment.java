/*
 * Lists the user's music boxes and drives the controller page of the one chosen. When LoginMusic
 * reports the box list saved, showDevices reads it from preferences and builds one radio button
 * per box, then checks the first. A check calls showDevice, which asks the server for fresh state;
 * show then hands that state to Controller_music through StringTools.DEVICES_STATE. mDeviceId
 * links these steps: show uses it to drop late replies, and showShares uses it to know which box's
 * share list to request.
 */
package com.lorlatix.intelligentlight.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.nbhope.smarthomelib.app.comm.Cmd;
import cn.nbhope.smarthomelib.app.uitls.HttpRequest;
import cn.nbhope.smarthomelib.app.uitls.ResponseHandler;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.music.modle.PreferenceUtils;
import com.lorlatix.intelligentlight.music.modle.ShareUser_Model;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.music.util.CommonUtil;
import com.lorlatix.intelligentlight.ui.LoginMusic;

import java.util.HashMap;
import java.util.List;

/**
 * The music player page: one button per music box of the user's list (signing in again fetches it
 * fresh), and the Controller_music page of the chosen box. "Shares" opens the box's share list.
 */
public class PlayMusic_Fragment extends Fragment {
	private static final String API = "http://203.0.113.8:8088/api";

	/**
	 * Created the first time a non-empty list is shown. It is kept across reloads, so its view is
	 * added to mPage only once.
	 */
	private Controller_music mController;
	private RadioGroup mDevicesGroup;
	private TextView mEmpty;
	private FrameLayout mPage;
	private List<Devices_Model.DataBean.DeviceListBean> mDevices;
	/**
	 * -1 until a box is checked. showShares refuses while it is negative.
	 */
	private int mDeviceId = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_play_music, container, false);
		mDevicesGroup = (RadioGroup) view.findViewById(R.id.rg_music_devices);
		mEmpty = (TextView) view.findViewById(R.id.tv_music_empty);
		mPage = (FrameLayout) view.findViewById(R.id.fl_music_page);
		view.findViewById(R.id.tv_music_shares).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShares();
			}
		});
		// The callback can run after the fragment has left its activity, so isAdded guards the
		// reload.
		new LoginMusic(getActivity()).setOnDevicesSaved(new Runnable() {
			@Override
			public void run() {
				if (isAdded()) {
					showDevices();
				}
			}
		});
		return view;
	}

	private void showDevices() {
		String json = PreferenceUtils.getString(getActivity(), "musicdevices");
		Devices_Model model = json == null ? null : StringTools.toEntityFromJson(json, Devices_Model.class);
		// Null when nothing was saved, the JSON is malformed or the reply has no data. All of
		// these lead to the empty message below.
		mDevices = model == null || model.getData() == null ? null : model.getData().getDeviceList();
		// Old buttons are removed first, so a reload never leaves stale boxes, even when it ends
		// in the empty state.
		mDevicesGroup.removeAllViews();
		// The empty message is also shown when the app's socket thread is not running, even if
		// boxes are saved.
		if (mDevices == null || mDevices.isEmpty() || App.getInstance().socketThread == null) {
			mEmpty.setVisibility(View.VISIBLE);
			return;
		}
		mEmpty.setVisibility(View.GONE);
		if (mController == null) {
			mController = new Controller_music(getActivity());
			mPage.addView(mController.getRootView());
		}
		for (int i = 0; i < mDevices.size(); i++) {
			Devices_Model.DataBean.DeviceListBean device = mDevices.get(i);
			// A name saved under the box's id, if any, takes the place of the server's name.
			String name = PreferenceUtils.getString(getActivity(), "" + device.getId());
			RadioButton button = new RadioButton(getActivity());
			// Each button needs a unique id for the RadioGroup to track which one is checked.
			button.setId(View.generateViewId());
			// The list index is kept as the tag so the listener can map the checked button back to
			// its mDevices entry.
			button.setTag(i);
			button.setText(name != null ? name : device.getName());
			mDevicesGroup.addView(button);
		}
		// The listener is set before the first check below, so that check already triggers
		// showDevice.
		mDevicesGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				showDevice(mDevices.get((Integer) group.findViewById(checkedId).getTag()));
			}
		});
		// With three boxes, the box at index 0 is chosen and its state is requested.
		mDevicesGroup.check(mDevicesGroup.getChildAt(0).getId());
	}

	/** Asks the server for the box's state now (the saved one is the page's opening state) and shows the box. */
	private void showDevice(final Devices_Model.DataBean.DeviceListBean device) {
		// Set before the request, so show can tell whether a reply still belongs to the current
		// choice.
		mDeviceId = device.getId();
		HashMap<Object, Object> data = new HashMap<Object, Object>();
		data.put("Token", App.sp.get("Token", ""));
		Cmd cmd = new Cmd();
		cmd.setCmd("GetDevices");
		cmd.setData(data);
		// GetDevices returns every box of the user. The loop picks the entry with the same id.
		HttpRequest.GetRequest().Post(Config.url(API), new Gson().toJson(cmd), new ResponseHandler() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Devices_Model model = StringTools.toEntityFromJson(responseInfo.result, Devices_Model.class);
				Devices_Model.DataBean.DeviceListBean shown = device;
				// On any other result, or when the box is missing from the reply, the saved entry
				// is shown as it was.
				if (model != null && "Success".equals(model.getResult())) {
					for (Devices_Model.DataBean.DeviceListBean now : model.getData().getDeviceList()) {
						if (now.getId() == device.getId()) {
							shown = now;
						}
					}
				}
				show(shown);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// A failed request still shows the box, using its saved state.
				show(device);
			}
		});
	}

	private void show(Devices_Model.DataBean.DeviceListBean device) {
		// Replies for a box no longer chosen are dropped. For example, choose id 5 then id 7: when
		// 5's reply arrives, mDeviceId is 7, so nothing changes.
		if (isAdded() && mDeviceId == device.getId()) {
			// The state goes back to JSON in a shared static field that the controller reads. It
			// is an empty string when the box reports no state.
			StringTools.DEVICES_STATE = device.getDeviceState() == null ? "" : new Gson().toJson(device.getDeviceState());
			mController.initData(device.getId());
		}
	}

	/** Asks the server who the chosen box is shared with and opens that list. */
	private void showShares() {
		// No box has been checked yet, either because none was listed or because the list never
		// loaded.
		if (mDeviceId < 0) {
			CommonUtil.showToast(getActivity(), getString(R.string.Do_not_add_devices));
			return;
		}
		HashMap<Object, Object> data = new HashMap<Object, Object>();
		data.put("DeviceId", "" + mDeviceId);
		data.put("Token", App.sp.get("Token", ""));
		Cmd cmd = new Cmd();
		cmd.setCmd("GetShareUsers");
		cmd.setData(data);
		HttpRequest.GetRequest().Post(Config.url(API), new Gson().toJson(cmd), new ResponseHandler() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// The reply can arrive after the fragment has left its activity, when getActivity
				// and getString are no longer usable.
				if (!isAdded()) {
					return;
				}
				ShareUser_Model shares = StringTools.toEntityFromJson(responseInfo.result, ShareUser_Model.class);
				if (shares != null && "Success".equals(shares.getResult())) {
					Intent intent = new Intent(getActivity(), ShareUsers_Activity.class);
					// The raw reply text is passed on, not the parsed model.
					intent.putExtra("userdates", responseInfo.result);
					startActivity(intent);
				} else {
					CommonUtil.showToast(getActivity(), getString(R.string.Service_Error));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				if (isAdded()) {
					CommonUtil.showToast(getActivity(), getString(R.string.Service_Error) + msg);
				}
			}
		});
	}
}
