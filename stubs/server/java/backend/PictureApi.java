/*
 * Serves pictures on this server's own port. At start it rewrites every "/img/" string in the data
 * to a full address. A request gets the uploaded base64 image of that name, else, if the path
 * appears in the data, a 64x64 PNG in one colour taken from the name's hash, else a 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Pictures at /img/<name>.png: an uploaded one (data.images, base64) as it came, else, for a name
 * the data holds, a plain picture of one colour drawn from the name. The data names its pictures
 * by path ("/img/x.png"); at start they become full addresses on this server's own port.
 */
class PictureApi {

    static void register(BackendServer server, HttpServer http) {
        String root = "http://127.0.0.1:" + http.getAddress().getPort();
        rebase(server.data, root);
        http.createContext("/img/", exchange -> picture(server, exchange));
    }

    /** Gives each picture path of the data the server's root. */
    static void rebase(JsonElement element, String root) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (isPath(e.getValue())) {
                    e.setValue(new JsonPrimitive(root + e.getValue().getAsString()));
                } else {
                    rebase(e.getValue(), root);
                }
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isPath(array.get(i))) {
                    array.set(i, new JsonPrimitive(root + array.get(i).getAsString()));
                } else {
                    rebase(array.get(i), root);
                }
            }
        }
    }

    static boolean isPath(JsonElement value) {
        return value.isJsonPrimitive() && value.getAsString().startsWith("/img/");
    }

    static void picture(BackendServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring("/img/".length()).replaceAll("\\.png$", "");
        byte[] body;
        synchronized (server) {
            JsonObject images = server.data.getAsJsonObject("images");
            if (images != null && images.has(name)) {
                body = Base64.getDecoder().decode(images.get(name).getAsString());
            } else if (server.data.toString().contains(path + "\"")) {
                body = plain(name.hashCode());
            } else {
                body = null;
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 64x64 PNG of one colour. */
    static byte[] plain(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
