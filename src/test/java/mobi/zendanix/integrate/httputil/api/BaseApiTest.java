/*
 * Calls the register and login APIs directly against the test server, without the UI. Reply keeps
 * whatever one request's callback delivers. Its await returns once either a result or an error
 * code has been set, so each request needs a Reply of its own. The test registers a unique account
 * and logs in with it. It then logs in with a wrong password to check that the server's error code
 * and message arrive unchanged.
 */
package mobi.zendanix.integrate.httputil.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import mobi.zendanix.integrate.login.api.MgLoginApi;
import mobi.zendanix.integrate.login.api.MgRegisterApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import smwl.callback.ApiCallback;
import testutil.Game;
import testutil.Screen;

@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    /** What one request's callback received. */
    static class Reply<T> implements ApiCallback<T> {
        /**
         * result and code both start null, and await treats a set code as completion. code is a
         * boxed Integer so that no error can be told apart from an error code of 0.
         */
        T result;
        Integer code;
        String message;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Returns this so the call can be chained straight to the field being checked.
         */
        Reply<T> await() {
            Game.waitFor(() -> result != null || code != null);
            return this;
        }
    }

    @Test
    public void registersLogsInAndAWrongPasswordComesBackWithTheServersCodeAndMessage() {
        Context context = RuntimeEnvironment.getApplication();
        String name = Screen.unique("player");
        MgRegisterApi.Params register = new MgRegisterApi.Params();
        register.loginAccount = name;
        register.password = "secret1";
        Reply<MgRegisterApi.Results> registered = new Reply<>();
        new MgRegisterApi().request(context, register, registered);
        assertEquals(name, registered.await().result.data.loginAccount);

        MgLoginApi.Params login = new MgLoginApi.Params();
        login.loginAccount = name;
        login.password = "secret1";
        login.loginType = "1";
        Reply<MgLoginApi.Results> loggedIn = new Reply<>();
        new MgLoginApi().request(context, login, loggedIn);
        assertEquals(name, loggedIn.await().result.data.loginAccount);
        assertFalse(loggedIn.result.data.sessionKey.isEmpty());

        // The same Params object is reused with only the password changed, so the account and
        // login type stay the ones that just succeeded.
        login.password = "secret2";
        Reply<MgLoginApi.Results> refused = new Reply<>();
        new MgLoginApi().request(context, login, refused);
        assertNull(refused.await().result);
        // 1003 and its message are the server's wrong-password reply, and onSuccess was never
        // called.
        assertEquals(Integer.valueOf(1003), refused.code);
        assertEquals("wrong password", refused.message);
    }
}
