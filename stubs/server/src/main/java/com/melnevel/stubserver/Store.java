// Stands in for the vendor cloud: the state it keeps in memory (accounts, rides, messages, routes, files).
package com.melnevel.stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps all server state in memory, in concurrent maps and lists, and draws account ids and upload
 * path numbers from one shared counter seeded at 1000. An account can be looked up by its plain
 * numeric id or by that id AES-encrypted and Base64-encoded, with spaces read back as plus signs;
 * an unknown or unreadable token gives null. Verification codes are six random digits, held per
 * email or phone key until takeCode removes the matching one. Files are stored under a lower-cased
 * path, but the path returned keeps its case, and any character in a name other than a letter,
 * digit, dot, underscore or hyphen becomes an underscore.
 */
final class Store {
    /** The client's uid key and algorithm (common/AESUtils): AES/ECB/PKCS5Padding, Base64. */
    private static final SecretKeySpec KEY = new SecretKeySpec("melnevel-uid-key".getBytes(StandardCharsets.UTF_8), "AES");
    final AtomicInteger ids = new AtomicInteger(1000);
    final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<Integer, Ride> rides = new ConcurrentHashMap<>();
    final Map<Integer, Route> routes = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final List<Letter> letters = new CopyOnWriteArrayList<>();
    final Map<Integer, Track> tracks = new ConcurrentHashMap<>();
    private final Random random = new Random();

    static String now() {
        return fmt(new Date());
    }

    static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String encrypt(int id) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, KEY);
            return Base64.getEncoder().encodeToString(c.doFinal(String.valueOf(id).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account a memberid names: the encrypted uid the client holds, or a plain number. */
    Account byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        try {
            return accounts.get(Integer.parseInt(token.trim()));
        } catch (NumberFormatException ignored) {
        }
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, KEY);
            String plain = new String(c.doFinal(Base64.getDecoder().decode(token.trim().replace(' ', '+'))), StandardCharsets.UTF_8);
            return accounts.get(Integer.parseInt(plain));
        } catch (Exception e) {
            return null;
        }
    }

    Account byKey(String key) {
        for (Account a : accounts.values()) if (!a.closed && (key.equalsIgnoreCase(a.email) || key.equals(a.tel))) return a;
        return null;
    }

    String issueCode(String key) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key, code);
        return code;
    }

    /** Checks and uses up a code issued for key. */
    boolean takeCode(String key, String code) {
        return code != null && !code.isEmpty() && codes.remove(key, code);
    }

    Account create(String key) {
        Account a = new Account();
        a.id = ids.incrementAndGet();
        if (key.contains("@")) a.email = key; else a.tel = key;
        a.nick = key.contains("@") ? key.substring(0, key.indexOf('@')) : "rider" + a.id;
        accounts.put(a.id, a);
        return a;
    }

    /** The account that holds message msgId: one of its own or its copy of a catalogue notice. */
    Account holderOf(int msgId) {
        for (Account a : accounts.values()) if (a.noticeOf(msgId) != -1 || a.msgs.stream().anyMatch(x -> x.id == msgId)) return a;
        return null;
    }

    String putFile(String dir, String name, byte[] data) {
        String path = "/upload/" + dir + "/" + ids.incrementAndGet() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(path.toLowerCase(), data);
        return path;
    }

    static final class Account {
        int id;
        String email = "", tel = "", pwd = "", qqId = "", nick, avatar = "";
        boolean qq, weibo, strava, closed;
        int sex = 1, cityId, mhr = 190, lthr = 170, ftp = 200, vo2max, timeZone = 28800;
        String cityName = "", provinceName = "", birth = "1990-01-01", regTime = now();
        double height = 175, weight = 70, bikeWeight = 9, wheel = 2096;
        int[] units = {0, 0, 0, 0, 0};
        int[] sys = {1, 1, 1, 1, 6};
        int[] personality = new int[7];
        int[] hrZones = {0, 114, 133, 152, 171};
        int[] powZones = {0, 110, 150, 180, 210, 240, 300};
        int newFollowers;
        final Map<String, Integer> aims = new ConcurrentHashMap<>();
        final Set<Integer> following = ConcurrentHashMap.newKeySet();
        final Set<String> uploadedNames = ConcurrentHashMap.newKeySet();
        final Set<Integer> favouriteRoutes = ConcurrentHashMap.newKeySet();
        final Map<Integer, Boolean> auths = new LinkedHashMap<>();
        final List<Msg> msgs = new CopyOnWriteArrayList<>();
        final List<Letter> feedback = new CopyOnWriteArrayList<>();
        final Set<Integer> readNotices = new LinkedHashSet<>();
        final Set<Integer> deletedNotices = new LinkedHashSet<>();
        /** Catalogue notice id to the message id of this account's own copy. */
        final Map<Integer, Integer> noticeIds = new ConcurrentHashMap<>();

        /** The catalogue notice whose copy here has message id msgId, or -1. */
        int noticeOf(int msgId) {
            for (Map.Entry<Integer, Integer> e : noticeIds.entrySet()) if (e.getValue() == msgId) return e.getKey();
            return -1;
        }
    }

    static final class Ride {
        int id, uid, open = 0; // 0 public, 1 private, 2 friends, as the program codes it
        String title = "", descr = "", fileName = "";
        Date start = new Date();
        int totalTime, movingTime, distance, calorie, ascent, descent, avgHr, maxHr, minHr, avgCad, maxCad, avgPower, maxPower,
                avgTemp, maxTemp, product;
        double avgSpeed, maxSpeed, avgAlt, maxAlt, minAlt, startLat, startLon, endLat, endLon;
        final List<double[]> coords = new ArrayList<>();
        final Map<String, List<Object>> series = new LinkedHashMap<>();
        final List<Map<String, Object>> laps = new ArrayList<>();
        final List<Integer> lapStart = new ArrayList<>();
    }

    static final class Route {
        int id, uid, source;
        String title = "", descr = "", created = now(), file = "";
        final List<double[]> coords = new ArrayList<>();
        final List<Double> alt = new ArrayList<>();
        double distance;
    }

    static final class Msg {
        int id, type, objId, isRead;
        String title = "", img = "", descr = "", time = now().replace('-', '/');
    }

    static final class Letter {
        int id, from, to, type;
        String content, time = now().replace('-', '/');
    }

    static final class Track {
        int id, uid, status;
        final List<String> records = new ArrayList<>();
        String summary = "";
    }
}
