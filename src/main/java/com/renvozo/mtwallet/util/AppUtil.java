/*
 * Static helpers about the running app and the device. They cover a launch-state record in
 * SharedPreferences that sorts each start into install, update or ordinary run, package and
 * manifest meta-data lookups, and foreground and task checks through
 * ActivityManager.getRunningTasks. They also cover launcher shortcut broadcasts, locale and
 * device-model checks, and process-name detection. The launch-state methods share keys across two
 * preference tables: getLaunchMode only reads, while judgeFirstRun writes, so getLaunchMode must
 * run first. The second table lets judgeFirstRunNotForStartup detect an update without using up
 * the one that judgeFirstRun reports at startup.
 */
package com.renvozo.mtwallet.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renvozo.library.app.AppContextHolder;
import com.renvozo.library.util.Debug.Debug;
import com.renvozo.library.util.file.FileUtils;
import com.renvozo.library.util.storage.SharedPreferencesUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

/**
 * 提供一些App 相关的工具方法
 */

public class AppUtil
{

	// 启动类型
	public static final int NOT_FIRST_RUN = 0;
	/**
	 * Return codes of judgeFirstRun, judgeFirstRunNotForStartup and getLaunchMode, next to
	 * NOT_FIRST_RUN, which those methods also return when reading package info throws.
	 */
	public static final int INSTALL = 1;
	public static final int UPDATE = 2;

	/**
	 * Startup table read and written by judgeFirstRun, getLaunchMode, getOldVersionCode and
	 * getInstallTimeStamp.
	 */
	public static final String PREFS_NAME = "software_information";
	/**
	 * 注意，一般情况下不要使用该字段。<p/>
	 * 该SharedPreference仅仅供judgeFirstRunNotForStartup()方法使用，因为一些场合需要用到升级等相关的判断，<p/>
	 * 但是一启动应用，PREFS_NAME中的状态就会被改变，导致上述逻辑被改变，例如可能导致执行多次。<p/>
	 * 为了不影响原有的逻辑，建立这个独立的PREFS_NAME_FOR_NOT_STARTUP。
	 */
	private static final String PREFS_NAME_FOR_NOT_STARTUP = "software_information_not_startup";

	/**
	 * 是否第一次运行
	 */
	static String ISFIRSTRUN = "isFirstRun";
	/**
	 * Written only when an update is detected, holding the version code stored before the change;
	 * the getOldVersionCode methods read it back and get 0 until then.
	 */
	private static String OLDVERSIONCODE = "oldversioncode";
	/**
	 * Version code recorded at the last install or update; any mismatch with the installed version
	 * code is treated as an update.
	 */
	public static String VERSIONCODE = "versioncode";
	/**
	 * Written once, on the first call for a table, and never overwritten afterwards.
	 */
	private static String INSTALL_TIMESTAMP = "INSTALL_TIMESTAMP"; // 安装时间

	/**
	 * Table that getOriginChannelID reads through SharedPreferencesUtils.
	 */
	public static final String DEFAULE_TABLE_NAME = "meitu_data";
	private static final String ORIGIN_CHANNEL_ID_KEY = "origin_channel";
	/**
	 * Manifest meta-data key read by getBuildTime.
	 */
	public static final String BUILD_TIME = "BUILD_TIME";

	public static final String TAG = "AppUtil";

	/**
	 * Set on the first run together with the install time, then refreshed on every detected
	 * update.
	 */
	private static String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP"; // 更新时间

	/**
	 * The three values getLocaleLanguage can return.
	 */
	public static String LOCALE_CHINESE_SIMPLE = "simplechinese";
	public static String LOCALE_CHINESE_TRADITIONAL = "traditionalchinese";
	public static String LOCALE_ENGLISH = "english";

	/**
	 * 判断是否是第一次运行，调用后会刷新存储的启动状态。
	 *
	 * @param context
	 * @return 第一次运行，升级运行，常规运行
	 */
	public static int judgeFirstRun(Context context)
	{
		// Writes to the startup table, so a second call within the same version returns
		// NOT_FIRST_RUN.
		return judgeFirstRunOnTable(context, PREFS_NAME);
	}

