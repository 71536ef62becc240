package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Events: list or one by id, create, update, delete. A row keeps the answer's X_* keys, plus the
 * year of its creator's login (X_ACYEAR), which the list matches against P_ACYEAR since create
 * sends no year. Only the creator may update or delete an event.
 */
class Events {

    private static final String[] KEYS = {"X_EID", "X_ENAME", "X_EVENUE", "X_EDESCR", "X_ESDT",
            "X_ESTIME", "X_EEDT", "X_EETIME", "X_EPATH", "X_CREATEDBY"};

    static void register(SchoolServer s) {
        Table events = s.table("events", "X_EID");
        s.add("sch_get_event.php", r -> list(events, r));
        s.add("sch_create_event.php", r -> save(events, r, true));
        s.add("sch_update_event.php", r -> save(events, r, false));
        s.add("sch_delete_event.php", r -> delete(events, r));
    }

    private static Object list(Table events, SchoolServer.Request r) {
        String id = r.get("P_EID");
        List<Map<String, String>> rows = new ArrayList<>();
        if (id.equals("LI")) {
            rows.addAll(events.where("X_ACYEAR", r.get("P_ACYEAR")));
        } else if (events.get(id) != null) {
            rows.add(events.get(id));
        } else {
            return SchoolServer.listAnswer("No such event", "0", "X_EVENT_LIST", List.of());
        }
        return SchoolServer.listAnswer("ok", "1", "X_EVENT_LIST", SchoolServer.items(rows, "", KEYS));
    }

    /** Create, or update the caller's event P_EID: stores the fields and answers the id as XEID. */
    private static Object save(Table events, SchoolServer.Request r, boolean create) {
        Map<String, String> row = create ? null : events.owned(r.get("P_EID"), r.uid());
        if (r.get("P_ENAME").isEmpty() || (!create && row == null)) {
            return Map.of("XMSG", "Event not saved", "XEID", "", "XSTS", "0");
        }
        Map<String, String> values = new LinkedHashMap<>();
        values.put("X_ENAME", r.get("P_ENAME"));
        values.put("X_EVENUE", r.get("P_VENUE"));
        values.put("X_EDESCR", r.get("P_DESCR"));
        putDateTime(values, r.get("P_SDT"), "X_ESDT", "X_ESTIME");
        putDateTime(values, r.get("P_EDT"), "X_EEDT", "X_EETIME");
        String id;
        synchronized (events) {
            if (create) {
                values.put("X_CREATEDBY", r.uid());
                values.put("X_ACYEAR", r.user().getOrDefault("XFYEAR", ""));
                id = events.insert(values);
                row = events.get(id);
            } else {
                id = row.get("X_EID");
                row.putAll(values);
            }
            String ext = r.get("P_EXT");
            if (!ext.isEmpty()) {
                row.put("X_EPATH", id + (ext.startsWith(".") ? ext : "." + ext));
            }
        }
        return Map.of("XMSG", create ? "Event created" : "Event updated", "XEID", id, "XSTS", "1");
    }

    /** "dd-MM-yyyy h:mm AM" splits at its first space into a date and a time. */
    private static void putDateTime(Map<String, String> values, String dateTime, String dateKey, String timeKey) {
        int space = dateTime.indexOf(' ');
        values.put(dateKey, space < 0 ? dateTime : dateTime.substring(0, space));
        values.put(timeKey, space < 0 ? "" : dateTime.substring(space + 1));
    }

    private static Object delete(Table events, SchoolServer.Request r) {
        Map<String, String> row = events.owned(r.get("P_EID"), r.uid());
        if (row == null || !events.remove(row.get("X_EID"))) {
            return Map.of("XMSG", "Event not deleted", "XSTS", "0");
        }
        return Map.of("XMSG", "Event deleted", "XSTS", "1");
    }
}
