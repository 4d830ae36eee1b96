package com.obvalio.commongroup.MvpBase.UIBase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Screen template: onCreate registers the activity, then runs setContentView() and init().
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout and logic are built, and removed in onDestroy before super.
        ActivityStackManager.getInstance().addActivity(this);
        setContentView();
        init();
    }

    @Override
    protected void onDestroy() {
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Sets the screen's layout; the screens that name this step initLayout() override that.
     */
    public void setContentView() {
        initLayout();
    }

    /**
     * Builds the screen's logic; the screens that name this step initPresenter() override that.
     */
    public void init() {
        initPresenter();
    }

    public void initLayout() {
    }

    public void initPresenter() {
    }

    public void initView() {
    }

    public void showNoPermissionDialog(String msg) {
    }

    /**
     * Back leaves the app in the background instead of finishing the screen.
     */
    public void handleBackPressed() {
        // Moves the whole task back, whichever activity is its root.
        moveTaskToBack(true);
    }
}
