// Stands in for the vendor cloud: accounts, profiles, follows, messages, letters, feedback and settings.
package com.melnevel.stubserver;

import static com.melnevel.stubserver.CloudServer.m;
import static com.melnevel.stubserver.CloudServer.ok;
import static com.melnevel.stubserver.CloudServer.old;
import static com.melnevel.stubserver.CloudServer.pageOrEnd;
import static com.melnevel.stubserver.CloudServer.st;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melnevel.stubserver.CloudServer.Req;
import com.melnevel.stubserver.Store.Account;
import com.melnevel.stubserver.Store.Letter;
import com.melnevel.stubserver.Store.Msg;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class AccountApi {
    private final CloudServer s;
    private final Store db;

    AccountApi(CloudServer s) {
        this.s = s;
        this.db = s.db;
        // the members the cloud already has: accounts like any other, in every ranking, top five and search
        for (JsonElement e : s.catalogue.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Account a = db.create(o.get("Email").getAsString());
            a.pwd = o.get("Password").getAsString();
            a.nick = o.get("NickName").getAsString();
            a.sex = o.get("Sex").getAsInt();
            a.avatar = o.get("Avatar").getAsString();
        }
        Function<Req, Object> verify = r -> {
            String key = r.s("key");
            if (!validKey(key)) return st(401, "invalid account");
            if (db.byKey(key) != null) return st(402, "account used");
            db.issueCode(key);
            return st(200, "sent");
        };
        s.on(verify, "account/userverify");
        s.on(r -> {
            String key = r.s("key"), pwd = r.s("password");
            if (!validKey(key)) return st(401, "invalid account");
            if (db.byKey(key) != null) return st(402, "account used");
            if (pwd.length() < 6 || pwd.length() > 12) return st(403, "password length");
            if (!db.takeCode(key, r.s("code"))) return st(404, "wrong code");
            Account a = db.create(key);
            a.pwd = pwd;
            return ok(info(a));
        }, "account/register");
        s.on(r -> {
            Account a = db.byKey(r.s("email"));
            if (a == null) return st(20002, "no such account");
            if (!a.pwd.equals(r.s("password"))) return st(20004, "wrong password");
            return ok(info(a));
        }, "account/login");
        s.on(r -> r.me() == null ? st(20001, "invalid memberid") : ok(info(r.me())), "v4.4/member/getmemberinfo");
        s.on(r -> r.me() == null ? old(20001, "invalid memberid") : info(r.me()), "member/getmemberinfo");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            return ok(m("Email", a.email.isEmpty() ? 0 : 1, "Tel", a.tel.isEmpty() ? 0 : 1, "Strava", a.strava ? 1 : 0,
                    "QQ", a.qq ? 1 : 0, "Weibo", a.weibo ? 1 : 0, "Pwd", a.pwd.isEmpty() ? 0 : 1));
        }, "account/getaccountbind");
        s.on(r -> bindTel(r, false), "account/bindusertel");
        s.on(r -> bindTel(r, true), "account/bindusertelpwd");
        s.on(r -> {
            Account a = r.me();
            String key = r.s("key"), pwd = r.s("password");
            if (a == null) return st(-1, "invalid memberid");
            if (!key.contains("@")) return st(20002, "wrong mail format");
            if (db.byKey(key) != null) return st(20003, "mail used");
            if (!db.takeCode(key, r.s("code"))) return st(20004, "wrong code");
            if (pwd.length() < 6 || pwd.length() > 12) return st(20005, "password length");
            a.email = key;
            a.pwd = pwd;
            return ok(info(a));
        }, "account/binduseraccount");
        // the older recovery screens call these three without "ver" and read the errcode envelope with their own codes
        s.on(r -> {
            String key = r.p.containsKey("email") ? r.s("email") : r.s("key");
            boolean older = !r.p.containsKey("ver");
            if (db.byKey(key) == null) return older ? old(20003, "no such account") : st(20002, "no such account");
            db.issueCode(key);
            return older ? old(0, "sent") : st(0, "sent");
        }, "account/sendcodebyemail");
        s.on(r -> {
            if (db.byKey(r.s("key")) == null) return st(401, "no such account");
            db.issueCode(r.s("key"));
            return st(200, "sent");
        }, "account/sendcaptcha");
        s.on(r -> {
            boolean older = !r.p.containsKey("ver");
            String key = older ? r.s("email") : r.s("key");
            if (db.byKey(key) == null) return older ? old(20004, "no such account") : st(401, "no such account");
            if (older && !db.codes.containsKey(key)) return old(20003, "no code");
            if (!db.takeCode(key, r.s("code"))) return older ? old(20002, "wrong code") : st(402, "wrong code");
            db.codes.put(key + "#verified", "1");
            return older ? old(0, "verified") : st(200, "verified");
        }, "account/checkcode");
        s.on(r -> {
            boolean older = !r.p.containsKey("ver");
            String key = older ? r.s("email") : r.s("key"), pwd = older ? r.s("pwd") : r.s("password");
            Account a = db.byKey(key);
            if (a == null || db.codes.remove(key + "#verified") == null) return older ? old(20002, "invalid account") : st(401, "invalid account");
            if (pwd.length() < 6 || pwd.length() > 12) return older ? old(20003, "password length") : st(402, "password length");
            a.pwd = pwd;
            return older ? old(0, "ok") : ok(info(a));
        }, "account/resetpassword");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            if (!a.pwd.equals(r.s("oldpwd"))) return old(20002, "wrong password");
            if (r.s("newpwd").length() < 6 || r.s("newpwd").length() > 12) return old(20003, "password length");
            a.pwd = r.s("newpwd");
            return old(0, "ok");
        }, "account/editpassword", "app/editpassword");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            if (!a.pwd.equals(r.s("password"))) return st(20002, "wrong password");
            a.closed = true;
            db.accounts.remove(a.id);
            db.rides.values().removeIf(x -> x.uid == a.id);
            for (Account o : db.accounts.values()) o.following.remove(a.id);
            return st(0, "closed");
        }, "account/closeaccount");
        s.on(r -> {
            String openid = r.s("openid");
            if (openid.isEmpty()) return m("errcode", 20001, "memberid", "");
            Account a = db.accounts.values().stream().filter(x -> x.qq && openid.equals(x.qqId)).findFirst().orElse(null);
            if (a == null) {
                a = db.create("qq" + openid);
                a.tel = "";
                a.qq = true;
                a.qqId = openid;
            }
            return m("errcode", 0, "memberid", Store.encrypt(a.id));
        }, "v2/member/qqlogin");
        s.on(r -> {
            Account a = r.me();
            return a == null ? old(20001, "invalid memberid")
                    : m("Email", a.email.isEmpty() ? 0 : 1, "QQ", a.qq ? 1 : 0, "Weibo", a.weibo ? 1 : 0);
        }, "v2/member/getaccountinfo");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            if (!r.s("email").contains("@")) return old(20002, "wrong mail format");
            if (db.byKey(r.s("email")) != null) return old(20003, "mail used");
            if (!a.email.isEmpty()) return old(20004, "mail already bound");
            a.email = r.s("email");
            if (!r.s("pwd").isEmpty()) a.pwd = r.s("pwd");
            return old(0, "ok");
        }, "v2/member/emailbinding");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            String t = r.s("type").toLowerCase();
            if (t.contains("qq")) a.qq = false;
            else if (t.contains("weibo")) a.weibo = false;
            else if (t.contains("mail")) a.email = "";
            else if (t.contains("strava")) a.strava = false;
            return old(0, "ok");
        }, "v2/member/unbindaccount");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            a.qq = true;
            a.qqId = r.s("openid");
            return old(0, "ok");
        }, "v2/member/qqbinding");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            List<int[]> hr = new ArrayList<>(), pw = new ArrayList<>();
            for (int i = 0; i < 5; i++) hr.add(new int[]{a.hrZones[i], i < 4 ? a.hrZones[i + 1] - 1 : a.mhr});
            for (int i = 0; i < 7; i++) pw.add(new int[]{a.powZones[i], i < 6 ? a.powZones[i + 1] - 1 : 2000});
            return ok(m("base", m("NickName", a.nick, "Avatar", a.avatar, "Gender", a.sex, "AreaId", a.cityId, "AreaName", a.cityName,
                    "ParentAreaName", a.provinceName, "Height", a.height, "Weight", a.weight, "BirthDate", a.birth, "MHR", a.mhr,
                    "Ftp", a.ftp), "mhr", hr, "pow", pw));
        }, "member/getmemberdetailsinfo");
        s.on(this::editInfo, "member/editmemberinfo", "user/updateuserprofile");
        s.on(r -> {
            Account a = r.me();
            if (a == null || r.file() == null) return st(20001, "invalid memberid or file");
            a.avatar = db.putFile("avatar", r.fileName().isEmpty() ? "avatar.jpg" : r.fileName(), r.file());
            return ok(m("Avatar", a.avatar));
        }, "v4.4/member/editavatars", "app/editavatars", "user/updateuseravatar");
        s.on(r -> s.catalogue.get("regions"), "member/getallarea");
        s.on(r -> {
            Account a = r.me(), o = db.accounts.get(r.i("userid", -1));
            if (o == null) return st(20001, "no such user");
            int[] t = totals(o.id);
            return ok(m("Avatar", o.avatar, "Follow", a != null && a.following.contains(o.id) ? 1 : 0, "MemberId", o.id,
                    "NickName", o.nick, "RideCalorie", t[3], "RideDistance", t[1], "RideNum", t[0], "RideTime", t[2], "Sex", o.sex));
        }, "member/getuserinfo");
        // follows
        s.on(r -> buddies(r, true), "v4.4/buddy/following");
        s.on(r -> buddies(r, false), "v4.4/buddy/follower");
        s.on(r -> follow(r, r.i("followUserId", -1), true) ? ok("") : st(20001, "no such user"), "v4.4/buddy/addfollowing");
        s.on(r -> follow(r, r.i("followUserId", -1), false) ? ok("") : st(20001, "no such user"), "v4.4/buddy/delfollowing");
        s.on(r -> follow(r, r.i("followUserId", -1), true) ? old(0, "ok") : old(20001, "no such user"), "member/addfollow");
        s.on(r -> follow(r, r.i("followUserId", -1), false) ? old(0, "ok") : old(20001, "no such user"), "member/delfollow");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            if (r.i("type", 0) != 0) a.newFollowers = 0;
            return ok(m("Follower", a.newFollowers > 0 ? 1 : 0)); // 1 when there are new followers, after type 1 marks them seen
        }, "v4.4/buddy/followerstatus");
        s.on(r -> {
            Account a = r.me();
            Account o = db.accounts.get(r.i("userId", -1));
            return m("errcode", a == null || o == null ? 20001 : 0, "Id", a != null && o != null && a.following.contains(o.id) ? 1 : 0);
        }, "member/isattention");
        s.on(r -> {
            Account a = r.me();
            String key = r.s("key").toLowerCase();
            List<Object> out = new ArrayList<>();
            for (Account o : page(others(a, x -> x.nick.toLowerCase().contains(key) || String.valueOf(x.id).equals(key)
                    || x.email.equalsIgnoreCase(key) || x.tel.equals(key)), r.i("page", 1))) {
                boolean f = a != null && a.following.contains(o.id);
                out.add("2".equals(r.s("ver")) ? friend(o, f)
                        : m("UserId", o.id, "NickName", o.nick, "Avatar", o.avatar, "Status", f ? 1 : 0, "FollowId", f ? o.id : 0));
            }
            return "2".equals(r.s("ver")) ? pageOrEnd(out, "no users") : out;
        }, "member/getsearchusers");
        s.on(r -> {
            Account a = r.me();
            List<Object> out = new ArrayList<>();
            for (Account o : others(a, x -> a == null || !a.following.contains(x.id))) if (out.size() < 10) out.add(friend(o, false));
            return ok(out);
        }, "member/recommendusers");
        s.on(r -> oldList(r, true), "member/getattentionlist");
        s.on(r -> oldList(r, false), "member/getfanslist");
        // message centre
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            List<Msg> all = messages(a);
            all.sort(Comparator.comparing((Msg x) -> x.time).reversed());
            List<Object> out = new ArrayList<>();
            for (Msg x : page(all, r.i("page", 1)))
                out.add(m("Id", x.id, "Type", x.type, "ObjId", x.objId, "Title", x.title, "Img", x.img, "Descr", x.descr,
                        "SendTime", x.time, "IsRead", x.isRead));
            return pageOrEnd(out, "no messages");
        }, "more/getmsgcenter");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            return ok((int) messages(a).stream().filter(x -> x.isRead == 0).count());
        }, "more/getmsgnum", "app/getnoticenum");
        s.on(r -> {
            markRead(r.me(), r.i("msgid", -1));
            return ok("");
        }, "more/eidtmsgread");
        s.on(r -> {
            markRead(r.me(), r.i("msgid", -1));
            return old(0, "ok");
        }, "v2/more/eidtmsgread");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            for (Msg x : messages(a)) markRead(a, x.id);
            return st(0, "ok");
        }, "more/readmsgall");
        s.on(r -> {
            Account a = r.me();
            if (a != null) for (Msg x : messages(a)) markRead(a, x.id);
            return old(a == null ? 20001 : 0, "ok");
        }, "v2/more/readmsg");
        s.on(r -> {
            int id = r.i("msgid", -1);
            Account owner = r.me() != null ? r.me() : db.holderOf(id);
            if (owner != null) {
                owner.msgs.removeIf(x -> x.id == id);
                int notice = owner.noticeOf(id);
                if (notice != -1) owner.deletedNotices.add(notice);
            }
            return r.path.startsWith("v2/") ? old(0, "ok") : ok("");
        }, "more/delmsg", "v2/more/delmsg");
        s.on(r -> {
            Account a = r.me();
            List<Object> out = new ArrayList<>();
            if (a != null) for (Msg x : messages(a)) if (x.type == 4)
                out.add(m("Id", x.id, "Title", x.title, "Img", x.img, "Descr", x.descr, "SendTime", x.time, "IsRead", x.isRead));
            return out;
        }, "v2/more/getannouncement");
        // settings
        s.on(r -> {
            Account a = r.me();
            return a == null ? old(20001, "invalid memberid") : m("ActiveyStatus", a.sys[0], "SystemBulletin", a.sys[1], "SystemNotice",
                    a.sys[2], "PrivateLetter", a.sys[3], "UnitMetric", a.units[0], "UnitTemperature", a.units[1], "UnitWeight",
                    a.units[2], "UnitHeight", a.units[3], "UnitLength", a.units[4], "Language", a.sys[4], "Unit", a.units[0]);
        }, "more/getsyssetting", "v2/more/getsyssetting");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            String[] sk = {"activey", "bulletin", "notice", "letter", "lang"};
            String[] uk = {r.p.containsKey("unit") ? "unit" : "UnitMetric", "UnitTemp", "UnitWeight", "UnitHeight", "UnitLength"};
            for (int i = 0; i < 5; i++) {
                a.sys[i] = r.i(sk[i], a.sys[i]);
                a.units[i] = r.i(uk[i], a.units[i]);
            }
            return old(0, "ok");
        }, "more/editsyssetting", "v2/more/editsyssetting");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            int[] p = a.personality;
            return m("MapOrientation", p[0], "IntelligentNotice", p[1], "RealtimeTracking", p[2], "EmailShare", p[3],
                    "FriendShare", p[4], "WifiUpload", p[5], "Wifi", p[6]);
        }, "personality/getpersonalitysetting");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            String[] k = {"map", "notice", "track", "email", "friend", "upload", "wifi"};
            for (int i = 0; i < k.length; i++) a.personality[i] = r.i(k[i], a.personality[i]);
            return old(0, "ok");
        }, "personality/editpersonalitysetting");
        // feedback threads and letters
        s.on(r -> {
            Account a = r.me();
            if (a == null) return old(20001, "invalid memberid");
            return m("MemberId", String.valueOf(a.id), "MemberName", a.nick, "MemberAvatar", a.avatar,
                    "letter", letters(page(new ArrayList<>(a.feedback), r.i("page", 1))));
        }, "more/getproblem");
        s.on(r -> feedback(r, 1, r.s("strcon")), "more/addproblemtxt", "user/feedback");
        s.on(r -> r.file() == null ? old(20002, "no file") : feedback(r, 0, db.putFile("feedback", r.fileName(), r.file())), "more/addproblemimg");
        s.on(r -> {
            Account a = r.me(), o = db.accounts.get(r.i("userId", -1));
            if (a == null || o == null) return st(20001, "invalid member");
            List<Letter> talk = new ArrayList<>();
            for (Letter l : db.letters) if ((l.from == a.id && l.to == o.id) || (l.from == o.id && l.to == a.id)) talk.add(0, l);
            List<Letter> pg = page(talk, r.i("page", 1));
            if (pg.isEmpty() && r.i("page", 1) > 1) return st(201, "no more");
            return ok(m("MemberId", String.valueOf(a.id), "MemberName", a.nick, "MemberAvatar", a.avatar, "UserId", String.valueOf(o.id),
                    "UserName", o.nick, "UserAvatar", o.avatar, "letter", letters(pg)));
        }, "v4.4/buddy/getletter");
        s.on(r -> letter(r, 0, r.s("strcon")), "v4.4/buddy/addlettertxt");
        s.on(r -> r.file() == null ? st(20002, "no file") : letter(r, 1, db.putFile("letter", r.fileName(), r.file())), "v4.4/buddy/addletterimg");
        // third-party authorisations
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            List<Object> out = new ArrayList<>();
            for (JsonElement e : s.catalogue.getAsJsonArray("thirdParty")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("status", a.auths.getOrDefault(o.get("type").getAsInt(), false) ? 1 : 0);
                o.addProperty("url", o.get("url").getAsString() + "&memberid=" + java.net.URLEncoder.encode(r.s("memberid"), java.nio.charset.StandardCharsets.UTF_8));
                out.add(o);
            }
            return ok(out);
        }, "v4.4/more/getappauthinfo");
        s.on(r -> {
            Account a = r.me();
            if (a == null) return st(20001, "invalid memberid");
            a.auths.put(r.i("type", -1), false);
            return st(0, "ok");
        }, "more/delappauth");
        s.on(r -> {
            Account a = db.byToken(r.s("memberid"));
            if (a != null) a.auths.put(r.i("type", -1), true);
            return CloudServer.Reply.text("text/html; charset=utf-8", "<html><body><p>" + (a == null ? "unknown member" : "authorised") + "</p></body></html>");
        }, "more/appauth");
    }

    private static boolean validKey(String key) {
        return key.matches("1\\d{10}") || key.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private Object bindTel(Req r, boolean withPwd) {
        Account a = r.me();
        String tel = r.s("tel");
        if (a == null) return st(401, "invalid memberid");
        if (!tel.matches("1\\d{10}")) return st(402, "invalid phone");
        Account other = db.byKey(tel);
        if (other != null && other != a) return st(403, "phone used");
        if (!db.takeCode(tel, r.s("code"))) return st(404, "wrong code");
        if (withPwd) {
            if (r.s("password").length() < 6 || r.s("password").length() > 12) return st(405, "password length");
            a.pwd = r.s("password");
        }
        a.tel = tel;
        return ok(info(a));
    }

    /** Ride count, distance, time and calories of a member. */
    int[] totals(int uid) {
        int[] t = new int[4];
        for (Store.Ride x : db.rides.values()) if (x.uid == uid) {
            t[0]++;
            t[1] += x.distance;
            t[2] += x.movingTime;
            t[3] += x.calorie;
        }
        return t;
    }

    Map<String, Object> info(Account a) {
        int[] t = totals(a.id);
        long fans = db.accounts.values().stream().filter(x -> x.following.contains(a.id)).count();
        return m("MemberId", Store.encrypt(a.id), "NickName", a.nick, "Avatar", a.avatar, "Sex", a.sex, "CityID", a.cityId,
                "CityName", a.cityName, "ProvinceName", a.provinceName, "Email", a.email, "Height", a.height, "Weight", a.weight,
                "BirthDate", a.birth, "MHR", a.mhr, "LTHR", a.lthr, "RideTime", t[2], "RideDistance", t[1], "RideCalorie", t[3],
                "RideNum", t[0], "TimeZone", a.timeZone, "BikeWeight", a.bikeWeight, "BikeWheelSize", a.wheel, "RegTime", a.regTime,
                "Integral", t[1] / 1000, "VO2max", a.vo2max, "Ftp", a.ftp, "Attention", a.following.size(), "Fans", fans,
                "UnitMetric", a.units[0], "UnitTemperature", a.units[1], "UnitWeight", a.units[2], "UnitHeight", a.units[3],
                "UnitLength", a.units[4], "ViewFriends", a.sys[0]);
    }

    private Object editInfo(Req r) {
        Account a = r.me();
        if (a == null) return r.path.startsWith("user/") ? m("error", 1, "reason", "invalid id") : st(20001, "invalid memberid");
        String json = r.p.containsKey("data") ? r.s("data") : r.s("profile");
        JsonObject d = json.isEmpty() ? new JsonObject() : CloudServer.GSON.fromJson(json, JsonObject.class);
        for (String k : new String[]{"NickName", "Avatar", "Sex", "Gender", "CityID", "AreaId", "CityName", "AreaName", "ProvinceName",
                "ParentAreaName", "Height", "Weight", "BirthDate", "birthday", "MHR", "LTHR", "Ftp", "VO2max", "BikeWeight", "BikeWheelSize",
                "wheelsize", "city", "TimeZone"}) {
            String dk = d.keySet().stream().filter(k::equalsIgnoreCase).findFirst().orElse(k);
            JsonElement v = d.has(dk) ? d.get(dk) : r.p.containsKey(k) ? new com.google.gson.JsonPrimitive(r.s(k)) : null;
            if (v == null || v.isJsonNull()) continue;
            switch (k) {
                case "NickName": a.nick = v.getAsString(); break;
                case "Avatar": a.avatar = v.getAsString(); break;
                case "Sex": case "Gender": a.sex = v.getAsInt(); break;
                case "CityID": case "AreaId": case "city": a.cityId = v.getAsInt(); break;
                case "CityName": case "AreaName": a.cityName = v.getAsString(); break;
                case "ProvinceName": case "ParentAreaName": a.provinceName = v.getAsString(); break;
                case "Height": a.height = v.getAsDouble(); break;
                case "Weight": a.weight = v.getAsDouble(); break;
                case "BirthDate": case "birthday": a.birth = v.getAsString(); break;
                case "MHR": a.mhr = v.getAsInt(); break;
                case "LTHR": a.lthr = v.getAsInt(); break;
                case "Ftp": a.ftp = v.getAsInt(); break;
                case "VO2max": a.vo2max = v.getAsInt(); break;
                case "BikeWeight": a.bikeWeight = v.getAsDouble(); break;
                case "BikeWheelSize": case "wheelsize": a.wheel = v.getAsDouble(); break;
                default: a.timeZone = v.getAsInt();
            }
        }
        zones(d, "mhr", a.hrZones);
        zones(d, "pow", a.powZones);
        zones(d, "hrZone", a.hrZones);
        zones(d, "powerZone", a.powZones);
        // the older screen's form post (no ver=2) reads the older {errcode, errmsg} answer
        return r.path.startsWith("user/") ? m("error", 0) : r.p.containsKey("ver") ? st(200, "ok") : old(0, "ok");
    }

    /** Takes zone lower bounds from rows [[low, high], ...] or a plain list of numbers. */
    private static void zones(JsonObject d, String key, int[] into) {
        for (String k : d.keySet()) {
            if (!k.equalsIgnoreCase(key)) continue;
            if (d.get(k).isJsonPrimitive()) { // "high,...,low,0": the lower bounds from the highest zone down
                String[] lows = d.get(k).getAsString().split(",");
                if (!d.get(k).getAsString().matches("-?\\d+(,-?\\d+)+")) continue;
                for (int i = 0; i < lows.length && i < into.length; i++) into[i] = Integer.parseInt(lows[lows.length - 1 - i]);
                continue;
            }
            if (!d.get(k).isJsonArray()) continue;
            JsonArray rows = d.getAsJsonArray(k);
            for (int i = 0; i < rows.size() && i < into.length; i++)
                into[i] = rows.get(i).isJsonArray() ? rows.get(i).getAsJsonArray().get(0).getAsInt() : rows.get(i).getAsInt();
        }
    }

    private List<Account> others(Account me, java.util.function.Predicate<Account> p) {
        List<Account> out = new ArrayList<>();
        for (Account o : db.accounts.values()) if ((me == null || o.id != me.id) && p.test(o)) out.add(o);
        out.sort(Comparator.comparingInt(o -> o.id));
        return out;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * 20);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 20)));
    }

    private Map<String, Object> friend(Account o, boolean followed) {
        return m("Attention", o.following.size(), "Avatar", o.avatar, "Fan",
                db.accounts.values().stream().filter(x -> x.following.contains(o.id)).count(), "MemberId", o.id, "NickName", o.nick,
                "TotalRideDistance", totals(o.id)[1], "isAttention", followed ? 1 : 0);
    }

    private Object buddies(Req r, boolean following) {
        Account a = r.me();
        if (a == null) return st(20001, "invalid memberid");
        String key = r.s("key").toLowerCase();
        List<Object> out = new ArrayList<>();
        for (Account o : page(others(a, x -> (following ? a.following.contains(x.id) : x.following.contains(a.id))
                && x.nick.toLowerCase().contains(key)), r.i("page", 1)))
            out.add(m("Avatar", o.avatar, "Follower", db.accounts.values().stream().filter(x -> x.following.contains(o.id)).count(),
                    "Following", o.following.size(), "MemberId", String.valueOf(o.id), "NickName", o.nick, "RideDistance",
                    totals(o.id)[1], "Status", a.following.contains(o.id) ? 1 : 0));
        return pageOrEnd(out, "no buddies");
    }

    private Object oldList(Req r, boolean following) {
        Account a = r.me();
        if (a == null) return old(20001, "invalid memberid");
        List<Object> out = new ArrayList<>();
        for (Account o : page(others(a, x -> following ? a.following.contains(x.id) : x.following.contains(a.id)), r.i("page", 1)))
            out.add(m("Id", o.id, "UserId", o.id, "NickName", o.nick, "Avatar", o.avatar, "Status", a.following.contains(o.id) ? 1 : 0));
        return out;
    }

    private boolean follow(Req r, int otherId, boolean on) {
        Account a = r.me(), o = db.accounts.get(otherId);
        if (a == null || o == null || a == o) return false;
        if (on && a.following.add(o.id)) {
            o.newFollowers++;
            addMsg(o, 1, a.id, a.nick, a.avatar, "follows you");
        } else if (!on) a.following.remove(o.id);
        return true;
    }

    void addMsg(Account to, int type, int objId, String title, String img, String descr) {
        Msg x = new Msg();
        x.id = db.ids.incrementAndGet();
        x.type = type;
        x.objId = objId;
        x.title = title;
        x.img = img;
        x.descr = descr;
        to.msgs.add(x);
    }

    /** Own messages plus the catalogue's notices (type 4) not deleted, each copy under a message id of this account's own. */
    private List<Msg> messages(Account a) {
        List<Msg> all = new ArrayList<>(a.msgs);
        for (JsonElement e : s.catalogue.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            int notice = n.get("Id").getAsInt();
            if (a.deletedNotices.contains(notice)) continue;
            Msg x = new Msg();
            x.id = a.noticeIds.computeIfAbsent(notice, k -> db.ids.incrementAndGet());
            x.type = 4;
            x.title = n.get("Title").getAsString();
            x.descr = n.get("Descr").getAsString();
            x.img = n.get("Img").getAsString();
            x.time = n.get("SendTime").getAsString();
            x.isRead = a.readNotices.contains(notice) ? 1 : 0;
            all.add(x);
        }
        return all;
    }

    private void markRead(Account a, int id) {
        Account o = a != null ? a : db.holderOf(id);
        if (o == null) return;
        for (Msg x : o.msgs) if (x.id == id) x.isRead = 1;
        int notice = o.noticeOf(id);
        if (notice != -1) o.readNotices.add(notice);
    }

    private List<Object> letters(List<Letter> ls) {
        List<Object> out = new ArrayList<>();
        for (Letter l : ls) out.add(m("Id", l.id, "SendMemberId", l.from, "Type", l.type, "Content", l.content, "SendTime", l.time));
        return out;
    }

    private Object feedback(Req r, int type, String content) {
        Account a = r.me();
        if (a == null) return old(20001, "invalid memberid");
        if (content.isEmpty()) return old(20002, "empty");
        Letter l = new Letter();
        l.id = db.ids.incrementAndGet();
        l.from = a.id;
        l.type = type;
        l.content = content;
        a.feedback.add(0, l);
        return r.path.startsWith("user/") ? m("error", 0) : old(0, "ok");
    }

    private Object letter(Req r, int type, String content) {
        Account a = r.me(), o = db.accounts.get(r.i("userId", -1));
        if (a == null || o == null) return st(20001, "invalid member");
        if (content.isEmpty()) return st(20002, "empty");
        Letter l = new Letter();
        l.id = db.ids.incrementAndGet();
        l.from = a.id;
        l.to = o.id;
        l.type = type;
        l.content = content;
        db.letters.add(l);
        addMsg(o, 3, a.id, a.nick, a.avatar, type == 0 ? content : "[image]");
        return st(200, "ok");
    }
}
