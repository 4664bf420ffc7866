/*
 * Signs the app into the remote P2P account service with the phone number stored under user_phone,
 * and registers that number first when needed. startLogin reads a flag from the "lock" preferences
 * on a worker thread. If the flag is unset, the flow requests a phone code, then registers, then
 * logs in; if it is set, it goes straight to login. Each step is an AsyncTask whose onPostExecute
 * chooses the next step from a numeric result code. A successful login saves the credentials,
 * marks the phone as registered, stores the active account and starts P2P.
 */
package com.lorlatix.intelligentlight.mode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Message;

import com.jwkj.P2PListener;
import com.jwkj.SettingListener;
import com.jwkj.data.SharedPreferencesManager;
import com.jwkj.entity.Account;
import com.jwkj.global.AccountPersist;
import com.jwkj.global.NpcCommon;
import com.jwkj.utils.T;
import com.jwkj.utils.Utils;
import com.lorlatix.intelligentlight.App;
import com.lorlatix.intelligentlight.R;
import com.lorlatix.intelligentlight.utils.LogUtil;
import com.lorlatix.intelligentlight.utils.PreferenceHelper;
import com.p2p.core.P2PHandler;
import com.p2p.core.network.LoginResult;
import com.p2p.core.network.NetManager;
import com.p2p.core.network.RegisterResult;

import org.json.JSONObject;

public class LoginMode {
	private final Context mContext;
	/**
	 * startLogin overwrites this before any task runs. The tasks and the login calls after
	 * registration read this shared field, not a copy of their own.
	 */
	private String phone = "10000000000";
	/**
	 * login sets this just before it builds a LoginTask, and LoginTask's success branch saves this
	 * field as the recent password.
	 */
	private String mInputPwd;

	public LoginMode(Context context){
		this.mContext=context;
	}

	public void startLogin() {
		// The phone is read here, before the worker thread starts. If the value is empty, the flow
		// later stops silently in getPhoneCode or login.
		phone = PreferenceHelper.readString("user_phone", "");
		new Thread() {
			public void run() {
				SharedPreferences sp = mContext.getSharedPreferences("lock", Context.MODE_PRIVATE);
				// The default is false, so a fresh install always takes the register path. Only
				// LoginTask's success branch sets the flag to true.
				Boolean isRegister = sp.getBoolean("isRegister", false);
				if (isRegister == false) {
					registerUser();
				} else {
					login(phone);
				}
			};
		}.start();

	}
	private void registerUser() {
		getPhoneCode();
	}
	private void getPhoneCode() {
		if (phone == null || phone.equals("")) {
			return;
		}
		// Accepts 6 to 15 characters. For example, a 10-digit number passes, while a 5-digit one
		// shows phone_too_long and stops the flow.
		if (phone.length() < 6 || phone.length() > 15) {
			T.showShort(mContext, R.string.phone_too_long);
			return;
		}
		String countryCode = "+1";
		// substring(1) drops the plus sign, so the task receives "1".
		new GetPhoneCodeTask(countryCode.substring(1, countryCode.length()),
				phone).execute();
		return;
	}

	class GetPhoneCodeTask extends AsyncTask<Object, Object, Object> {

		String CountryCode;
		String PhoneNO;

		public GetPhoneCodeTask(String CountryCode, String PhoneNO) {
			this.CountryCode = CountryCode;
			this.PhoneNO = PhoneNO;
		}

		@Override
		protected Object doInBackground(Object... params) {
			Utils.sleepThread(1000);
			return NetManager.getInstance(mContext).getPhoneCode(CountryCode,
					PhoneNO);
		}

		@Override
		protected void onPostExecute(Object object) {
			// The result must be an Integer; the cast fails if getPhoneCode returns null or any
			// other type.
			int result = (Integer) object;
			Intent intent = null;
			switch (result) {
			case 0:
				// CountryCode is "1" on this path, so the test always passes and a 0 result always
				// leads to register().
				if (!CountryCode.equals("86")) {
					register();
				}
				break;
			// Code 6 skips registration and logs in directly with the stored phone.
			case 6:
				login(phone);
				break;
			// Code 23 is reported to the rest of the app as a broadcast, and the flow stops here.
			case 23:
				intent = new Intent();
				intent.setAction("com.yoosee.SESSION_ID_ERROR");
				App.app.sendBroadcast(intent);
				break;
			case 998:
				// Code 998 starts a new task with the same inputs, because an AsyncTask instance
				// cannot be executed twice. Each further 998 result retries again.
				new GetPhoneCodeTask(CountryCode, PhoneNO).execute();
				break;
			default:

				break;
			}
		}

	}

	private void register() {
		// 后台需要邮箱，这里随便传一个
		String IgnoreSafeWarning = "1";
		String email_str = phone + "@163.com";
		// The arguments follow the RegisterTask constructor order: version flag, email, country
		// code, phone, password, repeated password, an empty verify code and the ignore-warning
		// flag.
		new RegisterTask(
				"1",
				email_str,
				"1",
				phone, "aaaaaa",
				"aaaaaa",
				"",
				IgnoreSafeWarning).execute();
	}

	class RegisterTask extends AsyncTask<Object, Object, Object> {
		String VersionFlag;
		String Email;
		String CountryCode;
		String PhoneNO;
		String Pwd;
		String RePwd;
		String VerifyCode;
		String IgnoreSafeWarning;

