/* Stand-in for the music server the app's music boxes are run through (HTTP 203.0.113.8:8088/api and
   the TCP push channel 203.0.113.10:9898), which is not reachable here. It listens on 127.0.0.1 only,
   on the same ports (the app reaches it through Config.url / Config.host).

   It keeps each box's song list, play state (1 playing, 0 paused), song index, loop mode (1 random,
   2 single, 3 in order) and volume, the users signed in (token -> mobile number) and each box's shares.

   HTTP: POST /api with {"Cmd":name,"Data":{...}}; the reply is {"Cmd":name,"Result":"Success"|"Failed",
   "Data":{...,"Message":text}}. Commands: Login {MobileNo,Password} -> Token; GetDevices {Token} ->
   DeviceList; GetDeviceSongInfos {DeviceId,PageIndex,PageSize,SongName,AlbumName,ArtistName} -> SongList;
   AddDevice {DeviceId}; DeleteDevice {DeviceId,Token}; GetShareUsers {DeviceId,Token} -> ShareUsers;
   CancelShare {Id,Token}.

   TCP: frames of a 7-byte header (bytes 5-6 the JSON length, big-endian) and the UTF-8 JSON, both ways.
   The first HeartTick carrying a known Token signs the connection in and gets one InitState per box.
   MusicPlay, MusicPause, MusicPrev, MusicNext, MusicPlayEx {Index}, MusicLoopMode {Mode} and
   MusicVolumeSet {Volume}, each with DeviceId and Token, change the box and push its new state to every
   signed-in connection (MusicNext comes back as MusicPlayEx). A refused command gets a Failed reply. */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicServerStandIn {
    public static final int HTTP_PORT = 8088;
    public static final int SOCKET_PORT = 9898;
    public static final int MAX_VOLUME = 100;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** The app's reader keeps one frame per read, so frames to one connection go out apart. */
    private static final long FRAME_GAP_MS = 40;

    /** One music box. */
    public static class Box {
        public final int id;
        public final String name;
        private final List<String[]> songs = new ArrayList<String[]>();
        private final List<Share> shares = new ArrayList<Share>();
        private int index;
        private int state;
        private int mode = 3;
        private int volume = 30;

        Box(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public synchronized Box addSong(String title, String album, String artist) {
            songs.add(new String[]{title, album, artist});
            return this;
        }

        public synchronized int getIndex() {
            return index;
        }

        public synchronized int getState() {
            return state;
        }

        public synchronized int getMode() {
            return mode;
        }

        public synchronized int getVolume() {
            return volume;
        }

        public synchronized int getShareCount() {
            return shares.size();
        }

        synchronized JsonObject stateJson() {
            String[] song = songs.isEmpty() ? new String[]{"", "", ""} : songs.get(index);
            JsonObject o = new JsonObject();
            o.addProperty("DeviceId", id);
            o.addProperty("Index", index);
            o.addProperty("State", state);
            o.addProperty("Mode", mode);
            o.addProperty("MaxVol", MAX_VOLUME);
            o.addProperty("CurrentVol", volume);
            o.addProperty("Volume", volume);
            o.addProperty("Source", 0);
            o.addProperty("Effect", 0);
            o.addProperty("Progress", 0);
            o.addProperty("Duration", 0);
            o.addProperty("title", song[0]);
            o.addProperty("album", song[1]);
            o.addProperty("artist", song[2]);
            o.addProperty("img", "");
            return o;
        }
    }

    /** A box shared with another user. */
    public static class Share {
        public final int id;
        public final int deviceId;
        public final String mobileNo;
        public final String homeName;

        Share(int id, int deviceId, String mobileNo, String homeName) {
            this.id = id;
            this.deviceId = deviceId;
            this.mobileNo = mobileNo;
            this.homeName = homeName;
        }
    }

    /** One TCP connection of the app. */
    private static class Conn {
        final Socket socket;
        volatile String mobile;

        Conn(Socket socket) {
            this.socket = socket;
        }
    }

    private final Map<Integer, Box> boxes = Collections.synchronizedMap(new LinkedHashMap<Integer, Box>());
    private final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<String, String>());
    private final List<Conn> conns = new CopyOnWriteArrayList<Conn>();
    private final Random random = new Random();
    private int nextShareId = 1;
    private ServerSocket httpServer;
    private ServerSocket pushServer;
    private final List<Thread> acceptors = new ArrayList<Thread>();

    public Box addBox(int id, String name) {
        Box box = new Box(id, name);
        boxes.put(id, box);
        return box;
    }

    public synchronized Share addShare(int boxId, String mobileNo, String homeName) {
        Box box = boxes.get(boxId);
        synchronized (box) {
            Share share = new Share(nextShareId++, boxId, mobileNo, homeName);
            box.shares.add(share);
            return share;
        }
    }

    public Box box(int id) {
        return boxes.get(id);
    }

    /** Number of connections signed in with a token. */
    public int signedInConnections() {
        int n = 0;
        for (Conn c : conns) {
            if (c.mobile != null) {
                n++;
            }
        }
        return n;
    }

    public void start() throws IOException {
        httpServer = listen(HTTP_PORT);
        pushServer = listen(SOCKET_PORT);
        accept(httpServer, true);
        accept(pushServer, false);
    }

    public void stop() {
        close(httpServer);
        close(pushServer);
        // a closed listener frees its port only once its accepting thread has left accept()
        for (Thread t : acceptors) {
            try {
                t.join();
            } catch (InterruptedException ignored) {
            }
        }
        acceptors.clear();
        for (Conn c : conns) {
            close(c.socket);
        }
        conns.clear();
    }

    private static ServerSocket listen(int port) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress("127.0.0.1", port));
        return s;
    }

    private static void close(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void accept(final ServerSocket server, final boolean http) {
        acceptors.add(daemon(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                if (http) {
                                    serveHttp(s);
                                } else {
                                    servePush(s);
                                }
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        }));
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "MusicServerStandIn");
        t.setDaemon(true);
        t.start();
        return t;
    }

    // ---------------------------------------------------------------- HTTP

    private void serveHttp(Socket s) {
        try {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            int length = 0;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
            byte[] body = new byte[length];
            new DataInputStream(in).readFully(body);
            String status = "200 OK";
            String reply = "";
            if (requestLine == null || !requestLine.startsWith("POST /api")) {
                status = "404 Not Found";
            } else {
                reply = api(new String(body, UTF8));
            }
            byte[] out = reply.getBytes(UTF8);
            OutputStream os = s.getOutputStream();
            os.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + out.length + "\r\nConnection: close\r\n\r\n").getBytes(UTF8));
            os.write(out);
            os.flush();
        } catch (IOException ignored) {
        } finally {
            close(s);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), UTF8);
    }

    String api(String request) {
        JsonObject req = new JsonParser().parse(request).getAsJsonObject();
        String cmd = req.get("Cmd").getAsString();
        JsonObject data = req.has("Data") && req.get("Data").isJsonObject()
                ? req.getAsJsonObject("Data") : new JsonObject();
        JsonObject out = new JsonObject();
        String mobile = tokens.get(str(data, "Token"));
        if ("Login".equals(cmd)) {
            String no = str(data, "MobileNo");
            if (no.isEmpty()) {
                return reply(cmd, null, "No mobile number");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, no);
            out.addProperty("Token", token);
            return reply(cmd, out, null);
        }
        if ("AddDevice".equals(cmd)) {
            int id = num(data, "DeviceId");
            if (id <= 0 || boxes.containsKey(id)) {
                return reply(cmd, null, id <= 0 ? "No device id" : "Device already added");
            }
            addBox(id, "Music box " + id);
            return reply(cmd, out, null);
        }
        if ("GetDeviceSongInfos".equals(cmd)) {
            Box box = boxes.get(num(data, "DeviceId"));
            if (box == null) {
                return reply(cmd, null, "No such device");
            }
            out.add("SongList", songs(box, data));
            return reply(cmd, out, null);
        }
        if (mobile == null) {
            return reply(cmd, null, "Token invalid");
        }
        if ("GetDevices".equals(cmd)) {
            JsonArray list = new JsonArray();
            synchronized (boxes) {
                for (Box box : boxes.values()) {
                    list.add(device(box, mobile));
                }
            }
            out.add("DeviceList", list);
            return reply(cmd, out, null);
        }
        if ("DeleteDevice".equals(cmd)) {
            return boxes.remove(num(data, "DeviceId")) != null ? reply(cmd, out, null)
                    : reply(cmd, null, "No such device");
        }
        if ("GetShareUsers".equals(cmd)) {
            Box box = boxes.get(num(data, "DeviceId"));
            if (box == null) {
                return reply(cmd, null, "No such device");
            }
            JsonArray list = new JsonArray();
            synchronized (box) {
                for (Share share : box.shares) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Id", share.id);
                    o.addProperty("DeviceId", share.deviceId);
                    o.addProperty("ShareUserId", share.id);
                    o.addProperty("MobileNo", share.mobileNo);
                    o.addProperty("HomeName", share.homeName);
                    o.addProperty("ExpireTime", 0);
                    list.add(o);
                }
            }
            out.add("ShareUsers", list);
            return reply(cmd, out, null);
        }
        if ("CancelShare".equals(cmd)) {
            int shareId = num(data, "Id");
            synchronized (boxes) {
                for (Box box : boxes.values()) {
                    synchronized (box) {
                        for (Share share : box.shares) {
                            if (share.id == shareId) {
                                box.shares.remove(share);
                                return reply(cmd, out, null);
                            }
                        }
                    }
                }
            }
            return reply(cmd, null, "No such share");
        }
        return reply(cmd, null, "Unknown command");
    }

    private static JsonObject device(Box box, String owner) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", box.id);
        o.addProperty("Name", box.name);
        o.addProperty("Room", "");
        o.addProperty("Owner", owner);
        o.addProperty("ShareCount", box.getShareCount());
        o.addProperty("DeviceType", 15);
        o.addProperty("Address", 0);
        o.addProperty("Pipes", 0);
        o.addProperty("ParentId", 0);
        o.addProperty("IsOwner", true);
        o.addProperty("IsOnline", true);
        o.add("DeviceState", box.stateJson());
        o.addProperty("DeviceGUID", "HP" + box.id);
        o.addProperty("PipeIndex", 0);
        return o;
    }

    private static JsonArray songs(Box box, JsonObject query) {
        int page = Math.max(1, num(query, "PageIndex"));
        int size = num(query, "PageSize") > 0 ? num(query, "PageSize") : Integer.MAX_VALUE;
        String title = str(query, "SongName");
        String album = str(query, "AlbumName");
        String artist = str(query, "ArtistName");
        JsonArray list = new JsonArray();
        int skip = (page - 1) * size;
        synchronized (box) {
            for (int i = 0; i < box.songs.size() && list.size() < size; i++) {
                String[] song = box.songs.get(i);
                if (!song[0].contains(title) || !song[1].contains(album) || !song[2].contains(artist)) {
                    continue;
                }
                if (skip-- > 0) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("Title", song[0]);
                o.addProperty("Album", song[1]);
                o.addProperty("Artist", song[2]);
                o.addProperty("Position", i);
                list.add(o);
            }
        }
        return list;
    }

    private static String reply(String cmd, JsonObject data, String failure) {
        JsonObject o = new JsonObject();
        o.addProperty("Cmd", cmd);
        o.addProperty("Result", failure == null ? "Success" : "Failed");
        if (data == null) {
            data = new JsonObject();
        }
        data.addProperty("Message", failure == null ? "OK" : failure);
        o.add("Data", data);
        return new Gson().toJson(o);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- TCP push channel

    private void servePush(Socket s) {
        Conn conn = new Conn(s);
        conns.add(conn);
        try {
            s.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] header = new byte[7];
            while (true) {
                in.readFully(header);
                int length = (header[5] & 0xff) << 8 | (header[6] & 0xff);
                byte[] body = new byte[length];
                in.readFully(body);
                onFrame(conn, new String(body, UTF8));
            }
        } catch (IOException e) {
            // the app closed the connection
        } catch (RuntimeException e) {
            // not JSON: drop the connection
        } finally {
            conns.remove(conn);
            close(s);
        }
    }

    private void onFrame(Conn conn, String json) {
        JsonObject req = new JsonParser().parse(json).getAsJsonObject();
        String cmd = req.get("Cmd").getAsString();
        JsonObject data = req.has("Data") && req.get("Data").isJsonObject()
                ? req.getAsJsonObject("Data") : new JsonObject();
        String mobile = tokens.get(str(data, "Token"));
        if ("HeartTick".equals(cmd)) {
            if (mobile != null && conn.mobile == null) {
                conn.mobile = mobile;
                List<Box> all;
                synchronized (boxes) {
                    all = new ArrayList<Box>(boxes.values());
                }
                for (Box box : all) {
                    send(conn, push("InitState", box));
                }
            }
            return;
        }
        if (mobile == null) {
            send(conn, reply(cmd, null, "Token invalid"));
            return;
        }
        Box box = boxes.get(num(data, "DeviceId"));
        if (box == null) {
            send(conn, reply(cmd, null, "No such device"));
            return;
        }
        String pushed = command(box, cmd, data);
        if (pushed == null) {
            send(conn, reply(cmd, null, "Refused"));
            return;
        }
        String frame = push(pushed, box);
        for (Conn c : conns) {
            if (c.mobile != null) {
                send(c, frame);
            }
        }
    }

    /** Applies one command; returns the name the new state is pushed under, or null if refused. */
    private String command(Box box, String cmd, JsonObject data) {
        synchronized (box) {
            int count = box.songs.size();
            if ("MusicPlay".equals(cmd)) {
                box.state = 1;
                return cmd;
            }
            if ("MusicPause".equals(cmd)) {
                box.state = 0;
                return cmd;
            }
            if ("MusicNext".equals(cmd) || "MusicPrev".equals(cmd)) {
                if (count > 0) {
                    if (box.mode == 1 && count > 1) {
                        box.index = (box.index + 1 + random.nextInt(count - 1)) % count;
                    } else {
                        box.index = (box.index + ("MusicNext".equals(cmd) ? 1 : count - 1)) % count;
                    }
                }
                box.state = 1;
                return "MusicNext".equals(cmd) ? "MusicPlayEx" : cmd;
            }
            if ("MusicPlayEx".equals(cmd)) {
                int index = num(data, "Index");
                if (index < 0 || index >= count) {
                    return null;
                }
                box.index = index;
                box.state = 1;
                return cmd;
            }
            if ("MusicLoopMode".equals(cmd)) {
                int mode = num(data, "Mode");
                if (mode < 1 || mode > 3) {
                    return null;
                }
                box.mode = mode;
                return cmd;
            }
            if ("MusicVolumeSet".equals(cmd)) {
                int volume = num(data, "Volume");
                if (volume < 0) {
                    return null;
                }
                box.volume = Math.min(volume, MAX_VOLUME);
                return cmd;
            }
            return null;
        }
    }

    private static String push(String cmd, Box box) {
        JsonObject o = new JsonObject();
        o.addProperty("Cmd", cmd);
        o.add("Data", box.stateJson());
        return new Gson().toJson(o);
    }

    private static void send(Conn conn, String json) {
        byte[] body = json.getBytes(UTF8);
        byte[] frame = new byte[7 + body.length];
        frame[0] = 'H';
        frame[1] = 'P';
        frame[2] = 1;
        frame[5] = (byte) (body.length >> 8);
        frame[6] = (byte) body.length;
        System.arraycopy(body, 0, frame, 7, body.length);
        synchronized (conn) {
            try {
                OutputStream out = conn.socket.getOutputStream();
                out.write(frame);
                out.flush();
                Thread.sleep(FRAME_GAP_MS);
            } catch (IOException ignored) {
                // the connection is gone; its reader removes it
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
