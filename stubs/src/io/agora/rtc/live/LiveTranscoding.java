/*
 * Stand-in for the Agora RTC SDK (2.x API as the app calls it): the layout of a pushed stream,
 * kept by RtcEngine.setLiveTranscoding.
 */
package io.agora.rtc.live;

public class LiveTranscoding {
    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public int audioBitrate = 48;
    public int audioChannels = 1;
}
