/*
 * Tells whether the running process is the app's main process. It finds its own pid among the
 * running processes and compares that process name with the package name, ignoring case.
 */
package com.renvozo.yupa.common.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

public class ProcessUtils {
  /**
   * 判断本进程是否是应用的主进程.
   */
  public static boolean isMainProcess(Application application) {
    try {
      String name = getProcessName(application, Process.myPid());
      // An unknown name counts as the main process, and so does any exception, such as a null
      // process list from the ActivityManager.
      if (TextUtils.isEmpty(name)) {
        return true;
      }
      return application.getPackageName().equalsIgnoreCase(name);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  private static String getProcessName(Context context, int pid) {
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (manager == null) {
      return "";
    }
    for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
      if (process.pid == pid) {
        return process.processName;
      }
    }
    return "";
  }
}
