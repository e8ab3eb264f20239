// Stand-in of the live room's chat socket server (it cannot be had): a WebSocket server on 127.0.0.1 that
// binds each connection to a group and broadcasts what a member sends to its group. It holds no content.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * On connecting, a client gets {"type":"bind","client_id":n}. Its frames are Base64 of JSON:
 * {"type":"bind","group":g} joins group g and is answered {"type":"bind_done"};
 * {"type":"send","group":g,"data":d} goes to every member of g as {"type":"unit_broadcast","data":d}.
 */
public final class ChatServer {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    private final ServerSocket server;
    private final Gson gson = new Gson();
    private final AtomicInteger ids = new AtomicInteger();
    private final Map<Client, String> groups = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> received = Collections.synchronizedList(new ArrayList<>());

    private final class Client {
        final Socket socket;
        final OutputStream out;

        Client(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String text) {
            try {
                byte[] data = text.getBytes(StandardCharsets.UTF_8);
                out.write(0x81);
                if (data.length < 126) {
                    out.write(data.length);
                } else if (data.length < 65536) {
                    out.write(126);
                    out.write(data.length >> 8);
                    out.write(data.length & 0xff);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) out.write((int) (((long) data.length) >> (8 * i)) & 0xff);
                }
                out.write(data);
                out.flush();
            } catch (IOException e) {
                groups.remove(this);
            }
        }
    }

    private ChatServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "chat-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Serves on 127.0.0.1:port. */
    public static ChatServer start(int port) {
        try {
            return new ChatServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot serve on 127.0.0.1:" + port, e);
        }
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** The messages the clients sent, decoded, oldest first. */
    public List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Sends data to every member of the group, as the server does with what a member sends. */
    public void broadcast(String group, String data) {
        JsonObject message = new JsonObject();
        message.addProperty("type", "unit_broadcast");
        message.addProperty("data", data);
        String text = gson.toJson(message);
        List<Client> members = new ArrayList<>();
        synchronized (groups) {
            for (Map.Entry<Client, String> e : groups.entrySet()) {
                if (group.equals(e.getValue())) members.add(e.getKey());
            }
        }
        for (Client c : members) c.send(text);
    }

    /** The number of connections bound to the group. */
    public int members(String group) {
        synchronized (groups) {
            return (int) groups.values().stream().filter(group::equals).count();
        }
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        synchronized (groups) {
            for (Client c : groups.keySet()) {
                try {
                    c.socket.close();
                } catch (IOException ignored) {
                }
            }
            groups.clear();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "chat-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        Client client = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = null;
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.UTF_8)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            client = new Client(socket);
            groups.put(client, "");
            client.send("{\"type\":\"bind\",\"client_id\":\"" + ids.incrementAndGet() + "\"}");
            while (true) {
                int head = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = head & 0x0f;
                if (opcode == 8) break;
                if (opcode == 1) handle(client, new String(payload, StandardCharsets.UTF_8));
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            if (client != null) groups.remove(client);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void handle(Client client, String frame) {
        String text = new String(Base64.getDecoder().decode(frame.trim()), StandardCharsets.UTF_8);
        JsonObject message = gson.fromJson(text, JsonObject.class);
        received.add(message);
        String type = message.has("type") ? message.get("type").getAsString() : "";
        String group = message.has("group") ? message.get("group").getAsString() : "";
        if ("bind".equals(type)) {
            groups.put(client, group);
            client.send("{\"type\":\"bind_done\"}");
        } else if ("send".equals(type)) {
            broadcast(group, message.get("data").getAsString());
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) throw new IOException("closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }
}
