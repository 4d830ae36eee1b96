/*
 * Runs a feedback screen where the user types a message, attaches images picked from the gallery,
 * and submits both through the presenter. All image state lives in imageBeanList. onActivityResult
 * appends to it after a MediaStore query, the delete buttons remove entries by slot index, and
 * updateImageUI works out from its size which of four slots and the add tile to show, then reloads
 * the thumbnails. Submitting opens a loading dialog and checks each image's size before calling
 * sendFeedBack. sendFeedBackResp closes the dialog, then either finishes the activity or shows a
 * failure toast.
 */
package com.calnobex.ipc.mycenter.UI.Impl

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.obvalio.commongroup.Utils.Views.FontEditText
import com.obvalio.commongroup.Utils.Views.FontTextView
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.commongroup.Utils.helper.KeyboardUtils
import com.obvalio.commongroup.Utils.helper.Md5Utils
import com.obvalio.mycenter.R
import com.obvalio.provider.MBase.API.Common.Response.Data.DataImageFeedBack
import com.obvalio.provider.MBase.API.Common.Response.Response
import com.obvalio.provider.MBase.MBase.BasePermissionActivity
import com.obvalio.provider.MBase.MBase.MBaseImpl
import com.obvalio.provider.MBase.MBase.MBaseNormalActivity
import com.obvalio.provider.MBase.Utils.CoverImageLoader
import com.obvalio.provider.MBase.Utils.Views.TitleBarHelper
import com.obvalio.provider.MBase.config.OtherConstants
import com.calnobex.ipc.mycenter.UI.Interface.IMyFeedBackImpl
import com.calnobex.ipc.mycenter.presenter.interfaces.IMyFeedBackPresenter
import java.io.File

class MyFeedBackImpl(activity: Activity, context: Context, isInit: Boolean) : MBaseImpl(activity, context, isInit), IMyFeedBackImpl {
    /**
     * Request code for the gallery pick; onActivityResult only handles results that carry this
     * code.
     */
    private val RESULT_LOAD_IMAGE = 100
    // 反馈图片
    var imageBeanList: MutableList<DataImageFeedBack> = ArrayList()

    /**
     * Receives the presenter's answer; a null response and a non-success response both count as
     * failure.
     */
    override fun sendFeedBackResp(response: Response<Any>?) {
        // The loading dialog was opened by the btn_submit click, so it is closed here whatever the
        // outcome.
        dismissLoading()
        if (response != null && response.isSuccessResponse) {
            showToast(1001, getString(R.string.feedback_submit_sucs))
            // The screen closes only on success, so on failure the typed text and picked images
            // stay for another try.
            finish()
        } else {
            showToast(1003, getString(R.string.feedback_submit_fail))
        }
    }

    override fun initData() {
    }

    /**
     * Sets the title and wires the text watcher and the keyboard-hiding listeners; click handling
     * for buttons is in setListener.
     */
    override fun initView() {
        TitleBarHelper.setTitleRes(getActivity(), R.string.my_menu_help_feedback)
        val submitTextView: FontTextView = getActivity().findViewById(R.id.btn_submit)
        // Submit starts disabled and is only enabled by afterTextChanged once the text is
        // non-empty.
        submitTextView.isEnabled = false
        getActivity().findViewById<FontEditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val counterTextView: FontTextView = getActivity().findViewById(R.id.tv_content_num)
                // Shows the current length over 500, e.g. 37 characters gives "37/500"; this code
                // displays the count but does not cut the text.
                counterTextView.text = s.length.toString() + "/500"
            }

