/*
 * Sends seven kinds of user-behaviour events to fixed HTTP endpoints, each through its own
 * HttpRequestTask parsed by ReportResultParser. Every report method first calls buildCommonParams,
 * which refreshes the static deviceInfo, resolves the package id and sets registerTag, then adds
 * event-specific fields and sends only when the network type is not 0. A failed send reschedules
 * the same method on the instance Handler with a growing delay, tracked by one retry counter field
 * per event type. Account and password format-error counts are kept in preferences between
 * reportRegisterPage and reportRegisterResult.
 */
package com.veldezo.shoumeng.sdk.app.report;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.veldezo.shoumeng.sdk.app.model.ReportResult;
import com.veldezo.shoumeng.sdk.app.model.parser.ReportResultParser;
import com.veldezo.shoumeng.sdk.game.GameSdkManager;
import com.veldezo.shoumeng.sdk.game.GameLogger;
import com.veldezo.shoumeng.sdk.net.HttpRequestTask;
import com.veldezo.shoumeng.sdk.net.ResponseCallback;
import com.veldezo.shoumeng.sdk.util.ConvertUtil;
import com.veldezo.shoumeng.sdk.util.DeviceInfoFactory;
import com.veldezo.shoumeng.sdk.util.PackageIdStore;
import com.veldezo.shoumeng.sdk.util.PrefsHelper;
import com.veldezo.shoumeng.sdk.util.SdkDeviceInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import mobi.shoumeng.sdk.ShouMengSDK;
import mobi.shoumeng.sdk.app.AppInfo;
import mobi.shoumeng.sdk.util.MetaDataUtil;

import org.json.JSONException;

/**
 * 用户行为上报
 */
public class EventReporter {
    /**
     * Single shared instance created lazily by getInstance; the retry counters below live on it,
     * so they persist across calls for as long as the instance exists.
     */
    private static EventReporter instance;
    /**
     * Static and overwritten by initDeviceInfo at the start of every report, so it holds the
     * device snapshot of the latest report; each report method reads it right after
     * buildCommonParams.
     */
    private static SdkDeviceInfo deviceInfo;

    /**
     * Holds the context from the first getInstance call only; the report methods use the context
     * passed to them instead.
     */
    private Context mContext;

    /**
     * Group tag, 1 or 2, recomputed from the IMEI by initDeviceInfo and sent as registerTag in
     * every common parameter map.
     */
    public static int registerTag = 0;  // 注册页分组上报

    /**
     * Preference keys for the format-error counters: reset by reportRegisterPage on its first
     * attempt and after an accepted register-result report, incremented by the increase methods,
     * and read by reportRegisterResult.
     */
    public static final String accountFormatErrorKey = "account_format_error";
    public static final String passwordFormatErrorKey = "password_format_error";

    /**
     * Each endpoint below receives exactly one event type, paired with one report method and one
     * retry counter.
     */
    private static final String startGameUrl = "https://tj.example/api/logs/start_game";  // 启动游戏
    private static final String gameInitUrl = "https://tj.example/api/logs/game_init";  // sdk初始化成功/失败
    private static final String loginPageUrl = "https://tj.example/api/logs/login_page"; // 进入主登录页
    private static final String fastClickRegButtonUrl = "https://tj.example/api/logs/fast_click_reg_button"; // 点击快速注册按钮
    private static final String regPageUrl = "https://tj.example/api/logs/reg_page"; // 进入注册页
    private static final String fastRegStateUrl = "https://tj.example/api/logs/fast_reg_state"; // 注册成功/失败
    private static final String afterRegLoginStateUrl = "https://tj.example/api/logs/after_reg_login_state"; // 注册后登录状态成功/失败

