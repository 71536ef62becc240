package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Assignments: the year's list or one by id, create, update and delete. A record keeps its
 * year (P_FYEAR), its creator's XUID and the path of its uploaded file, "<id>.<ext>" (the client
 * sends P_EXT without its dot), which the app uploads as kind "assignment" under that id.
 * Only the creator may update or delete.
 */
class Assignments {

    private static final String[] KEYS = {"X_ASID", "X_ASNAME", "X_ASDATE", "X_DESCR", "X_CLASSID",
            "X_CLASSNM", "X_SUBID", "X_SUBNM", "X_CREATEDBY", "X_ASPATH", "X_DOCFORMAT"};

    static void register(SchoolServer s) {
        s.table("assignments", "X_ASID");
        s.add("sch_get_assignment.php", r -> get(s, r));
        s.add("sch_create_assignment.php", r -> save(s, r, null));
        s.add("sch_update_assignment.php", r -> update(s, r));
        s.add("sch_delete_assignment.php", r -> delete(s, r));
    }

    private static Object get(SchoolServer s, SchoolServer.Request r) {
        Table table = s.table("assignments");
        List<Map<String, String>> rows = new ArrayList<>();
        if (r.get("P_ASID").equals("LI")) {
            rows = table.where("X_ACYEAR", r.get("P_ACYEAR"));
        } else if (table.get(r.get("P_ASID")) != null) {
            rows.add(table.get(r.get("P_ASID")));
        } else {
            return SchoolServer.answer("X_MSG", "No such assignment", "X_STS", "0");
        }
        return SchoolServer.listAnswer("ok", "1", "X_ASSIGNMENT_LIST", SchoolServer.items(rows, null, KEYS));
    }

    private static Object update(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> row = s.table("assignments").owned(r.get("P_ASID"), r.uid());
        if (row == null) {
            return SchoolServer.answer("XMSG", "Not your assignment", "XSTS", "0");
        }
        return save(s, r, row);
    }

    /** Creates a record (row null) or rewrites the given one from the request's fields. */
    private static Object save(SchoolServer s, SchoolServer.Request r, Map<String, String> row) {
        Map<String, String> schoolClass = s.table("classes").get(r.get("P_CLASSID"));
        Map<String, String> subject = s.table("subjects").get(r.get("P_SUBID"));
        if (schoolClass == null || subject == null || r.get("P_ASNAME").isEmpty()) {
            return SchoolServer.answer("XMSG", "Name, class and subject are needed", "XSTS", "0");
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("X_ASNAME", r.get("P_ASNAME"));
        values.put("X_ASDATE", r.get("P_ASDATE"));
        values.put("X_DESCR", r.get("P_DESCR"));
        values.put("X_CLASSID", schoolClass.get("X_CID"));
        values.put("X_CLASSNM", schoolClass.get("X_CNAME"));
        values.put("X_SUBID", subject.get("X_SID"));
        values.put("X_SUBNM", subject.get("X_SNAME"));
        values.put("X_DOCFORMAT", r.get("P_EXT"));
        values.put("X_ACYEAR", r.get("P_FYEAR"));
        String id;
        if (row == null) {
            values.put("X_CREATEDBY", r.uid());
            id = s.table("assignments").insert(values);
            row = s.table("assignments").get(id);
        } else {
            id = row.get("X_ASID");
            row.putAll(values);
        }
        row.put("X_ASPATH", id + "." + r.get("P_EXT"));
        Map<String, Object> out = SchoolServer.answer("XMSG", "Assignment saved", "XSTS", "1");
        out.put("XASID", id);
        return out;
    }

    private static Object delete(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> row = s.table("assignments").owned(r.get("P_ASID"), r.uid());
        if (row == null) {
            return SchoolServer.answer("XMSG", "Not your assignment", "XSTS", "0");
        }
        s.table("assignments").remove(row.get("X_ASID"));
        return SchoolServer.answer("XMSG", "Assignment deleted", "XSTS", "1");
    }
}
