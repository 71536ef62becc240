package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A teacher's profile, from the "teachers" table: get one by id (P_TID), and update it. Only the
 * teacher himself (the user whose XPARTIID is that id) may update it. State and district names are
 * looked up from their ids. The photo itself arrives as an upload of kind "teacher" under the id
 * this answers; the row keeps its path as <id>.<ext>.
 */
class TeacherProfile {

    /** Profile keys as the client reads them, apart from the names looked up from ids. */
    private static final List<String> KEYS = List.of("X_TID", "X_EMPNO", "X_FNAME", "X_MNAME", "X_LNAME",
            "X_TPATH", "X_QUALIFICATION", "X_ADDR", "X_STATEID", "X_DISTID", "X_PINCODE", "X_MOBNO", "X_EMAIL",
            "X_GENDER", "X_MSTATUS", "X_DATEOFBIRTH", "X_DATEOFJOIN");

    /** Update fields: P_x is stored as X_x. */
    private static final List<String> FIELDS = List.of("EMPNO", "FNAME", "MNAME", "LNAME", "QUALIFICATION",
            "ADDR", "STATEID", "DISTID", "PINCODE", "MOBNO", "EMAIL", "GENDER", "MSTATUS", "DATEOFBIRTH",
            "DATEOFJOIN");

    static void register(SchoolServer s) {
        s.add("sch_get_teacher_profile.php", r -> get(s, r));
        s.add("sch_update_teacher.php", r -> update(s, r));
    }

    private static Object get(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> row = s.table("teachers").get(r.get("P_TID"));
        if (row == null) {
            return Map.of("X_MSG", "No such teacher", "X_STS", "0");
        }
        Map<String, String> item = new LinkedHashMap<>();
        for (String key : KEYS) {
            item.put(key, row.getOrDefault(key, ""));
        }
        item.put("X_STATENM", s.table("states").nameOf(row.get("X_STATEID"), "X_SNAME"));
        item.put("X_DISTNM", s.table("districts").nameOf(row.get("X_DISTID"), "X_SNAME"));
        item.put("X_STS", "1");
        return SchoolServer.listAnswer("ok", "1", "X_TEACHER_LIST", List.of(item));
    }

    private static Object update(SchoolServer s, SchoolServer.Request r) {
        String tid = r.get("P_TID");
        Map<String, String> row = s.table("teachers").get(tid);
        Map<String, String> user = r.user();
        if (row == null || user.get("XDESIG").equals("PANT") || !tid.equals(user.get("XPARTIID"))) {
            return Map.of("XMSG", "No such teacher of yours", "XSTS", "0");
        }
        if (!Places.inState(s, r.get("P_STATEID"), r.get("P_DISTID"))) {
            return Map.of("XMSG", "No such district in that state", "XSTS", "0");
        }
        synchronized (row) {
            for (String field : FIELDS) {
                row.put("X_" + field, r.get("P_" + field));
            }
            // The client sends the extension without its dot.
            String ext = r.get("P_EXT").replace(".", "");
            if (!ext.isEmpty()) {
                row.put("X_TPATH", tid + "." + ext);
                user.put("XIMAGE", row.get("X_TPATH"));
            }
        }
        Map<String, String> out = new LinkedHashMap<>();
        out.put("XMSG", "Profile updated");
        out.put("XTID", tid);
        out.put("XSTS", "1");
        return out;
    }
}
