package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The class and subject lists (sch_get_class_list.php, sch_get_subject_list.php), from the
 * "classes" and "subjects" tables.
 */
class Lookups {

    static void register(SchoolServer s) {
        s.add("sch_get_class_list.php", r -> list(s.table("classes"), "X_CLASS_LIST", "X_CID", "X_CNAME"));
        s.add("sch_get_subject_list.php", r -> list(s.table("subjects"), "X_SUBJECT_LIST", "X_SID", "X_SNAME"));
    }

    private static Object list(Table table, String listKey, String idKey, String nameKey) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : table.all()) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put(idKey, row.get(idKey));
            item.put(nameKey, row.get(nameKey));
            item.put("X_STS", "1");
            list.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("X_MSG", "ok");
        out.put("X_STS", "1");
        out.put(listKey, list);
        return out;
    }
}
