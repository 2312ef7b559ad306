/*
 * Stand-in for the content server's software-update service: the update check and the package
 * download (the app's side is uc.ucplayer.SoftwareUpdate). ContentServer.start registers it.
 *
 *   POST /update         BaseListMessage (BASE[0].STATMSG.VER = the app's version)
 *                        -> IdUrlMessage: ID 1 and the package's URL when the catalog's version is
 *                           newer, else ID 0
 *   POST /browserupdate  the same for the browser's package (VER is empty when none is installed)
 *   GET  /package/<file> the package file, from the catalog's folder; 404 for any other name
 *
 * Catalog lines (read by ContentServer): version;<version>;<package file> (this app) and
 * browser;<version>;<package file> (the browser). Versions compare number by number
 * ("3.2.0.10" is newer than "3.2.0.9"; an empty version is older than any).
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import uc.ucplayer.common.BaseListMessage;
import uc.ucplayer.common.IdUrlBuilder;
import uc.ucplayer.common.IdUrlMessage;

public class UpdateHandler {

    final ContentServer catalog;

    UpdateHandler(ContentServer catalog) {
        this.catalog = catalog;
    }

    static void register(HttpServer server, ContentServer catalog) {
        UpdateHandler update = new UpdateHandler(catalog);
        server.createContext("/update", e -> update.check(e, catalog.version, catalog.packageFile));
        server.createContext("/browserupdate", e -> update.check(e, catalog.browserVersion, catalog.browserPackageFile));
        server.createContext("/package/", update::download);
    }

    void check(HttpExchange exchange, String version, String packageFile) throws IOException {
        byte[] reply;
        try {
            BaseListMessage request = BaseListMessage.parseFrom(exchange.getRequestBody().readAllBytes());
            String asked = request.getBASECount() == 0 ? "" : request.getBASE(0).getSTATMSG().getVER();
            IdUrlBuilder answer = IdUrlMessage.newBuilder().setID(0);
            if (!packageFile.isEmpty() && compare(version, asked) > 0) {
                answer.setID(1).setURL("http://" + exchange.getRequestHeaders().getFirst("Host") + "/package/" + packageFile);
            }
            reply = answer.build().toByteArray();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            reply = null;
        }
        send(exchange, reply == null ? 400 : 200, reply);
    }

    void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/package/".length());
        byte[] reply = null;
        if (!name.isEmpty() && (name.equals(catalog.packageFile) || name.equals(catalog.browserPackageFile))) {
            reply = Files.readAllBytes(catalog.folder.resolve(name));
        }
        send(exchange, reply == null ? 404 : 200, reply);
    }

    static void send(HttpExchange exchange, int status, byte[] reply) throws IOException {
        exchange.sendResponseHeaders(status, reply == null || reply.length == 0 ? -1 : reply.length);
        if (reply != null && reply.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
        exchange.close();
    }

    /** Above 0 when version a is newer than b. */
    static int compare(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : -1, i < y.length ? Integer.parseInt(y[i].trim()) : -1);
            if (d != 0) return d;
        }
        return 0;
    }
}
