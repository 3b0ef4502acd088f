/*
 * Receives the page-event model for a PageEventCommand, turns saving images on long press on or
 * off or sends the host back, then acknowledges with an empty post message.
 */
package com.renvozo.mtcpweb.jsbridge.command;

import com.renvozo.webview.mtscript.MTScriptBase;
import com.renvozo.webview.utils.UnProguard;

class PageEventReceiver extends MTScriptBase.ParamReceiver {

    private final PageEventCommand command;

    PageEventReceiver(PageEventCommand command, Class clazz) {
        command.super(clazz);
        this.command = command;
    }

    @Override
    protected void onReceiveValue(UnProguard model) {
        handleModel((PageEventCommand.Model) model);
    }

    protected void handleModel(PageEventCommand.Model model) {
        String cmd = model.cmd;
        // cmd must not be null, because a string switch on null throws NullPointerException.
        // Unknown values change nothing but are still acknowledged.
        switch (cmd) {
            case "disabledsaveimg":
                command.webView.setIsCanSaveImageOnLongPress(false);
                break;
            case "enabledsaveimg":
                command.webView.setIsCanSaveImageOnLongPress(true);
                break;
            case "histroyback":
                command.callback.goBack();
                break;
        }
        command.load(command.getJsPostMessage(null));
    }
}
