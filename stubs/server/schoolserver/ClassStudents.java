package schoolserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The students of a class in a year (sch_get_class_students.php). */
class ClassStudents {

    static void register(SchoolServer s) {
        s.add("sch_get_class_students.php", r -> classStudents(s, r));
    }

    private static Object classStudents(SchoolServer s, SchoolServer.Request r) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> cs : s.table("class_students").where("X_CLASSID", r.get("P_CLSID"))) {
            Map<String, String> student = s.table("students").get(cs.get("X_STDID"));
            if (student != null && cs.get("X_ACYEAR").equals(r.get("P_ACYEAR"))) {
                out.add(Map.of("X_CLASSRELID", cs.get("X_CLASSRELID"), "X_CLASSID", cs.get("X_CLASSID"),
                        "X_STDID", cs.get("X_STDID"), "X_STUDNM", student.get("X_SFNAME"), "X_STS", "1"));
            }
        }
        return Map.of("X_MSG", "ok", "X_STS", "1", "X_CLASS_STUDENT_LIST", out);
    }
}
