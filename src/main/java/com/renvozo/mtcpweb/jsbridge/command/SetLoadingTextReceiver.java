/*
 * Receives the loading-text model for a SetLoadingTextCommand, passes non-empty text to the host
 * callback, and acknowledges the request with an empty post message.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import com.renvozo.mtcpweb.util.StringUtils;
import com.renvozo.webview.mtscript.MTScriptBase;
import com.renvozo.webview.utils.UnProguard;

class SetLoadingTextReceiver extends MTScriptBase.ParamReceiver {

    private final SetLoadingTextCommand command;

    SetLoadingTextReceiver(SetLoadingTextCommand command, Class clazz) {
        command.super(clazz);
        this.command = command;
    }

    @Override
    protected void onReceiveValue(UnProguard model) {
        handleModel((SetLoadingTextCommand.Model) model);
    }

    protected void handleModel(SetLoadingTextCommand.Model model) {
        if(!StringUtils.isEmpty(model.text)){
            command.callback.setLoadingText(model.text);
        }
        // The acknowledgement is sent even when the text was empty and nothing changed.
        command.load(command.getJsPostMessage(null));
    }
}
