/*
 * Stand-in for the APM SDK's record under its short name (see com.renvozo.library.optimus.apm.a_2).
 */
package com.renvozo.library.optimus.apm.a;

import com.renvozo.library.optimus.apm.record.ApmRecord;

public class a_2 {
    public final ApmRecord record;

    public a_2(ApmRecord record) {
        this.record = record;
    }
}
