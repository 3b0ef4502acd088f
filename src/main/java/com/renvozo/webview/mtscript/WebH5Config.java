package com.renvozo.webview.mtscript;

/**
 * Web container settings: where saved pictures go (DCIM/Camera when unset).
 */
public class WebH5Config {
    private String savePath;

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
