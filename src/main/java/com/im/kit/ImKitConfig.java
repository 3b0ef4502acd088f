package com.im.kit;

import android.app.Application;
import android.support.annotation.Nullable;

import com.renvozo.library.im.dispatch2.Dispatcher;
import com.renvozo.library.optimus.apm.ApmReporter;

/**
 * What IMEngine.init needs to start the chat connection: the application, the optional APM
 * reporter, the route host, the package dispatcher, the app id sent in every header and the
 * environment (2 release, 1 beta, other values staging) that picks the default route host.
 */
public class ImKitConfig {
    public final Application application;
    public final ApmReporter apm;
    public String host;
    public Dispatcher dispatcher;
    public int appId;
    public int environment;

    public ImKitConfig(Application application, @Nullable ApmReporter apm) {
        this.application = application;
        this.apm = apm;
    }

    public ImKitConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public ImKitConfig setDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        return this;
    }

    public ImKitConfig setAppId(int appId) {
        this.appId = appId;
        return this;
    }

    public ImKitConfig setEnvironment(int environment) {
        this.environment = environment;
        return this;
    }
}
