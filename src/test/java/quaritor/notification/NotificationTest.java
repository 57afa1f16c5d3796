/*
 * Tests the two ways a push token reaches the game, TokenGenerator and
 * FirebaseInstanceIDService.onTokenRefresh. Both are checked through the N2U_OnRegistered messages
 * they send under the name GooglePlay. The AsyncTask executor is swapped to control whether
 * background work runs at all.
 */
package quaritor.notification;

import static com.unity3d.player.UnityMessages.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalritra.mafiacbt.kr.aos.mafia.MafiaActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @Test
    public void tokenGeneratorFetchesAndStoresTheTokenThenReportsItAtOnce() throws Exception {
        MafiaActivity game = Robolectric.setupActivity(MafiaActivity.class);
        // Running AsyncTask work inline on the calling thread makes the background fetch finish
        // before the constructor returns, so exactly one message can be checked right away.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        new TokenGenerator(game);
        List<String> fetched = received("N2U_OnRegistered");
        assertEquals(1, fetched.size());

        // Now no background fetch can run: the stored token must be reported at once.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        new TokenGenerator(game);
        assertEquals(Arrays.asList(fetched.get(0), fetched.get(0)), received("N2U_OnRegistered"));
        // The stored token was fetched once, and the message names its source as "GooglePlay".
        assertEquals("GooglePlay", new JSONObject(fetched.get(0)).getString("Name"));
    }

    @Test
    public void tokenRefreshHandsOnlyARealTokenToTheGame() throws Exception {
        FirebaseInstanceIDService service = Robolectric.setupService(FirebaseInstanceIDService.class);
        // The first call finds no token yet, so nothing is sent.
        service.onTokenRefresh();
        assertTrue(received("N2U_OnRegistered").isEmpty());

        service.onTokenRefresh();
        List<String> registered = received("N2U_OnRegistered");
        assertEquals(1, registered.size());
        JSONObject message = new JSONObject(registered.get(0));
        assertEquals("GooglePlay", message.getString("Name"));
        // A real token must be present in the message, not an empty text.
        assertTrue(message.getString("Token").length() > 0);
    }
}
