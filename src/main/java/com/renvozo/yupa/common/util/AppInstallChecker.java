/*
 * Checks through the package manager whether an app package is installed, showing a toast when it
 * is not and a hint is given. The one public entry checks the package in PACKAGE_WEIXIN_NAME.
 */
package com.renvozo.yupa.common.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.renvozo.library.app.AppContextHolder;
import com.renvozo.voicelive.common.utils.ToastUtils;
import com.renvozo.yupa.R;

public class AppInstallChecker {
  private static boolean isPackageInstalled(String notInstalledHintForToast,
      String targetPackage) {
    PackageInfo info = null;
    // Flags 0 asks for basic package info only. A NameNotFoundException leaves info null, which is
    // the not-installed case.
    try {
      info = AppContextHolder.getContext().getPackageManager().getPackageInfo(targetPackage,
          0);
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    if (info == null) {
      if (!TextUtils.isEmpty(notInstalledHintForToast)) {
        ToastUtils.showToast(notInstalledHintForToast);
      }
      return false;
    }
    return true;
  }

  private static final String PACKAGE_WEIXIN_NAME = "com.tencent.mm";

  public static boolean isWeChatInstalled(boolean toastTip) {
    String notInstalledForToast = null;
    // With toastTip false the hint stays null, so isPackageInstalled shows nothing and only
    // returns the result.
    if (toastTip) {
      notInstalledForToast = AppContextHolder.getContext().getResources()
          .getString(R.string.share_uninstalled_weixin);
    }
    return isPackageInstalled(notInstalledForToast, PACKAGE_WEIXIN_NAME);
  }
}
