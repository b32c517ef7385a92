package testutil;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric calls this before it creates the Application of each test: the backend stand-in
 * (Game.server) is up and sdk.base_url set before GApplication's start-up reports go out.
 */
public class BackendFirst implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Game.server.getBaseUrl();
    }
}
