package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Notices: list a year's notices or one by id, create, update and delete. A notice is for the
 * whole school (P_TYPE "School") or for one class (P_TYPE "Class", P_CLASSID); only its creator
 * may change or delete it.
 */
class Notices {

    /** The keys of one notice in the list answer, as NoticeListModelRes reads them. */
    private static final String[] KEYS = {"X_NID", "X_NNAME", "X_DESCR", "X_NTYPE", "X_CLASSID",
            "X_ACYEAR", "X_CREATEDBY"};

    static void register(SchoolServer s) {
        Table notices = s.table("notices", "X_NID");
        s.add("sch_get_notice.php", r -> list(notices, r));
        s.add("sch_create_notice.php", r -> save(s, notices, r, null));
        s.add("sch_update_notice.php", r -> {
            Map<String, String> row = notices.owned(r.get("P_NID"), r.uid());
            if (row == null) {
                return answer("Not your notice", "0", "");
            }
            return save(s, notices, r, row);
        });
        s.add("sch_delete_notice.php", r -> {
            Map<String, String> row = notices.owned(r.get("P_NID"), r.uid());
            if (row == null) {
                return Map.of("XMSG", "Not your notice", "XSTS", "0");
            }
            notices.remove(row.get("X_NID"));
            return Map.of("XMSG", "Notice deleted", "XSTS", "1");
        });
    }

    /** P_NID "LI": every notice of year P_ACYEAR; otherwise the notice with that id. */
    private static Object list(Table notices, SchoolServer.Request r) {
        String id = r.get("P_NID");
        List<Map<String, String>> rows;
        if (id.equals("LI")) {
            rows = notices.where("X_ACYEAR", r.get("P_ACYEAR"));
        } else {
            rows = new ArrayList<>();
            if (notices.get(id) != null) {
                rows.add(notices.get(id));
            }
        }
        if (!id.equals("LI") && rows.isEmpty()) {
            return SchoolServer.answer("X_MSG", "No such notice", "X_STS", "0");
        }
        return SchoolServer.listAnswer("ok", "1", "X_NOTICE_LIST", SchoolServer.items(rows, "", KEYS));
    }

    /** Creates a notice (row null) or changes the given one, from the create/update fields. */
    private static Object save(SchoolServer s, Table notices, SchoolServer.Request r, Map<String, String> row) {
        String type = r.get("P_TYPE");
        String classId = r.get("P_CLASSID");
        if (r.get("P_NNAME").isEmpty() || r.get("P_ACYEAR").isEmpty()
                || !(type.equals("School") || type.equals("Class"))) {
            return answer("Title, year and type are needed", "0", "");
        }
        if (type.equals("Class") && s.table("classes").get(classId) == null) {
            return answer("No such class", "0", "");
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("X_NNAME", r.get("P_NNAME"));
        values.put("X_DESCR", r.get("P_DESC"));
        values.put("X_NTYPE", type);
        values.put("X_CLASSID", classId);
        values.put("X_ACYEAR", r.get("P_ACYEAR"));
        if (row == null) {
            values.put("X_CREATEDBY", r.uid());
            return answer("Notice added", "1", notices.insert(values));
        }
        synchronized (notices) {
            row.putAll(values);
        }
        return answer("Notice updated", "1", row.get("X_NID"));
    }

    private static Map<String, String> answer(String msg, String status, String id) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("XMSG", msg);
        out.put("XNID", id);
        out.put("XSTS", status);
        return out;
    }
}
