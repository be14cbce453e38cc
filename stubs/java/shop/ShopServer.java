// 대역(stand-in): 쇼핑몰 서버. 푸시 등록(id, push_token)을 보관, 출력하고 JSON 으로 답한다.
package shop;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {
    public static final Map<String, String> sTokens = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/push/register", exchange -> {
            String id = "", token = "";
            for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
                String value = URLDecoder.decode(field.substring(field.indexOf('=') + 1), "UTF-8");
                if (field.startsWith("id=")) id = value;
                if (field.startsWith("push_token=")) token = value;
            }
            String answer = "{\"result\":\"false\",\"message\":\"id and push_token are required\"}";
            if (!id.isEmpty() && !token.isEmpty()) {
                sTokens.put(id, token);
                System.out.println("push: " + id + " " + token);
                answer = "{\"result\":\"true\"}";
            }
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : "8080");
        System.out.println("port " + start(port).getAddress().getPort());
    }
}
