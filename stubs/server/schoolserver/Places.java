package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The state list and a state's districts (sch_get_state.php, sch_get_district.php), from the
 * "states" and "districts" tables. A district's id is answered under X_SID, as the client reads it.
 */
class Places {

    static void register(SchoolServer s) {
        s.add("sch_get_state.php", r -> states(s));
        s.add("sch_get_district.php", r -> districts(s, r));
    }

    private static Object states(SchoolServer s) {
        return answer("X_STATE_LIST", s.table("states").all());
    }

    private static Object districts(SchoolServer s, SchoolServer.Request r) {
        if (s.table("states").get(r.get("P_STATEID")) == null) {
            return Map.of("X_MSG", "No such state", "X_STS", "0");
        }
        return answer("X_DISTRICT_LIST", s.table("districts").where("X_STATEID", r.get("P_STATEID")));
    }

    private static Object answer(String listKey, List<Map<String, String>> rows) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("X_SID", row.get("X_SID"));
            item.put("X_SNAME", row.get("X_SNAME"));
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
