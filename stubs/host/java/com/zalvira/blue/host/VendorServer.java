// Stand-in for the vendor's servers (profile, firmware, guides, supported devices, factory test results, adverts) on 127.0.0.1.
package com.zalvira.blue.host;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** One server on :8080 for the OTA/vendor hosts and one on :8444 for adverts; data from resources/server/. */
public final class VendorServer {
    public static final String ADVERT_URL = "http://advert.vendor.example:8444/app_advert/";
    private static final String FAILED = "{\"code\":1}";
    private static VendorServer running;

    /** Form fields of each factory test result received (mac, result, failCount, name). */
    public final List<Map<String, String>> testResults = new CopyOnWriteArrayList<>();
    /** Form fields of each advert shown/skipped report received. */
    public final List<Map<String, String>> advertReports = new CopyOnWriteArrayList<>();
    /** The current advert (advert.properties); a test may change it, e.g. endTime "0" for the out-of-date answer. */
    public final Map<String, String> advert = new ConcurrentHashMap<>();
    /** Product profiles by "vendorId-productId" that a test puts in place of resources/server/product. */
    public final Map<String, String> profiles = new ConcurrentHashMap<>();
    private final HttpServer ota;
    private final HttpServer adverts;

    /** Starts the servers, or returns the running ones. */
    public static synchronized VendorServer start() throws IOException {
        if (running == null) {
            running = new VendorServer();
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.ota.stop(0);
            running.adverts.stop(0);
            running = null;
        }
    }

    /** Writes the setting DebugConfig reads (files/hiby_test_env, key advert_server) so the app asks this server for adverts. */
    public static void writeAdvertSetting(Context context) throws IOException {
        Files.write(new File(context.getFilesDir(), "hiby_test_env").toPath(),
                ("advert_server=" + ADVERT_URL + "\n").getBytes(StandardCharsets.UTF_8));
    }

    private VendorServer() throws IOException {
        ota = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        ota.createContext("/vendor_ota/app/vendor/getProduct", e -> {
            Map<String, String> f = form(e);
            String key = f.get("vendorId") + "-" + f.get("productId");
            send(e, profiles.containsKey(key) ? ok(profiles.get(key).getBytes(StandardCharsets.UTF_8)) : ok(resource("product/" + key + ".json")));
        });
        ota.createContext("/ota_service/app/ota/getOtaInfo", e -> send(e, firmware(form(e))));
        ota.createContext("/vendor_ota/app/newbieGuide/getNewbieGuide", e -> send(e, guides(form(e).get("productName"))));
        ota.createContext("/vendor_ota/app/support/getSupportDevice", e ->
                send(e, ok(resource("support/" + form(e).get("type") + ".json"))));
        ota.createContext("/device_ota/app//testInfo/addInfo", e -> {
            testResults.add(form(e));
            send(e, "{\"code\":0}");
        });
        ota.createContext("/files/", VendorServer::file);
        Properties p = new Properties();
        p.load(new ByteArrayInputStream(resource("advert.properties")));
        for (String key : p.stringPropertyNames()) {
            advert.put(key, p.getProperty(key));
        }
        adverts = HttpServer.create(new InetSocketAddress("127.0.0.1", 8444), 0);
        adverts.createContext("/app_advert/getAdvertisement", e -> send(e, advert()));
        adverts.createContext("/app_advert/uploadAdvShow", e -> {
            advertReports.add(form(e));
            send(e, "{\"code\":0}");
        });
        adverts.createContext("/app_advert/files/", VendorServer::file);
        ota.start();
        adverts.start();
    }

    private String advert() {
        long now = System.currentTimeMillis();
        if (now < Long.parseLong(advert.get("startTime")) || now > Long.parseLong(advert.get("endTime"))) {
            return "{\"code\":5}";
        }
        return "{\"code\":0,\"result\":{\"id\":" + q(advert.get("id")) + ",\"startTime\":" + q(advert.get("startTime"))
                + ",\"endTime\":" + q(advert.get("endTime")) + ",\"imageList\":[{\"id\":" + q(advert.get("pictureId"))
                + ",\"url\":" + q(advert.get("url")) + ",\"jump_link\":" + q(advert.get("jump_link")) + "}]}}";
    }

    private static String firmware(Map<String, String> f) throws IOException {
        for (String[] w : rows("firmware.txt", 6)) {
            if (w[0].equals(f.get("vendor_id")) && w[1].equals(f.get("product_id")) && w[2].equals(f.get("productName"))) {
                byte[] bin = resource("files/firmware/" + w[4]);
                return "{\"code\":0,\"result\":{\"versionNumber\":" + q(w[3]) + ",\"describes\":" + q(w[5])
                        + ",\"packageSize\":" + bin.length + ",\"md5Code\":" + q(md5(bin)) + ",\"fileName\":" + q(w[4])
                        + ",\"downUrl\":" + q("http://ota.firmware.example:8080/files/firmware/" + w[4]) + "}}";
            }
        }
        return "{\"code\":2}";
    }

    private static String guides(String product) throws IOException {
        StringBuilder list = new StringBuilder();
        for (String[] w : rows("guides.txt", 3)) {
            if (product == null || product.equals(w[0])) {
                String url = "http://ota.vendor.example:8080/files/guide/" + w[2];
                list.append(list.length() == 0 ? "{" : ",{").append("\"prductName\":").append(q(w[0]))
                        .append(",\"languageCode\":").append(q(w[1]))
                        .append(",\"imageName\":").append(q(w[2] + ".png")).append(",\"imageUrl\":").append(q(url + ".png"))
                        .append(",\"guideName\":").append(q(w[2] + ".zip")).append(",\"guideUrl\":").append(q(url + ".zip"))
                        .append(",\"guideMd5\":").append(q(md5(resource("files/guide/" + w[2] + ".zip")))).append('}');
            }
        }
        return list.length() == 0 ? FAILED : "{\"code\":0,\"result\":[" + list + "]}";
    }

    private static void file(HttpExchange e) throws IOException {
        String path = e.getRequestURI().getPath();
        byte[] b = resource(path.substring(path.indexOf("/files/") + 1));
        if (b == null) {
            e.sendResponseHeaders(404, -1);
            e.close();
        } else {
            send(e, b);
        }
    }

    /** Reads a form body; the build-fields tail has spaces around '=' and is not URL-encoded. */
    private static Map<String, String> form(HttpExchange e) throws IOException {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : new String(e.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                String v = pair.substring(i + 1).trim();
                try {
                    v = URLDecoder.decode(v, "UTF-8");
                } catch (IllegalArgumentException raw) {
                    // kept as sent
                }
                f.put(pair.substring(0, i).trim(), v);
            }
        }
        return f;
    }

    private static String ok(byte[] result) {
        return result == null ? FAILED : "{\"code\":0,\"result\":" + new String(result, StandardCharsets.UTF_8).trim() + "}";
    }

    private static List<String[]> rows(String name, int columns) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : new String(resource(name), StandardCharsets.UTF_8).split("\n")) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.trim().split("\\s+", columns));
            }
        }
        return rows;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = VendorServer.class.getResourceAsStream("/server/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static String md5(byte[] b) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(b)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange e, String json) throws IOException {
        e.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        send(e, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange e, byte[] body) throws IOException {
        e.sendResponseHeaders(200, body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }
}
