package com.obvalio.provider.MBase.MBase;

import android.content.Context;
import android.text.TextUtils;

import com.obvalio.commongroup.Utils.api.ApiException;
import com.obvalio.commongroup.Utils.log.LogTags;
import com.obvalio.commongroup.Utils.log.Logger;
import com.obvalio.provider.MBase.API.RequestImpl.ResponseCode;
import com.obvalio.provider.event.TopbarMessageEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one server request: a reply that ResultFuc turned into an ApiException goes to
 * onFail (or onAccessTokenTimeout for an expired token), any other error to onFail with a network
 * code; the failure's message is shown on the top bar when isShowError and shouldShowErrorMessage.
 */
public abstract class NetSubscriber<T> extends DisposableObserver<T> {
    protected Context context;
    private final boolean isShowError;

    public NetSubscriber(Context context) {
        this(context, true);
    }

    /**
     * With isShowError false the top bar stays silent for this request; onFail still runs.
     */
    public NetSubscriber(Context context, boolean isShowError) {
        this.context = context;
        this.isShowError = isShowError;
    }

    public void onSuccess(T t) {
    }

    public void onFail(ApiException e) {
    }

    public void onAccessTokenTimeout() {
        Logger.debug("access token timeout", LogTags.levelDebug);
    }

    public boolean shouldShowErrorMessage() {
        return true;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logException(e);
        // Errors that don't come from the server's reply, such as timeouts, become
        // CODE_NETWORK_ERROR with the throwable's message.
        ApiException ex = e instanceof ApiException ? (ApiException) e
                : new ApiException(ResponseCode.CODE_NETWORK_ERROR, e.getMessage());
        // Both 4011 and 401 count as an expired token: onAccessTokenTimeout runs instead of
        // onFail, and no message is shown.
        if (ResponseCode.CODE_4011.equals(ex.stateCode) || ResponseCode.CODE_401.equals(ex.stateCode)) {
            onAccessTokenTimeout();
            return;
        }
        onFail(ex);
        if (isShowError && shouldShowErrorMessage()) {
            String msg = ResponseCode.getCodeMsg(context, ex.stateCode);
            // Falls back to the exception's own message when getCodeMsg has no text for the code.
            EventBus.getDefault().post(new TopbarMessageEvent(TextUtils.isEmpty(msg) ? ex.getMessage() : msg, false));
        }
    }

    @Override
    public void onComplete() {
    }
}
