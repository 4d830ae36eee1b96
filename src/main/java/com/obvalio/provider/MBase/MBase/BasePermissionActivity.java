/*
 * Requests runtime permissions one at a time from a queue and reports each outcome to a
 * PermissionCallback. requestPermissions resets the counters and fills the queue, then
 * requestNextPermission takes the next entry. That entry is either reported as granted at once or
 * shown in the system dialog with request code 1000. The dialog's result arrives in
 * onRequestPermissionsResult, which counts it and continues the queue. When the queue is empty,
 * onFinished receives the granted and denied totals.
 */
package com.obvalio.provider.MBase.MBase;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.obvalio.commongroup.MvpBase.UIBase.BaseActivity;

import java.util.LinkedList;

public abstract class BasePermissionActivity extends BaseActivity {
    protected PermissionCallback callback;
    private int grantedCount =0;
    private int deniedCount = 0;
    private String deniedMessage;


    private LinkedList<String> pendingPermissions = new LinkedList<>();

    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        grantedCount = 0;
        deniedCount =0;
        requestPermissions(permissions,"No permision",callback);
    }

    public void requestPermissions(String[] permissions, String deniedMsg, PermissionCallback callback) {
        grantedCount = 0;
        deniedCount = 0;
        this.deniedMessage = deniedMsg;
        this.callback = callback;

        // With a null or empty array nothing is requested and onFinished is never called.
        if (permissions != null && permissions.length > 0) {
            pendingPermissions.clear();
            for (int i = 0; i < permissions.length; i++) {
                pendingPermissions.add(permissions[i]);
            }

            requestNextPermission();
        }
    }

    private void requestNextPermission() {
        // Already-granted permissions are counted and reported without a dialog, then the method
        // recurses to the next entry. A run of granted permissions therefore finishes
        // synchronously.
        if(pendingPermissions.size()>0){
            String permission = pendingPermissions.remove();
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BasePermissionActivity.this, new String[]{permission}, 1000);
            } else {
                if(callback!=null){
                    // Here the count only rises when a callback is set, while the dialog path
                    // counts regardless.
                    grantedCount++;
                    callback.onGranted(permission);
                }
                requestNextPermission();
            }

        }else if (callback != null) {
            callback.onFinished(grantedCount, deniedCount);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only results for this class's request code are handled; other requests pass through
        // untouched.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                grantedCount++;
                if (callback != null) {
                    callback.onGranted(permissions[0]);
                }
            } else {
                deniedCount++;
                try{
                    // After a denial, a false rationale flag means the system will not show the
                    // dialog for this permission again, and that is when the denied message is
                    // shown.
                    boolean b = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
                    if (callback != null) {
                        callback.onDenied(permissions[0]);
                    }
                    if(!b && !TextUtils.isEmpty(deniedMessage)){
                        showPermissionDeniedMessage(deniedMessage);
                    }
                }catch (Exception e){

                }
            }
            // Each dialog result either finishes the run or pulls the next entry, so onFinished
            // fires once per run.
            if(pendingPermissions==null || pendingPermissions.size()==0){
                if (callback != null) {
                    callback.onFinished(grantedCount, deniedCount);
                }
            }else{
                requestNextPermission();
            }

        }
    }


    /**
     * Does nothing here; subclasses override it to show the denied message.
     */
    public void showPermissionDeniedMessage(String msg) {

    }

    /**
     * 权限申请回调
     */
    public interface PermissionCallback {
        void onFinished(int granted, int denied);

        void onGranted(String permission);

        void onDenied(String permission);
    }

    /**
     * Empty implementations, so callers override only the events they need.
     */
    public static abstract class PermissionCallbackAdapter implements PermissionCallback {

        @Override
        public void onFinished(int granted, int denied) {
        }

        @Override
        public void onGranted(String permission) {

        }

        @Override
        public void onDenied(String permission) {

        }
    }

}
