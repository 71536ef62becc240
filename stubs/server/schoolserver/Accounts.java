package schoolserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Login, forgot password and the image path prefixes. Users are the rows of the "users" table:
 * USERNAME and PASSWORD to log in, plus the X* keys the login answer carries.
 */
class Accounts {

    /** Login answer keys copied from the user's row ("" when the row has none). */
    private static final List<String> LOGIN_KEYS = List.of("XFULLNAME", "XMOBILENO", "XDESIG",
            "XADDRESS", "XPARTIID", "XCLASS_THR", "XIMAGE", "XFYEAR", "XNOTIID");

    static void register(SchoolServer s) {
        s.add("sch_user_login.php", r -> login(s, r));
        s.add("sch_get_forget_password.php", r -> forgotPassword(s, r));
        s.add("sch_get_image_path.php", Accounts::imagePaths);
    }

    private static Object login(SchoolServer s, SchoolServer.Request r) {
        String name = r.get("PUNM");
        Map<String, String> user = name.isEmpty() ? null : s.table("users").find("USERNAME", name);
        if (user == null || !r.get("PCPW").equals(user.get("PASSWORD"))) {
            return Map.of("XMSG", "Invalid user name or password", "XSTS", "0");
        }
        Map<String, String> out = new LinkedHashMap<>();
        out.put("XMSG", "Login successful");
        out.put("XSTS", "1");
        out.put("XUID", user.get("XUID"));
        out.put("XTOKEN", s.newSession(user.get("XUID")));
        for (String key : LOGIN_KEYS) {
            out.put(key, user.getOrDefault(key, ""));
        }
        return out;
    }

    private static Object forgotPassword(SchoolServer s, SchoolServer.Request r) {
        String mobile = r.get("P_MOBILE");
        String role = r.get("P_LFLAG");
        boolean found = false;
        if (!mobile.isEmpty() && (role.equals("TCHR") || role.equals("PANT"))) {
            for (Map<String, String> user : s.table("users").where("XMOBILENO", mobile)) {
                found |= role.equals(user.get("XDESIG"));
            }
        }
        if (!found) {
            return Map.of("XMSG", "No such user", "XSTS", "0");
        }
        return Map.of("XMSG", "Password sent to the registered mobile", "XSTS", "1");
    }

    private static Object imagePaths(SchoolServer.Request r) {
        String up = r.base() + "uploads/";
        Map<String, String> out = new LinkedHashMap<>();
        out.put("X_GIMG_PATH", up + "gallery/");
        out.put("X_VIMG_PATH", up + "video/");
        out.put("X_TIMG_PATH", up + "teacher/");
        out.put("X_EIMG_PATH", up + "event/");
        out.put("X_EXIMG_PATH", up + "exam_doc/");
        out.put("X_SIMG_PATH", up + "student/");
        out.put("X_ASIMG_PATH", up + "assignment/");
        out.put("X_SCHIMG_PATH", up + "school/");
        out.put("X_MSG", "ok");
        out.put("X_STS", "1");
        return out;
    }
}
