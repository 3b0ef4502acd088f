/*
 * Probes the microphone by opening and starting a 44.1 kHz stereo 16-bit recorder and checking
 * that it actually enters the recording state, then stopping and releasing it.
 */
package com.renvozo.voicelive.common.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 关于音频的一些工具方法
 */
public class AudioUtils {

    /**
     * These are public settings shared by the probe, and bufferSize is rewritten on each call.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRate = 44100;
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    public static int bufferSize; // 最小缓存区

    /**
     * 判断麦克风是否可用
     * @return boolean
     */
    public static boolean isMicAvailable(){
        bufferSize = 0;
        // getMinBufferSize can return a negative error code. The constructor then fails, the
        // exception is caught, audioRecord stays null and the result is false.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

        // 创建AudioRecord对象
        AudioRecord audioRecord = null;
        try {
            audioRecord =new AudioRecord(audioSource, sampleRate, channelConfig,
                    audioFormat, bufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // 如果录音机状态正常，则麦克风可用
        if (audioRecord != null && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            try {
                audioRecord.stop();
                audioRecord.release();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            return true;
        }
        // A recorder that was built but never reached the recording state is released here and
        // reported as unavailable.
        if (audioRecord != null) {
            audioRecord.release();
        }
        return false;
    }
}