		public RegisterTask(String VersionFlag, String Email,
				String CountryCode, String PhoneNO, String Pwd, String RePwd,
				String VerifyCode, String IgnoreSafeWarning) {
			this.VersionFlag = VersionFlag;
			this.Email = Email;
			this.CountryCode = CountryCode;
			this.PhoneNO = PhoneNO;
			this.Pwd = Pwd;
			this.RePwd = RePwd;
			this.VerifyCode = VerifyCode;
			this.IgnoreSafeWarning = IgnoreSafeWarning;
		}

		@Override
		protected Object doInBackground(Object... params) {

			Utils.sleepThread(1000);
			return NetManager.getInstance(mContext).register(VersionFlag,
					Email, CountryCode, PhoneNO, Pwd, RePwd, VerifyCode,
					IgnoreSafeWarning);
		}

		@Override
		protected void onPostExecute(Object object) {
			// createRegisterResult parses the JSON reply. error_code must be a decimal string, or
			// parseInt throws NumberFormatException.
			RegisterResult result = NetManager.createRegisterResult((JSONObject) object);
			Intent intent = null;
			switch (Integer.parseInt(result.error_code)) {
			case 0:
				// When registration succeeds, the flow goes straight into login with the same
				// phone.
				login(phone);
				break;
			case 23:
				intent = new Intent();
				intent.setAction("com.yoosee.SESSION_ID_ERROR");
				App.app.sendBroadcast(intent);
				break;
			case 998:
				new RegisterTask(VersionFlag, Email, CountryCode, PhoneNO, Pwd,
						RePwd, VerifyCode, IgnoreSafeWarning).execute();
				break;
			default:
				break;
			}

		}

	}

	private void login(String username) {
		mInputPwd = "aaaaaa";
		if (username == null || username.equals("")) {
			return;
		}
		if (mInputPwd == null || mInputPwd.equals("")) {
			return;
		}
		// Adds the country-code prefix. For example, "5551234" becomes "+1-5551234", which is the
		// form LoginTask sends.
		username = "+1" + "-" + username;
		new LoginTask(username, mInputPwd).execute();
	}

	class LoginTask extends AsyncTask<Object, Object, Object> {

		String username;
		String password;

		public LoginTask(String username, String password) {
			this.username = username;
			this.password = password;
		}

		@Override
		protected Object doInBackground(Object... params) {

			Utils.sleepThread(1000);
			return NetManager.getInstance(mContext).login(username, password);
		}

		@Override
		protected void onPostExecute(Object object) {
			// As with registration, a non-numeric error_code makes the switch below throw.
			LoginResult result = NetManager.createLoginResult((JSONObject) object);
			Intent intent = null;


			switch (Integer.parseInt(result.error_code)) {
				case 0:
					// Saves the plain phone, not the prefixed username, together with the password
					// as the recent login.
					SharedPreferencesManager.getInstance().putData(mContext, "gwell", "recentName",
							phone);
					SharedPreferencesManager.getInstance().putData(mContext, "gwell", "recentPass",
							mInputPwd);
					String countryCode = "1";
					countryCode = countryCode.substring(1,
							countryCode.length());
					SharedPreferencesManager.getInstance().putData(mContext, "gwell", "recentCode",
							countryCode);
					SharedPreferencesManager.getInstance().putRecentLoginType(mContext, 0);
					// commit() writes synchronously, so the next startLogin skips registration.
					mContext.getSharedPreferences("lock", Context.MODE_PRIVATE).edit().putBoolean("isRegister", true).commit();

					// Passing the codes through Long normalizes them, so "0042" becomes "42". A
					// non-numeric code throws NumberFormatException.
					String rCode1 = String.valueOf(Long.parseLong(result.rCode1));
					String rCode2 = String.valueOf(Long.parseLong(result.rCode2));
					// Reuses the stored active account if there is one, so any fields not set
					// below keep their values.
					Account account = AccountPersist.getInstance().getActiveAccountInfo(mContext);
					if (null == account) {
						account = new Account();
					}
					account.three_number = result.contactId;
					account.phone = result.phone;
					account.email = result.email;
					account.sessionId = result.sessionId;
					account.rCode1 = rCode1;
					account.rCode2 = rCode2;
					account.countryCode = result.countryCode;

					// The account must be saved before the next line reads three_number back from
					// it.
					AccountPersist.getInstance().setActiveAccount(mContext, account);
					NpcCommon.mThreeNum = AccountPersist.getInstance().getActiveAccountInfo(mContext).three_number;

				// 在此处进行初始化P2P
				Message msg = new Message();
				msg.what = 0;
				LogUtil.e("登录成功", "登录成功");
				// P2P is initialized only after the account and mThreeNum are in place.
				P2PHandler.getInstance().p2pInit(mContext, new P2PListener(),
						new SettingListener());
				break;
				case 23:
					intent = new Intent();
					intent.setAction("com.yoosee.SESSION_ID_ERROR");
					App.app.sendBroadcast(intent);
					break;
				case 998:
					// Retries with the same username and password, as the other tasks do.
					new LoginTask(username, password).execute();
					break;
				default:
					break;
			}

		}
	}
}
