package com.renvozo.library.account.webauth.parse;

import org.json.JSONObject;

/**
 * Handles one command a web page sends; returns false when the command data is unusable.
 */
public abstract class SchemeProcessor {
    public abstract boolean process(JSONObject commandData);
}
