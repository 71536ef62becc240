package schoolserver;

import java.util.List;
import java.util.Map;

/**
 * The class and subject lists, read from the seeded "classes" and "subjects" tables, and the
 * answer of a lookup list, which the state and district lists share.
 */
class Lookups {

    static void register(SchoolServer s) {
        s.add("sch_get_class_list.php", r -> list(s.table("classes").all(), "X_CLASS_LIST", "X_CID", "X_CNAME"));
        s.add("sch_get_subject_list.php", r -> list(s.table("subjects").all(), "X_SUBJECT_LIST", "X_SID", "X_SNAME"));
    }

    /** The rows' ids and names under listKey. */
    static Object list(List<Map<String, String>> rows, String listKey, String idKey, String nameKey) {
        return SchoolServer.listAnswer("ok", "1", listKey, SchoolServer.items(rows, null, idKey, nameKey));
    }
}
