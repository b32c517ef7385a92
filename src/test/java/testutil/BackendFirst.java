package testutil;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

import app.filter.SensitiveWordFilter;
import smwl.login2.UserSession;
import smwl.util.PrefsStore;

/**
 * Robolectric calls this before it creates the Application of each test: the backend stand-in
 * (Game.server) is up and sdk.base_url set before GApplication's start-up reports go out, and
 * each test is a fresh install (the SDK keeps its preferences and session in process-wide
 * singletons (and the word filter keeps what they hold), which would otherwise outlive Robolectric's per-test application).
 */
public class BackendFirst implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Game.server.getBaseUrl();
        ReflectionHelpers.setStaticField(PrefsStore.class, "instance", null);
        ReflectionHelpers.setStaticField(UserSession.class, "instance", null);
        ReflectionHelpers.setStaticField(SensitiveWordFilter.class, "instance", null);
    }
}
