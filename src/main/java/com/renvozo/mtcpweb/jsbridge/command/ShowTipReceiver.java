/*
 * Receives the tip model for a ShowTipCommand and shows its value as a toast through the host
 * callback.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import com.renvozo.webview.mtscript.MTScriptBase;
import com.renvozo.webview.utils.UnProguard;

class ShowTipReceiver extends MTScriptBase.ParamReceiver {

    private final ShowTipCommand command;

    ShowTipReceiver(ShowTipCommand command, Class clazz) {
        command.super(clazz);
        this.command = command;
    }

    @Override
    protected void onReceiveValue(UnProguard model) {
        handleModel((ShowTipCommand.Model) model);
    }

    protected void handleModel(ShowTipCommand.Model model) {
        // A null type becomes an empty string so the string switch does not throw. Every type
        // reaches the default branch and shows a toast, and the value passed may be null.
        String type = model.type == null ? "" : model.type;
        String value = model.value;
        switch (type) {
            default:
                command.callback.showToast(value);
                break;
        }
    }
}
