/*
 * Receives the title model for a SetTitleTextCommand and passes its content to the host callback.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import com.renvozo.webview.mtscript.MTScriptBase;
import com.renvozo.webview.utils.UnProguard;

class SetTitleTextReceiver extends MTScriptBase.ParamReceiver {

    private final SetTitleTextCommand command;

    SetTitleTextReceiver(SetTitleTextCommand command, Class clazz) {
        command.super(clazz);
        this.command = command;
    }

    @Override
    protected void onReceiveValue(UnProguard model) {
        handleModel((SetTitleTextCommand.Model) model);
    }

    protected void handleModel(SetTitleTextCommand.Model model) {
        // An empty string still sets the title; only null is skipped. No reply is posted to the
        // page.
        if (model.content != null) {
            command.callback.setTitle(model.content);
        }
    }
}
