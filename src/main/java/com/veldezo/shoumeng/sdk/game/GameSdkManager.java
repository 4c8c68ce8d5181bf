/*
 * Runs the game SDK as one shared object that handles startup, account login and registration,
 * payment launch, notices and the exit banner. initSdk fills ids, channel fields and theme, then
 * initialize() gets a device id, from the cache or from the server, and onInitResult sends the
 * activation request, whose result in onActivateResult stores the server URLs and sets
 * isInitialized. Login, registration and payment check that flag first. A successful login passes
 * through LoginResponseHandler, then through mHandler and showNotice, and ends in
 * handleLoginResult, which checks an MD5 signature before telling the game's listener. State lives
 * in the singleton and in many static fields, so getInstance must run before initSdk and the other
 * entry points.
 */
package com.veldezo.shoumeng.sdk.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.veldezo.entity.SDKInitInfo;
import com.veldezo.shoumeng.sdk.app.launch.AppStarter;
import com.veldezo.shoumeng.sdk.app.report.AnalyticsReporter;
import com.veldezo.shoumeng.sdk.app.report.EventReporter;
import com.veldezo.shoumeng.sdk.app.report.StatReporter;
import com.veldezo.shoumeng.sdk.crypto.AesCrypto;
import com.veldezo.shoumeng.sdk.crypto.Crypto;
import com.veldezo.shoumeng.sdk.net.BitmapRequestTask;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;
import com.veldezo.shoumeng.sdk.game.activity.LoginActivity;
import com.veldezo.shoumeng.sdk.game.activity.RegisterActivity;
import com.veldezo.shoumeng.sdk.game.activity.view.LoginView;
import com.veldezo.shoumeng.sdk.game.activity.view.RegisterHelper;
import com.veldezo.shoumeng.sdk.game.callback.ActivateCallback;
import com.veldezo.shoumeng.sdk.game.callback.InitCallback;
import com.veldezo.shoumeng.sdk.game.callback.LoginCallback;
import com.veldezo.shoumeng.sdk.game.callback.RegisterCallback;
import com.veldezo.shoumeng.sdk.game.dialog.ExitDialog;
import com.veldezo.shoumeng.sdk.game.dialog.ExitImageDialog;
import com.veldezo.shoumeng.sdk.game.dialog.LoginProgress;
import com.veldezo.shoumeng.sdk.game.dialog.NoticeDialog;
import com.veldezo.shoumeng.sdk.game.dialog.NoticeDialogHelper;
import com.veldezo.shoumeng.sdk.game.dialog.RequestProgress;
import com.veldezo.shoumeng.sdk.game.menu.listener.FloatPaymentListener;
import com.veldezo.shoumeng.sdk.game.menu.listener.LogoutListener;
import com.veldezo.shoumeng.sdk.game.model.ActivateResult;
import com.veldezo.shoumeng.sdk.game.model.BannerInfo;
import com.veldezo.shoumeng.sdk.game.model.DeviceInfo;
import com.veldezo.shoumeng.sdk.game.model.GameNotice;
import com.veldezo.shoumeng.sdk.game.model.PaymentInfo;
import com.veldezo.shoumeng.sdk.game.model.UserInfo;
import com.veldezo.shoumeng.sdk.game.model.parser.BannerParser;
import com.veldezo.shoumeng.sdk.game.model.parser.DeviceIdParser;
import com.veldezo.shoumeng.sdk.game.model.parser.GameInfoParser;
import com.veldezo.shoumeng.sdk.game.model.parser.LoginParser;
import com.veldezo.shoumeng.sdk.game.model.parser.NoticeParser;
import com.veldezo.shoumeng.sdk.game.payment.PayActivity;
import com.veldezo.shoumeng.sdk.game.payment.view.PayWayInfo;
import com.veldezo.shoumeng.sdk.game.startup.SdkBootstrap;
import com.veldezo.shoumeng.sdk.game.strongupdate.StrongUpdateChecker;
import com.veldezo.shoumeng.sdk.resource.DrawableLoader;
import com.veldezo.shoumeng.sdk.service.NotificationService;
import com.veldezo.shoumeng.sdk.util.AccountStore;
import com.veldezo.shoumeng.sdk.util.AssetReader;
import com.veldezo.shoumeng.sdk.util.ChannelUtil;
import com.veldezo.shoumeng.sdk.util.ConvertUtil;
import com.veldezo.shoumeng.sdk.util.DeviceInfoFactory;
import com.veldezo.shoumeng.sdk.util.PackageIdStore;
import com.veldezo.shoumeng.sdk.util.PrefsHelper;
import com.veldezo.shoumeng.sdk.util.SdkDeviceInfo;
import com.veldezo.shoumeng.sdk.util.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import mobi.shoumeng.sdk.ShouMengSDK;
import mobi.shoumeng.sdk.app.AppInfo;
import mobi.shoumeng.sdk.util.MetaDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both callback interfaces so the device-id step and the activation step report back
 * into this same object.
 */
public class GameSdkManager implements ActivateCallback, InitCallback {

	/**
	 * Created by getInstance and cleared by destroy. Methods such as initSdk, startPayment and
	 * switchAccountDefault read it directly, so they depend on getInstance having run first.
	 */
	private static GameSdkManager instance;
	/**
	 * loginUrl and registerUrl are null until onActivateResult fills them, which is why
	 * loginWithPassword and registerAccount check isInitialized before using them.
	 */
	private String loginUrl;
	private String registerUrl;
	/**
	 * Comes from the cached "device_id" preference or from the server. It is also the key for AES
	 * encryption of the saved account and password, so values saved under one id are decrypted
	 * with whatever id is current.
	 */
	private String deviceId;
	private String token;
	/**
	 * Minimum pay amount from the activation response, copied into each PaymentInfo.
	 */
	private int minAmount;
	private int gameId;
	private int packetId;
	/**
	 * Set by the login and register response handlers and cleared when the signature check in
	 * handleLoginResult fails. startPayment and checkLoggedIn treat a non-null value with result 1
	 * as logged in.
	 */
	private UserInfo userInfo;
	private String gameName;
	/**
	 * Becomes true only in onActivateResult, after both the device-id and activation requests
	 * succeed. It is not reset on failure.
	 */
	private boolean isInitialized;
	/**
	 * Built in fetchDeviceId from the ids and channel fields set in initSdk.
	 */
	private SdkDeviceInfo sdkConfig;
	/**
	 * Both service URLs are public and are filled from the activation response.
	 */
	public String serviceUrl;
	
