// Stand-in of the Flutter embedding (io.flutter.plugin.common): sends byte messages on named channels and hands incoming ones to the channel's handler.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        /** @param reply null when the other side has no handler for the message */
        void reply(ByteBuffer reply);
    }
}
