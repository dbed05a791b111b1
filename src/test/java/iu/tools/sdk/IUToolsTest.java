/*
 * Checks IUTools' init states, its meta-data getters and its activity helpers, with meta-data put
 * through StartExample's putMetaData. The inited flag is static, so setUp clears it by reflection
 * before each test; without that, a success in one test would make init answer success at once in
 * the next.
 */
package iu.tools.sdk;

import static com.caldetec.pccqh.StartExample.hostMetaData;
import static com.caldetec.pccqh.StartExample.putMetaData;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IUToolsTest {
    private final List<String> results = new ArrayList<>();
    /**
     * Records each init outcome in order, so a test sees both how many answers came and which
     * ones.
     */
    private final IMediationConfigInitListener listener = new IMediationConfigInitListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailed(int code) {
            results.add("failed");
        }
    };
    private Activity host;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(IUTools.class, "inited", false);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Replaces all meta-data with this one entry, so each call drops what the previous call put.
     */
    private void putEntry(String key, String value) {
        Bundle metaData = new Bundle();
        metaData.putString(key, value);
        putMetaData(host, metaData);
    }

    @Test
    public void initSucceedsOnceThenAnswersAtOnce() {
        // A non-empty id succeeds; after that, init answers success again at once, even with a
        // null id.
        IUTools.init(host, "2882303761517", listener);
        assertTrue(IUTools.isInited());
        IUTools.init(host, null, listener);
        assertEquals(List.of("success", "success"), results);
    }

    @Test
    public void failedInitLeavesNotInitedAndReachesTheSdkAgain() {
        // An empty id fails and leaves the flag false, so the second call tries again and fails
        // again rather than answering from the earlier outcome.
        IUTools.init(host, "", listener);
        assertFalse(IUTools.isInited());
        IUTools.init(host, "", listener);
        assertEquals(List.of("failed", "failed"), results);
    }

    @Test
    public void gettersReadTheHostMetaData() {
        putMetaData(host, hostMetaData());
        assertEquals("11,22", IUTools.getBannerParam(host));
        // The getters other than the banner one drop the comma, so 33,44 comes back as 3344.
        assertEquals("3344", IUTools.getSplashParams(host));
        assertEquals("5566", IUTools.getInterParams(host));
        assertEquals("7788", IUTools.getRewardParams(host));
        assertEquals("9900", IUTools.getFeedParams(host));
        assertEquals("2882303761", IUTools.getXiaomiAppid(host));
        // The leading dot in .GameActivity is replaced by the package name.
        assertEquals(host.getPackageName() + ".GameActivity", IUTools.getGameActivity(host).getClassName());
        // Game is not among the meta-data entries; it is the app's own name.
        assertEquals("Game", IUTools.getAppName(host));
    }

    @Test
    public void missingEntriesGiveNullAndFullGameNamesStay() {
        putEntry("pos_banner", "1,2");
        assertNull(IUTools.getSplashParams(host));
        // With no act_game entry, the game activity lookup gives null.
        assertNull(IUTools.getGameActivity(host));
        putEntry("act_game", "org.example.Game");
        // A full class name without a leading dot is kept as given.
        assertEquals("org.example.Game", IUTools.getGameActivity(host).getClassName());
    }

    @Test
    public void startGameActivityStartsActGameAndFinishesTheCaller() {
        putEntry("act_game", ".GameActivity");
        IUTools.startGameActivity(host);
        assertEquals(IUTools.getGameActivity(host), shadowOf(host).getNextStartedActivity().getComponent());
        assertTrue(host.isFinishing());

        Application application = RuntimeEnvironment.getApplication();
        IUTools.registerApp(application);
        // Reads the platform's private list of registered callbacks to confirm that the shared
        // instance was added.
        List<?> callbacks = ReflectionHelpers.getField(application, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.contains(IUActivityCallback.getInstance()));
    }
}
