// Stand-in for the web portal's pages that the about and policy screens show: GET /pages/<name>
// renders the page of that name from stubs/pages.json (title and paragraphs) as HTML; an unknown
// name answers 404.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class PagesStub {
    static Map<String, Object> pages;

    @SuppressWarnings("unchecked")
    static void register(HttpServer server) throws IOException {
        pages = (Map<String, Object>) ContentStub.Json.parse(Files.readString(Path.of("stubs", "pages.json")));
        server.createContext("/pages/", PagesStub::page);
    }

    static void page(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/pages/".length());
        Map<String, Object> page = pages.containsKey(name) ? ContentStub.map(pages.get(name)) : null;
        if (page == null) {
            StubServer.send(exchange, 404, "text/html; charset=utf-8", "<html><body><p>no such page: " + escape(name) + "</p></body></html>");
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><title>").append(escape((String) page.get("title")))
                .append("</title></head><body><h1>").append(escape((String) page.get("title"))).append("</h1>");
        for (Object paragraph : ContentStub.list(page.get("paragraphs"))) {
            html.append("<p>").append(escape((String) paragraph)).append("</p>");
        }
        StubServer.send(exchange, 200, "text/html; charset=utf-8", html.append("</body></html>").toString());
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