	public String serviceUrlBackup;
	/**
	 * Static helper that uses the caller's context, unlike makeToast, which uses the stored
	 * application context.
	 */
	public static void showToast(Context contextIn,String msgString){
		Toast.makeText(contextIn, msgString, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Defaults to landscape. initSdk passes the current value to StrongUpdateChecker, so a setter
	 * must be called before initSdk to affect that check.
	 */
	private boolean isLandscape = true;
	/**
	 * Overwritten by every startPayment call with the caller's flag.
	 */
	private boolean isAmountSelectable = true;

	/**
	 * The channel id and its four params are copied from the host SDK's AppInfo in initSdk with
	 * null turned into "". They then go into the device config and the activation request.
	 */
	private String channelId;
	private String channelParam1;
	private String channelParam2;
	private String channelParam3;
	private String channelParam4;

	private int reservedCode;
	/**
	 * The reserved fields are set to fixed values in initSdk.
	 */
	private int reservedZero;
	private String reserved1000;
	private String reserved1001;
	/**
	 * Guards the lazy creation in getInstance so that concurrent first calls create only one
	 * instance.
	 */
	private final static Lock instanceLock = new ReentrantLock();
	
	/**
	 * 取得Token
	 * @return
	 */
	public String getToken(){
		return this.token;
	}
	public  String getDeviceId(){return this.deviceId;}

	/**
	 * @param context
	 *            Context对象
	 */
	private GameSdkManager(Context context) {
        // Keeps the context both on the instance and in the static appContext. getInstance passes
        // the application context, so neither field holds an Activity.
        this.context=context;
        appContext=context;
	}


	public boolean isAmountSelectable() {
		return this.isAmountSelectable;
	}

	public void setAmountSelectable(boolean amountSelectable) {
		this.isAmountSelectable = amountSelectable;
	}

    /**
     * 设置SDK是否横屏
     *
     * @param sdkIsLandscape
     */
    public void setSdkLandscape(boolean sdkIsLandscape) {
        // Writes the same field as setLandscape; the two setters are interchangeable.
        this.isLandscape = sdkIsLandscape;
    }

    /**
     * 设置是否横屏
     *
     * @param isLandscape
     */
    public void setLandscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }
    /**
     * 获取是否横屏
     *
     * @return
     */
    public static boolean isLandscape() {
        // Goes through requireInstance, so it throws IllegalArgumentException if getInstance has
        // not been called.
        GameSdkManager mGameSdkManager = GameSdkManager.requireInstance();
        return mGameSdkManager.isLandscape;
    }

	/**
	 * 登录回调
	 */
	public static LoginListener loginListener;

	private boolean hasFloatPaymentListener = false;
	private FloatPaymentListener floatPaymentListener;
	public void setFloatPaymentListener(FloatPaymentListener mGameSDKFloatPaymentListener) {
		// The flag follows the listener: passing null clears both.
		this.hasFloatPaymentListener = mGameSDKFloatPaymentListener != null;
		this.floatPaymentListener = mGameSDKFloatPaymentListener;

	}

	public FloatPaymentListener getFloatPaymentListener() {
		return this.floatPaymentListener;
	}

	/**菜单上的注销回调
	 */
	private LogoutListener logoutListener;
	public void setLogoutListener(LogoutListener gameSDKLogoutListener) {
		this.logoutListener = gameSDKLogoutListener;
	}


	public LogoutListener getLogoutListener() {
		return logoutListener;
	}
	/**
	 * 是否设置了悬浮窗口支付回调函数
	 * @return 是否悬浮窗口支付回调
	 */
	public boolean hasFloatPaymentListener() {
		return this.hasFloatPaymentListener;
	}

	/**
	 * Set only by setSwitchAccountListener, where it records whether the listener is non-null.
	 */
	private boolean hasSwitchAccountListener = false;

	/**
	 * 是否设置了切换账号回调
	 * @return
	 */
	public boolean hasSwitchAccountListener() {
		return this.hasSwitchAccountListener;
	}

	/**
	 * 设置切换账号回调函数
	 * @param gameSDKSwitchAccountListener 切换账号回调
	 */
	public void setSwitchAccountListener(SwitchAccountListener gameSDKSwitchAccountListener) {
		// switchAccountDefault later reads the stored listener, so this must be set before that
		// call.
		this.hasSwitchAccountListener = gameSDKSwitchAccountListener != null;

		this.switchAccountListener = gameSDKSwitchAccountListener;
	}
	
	/**
	 * 取得当前登录用户信息
	 * @return
	 */
	public UserInfo getUserInfo(){
		// Null before login and after a failed signature check.
		return this.userInfo;
	}
	
	/**
	 * 设置当前登录用户信息
	 * @param userInfo
	 */
	public void setUserInfo(UserInfo userInfo){
		this.userInfo = userInfo;
	}

	/**
	 * 切换账号，使用已设置的切换账号回调
	 */
	public void switchAccountDefault(Context context){

		// Reads the listener stored by setSwitchAccountListener. If none was set, switchAccount
		// only shows a toast.
		SwitchAccountListener gameSDKSwitchAccountListener= GameSdkManager.instance.switchAccountListener;
		switchAccount(context,gameSDKSwitchAccountListener);


	}

	/**
	 * 切换账号
	 * @param gameSDKSwitchAccountListener 切换回调函数
	 */
	public  void switchAccount(final Context context, final SwitchAccountListener gameSDKSwitchAccountListener) {

		// A null listener stops here, so no preference is written and no login screen opens.
		if (gameSDKSwitchAccountListener == null) {
			GameSdkManager.instance.makeToast("注销回调不能为null");
		} else {
			// 切换账号时不自动登录，打开登录界面
			PrefsHelper.from(context).putString("logout_autologin", "true");
			// login stores this wrapper as currentLoginListener. handleLoginResult and
			// notifySwitchCancelled therefore report through it, and onSwitchSuccess or
			// onSwitchCancelled is what the game sees. A verify failure is dropped.
			GameSdkManager.requireInstance().login(context, new LoginListener() {

				@Override
				public void onLoginSuccess(UserInfo userInfo) {
					if (gameSDKSwitchAccountListener != null) {
						gameSDKSwitchAccountListener.onSwitchSuccess(userInfo);
					}
				}
				@Override
				public void onLoginCancelled() {
					if (gameSDKSwitchAccountListener!=null) {
						gameSDKSwitchAccountListener.onSwitchCancelled();
					}
				}

				@Override
				public void onVerifyFailed() {
				}
			});
		}

	}


	/** 切换账号回调 */
	private SwitchAccountListener switchAccountListener;
	
	/** 初始化监听 */
	private InitListener initListener;
	
	/**
	 * 打开支付界面
	 * @param gameSDKPaymentListener  支付回调
	 */
	public void startPayment(Activity activity, String serverId,
						  String cpOrderId, int priceRmb, int ratio, String coinName,
						  boolean isAmountSelectable, PaymentListener gameSDKPaymentListener) {

		/** 增加充值界面成功显示上报 */
		AnalyticsReporter.getInstance().recordEvent("pay_show",priceRmb+""+coinName, "");

		// The pay_show event above is recorded before any check, so it is sent even when payment
		// is refused below.
		GameSdkManager sdkManager = GameSdkManager.instance;
		// Payment needs a finished activation, because PaymentInfo takes the min amount, game name
		// and pay ways from it.
		if (!sdkManager.isInitialized) {
			sdkManager.makeToast("初始化失败，请退出程序后再试！");
			return;
		}
		// Only a logged-in user with result 1 may pay. A price of zero passes the next check and
		// only negative prices are rejected.
		if (sdkManager.userInfo != null&& sdkManager.userInfo.getResult() == 1) {
			if(priceRmb<0){
				GameSdkManager.requireInstance().makeToast("");
				return;
			}

			// Stored so that notifyPayFinished and notifyPayCancelled can reach it. A later
			// startPayment call replaces it.
			sdkManager.paymentListener = gameSDKPaymentListener;
			sdkManager.setAmountSelectable(isAmountSelectable);

			// PayActivity receives everything through the "payment_info" extra: ids and min amount
			// from this object plus the caller's order data.
			Intent intent = new Intent(activity, PayActivity.class);
			PaymentInfo paymentInfo = new PaymentInfo();

			paymentInfo.setDeviceId(sdkManager.deviceId);
			paymentInfo.setPackageId(sdkManager.packetId);
			paymentInfo.setMinAmount(sdkManager.minAmount);
			paymentInfo.setGameId(sdkManager.gameId);
			paymentInfo.setGameName(sdkManager.gameName);
			paymentInfo.setServerId(serverId);
			paymentInfo.setCpOrderId(cpOrderId);
			paymentInfo.setRequestAmount(priceRmb);
			paymentInfo.setRatio(ratio);
			paymentInfo.setCoinName(coinName);
			paymentInfo.setUserInfo(sdkManager.userInfo);
			paymentInfo.setAmountSelectable(isAmountSelectable);
			// The pay-way list comes from the activation response and is null before it.
			paymentInfo.setPaywayInfoList(paywayInfoList);

			intent.putExtra("payment_info", paymentInfo);
			activity.startActivity(intent);
		} else {
			sdkManager.makeToast("");
		}
	}
	/**
	 * Uses the stored application context, which destroy sets to null.
	 */
	public void makeToast(String txt){
		Toast.makeText(context, txt, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * SDK逻辑初始化.
	 * @param context 初始化窗口对象
	 * @param packetId 包号
	 * @param gameSDKInitListener 初始化回调
	 */
	public void initSdk(Context context,String  packetId, InitListener gameSDKInitListener) {

		// A null listener is rejected before any setup runs, so nothing is half-initialized.
		if (gameSDKInitListener == null) {
			throw new IllegalArgumentException("GameSDKInitListener can not be null!");
		}

		// Runs before any field is read, as the first step of startup.
		SdkBootstrap.prepare(context);
		
		// The listener is kept on the singleton and is called later from onActivateResult or
		// onFailure, because initialization finishes asynchronously.
		GameSdkManager.instance.initListener = gameSDKInitListener;
		
		GameSdkManager sdkManager = GameSdkManager.instance;
		ShouMengSDK sdk = ShouMengSDK.getInstance(context);
		AppInfo appInfo = sdk.getAppInfo();
		
		// Manifest meta-data, defaulting to 1 when the key is missing.
		sdkManager.gameId = MetaDataUtil.getInt(context, "SHOUMENG_GAME_ID", 1);
		// 读取 packet_id
		sdkManager.packetId = resolvePacketId(context, packetId);
		GameLogger.log(sdkManager.packetId + "");

		// Read from the manifest; null when the key is absent.
		sdkManager.packetChannel = MetaDataUtil.getString(context,
				"SHOUMENG_PACKET_CHANNEL", null);
		sdkManager.reserved1000 = "1000";
		sdkManager.reserved1001 = "1001";
		sdkManager.reservedZero = 0;
		
		// Package id list kept on the instance; not read elsewhere in this class.
		sdkManager.channelNames = PackageIdStore.getPackIdList(context);

		// The asset is parsed as JSON. A missing SHOUMENG_THEME_ID key gives theme 1, while a
		// parse failure leaves the static default of 2.
		String dataStr = AssetReader.readText(context, "data_theme.sm");
		GameLogger.log("data_theme = "+dataStr);
		try {
			JSONObject data = new JSONObject(dataStr);
			themeId = data.optInt("SHOUMENG_THEME_ID", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Secret part of the login signature checked in handleLoginResult. It defaults to "", and
		// then the signature is built from account and timestamp alone.
		sdkManager.loginKey = MetaDataUtil.getString(context, "SHOUMENG_LOGIN_KEY", "");
		
		// Null channel values become "", so later JSON requests and the config key get empty
		// strings instead of nulls.
		sdkManager.channelId = appInfo.getChannelId() != null ? appInfo.getChannelId() : "";
		sdkManager.channelParam1 = appInfo.getChannelParam1() != null ? appInfo.getChannelParam1() : "";
		sdkManager.channelParam2 = appInfo.getChannelParam2() != null ? appInfo.getChannelParam2() : "";
		sdkManager.channelParam3 = appInfo.getChannelParam3() != null ? appInfo.getChannelParam3() : "";
		sdkManager.channelParam4 = appInfo.getChannelParam4() != null ? appInfo.getChannelParam4() : "";

		GameLogger.log(""+ PackageIdStore.getPackIdValue(context)
				+" packid="+PackageIdStore.getPackId(context));

		// Started after the ids and channels are known and before the update check and the network
		// chain.
		AppStarter.instance().start(context);

		// Uses this object's gameId, notifyTitle and isLandscape together with the resolved packet
		// id.
		StrongUpdateChecker.check(context,gameId,notifyTitle,sdkManager.packetId,isLandscape);

		// Starts the asynchronous device-id and activation chain. initSdk returns before it
		// finishes, and the InitListener is told the outcome later.
		sdkManager.initialize();
		
		AnalyticsReporter.getInstance().init();


    }

	/*
	* 取出包号：
	* 1、ShouMengSDK写入的包号不为零时使用该包号；
	* 2、否则清单包号不为零号包或强更包时保存并使用清单包号；
	* 3、清单包号为零号包或强更包时，本地包号不为零则使用本地包号，否则使用清单包号；
	* 4、清单包号为零时使用本地包号。
	* */
	public int resolvePacketId(Context context, String packetId) {
		// Local packet id saved earlier through PackageIdStore, converted to int.
		int originalPackId = ConvertUtil.toInt(PackageIdStore.getPackId(context));
		// Manifest packet id; 0 when not configured.
		int gameSDKPackId =MetaDataUtil.getInt(context, "SHOUMENG_PACKET_ID", 0);
		
		ShouMengSDK sdk = ShouMengSDK.getInstance(context);
		AppInfo appInfo= sdk.getAppInfo();
		int shoumengSdkPackId = 0;
		// A missing host-SDK package id counts as 0, which sends the decision down to the manifest
		// and local ids.
		if(appInfo.getPackageId() == null)
		{
			shoumengSdkPackId = 0;
		}else
		{
			 shoumengSdkPackId = ConvertUtil.toInt(appInfo.getPackageId());
		}

		// A toast warns when the manifest id ends in 0000. An id of 0 is the string "0", so it
		// gets only the separate toast below and not this one.
		showZeroPacketWarning(context, gameSDKPackId);
		if(gameSDKPackId == 0){

			Toast.makeText(context,"警告！清单文件没有配置包号",Toast.LENGTH_LONG).show();
		}
		// A non-zero host-SDK id always wins. It is saved locally only when it is not a zero
		// package; for example, 120000 is returned but not saved.
		if (shoumengSdkPackId != 0) {
			GameLogger.log("ShouMengSDK写入packid appInfoPackageId="+shoumengSdkPackId );
			if (!isZeroPacketId(shoumengSdkPackId)) {
				savePacketId(context, shoumengSdkPackId + "");
			}
			return shoumengSdkPackId;
		}
		if (gameSDKPackId != 0) {
			// For a manifest id ending in 900 or 0000 the local id is preferred. With manifest
			// 5900 and local 1234 the result is 1234. With local 0 the result is 5900, which is
			// saved because it does not end in 0000.
			if(isReservedPacketId(gameSDKPackId) || isZeroPacketId(gameSDKPackId)) {
				GameLogger.log("");
				if (originalPackId != 0) {
					GameLogger.log("本地包号不为零，返回本地包号 temp = " + originalPackId);
					return originalPackId;
				} else {
					GameLogger.log("本地包号为零");
					// A zero-package manifest id such as 50000 is returned but never saved, so a
					// later normal id can still take its place.
					if (!isZeroPacketId(gameSDKPackId)) {
						GameLogger.log("清单包号不为零号包，保存清单包号 formXMLPackId = " + gameSDKPackId
						);
						savePacketId(context, gameSDKPackId + "");
					}
					GameLogger.log(gameSDKPackId + "");
					return gameSDKPackId;
				}
			} else {//读取清单，清单为有效包号
				// The manifest id is a normal package, so it replaces whatever was stored locally.
				GameLogger.log("清单包号不为零号包或者强更包");
				savePacketId(context, gameSDKPackId + "");
				GameLogger.log(gameSDKPackId + "");
				return gameSDKPackId;
			}

		} else//gameSDKPackId==0
		{
			// With both the host-SDK and manifest ids at 0, the local id is used, or 0 if there is
			// none.
			if (originalPackId != 0) {
				GameLogger.log("ShouMengSDK写入packid为零、清单包号为零、本地包号不为零，返回本地包号 temp = " + originalPackId);
				return originalPackId;
			} else {
				GameLogger.log("ShouMengSDK写入packid为零、清单包号为零、本地包号为零，返回0");
				return 0;
			}
		}
	}
	private void showZeroPacketWarning(Context context,int packetId){
		String packageIdStr = Integer.toString(packetId);
		if(packageIdStr.endsWith("0000"))
		{
			Toast.makeText(context,"该包是零号包",Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Tests the decimal string: 120000 ends in 0000 and is a zero package, while 0 ("0") and 1000
	 * are not.
	 */
	private boolean isZeroPacketId(int packetId)
	{
		String packageIdStr = Integer.toString(packetId);
		if(packageIdStr.endsWith("0000"))
		{
			return true;
		}
		return false;
	}
	/**
	 * A decimal string ending in 900 matches, so 900 and 1900 match but 9000 does not.
	 */
	private  boolean isReservedPacketId(int packetId)
	{
		if((packetId+"").endsWith("900"))
		{
			return true;
		}
		return false;
	}

	private void savePacketId(Context context,String packetId)
	{
        PackageIdStore.save(context, packetId);
	}
	/**
	 * Stores the application context, so the singleton never keeps an Activity alive. Later calls
	 * ignore their context argument.
	 */
	public static GameSdkManager getInstance(Context context) {
		try {
			instanceLock.lock();
			if (instance == null) {
				instance = new GameSdkManager(context.getApplicationContext());
			}
			return instance;
		} finally {
			instanceLock.unlock();
		}
	}
	
	/**
	 * Uses the class monitor and never creates the instance. It throws until getInstance has run,
	 * and again after destroy.
	 */
	public static synchronized GameSdkManager requireInstance() {
		
		if (instance == null) {
			throw new IllegalArgumentException("You should use getInstance(Context context) to initialize sdk.");
		}
		return instance;
	}
	
	/**
	 * 是否已经初始化完毕
	 * @return
	 */
	public boolean isInitialized() {
		return this.isInitialized;
	}
	
	/**
	 * resolveRefer must run first, because fetchDeviceId folds refer into the config key.
	 */
	public void initialize() {
		resolveRefer();
		fetchDeviceId(this);
	}

	// 用来保存用户来自于哪个pad渠道
	private String refer = "";
	public String getRefer(){
		return refer;
	}
	private void resolveRefer() {
		// Only packet ids whose decimal form ends in 39, such as 10039, take the channel as refer;
		// all others keep "".
		if (("" + packetId).endsWith("39")) {
			refer = ChannelUtil.getChannel();
		}
	}
	
	public int getGameId() {
		return gameId;
	}

	/**
	 * Either branch ends in InitCallback.onInitResult. With a cached id that happens
	 * synchronously, so the activation request starts before this method returns.
	 */
	private void fetchDeviceId(InitCallback initializeCallback) {
		Log.e("","");
		// 通过缓存读取deviceId, 如果缓存没有,到服务器取
		PrefsHelper storage = PrefsHelper.from(context);
		String cachedDeviceId = storage.getString("device_id");
		
		// Static package name, set here rather than in initSdk.
		packageName = context.getPackageName();
		// The config is built from gameId, packetId and the channel fields, so initSdk must have
		// set them before initialize.
		sdkConfig = DeviceInfoFactory.create(context);
		sdkConfig.setGameId(gameId);
		sdkConfig.setPackageId(packetId);
		sdkConfig.setChannelId(channelId);
		sdkConfig.setChannelParam1(channelParam1);
		sdkConfig.setChannelParam2(channelParam2);
		sdkConfig.setChannelParam3(channelParam3);
		sdkConfig.setChannelParam4(channelParam4);

		// Kept on the singleton and also sent with the device-id request below.
		String configKey = sdkConfig.buildConfigKey(refer);
		GameSdkManager.instance.configKey=configKey;
		if (ConvertUtil.isEmpty(cachedDeviceId)) {
			String requestUrl = String.format("",
					"init");

			HttpRequestTask<DeviceInfo> deviceIdTask = new HttpRequestTask<DeviceInfo>(
					context,new RequestProgress(ShouMengSDKManager.initActivity), new DeviceIdParser(),
					new InitResponseHandler(initializeCallback));

			deviceIdTask.execute(new String[] { requestUrl,
					sdkConfig.buildConfigKey(refer) });
			
		} else {
			// No network call: the cached id is wrapped and passed on, as if the server had
			// returned it.
			DeviceInfo initializeResult = new DeviceInfo(cachedDeviceId);
			initializeCallback.onInitResult(initializeResult);
		}

	}
	
	/**
	 * 激活App，携带各种包号到服务器
	 */
	private void activate(ActivateCallback activateCallback) {
		// The response is parsed into an ActivateResult and routed through ActivateResponseHandler
		// to onActivateResult or onFailure.
		HttpRequestTask<ActivateResult> activateTask = new HttpRequestTask<ActivateResult>(
				context,new RequestProgress(ShouMengSDKManager.initActivity), new GameInfoParser(),
				new ActivateResponseHandler(activateCallback));

		// A JSONException is printed and the request is still sent with whatever fields were added
		// before the failure.
		JSONObject jsonReq = new JSONObject();
		try {
			// deviceId is already set here, because onInitResult assigns it before calling
			// activate.
			jsonReq.put("device_id", deviceId);
			jsonReq.put("sdk_version", "1.9");
			jsonReq.put("sdk_version_name", "2.8.7");
			jsonReq.put("game_id", gameId);
			jsonReq.put("packet_id", packetId);
			jsonReq.put("channelId", channelId);
			jsonReq.put("channelParam1", channelParam1);
			jsonReq.put("channelParam2", channelParam2);
			jsonReq.put("channelParam3", channelParam3);
			jsonReq.put("channelParam4", channelParam4);
			jsonReq.put("channel_label", ""+GameSdkManager.channelLabel);
			jsonReq.put("platform", ""+platform);
			jsonReq.put("refer", refer);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		activateTask.execute(new String[] { "https://www.gamesdk.example/api/sdk/activate",
				jsonReq.toString() });
	}

	/** 获取当前系统的时间并转换为指定的格式  */
	public String currentTimeString(){
		// Formats local time with the same pattern that login parses, so the stored and current
		// times can be compared.
		long sysTime = System.currentTimeMillis();//获取系统时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(sysTime);
		String sysTimeString = formatter.format(date);
		Log.e("msg",sysTimeString);
		return sysTimeString;
	}

	/**
	 * 登录。满足条件时使用保存的账号自动登录，否则弹出登录或注册界面。
	 * @param context
	 *            当前的Activity
	 */
	public void login(final Context context, final LoginListener gameSDKLoginListener) {

		// Kept in a static field as well. The results themselves go through currentLoginListener,
		// which the branches below set.
		GameSdkManager.loginListener = gameSDKLoginListener;
		// Stays "" if the time parsing below fails. "" is not "true", so a parse failure does not
		// block auto-login.
		String timeT="";
		//获取系统时间
		final String sysNowTime = currentTimeString();
		//用来判断是否保存了登录的账号信息
		Map<String, String> data = AccountStore.getLastAccount();

		// With no saved account both values are "", which sends login to the manual branch.
		String savedLoginAccount = data != null ? data.get("name") : "";
		String savedPassword = data != null ? data.get("password") : "";

		// Defaults to "true" when never written. mHandler writes "false" after handling a
		// login-success message.
		String crashFlag = PrefsHelper.from(context).getString("crash_if_first","true");

		/** 是否需要自动登录取决于每次系统时间和上次系统时间的差值，登陆缓存7天*/
		String  logoutFlag = PrefsHelper.from(context).getString("logout_autologin","false");
		// Defaults to "". On the first run parsing "" throws ParseException, which is caught, and
		// timeT stays "".
		String saveOldTime = PrefsHelper.from(context).getString("save_old_login_time","");
		//获取系统时间与上一次保存的系统时间的差值，将时间转换成毫秒计算,并判断差值是否大于七天
		try {
			SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			java.util.Date date = sim.parse(saveOldTime);
			java.util.Date time = sim.parse(sysNowTime);
			// The threshold is 604,800,000 ms, which fits in an int. Eight days, 691,200,000 ms,
			// gives "true" and disables auto-login.
			long l = time.getTime()-date.getTime();
			if (l>(7*24*60*60*1000))
			{
			   timeT="true";
			}
			else
			{
				timeT="false";
			}
		}
		catch (ParseException e){
				GameLogger.log("时间转换异常");
				e.printStackTrace();
		}

		// Auto-login needs all five: a saved account, a saved password, crash flag "false", logout
		// flag "false", and no seven-day expiry.
		if (!(ConvertUtil.isEmpty(savedLoginAccount)) && !(ConvertUtil.isEmpty(savedPassword)) && "false".equals(crashFlag) && "false".equals(logoutFlag)&&(!(timeT.equals("true")))) {
			// If the SDK is not initialized, loginWithPassword only shows a toast, and neither
			// callback below runs.
			loginWithPassword(savedLoginAccount, savedPassword, new LoginCallback() {
                @Override
                public void onLoginSuccess(final UserInfo userInfo) {
					// A null game listener is found only when the result arrives, so the exception
					// is thrown from the callback and not from login.
					if (gameSDKLoginListener == null) {
						throw new IllegalArgumentException("GameSDKLoginListener can not be null!");
					} else {

						// handleLoginResult later reports to this listener.
						GameSdkManager.instance.currentLoginListener = gameSDKLoginListener;
						// 验证初始化是否完成,完成后才能进行登录
						if (GameSdkManager.instance.isInitialized){
							//保存系统时间
							PrefsHelper.from(context).putString("save_old_login_time",sysNowTime);
							// 这是自动登录成功的回调,自动登录成功后会弹出toast提示
							Toast toast = new Toast(context);
							toast.setDuration(Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.TOP, 0, 0);
							TextView textView = new TextView(context);
							textView.setBackgroundDrawable(DrawableLoader.getBitmapDrawable("shoumeng_login_progress_bg.png"));
							// Shows the nickname, or if empty the account that loginWithPassword
							// stored in loginAccountName.
							textView.setText((ConvertUtil.isEmpty(userInfo.getNickName())?GameSdkManager.loginAccountName:userInfo.getNickName())+"");
							textView.setTextColor(context.getResources().getColor(android.R.color.white));
							textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
							textView.setGravity(Gravity.CENTER);
							textView.setHeight(ViewUtil.getDip(context, 60));
							textView.setWidth(ViewUtil.getDip(context, 300));
							toast.setView(textView);
							toast.show();

							// 建立线程来做延迟通知
							Thread thread = new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										// 等待1.5秒
										Thread.sleep(1500);
										// After a 1.5 s delay on a worker thread, the success goes
										// to mHandler. There it triggers the notice and then
										// handleLogin, so the game's listener hears only at the
										// end of that chain.
										sendUserMessage(msgLoginSuccess, userInfo, mHandler);
										GameLogger.log("sendData.................");
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
							});
							thread.start(); // 启动线程

						}else {
                            // The request may come back before activation has finished; then the
                            // user is only told to wait.
                            GameSdkManager.requireInstance().makeToast("初始化未完成,初始化后再进行登录");
                        }
					}

                }

                @Override
                public void onFailure(final int code, final String message) {
					if (gameSDKLoginListener == null) {
						throw new IllegalArgumentException("GameSDKLoginListener can not be null!");
					} else {
						GameSdkManager.instance.currentLoginListener = gameSDKLoginListener;
						// 验证初始化是否完成,完成后才能进行登录
						if (GameSdkManager.instance.isInitialized){
							Intent intent = new Intent(context, LoginActivity.class);
							context.startActivity(intent);
						}else {
							GameSdkManager.requireInstance().makeToast("初始化未完成,初始化后再进行登录");
						}
					}

				}
            });
        } else {
			GameLogger.log("");

			if (gameSDKLoginListener == null) {
				throw new IllegalArgumentException("GameSDKLoginListener can not be null!");
			} else {
				GameSdkManager.instance.currentLoginListener = gameSDKLoginListener;
				// 验证初始化是否完成,完成后才能进行登录
				if (GameSdkManager.instance.isInitialized){
					// With no saved account the screen depends on EventReporter.registerTag: 1
					// opens login, 2 opens register, and any other value opens nothing.
					if (ConvertUtil.isEmpty(savedLoginAccount)) {
						if (EventReporter.registerTag == 1) {
							Intent intent = new Intent(context, LoginActivity.class);
							context.startActivity(intent);
						} else if (EventReporter.registerTag == 2) {
							Intent intent = new Intent(context, RegisterActivity.class);
							context.startActivity(intent);
						}

					} else {
						// A saved account exists but auto-login was not allowed, so the login
						// screen opens.
						Intent intent = new Intent(context, LoginActivity.class);
						context.startActivity(intent);
					}

				}else {
					GameSdkManager.requireInstance().makeToast("初始化未完成,初始化后再进行登录");
				}
			}

        }
    }

	public void setVisible(boolean isVisible) {
	}

	public void prepareSdk(Context context) {
		try {
			// Exceptions are printed only when GameLogger.ENABLE is set; otherwise they are
			// swallowed.
			SdkBootstrap.prepare(context);
		} catch (Exception e) {
			if (GameLogger.ENABLE) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checked after activation. Each name's stored status is compared with 200 to decide whether
	 * ad config is fetched again.
	 */
	public static final String[] supportedChannels = new String[] {
			"huichuan","baidu_info","inmobi"
	};


	/** 接收消息 */
	private final int msgLoginSuccess = 3002;
	/**
	 * Message codes handled by mHandler, sent from the auto-login delay thread and from
	 * downloadExitImage.
	 */
	private final int msgShowExitImage = 3003;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the singleton, so the
	 * cases below run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case msgLoginSuccess:
				UserInfo data = (UserInfo) msg.obj;
				// Starts the notification service for the logged-in account before anything else
				// happens on login.
				Intent intent = new Intent(context, NotificationService.class);
				intent.putExtra("login_account", data.getLoginAccount());
				intent.putExtra("", data.getSessionId());
				intent.setAction("com.meng.notification.start");
				context.startService(intent);

                //将当前登录成功的账号赋值给上次登录账号
				lastLoginAccount=loginAccountName;
                //置位
				isAutoLoginPending=false;
				// Writing "false" lets later login calls take the auto-login branch.
				String crashFirst = "false";
				PrefsHelper.from(context).putString("crash_if_first", crashFirst);
				try {
					// showNotice ends in handleLogin, which verifies and delivers the login. Mode
					// "4" also makes downloadExitImage post msgShowExitImage.
					showNotice(data);
					loadExitImage("4");
				}catch(Exception  e) {
					e.printStackTrace();
				}
				StatReporter.initInstance(context).reportEvent("show_autoLongin","","" ,"",0);

				//实名制上报
				StatReporter.initInstance(context).checkIdVerify();
				StatReporter.initInstance(context).onReyunLogin(data.getLoginAccount());
				//统计登录渠道账户
				StatReporter.initInstance(context).onTdLogin(data.getLoginAccount());

				break;

			// Built from the banner fields filled by loadExitImage and downloadExitImage, and
			// shown on the init Activity.
			case msgShowExitImage:
				final ExitImageDialog dialog = ExitImageDialog.create(ShouMengSDKManager.initActivity,
						type, exitCount
						,exitImageUrl,exitImage
						,exitTitle);
				dialog.show();
				break;
			default:
				break;
			}
		}
	};

	/** 取得保存的登录账号 */
	public String getSavedAccount() {
		PrefsHelper storage = PrefsHelper.from(context);
		String login_account = "";
		try {
			Crypto crypto = new AesCrypto();
			// Decrypts with deviceId as key. On any exception it returns "", and callers such as
			// loadExitImage then send an empty account.
			login_account = crypto.decrypt(deviceId,storage.getString("login_account",""));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return login_account;
	}

	/** 保存当前登录的账号和密码 */
	public void saveCredentials(String account, String password) {

		// Writes the encrypted single account and password first, then adds to the account list
		// through AccountStore. Exceptions here are caught and ignored.
		try {
			saveAccount(account);
			savePassword(password);
			AccountStore.saveAccount(account, password, deviceId);
		} catch (Exception e) {
		}

	}

	/**
	 * 取得本机保存的登录账号列表
	 * @return
	 */
	public List<Map<String, String>> getSavedAccounts(){
		// The list is read with deviceId, the same value used when AccountStore.saveAccount stored
		// it.
		List<Map<String, String>> accounts = AccountStore.listAccounts(deviceId);

		return accounts;
	}

	/** 保存用户的密码 */
	public void savePassword(String password) {
		PrefsHelper storage = PrefsHelper.from(context);
		try {
			Crypto crypto = new AesCrypto();
			// If encryption throws, nothing is written and the previous password stays in storage.
			storage.putString("password", crypto.encrypt(deviceId, password));
		} catch (Exception e) {
		}
	}

	/**
	 * 删除某个已保存的账号
	 * @param account
	 */
	public void removeAccount(String account){
		AccountStore.removeAccount(account,deviceId);
	}

	/** 清除指定的key的缓存，**/
	public void clearStorageKey(String key) {
		PrefsHelper storage = PrefsHelper.from(context);

		// Removes the key by name; the value is not decrypted.
		storage.remove(context,key);
	}


	/** 保存用户输入的用户名/帐号 */
	public void saveAccount(String login_account) {
		PrefsHelper storage = PrefsHelper.from(context);
		try {
			Crypto crypto = new AesCrypto();
			// Stored under "login_account", which getSavedAccount reads back with the same
			// deviceId.
			storage.putString("login_account", crypto.encrypt(deviceId, login_account));
		} catch (Exception e) {
		}
	}

	/** 取得密码 */
	public String getSavedPassword() {
		PrefsHelper storage = PrefsHelper.from(context);
		String password = "";
		try {
			Crypto crypto = new AesCrypto();
			// An empty or undecryptable value yields "".
			password = crypto.decrypt(deviceId,storage.getString("password",""));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return password;
	}

	/** 注册用户 */
	public void registerAccount(final String loginAccount, String password, RegisterCallback registerCallback) {
		// Without activation there is no registerUrl; the failure is reported with result 0 and no
		// request is made.
		if (!isInitialized) {
			makeToast("初始化失败，请退出程序后再试！");
			EventReporter.getInstance(context).reportRegisterResult(context, loginAccount, 0, "", 0);
			return;
		} else {
			try {
				JSONObject jsonReq = new JSONObject();

				jsonReq.put("device_id", deviceId);
				jsonReq.put("packet_id", packetId);
				jsonReq.put("game_id", gameId);
				jsonReq.put("login_account", loginAccount);
				jsonReq.put("password", password);
				jsonReq.put("refer", refer);
				jsonReq.put("channel_label", ""+GameSdkManager.channelLabel);

				jsonReq.put("sdk_version", "2.8.7");
				jsonReq.put("platform", platform+"");

				// The response is parsed by LoginParser into UserInfo, and RegisterResponseHandler
				// keeps the typed account for failure reports.
				HttpRequestTask<UserInfo> registerTask = new HttpRequestTask<UserInfo>(
						context,new RegisterHelper(context), new LoginParser(),
						new RegisterResponseHandler(registerCallback, loginAccount));
				registerTask.execute(new String[] { registerUrl, jsonReq.toString() });

			} catch (Exception ex) {
				// Any exception while building or starting the request gets the same failure
				// report as the uninitialized case.
				makeToast("");
				EventReporter.getInstance(context).reportRegisterResult(context, loginAccount, 0, "", 0);

			}
		}
	}
	
	/**
	 * 用账号、密码方式登录
	 * @param loginAccount
	 * @param password
	 * @param loginCallback
	 */
	public void loginWithPassword(String loginAccount, String password, LoginCallback loginCallback) {
		// No callback is called on this path, so callers get no result while the SDK is
		// uninitialized.
		if (!isInitialized) {
			makeToast("初始化失败，请退出程序后再试！");
		} else {
			try {
				JSONObject jsReq = new JSONObject();
				jsReq.put("device_id", deviceId);
				jsReq.put("packet_id", packetId);
				jsReq.put("game_id", gameId);
				jsReq.put("login_account", loginAccount);
				jsReq.put("password", password);
				jsReq.put("channel_label", ""+GameSdkManager.channelLabel);
				jsReq.put("sdk_version","2.8.7");
				jsReq.put("platform", platform+"");
				jsReq.put("refer", refer);
                //当前登录的账号赋值给loginAccountName用来show的时候用
				loginAccountName = loginAccount;
				// Set just before the request so the auto-login toast can fall back to the typed
				// account when the nickname is empty.
				HttpRequestTask<UserInfo> loginTask = new HttpRequestTask<UserInfo>(context,
						new LoginProgress(context), new LoginParser(), new LoginResponseHandler(loginCallback));
				// LoginResponseHandler sees the result: result 1 stores a copy on this object and
				// calls onLoginSuccess, anything else calls onFailure.
				loginTask.execute(new String[] { loginUrl, jsReq.toString() });

			} catch (Exception ex) {
				ex.printStackTrace();
				makeToast("");
			}
		}
	}


	/**创建登录视图。
	 * @param activity
	 * @return 登录视图
	 */
	public LoginView createLoginView(Activity activity) {
		// Returns a new view with empty initial strings each time.
		LoginView view = new LoginView(activity, "", "");
		return view;
	}


	@Override
	public void onInitResult(DeviceInfo initializeResult) {
		// Reached from both the cached and the server path, so deviceId is set before activation
		// in either case.
		deviceId = initializeResult.deviceId;
		// Passes this object as the callback, which chains activation into onActivateResult.
		activate(this);

	}

	@Override
	public void onActivateResult(ActivateResult activateResult) {
		// Every URL, limit and contact field is replaced together from one response. The contact
		// fields are static so they can be read without the instance.
		registerUrl = activateResult.getRegisterUrl();
		loginUrl = activateResult.getLoginUrl();
		minAmount = activateResult.getMinAmount();
		gameName = activateResult.getGameName();
		serviceUrl = activateResult.getServiceUrl();
		serviceUrlBackup = activateResult.getServiceUrlBackup();
		token = activateResult.getToken();
		paywayInfoList = activateResult.getPaywayInfoList();
		serviceQq = activateResult.getServiceQq();
		servicePhone = activateResult.getServicePhone();
		serviceEmail = activateResult.getServiceEmail();
		serviceTime = activateResult.getServiceTime();
		serviceWechat = activateResult.getServiceWechat();
		// The flag is set before the stats calls and the listener, so code run from onInitSuccess
		// already sees an initialized SDK.
		this.isInitialized = true;
		StatReporter.cachedSessionKey = activateResult.getSessionKey();
		StatReporter.initInstance(context).fetchThirdStatConfig();
		EventReporter.getInstance(context).reportInitResult(context, "", 1);
		if (GameSdkManager.instance.initListener != null) {
			initListener.onInitSuccess();
		}

	}

	/**
	 * Shared by device-id and activation failures, since both handlers forward here. isInitialized
	 * stays false.
	 */
	@Override
	public void onFailure(int code, String message) {
		this.makeToast("" + message);
		EventReporter.getInstance(context).reportInitResult(context, message, 0);
		if (GameSdkManager.instance.initListener != null) {
			initListener.onInitFailed(code, ""+message);
		}
	}
	
	
	/**
	 * Entry used after the notice step; the result is not treated as coming from registration.
	 */
	public void handleLogin(UserInfo userInfo) {
		handleLoginResult(userInfo, false);
	}

	/**
	 * 验证用户登录结果。登录结果在此验证通过后，才算登录成功。
	 */
	public void handleLoginResult(final UserInfo userInfo, boolean fromRegister) {


		// Assigned before the check and cleared again below if the signature does not match.
		this.userInfo = userInfo;
		// Signature input is the lowercased account plus timestamp plus loginKey; for account
		// "Player1", timestamp "123" and key "k" the hash is taken of "player1123k".
		String str = userInfo.getLoginAccount().toLowerCase() + userInfo.getTimeStamp() + loginKey;
		String sign = StatReporter.md5(str);
		// The hex comparison ignores case. Only a match counts as a successful login.
		if (sign.equalsIgnoreCase(userInfo.getSign())) {
			// With no listener set the check still runs, but no analytics are recorded and no one
			// is told.
			if (currentLoginListener != null) {
				// 调用自定义上报登录信息
				AnalyticsReporter.getInstance().recordLogin(userInfo.getLoginAccount());
				AnalyticsReporter.getInstance().commit();
				Log.i("shoumeng_debug", "登录回调成功");
				currentLoginListener.onLoginSuccess(userInfo);
				if (fromRegister) {
					EventReporter.getInstance(context).reportLoginAfterRegister(context, "", 1);
				}
				
			}
		} else {
			// Clearing userInfo means startPayment and checkLoggedIn treat the user as logged out.
			this.userInfo = null;
			makeToast("");
			if (currentLoginListener != null) {
				currentLoginListener.onVerifyFailed();
			}
			// A registration-driven login reports 0 here and 1 on success.
			if (fromRegister) {
				EventReporter.getInstance(context).reportLoginAfterRegister(context, "", 0);
			}
		}
		
	}

	/**
	 * 通知切换账号取消了
	 */
	public void notifySwitchCancelled() {
		// During a switch this reaches the wrapper from switchAccount, which turns it into
		// onSwitchCancelled.
		if (currentLoginListener != null) {
			currentLoginListener.onLoginCancelled();
		}
	}

	/**
	 * 通知支付成功了
	 */
	public void notifyPayFinished() {
		// Reaches only the listener from the latest startPayment call.
		if (paymentListener != null) {
			paymentListener.onPayFinished();
		}
	}
	
	public void setNoticeEnabled(int userId, boolean enabled) {
		// Preference file keyed by the user id as a string; commit writes synchronously.
		SharedPreferences sp = context.getSharedPreferences("notNotice",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(userId + "", enabled).commit();
		if (!enabled) {
			makeToast("已设置不再提醒，可进入用户中心进行手机绑定");
		}
	}

	/**
	 * 通知支付取消了
	 */
	public void notifyPayCancelled() {
		if (paymentListener != null) {
			paymentListener.onPayCancelled();
		}
	}

	public SdkDeviceInfo getSdkConfig() {
		return sdkConfig;
	}

	/**
	 * Static default 2, replaced by initSdk from the theme asset (1 when the key is missing).
	 */
	public static int themeId = 2;
	/**
	 * Passed to StrongUpdateChecker during initSdk.
	 */
	public String notifyTitle="";

	public static String serviceQq;

	public static String servicePhone;

	public static String serviceEmail;
	public static String serviceTime;
	/**
	 * Set by the constructor to the same application context.
	 */
	public static Context appContext;
	public static String serviceWechat;

	/**
	 * Filled in fetchDeviceId.
	 */
	public static String packageName;

	/**
	 * Copy of the config key built in fetchDeviceId.
	 */
	private String configKey;
	/**
	 * Replaced in initSdk from SHOUMENG_LOGIN_KEY meta-data.
	 */
	private String loginKey = "";

    /**
     * mHandler resets it to false after a login-success message.
     */
    public static boolean isAutoLoginPending = false;
    //当前登录账号
    public static String loginAccountName;

	//上次登录账号
    public static String lastLoginAccount="";
    public static boolean defaultFlag = true;

    /**
     * Sent as "channel_label" in every request, with "" when unset. platform is sent the same way
     * with default "1".
     */
    public   static String channelLabel="";
    public   static String platform="1";

	/**
	 * Application context. destroy sets it to null, and methods using it must not run afterwards.
	 */
	private Context context;
	private String  packetChannel;
	private String[] channelNames;
	/**
	 * Exit-banner state filled by loadExitImage and downloadExitImage. Before that they hold the
	 * defaults type 5 and count 1.
	 */
	public Bitmap exitImage=null;
	public String exitImageUrl="";
	public int type=5;
	public int exitCount=1;

	public static String extraChannels[];
	public String exitTitle= "";

	/** SDK支付回调监听 */
	private PaymentListener paymentListener;
	/**
	 * Copied from activation into each PaymentInfo.
	 */
	private  List<PayWayInfo> paywayInfoList;

	/** SDK登录回调监听 */
	private LoginListener currentLoginListener;
	
	/**
	 * Created only in showExitDialog. downloadExitImage writes its image into it.
	 */
	private ExitDialog exitDialog;
	//退出对话框显示图片
	public void showExitDialog(Context context,SDKInitInfo mSDKInitInfo){
		// The banner request starts before the dialog is shown, so the dialog opens at once and
		// its image is filled in when the download finishes.
		loadExitImage("1");
		exitDialog = new ExitDialog(context,mSDKInitInfo);
		exitDialog.show();
	}

	/**
	 * mode is sent as "a_class". "1" comes from the exit dialog, and "4" from the login path,
	 * which also pops ExitImageDialog.
	 */
	public void loadExitImage(final String mode){
        HttpRequestTask<BannerInfo> mTask = new HttpRequestTask<BannerInfo>(
				 context, null, new BannerParser(), new ResponseCallback<BannerInfo>(){

					@Override
					public void onSuccess(final BannerInfo object) {
						// A null result or a request failure leaves the banner fields at their
						// previous values.
						if (object == null) {
							return;
						}
						exitImageUrl = object.getImageUrl();
						type = object.getLinkTaxonomy();
						exitCount = object.getResult();
						exitTitle = object.getTitle();
						downloadExitImage(object.getImageUrl(),mode);
					}

					@Override
					public void onFailure(final int code, final String message) {}
        });
        JSONObject jReq = new JSONObject();
        try {
            // Sends the decrypted saved account, or "" if none can be decrypted.
            jReq.put("login_account", getSavedAccount());
            jReq.put("package_id", packetId);
            jReq.put("game_id",gameId);
            jReq.put("a_class",mode);
            jReq.put("device_code", deviceId);
			jReq.put("channel_label", ""+GameSdkManager.channelLabel);
			jReq.put("sdk_version","2.8.7");
			jReq.put("platform", ""+platform);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        mTask.execute(new String[] { "https://www.gamesdk.example/api/sdk/get_img", jReq.toString() });
    }
	
	private void downloadExitImage(String urlstr,final String mode) {
		BitmapRequestTask request = new BitmapRequestTask(context, null, new ResponseCallback<Bitmap>() {
			@Override
			public void onSuccess(final Bitmap bitmap) {
				// Kept on the singleton, so mHandler's msgShowExitImage case can use it.
				exitImage = bitmap;
				Bitmap bitmapnew = GameSdkManager.requireInstance().exitImage;
				GameLogger.log(bitmapnew+"");
				try {
					if (bitmapnew != null) {
						// 有网络图片的情况下，使用网络的图片
						GameLogger.log("" + bitmapnew);
						// For mode "4" a worker thread posts msgShowExitImage, so the dialog is
						// built on mHandler's thread.
						if ("4".equals(mode)) {
							GameLogger.log("");
							// 建立线程来发送显示图片的消息
							Thread thread = new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										mHandler.sendEmptyMessage(msgShowExitImage);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							thread.start(); // 启动线程
						}
						// Any exception from setting the image is caught below and only printed.
						exitDialog.getImageView().setImageBitmap(bitmapnew);
					} else {
						// 没有网络图片的情况下，使用默认的图片
						GameLogger.log("更新图片=图片为空");
						// A null bitmap falls back to the bundled default image.
						exitDialog.getImageView().setImageDrawable
								(DrawableLoader.getBitmapDrawable("exit_default.jpg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(final int code, final String message) {
				// Download failures are only logged; the dialog keeps its current image.
				GameLogger.log(message);
			}
		});
		request.execute(new String[] { urlstr });
	}

	public void sendUserMessage(int what, UserInfo value, Handler handler) {
        // obtainMessage ties the message to the given handler, and sendToTarget queues it on that
        // handler's thread.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = value;
        msg.sendToTarget();
    }


	/**
	 * 通知弹窗部分
	 */
	public  void showNotice(final UserInfo userInfo) {
		// Bound to the current Activity. handleLogin runs when the result is null, when the
		// request fails, or when the notice is clicked, so the game hears of the login only after
		// any notice is acknowledged.
		final HttpRequestTask<GameNotice> task = new HttpRequestTask<GameNotice>(
				ShouMengSDKManager.getInstance(context).currentActivity,
				null,new NoticeParser(),  new ResponseCallback<GameNotice>(){

						@Override
						public void onSuccess(final GameNotice result) {
							if (result == null) {
								handleLogin(userInfo);
								return;
							}
							NoticeDialog noticeDialog  = new NoticeDialog(ShouMengSDKManager.getInstance(context).currentActivity,result.getTitle(),result.getContent());
							noticeDialog.setClickListener(new NoticeDialogHelper.ClickListener() {
								@Override
								public void onNoticeClick(final Dialog dialog, final int which) {
									AnalyticsReporter.getInstance().recordUser(userInfo.getLoginAccount());
									AnalyticsReporter.getInstance().recordEvent("notice_show",""+result.getId(), "");
									dialog.dismiss();
									// The dialog is dismissed before the login is delivered.
									handleLogin(userInfo);
									GameLogger.log("公告-登录结束");
								}
							});
							noticeDialog.show();


						}

						@Override
						public void onFailure(final int code, final String message) {
							GameLogger.log("公告-登录结束onFailure："+code+"-"+message);
							handleLogin(userInfo);
						}
                });


		JSONObject jReq = new JSONObject();
		try {
			// The request reads the account and session from the singleton's userInfo, which the
			// login handler set, not from the parameter.
			jReq.put("login_account",GameSdkManager.requireInstance().getUserInfo().getLoginAccount());
			jReq.put("session_id",GameSdkManager.requireInstance().getUserInfo().getSessionId());
			jReq.put("game_id",GameSdkManager.requireInstance().getGameId());
			jReq.put("notice_type",2);
			jReq.put("channel_label", ""+GameSdkManager.channelLabel);
			jReq.put("sdk_version","2.8.7");//SDK版本号
			jReq.put("platform", ""+platform);

		}catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(new String[] { "https://www.gamesdk.example/api/message/get_notice", jReq.toString() });

	}

	/** 处理设备初始化回调 */
	private class InitResponseHandler implements ResponseCallback {

		/**
		 * InitCallback that receives the device id; in this class it is the manager itself.
		 */
		private InitCallback callback;

		@Override
		public void onSuccess(Object result) {
			handleInitResponse((DeviceInfo) result);
		}

		private InitResponseHandler(InitCallback cb) {
			callback = cb;
		}

		public void handleInitResponse(final DeviceInfo object) {
			deviceId = object.getDeviceId();
			PrefsHelper storage = PrefsHelper.from(context);
			// Caching the id lets the next start skip the device-id request and go straight to
			// activation.
			storage.putString("device_id", object.getDeviceId());
			callback.onInitResult(object);

		}

		@Override
		public void onFailure(final int code, final String message) {
			callback.onFailure(code, message);
		}
	}

	/** 处理激活的回调 */
	private class ActivateResponseHandler implements ResponseCallback {
		/**
		 * ActivateCallback passed to activate; here it is the manager, so onActivateResult runs
		 * first.
		 */
		private ActivateCallback callback;

		@Override
		public void onSuccess(Object result) {
			handleActivateResponse((ActivateResult) result);
		}

		private ActivateResponseHandler(ActivateCallback cb) {
			callback = cb;
		}

		public void handleActivateResponse(final ActivateResult object) {
			// Fields and isInitialized are updated before the event report and the ad-config check
			// that follow.
			callback.onActivateResult(object);
			reportLoginEvent();

			// 有渠道未成功获取配置时，重新拉取广告渠道配置
			for (String str :GameSdkManager.supportedChannels) {
				GameLogger.log(""+str);
				// An unstored status reads as 0. The first name without 200 triggers
				// fetchAdConfig, and the break limits it to one fetch per activation.
				int status=PrefsHelper.from(context).getInt(str, 0);
				if (status!= 200) {
					GameLogger.log(""+str);
					StatReporter.initInstance(context).fetchAdConfig();
					break;
				}
			}
		}

		@Override
		public void onFailure(final int code, final String message) {
			callback.onFailure(code, message);
		}
	}

	/** 处理登录信息回调 */
	private class LoginResponseHandler implements ResponseCallback {
		/**
		 * Login callback from login() or from a login screen.
		 */
		private LoginCallback callback;

		@Override
		public void onSuccess(Object result) {
			handleLoginResponse((UserInfo) result);
		}

		private LoginResponseHandler(LoginCallback cb) {
			callback = cb;
		}

		public void handleLoginResponse(final UserInfo object) {

			// Result 1 means success. Any other value goes to onFailure with the result as code
			// and the server message.
			if (object.getResult() == 1) {
				// A new UserInfo gets the result, message, ids, session, timestamp, sign and
				// extra, and is stored. The parsed object itself goes to the callback.
				UserInfo userInfo = new UserInfo();
				userInfo.setResult(object.getResult());
				userInfo.setMessage(object.getMessage());
				userInfo.setUserId(object.getUserId());
				userInfo.setLoginAccount(object.getLoginAccount());
				userInfo.setSessionId(object.getSessionId());
				userInfo.setTimeStamp(object.getTimeStamp());
				userInfo.setSign(object.getSign());
				userInfo.setExtra(object.getExtra());

				GameSdkManager.this.userInfo = userInfo;
				callback.onLoginSuccess(object);
			} else {
				callback.onFailure(object.getResult(), object.getMessage());
			}
		}

		@Override
		public void onFailure(final int code, final String message) {
			callback.onFailure(code, message);
		}
	}
	
	public  void reportRole(String time, String roleName,
			String serverId) {
		// checkLoggedIn only shows a toast and does not return a value, so the report below is
		// sent either way.
		checkLoggedIn();
		StatReporter.initInstance(context).reportRole( time,  roleName, serverId);
	}

	public  void reportGoldGain(String time, int goldNumber,
			String roleName, String serverId, int roleLevel) {
		checkLoggedIn();

		StatReporter.initInstance(context).reportAddGameCoin(time,  goldNumber, roleName,  serverId, roleLevel);
	}

	public  void reportGoldSpend(String time, int goldNumber,
			String roleName, String serverId, int roleLevel) {
		checkLoggedIn();
		StatReporter.initInstance(context).reportDelGameCoin(time,  goldNumber, roleName,  serverId, roleLevel);
	}
	
	/**
	 * Called by ActivateResponseHandler after each successful activation.
	 */
	protected void reportLoginEvent() {
		StatReporter.initInstance(context).reportActivateToutiao("", 
				"",
				"", 
				"",
				0);
	}
	
	private void checkLoggedIn() {
		// Checks initialization first; the login toast appears only for an initialized SDK with no
		// valid user.
		if (!GameSdkManager.instance.isInitialized) {
			GameSdkManager.instance.makeToast("初始化失败，请退出程序后再试！");
			return;
		}
		if (GameSdkManager.instance.userInfo == null
				|| GameSdkManager.instance.userInfo.getResult()!=1) {
			GameSdkManager.instance.makeToast("");
		}
	}


	public void destroy() {
		// Stops the service while context is still set, then clears the context and the singleton.
		// After this requireInstance throws and getInstance builds a new instance.
		Intent intent = new Intent(context, NotificationService.class);
		context.stopService(intent);
		ExitImageDialog.release();
		StatReporter.release();
		context = null;
		GameSdkManager.instance = null;
		AnalyticsReporter.getInstance().destroy();

	}
	
	public int getPacketId() {
		return packetId;
	}


	private class RegisterResponseHandler implements ResponseCallback {
		/**
		 * Keeps the typed account so that failure reports name it even when the response carries
		 * none.
		 */
		private RegisterCallback callback;
		private String loginAccount;

		@Override
		public void onSuccess(Object result) {
			handleRegisterResponse((UserInfo) result);
		}

		private RegisterResponseHandler(RegisterCallback registerCallback, String loginAccount) {
			callback = registerCallback;
			this.loginAccount = loginAccount;
		}

		public void handleRegisterResponse(final UserInfo object) {

			if (object.getResult() == 1) {
				// The parsed object is stored as is, without the signature check that
				// handleLoginResult applies.
				GameSdkManager.this.userInfo = object;
				EventReporter.getInstance(context).reportRegisterResult(context, object.getLoginAccount(), 0, "", 1);
				callback.onRegisterSuccess(object);
			} else {
				// Result -1 is reported with flag 1 and other failures with flag 0. Both reach the
				// callback's onFailure with the server's result and message.
				if (object.getResult() == -1) {
					EventReporter.getInstance(context).reportRegisterResult(context, loginAccount, 1,
							object.getMessage(), 0);
				} else {
					EventReporter.getInstance(context).reportRegisterResult(context, loginAccount, 0,
							object.getMessage(), 0);
				}
				callback.onFailure(object.getResult(), object.getMessage());
			}
		}

		@Override
		public void onFailure(final int code, final String message) {
			callback.onFailure(code, message);
		}
	}

	
}
