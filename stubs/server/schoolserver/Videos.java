package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Video links in the "videos" table (id X_VID), each with its academic year, its type ("School",
 * or "Class" with the class id in X_VSENDTO) and a thumbnail kept as "<id>.<ext>" under the
 * uploads' "video" folder. Create and update answer the id as XGID; only a video's creator may
 * change or delete it.
 */
class Videos {

    private static final String[] KEYS = {"X_VID", "X_VNAME", "X_VPATH", "X_VTHUMB", "X_VTYPE",
            "X_VSENDTO", "X_CREATEDBY"};

    static void register(SchoolServer s) {
        s.table("videos", "X_VID");
        s.add("sch_get_video.php", r -> list(s, r));
        s.add("sch_create_video.php", r -> save(s, r, new LinkedHashMap<>()));
        s.add("sch_update_video.php", r -> {
            Map<String, String> video = s.table("videos").owned(r.get("P_VID"), r.uid());
            if (video == null) {
                return SchoolServer.answer("XMSG", "No such video of yours", "XSTS", "0");
            }
            return save(s, r, video);
        });
        s.add("sch_delete_video.php", r -> delete(s, r));
    }

    /** P_VID "LI": every video of the year P_ACYEAR; otherwise that one video. */
    private static Object list(SchoolServer s, SchoolServer.Request r) {
        List<Map<String, String>> rows = r.get("P_VID").equals("LI")
                ? s.table("videos").where("X_ACYEAR", r.get("P_ACYEAR"))
                : s.table("videos").where("X_VID", r.get("P_VID"));
        if (rows.isEmpty() && !r.get("P_VID").equals("LI")) {
            return SchoolServer.answer("X_MSG", "No such video", "X_STS", "0");
        }
        return SchoolServer.listAnswer("ok", "1", "X_VIDEO_LIST", SchoolServer.items(rows, null, KEYS));
    }

    /** Stores the request's fields in the row (a new one when it has no id yet). */
    private static Object save(SchoolServer s, SchoolServer.Request r, Map<String, String> video) {
        String type = r.get("P_TYPE");
        boolean forClass = type.equals("Class");
        String ext = r.get("P_EXT").replaceFirst("^\\.", "");
        if (r.get("P_VNAME").isEmpty() || r.get("P_LINK").isEmpty() || ext.isEmpty()
                || !(forClass || type.equals("School"))
                || (forClass && s.table("classes").get(r.get("P_CLASSID")) == null)) {
            return SchoolServer.answer("XMSG", "Title, link, type, class or image missing", "XSTS", "0");
        }
        video.put("X_VNAME", r.get("P_VNAME"));
        video.put("X_VPATH", r.get("P_LINK"));
        video.put("X_VTYPE", type);
        video.put("X_VSENDTO", forClass ? r.get("P_CLASSID") : "");
        video.put("X_ACYEAR", r.get("P_ACYEAR"));
        String id = video.get("X_VID");
        if (id == null) {
            video.put("X_CREATEDBY", r.uid());
            id = s.table("videos").insert(video);
            video = s.table("videos").get(id);
        }
        video.put("X_VTHUMB", id + "." + ext);
        Map<String, Object> out = SchoolServer.answer("XMSG", "Video saved", "XSTS", "1");
        out.put("XGID", id);
        return out;
    }

    private static Object delete(SchoolServer s, SchoolServer.Request r) {
        Map<String, String> video = s.table("videos").owned(r.get("P_VID"), r.uid());
        if (video == null) {
            return SchoolServer.answer("XMSG", "No such video of yours", "XSTS", "0");
        }
        s.table("videos").remove(video.get("X_VID"));
        return SchoolServer.answer("XMSG", "Video deleted", "XSTS", "1");
    }
}
