// A log of requests sent to the stub, answered oldest first as a JSON array, filtered by ?path=<path>
// (all of them without it). HLS is what the player sent for its streams: a filter on /hls/ records
// each request's path and headers, answered at GET /hls-requests?path=<path> as {path, headers}, header
// names in lower case with their values. DrmStub keeps its own log of the licence requests.
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

class RequestLog {
    private record Sent(String path, String json) {}

    private final List<Sent> sent = new ArrayList<>();

    static final RequestLog HLS = new RequestLog();

    static final Filter RECORD = Filter.beforeHandler("records the request", exchange -> {
        String path = exchange.getRequestURI().getPath();
        HLS.add(path, "{\"path\":" + quote(path) + ",\"headers\":" + headers(exchange) + "}");
    });

    static void register(HttpServer server) {
        server.createContext("/hls-requests", HLS::answer);
    }

    void add(String path, String json) {
        synchronized (sent) {
            sent.add(new Sent(path, json));
        }
    }

    void answer(HttpExchange exchange) throws IOException {
        String path = StubServer.query(exchange).get("path");
        String list;
        synchronized (sent) {
            list = sent.stream().filter(s -> path == null || s.path().equals(path)).map(Sent::json)
                    .collect(Collectors.joining(",", "[", "]"));
        }
        StubServer.sendJson(exchange, 200, list);
    }

    /** The request's headers as a JSON object: names in lower case, each with its values. */
    static String headers(HttpExchange exchange) {
        return exchange.getRequestHeaders().entrySet().stream()
                .map(h -> quote(h.getKey().toLowerCase()) + ":" + h.getValue().stream().map(RequestLog::quote)
                        .collect(Collectors.joining(",", "[", "]")))
                .collect(Collectors.joining(",", "{", "}"));
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.append('"').toString();
    }
}
