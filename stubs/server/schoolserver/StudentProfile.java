package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A student's profile (sch_get_student_profile.php) and its update (sch_update_student.php), on
 * the "students" table. A parent reads and updates only the child of its login (XPARTIID). The
 * rows keep ids; the state, district and vehicle names are looked up from them for each answer.
 */
class StudentProfile {

    /** The answer's keys; each P_ key of the update with the same ending is stored under it. */
    private static final String[] KEYS = {"X_SID", "X_ROLLNO", "X_REGID", "X_VHEID", "X_VHENM", "X_SFNAME",
            "X_SPATH", "X_PARANT1", "X_PARANT2", "X_ADD1", "X_STATEID", "X_STATENM", "X_DISTID", "X_DISTNM",
            "X_PIN1", "X_CITYNAME1", "X_SAMEAS", "X_ADD2", "X_STATEID1", "X_STATENM1", "X_DISTID1", "X_DISTNM1",
            "X_PIN2", "X_CITYNAME2", "X_GENDER", "X_BLOODGROUP", "X_FOCCU", "X_HANDICAP", "X_HANDICAPDESC",
            "X_MOBNO", "X_EMAIL", "X_DATEOFBIRTH", "X_DATEOFREG"};

    static void register(SchoolServer s) {
        s.add("sch_get_student_profile.php", r -> get(s, r));
        s.add("sch_update_student.php", r -> update(s, r));
    }

    /** The student P_SID, or null when there is none or the caller is another child's parent. */
    private static Map<String, String> student(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> student = s.table("students").get(r.get("P_SID"));
        boolean parent = "PANT".equals(r.user().get("XDESIG"));
        return student == null || (parent && !r.get("P_SID").equals(r.user().get("XPARTIID"))) ? null : student;
    }

    private static Object get(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> student = student(s, r);
        if (student == null) {
            return Map.of("X_MSG", "No such student", "X_STS", "0");
        }
        Map<String, String> item = new LinkedHashMap<>();
        synchronized (s.table("students")) {
            for (String key : KEYS) {
                item.put(key, student.getOrDefault(key, ""));
            }
        }
        item.put("X_VHENM", s.table("vehicles").nameOf(item.get("X_VHEID"), "X_VHENM"));
        item.put("X_STATENM", s.table("states").nameOf(item.get("X_STATEID"), "X_SNAME"));
        item.put("X_DISTNM", s.table("districts").nameOf(item.get("X_DISTID"), "X_SNAME"));
        item.put("X_STATENM1", s.table("states").nameOf(item.get("X_STATEID1"), "X_SNAME"));
        item.put("X_DISTNM1", s.table("districts").nameOf(item.get("X_DISTID1"), "X_SNAME"));
        item.put("X_STS", "1");
        return SchoolServer.listAnswer("ok", "1", "X_STUDENT_LIST", List.of(item));
    }

    /**
     * Stores the sent fields. Each address's state must exist and its district lie in that state,
     * and a vehicle, when sent, must exist. P_EXT names the photo's extension: the photo is kept as
     * <id>.<ext>, where the client uploads it.
     */
    private static Object update(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> student = student(s, r);
        if (student == null || !Places.inState(s, r.get("P_STATEID"), r.get("P_DISTID"))
                || !Places.inState(s, r.get("P_STATEID1"), r.get("P_DISTID1"))
                || (!r.get("P_VHEID").isEmpty() && s.table("vehicles").get(r.get("P_VHEID")) == null)) {
            return Map.of("XMSG", "Profile not updated", "XSID", "", "XSTS", "0");
        }
        synchronized (s.table("students")) {
            for (String key : KEYS) {
                String field = "P_" + key.substring(2);
                if (!key.equals("X_SID") && r.has(field)) {
                    student.put(key, r.get(field));
                }
            }
            String ext = r.get("P_EXT");
            if (!ext.isEmpty()) {
                student.put("X_SPATH", student.get("X_SID") + (ext.startsWith(".") ? ext : "." + ext));
            }
        }
        return Map.of("XMSG", "Profile updated", "XSID", student.get("X_SID"), "XSTS", "1");
    }
}
