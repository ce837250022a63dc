// Stand-in for the feedback server's /z3/jsp2/androidFeedback.jsp, which can't be had here. It keeps each feedback
// it gets, with all its fields (ap app, v version, im device, fp fingerprint, nm name, p contact, fb text), and
// answers {"total":N}, N being the number of feedbacks stored from that request (0 when fb is missing).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FeedbackServer implements HttpHandler {
    public final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<>();
    public volatile boolean down; // while set, every feedback is answered 503 Service Unavailable

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (down) {
            StubServers.unavailable(exchange);
            return;
        }
        Map<String, String> q = StubServers.query(exchange);
        int total = 0;
        if (q.containsKey("fb")) {
            feedbacks.add(q);
            total = 1;
        }
        StubServers.answer(exchange, "{\"total\":" + total + "}");
    }
}
