/*
 * Combines several command generators into one. Each bridge URL is offered to them in list order,
 * and the first non-null command is returned, so an earlier generator shadows a later one that
 * handles the same URL. A null result means no generator in the list knew the URL.
 */
package com.renvozo.mtcpweb.jsbridge.generator;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.renvozo.mtcpweb.jsbridge.JsBridgeCallback;
import com.renvozo.mtcpweb.jsbridge.command.JavascriptCommand;
import com.renvozo.webview.core.CommonWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks each generator in turn; the first command made wins.
 */
public class AggregateCommandGenerator implements ICommandGenerator {
    private final List<ICommandGenerator> generators;

    public AggregateCommandGenerator(List<ICommandGenerator> generators) {
        // Copies the list, so a caller that later adds, removes or reorders generators in its own
        // list does not change the ones used here.
        this.generators = new ArrayList<>(generators);
    }

    @Override
    public JavascriptCommand generateCommand(@NonNull Fragment fragment, @NonNull CommonWebView webview,
                                             @NonNull Uri uri, @NonNull JsBridgeCallback jsBridgeCallback) {
        for (ICommandGenerator generator : generators) {
            JavascriptCommand command = generator.generateCommand(fragment, webview, uri, jsBridgeCallback);
            if (command != null) {
                return command;
            }
        }
        // Also the result when the list is empty.
        return null;
    }
}
