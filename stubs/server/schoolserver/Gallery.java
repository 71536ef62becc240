package schoolserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The gallery: list, create, update and delete. Rows keep X_GID, X_GNAME, X_GPATH ("<id>.<ext>",
 * the file served under uploads/gallery/) and X_CREATEDBY (the creator's XUID). There is no year.
 * Only the creator may update or delete an image.
 */
class Gallery {

    static void register(SchoolServer s) {
        Table gallery = s.table("gallery", "X_GID");
        s.add("sch_get_gallery.php", r -> list(gallery, r));
        s.add("sch_create_gallery.php", r -> create(gallery, r));
        s.add("sch_update_gallery.php", r -> update(gallery, r));
        s.add("sch_delete_gallery.php", r -> delete(gallery, r));
    }

    /** P_GID "LI" gives every image; an id gives that one, or status "0" when there is none. */
    private static Object list(Table gallery, SchoolServer.Request r) {
        String id = r.get("P_GID");
        List<Map<String, String>> rows = new ArrayList<>();
        if (id.equals("LI")) {
            rows.addAll(gallery.all());
        } else if (gallery.get(id) != null) {
            rows.add(gallery.get(id));
        } else {
            return SchoolServer.answer("X_MSG", "No such image", "X_STS", "0");
        }
        List<Map<String, String>> items = new ArrayList<>();
        for (Map<String, String> row : rows) {
            Map<String, String> item = new LinkedHashMap<>(row);
            item.put("X_STS", "1");
            items.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("X_IMAGE_LIST", items);
        out.put("X_MSG", items.isEmpty() ? "No images" : "ok");
        out.put("X_STS", "1");
        return out;
    }

    private static Object create(Table gallery, SchoolServer.Request r) {
        String name = r.get("P_CNAME");
        if (name.isEmpty()) {
            return SchoolServer.answer("XMSG", "Title is required", "XSTS", "0");
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("X_GNAME", name);
        row.put("X_CREATEDBY", r.uid());
        String id = gallery.insert(row);
        gallery.get(id).put("X_GPATH", id + ext(r));
        return added(id, "Image added");
    }

    private static Object update(Table gallery, SchoolServer.Request r) {
        Map<String, String> row = gallery.owned(r.get("P_GID"), r.uid());
        if (row == null) {
            return SchoolServer.answer("XMSG", "No such image of yours", "XSTS", "0");
        }
        if (r.get("P_CNAME").isEmpty()) {
            return SchoolServer.answer("XMSG", "Title is required", "XSTS", "0");
        }
        row.put("X_GNAME", r.get("P_CNAME"));
        row.put("X_GPATH", row.get("X_GID") + ext(r));
        return added(row.get("X_GID"), "Image updated");
    }

    private static Object delete(Table gallery, SchoolServer.Request r) {
        Map<String, String> row = gallery.owned(r.get("P_GID"), r.uid());
        if (row == null) {
            return SchoolServer.answer("XMSG", "No such image of yours", "XSTS", "0");
        }
        gallery.remove(row.get("X_GID"));
        return SchoolServer.answer("XMSG", "Image deleted", "XSTS", "1");
    }

    /** P_EXT as ".ext": the gallery client sends it without its dot. */
    private static String ext(SchoolServer.Request r) {
        String ext = r.get("P_EXT");
        return ext.startsWith(".") ? ext : "." + ext;
    }

    private static Map<String, String> added(String id, String msg) {
        Map<String, String> out = new LinkedHashMap<>();
        out.put("XGID", id);
        out.put("XMSG", msg);
        out.put("XSTS", "1");
        return out;
    }
}
