package com.obvalio.commongroup.MvpBase.UIBase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen template: onCreate registers the activity, then runs setContentView() and init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStackManager.getInstance().addActivity(this);
        setContentView();
        init();
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract void setContentView();

    public abstract void init();

    public void initView() {
    }

    public void showNoPermissionDialog(String msg) {
    }

    /**
     * Back leaves the app in the background instead of finishing the screen.
     */
    public void handleBackPressed() {
        moveTaskToBack(true);
    }
}
