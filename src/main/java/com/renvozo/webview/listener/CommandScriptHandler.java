package com.renvozo.webview.listener;

import com.renvozo.webview.mtscript.MTScriptBase;

/**
 * Takes over bridge scripts that the web container cannot run by itself (mini programs).
 *
 * @return true when the script was handled
 */
public interface CommandScriptHandler {
    boolean handleScript(MTScriptBase script);
}
