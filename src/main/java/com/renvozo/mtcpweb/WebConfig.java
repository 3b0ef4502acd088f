/*
 * A global registry for the web layer. It keeps an ordered list of JavaScript-bridge command
 * generators, seeded with the common and MTEC generators, which register and unregister change and
 * createCommandGenerator wraps in an AggregateCommandGenerator. It also holds the generator for
 * share workers; the default makes workers that do nothing until setWebShareWorkerGenerator
 * replaces it.
 */
package com.renvozo.mtcpweb;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.renvozo.mtcpweb.jsbridge.generator.AggregateCommandGenerator;
import com.renvozo.mtcpweb.jsbridge.generator.CommonCommandGenerator;
import com.renvozo.mtcpweb.jsbridge.generator.ICommandGenerator;
import com.renvozo.mtcpweb.jsbridge.generator.MTECCommandGenerator;
import com.renvozo.mtcpweb.share.ShareCallback;
import com.renvozo.mtcpweb.share.ShareParams;
import com.renvozo.mtcpweb.share.ShareWorker;
import com.renvozo.mtcpweb.share.ShareWorkerGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 该类用于注册配置项进行全局配置
 */
public class WebConfig {
    //WebView命令生成器，注册的应该是实现ICommandGenerator的类实例
    private static final List<ICommandGenerator> sCommandGenerators;
    //WebView中分享操作的工作者生成器，默认生成空实现的工作者。
    private static ShareWorkerGenerator sWebShareWorkerGenerator = new ShareWorkerGenerator() {
        @Override
        public ShareWorker createShareWorker(@NonNull Fragment fragment) {
            // The default worker ignores the channel and parameters and never calls the callback.
            return new ShareWorker() {
                @Override
                public void share(int channelInt, @NonNull ShareParams params, @Nullable ShareCallback callback) {
                }
            };
        }
    };

    static {
        // The list keeps registration order: the two built-in generators first, then each
        // registered one appended after them.
        sCommandGenerators = new ArrayList<>();
        sCommandGenerators.add(new CommonCommandGenerator());
        sCommandGenerators.add(new MTECCommandGenerator());
    }

    /**
     * 注册WebView命令生成器
     */
    public static void register(ICommandGenerator commandGenerator) {
        // ArrayList.add accepts the same generator twice, and unregister's remove takes out only
        // the first equal entry; neither call is synchronized.
        sCommandGenerators.add(commandGenerator);
    }

    /**
     * 反注册WebView命令生成器
     */
    public static void unregister(ICommandGenerator commandGenerator) {
        sCommandGenerators.remove(commandGenerator);
    }

    /**
     * 设置WebView中分享操作的工作者生成器。
     */
    public static void setWebShareWorkerGenerator(@NonNull ShareWorkerGenerator generator) {
        // Replaces the generator for all later calls to getWebShareWorker; passing null makes
        // those calls throw a NullPointerException.
        WebConfig.sWebShareWorkerGenerator = generator;
    }

    public static ICommandGenerator createCommandGenerator() {
        // The shared list object itself is handed over, with no copy made here, and each call
        // makes a new aggregate.
        return new AggregateCommandGenerator(sCommandGenerators);
    }

    public static ShareWorker getWebShareWorker(@NonNull Fragment fragment) {
        // Each call makes a fresh worker for the given fragment from whichever generator is set at
        // that moment.
        return sWebShareWorkerGenerator.createShareWorker(fragment);
    }
}
