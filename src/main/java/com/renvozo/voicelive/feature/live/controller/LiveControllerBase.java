/*
 * Passes live-room events on to registered listeners. Through AllListeners the class implements
 * every listener interface, so a call such as onJoinChannel or showMessage made on it is forwarded
 * to each listener registered for that event, in the order they were added. Each event kind has
 * its own list. That list is created on the first add as a synchronized ArrayList; before that,
 * removing or dispatching does nothing. The add and remove methods override LiveView, because the
 * listener interfaces declare only the event methods.
 */
package com.renvozo.voicelive.feature.live.controller;

import android.annotation.SuppressLint;

import com.renvozo.voicelive.feature.live.LiveView;
import com.renvozo.voicelive.feature.live.listener.JoinChannelListener;
import com.renvozo.voicelive.feature.live.listener.MessageListener;
import com.renvozo.voicelive.feature.live.listener.ReleaseListener;
import com.renvozo.voicelive.feature.live.listener.StartListener;
import com.renvozo.voicelive.feature.live.listener.VolumeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Live View出口与实现类
 */

public abstract class LiveControllerBase implements LiveView, AllListeners {
    /**
     * Holds StartListener instances, which receive onAudioMixingFinished; stays null until the
     * first addAudioMixingFinishedListener call.
     */
    private List<StartListener> audioMixingFinishedListeners;
    private List<JoinChannelListener> joinListeners;
    private List<ReleaseListener> releaseListeners;
    private List<MessageListener> messageListeners;
    private List<VolumeListener> volumeListeners;

    @Override
    public void addAudioMixingFinishedListener(StartListener l) {
        if (audioMixingFinishedListeners == null) {
            // Created on first use; nothing checks for duplicates, so a listener added twice is
            // stored twice and later called twice.
            audioMixingFinishedListeners = Collections.synchronizedList(new ArrayList<StartListener>());
        }
        audioMixingFinishedListeners.add(l);
    }

    @Override
    public void removeAudioMixingFinishedListener(StartListener l) {
        if (audioMixingFinishedListeners != null && audioMixingFinishedListeners.contains(l)) {
            // List.remove drops only the first equal entry, so one of two duplicate registrations
            // stays; a listener that was never registered is simply ignored.
            audioMixingFinishedListeners.remove(l);
        }
    }

    @Override
    public void addJoinChannelListener(JoinChannelListener l) {
        if (joinListeners == null) {
            joinListeners = Collections.synchronizedList(new ArrayList<JoinChannelListener>());
        }
        joinListeners.add(l);
    }

    @Override
    public void removeJoinChannelListener(JoinChannelListener l) {
        if (joinListeners != null && joinListeners.contains(l)) {
            joinListeners.remove(l);
        }
    }

    /**
     * Add and remove methods share one pattern: create a synchronized list lazily, then add or
     * remove; see the audio-mixing-finished/join notes.
     */
    @SuppressLint("MissingBraces")
    @Override
    public void addReleaseListener(ReleaseListener releaseListener) {
        if (releaseListeners == null) {
            releaseListeners = Collections.synchronizedList(new ArrayList<ReleaseListener>());
        }
        releaseListeners.add(releaseListener);
    }

    @Override
    public void removeReleaseListener(ReleaseListener releaseListener) {
        if (releaseListeners != null && releaseListeners.contains(releaseListener)) {
            releaseListeners.remove(releaseListener);
        }
    }

    @Override
    public void addMessageListener(MessageListener l) {
        if (messageListeners == null) {
            messageListeners = Collections.synchronizedList(new ArrayList<MessageListener>());
        }
        messageListeners.add(l);
    }

    @Override
    public void removeMessageListener(MessageListener l) {
        if (messageListeners != null && messageListeners.contains(l)) {
            messageListeners.remove(l);
        }
    }

    @Override
    public void addVolumeListener(VolumeListener l) {
        if (volumeListeners == null) {
            volumeListeners = Collections.synchronizedList(new ArrayList<VolumeListener>());
        }
        volumeListeners.add(l);
    }

    @Override
    public void removeVolumeListener(VolumeListener l) {
        if (volumeListeners != null && volumeListeners.contains(l)) {
            volumeListeners.remove(l);
        }
    }

    @Override
    public void onAudioMixingFinished() {
        // With no list yet, or an empty one, the event is dropped without error.
        if (audioMixingFinishedListeners != null && !audioMixingFinishedListeners.isEmpty()) {
            com.annimon.stream.Stream.of(audioMixingFinishedListeners)
                    .forEach(StartListener::onAudioMixingFinished);
        }
    }

    @Override
    public void onJoinChannel(JoinChannelState state) {
        if (joinListeners != null && !joinListeners.isEmpty()) {
            // Every join listener receives the same state object.
            com.annimon.stream.Stream.of(joinListeners)
                    .forEach(listener -> listener.onJoinChannel(state));
        }
    }

    @Override
    public void release() {
        if (releaseListeners != null && !releaseListeners.isEmpty()) {
            // Dispatches over a copy, so a listener that unregisters itself inside release does
            // not change the list being walked, and every listener present at the call still runs.
            com.annimon.stream.Stream.of(new ArrayList<ReleaseListener>(releaseListeners))
                    .forEach(ReleaseListener::release);
        }
    }

    @Override
    public void showMessage(String message, boolean isLongTime) {
        if (messageListeners != null && !messageListeners.isEmpty()) {
            com.annimon.stream.Stream.of(messageListeners)
                    .forEach(listener -> listener.showMessage(message, isLongTime));
        }
    }

    @Override
    public void onVolumes(final ConcurrentHashMap<Integer, Integer> speakers) {
        if (volumeListeners != null && !volumeListeners.isEmpty()) {
            // Copied for the same reason as in release; the speakers map itself is passed as is,
            // not copied, so all listeners share one map.
            com.annimon.stream.Stream.of(new ArrayList<VolumeListener>(volumeListeners))
                    .forEach(listener -> listener.onVolumes(speakers));
        }
    }
}
