/*
 * Wraps a LiveFunctionalConfigs instance that is set once in the constructor and then only read
 * through getConfigs, since no setter exists.
 */
package com.renvozo.voicelive.module.live.room.live.event;

import com.renvozo.voicelive.module.live.room.live.model.LiveFunctionalConfigs;

public class FunctionalConfigsEvent {

    private LiveFunctionalConfigs configs;

    public FunctionalConfigsEvent(LiveFunctionalConfigs configs) {
        this.configs = configs;
    }

    public LiveFunctionalConfigs getConfigs() {
        return configs;
    }
}
