package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The students of a class in an academic year (sch_get_class_students.php), from the
 * "class_students" table, with each student's name from "students".
 */
class ClassStudents {

    static void register(SchoolServer s) {
        s.add("sch_get_class_students.php", r -> classStudents(s, r));
    }

    private static Object classStudents(SchoolServer s, SchoolServer.Request r) {
        if (s.table("classes").get(r.get("P_CLSID")) == null) {
            return SchoolServer.answer("X_MSG", "No such class", "X_STS", "0");
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> rel : s.table("class_students").where("X_CLASSID", r.get("P_CLSID"))) {
            Map<String, String> student = s.table("students").get(rel.get("X_STDID"));
            if (!rel.get("X_ACYEAR").equals(r.get("P_ACYEAR")) || student == null) {
                continue;
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("X_CLASSRELID", rel.get("X_CLASSRELID"));
            row.put("X_CLASSID", rel.get("X_CLASSID"));
            row.put("X_STDID", rel.get("X_STDID"));
            row.put("X_STUDNM", student.get("X_SFNAME"));
            row.put("X_STS", "1");
            list.add(row);
        }
        return SchoolServer.listAnswer("ok", "1", "X_CLASS_STUDENT_LIST", list);
    }
}
