// Stand-in for the ANTS analytics server, where vn.galvalix.tracking (AntsEventService) posts the
// app's queued events as one batch each time an activity stops.
//   POST /ants/batch_events?portal_id=..&prop_id=..  stores the batch (the JSON body) under its
//        portal and property, answers 200 and the batch's number
//   GET  /ants/batch_events?portal_id=..&prop_id=..  the batches stored for them: {"batches":[...]}
//   POST /ants/refuse?count=N  the next N batches are refused (503) and not stored, so a client's
//        error path can be tried; GET /ants/refuse: how many refusals are still to come
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AntsStub {
    private static final Map<String, List<String>> batches = new HashMap<>();
    private static int refusals = 0;

    static void register(HttpServer server) {
        server.createContext("/ants/batch_events", AntsStub::batchEvents);
        server.createContext("/ants/refuse", AntsStub::refuse);
    }

    private static void batchEvents(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        String owner = query.getOrDefault("portal_id", "") + "/" + query.getOrDefault("prop_id", "");
        switch (exchange.getRequestMethod()) {
            case "POST" -> {
                String body = StubServer.body(exchange).trim();
                int number;
                synchronized (AntsStub.class) {
                    if (refusals > 0) {
                        refusals--;
                        number = -1;
                    } else if (!body.startsWith("{") || !body.endsWith("}")) {
                        number = 0;
                    } else {
                        List<String> stored = batches.computeIfAbsent(owner, k -> new ArrayList<>());
                        stored.add(body);
                        number = stored.size();
                    }
                }
                if (number < 0) StubServer.sendJson(exchange, 503, "{\"status\":\"refused\"}");
                else if (number == 0) StubServer.sendJson(exchange, 400, "{\"status\":\"not a JSON object\"}");
                else StubServer.sendJson(exchange, 200, "{\"status\":\"ok\",\"batch\":" + number + "}");
            }
            case "GET" -> {
                String list;
                synchronized (AntsStub.class) {
                    list = String.join(",", batches.getOrDefault(owner, List.of()));
                }
                StubServer.sendJson(exchange, 200, "{\"batches\":[" + list + "]}");
            }
            default -> StubServer.sendJson(exchange, 405, "{\"status\":\"method not allowed\"}");
        }
    }

    private static void refuse(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("GET")) {
            int left;
            synchronized (AntsStub.class) {
                left = refusals;
            }
            StubServer.sendJson(exchange, 200, "{\"refusing\":" + left + "}");
            return;
        }
        if (!exchange.getRequestMethod().equals("POST")) {
            StubServer.sendJson(exchange, 405, "{\"status\":\"method not allowed\"}");
            return;
        }
        int count;
        try {
            count = Integer.parseInt(StubServer.query(exchange).getOrDefault("count", "1"));
        } catch (NumberFormatException e) {
            StubServer.sendJson(exchange, 400, "{\"status\":\"count is not a number\"}");
            return;
        }
        synchronized (AntsStub.class) {
            refusals = Math.max(0, count);
        }
        StubServer.sendJson(exchange, 200, "{\"refusing\":" + Math.max(0, count) + "}");
    }
}
