// What the player sent for its streams: a filter on /hls/ records each request's path and headers;
// GET /hls-requests?path=<path> answers, oldest first, the recorded requests to that path (all of
// them without it) as a JSON array of {path, headers}, header names in lower case with their values.
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

class RequestLog {
    private record Sent(String path, String json) {}

    private static final List<Sent> SENT = new ArrayList<>();

    static final Filter RECORD = Filter.beforeHandler("records the request", exchange -> {
        String path = exchange.getRequestURI().getPath();
        String headers = exchange.getRequestHeaders().entrySet().stream()
                .map(h -> quote(h.getKey().toLowerCase()) + ":" + h.getValue().stream().map(RequestLog::quote)
                        .collect(Collectors.joining(",", "[", "]")))
                .collect(Collectors.joining(",", "{", "}"));
        synchronized (SENT) {
            SENT.add(new Sent(path, "{\"path\":" + quote(path) + ",\"headers\":" + headers + "}"));
        }
    });

    static void register(HttpServer server) {
        server.createContext("/hls-requests", RequestLog::answer);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = StubServer.query(exchange).get("path");
        String list;
        synchronized (SENT) {
            list = SENT.stream().filter(s -> path == null || s.path().equals(path)).map(Sent::json)
                    .collect(Collectors.joining(",", "[", "]"));
        }
        StubServer.sendJson(exchange, 200, list);
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}
