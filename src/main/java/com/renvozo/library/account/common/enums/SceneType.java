package com.renvozo.library.account.common.enums;

/**
 * Whether a login screen fills the screen or sits in the lower half; the type string goes to the
 * server as login_scene_type.
 */
public enum SceneType {
    FULL_SCREEN("full_screen"),
    HALF_SCREEN("half_screen");

    private final String type;

    SceneType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
