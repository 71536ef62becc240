package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory table: rows of String to String, with an auto-increment id kept under idKey.
 * Rows are returned live (not copied); change them only through the server's request handling.
 */
public class Table {

    private final String idKey;
    private final List<Map<String, String>> rows = new ArrayList<>();
    private long lastId;

    public Table(String idKey) {
        this.idKey = idKey;
    }

    public String idKey() {
        return idKey;
    }

    /**
     * Adds a row and returns its id. A row that already carries an id (seed data) keeps it;
     * otherwise the next id is given. Later ids are always above every id seen so far.
     */
    public synchronized String insert(Map<String, String> row) {
        Map<String, String> copy = new LinkedHashMap<>(row);
        String id = copy.get(idKey);
        if (id == null || id.isEmpty()) {
            id = String.valueOf(++lastId);
            copy.put(idKey, id);
        } else if (get(id) != null) {
            throw new IllegalArgumentException("duplicate " + idKey + " " + id);
        } else {
            try {
                lastId = Math.max(lastId, Long.parseLong(id));
            } catch (NumberFormatException e) {
                // A non-numeric id does not move the counter.
            }
        }
        rows.add(copy);
        return id;
    }

    /** The row with this id, or null. */
    public synchronized Map<String, String> get(String id) {
        return find(idKey, id);
    }

    /** The row with this id when the user uid created it (its X_CREATEDBY), or null. */
    public synchronized Map<String, String> owned(String id, String uid) {
        Map<String, String> row = get(id);
        return row != null && uid.equals(row.get("X_CREATEDBY")) ? row : null;
    }

    /** The column of the row with this id, or "" when there is no such row. */
    public synchronized String nameOf(String id, String column) {
        Map<String, String> row = get(id);
        return row == null ? "" : row.get(column);
    }

    /** The first row whose key equals value, or null. */
    public synchronized Map<String, String> find(String key, String value) {
        for (Map<String, String> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                return row;
            }
        }
        return null;
    }

    /** Every row whose key equals value, in insertion order. */
    public synchronized List<Map<String, String>> where(String key, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            if (value != null && value.equals(row.get(key))) {
                out.add(row);
            }
        }
        return out;
    }

    /** Every row, in insertion order. */
    public synchronized List<Map<String, String>> all() {
        return new ArrayList<>(rows);
    }

    /** Removes the row with this id; false when there was none. */
    public synchronized boolean remove(String id) {
        return rows.remove(get(id));
    }
}
