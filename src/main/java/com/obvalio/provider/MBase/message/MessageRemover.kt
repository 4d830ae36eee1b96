/*
 * Sends a request to remove messages for a device and date, narrowed to the named files when any
 * are given, and retries on failure. Success is ignored. Each failure lowers the instance-wide
 * retryCount and re-sends the same request while the count stays at zero or above, so a fresh
 * instance makes at most two attempts.
 */
package com.obvalio.provider.MBase.message

import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.commongroup.application.BaseApplication
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.NetSubscriber

class MessageRemover {
    // Remaining retries; shared by every call on this instance
    private var retryCount = 1
    fun removeMessage(deviceSn:String,fileDate:String, fileNames:List<String>?) {
        val map = mutableMapOf<String,Any>("deviceSn" to deviceSn,"fileDate" to fileDate)
        // A null or empty list leaves the "fileNames" key out of the request map entirely.
        if (fileNames != null && fileNames.isNotEmpty()){
            map["fileNames"] = fileNames
        }

        FactoryIPC.removeMessage(BaseApplication.getInstance(),map)
                .subscribeWith(object : NetSubscriber<Response<Any>>(BaseApplication.getInstance(), false) {
                    override fun onSuccess(response: Response<Any>) {
                    }

                    override fun onFail(e: ApiException) {
                        super.onFail(e)
                        // retryCount is never reset, so retries used by one call are no longer
                        // available to later calls on the same instance.
                        retryCount--
                        if (retryCount >= 0){
                            removeMessage(deviceSn,fileDate,fileNames)
                        }
                    }
                })
    }
}
