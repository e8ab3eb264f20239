// Stand-in of Qiniu RTC (com.qiniu.droid.rtc): makes the clients and the local tracks; no media and no server: a room is only the states its client reports.
package com.qiniu.droid.rtc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class QNRTC {
    private static final List<QNRTCClient> sClients = new ArrayList<>();
    private static final List<QNLocalTrack> sTracks = new ArrayList<>();

    public static synchronized QNRTCClient createClient(QNClientEventListener listener) {
        QNRTCClient client = new QNRTCClient(listener);
        sClients.add(client);
        return client;
    }

    public static synchronized QNMicrophoneAudioTrack createMicrophoneAudioTrack(QNMicrophoneAudioTrackConfig config) {
        QNMicrophoneAudioTrack track = new QNMicrophoneAudioTrack(UUID.randomUUID().toString(), config);
        sTracks.add(track);
        return track;
    }

    public static synchronized QNCameraVideoTrack createCameraVideoTrack(QNCameraVideoTrackConfig config) {
        QNCameraVideoTrack track = new QNCameraVideoTrack(UUID.randomUUID().toString(), config);
        sTracks.add(track);
        return track;
    }

    /** ends the SDK: every client leaves its room and every local track goes */
    public static synchronized void deinit() {
        for (QNRTCClient client : sClients) {
            client.leave();
        }
        sClients.clear();
        for (QNLocalTrack track : sTracks) {
            track.destroy();
        }
        sTracks.clear();
    }
}
