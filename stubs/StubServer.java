// Stand-in for the two servers that the plug-in talks to and that can't be had here: the video
// site's search server and the maker's server. Runs reach it as their HTTP proxy, so it answers by
// path whatever the host, from the catalog stubs/videos.tsv, and prints each request's URL.
// Run from the project's root: java stubs/StubServer.java [port]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    // corver_id, type code, title, pinyin initials, actor
    private static final List<String[]> ROWS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Paths.get("stubs/videos.tsv"), StandardCharsets.UTF_8)) {
            ROWS.add(line.split("\t"));
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.out.println("stub servers on port " + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        System.out.println(uri);
        Map<String, String> q = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        String path = uri.getPath(), body = null;
        if (path.equals("/i-tvbin/qtv_video/search/get_search_video")) {
            body = search(uri, q);
        } else if (path.equals("/getdemandinfoext")) {
            body = "<demandinfo><link>http://cloud.selnolix.com/push/" + q.get("idname") + ".xml</link></demandinfo>";
        } else if (path.startsWith("/push/") && path.endsWith(".xml")) {
            StringBuilder xml = new StringBuilder("<videos>");
            for (String[] r : ROWS.subList(0, Math.min(10, ROWS.size()))) {
                xml.append(String.format("<video title=\"%s\" pic=\"%s\" target=\"%s\" actor=\"%s\"/>",
                        r[2], pic(r), target(r).replace("&", "&amp;"), r[4]));
            }
            body = xml.append("</videos>").toString();
        }
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    // search_type=2 matches the key inside titles, any other the start of the initials.
    private static String search(URI uri, Map<String, String> q) {
        int size = Integer.parseInt(q.get("page_size")), num = Integer.parseInt(q.get("page_num"));
        String key = q.get("key").toLowerCase();
        List<String[]> hits = new ArrayList<>();
        for (String[] r : ROWS) {
            if ("2".equals(q.get("search_type")) ? r[2].contains(key) : r[3].startsWith(key)) {
                hits.add(r);
            }
        }
        List<String> list = new ArrayList<>();
        for (String[] r : hits.subList(Math.min(hits.size(), size * num), Math.min(hits.size(), size * (num + 1)))) {
            list.add(String.format("{\"title\":\"%s\",\"actor\":\"%s\",\"type\":%s,\"target\":\"%s\",\"pic_url\":\"%s\",\"corver_id\":\"%s\"}",
                    r[2], r[4], r[1], target(r), pic(r), r[0]));
        }
        String next = size * (num + 1) >= hits.size() ? "" : uri.getRawPath() + "?"
                + uri.getRawQuery().replaceFirst("(^|&)page_num=\\d+", "$1page_num=" + (num + 1));
        return "{\"data\":{\"cgi_url\":\"" + next + "\",\"list\":[" + String.join(",", list)
                + "],\"total\":" + hits.size() + "}}";
    }

    private static String target(String[] r) {
        return "tenvideo2://?action=1&cover_id=" + r[0];
    }

    private static String pic(String[] r) {
        return "http://cloud.selnolix.com/pic/" + r[0] + ".jpg";
    }
}