	/**
	 * 判断是否是第一次运行，注意针对某些特定场景使用，即一些场合需要用到升级等相关的判断，<p/>
	 * 该方法使用独立的PREFS_NAME_FOR_NOT_STARTUP存储，不影响{@link #judgeFirstRun(Context)}的状态。
	 *
	 * @param context
	 * @return 第一次运行，升级运行，常规运行
	 */
	public static int judgeFirstRunNotForStartup(Context context)
	{
		// Same decision as judgeFirstRun, but on its own table, so the two never consume each
		// other's install or update result.
		return judgeFirstRunOnTable(context, PREFS_NAME_FOR_NOT_STARTUP);
	}

	/**
	 * 基于指定的SharedPreferences表判断是否是第一次运行，并更新表中的版本号和时间戳。
	 *
	 * @param context
	 * @param table_name SharedPreferences的名字
	 * @return 第一次运行，升级运行，常规运行
	 */
	private static int judgeFirstRunOnTable(Context context, String table_name)
	{
		try
		{
			SharedPreferences app_preferences = context.getSharedPreferences(table_name, Context.MODE_PRIVATE);
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			SharedPreferences.Editor degin = app_preferences.edit();
			// ISFIRSTRUN defaults to true, so a table with no entries counts as a fresh install;
			// once written false it stays false for that table.
			if (app_preferences.getBoolean(ISFIRSTRUN, true))
			{
				degin.putBoolean(ISFIRSTRUN, false);
				degin.putInt(VERSIONCODE, versionCode);
				long time = System.currentTimeMillis();
				// Install and update timestamps get the same value on the first run.
				degin.putLong(INSTALL_TIMESTAMP, time);
				degin.putLong(UPDATE_TIMESTAMP, time);
				// apply() updates the in-memory preferences at once and writes the file later, so
				// an immediate second call already sees the new values.
				degin.apply();
				return INSTALL;
			} else
			{
				// Example: stored 5 and installed 6 writes OLDVERSIONCODE=5 and VERSIONCODE=6 and
				// returns UPDATE; the next call sees 6 == 6 and returns NOT_FIRST_RUN. A lower
				// installed code also differs and counts as UPDATE.
				if (app_preferences.getInt(VERSIONCODE, 0) != versionCode)
				{
					degin.putInt(OLDVERSIONCODE, app_preferences.getInt(VERSIONCODE, 120)); // 获取不到时默认是120
					degin.putInt(VERSIONCODE, versionCode);
					long time = System.currentTimeMillis();
					degin.putLong(UPDATE_TIMESTAMP, time);
					degin.apply();
					return UPDATE;
				} else
				{
					// An ordinary run writes nothing.
					return NOT_FIRST_RUN;
				}
			}
		} catch (Exception e)
		{
			// A failure, such as the package lookup throwing, is logged and reported as an
			// ordinary run.
			Debug.printStackTrace(e);
		}
		return NOT_FIRST_RUN;
	}

	/**
	 * 此方法必须在judgeFirstRun()方法之前调用，因为judgeFirstRun()会刷新状态
	 *
	 * @param context
	 * @return
	 */
	public static int getLaunchMode(Context context)
	{
		try
		{
			// Same decision as judgeFirstRunOnTable on the startup table, but with no writes. The
			// installed version is looked up only after the first-run check.
			SharedPreferences app_preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			if (app_preferences.getBoolean(ISFIRSTRUN, true))
			{
				return INSTALL;
			} else
			{
				int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
				if (app_preferences.getInt(VERSIONCODE, 0) != versionCode)
				{
					return UPDATE;
				} else
				{
					return NOT_FIRST_RUN;
				}
			}
		} catch (Exception ex)
		{
			Debug.printStackTrace(ex);
		}
		return NOT_FIRST_RUN;
	}

	public static int getOldVersionCode(Context context)
	{
		SharedPreferences app_preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Reads the startup table; it stays 0 until judgeFirstRun has detected an update.
		return app_preferences.getInt(OLDVERSIONCODE, 0);
	}

	/**
	 * 同{@link #getOldVersionCode(Context)}，该方法是供{@link #judgeFirstRunNotForStartup(Context)}配套使用的。
	 *
	 * @param context
	 * @return
	 */
	public static int getOldVersionCodeForNotStartup(Context context)
	{
		// Reads the table that only judgeFirstRunNotForStartup updates.
		SharedPreferences app_preferences = context.getSharedPreferences(PREFS_NAME_FOR_NOT_STARTUP, Context.MODE_PRIVATE);
		return app_preferences.getInt(OLDVERSIONCODE, 0);
	}

