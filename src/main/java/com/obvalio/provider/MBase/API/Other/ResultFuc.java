/*
 * An RxJava Function that passes a Response through when isSuccessResponse() is true, and
 * otherwise throws an ApiException built from its stateCode and stateMsg. Subclasses can override
 * handSuccessResult to transform accepted results.
 */
package com.obvalio.provider.MBase.API.Other;

import io.reactivex.functions.Function;

import com.obvalio.commongroup.Utils.api.ApiException;
import com.obvalio.provider.MBase.API.Common.Response.Response;

@SuppressWarnings("all")
public class ResultFuc<T extends Response> implements Function<T, T> {

    private boolean checkStateCode = true;

    public ResultFuc(boolean checkStateCode) {
        this.checkStateCode = checkStateCode;
    }

    public ResultFuc() {
        this(true);
    }

    @Override
    public T apply(T t) {
        String code = t.stateCode;
        if (t.isSuccessResponse()) {
            return handSuccessResult(t);
        } else {
            // When checking is off, a failed response is handed to handSuccessResult as if it had
            // succeeded.
            if (checkStateCode) {   //檢測是否判斷stateCode
                ApiException ex = new ApiException(code, t.stateMsg);
                throw ex;
            } else {
                return handSuccessResult(t);
            }
        }
    }

    /*
     * 以成功转换code时的措施,默认返回原结果
     */
    public T handSuccessResult(T t) {
        return t;
    }
}
