package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The students of one class in one academic year (P_CLSID, P_ACYEAR), with their names. */
class ClassStudents {

    static void register(SchoolServer s) {
        s.add("sch_get_class_students.php", r -> students(s, r));
    }

    private static Object students(SchoolServer s, SchoolServer.Request r) {
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> rel : s.table("class_students").where("X_CLASSID", r.get("P_CLSID"))) {
            if (!rel.get("X_ACYEAR").equals(r.get("P_ACYEAR"))) {
                continue;
            }
            Map<String, String> student = s.table("students").get(rel.get("X_STDID"));
            Map<String, String> item = new LinkedHashMap<>();
            item.put("X_CLASSRELID", rel.get("X_CLASSRELID"));
            item.put("X_CLASSID", rel.get("X_CLASSID"));
            item.put("X_STDID", rel.get("X_STDID"));
            item.put("X_STUDNM", student == null ? "" : student.get("X_SFNAME"));
            item.put("X_STS", "1");
            items.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("X_MSG", "ok");
        out.put("X_STS", "1");
        out.put("X_CLASS_STUDENT_LIST", items);
        return out;
    }
}
