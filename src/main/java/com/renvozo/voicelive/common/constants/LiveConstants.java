package com.renvozo.voicelive.common.constants;

/**
 * The live module's coded values, each as the server or the local store holds it.
 */
public class LiveConstants {

    /** Room type: code is the server's type (create.json type, link_guest room_type). */
    public enum RoomType {
        VOICE_TYPE_RADIO(1),
        VOICE_TYPE_MULTI_TALK(2);

        public final int code;
        public final int value;

        RoomType(int code) {
            this.code = code;
            this.value = code;
        }

        /** The type with this code; null for an unknown code. */
        public static RoomType codeValueOf(int code) {
            for (RoomType type : values()) {
                if (type.code == code) {
                    return type;
                }
            }
            return null;
        }
    }

    /** The kind of id a room lookup (voice/show.json type) sends. */
    public enum RequestLiveInfoIDType {
        LIVE_ID(0),
        USER_ID(1);

        public final int value;

        RequestLiveInfoIDType(int value) {
            this.value = value;
        }
    }

    public enum MicrophoneState {
        CLOSE(0),
        OPEN(1);

        public final int value;

        MicrophoneState(int value) {
            this.value = value;
        }
    }

    /** A seat's mute flag: 1 muted, 0 speaking. */
    public enum MuteState {
        UNMUTE(0),
        MUTE(1);

        public final int value;

        MuteState(int value) {
            this.value = value;
        }

        public static MuteState codeValueOf(int value) {
            return value == MUTE.value ? MUTE : UNMUTE;
        }
    }

    /** The agreement a user_marking request is about. */
    public enum OpenLiveAgreeHintType {
        GUIDE(1),
        SPECIFICATION(2);

        public final int value;

        OpenLiveAgreeHintType(int value) {
            this.value = value;
        }
    }

    /** A room's status in a room lookup and on a user (live_status). */
    public enum LiveRoomStatus {
        LIVING(1),
        FINISHED(2);

        public final int value;

        LiveRoomStatus(int value) {
            this.value = value;
        }
    }

    /** A room's status in a live-info message. */
    public enum LiveInfoStatus {
        LIVING(1),
        FINISHED(2),
        STOPPED(3);

        public final int value;

        LiveInfoStatus(int value) {
            this.value = value;
        }
    }

    public enum LiveMusicPlayState {
        IDLE, PLAYING, PAUSE
    }

    /** Play mode kept in preferences (SharedKey.LIVE_MUSIC_PLAY_MODE). */
    public enum LiveMusicPlayMode {
        PLAYLIST_LOOP(0),
        ONE_MUSIC_LOOP(1),
        ONE_MUSIC_PLAY(2);

        public final int value;

        LiveMusicPlayMode(int value) {
            this.value = value;
        }
    }
}
