// Stands in for the vendor cloud: routes, live tracks, app/firmware/map/workout catalogues and downloads,
// weather, ephemeris, static maps, web pages, and a test path that reads issued codes.
package com.melnevel.stubserver;

import static com.melnevel.stubserver.CloudServer.m;
import static com.melnevel.stubserver.CloudServer.ok;
import static com.melnevel.stubserver.CloudServer.old;
import static com.melnevel.stubserver.CloudServer.st;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnevel.stubserver.CloudServer.Reply;
import com.melnevel.stubserver.CloudServer.Req;
import com.melnevel.stubserver.Store.Account;
import com.melnevel.stubserver.Store.Route;
import com.melnevel.stubserver.Store.Track;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Seeds the shared Store with the catalogue's routes, each given a new id and passed through
 * finish for its distance and a GPX file, then registers its handlers with the server through
 * s.on. Handlers find the caller with Req.me and reply with the errcode envelope, the status
 * envelope, bare lists or raw Reply objects for pages, images and files. A live track must first
 * be created by updatetrackstatus, since trackData only writes to an existing Track.
 * test/appversion edits the catalogue's app object in place, so later version checks, which
 * deep-copy it, return the new values.
 */
final class MiscApi {
    private final CloudServer s;
    private final Store db;

    MiscApi(CloudServer s) {
        this.s = s;
        this.db = s.db;
        for (JsonElement e : s.catalogue.getAsJsonArray("routes")) {
            JsonObject o = e.getAsJsonObject();
            Route rt = new Route();
            rt.id = db.ids.incrementAndGet();
            rt.title = o.get("Title").getAsString();
            rt.descr = o.get("Descr").getAsString();
            for (JsonElement p : o.getAsJsonArray("Coords")) {
                rt.coords.add(new double[]{p.getAsJsonArray().get(0).getAsDouble(), p.getAsJsonArray().get(1).getAsDouble()});
                rt.alt.add(p.getAsJsonArray().get(2).getAsDouble());
            }
            finish(rt);
            db.routes.put(rt.id, rt);
        }
        // routes
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            List<Object> out = new ArrayList<>();
            for (Route rt : AccountApi.page(mine(a), r.i("page", 1)))
                out.add(m("RoadId", rt.id, "Title", rt.title, "CreateTime", rt.created, "Distance", (int) rt.distance, "Coord",
                        RideApi.polyline(rt.coords), "XmlPath", rt.file, "SourceType", rt.uid == a.id ? 1 : 2));
            return out;
        }, "lineplanning/myline");
        s.on(r -> {
            double lat = r.d("lat"), lon = r.d("lon");
            List<Route> rs = db.routes.values().stream().filter(x -> x.uid == 0)
                    .sorted(Comparator.comparingDouble(x -> Math.hypot(x.coords.get(0)[0] - lat, x.coords.get(0)[1] - lon)))
                    .collect(Collectors.toList());
            List<Object> out = new ArrayList<>();
            for (Route rt : AccountApi.page(rs, r.i("page", 1)))
                out.add(m("RoadId", rt.id, "Title", rt.title, "CreateTime", rt.created, "Distance", (int) rt.distance, "Coord",
                        RideApi.polyline(rt.coords), "Avatar", ""));
            return out;
        }, "lineplanning/recommendline");
        s.on(r -> {
            Account a = r.me();
            Route rt = db.routes.get(r.i("roadid", -1));
            if (a == null || rt == null) return m("errcode", 20001, "roadid", "", "xmlpath", "");
            a.favouriteRoutes.add(rt.id);
            return m("errcode", 0, "roadid", String.valueOf(rt.id), "xmlpath", rt.file);
        }, "lineplanning/favoriteline");
        s.on(r -> {
            Account a = r.me();
            if (a == null || r.file() == null) return m("errcode", 20001, "routeid", 0);
            Route rt = new Route();
            rt.id = db.ids.incrementAndGet();
            rt.uid = a.id;
            rt.title = r.s("title");
            rt.descr = r.s("descr");
            String text = new String(r.file(), StandardCharsets.UTF_8);
            Matcher lat = Pattern.compile("lat\\w*\"?\\s*[=:>]\\s*\"?(-?\\d+\\.\\d+)", Pattern.CASE_INSENSITIVE).matcher(text);
            Matcher lon = Pattern.compile("(?:lon|lng)\\w*\"?\\s*[=:>]\\s*\"?(-?\\d+\\.\\d+)", Pattern.CASE_INSENSITIVE).matcher(text);
            Matcher ele = Pattern.compile("(?:ele|alt)\\w*\"?\\s*[=:>]\\s*\"?(-?\\d+(?:\\.\\d+)?)", Pattern.CASE_INSENSITIVE).matcher(text);
            while (lat.find() && lon.find()) {
                rt.coords.add(new double[]{Double.parseDouble(lat.group(1)), Double.parseDouble(lon.group(1))});
                rt.alt.add(ele.find() ? Double.parseDouble(ele.group(1)) : 0.0);
            }
            db.routes.put(rt.id, rt);
            rt.file = db.putFile("route", r.fileName().isEmpty() ? rt.id + ".xml" : r.fileName(), r.file());
            finish(rt);
            return m("errcode", 0, "routeid", rt.id);
        }, "lineplanning/uploadline");
        s.on(r -> {
            Account a = r.me();
            Route rt = db.routes.get(r.i("roadid", -1));
            if (a == null || rt == null || rt.uid != a.id) return old(20001, "unknown route");
            rt.title = r.s("title");
            rt.descr = r.s("descr");
            return old(0, "ok");
        }, "lineplanning/editline");
        s.on(r -> {
            Account a = r.me();
            Route rt = db.routes.get(r.i("roadid", -1));
            if (a == null || rt == null) return old(20001, "unknown route");
            if (rt.uid == a.id) db.routes.remove(rt.id);
            a.favouriteRoutes.remove(rt.id);
            return old(0, "ok");
        }, "lineplanning/deleteline");
        s.on(r -> {
            Route rt = db.routes.get(r.i("roadid", -1));
            if (rt == null) return old(20001, "unknown route");
            Map<String, Object> sum = m("RoadId", rt.id, "Title", rt.title, "CreateTime", rt.created, "Distance", rt.distance,
                    "Waypoint", "", "Descr", rt.descr, "Cnx", rt.file);
            Account a = db.accounts.get(rt.uid);
            return m("Summary", sum, "Coords", rt.coords, "Altitude", rt.alt, "Avatar", a == null ? "" : a.avatar);
        }, "lineplanning/detailsline");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            return mine(a).stream().map(rt -> m("RoadName", rt.id + rt.file.substring(rt.file.lastIndexOf('.')))).collect(Collectors.toList());
        }, "lineplanning/checkline");
        // live tracks
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            Track t = db.tracks.computeIfAbsent(a.id, k -> new Track());
            t.uid = a.id;
            t.id = r.i("fitid", t.id);
            t.status = t.status == 0 ? 1 : 0;
            return st(200, "ok");
        }, "v4.4/track/updatetrackstatus");
        s.on(r -> trackData(r, false), "v4.4/track/addtrackrecorddata");
        s.on(r -> trackData(r, true), "v4.4/track/addtracksummarydata");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            return ok(m("Url", base(r) + "/track/share?memberid=" + a.id));
        }, "v4.4/track/getshareurl");
        s.on(r -> {
            Track t = db.tracks.get(r.i("memberid", -1));
            Account a = t == null ? null : db.accounts.get(t.uid);
            return page(a == null ? "Live track" : a.nick + " live track", t == null ? "No live track." : (t.status == 1 ? "Riding now. " : "Ride ended. ")
                    + t.records.size() + " updates. " + esc(t.summary));
        }, "track/share");
        // catalogues and downloads
        s.on(r -> {
            JsonObject app = s.catalogue.getAsJsonObject("app").deepCopy();
            app.addProperty("AppId", r.i("appid", 2));
            return app;
        }, "more/appverinfo", "home/checkupdate", "app/isnewver");
        s.on(r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.catalogue.getAsJsonArray("firmware"))
                out.add(m("dev", e.getAsJsonObject().get("Name").getAsString(), "ver", e.getAsJsonObject().get("FirmwareVer").getAsString()));
            return out;
        }, "v2/more/getfirmwarever");
        s.on(r -> {
            for (JsonElement e : s.catalogue.getAsJsonArray("firmware"))
                if (e.getAsJsonObject().get("Name").getAsString().equalsIgnoreCase(r.s("name"))
                        || "*".equals(e.getAsJsonObject().get("Name").getAsString())) return ok(e);
            return st(201, "unknown device");
        }, "v4.4/device/getfirmwarecheck");
        s.on(r -> ok(m("Url", base(r) + "/home/help?lang=" + r.i("lang", 1) + "&type=" + r.i("type", 0))), "v4.4/device/help");
        s.on(r -> ok(s.catalogue.get("maps")), "v4.4/device/getmaplist");
        s.on(r -> s.catalogue.get("maps"), "official/getmaplist");
        s.on(r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.catalogue.getAsJsonArray("workouts")) {
                JsonObject o = e.getAsJsonObject();
                out.add(m("Grade", o.get("Grade"), "Id", o.get("Id"), "Img", o.get("Img"), "Title", o.get("Title")));
            }
            return ok(out);
        }, "workout/getworkoutlist");
        s.on(r -> {
            for (JsonElement e : s.catalogue.getAsJsonArray("workouts"))
                if (e.getAsJsonObject().get("Id").getAsInt() == r.i("id", -1)) return ok(e);
            return st(201, "unknown workout");
        }, "workout/getworkoutdetail");
        s.on(r -> {
            String key = r.s("key").toLowerCase();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.catalogue.getAsJsonArray("faq")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("Title").getAsString().toLowerCase().contains(key)) out.add(m("Id", o.get("Id"), "Title", o.get("Title")));
            }
            return out;
        }, "more/gethelplist");
        s.on(r -> {
            byte[] f = db.files.get("/" + r.path);
            return f == null ? new Reply("text/plain", new byte[0], 404) : new Reply(type(r.path), f, 200);
        }, "upload/*");
        s.on(r -> new Reply("application/octet-stream", ("stand-in download " + r.path).getBytes(StandardCharsets.UTF_8), 200), "download/*");
        // weather and ephemeris
        s.on(r -> {
            JsonObject w = s.catalogue.getAsJsonObject("weather");
            return m("CondCode", w.get("CondCode").getAsString(), "Fl", w.get("Fl").getAsString(), "Pres", w.get("Pres").getAsString(),
                    "Tmp", w.get("Tmp").getAsString(), "UtcTime", utc(0), "WindDeg", w.get("WindDeg").getAsString(),
                    "WindSpd", w.get("WindSpd").getAsString());
        }, "weather/weathernow");
        s.on(r -> {
            JsonObject w = s.catalogue.getAsJsonObject("weather");
            List<Object> out = new ArrayList<>();
            for (int h = 1; h <= 24; h++)
                out.add(m("CondCode", w.get("CondCode").getAsString(), "Pop", w.get("Pop").getAsString(), "Pres", w.get("Pres").getAsString(),
                        "Time", utc(h).substring(0, 16), "Tmp", String.valueOf(w.get("Tmp").getAsInt() + (h % 12 < 6 ? h % 6 : 6 - h % 6) - 3),
                        "UtcTime", utc(h), "WindDeg", w.get("WindDeg").getAsString(), "WindSpd", w.get("WindSpd").getAsString()));
            return out;
        }, "weather/weatherhourly");
        s.on(r -> {
            JsonObject w = s.catalogue.getAsJsonObject("weather");
            List<Object> out = new ArrayList<>();
            for (int dd = 0; dd < 7; dd++)
                out.add(m("CondCode", w.get("CondCode").getAsString(), "Date", utc(24 * dd).substring(0, 10), "Pop", w.get("Pop").getAsString(),
                        "TmpMax", String.valueOf(w.get("Tmp").getAsInt() + 4), "TmpMin", String.valueOf(w.get("Tmp").getAsInt() - 5),
                        "Tz", "+08:00"));
            return out;
        }, "weather/weatherforecast");
        s.on(r -> {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            byte[] b = new byte[64];
            b[0] = (byte) 0xB5;
            b[1] = 0x62;
            b[10] = (byte) (c.get(Calendar.YEAR) - 1792);
            b[12] = (byte) (c.get(Calendar.MONTH) + 1);
            b[13] = (byte) c.get(Calendar.DAY_OF_MONTH);
            return new Reply("application/octet-stream", b, 200);
        }, "getonlinedata.ashx");
        // static maps: a blank PNG of the asked size
        s.on(r -> png(r.i("width", 400), r.i("height", 300)), "staticimage/v2");
        s.on(r -> {
            String[] wh = r.s("size").split("x");
            return png(wh.length == 2 ? Integer.parseInt(wh[0].trim()) : 400, wh.length == 2 ? Integer.parseInt(wh[1].trim()) : 300);
        }, "maps/api/staticmap");
        s.on(r -> {
            Matcher mt = Pattern.compile("(\\d+)x(\\d+)(?:@2x)?\\.png$").matcher(r.path);
            return mt.find() ? png(Integer.parseInt(mt.group(1)), Integer.parseInt(mt.group(2))) : png(400, 300);
        }, "v4/*");
        // web pages
        s.on(r -> page("Policies", "Terms of use and privacy policy."), "home/policies");
        s.on(r -> {
            int id = r.i("id", -1);
            Store.Account holder = db.holderOf(id);
            int notice = holder != null ? holder.noticeOf(id) : id;
            for (JsonElement e : s.catalogue.getAsJsonArray("notices"))
                if (e.getAsJsonObject().get("Id").getAsInt() == notice)
                    return page(e.getAsJsonObject().get("Title").getAsString(), e.getAsJsonObject().get("Descr").getAsString());
            return page("Notice", "No such notice.");
        }, "home/notice");
        s.on(r -> page("Help", "Connect the device: turn it on, open the app, choose the model and keep it near the phone."), "home/help");
        s.on(r -> page("Manual", "User manual."), "mobile/manuallist");
        s.on(r -> {
            Store.Ride x = db.rides.get(r.i("rideid", r.path.startsWith("thumb/") ? Integer.parseInt("0" + r.path.replaceAll("\\D", "")) : -1));
            return x == null ? page("Ride", "Unknown ride.") : page(esc(x.title), String.format("%.2f km in %d min, %d m ascent.",
                    x.distance / 1000.0, x.movingTime / 60, x.ascent));
        }, "thumb/*", "mobile/activity");
        s.on(r -> {
            Account a = db.byToken(r.s("uid"));
            return page("Connected accounts", a == null ? "Unknown member." : "Strava: " + (a.strava ? "connected" : "not connected"));
        }, "user/accountsconnection");
        s.on(r -> page("Sign-in", "Third-party sign-in is not available here."), "oauth/*", "weixin/bind");
        s.on(r -> Reply.text("text/plain", "ok"), "test.txt");
        // test and admin: the last code issued for an account key
        s.on(r -> {
            String c = s.lastCode(r.s("key"));
            return c == null ? new Reply("text/plain", new byte[0], 404) : Reply.text("text/plain", c);
        }, "test/code");
        // test and admin: publish an app version (VerName, VerCode, UpgradePoint, Type)
        s.on(r -> {
            JsonObject app = s.catalogue.getAsJsonObject("app");
            for (String k : new String[]{"VerName", "VerCode", "UpgradePoint"}) if (r.p.containsKey(k)) app.addProperty(k, r.s(k));
            app.addProperty("Type", r.i("Type", app.get("Type").getAsInt()));
            return app;
        }, "test/appversion");
    }

    private List<Route> mine(Account a) {
        return db.routes.values().stream().filter(x -> x.uid == a.id || a.favouriteRoutes.contains(x.id))
                .sorted(Comparator.comparingInt((Route x) -> x.id).reversed()).collect(Collectors.toList());
    }

    /** Distance from the points; a route without a file gets a GPX one to download. */
    private void finish(Route rt) {
        rt.distance = 0;
        for (int i = 1; i < rt.coords.size(); i++) rt.distance += meters(rt.coords.get(i - 1), rt.coords.get(i));
        if (rt.file.isEmpty()) {
            StringBuilder gpx = new StringBuilder("<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>" + esc(rt.title) + "</name><trkseg>");
            for (int i = 0; i < rt.coords.size(); i++)
                gpx.append(String.format("<trkpt lat=\"%.6f\" lon=\"%.6f\"><ele>%.1f</ele></trkpt>", rt.coords.get(i)[0], rt.coords.get(i)[1], rt.alt.get(i)));
            rt.file = db.putFile("route", rt.id + ".gpx", gpx.append("</trkseg></trk></gpx>").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private Object trackData(Req r, boolean summary) {
        Account a = r.me();
        Track t = a == null ? null : db.tracks.get(a.id);
        if (t == null) return st(20001, "no live track");
        if (summary) t.summary = r.s("data");
        else t.records.add(r.s("data"));
        return st(200, "ok");
    }

    private static String base(Req r) {
        return "http://127.0.0.1:" + r.s.port();
    }

    private static String utc(int hours) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(System.currentTimeMillis() / 3600000 * 3600000 + hours * 3600000L));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Reply page(String title, String body) {
        return Reply.text("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>");
    }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg"
                : path.endsWith(".json") ? "application/json" : path.endsWith(".gpx") || path.endsWith(".xml") ? "application/xml"
                : "application/octet-stream";
    }

    private static Reply png(int w, int h) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(new BufferedImage(Math.max(1, Math.min(w, 2048)), Math.max(1, Math.min(h, 2048)), BufferedImage.TYPE_INT_RGB), "png", out);
            return new Reply("image/png", out.toByteArray(), 200);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