	/**
	 * 删除一个启动组件的桌面快捷方式
	 */
	public static void removeDeskShortCut(String pkgclass, String displayName)
	{
		// The broadcast carries the display name plus a MAIN/LAUNCHER intent for the given class
		// in this package; nothing reports whether any receiver acted on it.
		Intent intent = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");
		Intent shortcutIntent = new Intent();
		// pkgclass is used as a class name inside this app's package, not as a package name.
		ComponentName comp = new ComponentName(AppContextHolder.getApplication().getPackageName(), pkgclass);
		shortcutIntent.setComponent(comp);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, displayName);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		AppContextHolder.getApplication().sendBroadcast(intent);
	}

	/**
	 * 创建一个桌面快捷方式，注意调用此方法之后，需要申明如下权限才会创建成功。
	 * <uses-permission android:name="com.android.launcher.permission.INSTALL_SHORTCUT" />
	 *
	 * @param shortcutNames 快捷方式名字
	 * @param iconResId     图标ID
	 */
	public static void createDeskShortCut(Class<?> activityClass, String shortcutNames, int iconResId)
	{

		Intent shortcutIntent = new Intent();
		shortcutIntent.setClass(AppContextHolder.getApplication(), activityClass);
		shortcutIntent.setAction(Intent.ACTION_MAIN);
		shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		// The launcher starts this intent from outside the app's tasks, so it needs NEW_TASK;
		// RESET_TASK_IF_NEEDED brings an existing task forward the way a normal launcher start
		// does.
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
				AppContextHolder.getApplication(),
				iconResId);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutNames);
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);  // 设置点击快捷方式跳转的Intent
		// Extra that asks receivers not to add a second shortcut with the same name.
		intent.putExtra("duplicate", false);
		intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);// 设置快捷方式的图标
		AppContextHolder.getApplication().sendBroadcast(intent);
	}

	/**
	 * 某个应用是否安装
	 */
	public static boolean isAppInstalled(String packagename)
	{
		// Relies on getPackageInfo returning null when the package is not found.
		return AppUtil.getPackageInfo(packagename) != null;
	}


	/**
	 * 是否有Activity能处理该intent
	 */
	public static boolean haveAppProcessIntent(Context context, Intent intent)
	{
		// MATCH_DEFAULT_ONLY limits the result to activities with CATEGORY_DEFAULT, the ones an
		// implicit startActivity could pick.
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list != null && list.size() > 0;
	}

    /**
     * 是否启用CPU频率限制，M6,victoria,maya,vivian机型启用
     *
     * @return
     */
    public static boolean checkEnableLimitCPURate()
    {
        // Covers the M6, victoria/maya and vivian model checks; the broader phone check below also
        // adds victoria S and maya S.
        return isMeituM6Device() || isVictoriaOrMaya() || isVivian();
    }

    /**
     * 根据机型型号判断本机是否是该系列手机
     *
     * @return
     */
    public static boolean isMeituPhone()
    {
        return isMeituM6Device() || isVictoriaOrMaya() || isVivian() || isVictoriaS() || isMayaS();
    }

	/**
	 * 判断是否是M6系列机型
	 *
	 * @return
	 */
	public static boolean isMeituM6Device()
	{
		// Exact case-insensitive comparison with Build.MODEL, so a model string with any added
		// suffix does not match.
		return "MP1503".equalsIgnoreCase(Build.MODEL) || "MP1504".equalsIgnoreCase(Build.MODEL) || "MP1512".equalsIgnoreCase(Build.MODEL);
	}

	/**
	 * 判断是否是victoria,maya
	 *
	 * @return
	 */
	public static boolean isVictoriaOrMaya()
	{
		return "MP1602".equalsIgnoreCase(Build.MODEL) || "MP1603".equalsIgnoreCase(Build.MODEL) || "MP1611".equalsIgnoreCase(Build.MODEL);
	}

    public static boolean isVivian()
    {
        return "MP1605".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isMayaS()
    {
        return "MP1709".equalsIgnoreCase(Build.MODEL);
    }

    public static boolean isVictoriaS()
    {
        return "MP1701".equalsIgnoreCase(Build.MODEL);
    }

	/**
	 * 获取当前手机系统的默认launcher
	 */

	private static String getDefaultLauncherPackageName()
	{
		Intent start = new Intent(Intent.ACTION_MAIN);
		start.addCategory(Intent.CATEGORY_HOME);
		// Resolves the HOME intent to the single preferred activity, if there is one.
		ResolveInfo resolveInfo = AppContextHolder.getApplication().getPackageManager().resolveActivity(start, 0);
		if (resolveInfo != null && resolveInfo.activityInfo != null)
		{
			// 没有明确指定launcher时，返回值是android包名
			if ("android".equals(resolveInfo.activityInfo.packageName))
			{
				return null;
			} else
			{
				return resolveInfo.activityInfo.packageName;
			}
		}
		// Null both when nothing resolves and in the chooser case above, so callers cannot tell
		// the two apart.
		return null;
	}

	/**
	 * 获取包信息
	 *
	 * @param packageName 包名
	 * @return 包信息
	 */
	public static PackageInfo getPackageInfo(String packageName)
	{
		PackageInfo packageInfo = null;
		try
		{
			PackageManager pm = AppContextHolder.getApplication().getPackageManager();
			// Flags 0 return only basic info. A missing package throws NameNotFoundException,
			// which is swallowed, so null comes back; isAppInstalled and the getApp* methods test
			// for that null.
			packageInfo = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		return packageInfo;
	}

	/**
	 * 获取当前应用的包信息
	 *
	 * @return 包信息，获取不到时为null
	 */
	public static PackageInfo getPackageInfo()
	{
		return getPackageInfo(AppContextHolder.getApplication().getPackageName());
	}

	/**
	 * 获取当前应用的版本号
	 *
	 * @return 没有信息返回0, 有信息返回版本号
	 */
	public static int getAppVersionCode()
	{
		PackageInfo packageInfo = getPackageInfo();
		if (packageInfo == null)
		{
			// 0 doubles as the "unknown" value.
			return 0;
		}
		return packageInfo.versionCode;
	}

	/**
	 * 获取当前应用的版本信息
	 *
	 * @return 没有信息返回"", 有信息返回版本名
	 */
	public static String getAppVersionName()
	{
		PackageInfo packageInfo = getPackageInfo();
		if (packageInfo == null)
		{
			return "";
		}
		return packageInfo.versionName;
	}

	/**
	 * 返回当前应用的包名
	 *
	 * @return 没有信息返回""
	 */
	public static String getAppPackageName()
	{
		PackageInfo packageInfo = getPackageInfo();
		if (packageInfo == null)
		{
			return "";
		}

		// Goes through package info rather than Context.getPackageName, so it returns "" whenever
		// the lookup fails.
		return packageInfo.packageName;
	}

	/**
	 * 获取AndroidManifest.xml中meta-data标签中指定name的value值
	 *
	 * @param valueName
	 * @return
	 */
	public static boolean getMetaBooleanValue(String valueName)
	{
		try
		{
			ApplicationInfo appInfo = AppContextHolder.getApplication().
					getPackageManager().getApplicationInfo(AppContextHolder.getApplication().getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest has no meta-data at all; the resulting exception
			// is caught below and gives false. Bundle.getBoolean also gives false for a missing
			// key or a non-boolean value.
			return appInfo.metaData.getBoolean(valueName);

		} catch (PackageManager.NameNotFoundException e)
		{
			Debug.printStackTrace(e);
		} catch (Exception e)
		{
			Debug.printStackTrace(e);
		}

		return false;
	}

	/**
	 * 获取AndroidManifest.xml中meta-data标签中指定name的value值
	 *
	 * @param valueName
	 * @return
	 */
	public static String getMetaStringValue(String valueName)
	{
		String value = null;

		try
		{
			ApplicationInfo appInfo = AppContextHolder.getApplication().
					getPackageManager().getApplicationInfo(AppContextHolder.getApplication().getPackageName(),
					PackageManager.GET_META_DATA);
			// Null when the key is missing, holds a non-string value, or the lookup fails.
			value = appInfo.metaData.getString(valueName);

		} catch (PackageManager.NameNotFoundException e)
		{
			Debug.printStackTrace(e);
		} catch (Exception e)
		{
			Debug.printStackTrace(e);
		}

		return value;
	}

	/**
	 * 获取打包apk的keystore的MD5指纹
	 *
	 * @return
	 */
	public static String getKeystoreMd5Fingerprint()
	{
		String result = null;

		// Returns null without a context, without signatures, or when a lookup throws.
		Context mContext = AppContextHolder.getContext();
		if (mContext != null)
		{
			PackageManager pm = mContext.getPackageManager();
			PackageInfo info;
			try
			{
				info = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
				Signature[] signatures = info.signatures;
				if (signatures != null && signatures.length > 0)
				{
					// Only the first signing certificate is hashed.
					Signature certificate = signatures[0];
					String digestStr = "";
					MessageDigest md = MessageDigest.getInstance("MD5");
					md.update(certificate.toByteArray());
					byte[] digest = md.digest();

					int i = 0;
					for (byte d : digest)
					{
						// Puts a colon before every byte except the first, so 16 digest bytes give
						// 32 hex digits joined by 15 colons.
						if (i++ != 0)
						{
							digestStr += ":";
						}

						// Masking with 0xFF makes the byte unsigned: byte -1 becomes "ff" rather
						// than "ffffffff".
						String hexString = Integer.toHexString(d & 0xFF);
						if (hexString.length() == 1)
						{
							// Pads single digits so each byte takes two characters: 0x0a gives
							// "a", which becomes "0a" and then "0A" after upper-casing.
							digestStr += "0";
						}
						digestStr += hexString;
					}

					result = digestStr.toUpperCase();
				}
			} catch (PackageManager.NameNotFoundException e)
			{
			} catch (NoSuchAlgorithmException e)
			{
			}
		}

		return result;
	}

	/**
	 * 根据文件路径打开安装包等文件
	 *
	 * @param filepath 文件路径
	 * @return 是否成功启动
	 */
	public static boolean installAppWithPath(String filepath)
	{
		// A missing file or a path with no extension returns false before any intent is built.
		if (!FileUtils.isFileExist(filepath))
		{
			return false;
		}
		try
		{
			String fileExtension = FileUtils.getFileExtension(filepath);
			if (TextUtils.isEmpty(fileExtension))
			{
				return false;
			}

			MimeTypeMap mimeMap = MimeTypeMap.getSingleton();
			// Null for an extension MimeTypeMap does not know, in which case the intent carries a
			// null type.
			String mimeType = mimeMap.getMimeTypeFromExtension(fileExtension);

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(filepath)), mimeType);
			// NEW_TASK is needed because the activity starts from the application context, not
			// from an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContextHolder.getApplication().startActivity(intent);
			// True only means startActivity did not throw; it says nothing about whether the
			// install finished.
			return true;
		} catch (Exception ex)
		{
			Debug.printStackTrace(ex);
		}
		return false;
	}

	/**
	 * 判断程序是否在前台运行
	 *
	 * @param context
	 * @return
	 */
	public static boolean isRunningForeground(Context context)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		boolean isRunForeground = false;
		// getRunningTasks(1) gives at most the top task; the app is in the foreground when that
		// task's top activity belongs to this package.
		if (am.getRunningTasks(1) != null && am.getRunningTasks(1).size() > 0)
		{
			ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
			String currentPackageName = cn.getPackageName();//进程名
			if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(AppUtil.getAppPackageName()))
			{
				isRunForeground = true;
			}
		}
		return isRunForeground;
	}

	/**
	 * 判断Activity是否在前台打开
	 *
	 * @param context
	 * @return
	 */
	public static boolean isActivityRunningOnTop(Context context, String activityName)
	{
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am.getRunningTasks(1) != null)
		{
			// Returns false only when this app owns the top task and its top activity is a
			// different class. Every other case returns true, including an empty list, a null list
			// or another app on top.
			if (am.getRunningTasks(1).size() <= 0)
			{
				return true;
			}
			ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
			String currentPackageName = cn.getPackageName();//进程名
			if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(AppUtil.getAppPackageName()))
			{
				String activityClazzName = cn.getClassName();

				// Compares the full class name, so callers must pass getClass().getName()-style
				// names.
				return !TextUtils.isEmpty(activityClazzName) && activityClazzName.equals(activityName);
			} else
			{
				return true;
			}
		} else
		{
			return true;
		}
	}

	/**
	 * 判断上述给定的activities中的某个是否在前台或者后台打开
	 *
	 * @param context
	 * @param activityName
	 * @return
	 */
	public static boolean isActivityRunningOnTopOrBackGround(Context context, String[] activityName)
	{
		// A null or empty array returns false before the system is queried.
		if (null != activityName && activityName.length > 0)
		{
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			if (am.getRunningTasks(1) != null)
			{
				if (am.getRunningTasks(1).size() <= 0)
				{
					return true;
				}
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
				String currentPackageName = cn.getPackageName();//进程名
				if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(AppUtil.getAppPackageName()))
				{
					String activityClazzName = cn.getClassName();
					boolean islaunched = false;
					// Returns on the first matching name. With this app on top, false means its
					// top activity is not in the list; every other case returns true, as in the
					// single-name version.
					for (String name : activityName)
					{
						islaunched = !TextUtils.isEmpty(activityClazzName) && activityClazzName.equals(name);
						if (islaunched)
						{
							return true;
						}
					}
					return false;

				} else
				{
					return true;
				}
			} else
			{
				return true;
			}
		} else
		{
			return false;
		}
	}

	/**
	 * 判断给定的activities中的某个是否位于前台
	 *
	 * @return
	 */
	public static boolean isActivityRunningOnTop(Context context, String[] activityName)
	{
		// Stricter than isActivityRunningOnTopOrBackGround: true only when this app's top activity
		// is one of the given classes; an unknown task list or another app on top gives false.
		if (null != activityName && activityName.length > 0)
		{
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			if (am.getRunningTasks(1) != null && am.getRunningTasks(1).size() > 0)
			{
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
				String currentPackageName = cn.getPackageName();//进程名
				if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(AppUtil
						.getAppPackageName()))
				{
					String activityClazzName = cn.getClassName();
					boolean islaunched = false;
					for (String name : activityName)
					{

						islaunched = !TextUtils.isEmpty(activityClazzName) && activityClazzName.equals(name);
						if (islaunched)
						{
							return true;
						}
					}
					return false;

				} else
				{
					return false;
				}
			} else
			{
				return false;
			}
		} else
		{
			return false;
		}
	}

	/**
	 * 判断Activity是否可见,不可见即位于Home界面或者锁屏界面
	 *
	 * @return
	 */
	public static boolean isHomeOrLockScreen(Activity activity)
	{
		if (activity == null)
		{
			return false;
		}

		// The result is exactly that of isActivityRunningOnTop for this activity's class name.
		return isActivityRunningOnTop(AppContextHolder.getContext(), activity.getClass().getName());
	}

	/**
	 * 判断Activity是否可见,不可见即位于Home界面或者锁屏界面
	 *
	 * @param allActivities 所有需要被判断的界面
	 * @return
	 */
	public static boolean isHomeOrLockScreen(String[] allActivities)
	{
		// Delegates with the application context; a null or empty array gives false.
		return isActivityRunningOnTopOrBackGround(AppContextHolder.getContext(), allActivities);
	}

	/**
	 * 判断Activity是否可见,不可见即位于Home界面或者锁屏界面
	 *
	 * @return
	 */
	public static boolean isHomeOrLockScreen(Fragment fragment)
	{
		if (fragment == null)
		{
			return false;
		}
		// A fragment not attached to an activity passes null, which the Activity overload turns
		// into false.
		return isHomeOrLockScreen(fragment.getActivity());
	}

	/**
	 * 判断屏幕是否亮着，判读是否开启屏幕，而不是判断是否是锁屏，这里需要区别一下
	 *
	 * @return 屏幕是否是开启 true 已经开启 false 已经关闭
	 */
	public static boolean isScreenOn()
	{
		PowerManager pm = (PowerManager) AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
		// Reports whether the screen is on, independent of whether the keyguard is showing; see
		// isScreenLocked for that.
		return pm.isScreenOn();
	}

	/**
	 * 根据包名启动某个app
	 *
	 * @param context
	 * @param packageName
	 */
	public static void startApp(Context context, String packageName)
	{
		Debug.d("MPPush", "startApp context=" + context + " packageName= " + packageName);
		if (!TextUtils.isEmpty(packageName) && context != null)
		{
			try
			{
				PackageManager packageManager = context.getPackageManager();
				// Uses the package's launcher entry as reported by the package manager; exceptions
				// from the start are logged and not rethrown.
				Intent intent = packageManager.getLaunchIntentForPackage(packageName);
				context.startActivity(intent);
			} catch (Exception e)
			{
				ThrowableExtension.printStackTrace(e);
			}
		}
	}

	/**
	 * 判断是否是中文简体的系统，true 是 false 不是
	 */
	public static final boolean isSimpleChineseSystem()
	{
		Locale localObject = Locale.getDefault();
		String getLanguage = localObject.getLanguage();
		String getCountry = localObject.getCountry();

		boolean isSimpleChinese = false;
		// Both parts must match, ignoring case, so zh_TW or a bare "zh" locale gives false.
		if (getLanguage != null && ("zh".equalsIgnoreCase(getLanguage) && "cn".equalsIgnoreCase(getCountry)))
		{
			return true;
		}
		return isSimpleChinese;
	}

	/**
	 * 获取当前的系统语言 LOCALE_CHINESE_SIMPLE 简体中文 LOCALE_ENGLISH 英语 LOCALE_CHINESE_TRADITIONAL 繁体中文
	 */
	public static String getLocaleLanguage()
	{
		// English is the fallback for every locale not matched below: zh_CN gives simple, zh_TW or
		// zh_HK gives traditional, and zh_SG or fr_FR stays English.
		String getLocalString = LOCALE_ENGLISH;
		Locale currentLocale = Locale.getDefault();
		if (currentLocale != null)
		{
			String getCountry = currentLocale.getCountry();
			String getLanguage = currentLocale.getLanguage();

			if ("CN".equalsIgnoreCase(getCountry) && "ZH".equalsIgnoreCase(getLanguage))
			{
				getLocalString = LOCALE_CHINESE_SIMPLE;
			} else if (("TW".equalsIgnoreCase(getCountry) || "HK".equalsIgnoreCase(getCountry)) && "ZH".equalsIgnoreCase
					(getLanguage))
			{
				getLocalString = LOCALE_CHINESE_TRADITIONAL;
			}
		}

		return getLocalString;
	}

	/**
	 * 根据厂商或型号判断是否是该品牌的手机
	 *
	 * @return
	 */
	public static boolean isMeituDevice()
	{
		// True when either the manufacturer or the model equals the fixed brand string, ignoring
		// case.
		return "Meitu".equalsIgnoreCase(Build.MANUFACTURER) || "Meitu".equalsIgnoreCase(Build.MODEL);
	}

	/**
	 * 获取原始渠道号
	 *
	 * @return
	 */
	public static String getOriginChannelID()
	{
		// "" when the key has never been stored.
		return SharedPreferencesUtils.getString(DEFAULE_TABLE_NAME, ORIGIN_CHANNEL_ID_KEY, "");
	}

	/**
	 * 获取内存总量(kB)
	 *
	 * @return -1 不可用
	 */
	public static long getMemTotal()
	{
		long mTotal = -1;

		// /proc/meminfo读出的内核信息进行解释
		String path = "/proc/meminfo";
		String content = null;
		BufferedReader br = null;
		try
		{
			// Only the first line of /proc/meminfo is read, which holds the total.
			br = new BufferedReader(new FileReader(path), 8);
			String line = null;
			if ((line = br.readLine()) != null)
			{
				content = line;
			}
		} catch (FileNotFoundException e)
		{
			ThrowableExtension.printStackTrace(e);
		} catch (IOException e)
		{
			ThrowableExtension.printStackTrace(e);
		} finally
		{
			if (br != null)
			{
				try
				{
					br.close();
				} catch (IOException e)
				{
					ThrowableExtension.printStackTrace(e);
				}
			}
		}
		// beginIndex
		if (content != null)
		{
			// Example: "MemTotal:        3809036 kB" takes the text after ':' and before 'k',
			// trims it to "3809036" and parses it, giving the size in kB; an unreadable file
			// leaves -1.
			int begin = content.indexOf(':');
			// endIndex
			int end = content.indexOf('k');

			content = content.substring(begin + 1, end).trim();
			mTotal = Integer.parseInt(content);
			return mTotal;
		}
		return mTotal;
	}

	/**
	 * 判断应用是否已打开，即是否存在以其它Activity为根的本应用任务
	 *
	 * @param activity
	 * @return
	 */
	public static boolean isAppOpened(Activity activity)
	{
		Context context = AppContextHolder.getContext();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		String activityName = activity.getClass().getName();
		// Looks at up to three recent tasks.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(3);
		if (tasks != null && tasks.size() > 0)
		{
			for (int i = 0; i < tasks.size(); i++)
			{
				ActivityManager.RunningTaskInfo task = tasks.get(i);
				ComponentName baseActivity = task.baseActivity;
				String packageName = baseActivity.getPackageName();

				if (!TextUtils.isEmpty(packageName))
				{
					String currentPackageName = AppUtil.getAppPackageName();
					if (packageName.equals(currentPackageName))
					{
						String thisPackageName = baseActivity.getClassName();
						Debug.d(TAG, "activityName=" + activityName + " baseActivity = " + thisPackageName);
						// True as soon as one of those tasks has a root activity from this package
						// that is not the given activity, meaning the app already has another task
						// open under a different root.
						if (!activityName.equals(thisPackageName))
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 获取Meta_data中的BUILD_TIME
	 *
	 * @param application Application
	 * @return String Meta_data的参数
	 */
	public static String getBuildTime(Application application)
	{
		try
		{
			// Resolves the package through getAppPackageName; a missing key returns null, while ""
			// comes back only when the package lookup fails.
			ApplicationInfo appInfo = application.getPackageManager()
					.getApplicationInfo(getAppPackageName(),
							PackageManager.GET_META_DATA);
			return appInfo.metaData.getString(BUILD_TIME);

		} catch (PackageManager.NameNotFoundException e)
		{
			ThrowableExtension.printStackTrace(e);
		}
		return "";
	}

	/**
	 * 判断是否锁屏
	 *
	 * @param context
	 * @return
	 */
	public static boolean isScreenLocked(Context context)
	{
		KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// True while the keyguard is shown, even if the screen is on.
		return km.inKeyguardRestrictedInputMode();
	}

	/**
	 * 获取安装时间
	 *
	 * @return
	 */
	public static long getInstallTimeStamp()
	{
		SharedPreferences app_preferences = AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// 0 until judgeFirstRun has run once; the not-startup table's timestamp is never read
		// here.
		return app_preferences.getLong(INSTALL_TIMESTAMP, 0);
	}

	/**
	 * 开始界面跳转动画
	 *
	 * @param view              one of the views which will be transitioning to the new Activity
	 * @param activity          FragmentActivity
	 * @param intent            Intent
	 */
	public static void startActivityWithScaleUpAnimation(@Nullable View view, @NonNull FragmentActivity activity, Intent intent)
	{
		// 缩放动画只在API 16及以上使用

		if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			try
			{
				// The new activity grows from the view's own bounds, origin (0,0) through its
				// width and height.
				ActivityOptionsCompat options =
						ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0,
								view.getWidth(), view.getHeight());

				activity.startActivity(intent, options.toBundle());
			} catch (Exception e)
			{
				// If building or using the options fails, the activity still starts, just without
				// the animation.
				activity.startActivity(intent);
				ThrowableExtension.printStackTrace(e);
			}
		} else
		{
			activity.startActivity(intent);
		}
	}

	/**
	 * 获取当前的进程名
	 *
	 * @param context Context
	 * @return 当前的进程名，null在无法获取的时候
	 */
	public static String getCurrentProcessName(@NonNull Context context)
	{
		try
		{
			// The process name is found by matching this pid against the running app processes;
			// any exception, or no match, gives null.
			int pid = android.os.Process.myPid();
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			if (null == activityManager)
			{
				return null;
			}

			for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
					.getRunningAppProcesses())
			{
				if (appProcess.pid == pid)
				{
					return appProcess.processName;
				}
			}

		} catch (Exception e)
		{
		}

		return null;
	}

	/**
	 * 当前进程名字不为null且不带":"为主进程
	 *
	 * @return true 主进程
	 */
	public static boolean isMainProcess()
	{
		return isMainProcess(getCurrentProcessName(AppContextHolder.getContext()));
	}

	/**
	 * 进程名字不为null且不带":"为主进程
	 *
	 * @return true 主进程
	 */
	public static boolean isMainProcess(String processName)
	{
		// Processes declared with a name starting with ":" run as "package:name", so a colon marks
		// a secondary process: "a.b" gives true, "a.b:push" gives false, and null gives false.
		return processName != null && !processName.contains(":");
	}
}
