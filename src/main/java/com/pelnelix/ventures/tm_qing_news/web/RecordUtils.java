/*
 * Records microphone audio as AAC in an MPEG-4 container into a temporary file. The single
 * instance holds the recorder and the file path, so startRecording and then stopRecording pair up
 * on that instance. After stop, the caller gets the path and can read it as Base64 or delete it.
 */
package com.pelnelix.ventures.tm_qing_news.web;

import android.media.MediaRecorder;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The audio recorder of the H5 pages (fcJsStartRecord / fcJsStopRecord / fcJsDeleteRecord): one
 * recording at a time, into a file of the app's temporary folder.
 */
public class RecordUtils {
    private static RecordUtils instance;
    private MediaRecorder recorder;
    private String path;

    public static synchronized RecordUtils getInstance() {
        if (instance == null) {
            instance = new RecordUtils();
        }
        return instance;
    }

    public void startRecording() {
        // A recorder that is still running is released first. path is then cleared so a failed
        // start below does not leave the old path to return.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        path = null;
        try {
            File file = File.createTempFile("fc_record", ".mp3");
            path = file.getPath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            if (path != null) {
                new File(path).delete();
                path = null;
            }
        }
    }

    /**
     * Ends the recording; the path of its file.
     */
    public String stopRecording() {
        if (recorder != null) {
            try {
                // stop() can throw a RuntimeException, e.g. when called right after start. It is
                // caught so the recorder is still released.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
        // path is kept after stop, so a second call returns the same path.
        return path;
    }

    public void deldeRecord(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public static String encodeBase64File(String path) throws IOException {
        File file = new File(path);
        // Reads the whole file into one buffer. The loop is needed because a single read may
        // return fewer bytes than asked for.
        byte[] buffer = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        // NO_WRAP gives a single line with no line breaks.
        return Base64.encodeToString(buffer, Base64.NO_WRAP);
    }
}
