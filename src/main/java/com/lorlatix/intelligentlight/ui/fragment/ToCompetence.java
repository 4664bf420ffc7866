/*
 * Sends the current device a MATCH_PHONE request carrying the phone number bytes through the pipe,
 * with request code 7052. When the send succeeds, the reply held in the shared StringTools.DATANUM
 * is checked, and a match result of 0 shows a tip that the user has no permission to operate.
 */
package com.lorlatix.intelligentlight.ui.fragment;

import android.content.Context;

import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.Prefix;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.callback.SendCallback;
import com.lorlatix.intelligentlight.mode.ControlDevice;
import com.lorlatix.intelligentlight.music.modle.StringTools;
import com.lorlatix.intelligentlight.net.XlinkClient;
import com.lorlatix.intelligentlight.utils.ByteUtils;
import com.lorlatix.intelligentlight.utils.XlinkUtils;

public class ToCompetence {

	public static void ToActivity(Context mContext,ControlDevice board){
		/**
		 * 验证权限是否有操控权限传输
		 */
		byte[] bytes = ByteUtils.append(40, Prefix.MATCH_PHONE,
				ByteUtils.getPhonenumberBytes());
		XlinkClient.getInstance().sendPipe(App.getInstance().getCurrentDevice(),
				bytes, 7052,
				new SendCallback() {
					@Override
					public void onSendStart() {

					}

					@Override
					public void onSendEnd(boolean result) {
						if (result) {
							if (StringTools.DATANUM != null) {
								byte[] data = StringTools.DATANUM;
								byte re = ByteUtils.chaeckMatchResult(data);
								if (re == 0) {
									// 提示无操作权限
									XlinkUtils.shortTips(R.string.you_is_not_permission_operate);
									
								}
							}
							// Cleared after every successful send, so a later check cannot read
							// this reply again.
							StringTools.DATANUM = null;
						}

					}
				});
	}
	
}
