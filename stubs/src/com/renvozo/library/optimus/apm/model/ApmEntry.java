/*
 * Stand-in for the APM SDK's record under the name the RTC reporter's listener uses (see ApmClient).
 */
package com.renvozo.library.optimus.apm.model;

import com.renvozo.library.optimus.apm.record.ApmRecord;

public class ApmEntry {
    public final ApmRecord record;

    public ApmEntry(ApmRecord record) {
        this.record = record;
    }
}
