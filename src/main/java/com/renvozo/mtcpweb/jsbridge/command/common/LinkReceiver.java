/*
 * Receives the parsed link parameters and opens the url in a new online web screen from the
 * command's activity, with the menu shown as show_shareButton asks. The url is URL-decoded as
 * UTF-8 before it is opened, and a null or empty url opens nothing.
 */
package com.renvozo.mtcpweb.jsbridge.command.common;

import android.text.TextUtils;

import com.renvozo.mtcpweb.LaunchWebParams;
import com.renvozo.mtcpweb.WebLauncher;
import com.renvozo.webview.mtscript.MTScriptBase;
import com.renvozo.webview.utils.UnProguard;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class LinkReceiver extends MTScriptBase.ParamReceiver {
    final LinkCommand linkCommand;

    LinkReceiver(LinkCommand command, Class cls) {
        // command.super(cls) binds this receiver to the given command, because ParamReceiver is an
        // inner class of MTScriptBase and needs an enclosing instance.
        command.super(cls);
        this.linkCommand = command;
    }

    @Override
    protected void onReceiveValue(UnProguard obj) {
        openLink((LinkCommand.Model) obj);
    }

    protected void openLink(LinkCommand.Model model) {
        if (!TextUtils.isEmpty(model.url)) {
            try {
                WebLauncher.openOnlineWebActivity(this.linkCommand.mActivity, new LaunchWebParams.Builder(URLDecoder.decode(model.url, "UTF-8"), "").setShowMenu(model.show_shareButton).create());
            } catch (UnsupportedEncodingException e) {
                // Every Java platform supports UTF-8, so this branch only logs the exception.
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }
}
