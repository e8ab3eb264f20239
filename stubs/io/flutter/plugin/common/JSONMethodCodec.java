// Stand-in of the Flutter embedding (io.flutter.plugin.common): writes method calls and their answers as UTF-8 JSON ({"method","args"}; [result] or [code, message, details]).
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class JSONMethodCodec {
    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    private JSONMethodCodec() {
    }

    private static ByteBuffer bytes(String text) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(b.length);
        buffer.put(b);
        buffer.rewind();
        return buffer;
    }

    private static String text(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] b = new byte[copy.remaining()];
        copy.get(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        try {
            return bytes(new JSONObject().put("method", call.method).put("args", JSONObject.wrap(call.arguments)).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            JSONObject json = new JSONObject(text(message));
            Object args = json.opt("args");
            return new MethodCall(json.getString("method"), args == JSONObject.NULL ? null : args);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call", e);
        }
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return bytes(new JSONArray().put(JSONObject.wrap(result)).toString());
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return bytes(new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(errorDetails)).toString());
    }

    /** the result of a success envelope; an error envelope throws FlutterException */
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            JSONArray json = new JSONArray(text(envelope));
            if (json.length() == 1) {
                Object result = json.opt(0);
                return result == JSONObject.NULL ? null : result;
            }
            // Any array that is not exactly one element is read as an error here, even an empty
            // one or one whose code is not a string (`[5, "m", null]` gives code "5"). Flutter's
            // codec throws FlutterException only when the code is a string and the message is a
            // string or null, and throws IllegalArgumentException("Invalid envelope") otherwise.
            throw new FlutterException(json.optString(0), json.isNull(1) ? null : json.optString(1), json.opt(2));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid envelope", e);
        }
    }
}
