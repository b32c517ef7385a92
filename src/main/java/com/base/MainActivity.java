package com.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;
import com.lib.sdk.shoumeng.SMAccount;
import com.lib.sdk.shoumeng.SMAnalysis;
import com.lib.sdk.shoumeng.SMPurchase;
import com.pelvotia.lib.Device;
import com.pelvotia.lib.LibMain;
import com.pelvotia.lib.SDKCenter;

import mobi.zendanix.integrate.game.Constants;
import mobi.zendanix.integrate.game.method.GameMethod;

public class MainActivity extends UnityPlayerActivity implements PermissionInterface {


    PermissionHelper mPermissionHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The display cutout field exists only from API 28, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 28) {
            //设置页面全屏显示
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //设置页面延伸进刘海区
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // LibMain and the default SDKs are set up before super.onCreate; keep this order when
        // adding setup steps.
        LibMain.initForUnity(savedInstanceState, this);

        GameMethod.getInstance().setScreenOrientation(Constants.PORTRAIT);
        GameMethod.getInstance().setGameName("末日特工队");  //游戏名

        // A default is added only when SDKCenter has no SDK of that class name, so one registered
        // earlier is not duplicated.
        if(!SDKCenter.hasThisSDK(SMAccount.class.getName()))
        {
            SMAccount accountSDK = new SMAccount();
            SDKCenter.setDefaultAccountSDK(accountSDK);
        }

        if(!SDKCenter.hasThisSDK(SMPurchase.class.getName()))
        {
            SMPurchase orderSDK = new SMPurchase();
            SDKCenter.setDefaultPurchaseSDK(orderSDK);
        }

        if(!SDKCenter.hasThisSDK(SMAnalysis.class.getName()))
        {
            SMAnalysis smAnalysis = new SMAnalysis();
            SDKCenter.addGameAnalysisSDK(smAnalysis);
        }

        super.onCreate(savedInstanceState);
        SDKCenter.setIsPortrait(true);
        //申请权限
        mPermissionHelper = new PermissionHelper(this, this);
        // If the permissions are refused, the activity finishes without ever calling OnInit.
        mPermissionHelper.requestPermissions();


        GameMethod.getInstance().onCreate(this);
    }

    /**
     * Called only from requestPermissionsSuccess, never directly from onCreate.
     */
    protected void OnInit() {
        LibMain.onCreate(LibMain.getsSavedInstanceState(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Each lifecycle callback forwards in the same order: framework first, then LibMain, then
        // GameMethod.
        super.onNewIntent(intent);
        LibMain.onNewIntent(intent);
        GameMethod.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LibMain.onDestroy(this);
        GameMethod.getInstance().onDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LibMain.onPause(this);
        GameMethod.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LibMain.onResume(this);
        GameMethod.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LibMain.onStart(this);
        GameMethod.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LibMain.onRestart(this);
        GameMethod.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LibMain.onStop(this);
        GameMethod.getInstance().onStop(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LibMain.onConfigurationChanged(newConfig, this);
        GameMethod.getInstance().onConfigurationChanged(this, newConfig);
    }

    /**
     * 响应窗口发生变化
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LibMain.onWindowFocusChanged(hasFocus, this);
        GameMethod.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LibMain.onActivityResult(requestCode, resultCode, data, this);
        GameMethod.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 请求权限的回调
     *
     * @param requestCode  requestCode
     * @param permissions  请求的权限
     * @param grantResults 请求权限的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        //如果处理进行权限授予，不需要继续下面流程
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            // A result the helper consumes is not passed on to the framework or to LibMain.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LibMain.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void requestPermissionsSuccess() {

        OnInit();
    }

    @Override
    public void requestPermissionsFail() {

        // Without the permissions the game does not start, and the activity closes instead.
        finish();
    }

    @Override
    public String[] getPermissions() {

        // No permissions are listed here. PermissionUtil.getDeniedPermissions turns an empty list
        // into null, not an empty array.
        String[] permissions = new String[]{

        };

        return permissions;

    }

    @Override
    public int getPermissionsRequestCode() {

        // Must be non-negative, because Activity.requestPermissions rejects negative request
        // codes.
        return 10000;
    }

    @Override
    public void onAttachedToWindow() {
        Device.getInstance().initBrandDevice(this);
    }
}
