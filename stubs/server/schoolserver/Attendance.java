package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Absence records, one row per student and day in the "attendance" table (id X_PID). A record
 * belongs to the student's class in its academic year. The list answers the records of the class
 * of the user named by P_TID, within the month P_CMYEAR ("M-yyyy"), grouped by date.
 */
class Attendance {

    static void register(SchoolServer s) {
        s.table("attendance", "X_PID");
        s.add("sch_get_attendance.php", r -> list(s, r));
        s.add("sch_create_attendance.php", r -> create(s, r));
        s.add("sch_delete_attendance.php", r -> delete(s, r));
    }

    private static Object list(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> user = s.table("users").get(r.get("P_TID"));
        String[] monthYear = r.get("P_CMYEAR").split("-");
        if (user == null || !r.get("P_CMYEAR").matches("\\d{1,2}-\\d{4}")) {
            return SchoolServer.answer("X_MSG", "No such user or month", "X_STS", "0");
        }
        // dd-MM-yyyy date to its records, ordered by year, month and day.
        Map<String, List<Map<String, String>>> days = new TreeMap<>();
        for (Map<String, String> rec : s.table("attendance").where("X_CLASSID", user.get("XCLASS_THR"))) {
            String[] date = rec.get("X_LDATE").split("-");
            boolean inMonth = date.length == 3 && date[2].equals(monthYear[1])
                    && Integer.parseInt(date[1]) == Integer.parseInt(monthYear[0]);
            boolean student = r.get("P_STUDID").equals("LI") || r.get("P_STUDID").equals(rec.get("X_STUDID"));
            if (inMonth && student && rec.get("X_ACYEAR").equals(r.get("P_ACYEAR"))) {
                days.computeIfAbsent(date[0], k -> new ArrayList<>()).add(row(s, rec));
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (List<Map<String, String>> records : days.values()) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("X_DATE", records.get(0).get("X_LDATE"));
            day.put("X_STUDCNT", String.valueOf(records.size()));
            day.put("X_STS", "1");
            day.put("ATTENDANCE_STUDENT_LIST", records);
            out.add(day);
        }
        return SchoolServer.listAnswer("ok", "1", "X_ATTENDANCE_DAY", out);
    }

    /** A stored record with the student's, parent's and class's names looked up from their ids. */
    private static Map<String, String> row(SchoolServer s, Map<String, String> rec) {
        Map<String, String> student = s.table("students").get(rec.get("X_STUDID"));
        Map<String, String> cls = s.table("classes").get(rec.get("X_CLASSID"));
        Map<String, String> row = new LinkedHashMap<>();
        row.put("X_PID", rec.get("X_PID"));
        row.put("X_STUDID", rec.get("X_STUDID"));
        row.put("X_STUDNM", student == null ? "" : student.get("X_SFNAME"));
        row.put("X_PARANTNM", student == null ? "" : student.getOrDefault("X_PARANT1", ""));
        row.put("X_PARANTMOB", student == null ? "" : student.getOrDefault("X_MOBNO", ""));
        row.put("X_CLASSID", rec.get("X_CLASSID"));
        row.put("X_CLASSNM", cls == null ? "" : cls.get("X_CNAME"));
        row.put("X_ACYEAR", rec.get("X_ACYEAR"));
        row.put("X_LDATE", rec.get("X_LDATE"));
        row.put("X_LTIME", rec.get("X_LTIME"));
        row.put("X_LTYPE", rec.get("X_LTYPE"));
        row.put("X_CREATEDBY", rec.get("X_CREATEDBY"));
        row.put("X_STS", "1");
        return row;
    }

    /** One record per id in P_STUDIDS ("12,40"); nothing is stored unless every id is a student. */
    private static Object create(SchoolServer s, SchoolServer.Request r) {
        String[] ids = r.get("P_STUDIDS").split(",");
        boolean ok = !r.get("P_STUDIDS").isEmpty() && r.get("P_LDATE").matches("\\d{2}-\\d{2}-\\d{4}");
        for (String id : ids) {
            ok &= s.table("students").get(id) != null;
        }
        if (!ok) {
            return SchoolServer.answer("XMSG", "Students or date missing", "XSTS", "0");
        }
        for (String id : ids) {
            Map<String, String> rel = null;
            for (Map<String, String> c : s.table("class_students").where("X_STDID", id)) {
                rel = c.get("X_ACYEAR").equals(r.get("P_ACYEAR")) ? c : rel;
            }
            Map<String, String> rec = new LinkedHashMap<>();
            rec.put("X_STUDID", id);
            rec.put("X_CLASSID", rel == null ? "" : rel.get("X_CLASSID"));
            rec.put("X_ACYEAR", r.get("P_ACYEAR"));
            rec.put("X_LDATE", r.get("P_LDATE"));
            rec.put("X_LTIME", r.get("P_LTIME"));
            rec.put("X_LTYPE", r.get("P_LTYPE"));
            rec.put("X_TID", r.get("P_TID"));
            rec.put("X_CREATEDBY", r.uid());
            s.table("attendance").insert(rec);
        }
        return SchoolServer.answer("XMSG", "Attendance added", "XSTS", "1");
    }

    /** Only the record's creator may delete it. */
    private static Object delete(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> rec = s.table("attendance").owned(r.get("P_ATTID"), r.uid());
        if (rec == null) {
            return SchoolServer.answer("XMSG", "No such record of yours", "XSTS", "0");
        }
        s.table("attendance").remove(rec.get("X_PID"));
        return SchoolServer.answer("XMSG", "Attendance deleted", "XSTS", "1");
    }
}
