// Stand-in for the ONDRM and DRMtoday licence servers, which cannot be had here. A licence is never
// granted: every request under /drm/ (whatever its method) is refused with HTTP 403, and what it was
// sent is recorded. GET /drm-requests?path=<path> answers, oldest first, the recorded requests to that
// path (all of them without it) as a JSON array of {method, path, query, headers, body}: header names in
// lower case with their values, the body in Base64 (licence challenges are binary).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.stream.Collectors;

class DrmStub {
    private static final RequestLog SENT = new RequestLog();

    static void register(HttpServer server) {
        server.createContext("/drm/", DrmStub::refuse);
        server.createContext("/drm-requests", SENT::answer);
    }

    private static void refuse(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String json = "{\"method\":" + RequestLog.quote(exchange.getRequestMethod()) + ",\"path\":" + RequestLog.quote(path)
                + ",\"query\":" + object(StubServer.query(exchange)) + ",\"headers\":" + RequestLog.headers(exchange)
                + ",\"body\":" + RequestLog.quote(Base64.getEncoder().encodeToString(exchange.getRequestBody().readAllBytes())) + "}";
        SENT.add(path, json);
        StubServer.sendJson(exchange, 403, "{\"error\":\"licence refused\"}");
    }

    private static String object(Map<String, String> map) {
        return map.entrySet().stream().map(e -> RequestLog.quote(e.getKey()) + ":" + RequestLog.quote(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"));
    }
}
