package com.veldezo.shoumeng.sdk.app.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.track.GDTTracker;
import com.reyun.sdk.TrackingIO;
import com.veldezo.shoumeng.sdk.app.model.parser.ShareUrlApi;
import com.veldezo.shoumeng.sdk.app.model.parser.ThirdStatConfigApi;
import com.veldezo.shoumeng.sdk.app.model.parser.ActivateApi;
import com.veldezo.shoumeng.sdk.app.model.parser.LogApi;
import com.veldezo.shoumeng.sdk.app.model.parser.AdConfigApi;
import com.veldezo.shoumeng.sdk.app.model.parser.IdVerifyApi;
import com.veldezo.shoumeng.sdk.app.model.parser.BaiduCallbackApi;
import com.veldezo.shoumeng.sdk.app.model.BaiduCallbackResult;
import com.veldezo.shoumeng.sdk.app.model.AdConfigResult;
import com.veldezo.shoumeng.sdk.app.model.IdVerifyResult;
import com.veldezo.shoumeng.sdk.app.model.ShareUrlResult;
import com.veldezo.shoumeng.sdk.app.model.ThirdStatChannelConfig;
import com.veldezo.shoumeng.sdk.app.model.ThirdStatConfigResult;
import com.veldezo.shoumeng.sdk.app.model.ActivateResult;
import com.veldezo.shoumeng.sdk.app.model.LogResult;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;
import com.veldezo.shoumeng.sdk.game.ShouMengSDKManager;
import com.veldezo.shoumeng.sdk.game.ui.IdCardDialog;
import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.util.ConvertUtil;
import com.veldezo.shoumeng.sdk.util.DeviceInfoFactory;
import com.veldezo.shoumeng.sdk.util.PrefsHelper;
import com.veldezo.shoumeng.sdk.util.SdkDeviceInfo;
import com.tendcloud.appcpa.TalkingDataAppCpa;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class StatReporter {
	/**
	 * The single shared instance; it is null until initInstance runs and null again after release.
	 */
	private static StatReporter instance;

	/**
	 * The enable flags are static and start false. Only fetchThirdStatConfig's success callback
	 * changes them: a platform status of "0" resets that platform's flags to false.
	 */
	public static boolean reyunRegisterEnabled = false;
	public static boolean reyunLoginEnabled = false;
	public static boolean reyunPayEnabled =false;

	public static boolean tdRegisterEnabled =false;
	public static boolean tdLoginEnabled =false;
	public static boolean tdPayEnabled =false;

	public static boolean gdtRegisterEnabled =false;
	public static boolean gdtPayEnabled =false;

	public static  boolean statFlag = false;

	public static String cachedSessionKey = "";
	/**
	 * Sent as session_id by submitIdVerify and fetchShareUrl; it starts empty.
	 */
	public static String sessionId ="";


	/**
	 * Filled from the RY_APP_ID and RY_CHANNEL_ID params of the config; initReyun does nothing
	 * while either one is empty.
	 */
	public String reyunAppId ="";
	public String reyunChannelId ="";
	/**
	 * These stay null until a TD config entry supplies TD_APP_ID and TD_CHANNEL_ID, so
	 * initTalkingData tests both before use.
	 */
	public String tdAppId;
	public String tdChannelId;

	private Context context;
	/**
	 * Built lazily by the first call to reportActivateToutiao or fetchAdConfig, then reused by
	 * both.
	 */
	private SdkDeviceInfo deviceInfo;

	private StatReporter(Context context) {
		this.context = context;
	}

	/**
	 * synchronized so two first calls cannot build two instances. Later calls ignore the Context
	 * they pass and return the existing instance with its original Context.
	 */
	public static synchronized StatReporter initInstance(Context context) {
		if (instance == null) {
			instance = new StatReporter(context);
		}
		return instance;
	}

	/**
	 * Never creates an instance. Throws if initInstance has not run yet or if release has cleared
	 * it.
	 */
	public static StatReporter getInstance() {
		if (instance == null) {
			throw new IllegalArgumentException(
					"You should use getInstance(Context context) to initialize UserActionNet.");
		}

		return instance;
	}

	/**
	 * Clears only the reference. The static flags, sessionId and share fields keep their values,
	 * and getInstance throws until initInstance runs again.
	 */
	public static void release() {
		if (instance != null) {
			instance = null;
		}
	}

	/**
	 * Posts a role-creation log. The callback ignores both outcomes, so a failed post is neither
	 * retried nor reported. Every value is joined with "", so a null argument goes out as the text
	 * "null" instead of throwing.
	 */
	public void reportRole(String time,String roleName,String serverId){

		//创建角色上报
		HttpRequestTask<LogResult> request = new HttpRequestTask<LogResult>(
				context, null, new LogApi(), new ResponseCallback<LogResult>() {
					@Override
					public void onSuccess(LogResult result) {
					}

					@Override
					public void onFailure(int errorCode, String errorMessage) {
		}
		});

		Map<String,String> parames = new HashMap<String, String>();

		parames.put("dateTime",time+"");
		parames.put("loginAccount",GameSdkManager.loginAccountName+"");
		parames.put("packageId",GameSdkManager.requireInstance().getPacketId()+"");
		parames.put("deviceCode",GameSdkManager.requireInstance().getDeviceId()+"");
		parames.put("roleName",roleName+"");
		parames.put("serverId",serverId+"");
		parames.put("channel_label",GameSdkManager.channelLabel+"");
		parames.put("sdk_version","2.8.7");
		parames.put("platform",GameSdkManager.platform+"");

		// encodeParams turns the map into the body string. HashMap has no fixed key order, so the
		// server must not depend on parameter order.
		String paramesStr = ConvertUtil.encodeParams(parames);
		GameLogger.debug("创建角色接口=" + "https://stats.example/api/logs/create_role"
				+ paramesStr);
		// execute takes a two-element array: the URL first, then the encoded body.
		request.execute(new String[] { "https://stats.example/api/logs/create_role",
						paramesStr });

	}

	//添加游戏币记录
	public void reportAddGameCoin(String time,int goldNumber,String roleName,String serverId,int roleLevel){

		// The payload has the same shape as in reportDelGameCoin and reportPayment; only the
		// endpoint and the meaning of coinCount differ.
		HttpRequestTask<LogResult> request = new HttpRequestTask<LogResult>(
				context, null, new LogApi(), new ResponseCallback<LogResult>() {
			@Override
			public void onSuccess(LogResult result) {
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
			}
		});

		String dataType;
		// A role level of 5 gives "2", and a level of 0 or -1 gives "1".
		if(roleLevel > 0){
			// 角色等级>0
			dataType = "2";
		}else{
			//角色等级不大于0
			dataType = "1";
		}



		Map<String,String> parames = new HashMap<String, String>();

		parames.put("dateTime",time+"");
		parames.put("loginAccount",GameSdkManager.loginAccountName+"");
		parames.put("packageId",GameSdkManager.requireInstance().getPacketId()+"");
		parames.put("deviceCode",GameSdkManager.requireInstance().getDeviceId()+"");
		parames.put("coinCount",goldNumber+"");
		parames.put("roleName",roleName+"");
		parames.put("level",roleLevel+"");
		parames.put("dataType",dataType+"");
		parames.put("serverId",serverId+"");
		parames.put("channel_label",GameSdkManager.channelLabel+"");
		parames.put("sdk_version","2.8.7");
		parames.put("platform",GameSdkManager.platform+"");

		String paramesStr = ConvertUtil.encodeParams(parames);
		request.execute(new String[] { "https://stats.example/api/logs/add_game_coin",
				paramesStr });
	}

	//删除游戏币
	public void reportDelGameCoin(String time,int goldNumber,String roleName,String serverId,int roleLevel){

		// Only the endpoint separates a removal from an addition; goldNumber is sent as given.
		HttpRequestTask<LogResult> request = new HttpRequestTask<LogResult>(
				context, null, new LogApi(), new ResponseCallback<LogResult>() {
			@Override
			public void onSuccess(LogResult result) {
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
			}
		});

		String dataType;
		if(roleLevel > 0){
			//角色等级>0
			dataType="2";
		}else{
			//角色等级不大于0
			dataType="1";
		}

		Map<String,String> parames = new HashMap<String, String>();

		parames.put("dateTime",time+"");
		parames.put("loginAccount",GameSdkManager.loginAccountName+"");
		parames.put("packageId",GameSdkManager.requireInstance().getPacketId()+"");
		parames.put("deviceCode",GameSdkManager.requireInstance().getDeviceId()+"");
		parames.put("coinCount",goldNumber+"");
		parames.put("roleName",roleName+"");
		parames.put("level",roleLevel+"");
		parames.put("dataType",dataType+"");
		parames.put("serverId",serverId+"");
		parames.put("channel_label",GameSdkManager.channelLabel+"");
		parames.put("sdk_version","2.8.7");
		parames.put("platform",GameSdkManager.platform+"");

		String paramesStr = ConvertUtil.encodeParams(parames);
		request.execute(new String[] { "https://stats.example/api/logs/del_game_coin",
				paramesStr });

	}


	//用户充值记录
	public void reportPayment(String time,int money,String roleName,String serverId,int roleLevel){

		HttpRequestTask<LogResult> request = new HttpRequestTask<LogResult>(
				context, null, new LogApi(), new ResponseCallback<LogResult>() {
			@Override
			public void onSuccess(LogResult result) {
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
			}
		});

		// Uses the same level rule as the coin logs: a positive roleLevel sends "2", anything else
		// sends "1".
		String dataType;
		if(roleLevel > 0){
			//角色等级>0
			dataType="2";
		}else{
			//角色等级不大于0
			dataType="1";
		}

		Map<String,String> parames = new HashMap<String, String>();
		parames.put("dateTime",time+"");
		parames.put("loginAccount",GameSdkManager.loginAccountName+"");
		parames.put("packageId",GameSdkManager.requireInstance().getPacketId()+"");
		parames.put("deviceCode",GameSdkManager.requireInstance().getDeviceId()+"");
		// The payment amount goes under the coinCount key, as in the coin logs.
		parames.put("coinCount",money+"");
		parames.put("roleName",roleName+"");
		parames.put("level",roleLevel+"");
		parames.put("dataType",dataType+"");
		parames.put("serverId",serverId+"");
		parames.put("channel_label",GameSdkManager.channelLabel+"");
		parames.put("sdk_version","2.8.7");
		parames.put("platform",GameSdkManager.platform+"");

		String paramesStr = ConvertUtil.encodeParams(parames);
		request.execute(new String[] { "https://stats.example/api/logs/payment",
				paramesStr });

	}

	//用户行为记录
	public void reportEvent(String key,String content,String failOrSuccess,String other,int otherflag){
		// Event logs use snake_case keys such as login_account and package_id, unlike the
		// camelCase role and coin logs. They also add game_id, send the channel label under
		// channel, and take their timestamp from currentTimeString instead of from the caller.
		HttpRequestTask<LogResult> request = new HttpRequestTask<LogResult>(
				context, null, new LogApi(), new ResponseCallback<LogResult>() {
			@Override
			public void onSuccess(LogResult result) {
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
			}
		});

		Map<String,String> parames = new HashMap<String, String>();
		parames.put("dateTime",currentTimeString()+"");
		parames.put("login_account",GameSdkManager.loginAccountName+"");
		parames.put("key",key+"");
		parames.put("package_id",GameSdkManager.requireInstance().getPacketId()+"");
		parames.put("device_code",GameSdkManager.requireInstance().getDeviceId()+"");
		parames.put("content",content+"");
		parames.put("failOrSuccess",failOrSuccess+"");
		parames.put("game_id",GameSdkManager.requireInstance().getGameId()+"");
		parames.put("channel",GameSdkManager.channelLabel+"");
		parames.put("sdk_version","2.8.7");
		parames.put("platform",GameSdkManager.platform+"");
		parames.put("app_version", "");

		String paramesStr = ConvertUtil.encodeParams(parames);

		request.execute(new String[] { "https://events.example/stat/event",
				paramesStr });

	}

	/*
	 * 头条激活
	 */
	public void reportActivateToutiao(String loginAccount,String key,String failOrSuccess,String content,int isSdk){
		HttpRequestTask<ActivateResult> request = new HttpRequestTask<ActivateResult>(
				context, null, new ActivateApi(), new ResponseCallback<ActivateResult>() {
			@Override
			public void onSuccess(ActivateResult result) {

			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {

			}
		});
		// deviceInfo is created once, and this method and fetchAdConfig share it afterwards.
		if(deviceInfo == null){
			deviceInfo = DeviceInfoFactory.create(context);
		}
		String mac = ConvertUtil.getMac();
		// The fallbacks are used when the device returns no MAC or IMEI, so the muid and mac_md5
		// hashes always have input.
		String formattedMac = "02:00:00:00:00:00";
		String imei = "000000000000000";
		if(!ConvertUtil.isEmpty(deviceInfo.getImei())){
			imei = deviceInfo.getImei();
		}

		if(!ConvertUtil.isEmpty(mac)){
			// A MAC read as aa:bb:cc:11:22:33 becomes AABBCC112233, and that form is sent and
			// hashed. The fallback keeps its colons because this line is skipped for it.
			formattedMac = mac.replaceAll(":", "").trim().toUpperCase();
		}

		Map<String,String> parames = new HashMap<String, String>();
		parames.put("dateTime",currentTimeString()+"");//时间
		parames.put("muid", md5(imei));//IMEI的md5
		parames.put("imei", imei+"");//IMEI
		parames.put("device_code",GameSdkManager.requireInstance().getDeviceId()+"");//设备码
		parames.put("mac",formattedMac+"");//mac地址
		parames.put("mac_md5",md5(formattedMac));//mac地址的md5值
		parames.put("package_id",GameSdkManager.requireInstance().getPacketId()+"");//包ID
		parames.put("game_id",GameSdkManager.requireInstance().getGameId()+"");//游戏ID
		parames.put("channel",GameSdkManager.channelLabel+"");//渠道标识
		parames.put("sdk_version","2.8.7");//SDK版本
		parames.put("platform",GameSdkManager.platform+"");//平台



		String paramesStr = ConvertUtil.encodeParams(parames);
		request.execute(new String[] { "https://api.example/api/toutiao/activate",
				paramesStr });
	}
   /*
   实名信息检查
    */

	public void checkIdVerify(){
		HttpRequestTask<IdVerifyResult> request = new HttpRequestTask<IdVerifyResult>(
				context, null, new IdVerifyApi(), new ResponseCallback<IdVerifyResult>() {
			@Override
			public void onSuccess(IdVerifyResult result) {
				// Only the exact string "yes" opens the dialog; any other flag, or a null result,
				// does nothing. The dialog is hosted by ShouMengSDKManager.initActivity, not by
				// this class's context.
				if(result != null && "yes".equals(result.getVerifyFlag())){
					IdCardDialog idCardDialog = new IdCardDialog(ShouMengSDKManager.initActivity);
					idCardDialog.show();
				}

			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {

			}
		});
		// The ID and share endpoints take a JSON string as the body instead of a form-encoded map.
		// A JSONException is only printed, and the partly filled object is still sent.
		JSONObject jsonObject = new JSONObject();
		try {

			jsonObject.put("login_account", GameSdkManager.requireInstance().getSavedAccount());
			jsonObject.put("channel_label", "examplevendor");
			jsonObject.put("device_code", GameSdkManager.requireInstance().getDeviceId() + "");
			jsonObject.put("package_id", GameSdkManager.requireInstance().getPacketId() + "");
			jsonObject.put("game_id", GameSdkManager.requireInstance().getGameId() + "");
			jsonObject.put("channel", GameSdkManager.channelLabel + "");
			jsonObject.put("sdk_version", "2.8.7"
			);
			jsonObject.put("platform", GameSdkManager.platform + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The body goes as the second array element, as in the form-encoded calls.
		request.execute(new String[] { "https://api.example/api/sdk/is_verify_id",
				jsonObject.toString()});



	}

	/* 上传身份信息*/
	public void submitIdVerify(final Context dialogContext, final IdCardDialog idCardDialog, String realName, String idNumber){
		// The request uses the instance's context, but the toasts use dialogContext, which the
		// caller passes in with the dialog.
		HttpRequestTask<IdVerifyResult> request = new HttpRequestTask<IdVerifyResult>(
				context, null, new IdVerifyApi(), new ResponseCallback<IdVerifyResult>() {
			@Override
			public void onSuccess(IdVerifyResult result) {
				// The dialog is closed before the toast on both outcomes. A null result shows the
				// same failure text as onFailure; otherwise the server's message is shown.
				if(idCardDialog.isShowing()){
					idCardDialog.dismiss();
				}
				Toast.makeText(dialogContext,result == null ? "上传失败" : result.getMessage(), Toast.LENGTH_LONG).show();

			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				boolean showing =  idCardDialog.isShowing();
				GameLogger.debug("上传失败="+showing);
				if(showing){
					idCardDialog.dismiss();
				}

				Toast.makeText(dialogContext,"上传失败", Toast.LENGTH_LONG).show();
			}
		});
		JSONObject jsonObject = new JSONObject();
		try {
			// sessionId is the static field, so the value from the latest assignment is the one
			// sent.
			jsonObject.put("session_id", sessionId);
			jsonObject.put("login_account", GameSdkManager.requireInstance().getSavedAccount());
			jsonObject.put("true_name", realName);
			jsonObject.put("id_number", idNumber);
			jsonObject.put("device_code", GameSdkManager.requireInstance().getDeviceId() + "");
			jsonObject.put("package_id", GameSdkManager.requireInstance().getPacketId() + "");
			jsonObject.put("game_id", GameSdkManager.requireInstance().getGameId() + "");
			jsonObject.put("channel", GameSdkManager.channelLabel + "");
			jsonObject.put("sdk_version", "2.8.7"
			);
			jsonObject.put("platform", GameSdkManager.platform + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.execute(new String[] { "https://api.example/api/sdk/verify_id",
				jsonObject.toString()});

	}



	/**
	 * Formats the current time in the device's default time zone as year-month-day, an underscore,
	 * then 24-hour hours:minutes:seconds. Each call also logs the string at error level.
	 */
	public String currentTimeString(){
		long time=System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		Date date = new Date(time);
		String timeString = format.format(date);
		Log.e("msg",timeString);
		return timeString;
	}

	/**
	 * These hold the last successful reply of fetchShareUrl. They stay null until one arrives, and
	 * a null result keeps the earlier values.
	 */
	public String shareUrl;
	public String shareText;

    public void fetchShareUrl() {

		HttpRequestTask<ShareUrlResult> request = new HttpRequestTask<ShareUrlResult>(
				context, null, new ShareUrlApi(), new ResponseCallback<ShareUrlResult>() {
			@Override
			public void onSuccess(ShareUrlResult result) {
				// A null result returns early, so setShareUrl and setShareText run only together.
				if (result == null) {
					return;
				}
				setShareUrl(result.getShareUrl());
                setShareText(result.getShareText());


			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {

			}
		});
		JSONObject jsonObject = new JSONObject();
		try {
			// Unlike checkIdVerify, this payload also carries session_id.
			jsonObject.put("session_id", sessionId);
			jsonObject.put("login_account", GameSdkManager.requireInstance().getSavedAccount());
			jsonObject.put("channel_label", "examplevendor");
			jsonObject.put("device_code", GameSdkManager.requireInstance().getDeviceId() + "");
			jsonObject.put("package_id", GameSdkManager.requireInstance().getPacketId() + "");
			jsonObject.put("game_id", GameSdkManager.requireInstance().getGameId() + "");
			jsonObject.put("channel", GameSdkManager.channelLabel + "");
			jsonObject.put("sdk_version", "2.8.7"
			);
			jsonObject.put("platform", GameSdkManager.platform + "");

		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.execute(new String[] { "https://api.example/api/sdk/shareUrl",
				jsonObject.toString()});

	}



	/*
	//初始化talkingData;
	 */
	public void initTalkingData(){
		// Runs only when both TD ids came from the config; otherwise TalkingDataAppCpa is never
		// initialised here.
		if(!ConvertUtil.isEmpty(tdAppId) && !ConvertUtil.isEmpty(tdChannelId)){
			GameLogger.debug("TD激活="+tdAppId+" - "+tdChannelId);
			TalkingDataAppCpa.init(context, tdAppId, tdChannelId);
		}
	}

	/*
	//初始化热云;
	 */
	public void initReyun(){
		// Runs only when both ids came from the config; otherwise TrackingIO is never initialised
		// here.
		if(!ConvertUtil.isEmpty(reyunAppId) && !ConvertUtil.isEmpty(reyunChannelId)){
			GameLogger.debug("热云广告激活="+ reyunAppId+" - "+reyunChannelId);
			TrackingIO.initWithKeyAndChannelId(context, reyunAppId, reyunChannelId);
		}
	}

	//上报TalkingData注册成功
	public void onTdRegister(String accountID){
		// Needs both a non-empty account and tdRegisterEnabled, so it does nothing before
		// fetchThirdStatConfig has enabled it.
		if(!ConvertUtil.isEmpty(accountID) && tdRegisterEnabled){
			GameLogger.debug("=TD（TalkingData）注册成功统计=accountID = "+accountID);
			TalkingDataAppCpa.onRegister(accountID);
		}
	}
	//上报热云注册成功
	public void onReyunRegister(String accountID){
		// Gated the same way as onTdRegister, by reyunRegisterEnabled.
		if(!ConvertUtil.isEmpty(accountID) && reyunRegisterEnabled){
			GameLogger.debug("=热云注册成功统计=accountID = "+accountID);
			TrackingIO.setRegisterWithAccountID(accountID);
		}
	}
	//上报TalkingData登录成功
	public void onTdLogin(String accountID){
		// Reports only when tdLoginEnabled is set and the account is non-empty.
		if(!ConvertUtil.isEmpty(accountID) && tdLoginEnabled){
			GameLogger.debug("=TD（TalkingData）登录成功统计=accountID = "+accountID);
			TalkingDataAppCpa.onLogin(accountID);
		}
	}
	//上报热云登录成功
	public void onReyunLogin(String accountID){
		// Reports only when reyunLoginEnabled is set and the account is non-empty.
		if(!ConvertUtil.isEmpty(accountID) && reyunLoginEnabled){
			GameLogger.debug("=热云登录成功统计=accountID = "+accountID);
			TrackingIO.setLoginSuccessBusiness(accountID);
		}
	}

	/*
	//获取第三方统计的渠道信息;
	 */
	public void fetchThirdStatConfig() {
		HttpRequestTask<ThirdStatConfigResult> request = new HttpRequestTask<ThirdStatConfigResult>(
				context, null, new ThirdStatConfigApi(), new ResponseCallback<ThirdStatConfigResult>(){

			@Override
			public void onSuccess(ThirdStatConfigResult result) {
				// Each entry is matched on its platformName, "reyun", "TD" or "gdt", and any other
				// name is skipped. A status of "0" clears all of that platform's flags. Otherwise
				// each flag is true only when its own status is exactly "1", so "2" or null counts
				// as off.
				if(result!=null){
					GameLogger.debug("getRYandTDmsg result = " + result);
					List<ThirdStatChannelConfig> list = result.getData();
					for(ThirdStatChannelConfig info : list){
						if("reyun".equals(info.getPlatformName())){
							if("0".equals(info.getStatus())){
								/* 启用状态 0-所有统计都不启用 */
								reyunRegisterEnabled = false;
								reyunPayEnabled =false;
								reyunLoginEnabled=false;
							}else{
								/* 注册事件调用状态 “0”表示不调用，1表示调用 */
								reyunRegisterEnabled = "1".equals(info.getRegisterStatus());
								/* 登陆事件调用状态 “0”表示不调用，1表示调用 */
								reyunLoginEnabled = "1".equals(info.getLoginStatus());
								/* 付费事件调用状态 “0”表示不调用，1表示调用 */
								reyunPayEnabled = "1".equals(info.getPayStatus());
							}
							// The ids are read and init runs even when the status is "0", so the
							// library may be initialised while all its event flags stay off. A
							// later key with the same name overwrites an earlier one.
							for(Map<String,String> map : info.getParams()){
								if("RY_APP_ID".equals(map.get("key"))){
									reyunAppId = map.get("value");
								}
								if("RY_CHANNEL_ID".equals(map.get("key"))){
									reyunChannelId = map.get("value");
								}
							}
							initReyun();
						}else if("TD".equals(info.getPlatformName())){
							if("0".equals(info.getStatus())){
								/* 启用状态 0-所有统计都不启用 */
								tdRegisterEnabled = false;
								tdPayEnabled =false;
								tdLoginEnabled=false;
							}else{
								/* 注册事件调用状态 “0”表示不调用，1表示调用 */
								tdRegisterEnabled = "1".equals(info.getRegisterStatus());
								/* 登陆事件调用状态 “0”表示不调用，1表示调用 */
								tdLoginEnabled = "1".equals(info.getLoginStatus());
								/* 付费事件调用状态 “0”表示不调用，1表示调用 */
								tdPayEnabled = "1".equals(info.getPayStatus());
							}
							for(Map<String,String> map : info.getParams()){
								if("TD_APP_ID".equals(map.get("key"))){
									tdAppId = map.get("value");
								}
								if("TD_CHANNEL_ID".equals(map.get("key"))){
									tdChannelId = map.get("value");
								}
							}
							initTalkingData();
						}else if("gdt".equals(info.getPlatformName())){
							if("0".equals(info.getStatus())){
								/* 启用状态 0-所有统计都不启用 */
								gdtRegisterEnabled = false;
								gdtPayEnabled =false;
							}else{
								/* 注册事件调用状态 “0”表示不调用，1表示调用 */
								gdtRegisterEnabled = "1".equals(info.getRegisterStatus());
								/* 付费事件调用状态 “0”表示不调用，1表示调用 */
								gdtPayEnabled = "1".equals(info.getPayStatus());
							}
							// Activation runs for every gdt entry, including status "0"; only
							// register and pay are gated.
							activateGdt();
						}
					}
				}
			}
			@Override
			public void onFailure(int errorCode, String errorMessage) {
			}
		});
		// The package id is resolved through GameSdkManager.getInstance(context) with an empty
		// default and sent as a query parameter; this request has no body element.
		int pID = GameSdkManager.getInstance(context).resolvePacketId(context,"");
		Log.e("examplevendor_debug","第三方统计"+" pID = "+pID);
		request.execute(new String[] { "https://api.example/api/third_statis_config/get_config?package_id="+pID });
	}

	public void setShareUrl(String url){
		this.shareUrl = url;
	}

	public void setShareText(String str){
		this.shareText = str;
	}

	public String getShareUrl(){
		return shareUrl;
	}

	public String getShareText(){
		return shareText;
	}

   /*
   获取广告激活统计配置
    */
	public void fetchAdConfig() {
		HttpRequestTask<AdConfigResult> request = new HttpRequestTask<AdConfigResult>(
				context, null, new AdConfigApi(), new ResponseCallback<AdConfigResult>(){

			@Override
			public void onSuccess(AdConfigResult result) {
				// A null result, an empty data string or the literal "[]" all mean no channel
				// config, and nothing happens.
				if(result!=null && !ConvertUtil.isEmpty(result.getData()) && !"[]".equals(result.getData())){

				try {

					JSONObject jsonObject = new JSONObject(result.getData());

					// Looks up each supported channel name as a key of the data object; channels
					// missing from the reply are skipped.
					for(String channel : GameSdkManager.supportedChannels){

						JSONObject channelObj = jsonObject.optJSONObject(channel);

						if(channelObj!=null){
							String callback =  channelObj.optString("callback");
							// A callback is reported only when it is non-empty, and akey is passed
							// along for signing.
							if(!ConvertUtil.isEmpty(callback)){
								String  ext = channelObj.optString("akey");
								reportChannelCallback(callback,channel,ext);
							}
							//inmobi 激活状态记录
							if(GameSdkManager.supportedChannels[2].equals(channel)){
								if("200".equals(channelObj.optString("status"))){
									int flag = PrefsHelper.from(context).getInt(channel, 0);
									if(flag!=200){
										GameLogger.debug(channel+"inmobi 推广激活统计上报成功");
										PrefsHelper.from(context).putInt(channel, 200);
									}
								}
							}



						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}}
			@Override
			public void onFailure(int errorCode, String errorMessage) {
			}
		});
		if(deviceInfo == null){
			deviceInfo = DeviceInfoFactory.create(context);
		}
		// The IMEI goes into the URL both raw and as its md5 under code, with the game, package
		// and device ids joined on as query parameters.
		String imei = "000000000000000";
		if(!ConvertUtil.isEmpty(deviceInfo.getImei())){
			imei = deviceInfo.getImei();
		}
		String url  = "https://stats.example/api/web/ad?apptype=1&code="+ md5(imei)+"&imei="+imei+"&api_version=2&gameId="
				+GameSdkManager.requireInstance().getGameId()+"&packageId="+GameSdkManager.requireInstance().getPacketId()+"&device_id="+GameSdkManager.requireInstance().getDeviceId();
		request.execute(new String[] { url });
	}

	/**
	 * Sets the system default proxy on the client only on an available mobile network with a
	 * non-null host and a port of 0 or more. On any other network, or with no network, the client
	 * stays direct.
	 */
	private void applyProxy(Context context,HttpClient httpClient) {

		if (context == null) {
			GameLogger.debug("HTTP context==null");
			return;
		}
		if (context.getSystemService(Context.CONNECTIVITY_SERVICE) == null) {
			GameLogger
					.debug("HTTP (context.getSystemService(Context.CONNECTIVITY_SERVICE)) == null");
			return;
		}

		ConnectivityManager connectivityManager = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo networkInfo = connectivityManager
				.getActiveNetworkInfo();
		if ((networkInfo == null) || (!networkInfo.isAvailable())
				|| (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE)) {
			return;
		}

		String proxyHost = Proxy.getDefaultHost();
		int proxyPort = Proxy.getDefaultPort();
		if ((proxyHost != null) && (proxyPort >= 0)) {
			HttpHost proxy = new HttpHost(proxyHost, proxyPort);
			httpClient.getParams().setParameter("http.route.default-proxy",
					proxy);
		}
	}
	/*
	推广激活上报
	 */
	private void reportChannelCallback(String url,final String channel,String extInfo) {
		// Only the first two supported channels are handled. A callback for any other channel is
		// just logged.
		GameLogger.info(channel+" 推广激活统计上报 url = "+url);

		if(GameSdkManager.supportedChannels[0].equals(channel)){
			// A stored value of 200 under the channel name means the channel is already reported.
			// Any other value, including the default 0, allows a new attempt.
			int flag = PrefsHelper.from(context).getInt(channel, 0);
			if(flag!=200){
				// The http prefix is checked on the URL before it is decoded. A URL without it is
				// only logged.
				if(!url.startsWith("http")){
					GameLogger.debug("汇川 !url.startsWith");
				} else {
				try {
					// The URL arrives percent-encoded and is decoded here. If UTF-8 were
					// unsupported, the exception is printed and no request starts.
					final String decodeUrl = URLDecoder.decode(url, "UTF-8");
					// HttpClient.execute blocks, so the post runs on its own thread. The thread
					// captures context for the proxy and for saving the flag.
					new Thread() {
						@Override
						public void run() {
							HttpClient httpClient = new DefaultHttpClient();
							applyProxy(context,httpClient);
							HttpParams httpParams = httpClient
									.getParams();
							HttpConnectionParams.setConnectionTimeout(
									httpParams, 30000);
							HttpConnectionParams.setSoTimeout(httpParams,
									30000);

							// Redirects are not followed, so only a direct 200 counts. A 3xx reply
							// leaves the flag unset, and the report repeats on a later
							// fetchAdConfig.
							HttpClientParams.setRedirecting(httpParams,
									false);

							HttpPost post = new HttpPost(decodeUrl);

							post.setHeader("Accept", "*/*");
							post.setHeader("Accept-Charset", "UTF-8,*;q=0.5");
							post.setHeader("Accept-Encoding", "gzip,deflate");
							post.setHeader("Accept-Language", "zh-CN");
							post.setHeader("User-Agent", "ExampleVendorSDK");
							post.setHeader("Content-Type",
									"application/x-www-form-urlencoded");

							try {
								HttpResponse response = httpClient
										.execute(post);
								if (response.getStatusLine()
										.getStatusCode() == 200) {
									GameLogger.info(channel+" 汇川推广激活统计上报成功");
									PrefsHelper.from(context).putInt(channel,200);
								}
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								// The connection manager is shut down in finally, after a 200, any
								// other status or an IOException.
								httpClient.getConnectionManager().shutdown();
							}

						}
					}.start();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				}
			}
		}else if(GameSdkManager.supportedChannels[1].equals(channel)){
			int flag = PrefsHelper.from(context).getInt(channel, 0);
			if(flag!=200){
				if(!ConvertUtil.isEmpty(extInfo)){
					String callbackUrl = "";
					String sign = "";
					// For this channel the url is Base64 text of a template. {{ATYPE}} and
					// {{AVALUE}} are filled with activate and 0, and sign is the md5 of the filled
					// URL followed by extInfo.
					byte[] decodeByte = Base64.decode(url, Base64.NO_CLOSE | Base64.NO_WRAP | Base64.NO_PADDING);
					try {
						String baseUrl = new String(decodeByte, "UTF-8");
						GameLogger.debug(" baseUrl  = "+ baseUrl);
						callbackUrl = baseUrl.replace("{{ATYPE}}", "activate").replace("{{AVALUE}}", "0");
						GameLogger.debug(" callBack_url  = "+ callbackUrl);
						sign = md5(callbackUrl + extInfo);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// If decoding fails, callbackUrl stays empty, and this test stops the request.
					if(!callbackUrl.startsWith("http")){
						GameLogger.debug("百度 !url.startsWith");
					} else {
					HttpRequestTask<BaiduCallbackResult> request = new HttpRequestTask<BaiduCallbackResult>(
							context, null, new BaiduCallbackApi(), new ResponseCallback<BaiduCallbackResult>() {
						@Override
						public void onSuccess(BaiduCallbackResult result) {
							// Only a reply code of "0" saves the flag; any other code or a failure
							// lets a later run try again.
							if(result != null&& "0".equals(result.getCode())){
								GameLogger.info(channel+" 百度推广激活统计上报成功");
								PrefsHelper.from(context).putInt(channel,200);
							}
						}

						@Override
						public void onFailure(int errorCode, String errorMessage) {
						}
					});

					// sign is added as the last query parameter of the filled URL.
					request.execute(new String[]{callbackUrl + "&sign=" + sign});
					}


				}
			}
		}
	}
	//MD5加密小写
	public static String md5(String data) {
		// getBytes uses the platform default charset. A signum of 1 makes BigInteger treat the
		// digest as unsigned, and toString(16) drops leading zeros, so padMd5 restores them. Any
		// exception is rethrown unchecked.
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(data.getBytes());
			BigInteger bigInt = new BigInteger(1, md5.digest());// 16进制大整数
			String md5Str = bigInt.toString(16);// 转化为字符串型
			return padMd5(md5Str);
		} catch (Exception e) {
			throw new RuntimeException("MD5加密错误:" + e.getMessage(), e);
		}
	}

	/**
	 * Adds one zero per call until the length is 32. A 30-character hash gets "00" after two
	 * recursive calls, and a 32-character input comes back unchanged.
	 */
	public static String padMd5(String md5) {
		if (md5.length() != 32) {
			return padMd5("0" + md5);
		} else {
			return md5;
		}
	}


	/*
	//广点通统计激活;
	 */
    public void activateGdt(){
		// Not gated by any flag. fetchThirdStatConfig calls it for every gdt entry it receives.
		GameLogger.debug("广点通激活");
		GDTTracker.activateApp(context);
	}

	//上报广点通注册成功
	public void onGdtRegister(){
		GameLogger.debug("广点通注册成功统计  STATISTICS_GDT_REGISTER  = "+gdtRegisterEnabled);
		// The flag is logged even when it is off; the event is sent only while gdtRegisterEnabled
		// is true.
		if(gdtRegisterEnabled){
			GDTTracker.logEvent(context, "MOBILEAPP_REGISTER");
		}
	}
	//上报广点通付费成功
	public void onGdtPay(int money){
		GameLogger.debug("广点通付费成功统计  STATISTICS_GDT_PAY  = "+gdtPayEnabled);
		// money is passed unchanged as the event value, and only while gdtPayEnabled is true.
		if(gdtPayEnabled){
			GDTTracker.logEvent(context, "MOBILEAPP_COST",money);
		}
	}
}
