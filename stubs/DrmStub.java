// Stand-in for the ONDRM and DRMtoday licence servers, which cannot be had here. A licence is never
// granted: every request under /drm/ (whatever its method) is refused with HTTP 403, and what it was
// sent is recorded. GET /drm-requests?path=<path> answers, oldest first, the recorded requests to that
// path (all of them without it) as a JSON array of {method, path, query, headers, body}: header names in
// lower case with their values, the body in Base64 (licence challenges are binary).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

class DrmStub {
    private record Sent(String path, String json) {}

    private static final List<Sent> SENT = new ArrayList<>();

    static void register(HttpServer server) {
        server.createContext("/drm/", DrmStub::refuse);
        server.createContext("/drm-requests", exchange -> {
            String path = StubServer.query(exchange).get("path");
            String list;
            synchronized (SENT) {
                list = SENT.stream().filter(s -> path == null || s.path().equals(path)).map(Sent::json)
                        .collect(Collectors.joining(",", "[", "]"));
            }
            StubServer.sendJson(exchange, 200, list);
        });
    }

    private static void refuse(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String headers = exchange.getRequestHeaders().entrySet().stream()
                .map(h -> quote(h.getKey().toLowerCase()) + ":" + h.getValue().stream().map(DrmStub::quote)
                        .collect(Collectors.joining(",", "[", "]")))
                .collect(Collectors.joining(",", "{", "}"));
        String json = "{\"method\":" + quote(exchange.getRequestMethod()) + ",\"path\":" + quote(path)
                + ",\"query\":" + object(StubServer.query(exchange)) + ",\"headers\":" + headers
                + ",\"body\":" + quote(Base64.getEncoder().encodeToString(exchange.getRequestBody().readAllBytes())) + "}";
        synchronized (SENT) {
            SENT.add(new Sent(path, json));
        }
        StubServer.sendJson(exchange, 403, "{\"error\":\"licence refused\"}");
    }

    private static String object(Map<String, String> map) {
        return map.entrySet().stream().map(e -> quote(e.getKey()) + ":" + quote(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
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
