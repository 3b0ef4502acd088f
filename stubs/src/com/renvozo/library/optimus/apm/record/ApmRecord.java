/*
 * Stand-in for the APM SDK's record: one named JSON report (see ApmClient).
 */
package com.renvozo.library.optimus.apm.record;

import org.json.JSONObject;

public class ApmRecord {
    public final String name;
    public final JSONObject data;

    public ApmRecord(String name, JSONObject data) {
        this.name = name;
        this.data = data;
    }
}
