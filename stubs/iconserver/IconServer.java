package iconserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

/**
 * Stand-in for the icon server behind the string prefix_png_ico, which can't be had here: serves
 * the placeholder PNG files of stubs/icons at that prefix on this machine (404 for other names).
 * Started by the README's start command and by the tests, not by the app.
 */
public final class IconServer {
    private IconServer() {
    }

    public static HttpServer start(String prefix) throws IOException {
        URI uri = URI.create(prefix);
        HttpServer server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), exchange -> {
            File icon = new File("stubs/icons", new File(exchange.getRequestURI().getPath()).getName());
            if (icon.isFile()) {
                byte[] body = Files.readAllBytes(icon.toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
