// Stand-in for the product's backend (粮多多 API server, shared/API.md): a JDK HttpServer answering POST /api/<name>
// (Handlers), serving generated pictures /img/<name>.png and uploads /uploads/<name>. Settings: stub.port, stub.seed.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Handlers api;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        api = new Handlers(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
        http = HttpServer.create(new InetSocketAddress(port), 64);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on that port (0 = any free one). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return http.getAddress().getPort(); }

    public static void main(String[] args) {
        System.out.println("stub server listening on http://127.0.0.1:" + start(Integer.getInteger("stub.port", 8090)).getPort() + "/");
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/", type = URLConnection.guessContentTypeFromName(path);
        int status = 200;
        byte[] body = null;
        JsonElement answer = null;
        try {
            if (!path.startsWith("/api/")) body = path.matches("/img/.+") ? api.files.computeIfAbsent(path, p -> picture(p.substring(5))) : api.files.get(path);
            else if ((answer = api.call(path.substring(5), parse(ex, base))) != null) answer = absolute(answer, base);
            if (body == null && answer == null) {
                status = 404;
                answer = Handlers.answer(404, path.startsWith("/api/") ? "接口不存在" : "not found", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Handlers.answer(500, String.valueOf(e), null);
        }
        if (answer != null) {
            body = GSON.toJson(answer).getBytes(UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** A copy with the store's relative picture paths made absolute. */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(m -> o.add(m.getKey(), absolute(m.getValue(), base)));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(absolute(x, base)));
            return a;
        }
        String s = e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() ? e.getAsString() : "";
        return s.startsWith("/img/") || s.startsWith("/uploads/") ? new JsonPrimitive(base + s.substring(1)) : e;
    }

    private static byte[] picture(String name) {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 160, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static Handlers.Req parse(HttpExchange ex, String base) throws IOException {
        Handlers.Req r = new Handlers.Req();
        r.base = base;
        form(ex.getRequestURI().getRawQuery(), r.params);
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), text = new String(body.getBytes(ISO_8859_1), UTF_8).trim();
        Matcher m = Pattern.compile("(?i)^multipart/.*boundary=\"?([^\";]+)").matcher(ct);
        if (m.find()) {
            for (String part : body.split(Pattern.quote("--" + m.group(1)))) {
                int h = part.indexOf("\r\n\r\n");
                String name = h < 0 ? null : attr(part.substring(0, h), "name"), file = name == null ? null : attr(part.substring(0, h), "filename");
                String data = name == null ? "" : part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                if (file != null) r.files.add(new String[]{name, file, data});
                else if (name != null) r.params.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
            }
        } else if (ct.toLowerCase().contains("json") || text.startsWith("{")) {
            if (!text.isEmpty()) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            });
        } else {
            form(text, r.params);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s != null && !s.isEmpty()) for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
