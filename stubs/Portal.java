// Stand-in for the VPN portal (RestURL.Request_Server_Url), which can't be reached from here.
// It answers checkauth.php (form values in a POST body) and user.php from the accounts in
// stubs/accounts.txt, and prints a line for each request.
// Start from the project's root: java stubs/Portal.java <port>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class Portal {

    public static void main(String[] args) throws IOException {
        // username|password|Address,Port,Proto|Address,Port,Proto...
        Map<String, String[]> accounts = new HashMap<>();
        for (String line : Files.readAllLines(Path.of("stubs/accounts.txt")))
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] account = line.split("\\|");
                accounts.put(account[0], account);
            }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/checkauth.php", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String[] account = accounts.get(form.get("username"));
            boolean correct = account != null && account[1].equals(form.get("password"));
            reply(exchange, 200, correct ? "correct" : "incorrect");
        });
        server.createContext("/user.php", exchange -> {
            String[] account = accounts.get(form(exchange.getRequestURI().getRawQuery()).get("username"));
            if (account == null) {
                reply(exchange, 404, "No such user");
                return;
            }
            StringBuilder xml = new StringBuilder("<Servers>");
            for (int i = 2; i < account.length; i++) {
                String[] entry = account[i].split(",");
                xml.append("<ServerInfo><Address>").append(entry[0]).append("</Address><Port>")
                        .append(entry[1]).append("</Port><Proto>").append(entry[2]).append("</Proto></ServerInfo>");
            }
            reply(exchange, 200, xml.append("</Servers>").toString());
        });
        server.start();
        System.out.println("Portal listening on http://127.0.0.1:" + args[0] + "/");
    }

    // Form values, from a query or from a form body.
    private static Map<String, String> form(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        return values;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
