/*
 * Checks PermissionUtil.getDeniedPermissions against the permissions Robolectric has granted, and
 * that SDK strings resolve by name through getIdentifier to the same ids as the generated R class,
 * which is the lookup ResourceUtil relies on.
 */
package com.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    @Test
    public void deniedPermissionsAreListedAndNoneDeniedGivesNull() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        String[] asked = {Manifest.permission.INTERNET, Manifest.permission.CAMERA};
        // Only CAMERA is returned because INTERNET was granted, and an empty request gives null
        // rather than an empty array.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, PermissionUtil.getDeniedPermissions(app, asked));
        assertNull(PermissionUtil.getDeniedPermissions(app, new String[0]));
    }

    @Test
    public void resourcesAreFoundByName() {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier("mg_login_account", "string", app.getPackageName());
        assertEquals(com.zendanix.overseas.sdk.R.string.mg_login_account, id);
        assertEquals("Account", app.getString(id));
    }
}
