package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Notifications (id X_NOTIID): for the whole school, for a class, or for one student of a class.
 * Rows keep the answer keys; a row's creator alone may update or delete it, and parents create
 * none.
 */
class Notifications {

    private static final String[] KEYS = {"X_NOTIID", "X_NOTINAME", "X_NOTITYPE", "X_DESCR", "X_ACYEAR",
            "X_CLASSID", "X_STUDID", "X_STUDNM", "X_CREATEDBY"};

    static void register(SchoolServer s) {
        s.add("sch_get_notification.php", r -> get(s, r));
        s.add("sch_create_notification.php", r -> create(s, r));
        s.add("sch_update_notification.php", r -> update(s, r));
        s.add("sch_delete_notification.php", r -> delete(s, r));
    }

    private static Table table(SchoolServer s) {
        return s.table("notifications", "X_NOTIID");
    }

    /** P_NOTIID "LI": every notification of year P_ACYEAR; otherwise the one with that id. */
    private static Object get(SchoolServer s, SchoolServer.Request r) {
        String id = r.get("P_NOTIID");
        List<Map<String, String>> rows;
        if (id.equals("LI")) {
            rows = table(s).where("X_ACYEAR", r.get("P_ACYEAR"));
        } else {
            Map<String, String> row = table(s).get(id);
            if (row == null) {
                return Map.of("X_MSG", "No such notification", "X_STS", "0");
            }
            rows = List.of(row);
        }
        return SchoolServer.listAnswer("ok", "1", "X_NOTICE_LIST", SchoolServer.items(rows, null, KEYS));
    }

    private static Object create(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("X_STUDID", r.get("P_STUDID"));
        String error = fill(s, r, row);
        if (error == null && r.user().get("XDESIG").equals("PANT")) {
            error = "Parents cannot add notifications";
        }
        if (error != null) {
            return Map.of("XMSG", error, "XNID", "", "XSTS", "0");
        }
        row.put("X_CREATEDBY", r.uid());
        String id = table(s).insert(row);
        return Map.of("XMSG", "Notification added", "XNID", id, "XSTS", "1");
    }

    /** The update sends no student: the stored one stays while the class does. */
    private static Object update(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> row = table(s).owned(r.get("P_NOTIID"), r.uid());
        if (row == null) {
            return Map.of("XMSG", "No notification of yours with this id", "XSTS", "0");
        }
        Map<String, String> changed = new LinkedHashMap<>(row);
        if (!r.get("P_CLASSID").equals(row.get("X_CLASSID"))) {
            changed.put("X_STUDID", "");
        }
        String error = fill(s, r, changed);
        if (error != null) {
            return Map.of("XMSG", error, "XSTS", "0");
        }
        synchronized (table(s)) {
            row.putAll(changed);
        }
        return Map.of("XMSG", "Notification updated", "XSTS", "1");
    }

    private static Object delete(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> row = table(s).owned(r.get("P_NOTIID"), r.uid());
        if (row == null) {
            return Map.of("XMSG", "No notification of yours with this id", "XSTS", "0");
        }
        table(s).remove(row.get("X_NOTIID"));
        return Map.of("XMSG", "Notification deleted", "XSTS", "1");
    }

    /**
     * Puts the request's fields into the row, with the student (row's X_STUDID) checked against the
     * class and year and named; "School" keeps no class or student. Returns the error, or null.
     */
    private static String fill(SchoolServer s, SchoolServer.Request r, Map<String, String> row) {
        String type = r.get("P_TYPE");
        String year = r.get("P_ACYEAR");
        String classId = r.get("P_CLASSID");
        String studentId = row.get("X_STUDID");
        String studentName = "";
        if (r.get("P_NNAME").isEmpty() || year.isEmpty()) {
            return "Title and year are needed";
        }
        if (type.equals("School")) {
            classId = "";
            studentId = "";
        } else if (!type.equals("Class")) {
            return "Unknown type";
        } else if (s.table("classes").get(classId) == null) {
            return "No such class";
        } else if (!studentId.isEmpty()) {
            Map<String, String> student = null;
            for (Map<String, String> rel : s.table("class_students").where("X_CLASSID", classId)) {
                if (rel.get("X_STDID").equals(studentId) && rel.get("X_ACYEAR").equals(year)) {
                    student = s.table("students").get(studentId);
                }
            }
            if (student == null) {
                return "No such student in this class";
            }
            studentName = student.get("X_SFNAME");
        }
        row.put("X_NOTINAME", r.get("P_NNAME"));
        row.put("X_NOTITYPE", type);
        row.put("X_DESCR", r.get("P_DESC"));
        row.put("X_ACYEAR", year);
        row.put("X_CLASSID", classId);
        row.put("X_STUDID", studentId);
        row.put("X_STUDNM", studentName);
        return null;
    }
}
