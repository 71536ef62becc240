package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Exams: list by academic year or one by id, create, update and delete. Rows of the "exams"
 * table keep the answer's stored keys plus X_ACYEAR; X_EPATH is "<id><ext>", the name the exam's
 * document is uploaded under (kind "exam_doc"). Class and subject names are looked up from their
 * ids when answering. Only the creator may update or delete an exam; a parent may not create one.
 */
class Exams {

    private static final String[] STORED = {"X_EID", "X_ENAME", "X_EDATE", "X_DESCR", "X_CLASSID",
            "X_SUBID", "X_CREATEDBY", "X_EPATH", "X_DOCFORMAT"};

    static void register(SchoolServer s) {
        Table exams = s.table("exams", "X_EID");
        s.add("sch_get_exam.php", r -> get(s, exams, r));
        s.add("sch_create_exam.php", r -> create(s, exams, r));
        s.add("sch_update_exam.php", r -> update(s, exams, r));
        s.add("sch_delete_exam.php", r -> delete(exams, r));
    }

    /** P_EID "LI": every exam of the year P_ACYEAR; otherwise the exam with that id. */
    private static Object get(SchoolServer s, Table exams, SchoolServer.Request r) {
        String id = r.get("P_EID");
        List<Map<String, String>> rows;
        if (id.equals("LI")) {
            rows = exams.where("X_ACYEAR", r.get("P_ACYEAR"));
        } else {
            Map<String, String> row = exams.get(id);
            if (row == null) {
                return SchoolServer.listAnswer("No such exam", "0", "X_EXAM_LIST", new ArrayList<>());
            }
            rows = new ArrayList<>();
            rows.add(row);
        }
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> row : rows) {
            items.add(item(s, row));
        }
        return SchoolServer.listAnswer("ok", "1", "X_EXAM_LIST", items);
    }

    private static Object create(SchoolServer s, Table exams, SchoolServer.Request r) {
        if ("PANT".equals(r.user().get("XDESIG"))) {
            return answer("A parent cannot add an exam", "0", "");
        }
        if (!valid(s, r)) {
            return answer("Name, date, class and subject are needed", "0", "");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("X_CREATEDBY", r.uid());
        row.put("X_ACYEAR", r.get("P_FYEAR"));
        String id;
        synchronized (exams) {
            id = exams.insert(row);
            fill(exams.get(id), id, r);
        }
        return answer("Exam added", "1", id);
    }

    private static Object update(SchoolServer s, Table exams, SchoolServer.Request r) {
        String id = r.get("P_EID");
        Map<String, String> row = exams.owned(id, r.uid());
        if (row == null) {
            return answer("No such exam of yours", "0", "");
        }
        if (!valid(s, r)) {
            return answer("Name, date, class and subject are needed", "0", "");
        }
        synchronized (exams) {
            fill(row, id, r);
        }
        return answer("Exam updated", "1", id);
    }

    private static Object delete(Table exams, SchoolServer.Request r) {
        Map<String, String> row = exams.owned(r.get("P_EID"), r.uid());
        if (row == null) {
            return SchoolServer.answer("XMSG", "No such exam of yours", "XSTS", "0");
        }
        exams.remove(row.get("X_EID"));
        return SchoolServer.answer("XMSG", "Exam deleted", "XSTS", "1");
    }

    private static boolean valid(SchoolServer s, SchoolServer.Request r) {
        return !r.get("P_ENAME").isEmpty() && !r.get("P_EXDATE").isEmpty()
                && s.table("classes").get(r.get("P_CLASSID")) != null
                && s.table("subjects").get(r.get("P_SUBID")) != null;
    }

    /** Copies the form into the row; a sent P_EXT (with or without its dot) renames the file. */
    private static void fill(Map<String, String> row, String id, SchoolServer.Request r) {
        row.put("X_ENAME", r.get("P_ENAME"));
        row.put("X_EDATE", r.get("P_EXDATE"));
        row.put("X_DESCR", r.get("P_DESCR"));
        row.put("X_CLASSID", r.get("P_CLASSID"));
        row.put("X_SUBID", r.get("P_SUBID"));
        String ext = r.get("P_EXT");
        if (!ext.isEmpty()) {
            ext = ext.startsWith(".") ? ext : "." + ext;
            row.put("X_EPATH", id + ext);
            row.put("X_DOCFORMAT", ext.substring(1));
        }
    }

    private static Map<String, String> item(SchoolServer s, Map<String, String> row) {
        Map<String, String> item = new LinkedHashMap<>();
        for (String key : STORED) {
            item.put(key, row.getOrDefault(key, ""));
        }
        item.put("X_CLASSNM", name(s.table("classes").get(row.get("X_CLASSID")), "X_CNAME"));
        item.put("X_SUBNM", name(s.table("subjects").get(row.get("X_SUBID")), "X_SNAME"));
        item.put("X_STS", "1");
        return item;
    }

    private static String name(Map<String, String> row, String key) {
        return row == null ? "" : row.getOrDefault(key, "");
    }

    private static Object answer(String msg, String sts, String id) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("XEID", id);
        out.put("XMSG", msg);
        out.put("XSTS", sts);
        return out;
    }
}
