package com.renvozo.voicelive.module.live.room.live.event;

/**
 * The multi-talk microphone guide is due; it opens the link-mic panel.
 */
public class MicrophoneGuideEvent extends LiveLinkMicActionEvent {
}
