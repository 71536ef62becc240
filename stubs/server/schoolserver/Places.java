package schoolserver;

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
        return Lookups.list(s.table("states").all(), "X_STATE_LIST", "X_SID", "X_SNAME");
    }

    private static Object districts(SchoolServer s, SchoolServer.Request r) {
        if (s.table("states").get(r.get("P_STATEID")) == null) {
            return Map.of("X_MSG", "No such state", "X_STS", "0");
        }
        return Lookups.list(s.table("districts").where("X_STATEID", r.get("P_STATEID")), "X_DISTRICT_LIST",
                "X_SID", "X_SNAME");
    }

    /** Whether the state exists and the district lies in it. */
    static boolean inState(SchoolServer s, String stateId, String districtId) {
        Map<String, String> district = s.table("districts").get(districtId);
        return s.table("states").get(stateId) != null && district != null && stateId.equals(district.get("X_STATEID"));
    }
}
