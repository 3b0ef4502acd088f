/*
 * Stand-in for the APM SDK's record as ApmReporter's listener names it (see ApmClient).
 */
package com.renvozo.library.optimus.apm.event;

import com.renvozo.library.optimus.apm.record.ApmRecord;

public class ApmEvent {
    public final ApmRecord record;

    public ApmEvent(ApmRecord record) {
        this.record = record;
    }
}
