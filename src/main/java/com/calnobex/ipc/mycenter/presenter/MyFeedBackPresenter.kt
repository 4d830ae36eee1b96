/*
 * Sends user feedback with optional images. Each image is uploaded first and the URI it returns is
 * collected; one submit call then carries the text, the collected URIs and the device info from
 * StationDataManager. sendFeedBack resets the shared fields and fills them, and uploadImage and
 * submitFeedback then read those fields. Each upload starts from the success callback of the one
 * before it, so the requests run strictly one after another. A failed upload or submit ends the
 * sequence and is reported through sendFeedBackResp, which also receives a successful submit
 * response.
 */
package com.calnobex.ipc.mycenter.presenter

import com.obvalio.commongroup.MvpBase.UIBase.BaseImpl
import com.obvalio.commongroup.Utils.api.ApiException
import com.obvalio.provider.IPC.manager.StationDataManager
import com.obvalio.provider.MBase.API.Common.ApiFactory.FactoryIPC
import com.obvalio.provider.MBase.API.Common.Response.Data.DataImageFeedBack
import com.obvalio.provider.MBase.API.Common.Response.Data.DataImageFeedBackRespM
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.MBasePresenter
import com.obvalio.provider.MBase.MBase.NetSubscriber
import com.calnobex.ipc.mycenter.UI.Interface.IMyFeedBackImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyFeedBackPresenter

class MyFeedBackPresenter(impl: BaseImpl) : MBasePresenter(impl), IMyFeedBackPresenter {

    var mIMyFeedBackImpl: IMyFeedBackImpl = getBaseImpl() as IMyFeedBackImpl

    /**
     * Holds the URIs returned by uploads in upload order, and submitFeedback sends them.
     */
    var imageList: MutableList<String> = mutableListOf()

    private var content: String = ""

    var imageBeanList: List<DataImageFeedBack> = mutableListOf()

    /**
     * Index in imageBeanList of the image being uploaded. It advances only after a successful
     * upload.
     */
    var pos = 0

    override fun sendFeedBack(imageBeanList: List<DataImageFeedBack>, content: String) {
        // Clearing the URIs and resetting the index makes a repeated send start from the first
        // image instead of adding to an earlier send's URIs.
        imageList.clear()
        pos = 0
        this.imageBeanList = imageBeanList
        this.content = content
        // With no images, the text is submitted at once with an empty URI list.
        if (imageBeanList.size > 0) {
            uploadImage()
        } else {
            submitFeedback()
        }
    }

    // Uploads the images one after another and submits the feedback once all of them are uploaded.
    private fun uploadImage() {
        addDisposable(FactoryIPC.upLoadImage(
                mIMyFeedBackImpl.getContext(), imageBeanList[pos].file, imageBeanList[pos].filename, imageBeanList[pos].md5)
                .subscribeWith(object : NetSubscriber<Response<DataImageFeedBackRespM>>(mIMyFeedBackImpl.getContext(), false) {
                    override fun onSuccess(response: Response<DataImageFeedBackRespM>?) {
                        response?.let {
                            // A null response adds no URI for that image; uploading still moves on
                            // to the next one.
                            imageList.add(response.data.imageUri)
                        }
                        // Feedback is submitted once the last image has been uploaded, e.g. three
                        // images need three uploads.
                        if (pos >= imageBeanList.size - 1) {
                            submitFeedback()
                        } else {
                            pos += 1
                            uploadImage()
                        }
                    }

                    // A failed upload stops the chain, so the remaining images are not uploaded
                    // and submitFeedback is never reached.
                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mIMyFeedBackImpl.sendFeedBackResp(Response(e!!.stateCode, e.message))
                    }
                }))
    }

    private fun submitFeedback() {
        // Device info is read when the submit runs, after every upload has finished.
        addDisposable(FactoryIPC.feedbackSubmit(mIMyFeedBackImpl.getContext(), content, imageList, StationDataManager.getInstance().getAllDeviceInfo())
                .subscribeWith(object : NetSubscriber<Response<Any>>(mIMyFeedBackImpl.getContext(), false) {
                    override fun onSuccess(response: Response<Any>?) {
                        mIMyFeedBackImpl.sendFeedBackResp(response)
                    }

                    override fun onFail(e: ApiException?) {
                        super.onFail(e)
                        mIMyFeedBackImpl.sendFeedBackResp(Response(e!!.stateCode, e.message))
                    }
                }))
    }

}
