/*
 * Probes whether the microphone and the camera can really be used by acquiring each one, trying it
 * and releasing it again. Both checks return false instead of throwing when the device cannot be
 * acquired, so callers can gate recording on a plain boolean.
 */
package com.dormevio.zhiyue.android.qncamera.camera.util;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;

public class DeviceChecker {


    public static boolean isAudioRecordAvailable() {
        // Sizes the buffer for 44.1 kHz stereo 16-bit PCM, the same format the AudioRecord below
        // is built with.
        int bufferRecordSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                bufferRecordSize);
        try {
            // Starting is the real test; an IllegalStateException is only logged, and the state
            // check below decides the result.
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // If startRecording threw or the mic is held elsewhere, the state is not RECORDING, so
        // this releases the AudioRecord and reports unavailable.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.release();
            return false;
        } else {
            // Stopping and releasing on success means the check does not keep the microphone held
            // afterwards.
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }

        return true;
    }


    /**
     * Synchronized so concurrent calls to this check do not race each other to open the camera.
     */
    public synchronized static boolean isCameraAvailable() {
        Camera camera = null;
        try {
            // Opening and then writing the current parameters back also catches a camera that
            // opens but rejects configuration; any exception counts as unavailable.
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            if (camera == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The finally block releases the camera on every path, including the early returns.
            if (camera != null) {
                camera.release();
            }
        }
        return true;
    }

}
