package quaritor.notification;

import com.unity3d.player.UnityPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Hands a push token on to the game, with the name of the service that gave it, as one JSON
 * message to the "NativeManager" object.
 */
public class Manager {
    public static void onRegistered(String name, String token) {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("Name", name);
        values.put("Token", token);
        UnityPlayer.UnitySendMessage("NativeManager", "N2U_OnRegistered", new JSONObject(values).toString());
    }
}
