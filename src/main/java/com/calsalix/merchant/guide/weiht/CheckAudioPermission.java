/*
 * Probes microphone access by opening an AudioRecord on the mic and starting it, treating a failed
 * start as no permission; isHasPermission reads its settings from the public static fields and
 * writes the computed buffer size back into one, while isVoicePermission uses its own mono 22050
 * Hz settings.
 */
package com.calsalix.merchant.guide.weiht;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 检测手机是否有录音权限
 */

public class CheckAudioPermission {

    public static int sampleRateInHz = 44100;

    public static int channelConfig = AudioFormat.
            CHANNEL_IN_STEREO;

    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public static int bufferSizeInBytes;

    public static int audioSource = MediaRecorder.AudioSource.MIC;

    public static boolean isHasPermission(Context context) {
        bufferSizeInBytes = 0;
        // The recorder is sized with the smallest buffer these settings allow, recomputed on every
        // call because the static settings may have been changed.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
//开始录制音频
        try {
            // A start failure is only printed here, so the state check below decides the result.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Only a recorder that actually entered the recording state counts as permission granted.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            //未开启
            return false;
        } else {
            audioRecord.stop();
            audioRecord.release();
            return true;
        }
    }

    public static boolean isVoicePermission() {
        int bufferSizeInBytes;
        int sampleRateInHz = 22050;

        int channelConfig = AudioFormat.
                CHANNEL_CONFIGURATION_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
// 开始录制音频
        try {
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRateInHz,
                    channelConfig, audioFormat, bufferSizeInBytes);

            audioRecord.startRecording();
            // Only a STOPPED state counts as failure here; any exception from construction or
            // start falls to the catch and yields false.
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                return false;
            }
// 释放资源
            audioRecord.release();
            return true;
        } catch (Exception e) {

        }
        return false;
    }

}
