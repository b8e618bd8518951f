// Stand-in for the game's users server: keeps in memory what MJ0 saves and answers its reads, on localhost.
package users;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.solberen.units.MJ0;

public class UsersServer {

    // http://localhost:18080/ in the form that MJ0.PathAcC and MJ0.PathAcCS keep
    public static final String PATH = "httr966jmacjhmut9507076";

    // milliseconds between the reply's headers and its body, as on a slow line
    public static int Pause = 0;

    private static final Map<String, List<String>> Records = new HashMap<>();
    private static HttpServer Server;

    public static void start() throws IOException {
        Server = HttpServer.create(new InetSocketAddress("localhost", 18080), 0);
        Server.createContext("/" + MJ0.Index, UsersServer::answer);
        Server.start();
    }

    public static void stop() {
        Server.stop(0);
    }

    private static void answer(HttpExchange Exchange) throws IOException {
        String Body = new String(Exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String Nick = "", Pw = "", Best = "", Answer;
        List<String> Values = new ArrayList<>();

        for (String Pair : Body.split("&")) {
            int Eq = Pair.indexOf('=');
            String Name = URLDecoder.decode(Pair.substring(0, Eq), StandardCharsets.UTF_8);
            String Value = URLDecoder.decode(Pair.substring(Eq + 1), StandardCharsets.UTF_8);
            if (Name.equals("nick")) Nick = Value;
            else if (Name.equals("pw")) Pw = Value;
            else {
                if (Name.matches(".*best\\d+")) Best = Name;
                Values.add(Value);
            }
        }
        String Key = Nick + "&" + Pw + "&" + Best;
        synchronized (Records) {
            if (Values.size() > 1) {
                Records.put(Key, Values);
                Answer = "ok";
            } else {
                List<String> Kept = Records.get(Key);
                Answer = Kept == null ? "no record" : "$" + String.join(" ", Kept) + "$";
            }
        }

        byte[] Bytes = Answer.getBytes(StandardCharsets.UTF_8);
        Exchange.sendResponseHeaders(200, Bytes.length);
        try {
            Thread.sleep(Pause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        try (OutputStream Out = Exchange.getResponseBody()) {
            Out.write(Bytes);
        }
    }
}
