/*
 * Process-wide setup and shared state for the app. onCreate stores the instance before anything
 * else, so getInstance and the static field work for every later caller. It then copies screen
 * size, version and SDK level into Constants and starts MyService. It also configures the image
 * loader, starts the payment SDK and records the SIM operator and a cache directory. Session
 * values live in instance fields. User name and password are kept in static fields: the name is
 * backed by default shared preferences, while the stored password entry is removed whenever a
 * password is set.
 */
package com.renrovik.p2p.edingtou.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.example.demo.service.MyService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.util.ImageDownLoader;
import com.renrovik.p2p.edingtou.vo.MyAccountBodyVO;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginVo;
import com.torsazo.sdk.SumaPaySDK;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DeKuShuApplication extends Application {

	/**
	 * Integer codes, each with a different value, for request and result matching across screens.
	 */
	public final static int YITONGDAO_BID_APPLY_REQUEST_CODE = 37120;
	// 投资成功标识
	public final static int YITONGDAO_BID_SUCCES = 37121;
	public final static int YITONGDAI_REGIST_REQUEST_CODE = 37122;
	public final static int YITONGDAI_REGIST_SUCCESE = 37123;
	public final static int YITONGDAO_BID_SUCCES_TO_MYACOUNT = 37124;
	public final static int FORGET_PASSW_REQUEST_CODE = 37125;
	public final static int FORGET_PASSW_REQUEST_SUCCESS = 37126;
	public final static int TOP_UP_REQUEST_CODE = 37127;
	public final static int TOP_UP_REQUEST_SUCCESS = 37129;
	public final static int YITONGDAO_BID_BACK = 37128;
	public final static int TOP_RED_REQUEST_SUCCESS = 37137;
	/**
	 * Static flags shared by every caller in the process, not tied to any one screen.
	 */
	public static boolean timeOutOrLoginCrowdOut = false;
	public static boolean isShowingDialog = false;// 标示当前的dialog的显示状态
	public static Context appContext;
	private String login;
	private String sessionId;
	private String uuid;
	private UserLoginVo userLoginInfo;
	private boolean sdCardExist;
	public static DeKuShuApplication dekushuApplication;
	public final String PREF_USERNAME = "username";
	private static final String PREF_PWD = "pwd";
	public static String userName;
	public static String password;
	private static DeKuShuApplication instance;
	public static String cachePath;
	/**
	 * Business names passed to the payment SDK during onCreate.
	 */
	private String[] business = { "p2pMobile", "quickpayMobile" };
	SumaPaySDK sdk;
	private UserLoginBodyVo userloginbodyvo;
	public boolean modifyPassWSuccess = false;
	public MyAccountBodyVO myAccountBodyVO;// 我的账户-个人账户中间数据

	@Override
	public void onCreate() {
		super.onCreate();
		DeKuShuApplication.dekushuApplication = this;
		instance = this;
		DisplayMetrics metric = getApplicationContext().getResources()
				.getDisplayMetrics();
		Constants.SCREEN_WIDTH = metric.widthPixels;
		Constants.SCREEN_HEIGHT = metric.heightPixels;
		startService(new Intent(this, MyService.class));
		// The image loader is initialised here, before any screen can request an image through
		// ImageLoader.getInstance().
		initImageLoader();
		// 获取version信息
		PackageManager mPckManager = getPackageManager();
		PackageInfo mPckInfo = null;
		// If the package lookup fails, the version fields in Constants keep their previous values
		// and startup continues.
		try {
			mPckInfo = mPckManager.getPackageInfo(getPackageName(), 0);
			Constants.VERSIONCODE = mPckInfo.versionCode;// 版本号
			Constants.VERSIONNAME = mPckInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Constants.SYSTEM_VERSION = Build.VERSION.SDK_INT;// 系统版本号

		sdk = SumaPaySDK.defaultService();

		// The SDK service needs this Application context and the business list above, so it is set
		// up once per process.
		sdk.initService(this, "CSSH", business, "0");

		getSIMInfo();// 获取移动运营商信息

		cachePath = getSdcardPath();

		MobclickAgent.setDebugMode(true);

	}

	private void initImageLoader() {

		// The default options skip the memory cache and keep images on disk. RGB_565 takes two
		// bytes per pixel instead of four.
		DisplayImageOptions option = new DisplayImageOptions.Builder()
				.cacheInMemory(false)// 是否缓存图片到内存
				.cacheOnDisc(true)// 是否缓存图片到磁盘
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// Cached files are named by an MD5 hash of the image URI, and the disk cache is capped at
		// 50 MB. Downloads go through the app's own ImageDownLoader.
		ImageLoaderConfiguration imageloaderconfig = new ImageLoaderConfiguration.Builder(
				this)
				.memoryCache(
						new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)/*
																		 * 内存缓存大小设置为2M
																		 */)
				.memoryCacheSize(5 * 1024 * 1024)
				.discCacheSize(50 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.imageDownloader(
						new ImageDownLoader(DeKuShuApplication.this
								.getApplicationContext()))
				.defaultDisplayImageOptions(option).build();

		ImageLoader.getInstance().init(imageloaderconfig);

	}

	public File getImgDir() {
		return Environment.getDataDirectory();
	}

	private void getSIMInfo() {

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();

		// Only four operator strings set OPERATOR, to 0, 1 or 2; any other string, or null, leaves
		// the previous value.
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")) {
				Constants.OPERATOR = 0;
			} else if (operator.equals("46001")) {
				Constants.OPERATOR = 1;
			} else if (operator.equals("46003")) {
				Constants.OPERATOR = 2;
			}
		}
	}

	public UserLoginBodyVo getUserloginbodyvo() {
		return userloginbodyvo;
	}

	public void setUserloginbodyvo(UserLoginBodyVo userloginbodyvo) {
		this.userloginbodyvo = userloginbodyvo;
	}

	public static DeKuShuApplication getInstance() {
		return instance;
	}

	public UserLoginVo getUserLoginInfo() {
		return userLoginInfo;
	}

	public void setUserLoginInfo(UserLoginVo userLoginInfo) {
		this.userLoginInfo = userLoginInfo;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getUserName() {
		// The name is loaded from default preferences only on first use and then held in the
		// static field for all later calls.
		if (userName == null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(appContext);
			userName = preferences.getString(PREF_USERNAME, null);
		}
		return userName;
	}

	public String getPassword() {
		// Reads the stored entry only while the static field is null; once set, the in-memory
		// value is returned.
		if (password == null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(appContext);
			password = preferences.getString(PREF_PWD, null);
		}
		return password;
	}

	public void setUserName(String userName) {
		// A null name is ignored. The static field changes only after the preferences commit
		// succeeds, so memory and storage agree.
		if (userName != null) {
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(appContext);
			if (preferences.edit().putString(PREF_USERNAME, userName).commit()) {
				DeKuShuApplication.userName = userName;
			}
		}
	}

	public void setPassword(String password) {
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(appContext);
		// The password stays in memory only; no plain-text copy is kept in the settings.
		if (preferences.edit().remove(PREF_PWD).commit()) {
			// The new value is kept only if removing the stored entry was committed.
			DeKuShuApplication.password = password;
		}
	}

	public static String getCachePath() {
		return cachePath;
	}

	private String getSdcardPath() {
		String path = "";
		// The library cache directory is used when external storage is mounted, and it is created
		// if absent. Otherwise a fixed secondary path is tried. If neither exists, a toast is
		// shown and the returned path stays empty.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File cacheDir = StorageUtils.getCacheDirectory(this);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			path = cacheDir.getAbsolutePath();
		} else if (new File("/mnt/sdcard2").exists()) {
			path = "/mnt/sdcard2/meiya/";
			File file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			Toast.makeText(this, "未检测到SD卡", Toast.LENGTH_SHORT).show();
		}
		return path;
	}

}
