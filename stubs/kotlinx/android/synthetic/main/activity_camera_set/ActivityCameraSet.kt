// Stand-in for the kotlin-android-extensions plugin, which can't be had: the view properties it
// made for layout activity_camera_set (the camera settings screen, home_activity_camera_set),
// each a findViewById on the activity. Only the views CameraSetImpl uses.
package kotlinx.android.synthetic.main.activity_camera_set

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.obvalio.commongroup.Utils.Views.SwitchView
import com.obvalio.home.R

val Activity.ll_cameraset_head: View get() = findViewById(R.id.ll_cameraset_head)
val Activity.iv_cameraset_headarrow: View get() = findViewById(R.id.iv_cameraset_headarrow)
val Activity.share_user_tv: TextView get() = findViewById(R.id.share_user_tv)
val Activity.tv_cameraset_name: TextView get() = findViewById(R.id.tv_cameraset_name)
val Activity.tv_cameraset_sn: TextView get() = findViewById(R.id.tv_cameraset_sn)
val Activity.tv_cameraset_stationname: TextView get() = findViewById(R.id.tv_cameraset_stationname)
val Activity.my_online_state_dot_tv: View get() = findViewById(R.id.my_online_state_dot_tv)
val Activity.tv_online_state: TextView get() = findViewById(R.id.tv_online_state)
val Activity.ll_cameraset_part2: View get() = findViewById(R.id.ll_cameraset_part2)
val Activity.ll_cameraset_part3: View get() = findViewById(R.id.ll_cameraset_part3)
val Activity.ll_cameraset_part4: View get() = findViewById(R.id.ll_cameraset_part4)
val Activity.ll_cameraset_part5: View get() = findViewById(R.id.ll_cameraset_part5)
val Activity.ll_cameraset_part6: View get() = findViewById(R.id.ll_cameraset_part6)
val Activity.sw_nightvision: SwitchView get() = findViewById(R.id.sw_nightvision)
val Activity.sw_humanshape: SwitchView get() = findViewById(R.id.sw_humanshape)
val Activity.sw_motion: SwitchView get() = findViewById(R.id.sw_motion)
val Activity.rl_motion_detect: View get() = findViewById(R.id.rl_motion_detect)
val Activity.rl_cameraset_imagerote: View get() = findViewById(R.id.rl_cameraset_imagerote)
val Activity.tv_cameraset_imageroteright: TextView get() = findViewById(R.id.tv_cameraset_imageroteright)
val Activity.rl_cameraset_sensitivity: View get() = findViewById(R.id.rl_cameraset_sensitivity)
val Activity.tv_cameraset_sensitivityright: TextView get() = findViewById(R.id.tv_cameraset_sensitivityright)
val Activity.rl_cameraset_working_mode: View get() = findViewById(R.id.rl_cameraset_working_mode)
val Activity.rl_cameraset_working_mode_line: View get() = findViewById(R.id.rl_cameraset_working_mode_line)
val Activity.rl_cameraset_range: View get() = findViewById(R.id.rl_cameraset_range)
val Activity.rl_cameraset_range_line: View get() = findViewById(R.id.rl_cameraset_range_line)
val Activity.sw_pushemail: SwitchView get() = findViewById(R.id.sw_pushemail)
val Activity.tv_cameraset_pushemail: TextView get() = findViewById(R.id.tv_cameraset_pushemail)
val Activity.sw_pushphone: SwitchView get() = findViewById(R.id.sw_pushphone)
val Activity.tv_cameraset_devicemodel: TextView get() = findViewById(R.id.tv_cameraset_devicemodel)
val Activity.tv_cameraset_firmware: TextView get() = findViewById(R.id.tv_cameraset_firmware)
val Activity.check_camera_update_ll: View get() = findViewById(R.id.check_camera_update_ll)
val Activity.update_dot_img: View get() = findViewById(R.id.update_dot_img)
val Activity.ll_cameraset_reset: View get() = findViewById(R.id.ll_cameraset_reset)
val Activity.ll_cameraset_rm: View get() = findViewById(R.id.ll_cameraset_rm)
