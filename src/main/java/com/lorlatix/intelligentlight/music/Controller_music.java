/*
 * Drives the music playback screen for one device. initData turns the given number into the device
 * id, reads the saved token and fetches the device's song list over HTTP. It also registers a
 * static Handler with HopeJsonHandler and HopeSocket. On socket message 0x101 the handler passes
 * the JSON to HopeJsonHandler, which updates the play, mode, title and volume views; message 0x102
 * calls the ConnectListener. Button clicks, volume changes and list taps send a command built by
 * musicAppService through mApplication.commondSend, but only when a non-empty token was loaded.
 */
package com.lorlatix.intelligentlight.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.nbhope.smarthomelib.app.comm.Cmd;
import cn.nbhope.smarthomelib.app.uitls.HttpRequest;
import cn.nbhope.smarthomelib.app.uitls.ResponseHandler;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Config;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.music.modle.Devices_Model;
import com.lorlatix.intelligentlight.music.modle.Songlist_Model;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.music.socket.HopeSocket;
import com.lorlatix.intelligentlight.music.util.HopeJsonHandler;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

import java.util.HashMap;
import java.util.List;

public class Controller_music extends TabController implements AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * These views are static because the static mHandler passes them to HopeJsonHandler. Each
	 * injection overwrites them, so they belong to the controller created last.
	 */
	@ViewInject(R.id.sk_music_volume)
	private static SeekBar mVolume;
	@ViewInject(R.id.iv_music_changepaly)
	private static ImageView mPlayGournd;
	@ViewInject(R.id.iv_music_play)
	private static ImageView mPlayer;
	@ViewInject(R.id.tv_music_songname)
	private static TextView mSongname;
	@ViewInject(R.id.lv_music_list)
	private  ListView mListView;

	private  String mDevicesID;
	private String mToken = "";
	private boolean isPlay;
	private Adapter_MusicList mAdapter;
	private List<Songlist_Model.DataBean.SongListBean> mSongDates;
	/**
	 * Static, so calling setSucListen on any instance replaces the listener for every instance.
	 */
	private  static ConnectListener mConnectListener;

	public Controller_music(Context context) {
		super(context);
	}

	@Override
	protected View initContentView(Context context) {
		View view = View.inflate(mContext, R.layout.music_list_controler, null);
		ViewUtils.inject(this, view);

		return view;
	}



	private int mPlayGournd_code;

	private static HopeJsonHandler mHopeHandler;

	/**
	 * Static so that the socket and HopeJsonHandler keep one handler across instances. Because of
	 * this, it can only reach the static fields above.
	 */
	@SuppressLint("HandlerLeak")
	private static Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			if (null != msg) {
				switch (msg.what) {
					case 0x101:
						String data = (String) msg.obj;
						mHopeHandler.responseDevice(data, mContext, mPlayer,
								mPlayGournd, mSongname, mVolume);
						break;
					case 0x102:
						//连接成功
						if (mConnectListener != null) {
							mConnectListener.onSuccess();
						}
						break;
				}
			}
		};

	};

	@Override
	public void initData(int where) {
		// The device id is where written as decimal text, so 42 becomes "42", and the id is never
		// null after this call.
		mDevicesID = ""+where;
		getinitView();
	}

	private int mode = 0;

	private void getinitView(){
		sp=App.sp;
		sp.get("login_state", "false");

		mToken = (String) sp.get("Token","");
		Log.d("whycannotinit", "devicesid:"+mDevicesID);

		getSongList();
		// mHopeHandler must be set before the socket gets the handler, or a 0x101 message arriving
		// first would find it null.
		mHopeHandler = HopeJsonHandler.getInstance(mHandler);
		mHopeHandler.setmOwnDeviceId(mDevicesID);
		HopeSocket.getInstance(App.getAppContext()).setOutHandler(mHandler);
		// onProgressChanged ignores fromUser. Because this listener is attached before setProgress
		// below, restoring the saved volume also sends a volume command.
		mVolume.setOnSeekBarChangeListener(this);

		// StringTools.DEVICES_STATE holds the last device state as JSON. When it is blank, the
		// views keep their layout defaults and mode stays 0.
		if (!StringTools.DEVICES_STATE.trim().isEmpty()) {
			Devices_Model.DataBean.DeviceListBean.DeviceStateBean stateBean = new Gson().fromJson(StringTools.DEVICES_STATE, Devices_Model.DataBean.DeviceListBean.DeviceStateBean.class);

		setPlayGournd(""+stateBean.getMode());
			mode = stateBean.getMode();
		// State 1 counts as playing: it shows the pause icon and sets isPlay. Any other state
		// shows the play icon.
		mPlayer.setImageResource(stateBean.getState()== 1?R.drawable.sql_playgourndmusic_pause : R.drawable.sql_playgourndmusic_play);
		mVolume.setProgress(stateBean.getCurrentVol());
		mSongname.setText(stateBean.getTitle());
		isPlay = stateBean.getState()== 1 ? true: false;
		}
	}

	@OnClick(R.id.iv_music_last)
	public void mLast(View view) {
		if (! mToken.trim().isEmpty()) {
			if (mDevicesID == null) {
				Toast.makeText(mContext, mContext.getString(R.string.Do_not_add_devices), Toast.LENGTH_SHORT).show();
			} else {
				mApplication.commondSend(musicAppService.musicPrev(mDevicesID, mToken));
				Log.d("dedevivicesid",mDevicesID);
			}
		}
	}

	 @OnClick(R.id.iv_music_play)
	public void mPlay(View view) {
		if (! mToken.trim().isEmpty()) {
			 // isPlay is a local value that starts from the saved state and flips after each send;
			 // this class never updates it from device replies.
			 if( !isPlay ) {
				 mApplication.commondSend(musicAppService.musicPlay(mDevicesID, mToken));

				 Log.d("dedevivicesid",mDevicesID);

				 isPlay = true;
			 } else {
				 mApplication.commondSend(musicAppService.musicPause(mDevicesID, mToken));
				 Log.d("dedevivicesid",mDevicesID);

				 isPlay = false;
			 }
		}
	}

	@OnClick(R.id.iv_music_next)
	public void mNext(View view) {
		if (! mToken.trim().isEmpty()) {
			mApplication.commondSend(musicAppService.musicNext(mDevicesID, mToken));
			Log.d("dedevivicesid",mDevicesID);

		}
	}

	@OnClick(R.id.iv_music_changepaly)
	public void mChangPlay(View view) {
		if (! mToken.trim().isEmpty()) {

			// Moves mode 1 to 2, 2 to 3 and 3 back to 1, so mode 3 sends 1. Any other mode, such
			// as 0 when no state was saved, leaves mPlayGournd_code at its previous value, which
			// starts at 0.
			switch (mode) {
				case 1:
					mPlayGournd_code = 2;
					break;
				case 2:
					mPlayGournd_code = 3;
					break;
				case 3:
					mPlayGournd_code = 1;
					break;
			}
			mode = mPlayGournd_code;

			mApplication.commondSend(musicAppService.musicChangeMode(mDevicesID, mPlayGournd_code, mToken));
			Log.d("dedevivicesid",mDevicesID);

		}
	}

	private void setPlayGournd(String mode) {

		// Maps 1, 2 and 3 to the random, single and ordered icons. Other values leave the icon
		// unchanged, and non-numeric text throws.
		switch (Integer.parseInt(mode)) {
			case 1:
				mPlayGournd.setImageResource(R.drawable.sql_playgourndmusic_random);
				break;
			case 2:
				mPlayGournd.setImageResource(R.drawable.sql_playgourndmusic_single);
				break;
			case 3:
				mPlayGournd.setImageResource(R.drawable.sql_playgourndmusic_ordered);
				break;
		}
	}


	@Override
	public void message(String message) {

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			mApplication.commondSend(musicAppService.musicVolumeSet(mDevicesID, ""+progress,mToken));

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		;
	}

	/**
	 * 设备歌曲列表
	 */
	private void getSongList() {
		Cmd cmd = new Cmd();
		final Gson gson = new Gson();
		cmd.setCmd("GetDeviceSongInfos");
		HashMap<Object,Object> map = new HashMap<Object,Object>();
		// Asks for the first page of up to 200 songs with empty album, artist and song filters, so
		// any songs beyond 200 are not listed.
		map.put("PageIndex", String.valueOf(1));
		map.put("PageSize", String.valueOf(200));
		map.put("AlbumName","");
		map.put("ArtistName","");
		map.put("SongName","");
		map.put("DeviceId",this.mDevicesID);
		cmd.setData(map);
		HttpRequest.GetRequest().Post(Config.url("http://203.0.113.8:8088/api"), gson.toJson(cmd), new ResponseHandler(){
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				XlinkUtils.shortTips(mContext.getString(R.string.Service_Error)+arg0.getMessage());
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {

					Songlist_Model song = StringTools.toEntityFromJson(responseInfo.result,Songlist_Model.class);
					// The list is shown only for a Success result with at least one song.
					// Otherwise, if data is present, the server's message is shown as a toast.
					if(song != null && "Success".equals(song.getResult()) && song.getData().getSongList().size()>0){
							mSongDates = song.getData().getSongList();
							mAdapter = new Adapter_MusicList(mContext, mSongDates);
							mListView.setAdapter(mAdapter);
							mListView.setOnItemClickListener(Controller_music.this);
					}else if (song != null && song.getData() != null){
						Toast.makeText(mContext, song.getData().getMessage(), Toast.LENGTH_SHORT).show();
					}
				}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (! mToken.trim().isEmpty()) {
			// Sends the song's own position field rather than the row index.
			mApplication.commondSend(musicAppService.musicPlayEx(mDevicesID, "" + mSongDates.get(position).getPosition(), mToken));
			mListView.setItemChecked(position, true);
		}
	}

	public void setSucListen(ConnectListener listen) {
		// Writes the shared static listener that mHandler calls on message 0x102.
		this.mConnectListener = listen;
	}
}
