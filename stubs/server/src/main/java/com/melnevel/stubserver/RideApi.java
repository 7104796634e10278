// Stands in for the vendor cloud: ride upload (FIT decoded with Garmin's FIT SDK), ride pages, calendar,
// statistics, personal bests and rankings, all computed from the stored rides.
package com.melnevel.stubserver;

import static com.melnevel.stubserver.CloudServer.m;
import static com.melnevel.stubserver.CloudServer.ok;
import static com.melnevel.stubserver.CloudServer.old;
import static com.melnevel.stubserver.CloudServer.pageOrEnd;
import static com.melnevel.stubserver.CloudServer.st;

import com.garmin.fit.FitDecoder;
import com.garmin.fit.FitMessages;
import com.garmin.fit.LapMesg;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;
import com.melnevel.stubserver.CloudServer.Req;
import com.melnevel.stubserver.Store.Account;
import com.melnevel.stubserver.Store.Ride;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Answers the ride routes from in-memory data: the constructor registers each handler in the
 * server's route table, and every handler finds the caller through the request's memberid and
 * reads or changes the Store's rides and accounts. An upload is decoded from FIT bytes with
 * Garmin's FIT SDK into a Ride. An account that uploads a file name it already has gets the
 * earlier ride's id back and no new ride is stored. Weekly, monthly, yearly, calendar, best-record
 * and ranking answers are not kept anywhere; each one is worked out from the stored rides on the
 * request that asks for it.
 */
final class RideApi {
    private static final double SEMI = 180.0 / Math.pow(2, 31);
    private final Store db;