            override fun afterTextChanged(s: Editable) {
                val submitTextView: FontTextView = getActivity().findViewById(R.id.btn_submit)
                // Any non-empty text enables submit again, and deleting every character disables
                // it.
                submitTextView.isEnabled = s.length > 0
            }
        })
        // Tapping the background or the content area dismisses the soft keyboard.
        getActivity().findViewById<LinearLayout>(R.id.ll_root).setOnClickListener {
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(getActivity())
        }
        getActivity().findViewById<LinearLayout>(R.id.ll_content).setOnClickListener {
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(getActivity())
        }
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls while the
        // keyboard is hidden.
        getActivity().findViewById<HorizontalScrollView>(R.id.ll_img_content).setOnTouchListener { _, _ ->
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(getActivity())
            false
        }
    }

    /**
     * Returns true for an empty list or when every image's size is at or below
     * OtherConstants.maxImageSize; the first larger image returns false at once.
     */
    private fun checkImageSize(): Boolean {
        if (imageBeanList != null && imageBeanList.size > 0) {
            for (imageBean in imageBeanList) {
                Logger.debug("imageBean.size:" + imageBean.size, LogTags.levelDebug)
                if (imageBean.size > OtherConstants.maxImageSize) {
                    return false
                }
            }
        }
        return true
    }

    override fun setListener() {
        // One click handler, onClick, serves the add tile, the four delete buttons and submit,
        // dispatching on the view id.
        getActivity().findViewById<FrameLayout>(R.id.fl_image_add).setOnClickListener(this)
        getActivity().findViewById<ImageView>(R.id.img_delete_1).setOnClickListener(this)
        getActivity().findViewById<ImageView>(R.id.img_delete_2).setOnClickListener(this)
        getActivity().findViewById<ImageView>(R.id.img_delete_3).setOnClickListener(this)
        getActivity().findViewById<ImageView>(R.id.img_delete_4).setOnClickListener(this)
        getActivity().findViewById<FontTextView>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        val id = v!!.id
        // 添加图片
        when (id) {
            R.id.fl_image_add -> {
                // Storage permissions are requested before the picker is launched.
                val permissions = mutableListOf<String>()
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                (getActivity() as MBaseNormalActivity).requestPermissions(permissions.toTypedArray(), object : BasePermissionActivity.PermissionCallbackAdapter() {
                    override fun onFinished(requestCode: Int, resultCode: Int) {
                        super.onFinished(requestCode, resultCode)
                        // Only a resultCode of 0 goes on to the picker; any other value ends the
                        // flow with nothing picked.
                        if (resultCode != 0) {
                            return
                        }
                        // The pick result is expected back in onActivityResult under
                        // RESULT_LOAD_IMAGE.
                        val i: Intent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        getActivity().startActivityForResult(i, RESULT_LOAD_IMAGE)
                    }
                })

            }
            // Delete button n removes index n-1. updateImageUI only shows slot n when the list has
            // at least n entries, so the index exists. Later entries shift down: deleting slot 2
            // of 3 moves the old third image into slot 2 on redraw.
            R.id.img_delete_1 -> {
                KeyboardUtils.hideKeyboard(getActivity())
                imageBeanList.removeAt(0)
                updateImageUI()
            }
            R.id.img_delete_2 -> {
                KeyboardUtils.hideKeyboard(getActivity())
                imageBeanList.removeAt(1)
                updateImageUI()
            }
            R.id.img_delete_3 -> {
                KeyboardUtils.hideKeyboard(getActivity())
                imageBeanList.removeAt(2)
                updateImageUI()
            }
            R.id.img_delete_4 -> {
                KeyboardUtils.hideKeyboard(getActivity())
                imageBeanList.removeAt(3)
                updateImageUI()
            }
            R.id.btn_submit -> {
                // The dialog opens before the size check, so each branch must close it: the
                // failure branch here, the success branch through sendFeedBackResp.
                getLoadingDialog(getString(R.string.feedback_submitting)).show()
                if (checkImageSize()) {
                    (getPresenter() as IMyFeedBackPresenter).sendFeedBack(imageBeanList,
                            getActivity().findViewById<FontEditText>(R.id.et_content).text.toString().trim())
                } else {
                    // Oversized images block the whole submission and the list is left unchanged,
                    // so the user must delete them by hand.
                    dismissLoading()
                    showToast(1003, getString(R.string.feedback_img_size_limit))
                }
            }
        }
    }

    /**
     * Only the request code and a non-null Intent are checked before the picked image is read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESULT_LOAD_IMAGE && data != null) {
            when {
                data.data != null -> {
                    val selectedImage = data.data
                    // Asks for file path, display name and size in that order; the reads below use
                    // indexes 0, 1 and 2 of this array.
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE)
                    val cursor = getActivity().contentResolver.query(selectedImage!!,
                            filePathColumn, null, null, null)
                    // The cursor is assumed to exist and to hold the picked row.
                    cursor!!.moveToFirst()
                    // If reading a column or hashing the file throws, the image is silently not
                    // added, but the UI is still refreshed and the cursor still closed.
                    try {
                        val picPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
                        val picName = cursor.getString(cursor.getColumnIndex(filePathColumn[1]))
                        val picSize = cursor.getLong(cursor.getColumnIndex(filePathColumn[2]))
                        val file = File(picPath)
                        // An MD5 of the file contents is stored with the file, its name and its
                        // size for the upload.
                        val md5 = Md5Utils.md5File(file)
                        imageBeanList.add(DataImageFeedBack(file, picName, md5, picSize))
                    } catch (e: Exception) {
                    }
                    updateImageUI()
                    cursor.close()
                }
            }
        }
    }

    /**
     * Shows the first n slots for a list of n entries. The add tile stays visible while there are
     * fewer than four and hides at four or more, which is what stops further picks. Example: two
     * entries show slots 1 and 2, hide 3 and 4, keep the add tile and set the counter to "2/4".
     */
    private fun updateImageUI() {
        if (imageBeanList != null && imageBeanList.size > 0) {
            when (imageBeanList.size) {
                1 -> {
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_1).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_2).visibility = View.GONE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_3).visibility = View.GONE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_4).visibility = View.GONE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_add).visibility = View.VISIBLE
                }
                2 -> {
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_1).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_2).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_3).visibility = View.GONE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_4).visibility = View.GONE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_add).visibility = View.VISIBLE
                }
                3 -> {
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_1).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_2).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_3).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_4).visibility = View.GONE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_add).visibility = View.VISIBLE
                }
                else -> {
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_1).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_2).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_3).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_4).visibility = View.VISIBLE
                    getActivity().findViewById<FrameLayout>(R.id.fl_image_add).visibility = View.GONE
                }
            }
            // Thumbnails are reloaded for every entry on each update, so slots filled by shifting
            // after a delete show the right image.
            loadFeedBackImage(imageBeanList)
            setImageNum(imageBeanList.size)
        } else {
            // An empty list hides every slot, keeps the add tile and resets the counter to "0/4".
            getActivity().findViewById<FrameLayout>(R.id.fl_image_1).visibility = View.GONE
            getActivity().findViewById<FrameLayout>(R.id.fl_image_2).visibility = View.GONE
            getActivity().findViewById<FrameLayout>(R.id.fl_image_3).visibility = View.GONE
            getActivity().findViewById<FrameLayout>(R.id.fl_image_4).visibility = View.GONE
            getActivity().findViewById<FrameLayout>(R.id.fl_image_add).visibility = View.VISIBLE
            setImageNum(0)
        }
    }

    private fun setImageNum(num: Int) {
        // Counter text is the count over a fixed 4, e.g. "3/4".
        getActivity().findViewById<FontTextView>(R.id.tv_image_num).text = num.toString() + "/4"
    }

    /**
     * Entry i is loaded from its file's absolute path into image_feedback_(i+1); entries past
     * index 3 are ignored. Slots hidden after a delete keep their old image but are not visible.
     */
    private fun loadFeedBackImage(imageBeans: List<DataImageFeedBack>) {
        for (i in imageBeans.indices) {
            when (i) {
                0 -> CoverImageLoader.loadImage(getContext(), imageBeans[i].file.absolutePath,
                        getActivity().findViewById(R.id.image_feedback_1))
                1 -> CoverImageLoader.loadImage(getContext(), imageBeans[i].file.absolutePath,
                        getActivity().findViewById(R.id.image_feedback_2))
                2 -> CoverImageLoader.loadImage(getContext(), imageBeans[i].file.absolutePath,
                        getActivity().findViewById(R.id.image_feedback_3))
                3 -> CoverImageLoader.loadImage(getContext(), imageBeans[i].file.absolutePath,
                        getActivity().findViewById(R.id.image_feedback_4))
                else -> {
                }
            }
        }
    }
}