    /**
     * Retry counters, one per event: 0 means no retry pending; each failure raises it by one up to
     * 4, and the next failure resets it to 0 and stops. Being per event type rather than per call,
     * overlapping calls of the same event share one counter.
     */
    private int startGameRetryCount = 0;
    private int gameInitRetryCount = 0;
    private int loginPageRetryCount = 0;
    private int clickRegButtonRetryCount = 0;
    private int regPageRetryCount = 0;
    private int registerResultRetryCount = 0;
    private int afterRegLoginRetryCount = 0;

    private ActivityManager activityManager = null;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that first
     * calls getInstance; every delayed retry runs on that thread.
     */
    private Handler handler = new Handler();

    private EventReporter(Context context) {
        mContext = context;
    }

    /**
     * synchronized so two threads cannot build two instances; the context argument only matters on
     * the first call.
     */
    public static synchronized EventReporter getInstance(Context context) {
        if (instance == null) {
            instance = new EventReporter(context);
        }
        return instance;
    }

    /**
     * 启动游戏
     *
     * @param context
     */
    public void reportStartGame(final Context context) {
        // The callback is built before the parameters; it only ever runs if the request is
        // actually executed at the end of the method.
        HttpRequestTask<ReportResult> request = new HttpRequestTask<ReportResult>(context, null,
                new ReportResultParser(), new ResponseCallback<ReportResult>() {
            @Override
            public void onSuccess(ReportResult result) {
                // Only a non-null parsed result counts as success and clears the counter; a null
                // result neither resets the counter nor schedules a retry.
                if (result != null) {
                    GameLogger.debug("2.8.7启动游戏  埋点  接口上报成功");
                    startGameRetryCount = 0;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                GameLogger.debug("2.8.7启动游戏  埋点  接口上报失败");
                // Retry schedule traced from a fresh counter: failure at 0 waits 1 s, at 1 waits
                // 3*1*1 = 3 s, at 2 waits 12 s, at 3 waits 27 s, and the failure at 4 resets to 0
                // with no further retry, so one event is tried at most five times.
                if (startGameRetryCount >= 4) {
                    startGameRetryCount = 0;
                } else {
                    final int delay;
                    if (startGameRetryCount == 0) {
                        delay = 1;
                    } else {
                        delay = 3 * startGameRetryCount * startGameRetryCount;
                    }
                    // Incremented before posting so the retried call, if it fails again, takes the
                    // next step of the schedule.
                    startGameRetryCount += 1;

                    // Re-enters reportStartGame itself, which rebuilds every parameter, including
                    // a fresh time stamp, instead of resending the old body; delay * 1000 turns
                    // seconds into the milliseconds postDelayed expects.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportStartGame(context);
                        }
                    }, delay * 1000);
                }
            }
        });

        Map<String, String> paramsMap = null;
        try {
            // Must run before the next lines, because it replaces deviceInfo, which they read.
            paramsMap = buildCommonParams(context);
            // Name comes from getApplicationName here, whereas reportInitResult uses
            // getAppNameFromResources.
            paramsMap.put("game_name", getApplicationName(context));
            paramsMap.put("game_id", deviceInfo.getGameId() + "");
            paramsMap.put("platform", deviceInfo.getPlatform() + "");
            paramsMap.put("mobile_phone_type", deviceInfo.getModel() + "");
            paramsMap.put("os_version", deviceInfo.getOsVersion() + "");
            paramsMap.put("app_version", getAppVersionName(context));
            paramsMap.put("sdk_version", "2.8.7");
            // Screen size as width*height, e.g. 1080*1920.
            paramsMap.put("resolving", deviceInfo.getScreenWidth() + "*" + deviceInfo.getScreenHeight());
            // Total RAM as a string such as 3792MB, or 0MB if /proc/meminfo cannot be read.
            paramsMap.put("ram", getTotalRamMb(context));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Network type 0 in the freshly built deviceInfo skips sending entirely, and no retry is
        // scheduled for that case.
        if (deviceInfo != null && deviceInfo.getNetworkType() == 0) {
            GameLogger.debug("~~~~无网络，不上报startGames~~~~");
        } else {
            // Task input is a two-element array: the endpoint URL, then the map encoded by
            // ConvertUtil.encodeParams.
            request.execute(new String[]{startGameUrl, ConvertUtil.encodeParams(paramsMap)});
        }
    }

    /**
     * sdk初始化结果上报
     *
     * @param context
     * @param failureReason 失败原因
     * @param state         成功还是失败
     */
    public void reportInitResult(final Context context, final String failureReason, final int state) {
        // Same retry scheme as reportStartGame, driven by gameInitRetryCount; failureReason and
        // state are captured as finals so the retry reports the same init outcome.
        HttpRequestTask<ReportResult> request = new HttpRequestTask<ReportResult>(context, null,
                new ReportResultParser(), new ResponseCallback<ReportResult>() {
            @Override
            public void onSuccess(ReportResult result) {
                if (result != null) {
                    GameLogger.debug("2.8.7  初始化成功/失败  埋点  接口上报成功");
                    gameInitRetryCount = 0;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                GameLogger.debug("2.8.7  初始化成功/失败  埋点  接口上报失败");
                if (gameInitRetryCount >= 4) {
                    gameInitRetryCount = 0;
                } else {
                    final int delay;
                    if (gameInitRetryCount == 0) {
                        delay = 1;
                    } else {
                        delay = 3 * gameInitRetryCount * gameInitRetryCount;
                    }
                    gameInitRetryCount += 1;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportInitResult(context, failureReason, state);
                        }
                    }, delay * 1000);
                }
            }
        });

        Map<String, String> paramsMap = null;
        try {
            paramsMap = buildCommonParams(context);
            paramsMap.put("game_name", getAppNameFromResources(context));
            paramsMap.put("game_id", deviceInfo.getGameId() + "");
            paramsMap.put("app_version", getAppVersionName(context));
            paramsMap.put("sdk_version", "2.8.7");
            paramsMap.put("ram", getTotalRamMb(context));
            paramsMap.put("platform", deviceInfo.getPlatform() + "");
            paramsMap.put("mobile_phone_type", deviceInfo.getModel() + "");
            paramsMap.put("os_version", deviceInfo.getOsVersion() + "");
            paramsMap.put("resolving", deviceInfo.getScreenWidth() + "*" + deviceInfo.getScreenHeight());
            // failureReason is stored as given and state as its decimal string, e.g. 1 becomes
            // "1".
            paramsMap.put("failure_reason", failureReason);
            paramsMap.put("state", state + "");
            // Device id comes from GameSdkManager rather than deviceInfo; the + "" concatenation
            // turns a null id into the text null.
            paramsMap.put("device_code", GameSdkManager.getInstance(context).getDeviceId() + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (deviceInfo != null && deviceInfo.getNetworkType() == 0) {
            GameLogger.debug("无网络，不上报initResult");
        } else {
            request.execute(new String[]{gameInitUrl, ConvertUtil.encodeParams(paramsMap)});
        }
    }

    /**
     * 进入主登录页上报
     *
     * @param context
     */
    public void reportLoginPage(Context context) {
        // Same retry scheme as reportStartGame, using loginPageRetryCount.
        HttpRequestTask<ReportResult> request = new HttpRequestTask<ReportResult>(context, null, new ReportResultParser(),
                new ResponseCallback<ReportResult>() {
            @Override
            public void onSuccess(ReportResult result) {
                if (result != null) {
                    GameLogger.debug("2.8.7 进入主登录页   埋点  接口上报成功");
                    loginPageRetryCount = 0;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                GameLogger.debug("2.8.7 进入主登录页   埋点  接口上报失败");
                if (loginPageRetryCount >= 4) {
                    loginPageRetryCount = 0;
                } else {
                    final int delay;
                    if (loginPageRetryCount == 0) {
                        delay = 1;
                    } else {
                        delay = 3 * loginPageRetryCount * loginPageRetryCount;
                    }
                    loginPageRetryCount += 1;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportLoginPage(context);
                        }
                    }, delay * 1000);
                }
            }
        });

        Map<String, String> paramsMap = null;
        try {
            paramsMap = buildCommonParams(context);
            paramsMap.put("platform", deviceInfo.getPlatform() + "");
            // themeId 1 and 2 map to the two named interface types; any other value, 0 included,
            // is reported as 其他.
            if (1 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "蓝海");
            } else if (2 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "青山");
            } else {
                paramsMap.put("interface_type", "其他");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (deviceInfo != null && deviceInfo.getNetworkType() == 0) {
            GameLogger.debug("无网络，不上报inLoginPage");
        } else {
            request.execute(new String[]{loginPageUrl, ConvertUtil.encodeParams(paramsMap)});
        }
    }

    /**
     * 点击快速注册按钮
     *
     * @param context
     */
    public void reportClickRegisterButton(final Context context) {
        // Payload matches reportLoginPage; only the endpoint and the retry counter differ.
        HttpRequestTask<ReportResult> request = new HttpRequestTask<ReportResult>(context, null,
                new ReportResultParser(), new ResponseCallback<ReportResult>() {
            @Override
            public void onSuccess(ReportResult result) {
                if (result != null) {
                    GameLogger.debug("2.8.7 点击快速注册按键  埋点  接口上报成功");
                    clickRegButtonRetryCount = 0;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                GameLogger.debug("2.8.7 点击快速注册按键  埋点  接口上报失败");
                if (clickRegButtonRetryCount >= 4) {
                    clickRegButtonRetryCount = 0;
                } else {
                    final int delay;
                    if (clickRegButtonRetryCount == 0) {
                        delay = 1;
                    } else {
                        delay = 3 * clickRegButtonRetryCount * clickRegButtonRetryCount;
                    }
                    clickRegButtonRetryCount += 1;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportClickRegisterButton(context);
                        }
                    }, delay * 1000);
                }
            }
        });

        Map<String, String> paramsMap = null;
        try {
            paramsMap = buildCommonParams(context);
            paramsMap.put("platform", deviceInfo.getPlatform() + "");
            if (1 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "蓝海");
            } else if (2 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "青山");
            } else {
                paramsMap.put("interface_type", "其他");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (deviceInfo != null && deviceInfo.getNetworkType() == 0) {
            GameLogger.debug("无网络，不上报clickRegisterButton");
        } else {
            request.execute(new String[]{fastClickRegButtonUrl, ConvertUtil.encodeParams(paramsMap)});
        }
    }

    /**
     * 进入注册页上报
     *
     * @param context
     */
    public void reportRegisterPage(final Context context) {
        // The reset happens before the request is built, so it takes effect even when the send is
        // skipped for lack of network.
        if (regPageRetryCount == 0) {// 重试时保留已记下的格式错误次数
            resetFormatErrorCounts(context);
        }
        // Retry scheme as in reportStartGame, with regPageRetryCount, which also decides the reset
        // above.
        HttpRequestTask<ReportResult> request = new HttpRequestTask<ReportResult>(context, null, new ReportResultParser(),
                new ResponseCallback<ReportResult>() {
            @Override
            public void onSuccess(ReportResult result) {
                if (result != null) {
                    GameLogger.debug("2.8.7 进入注册页面  埋点  接口上报成功");
                    regPageRetryCount = 0;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                GameLogger.debug("2.8.7 进入注册页面  埋点  接口上报失败");
                if (regPageRetryCount >= 4) {
                    regPageRetryCount = 0;
                } else {
                    final int delay;
                    if (regPageRetryCount == 0) {
                        delay = 1;
                    } else {
                        delay = 3 * regPageRetryCount * regPageRetryCount;
                    }
                    regPageRetryCount += 1;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportRegisterPage(context);
                        }
                    }, delay * 1000);
                }
            }
        });

        Map<String, String> paramsMap = null;
        try {
            paramsMap = buildCommonParams(context);
            paramsMap.put("platform", deviceInfo.getPlatform() + "");
            if (1 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "蓝海");
            } else if (2 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "青山");
            } else {
                paramsMap.put("interface_type", "其他");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (deviceInfo != null && deviceInfo.getNetworkType() == 0) {
            GameLogger.debug("无网络，不上报inRegisterPage");
        } else {
            request.execute(new String[]{regPageUrl, ConvertUtil.encodeParams(paramsMap)});
        }
    }

    /**
     * 重置登录注册页面输入错误次数
     *
     * @param context
     */
    private void resetFormatErrorCounts(Context context) {
        // Writes 0 under both keys; called on a first register-page report and after a register
        // result is accepted.
        PrefsHelper.from(context).putInt(accountFormatErrorKey, 0);
        PrefsHelper.from(context).putInt(passwordFormatErrorKey, 0);
    }

    /**
     * 账号格式错误次数增加
     *
     * @param context
     */
    public void increaseAccountErrorCount(Context context) {
        // Read-increment-write with a default of 0, e.g. a stored 2 becomes 3.
        int times = PrefsHelper.from(context).getInt(accountFormatErrorKey, 0);
        PrefsHelper.from(context).putInt(accountFormatErrorKey, times + 1);
    }

    /**
     * 密码格式错误次数增加
     *
     * @param context
     */
    public void increasePasswordErrorCount(Context context) {
        // Same counting as increaseAccountErrorCount, under the password key.
        int times = PrefsHelper.from(context).getInt(passwordFormatErrorKey, 0);
        PrefsHelper.from(context).putInt(passwordFormatErrorKey, times + 1);
    }

    /**
     * 注册成功/失败结果上报
     *
     * @param context
     * @param account   账号
     * @param isRepeat  是否账号重复
     * @param reason    失败原因
     * @param state     注册成功还是失败
     */
    public void reportRegisterResult(final Context context, final String account, final int isRepeat, final String reason,
                                     final int state) {
        // Retries reuse account, isRepeat, reason and state, captured as finals.
        HttpRequestTask<ReportResult> request = new HttpRequestTask<ReportResult>(context, null,
                new ReportResultParser(), new ResponseCallback<ReportResult>() {
            @Override
            public void onSuccess(ReportResult result) {
                if (result != null) {
                    // Counters are cleared only once the server accepts the report, so a failed
                    // send keeps them for the retry, which reads them again.
                    resetFormatErrorCounts(context);
                    GameLogger.debug("2.8.7 注册成功/失败  埋点  接口上报成功");
                    registerResultRetryCount = 0;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                GameLogger.debug("2.8.7 注册成功/失败  埋点  接口上报失败");
                if (registerResultRetryCount >= 4) {
                    registerResultRetryCount = 0;
                } else {
                    final int delay;
                    if (registerResultRetryCount == 0) {
                        delay = 1;
                    } else {
                        delay = 3 * registerResultRetryCount * registerResultRetryCount;
                    }
                    registerResultRetryCount += 1;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportRegisterResult(context, account, isRepeat, reason, state);
                        }
                    }, delay * 1000);
                }
            }
        });

        Map<String, String> paramsMap = null;
        try {
            paramsMap = buildCommonParams(context);
            // The account is sent as login_account.
            paramsMap.put("login_account", account);
            if (1 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "蓝海");
            } else if (2 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "青山");
            } else {
                paramsMap.put("interface_type", "其他");
            }
            paramsMap.put("failure_reason", reason);
            paramsMap.put("state", state + "");
            paramsMap.put("is_repeat_account", isRepeat + "");
            paramsMap.put("platform", deviceInfo.getPlatform() + "");
            // Both error counts are read when the map is built, so increments made between retries
            // appear in the retried body.
            paramsMap.put("account_error_times", PrefsHelper.from(context).getInt(accountFormatErrorKey, 0) + "");
            paramsMap.put("pws_error_times", PrefsHelper.from(context).getInt(passwordFormatErrorKey, 0) + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (deviceInfo != null && deviceInfo.getNetworkType() == 0) {
            GameLogger.debug("无网络，不上报registerResult");
        } else {
            request.execute(new String[]{fastRegStateUrl, ConvertUtil.encodeParams(paramsMap)});
        }
    }

    /**
     * 注册后登录状态上报（包括成功登录还是失败）
     *
     * @param context
     * @param failureReason
     * @param state
     */
    public void reportLoginAfterRegister(final Context context, final String failureReason, final int state) {
        // Same retry scheme with afterRegLoginRetryCount; retries keep failureReason and state.
        HttpRequestTask<ReportResult> request = new HttpRequestTask<ReportResult>(context, null,
                new ReportResultParser(), new ResponseCallback<ReportResult>() {
            @Override
            public void onSuccess(ReportResult result) {
                if (result != null) {
                    GameLogger.debug("2.8.7 注册后是否成功登录  埋点  接口上报成功");
                    afterRegLoginRetryCount = 0;
                }
            }

            @Override
            public void onFailure(int code, String message) {
                GameLogger.debug("2.8.7 注册后是否成功登录  埋点  接口上报失败");
                if (afterRegLoginRetryCount >= 4) {
                    afterRegLoginRetryCount = 0;
                } else {
                    final int delay;
                    if (afterRegLoginRetryCount == 0) {
                        delay = 1;
                    } else {
                        delay = 3 * afterRegLoginRetryCount * afterRegLoginRetryCount;
                    }
                    afterRegLoginRetryCount += 1;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportLoginAfterRegister(context, failureReason, state);
                        }
                    }, delay * 1000);
                }
            }
        });

        Map<String, String> paramsMap = null;
        try {
            paramsMap = buildCommonParams(context);
            if (1 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "蓝海");
            } else if (2 == GameSdkManager.themeId) {
                paramsMap.put("interface_type", "青山");
            } else {
                paramsMap.put("interface_type", "其他");
            }
            paramsMap.put("platform", deviceInfo.getPlatform() + "");
            paramsMap.put("state", state + "");
            paramsMap.put("failure_reason", failureReason);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (deviceInfo != null && deviceInfo.getNetworkType() == 0) {
            GameLogger.debug("无网络，不上报loginAfterRegisterResult");
        } else {
            request.execute(new String[]{afterRegLoginStateUrl, ConvertUtil.encodeParams(paramsMap)});
        }
    }


    /** 获取当前版本号 */
    public static String getAppVersionName(Context context) {
        // Stays null if the package lookup throws NameNotFoundException, so app_version can be
        // null.
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /** 获取当前应用名称 */
    public static String getAppNameFromResources(Context context) {
        // Starts as an empty string so a failed lookup yields empty text rather than null.
        String name = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The label is resolved from the PackageInfo's applicationInfo through the same
            // PackageManager.
            name = pm.getApplicationLabel(pi.applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Looks up the label through the application context's PackageManager and casts it to String.
     */
    public String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext()
                    .getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager
                .getApplicationLabel(applicationInfo);
    }

    /**
     * 构建公共参数
     *
     * @param context
     * @return 公共参数Map
     * @throws JSONException
     */
    private Map<String, String> buildCommonParams(Context context) throws JSONException {
        // Must be first: it refreshes deviceInfo and registerTag, which the following puts read.
        initDeviceInfo(context);
        Map<String, String> paramsMap = new HashMap<String, String>();
        // Unix time in whole seconds, e.g. 1234567 ms becomes 1234.
        paramsMap.put("time", "" + System.currentTimeMillis() / 1000);// 时间(秒)
        paramsMap.put("imsi", deviceInfo.getImsi());
        paramsMap.put("imei", deviceInfo.getImei());
        // package_id is whatever resolvePackageId returned inside initDeviceInfo.
        paramsMap.put("package_id", deviceInfo.getPackageId() + "");
        paramsMap.put("web_type", deviceInfo.getNetworkType() + "");
        paramsMap.put("carrierName", getCarrierName(context));
        paramsMap.put("registerTag", EventReporter.registerTag + "");
        return paramsMap;
    }

    /**
     * Maps the subscriber id's leading digits to one of three carrier labels; returns null for a
     * null or empty id or any other prefix.
     */
    public static String getCarrierName(Context context) {
        String carrierName = null;
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telManager.getSubscriberId();
        if (operator == null || operator.equals("")) {
        } else if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
            carrierName = "移动";
        } else if (operator.startsWith("46001")) {
            carrierName = "联通";
        } else if (operator.startsWith("46003")) {
            carrierName = "电信";
        }
        return carrierName;
    }

    public static String getTotalRamMb(Context context) {
        String path = "/proc/meminfo";
        String memTotalKb = null;
        int totalRam = 0;
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 8192);
            // Takes the second whitespace-separated token of the first line, e.g. "MemTotal:
            // 3882456 kB" gives 3882456.
            memTotalKb = br.readLine().split("\\s+")[1];
            br.close();
        } catch (Exception e) {
            // Any failure, such as an unreadable file or a line with too few tokens, leaves
            // memTotalKb null and the result 0MB.
            e.printStackTrace();
        }
        if (memTotalKb != null) {
            // Converts kB to MB rounding up: 3882456 / 1024 = 3791.46, and ceil gives 3792.
            totalRam = (int) Math.ceil(Float.valueOf(memTotalKb) / 1024);
        }
        GameLogger.debug("总运存--->>>" + totalRam + "MB");
        return totalRam + "MB";
    }

    /**
     * 初始化设备信息
     *
     * @param context
     */
    private void initDeviceInfo(Context context) {
        // A new SdkDeviceInfo is created on every call and replaces the static one.
        deviceInfo = DeviceInfoFactory.create(context);
        // Game id from manifest metadata, defaulting to 1 when absent.
        deviceInfo.setGameId(MetaDataUtil.getInt(context, "SHOUMENG_GAME_ID", 1));
        // Runs resolvePackageId, so its toasts and saves happen on every report.
        deviceInfo.setPackageId(resolvePackageId(context));
        if (ConvertUtil.isEmpty(deviceInfo.getImei())) {
            // A device with no IMEI goes to group 2.
            registerTag = 2;
        } else {
            // 按IMEI末位（十六进制）数字奇偶分组
            if (Character.digit(deviceInfo.getImei().charAt(deviceInfo.getImei().length() - 1), 16) % 2 == 0) {
                // Even last digit, e.g. 4, or a (10).
                registerTag = 2;
            } else {
                // Odd last digit, e.g. 7 or b (11), lands here; so does a non-hex last character,
                // since Character.digit returns -1 and -1 % 2 is -1.
                registerTag = 1;
            }
            GameLogger.debug("registerTag = " + registerTag);
        }
    }

    /**
     * 解析包号
     *
     * @param context
     * @return
     */
    public int resolvePackageId(Context context) {
        // Three sources are read up front: the saved id from PackageIdStore via ConvertUtil.toInt,
        // the manifest SHOUMENG_PACKET_ID defaulting to 0, and the package id in the core SDK's
        // AppInfo.
        int savedPackageId = ConvertUtil.toInt(PackageIdStore.getPackId(context));
        int manifestPackageId = MetaDataUtil.getInt(context, "SHOUMENG_PACKET_ID", 0);
        ShouMengSDK coreSDK = ShouMengSDK.getInstance(context);
        AppInfo appInfo = coreSDK.getAppInfo();
        int appInfoPackageId = 0;
        // A null AppInfo package id counts as 0.
        if (appInfo.getPackageId() != null) {
            appInfoPackageId = ConvertUtil.toInt(appInfo.getPackageId());
        }
        // Both toasts appear before any priority decision, on every call: one when the manifest
        // id's decimal form ends in 0000, the other when it is 0.
        showZeroPackageToast(context, manifestPackageId);
        if (manifestPackageId == 0) {
            Toast.makeText(context, "警告！清单文件没有配置包号", Toast.LENGTH_LONG).show();
        }
        // Priority: a nonzero core-SDK id wins, then the manifest id, then the saved id, then 0.
        // Example: core 0, manifest 123900, saved 0 takes the force-update branch with nothing
        // saved, so 123900 is saved and returned.
        if (appInfoPackageId != 0) {//CoreSDK中包号不为零，优先级最高
            GameLogger.debug("ShouMengSDK写入packid appInfoPackageId=" + appInfoPackageId);
            // A zero-package id is still returned but not saved, so the stored value stays as it
            // was.
            if (!isZeroPackage(appInfoPackageId)) {
                savePackageId(context, appInfoPackageId + "");
            }
            return appInfoPackageId;
        } else {//CoreSDK中包号为零或为null
            if (manifestPackageId != 0) {//清单中包号不为零
                // For these two kinds a previously saved id overrides the manifest one; e.g.
                // manifest 120000 with saved 345 returns 345.
                if (isForceUpdatePackage(manifestPackageId) || isZeroPackage(manifestPackageId)) {//清单中包号是零号包或者强更包
                    GameLogger.debug("清单包号为零号包或者强更包");
                    if (savedPackageId != 0) {//本地包号不为零 返回本地包号
                        GameLogger.debug("本地包号不为零，返回本地包号 temp = " + savedPackageId);
                        return savedPackageId;
                    } else {//本地包号为零
                        GameLogger.debug("本地包号为零");
                        if (!isZeroPackage(manifestPackageId)) {//清单包号是强更包 保存清单包号 注意：此处不能保存零号包
                            GameLogger.debug("清单包号不为零号包，保存清单包号 formXMLPackId = " + manifestPackageId);
                            savePackageId(context, manifestPackageId + "");
                        }
                        GameLogger.debug("返回清单包号 formXMLPackId = " + manifestPackageId);
                        return manifestPackageId;
                    }
                } else {//清单中包号是普通包
                    GameLogger.debug("清单包号不为零号包或者强更包");
                    // A regular manifest id always overwrites the saved one, e.g. manifest 1234
                    // replaces a saved 345.
                    savePackageId(context, manifestPackageId + "");
                    GameLogger.debug("返回并保存清单包号 formXMLPackId = " + manifestPackageId);
                    return manifestPackageId;
                }
            } else {//清单中包号为零
                if (savedPackageId != 0) {// 返回本地包号
                    GameLogger.debug("ShouMengSDK写入packid为零、清单包号为零、本地包号不为零，返回本地包号 temp = " + savedPackageId);
                    return savedPackageId;
                } else {// 返回0
                    GameLogger.debug("ShouMengSDK写入packid为零、清单包号为零、本地包号为零，返回0");
                    return 0;
                }
            }
        }
    }

    /**
     * Uses the same ends-with-0000 test as isZeroPackage: 120000 shows the toast, 12000 does not.
     */
    private void showZeroPackageToast(Context context, int manifestPackageId) {
        String s = Integer.toString(manifestPackageId);
        if (s.endsWith("0000")) {
            Toast.makeText(context, "该包是零号包", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断是否是零号包
     *
     * @return
     */
    private boolean isZeroPackage(int packageId) {
        // Decimal suffix test: 120000 qualifies, while 0 does not, since "0" is shorter than four
        // characters.
        String s = Integer.toString(packageId);
        if (s.endsWith("0000")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是强更子包
     *
     * @return
     */
    private boolean isForceUpdatePackage(int packageId) {
        // True when the decimal form ends in 900, e.g. 123900, 10900 or 900; 1234 does not.
        if ((packageId + "").endsWith("900")) {
            return true;
        }
        return false;
    }

    /**
     * 保存包号
     *
     * @param packetId
     */
    private void savePackageId(Context context, String packetId) {
        // Storage is delegated to PackageIdStore.save, given the id as its decimal string.
        PackageIdStore.save(context, packetId);
    }

}
