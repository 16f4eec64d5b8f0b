/**
 * Stands in for the Kotlin Android Extensions plugin's generated accessors (the plugin is gone
 * from Kotlin 1.8 on): the views of layout activity_my_btdevice that MyBTDeviceActivity uses, each
 * looked up by its id.
 */
package kotlinx.android.synthetic.main.activity_my_btdevice

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.miroren.charge.app.R
import com.miroren.charge.app.weight.GradientPercentRelativeLayout
import com.miroren.charge.app.weight.TimeLineProgressbar

val Activity.back_layout: LinearLayout get() = findViewById(R.id.back_layout)
val Activity.right_tv: TextView get() = findViewById(R.id.right_tv)
val Activity.iv_bt_sign: ImageView get() = findViewById(R.id.iv_bt_sign)
val Activity.rl_bt_switch: RelativeLayout get() = findViewById(R.id.rl_bt_switch)
val Activity.rl_bt_timer: RelativeLayout get() = findViewById(R.id.rl_bt_timer)
val Activity.rl_bt_voice: RelativeLayout get() = findViewById(R.id.rl_bt_voice)
val Activity.gprl_bt_device: GradientPercentRelativeLayout get() = findViewById(R.id.gprl_bt_device)
val Activity.time_line: TimeLineProgressbar get() = findViewById(R.id.time_line)
