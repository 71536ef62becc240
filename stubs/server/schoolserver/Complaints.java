package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Feedback and complaints, their threads, and the class teacher list the parents pick from.
 * A complaint ("complaints" table) links its creator to a teacher (made by a parent, X_LINKROLE
 * TCHR) or to a student (made by a teacher, X_LINKROLE PANT); both sides see it, reply to it and
 * may delete it. Thread entries are rows of "complaint_tracks".
 */
class Complaints {

    static void register(SchoolServer s) {
        s.table("complaints", "X_FCID");
        s.table("complaint_tracks", "X_TRID");
        s.add("sch_get_feedback_complent.php", r -> list(s, r));
        s.add("sch_create_feedback_complent.php", r -> create(s, r));
        s.add("sch_create_self_feedbak.php", r -> reply(s, r));
        s.add("sch_delete_feedback_complent.php", r -> delete(s, r));
        s.add("sch_get_class_teacher_list.php", r -> classTeachers(s, r));
    }

    /** P_FCID "LI": the caller's complaints of year P_ACYEAR; else that one complaint. */
    private static Object list(SchoolServer s, SchoolServer.Request r) {
        List<Map<String, String>> rows = new ArrayList<>();
        if (r.get("P_FCID").equals("LI")) {
            for (Map<String, String> row : s.table("complaints").where("X_ACYEAR", r.get("P_ACYEAR"))) {
                if (sees(r.user(), row)) {
                    rows.add(row);
                }
            }
        } else {
            Map<String, String> row = s.table("complaints").get(r.get("P_FCID"));
            if (row == null || !sees(r.user(), row)) {
                return Map.of("X_MSG", "No such complaint", "X_STS", "0");
            }
            rows.add(row);
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            List<Object> track = new ArrayList<>();
            for (Map<String, String> t : s.table("complaint_tracks").where("X_FCID", row.get("X_FCID"))) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("X_ASSIGNBY", t.get("X_ASSIGNBY"));
                m.put("X_ASSIGNTO", t.get("X_ASSIGNTO"));
                Map<String, String> author = s.table("users").get(t.get("X_ASSIGNBY"));
                m.put("X_ASSIGNNM", author == null ? "" : author.get("XFULLNAME"));
                m.put("X_COMMNET", t.get("X_COMMNET"));
                m.put("X_POSFLAG", r.uid().equals(t.get("X_ASSIGNBY")) ? "L" : "R");
                m.put("X_STS", "1");
                track.add(m);
            }
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("X_FCID", row.get("X_FCID"));
            e.put("X_TITLE", row.get("X_TITLE"));
            e.put("X_DESCR", row.get("X_DESCR"));
            e.put("X_CNT", String.valueOf(track.size()));
            e.put("X_STS", "1");
            e.put("X_FEEDBACK_TRACK_LIST", track);
            out.add(e);
        }
        return SchoolServer.listAnswer("ok", "1", "X_FEEDBACK_LIST", out);
    }

    /** A parent links a teacher (X_TID), a teacher links a student (X_SID). */
    private static Object create(SchoolServer s, SchoolServer.Request r) {
        String role = r.user().get("XDESIG");
        String link = r.get("P_LINKID");
        String linkRole;
        if (role.equals("PANT") && s.table("teachers").get(link) != null) {
            linkRole = "TCHR";
        } else if (role.equals("TCHR") && s.table("students").get(link) != null) {
            linkRole = "PANT";
        } else {
            return Map.of("XMSG", "Unknown teacher or student", "XSTS", "0");
        }
        if (r.get("P_TITLE").isEmpty() || r.get("P_DESCR").isEmpty()) {
            return Map.of("XMSG", "Title and description are needed", "XSTS", "0");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("X_TITLE", r.get("P_TITLE"));
        row.put("X_DESCR", r.get("P_DESCR"));
        row.put("X_ACYEAR", r.get("P_ACYEAR"));
        row.put("X_CREATEDBY", r.uid());
        row.put("X_LINKROLE", linkRole);
        row.put("X_LINKID", link);
        s.table("complaints").insert(row);
        return Map.of("XMSG", "Complaint added", "XSTS", "1");
    }

    private static Object reply(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> row = s.table("complaints").get(r.get("P_FCID"));
        if (row == null || !sees(r.user(), row) || r.get("P_REPLY").isEmpty()) {
            return Map.of("XMSG", "Reply not saved", "XSTS", "0");
        }
        String to = row.get("X_CREATEDBY");
        if (to.equals(r.uid())) {
            to = "";
            for (Map<String, String> user : s.table("users").all()) {
                if (linked(user, row)) {
                    to = user.get("XUID");
                }
            }
        }
        Map<String, String> t = new LinkedHashMap<>();
        t.put("X_FCID", row.get("X_FCID"));
        t.put("X_ASSIGNBY", r.uid());
        t.put("X_ASSIGNTO", to);
        t.put("X_COMMNET", r.get("P_REPLY"));
        s.table("complaint_tracks").insert(t);
        return Map.of("XMSG", "Reply saved", "XSTS", "1");
    }

    private static Object delete(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> row = s.table("complaints").get(r.get("P_FID"));
        if (row == null || !sees(r.user(), row)) {
            return Map.of("XMSG", "No such complaint", "XSTS", "0");
        }
        s.table("complaints").remove(row.get("X_FCID"));
        for (Map<String, String> t : s.table("complaint_tracks").where("X_FCID", row.get("X_FCID"))) {
            s.table("complaint_tracks").remove(t.get("X_TRID"));
        }
        return Map.of("XMSG", "Complaint deleted", "XSTS", "1");
    }

    /** The teachers of class P_CLSID in year P_ACYEAR. */
    private static Object classTeachers(SchoolServer s, SchoolServer.Request r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> ct : s.table("class_teachers").where("X_CLASSID", r.get("P_CLSID"))) {
            Map<String, String> t = s.table("teachers").get(ct.get("X_TEAID"));
            if (t != null && ct.get("X_ACYEAR").equals(r.get("P_ACYEAR"))) {
                out.add(Map.of("X_TEAID", t.get("X_TID"), "X_TEANM", t.get("X_FNAME") + " " + t.get("X_LNAME"),
                        "X_STS", "1"));
            }
        }
        return SchoolServer.listAnswer("ok", "1", "X_CLASS_TEACHER_LIST", out);
    }

    /** The creator and the linked side see a complaint. */
    private static boolean sees(Map<String, String> user, Map<String, String> row) {
        return user.get("XUID").equals(row.get("X_CREATEDBY")) || linked(user, row);
    }

    /** A linked teacher is a user who is not a parent with that teacher id; a linked student's is its parent. */
    private static boolean linked(Map<String, String> user, Map<String, String> row) {
        boolean parent = "PANT".equals(user.get("XDESIG"));
        return row.get("X_LINKID").equals(user.get("XPARTIID")) && parent == row.get("X_LINKROLE").equals("PANT");
    }
}
