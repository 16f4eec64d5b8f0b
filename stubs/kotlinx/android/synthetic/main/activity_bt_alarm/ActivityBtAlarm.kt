/**
 * Stands in for the Kotlin Android Extensions plugin's generated accessors (the plugin is gone
 * from Kotlin 1.8 on): the views of layout activity_bt_alarm that MyBTAlarmActivity uses, each
 * looked up by its id.
 */
package kotlinx.android.synthetic.main.activity_bt_alarm

import android.app.Activity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.miroren.charge.app.R

val Activity.back_layout: LinearLayout get() = findViewById(R.id.back_layout)
val Activity.middle_text_tv: TextView get() = findViewById(R.id.middle_text_tv)
val Activity.rl_alarm_start_time: RelativeLayout get() = findViewById(R.id.rl_alarm_start_time)
val Activity.rl_alarm_end_time: RelativeLayout get() = findViewById(R.id.rl_alarm_end_time)
val Activity.tv_alarm_start_time: TextView get() = findViewById(R.id.tv_alarm_start_time)
val Activity.tv_alarm_end_time: TextView get() = findViewById(R.id.tv_alarm_end_time)
val Activity.sb: Switch get() = findViewById(R.id.sb)
val Activity.tv_alarm_save: TextView get() = findViewById(R.id.tv_alarm_save)
