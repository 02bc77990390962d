// Stand-in for the app's picture server behind BuildConfig.baseUrl (the real one can't be had
// here): a small HTTP server over a folder. A POST with the form field "fname" answers
// {"images":[{"name":…,"path":…}]} for the files in folder fname, each path the URL at which this
// server serves that file; a GET serves the file at the URL's path. The app reaches it as its HTTP
// proxy (http.proxyHost/http.proxyPort), so no address is named anywhere. Its folders and pictures
// are made at run time from the BuildConfig constants and generated images.
package pictureserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import brinoria.com.kurtineckdesigns.BuildConfig;

public final class PictureServer {
    private final File root;
    private final HttpServer server;

    public PictureServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Points the JVM's HTTP proxy at this server, so that every http:// URL reaches it. */
    public PictureServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes a category's icon and its folder of generated pictures, where the app's constants point. */
    public void addCategory(String name, int pictures) throws IOException {
        writePicture(new File(root, new URL(BuildConfig.pathicon + name + ".png").getPath()), 0);
        for (int i = 1; i <= pictures; i++) {
            writePicture(new File(root, BuildConfig.path1 + "/" + name + "/design" + i + ".png"), i);
        }
    }

    /** A plain picture: a coloured card with a disc, its hue set by the index. */
    public static void writePicture(File file, int index) throws IOException {
        BufferedImage image = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(index * 0.15f, 0.5f, 0.95f));
        g.fillRect(0, 0, 120, 160);
        g.setColor(Color.getHSBColor(index * 0.15f, 0.9f, 0.6f));
        g.fillOval(20, 40, 80, 80);
        g.dispose();
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String fname = "";
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals("fname")) {
                    fname = URLDecoder.decode(kv[1], "UTF-8");
                }
            }
            String[] names = new File(root, fname).list();
            names = names == null ? new String[0] : names;
            Arrays.sort(names);
            StringBuilder json = new StringBuilder("{\"images\":[");
            for (int i = 0; i < names.length; i++) {
                String path = "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + encode(("/" + fname + "/" + names[i]).replaceAll("/+", "/"));
                json.append(i == 0 ? "" : ",").append("{\"name\":").append(quote(names[i]))
                        .append(",\"path\":").append(quote(path)).append('}');
            }
            send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(root, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static String encode(String path) {
        try {
            return new URI(null, null, path, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs on its own: serves the given categories, three pictures each, on port -Dport (8080). */
    public static void main(String[] categories) throws IOException {
        PictureServer server = new PictureServer(Files.createTempDirectory("pictures").toFile(), Integer.getInteger("port", 8080));
        for (String name : categories) {
            server.addCategory(name, 3);
        }
        System.out.println("Picture server: set http.proxyHost=127.0.0.1 http.proxyPort=" + server.port());
    }
}
