/*
 * Runs one local HTTP server, made on the first start call, whose JSON replies carry code, message
 * and data under HTTP status 200, so the result code is only in the body. /config rereads a JSON
 * file on each request and looks up the form's appKey. Accounts exist only in memory, made by
 * signIn and found by sessionId. The phone endpoints keep a six-digit code per type and phone,
 * record it for lastSms and drop it once verify or bind succeeds. /apk/ paths skip form parsing
 * and stream a build file in 512-byte chunks, pausing 40 ms after each.
 */
package com.meta.android.mpg.stub;

import com.meta.android.thirdpart.gson.JsonElement;
import com.meta.android.thirdpart.gson.JsonObject;
import com.meta.android.thirdpart.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the platform server, the SDK's backend, which is not part of this project. It
 * listens on 127.0.0.1:18233 (the SDK's mpg_server_url) and serves: /config, the game config per
 * appKey from stubs/game_config.json; /apk/update.apk, the build's aapt package (a valid APK) sent
 * in slow chunks like a phone network; /phone/code, /phone/verify and /phone/bind for accounts
 * signed in through {@link #signIn}. The SMS that carries a code is kept for {@link #lastSms}.
 */
public class PlatformServer {
    private static PlatformServer instance;
    private final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> sms = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static synchronized PlatformServer start() throws IOException {
        if (instance == null) {
            instance = new PlatformServer();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18233), 0);
            server.createContext("/", exchange -> {
                try {
                    instance.handle(exchange);
                } finally {
                    exchange.close();
                }
            });
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return instance;
    }

    /**
     * Creates an account as sign-in would and returns it as AccountInfo JSON.
     */
    public String signIn(String phoneNumber) {
        JsonObject account = new JsonObject();
        account.addProperty("uuid", UUID.randomUUID().toString());
        account.addProperty("sessionId", UUID.randomUUID().toString());
        account.addProperty("nickname", "玩家" + random.nextInt(10000));
        account.addProperty("bindPhone", phoneNumber != null);
        account.addProperty("phoneNumber", phoneNumber);
        accounts.put(account.get("sessionId").getAsString(), account);
        return account.toString();
    }

    public String lastSms(String phoneNumber) {
        return sms.get(phoneNumber);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/apk/")) {
            sendApk(exchange, path);
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        if (path.equals("/config")) {
            JsonObject configs = JsonParser.parseString(Files.readString(Paths.get("stubs/game_config.json"))).getAsJsonObject();
            JsonElement config = configs.get(form.get("appKey"));
            reply(exchange, config == null ? 404 : 200, config == null ? "游戏不存在" : "ok", config);
            return;
        }
        JsonObject account = accounts.get(form.getOrDefault("sessionId", ""));
        String phone = form.getOrDefault("phone", "");
        if (account == null) {
            reply(exchange, 401, "登录已失效，请重新登录", null);
        } else if (path.equals("/phone/code")) {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(form.get("type") + ":" + phone, code);
            sms.put(phone, code);
            reply(exchange, 200, "验证码已发送", null);
        } else if (path.equals("/phone/verify") || path.equals("/phone/bind")) {
            boolean bind = path.equals("/phone/bind");
            String key = (bind ? "bind_phone:" : "login:") + phone;
            if (!bind && !phone.equals(account.has("phoneNumber") ? account.get("phoneNumber").getAsString() : null)) {
                reply(exchange, 400, "手机号与绑定的手机号不一致", null);
            } else if (!form.getOrDefault("code", "").equals(codes.get(key))) {
                reply(exchange, 400, "验证码错误", null);
            } else {
                codes.remove(key);
                if (bind) {
                    account.addProperty("phoneNumber", phone);
                    account.addProperty("bindPhone", true);
                }
                reply(exchange, 200, "ok", account);
            }
        } else {
            reply(exchange, 404, "not found", null);
        }
    }

    private void reply(HttpExchange exchange, int code, String message, JsonElement data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private void sendApk(HttpExchange exchange, String path) throws IOException {
        if (!path.equals("/apk/update.apk")) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        byte[] apk = Files.readAllBytes(Paths.get("target/resources.ap_"));
        exchange.sendResponseHeaders(200, apk.length);
        OutputStream out = exchange.getResponseBody();
        try {
            for (int offset = 0; offset < apk.length; offset += 512) {
                out.write(apk, offset, Math.min(512, apk.length - offset));
                out.flush();
                Thread.sleep(40);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
