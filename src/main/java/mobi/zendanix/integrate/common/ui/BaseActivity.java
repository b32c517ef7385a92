/*
 * Base activity that resolves layouts, view ids and strings by resource name through ResourceUtil
 * rather than generated R constants, and logs the concrete class name each time an activity is
 * created.
 */
package mobi.zendanix.integrate.common.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import smwl.util.ResourceUtil;
import smwl.log.Logger;

public class BaseActivity extends AppCompatActivity {

    /**
     * findViewById returns null when no view in the current content carries the resolved id, so
     * this should only be called after setContentView.
     */
    public View findViewByName(String name) {
        int id = getIdByName(name);
        return findViewById(id);
    }

    public int getLayoutIdByName(String name) {
        return ResourceUtil.getLayoutId(this, name);
    }

    public String getStringByName(String name) {
        return ResourceUtil.getString(this, name);
    }

    public int getIdByName(String name) {
        return ResourceUtil.getId(this, name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass gives the runtime subclass, so each screen logs its own name.
        String className = getClass().getName();
        Logger.log("【 Page 】", "show activity: " + className);
    }
}
