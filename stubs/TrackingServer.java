// Stand-in for the tracking server (https://m.tracker.example/cmd), which can't be had here. It keeps the accounts
// (login -> password) and the phones by device id, each with its account, name and last location. A command comes
// as im (device id), k (kind) and p (the URL-safe Base64 of its ">~<"-joined fields); the answer is OK or why not.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackingServer implements HttpHandler {
    public static class Phone {
        public String login, name, location;
    }

    public final Map<String, String> accounts = new ConcurrentHashMap<>();
    public final Map<String, Phone> phones = new ConcurrentHashMap<>();
    public volatile boolean down; // while set, every command is answered 503 Service Unavailable

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (down) {
            StubServers.unavailable(exchange);
            return;
        }
        Map<String, String> q = StubServers.query(exchange);
        String[] fields = new String(Base64.getUrlDecoder().decode(q.get("p")), StandardCharsets.UTF_8).split(">~<");
        StubServers.answer(exchange, command(q.get("im"), q.get("k"), fields));
    }

    private synchronized String command(String device, String kind, String[] fields) {
        switch (kind) {
            case "82": // login, phone name, password: a new account holding this phone
                if (accounts.containsKey(fields[0])) {
                    return "The login name " + fields[0] + " is taken.";
                }
                accounts.put(fields[0], fields[2]);
                return addPhone(device, fields);
            case "83": // login, phone name, password: this phone joins the account
                if (!fields[2].equals(accounts.get(fields[0]))) {
                    return "Unknown login name or wrong password.";
                }
                return addPhone(device, fields);
            case "66": // latitude, longitude of a registered phone
                Phone phone = phones.get(device);
                if (phone == null) {
                    return "This phone is not registered.";
                }
                phone.location = fields[0] + "," + fields[1];
                return "OK";
            default:
                return "Unknown command " + kind + ".";
        }
    }

    private String addPhone(String device, String[] fields) {
        Phone phone = new Phone();
        phone.login = fields[0];
        phone.name = fields[1];
        phones.put(device, phone);
        return "OK";
    }
}
