/*
 * Stand-in for CondoApp's server, which is the maker's and cannot be had here: JDK only, on
 * localhost:8080. It reads users, their units and each unit's readings from a data file
 * (default stubs/condo-data.txt), checks the credentials, hands out a new token at each login and
 * answers login, unita and letture (POST form parameters, JSON answers) from that data.
 * Start it from the project's root: java stubs/CondoServer.java [data file]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CondoServer {
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(8080, args.length > 0 ? args[0] : "stubs/condo-data.txt");
        System.out.println("CondoServer on http://localhost:8080/");
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        CondoServer data = new CondoServer();
        Map<String, String[]> keys = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\\|", -1);
            if (line.startsWith("@")) {
                keys.put(fields[0].substring(1), fields);
            } else if (!line.isBlank() && !line.startsWith("#")) {
                Map<String, String> record = new LinkedHashMap<>();
                for (int i = 1; i < fields.length; i++) {
                    record.put(keys.get(fields[0])[i], fields[i]);
                }
                data.records.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(record);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", data::handle);
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        String user = tokens.get(form.getOrDefault("token", ""));
        if (path.equals("/login")) {
            for (Map<String, String> u : list("utente")) {
                if (u.get("email").equals(form.get("email")) && u.get("password").equals(form.get("password"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, u.get("IdUtente"));
                    Map<String, String> answer = new LinkedHashMap<>(u);
                    answer.remove("email");
                    answer.remove("password");
                    answer.put("AppTokenGenerato", token);
                    send(exchange, 200, json(answer));
                    return;
                }
            }
            send(exchange, 401, "{\"error\":\"E-mail o password errati\"}");
        } else if (!path.equals("/unita") && !path.equals("/letture")) {
            send(exchange, 404, "{\"error\":\"Richiesta sconosciuta\"}");
        } else if (user == null) {
            send(exchange, 401, "{\"error\":\"Token non valido\"}");
        } else if (path.equals("/unita")) {
            send(exchange, 200, "{\"Unita\":" + json(select("unita", "IdUtente", user)) + "}");
        } else if (select("unita", "IdUtente", user).stream().noneMatch(u -> u.get("IdUnita").equals(form.get("IdUnita")))) {
            send(exchange, 404, "{\"error\":\"Unità non trovata\"}");
        } else {
            send(exchange, 200, "{\"Letture\":" + json(select("lettura", "IdUnita", form.get("IdUnita"))) + "}");
        }
    }

    private List<Map<String, String>> list(String kind) {
        return records.getOrDefault(kind, List.of());
    }

    private List<Map<String, String>> select(String kind, String key, String value) {
        List<Map<String, String>> selected = new ArrayList<>();
        for (Map<String, String> record : list(kind)) {
            if (record.get(key).equals(value)) {
                selected.add(record);
            }
        }
        return selected;
    }

    private static String json(List<Map<String, String>> list) {
        List<String> objects = new ArrayList<>();
        for (Map<String, String> record : list) {
            objects.add(json(record));
        }
        return "[" + String.join(",", objects) + "]";
    }

    /** Numbers go out as JSON numbers, every other value as a string. */
    private static String json(Map<String, String> record) {
        List<String> members = new ArrayList<>();
        for (Map.Entry<String, String> e : record.entrySet()) {
            String value = e.getValue().matches("-?\\d+(\\.\\d+)?") ? e.getValue()
                    : "\"" + e.getValue().replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            members.add("\"" + e.getKey() + "\":" + value);
        }
        return "{" + String.join(",", members) + "}";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
