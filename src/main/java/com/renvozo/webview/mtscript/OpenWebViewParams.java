package com.renvozo.webview.mtscript;

import com.renvozo.webview.utils.UnProguard;

/**
 * How a page asks a new web page to be opened.
 */
public class OpenWebViewParams implements UnProguard {
    public boolean showMenu = true;
    public boolean hideTopBar;
}