    RideApi(CloudServer s) {
        this.db = s.db;
        s.on(r -> {
            Account a = r.me();
            if (a == null || r.file() == null) return -1;
            String name = r.fileName();
            for (Ride x : db.rides.values()) if (x.uid == a.id && !name.isEmpty() && name.equals(x.fileName)) return x.id;
            Ride x = decode(r.file());
            x.id = db.ids.incrementAndGet();
            x.uid = a.id;
            x.fileName = name;
            x.title = new SimpleDateFormat("yyyy-MM-dd").format(x.start) + " ride";
            db.rides.put(x.id, x);
            a.uploadedNames.add(name);
            return x.id;
        }, "activity/uploadfile", "app/uploadfile");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return m("errcode", 20001, "rs", "");
            return m("errcode", 0, "rs", Arrays.stream(r.s("names").split("[,;|]")).map(String::trim)
                    .filter(a.uploadedNames::contains).collect(Collectors.joining(",")));
        }, "activity/checkifupload");
        s.on(r -> {
            Ride x = db.rides.get(r.i("rideid", -1));
            if (x == null) return st(201, "unknown ride");
            Map<String, Object> o = summary(x);
            o.put("ShareUrl", r.s.url() + "/thumb/activity/" + x.id);
            o.put("JsonUrl", r.s.url() + "/upload/track/" + x.id + ".json"); // the older detail screen loads it as given
            return ok(o);
        }, "v4.3/activitysingle/activitysummary", "activitysingle/activitysummary", "activitysingle/getactivitysummary");
        s.on(r -> {
            Ride x = db.rides.get(r.i("rideid", -1));
            return x == null ? new ArrayList<>() : x.laps;
        }, "activitysingle/getactivitylap");
        s.on(r -> {
            Ride x = db.rides.get(Integer.parseInt(r.path.replaceAll("\\D", "")));
            if (x == null) return CloudServer.Reply.text("text/plain", "");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("Coords", x.coords);
            out.putAll(x.series);
            out.put("LapStartIndex", x.lapStart);
            return out;
        }, "upload/track/*");
        s.on(r -> {
            Ride x = db.rides.get(r.i("rideid", -1));
            if (x == null) return m("errcode", 20001, "errmsg", "unknown ride", "status", 1);
            if (r.p.containsKey("title")) x.title = r.s("title");
            if (r.p.containsKey("descr")) x.descr = r.s("descr");
            x.open = r.i("status", x.open);
            return m("errcode", 0, "errmsg", "ok", "status", 0);
        }, "activitysingle/editactivity", "app/editrideactivity");
        s.on(r -> {
            Account a = r.me();
            boolean any = false;
            for (String id : r.s("rideid").split(",")) {
                Ride x = db.rides.get(parse(id));
                if (x != null && (a == null || x.uid == a.id)) {
                    db.rides.remove(x.id);
                    Account owner = db.accounts.get(x.uid);
                    if (owner != null) owner.uploadedNames.remove(x.fileName);
                    any = true;
                }
            }
            if ("2".equals(r.s("ver"))) return any ? st(200, "ok") : st(201, "unknown ride");
            return any ? m("errcode", 0, "errmsg", "ok", "status", 0) : m("errcode", 20001, "errmsg", "unknown ride", "status", 1);
        }, "activitysingle/delactivity", "app/deleterideactivity");
        // the oldest screen sends the plain id with, as token, the member id the account was issued; it reads error and reason
        s.on(r -> {
            Account a = r.me();
            Ride x = db.rides.get(r.i("rideID", -1));
            if (a == null || !Store.encrypt(a.id).equals(r.s("token"))) return m("error", 2, "reason", "invalid token");
            if (x == null || x.uid != a.id) return m("error", 1, "reason", "unknown ride");
            if (r.path.endsWith("deleteactivity")) {
                db.rides.remove(x.id);
                a.uploadedNames.remove(x.fileName);
                return m("error", 0, "reason", "ok");
            }
            Map<String, Object> sum = summary(x);
            sum.put("RecordTime", x.movingTime);
            sum.put("TrackDistance", x.distance);
            sum.put("TrackDistanceKm", x.distance / 1000.0);
            sum.put("MovingTimeString", String.format("%02d:%02d:%02d", x.movingTime / 3600, x.movingTime / 60 % 60, x.movingTime % 60));
            Map<String, Object> data = new LinkedHashMap<>(x.series);
            data.put("Coords", x.coords);
            data.put("LapStartIndex", x.lapStart);
            return m("Meta", m("Product", x.product, "StartDateTime", Store.fmt(x.start)), "Summary", sum, "Data", data);
        }, "rideactivity/getrideactivitydetail", "rideactivity/deleteactivity");
        // home and lists
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            Calendar c = day(new Date());
            c.add(Calendar.DAY_OF_MONTH, -6);
            List<Object> days = new ArrayList<>();
            int max = 0, dis = 0, time = 0;
            for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String d = ymd(c.getTime());
                List<Ride> rs = rides(a.id, x -> ymd(x.start).equals(d));
                int dd = rs.stream().mapToInt(x -> x.distance).sum(), tt = rs.stream().mapToInt(x -> x.movingTime).sum();
                days.add(m("Date", d, "Dis", dd, "Time", tt));
                max = Math.max(max, dd);
                dis += dd;
                time += tt;
            }
            return ok(m("DayList", days, "MaxDis", max, "RideDistance", dis, "RideTime", time));
        }, "v4.4/activity/getactivityweek");
        s.on(r -> r.me() == null ? st(20001, "invalid memberid") : ok(list(rides(r.me().id, x -> true), 1, this::card)), "v4.4/activity/getrecentactivity");
        s.on(r -> r.me() == null ? old(20001, "invalid memberid") : list(rides(r.me().id, x -> true), r.i("page", 1), this::card),
                "activity/getmyactivityinpage", "app/getactivityinpage");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            List<Ride> rs = db.rides.values().stream().filter(x -> a.following.contains(x.uid) && x.open != 1)
                    .sorted(Comparator.comparing((Ride x) -> x.start).reversed()).collect(Collectors.toList());
            return list(rs, r.i("page", 1), x -> {
                Account o = db.accounts.get(x.uid);
                Map<String, Object> c = card(x);
                c.put("MemberId", String.valueOf(x.uid));
                c.put("NickName", o == null ? "" : o.nick);
                c.put("Avatar", o == null ? "" : o.avatar);
                return c;
            });
        }, "activity/getattentionactivityinpage");
        s.on(r -> list(rides(r.i("userid", -1), x -> x.open != 1), r.i("page", 1), this::card), "activity/getothersactivity");
        s.on(r -> {
            Account a = r.me();
            List<Object> sub = new ArrayList<>();
            if (a != null) for (Ride x : rides(a.id, x -> x.start.after(weekStart()))) sub.add(card(x)); // the list's RideActivityBean
            return m("type", "week", "sub", sub);
        }, "activity/getweekactivitysummary");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            Calendar c = Calendar.getInstance();
            c.setTime(weekStart());
            String start = ymd(c.getTime());
            StringBuilder days = new StringBuilder(), dis = new StringBuilder();
            int max = 0;
            List<Ride> week = rides(a.id, x -> x.start.after(weekStart()));
            for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String d = ymd(c.getTime());
                int dd = week.stream().filter(x -> ymd(x.start).equals(d)).mapToInt(x -> x.distance).sum();
                days.append(i == 0 ? "" : ",").append(d);
                dis.append(i == 0 ? "" : ",").append(dd);
                max = Math.max(max, dd);
            }
            c.add(Calendar.DAY_OF_MONTH, -1);
            return m("StartTime", start, "EndTime", ymd(c.getTime()), "RideDistance", week.stream().mapToInt(x -> x.distance).sum(),
                    "RideTime", week.stream().mapToInt(x -> x.movingTime).sum(), "TotalAscent", week.stream().mapToInt(x -> x.ascent).sum(),
                    "Num", week.size(), "arrDay", days.toString(), "arrDis", dis.toString(), "maxDis", max);
        }, "activity/getactivityweek");
        // calendar
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            return monthSummary(a, month(r.s("date")));
        }, "calendar/getmonthsummary");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            String ym = month(r.s("date"));
            a.aims.put(ym, r.i("aims", 0) * 1000); // the goal comes in km, the summary gives it in metres
            Map<String, Object> out = monthSummary(a, ym);
            out.put("errcode", 0);
            out.put("errmsg", "ok");
            return out;
        }, "calendar/editaims");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return r.path.startsWith("v4") ? st(20001, "invalid memberid") : old(20001, "invalid memberid");
            String ym = month(r.s("date"));
            List<Object> out = dayCounts(rides(a.id, x -> ym(x.start).equals(ym)));
            if (!r.path.startsWith("v4")) return out;
            return out.isEmpty() ? st(201, "no rides") : ok(out);
        }, "v4.3/calendar/getmonthlyactivity", "calendar/getmonthlyactivity");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            String d = r.s("day").length() >= 10 ? r.s("day").substring(0, 10).replace('/', '-') : r.s("day");
            List<Ride> today = rides(a.id, x -> ymd(x.start).equals(d));
            if (!"3".equals(r.s("ver"))) return list(today, 1, this::card);
            List<String> ds = rides(a.id, x -> true).stream().map(x -> ymd(x.start)).distinct().sorted().collect(Collectors.toList());
            String prev = ds.stream().filter(x -> x.compareTo(d) < 0).reduce((x, y) -> y).orElse("");
            String next = ds.stream().filter(x -> x.compareTo(d) > 0).findFirst().orElse("");
            Calendar c = day(weekStartOf(d)); // the Sunday-to-Saturday week the day screen labels S M T W T F S
            c.add(Calendar.DAY_OF_MONTH, ymd(new Date(c.getTimeInMillis() + 6 * 86400000L)).equals(d) ? 6 : -1);
            List<Object> week = new ArrayList<>();
            for (int i = 0; i < 7; i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                String w = ymd(c.getTime());
                week.add(m("day", w, "num", rides(a.id, x -> ymd(x.start).equals(w)).size()));
            }
            List<Object> acts = new ArrayList<>();
            for (Ride x : today) acts.add(m("RideID", x.id, "StartTime", Store.fmt(x.start), "RideDistance", x.distance, "TotalAscent",
                    x.ascent, "RecordTime", x.movingTime, "Calorie", x.calorie, "GPSCoords", polyline(x.coords), "Fraction", 0.0, "Status", x.open));
            return ok(m("Previous", prev, "Next", next, "ThisWeek", week, "Activity", acts));
        }, "calendar/getactivitybyday");
        // statistics
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            String y = String.valueOf(r.i("year", Calendar.getInstance().get(Calendar.YEAR)));
            Map<Integer, List<Object>> months = new TreeMap<>(Comparator.reverseOrder());
            for (Ride x : rides(a.id, x -> ym(x.start).startsWith(y)))
                months.computeIfAbsent(Integer.parseInt(ym(x.start).substring(5)), k -> new ArrayList<>()).add(record(x));
            List<Object> out = new ArrayList<>();
            months.forEach((k, v) -> out.add(m("Month", k, "Activity", v)));
            return out;
        }, "activity/rideactivityrecord", "app/rideactivityrecord");
        s.on(r -> years(r.me(), false), "v2/activity/ridetimerecord", "app/ridetimerecord");
        s.on(r -> years(r.me(), true), "activity/getyearstatistics");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            String ym = month(r.s("date"));
            List<Ride> rs = rides(a.id, x -> ym(x.start).equals(ym));
            Map<Integer, Integer> byDay = new TreeMap<>();
            // one entry a day of the month: the charts place each at its index
            for (int d = java.time.YearMonth.parse(ym).lengthOfMonth(); d > 0; d--) byDay.put(d, 0);
            for (Ride x : rs) byDay.merge(Integer.parseInt(ymd(x.start).substring(8)), x.distance, Integer::sum);
            List<Object> days = new ArrayList<>();
            byDay.forEach((k, v) -> days.add(m("Day", k, "RideDistance", v)));
            return m("Date", ym, "MonthNum", rs.size(), "MonthDistance", rs.stream().mapToInt(x -> x.distance).sum(), "MonthAscent",
                    rs.stream().mapToInt(x -> x.ascent).sum(), "MonthTime", rs.stream().mapToInt(x -> x.movingTime).sum(), "Days", days,
                    "MaxDistance", byDay.values().stream().mapToInt(Integer::intValue).max().orElse(0));
        }, "activity/getmonthstatistics");
        s.on(r -> {
            Account a = r.me();
            boolean other = r.path.endsWith("monthbyuser");
            int uid = other ? r.i("userid", -1) : a == null ? -1 : a.id;
            if (a == null) return st(20001, "invalid memberid");
            String ym = String.format("%04d-%02d", r.i("year", 0), r.i("month", 0));
            List<Object> out = list(rides(uid, x -> ym(x.start).equals(ym) && (!other || x.open != 1)), r.i("page", 1), x -> m("Ascent", x.ascent,
                    "GPSCoords", polyline(x.coords), "MovingTime", x.movingTime, "OpenStatus", x.open, "RideDistance", x.distance,
                    "RideId", x.id, "StartTime", Store.fmt(x.start), "Status", x.open));
            return pageOrEnd(out, "no rides");
        }, "activity/getactivitybymonth", "activity/getactivitymonthbyuser");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return r.path.startsWith("v4") ? st(20001, "invalid memberid") : old(20001, "invalid memberid");
            List<Object> out = new ArrayList<>();
            List<Ride> rs = rides(a.id, x -> true);
            out.add(m("RideId", 0, "Time", "", "Type", "RideNum", "Value", (double) rs.size()));
            best(out, rs, "RideDistance", x -> (double) x.distance);
            best(out, rs, "MovingTime", x -> (double) x.movingTime);
            best(out, rs, "AvgMovingSpeed", x -> x.avgSpeed);
            best(out, rs, "MaxSpeed", x -> x.maxSpeed);
            best(out, rs, "TotalAscent", x -> (double) x.ascent);
            best(out, rs, "MaxPower", x -> (double) x.maxPower);
            return r.path.startsWith("v4") ? ok(out) : out;
        }, "v4.4/member/getbestrecord", "member/getbestrecord");
        // rankings
        s.on(r -> pageOrEnd(AccountApi.page(rank(r.me(), r.i("type", 0)), r.i("page", 1)), "no riders"), "v4.4/ranking/getranking");
        s.on(r -> ok(rank(r.me(), r.i("type", 0)).stream().filter(x -> Integer.valueOf(1).equals(x.get("isMe"))).collect(Collectors.toList())),
                "v4.4/ranking/getmineranking");
        s.on(r -> ok(rank(r.me(), 1).stream().limit(5).collect(Collectors.toList())), "v4.4/ranking/gettopfive");
        s.on(r -> {
            Account a = r.me();
            int[] t = new int[4];
            if (a != null) for (Ride x : rides(a.id, x -> true)) { t[0]++; t[1] += x.distance; t[2] += x.movingTime; t[3] += x.calorie; }
            return m("RideNum", t[0], "RideDistance", t[1], "RideTime", t[2], "RideCalorie", t[3]);
        }, "app/ridestatistics", "user/getuserrideactivitysummary");
        s.on(r -> {
            Ride x = db.rides.get(r.i("rideid", -1));
            Account a = x == null ? null : db.accounts.get(x.uid);
            return old(a != null && a.strava ? 0 : 20001, a != null && a.strava ? "ok" : "strava not bound");
        }, "app/sysstrava");
    }

    /** Reads a FIT activity into a ride: session summary, records as track and series, laps. */
    static Ride decode(byte[] fit) {
        FitMessages msgs = new FitDecoder().decode(new ByteArrayInputStream(fit));
        Ride x = new Ride();
        for (String k : new String[]{"Timestamp", "Time", "Distance", "Speed", "VerticalSpeed", "Altitude", "Temperature", "Gradient",
                "Cadence", "Power", "HeartRate", "Calorie"}) x.series.put(k, new ArrayList<>());
        List<RecordMesg> recs = msgs.getRecordMesgs();
        long t0 = recs.isEmpty() || recs.get(0).getTimestamp() == null ? 0 : recs.get(0).getTimestamp().getDate().getTime();
        double minAlt = Double.MAX_VALUE, maxAlt = -Double.MAX_VALUE, altSum = 0;
        int altN = 0;
        for (RecordMesg rec : recs) {
            if (rec.getPositionLat() != null && rec.getPositionLong() != null)
                x.coords.add(new double[]{rec.getPositionLat() * SEMI, rec.getPositionLong() * SEMI});
            Date ts = rec.getTimestamp() == null ? new Date(t0) : rec.getTimestamp().getDate();
            Float speed = rec.getEnhancedSpeed() != null ? rec.getEnhancedSpeed() : rec.getSpeed();
            Float alt = rec.getEnhancedAltitude() != null ? rec.getEnhancedAltitude() : rec.getAltitude();
            x.series.get("Timestamp").add(Store.fmt(ts));
            x.series.get("Time").add((int) ((ts.getTime() - t0) / 1000));
            x.series.get("Distance").add(rec.getDistance() == null ? 0.0 : rec.getDistance());
            x.series.get("Speed").add(speed == null ? 0.0 : (double) speed);
            x.series.get("VerticalSpeed").add(rec.getVerticalSpeed() == null ? 0.0 : rec.getVerticalSpeed());
            x.series.get("Altitude").add(alt == null ? 0.0 : alt);
            x.series.get("Temperature").add(rec.getTemperature() == null ? 0 : (int) rec.getTemperature());
            x.series.get("Gradient").add(rec.getGrade() == null ? 0.0 : rec.getGrade());
            x.series.get("Cadence").add(rec.getCadence() == null ? 0 : (int) rec.getCadence());
            x.series.get("Power").add(rec.getPower() == null ? 0 : rec.getPower());
            x.series.get("HeartRate").add(rec.getHeartRate() == null ? 0 : (int) rec.getHeartRate());
            x.series.get("Calorie").add(rec.getCalories() == null ? 0 : rec.getCalories());
            if (alt != null) {
                minAlt = Math.min(minAlt, alt);
                maxAlt = Math.max(maxAlt, alt);
                altSum += alt;
                altN++;
            }
        }
        if (!x.coords.isEmpty()) {
            x.startLat = x.coords.get(0)[0];
            x.startLon = x.coords.get(0)[1];
            x.endLat = x.coords.get(x.coords.size() - 1)[0];
            x.endLon = x.coords.get(x.coords.size() - 1)[1];
        }
        if (t0 > 0) x.start = new Date(t0);
        if (!msgs.getSessionMesgs().isEmpty()) {
            SessionMesg sm = msgs.getSessionMesgs().get(0);
            if (sm.getStartTime() != null) x.start = sm.getStartTime().getDate();
            x.totalTime = f(sm.getTotalElapsedTime());
            x.movingTime = sm.getTotalMovingTime() != null ? f(sm.getTotalMovingTime()) : f(sm.getTotalTimerTime());
            x.distance = f(sm.getTotalDistance());
            x.calorie = n(sm.getTotalCalories());
            x.avgSpeed = d(sm.getEnhancedAvgSpeed() != null ? sm.getEnhancedAvgSpeed() : sm.getAvgSpeed());
            x.maxSpeed = d(sm.getEnhancedMaxSpeed() != null ? sm.getEnhancedMaxSpeed() : sm.getMaxSpeed());
            x.avgHr = n(sm.getAvgHeartRate());
            x.maxHr = n(sm.getMaxHeartRate());
            x.minHr = n(sm.getMinHeartRate());
            x.avgCad = n(sm.getAvgCadence());
            x.maxCad = n(sm.getMaxCadence());
            x.avgPower = n(sm.getAvgPower());
            x.maxPower = n(sm.getMaxPower());
            x.ascent = n(sm.getTotalAscent());
            x.descent = n(sm.getTotalDescent());
            x.avgTemp = n(sm.getAvgTemperature());
            x.maxTemp = n(sm.getMaxTemperature());
        } else {
            List<Object> dist = x.series.get("Distance");
            x.distance = dist.isEmpty() ? 0 : (int) (double) (Double) dist.get(dist.size() - 1);
            x.totalTime = x.movingTime = recs.isEmpty() ? 0 : (Integer) x.series.get("Time").get(recs.size() - 1);
            x.avgSpeed = x.movingTime == 0 ? 0 : (double) x.distance / x.movingTime;
        }
        x.avgAlt = altN == 0 ? 0 : altSum / altN;
        x.minAlt = altN == 0 ? 0 : minAlt;
        x.maxAlt = altN == 0 ? 0 : maxAlt;
        int lapNo = 1, prevTimes = -1;
        for (LapMesg lap : msgs.getLapMesgs()) {
            long ls = lap.getStartTime() == null ? t0 : lap.getStartTime().getDate().getTime();
            List<Object> ts = x.series.get("Time");
            int idx = 0;
            while (idx < ts.size() - 1 && t0 + (Integer) ts.get(idx) * 1000L < ls) idx++;
            x.lapStart.add(idx);
            // the lap list's shape (ActivityLapBean): speed in km/h, differ = seconds against the lap before
            int times = f(lap.getTotalTimerTime());
            x.laps.add(m("lap", lapNo++, "times", times, "distance", (double) f(lap.getTotalDistance()), "speed", d(lap.getAvgSpeed()) * 3.6,
                    "differ", prevTimes < 0 ? 0 : times - prevTimes));
            prevTimes = times;
        }
        return x;
    }

    private static int f(Float v) {
        return v == null ? 0 : Math.round(v);
    }

    private static double d(Float v) {
        return v == null ? 0 : v;
    }

    private static int n(Number v) {
        return v == null ? 0 : v.intValue();
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Map<String, Object> summary(Ride x) {
        Account a = db.accounts.get(x.uid);
        Map<String, Object> o = m("MemberId", x.uid, "MemberName", a == null ? "" : a.nick, "MemberImg", a == null ? "" : a.avatar,
                "Title", x.title, "Descr", x.descr, "CityID", a == null ? 0 : a.cityId, "CityName", a == null ? "" : a.cityName,
                "ProvinceName", a == null ? "" : a.provinceName, "OpenStatus", x.open, "StartPosLat", x.startLat, "StartPosLon", x.startLon,
                "EndPosLat", x.endLat, "EndPosLon", x.endLon, "productType", x.product, "productName", "", "StartTime", Store.fmt(x.start),
                "EndTime", Store.fmt(new Date(x.start.getTime() + x.totalTime * 1000L)), "TotalTime", x.totalTime, "MovingTime", x.movingTime,
                "RideDistance", x.distance, "Calorie", x.calorie, "AvgSpeed", x.totalTime == 0 ? 0.0 : (double) x.distance / x.totalTime,
                "AvgMovingSpeed", x.avgSpeed, "MaxSpeed", x.maxSpeed, "AvgHrm", x.avgHr, "MaxHrm", x.maxHr, "MinHrm", x.minHr,
                "AvgCad", x.avgCad, "MaxCad", x.maxCad, "AvgPower", x.avgPower, "MaxPower", x.maxPower, "AvgAltitude", (int) x.avgAlt,
                "MinAltitude", (int) x.minAlt, "MaxAltitude", (int) x.maxAlt, "AvgTemperature", x.avgTemp, "MaxTemperature", x.maxTemp,
                "TotalAscent", x.ascent, "TotalDescent", x.descent, "Status", 1,
                "ErrorType", 0);
        return o;
    }

    private Map<String, Object> card(Ride x) {
        return m("RideID", x.id, "Title", x.title, "StartTime", Store.fmt(x.start), "Calorie", x.calorie, "RideDistance", x.distance,
                "TotalAscent", x.ascent, "RecordTime", x.movingTime, "AvgMovingSpeed", x.avgSpeed, "StartPosLat", x.startLat,
                "StartPosLon", x.startLon, "EndPosLat", x.endLat, "EndPosLon", x.endLon, "GPSCoords", polyline(x.coords), "Status", x.open);
    }

    private Map<String, Object> record(Ride x) {
        return m("RideId", x.id, "Title", x.title, "RideDistance", x.distance, "Time", x.movingTime, "Ascent", x.ascent,
                "GPSCoords", polyline(x.coords), "StartTime", Store.fmt(x.start), "OpenStatus", x.open, "Status", x.open);
    }

    private List<Ride> rides(int uid, Predicate<Ride> p) {
        return db.rides.values().stream().filter(x -> x.uid == uid && p.test(x))
                .sorted(Comparator.comparing((Ride x) -> x.start).reversed()).collect(Collectors.toList());
    }

    private static List<Object> list(List<Ride> rs, int page, Function<Ride, Object> f) {
        return AccountApi.page(rs, page).stream().map(f).collect(Collectors.toList());
    }

    private static List<Object> dayCounts(List<Ride> rs) {
        Map<Integer, Integer> n = new TreeMap<>();
        for (Ride x : rs) n.merge(Integer.parseInt(ymd(x.start).substring(8)), 1, Integer::sum);
        List<Object> out = new ArrayList<>();
        n.forEach((k, v) -> out.add(m("DayTime", String.valueOf(k), "Num", String.valueOf(v)))); // the calendar parses the day number
        return out;
    }

    private Map<String, Object> monthSummary(Account a, String ym) {
        List<Ride> rs = rides(a.id, x -> ym(x.start).equals(ym));
        return m("Num", rs.size(), "RideDistance", rs.stream().mapToInt(x -> x.distance).sum(), "MovingTime",
                rs.stream().mapToInt(x -> x.movingTime).sum(), "TotalAscent", rs.stream().mapToInt(x -> x.ascent).sum(),
                "Aims", a.aims.getOrDefault(ym, 0));
    }

    private Object years(Account a, boolean statistics) {
        if (a == null) return old(20001, "invalid memberid");
        // the screens take the last year as the current one
        Map<Integer, List<Ride>> byYear = new TreeMap<>();
        for (Ride x : rides(a.id, x -> true)) byYear.computeIfAbsent(Integer.parseInt(ym(x.start).substring(0, 4)), k -> new ArrayList<>()).add(x);
        if (statistics) byYear.putIfAbsent(Calendar.getInstance().get(Calendar.YEAR), new ArrayList<>()); // the statistics always hold the current year
        List<Object> out = new ArrayList<>();
        byYear.forEach((y, rs) -> {
            List<Object> months = new ArrayList<>();
            int max = 0;
            for (int mo = 1; mo <= 12; mo++) {
                String ym = String.format("%04d-%02d", y, mo);
                List<Ride> in = rs.stream().filter(x -> ym(x.start).equals(ym)).collect(Collectors.toList());
                int dist = in.stream().mapToInt(x -> x.distance).sum();
                max = Math.max(max, dist);
                if (statistics) months.add(m("Month", mo, "MonthDistance", dist));
                else if (!in.isEmpty()) months.add(m("Month", mo, "MonthNum", in.size(), "MonthDistance", dist)); // the ride months
            }
            int dist = rs.stream().mapToInt(x -> x.distance).sum();
            out.add(statistics ? m("Year", y, "YearNum", rs.size(), "YearDistance", dist, "YearAscent", rs.stream().mapToInt(x -> x.ascent).sum(),
                    "YearTime", rs.stream().mapToInt(x -> x.movingTime).sum(), "max", max, "Months", months)
                    : m("Year", y, "YearNum", rs.size(), "YearDistance", dist, "Months", months));
        });
        return out;
    }

    /** The best ride of a record type; with no ride, the type with value 0 and no ride. */
    private static void best(List<Object> out, List<Ride> rs, String type, java.util.function.ToDoubleFunction<Ride> f) {
        Ride x = rs.stream().max(Comparator.comparingDouble(f)).orElse(null);
        out.add(m("RideId", x == null ? 0 : x.id, "Time", x == null ? "" : Store.fmt(x.start), "Type", type, "Value", x == null ? 0.0 : f.applyAsDouble(x)));
    }

    /** Members ranked by distance: type 0 this week, 1 this month, 2 this year, other all time. */
    private List<Map<String, Object>> rank(Account me, int type) {
        Calendar c = day(new Date());
        if (type == 0) c.setTime(weekStart());
        else if (type == 1) c.set(Calendar.DAY_OF_MONTH, 1);
        else if (type == 2) c.set(Calendar.DAY_OF_YEAR, 1);
        else c.setTimeInMillis(0);
        Date from = c.getTime();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Account a : db.accounts.values()) {
            int dist = rides(a.id, x -> !x.start.before(from)).stream().mapToInt(x -> x.distance).sum();
            out.add(m("memberAvatar", a.avatar, "memberId", a.id, "memberName", a.nick, "num", 0, "rideDistance", dist,
                    "isMe", me != null && me.id == a.id ? 1 : 0));
        }
        out.sort(Comparator.comparing((Map<String, Object> x) -> (Integer) x.get("rideDistance")).reversed()
                .thenComparing(x -> (Integer) x.get("memberId")));
        for (int i = 0; i < out.size(); i++) out.get(i).put("num", i + 1);
        return out;
    }

    /** Google's encoded polyline of the track (every point up to 500, then thinned). */
    static String polyline(List<double[]> coords) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLon = 0;
        int step = Math.max(1, coords.size() / 500);
        for (int i = 0; i < coords.size(); i += step) {
            long lat = Math.round(coords.get(i)[0] * 1e5), lon = Math.round(coords.get(i)[1] * 1e5);
            enc(sb, lat - pLat);
            enc(sb, lon - pLon);
            pLat = lat;
            pLon = lon;
        }
        return sb.toString();
    }

    private static void enc(StringBuilder sb, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private static Calendar day(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Date weekStart() {
        return weekStartOf(ymd(new Date()));
    }

    private static Date weekStartOf(String ymd) {
        try {
            Calendar c = day(new SimpleDateFormat("yyyy-MM-dd").parse(ymd));
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            return c.getTime();
        } catch (Exception e) {
            return day(new Date()).getTime();
        }
    }

    private static String ymd(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    private static String ym(Date d) {
        return new SimpleDateFormat("yyyy-MM").format(d);
    }

    /** "yyyy-MM" from a date the client sends as yyyy-M, yyyy-MM-dd, yyyy/MM or yyyyMM. */
    private static String month(String date) {
        Matcher mt = Pattern.compile("(\\d{4})\\D?(\\d{1,2})").matcher(date);
        return mt.find() ? String.format("%s-%02d", mt.group(1), Integer.parseInt(mt.group(2))) : ym(new Date());
    }
}
