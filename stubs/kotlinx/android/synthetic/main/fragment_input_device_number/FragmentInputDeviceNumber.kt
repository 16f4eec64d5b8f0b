/**
 * Stands in for the Kotlin Android Extensions plugin's generated accessors (the plugin is gone
 * from Kotlin 1.8 on): the views of layout fragment_input_device_number that
 * InputDeviceNumberFragment uses, each looked up by id in the fragment's view.
 * deviceNumberLayout is a weight.PercentLinearLayout in the layout; the fragment only walks its
 * children, so it is typed as its base LinearLayout.
 */
package kotlinx.android.synthetic.main.fragment_input_device_number

import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.miroren.charge.app.R

val Fragment.mScrollview: ScrollView get() = view!!.findViewById(R.id.mScrollview)
val Fragment.label3: TextView get() = view!!.findViewById(R.id.label3)
val Fragment.deviceNumberEdit: EditText get() = view!!.findViewById(R.id.deviceNumberEdit)
val Fragment.deviceNumberLayout: LinearLayout get() = view!!.findViewById(R.id.deviceNumberLayout)
val Fragment.deviceNumberTv1: TextView get() = view!!.findViewById(R.id.deviceNumberTv1)
val Fragment.deviceNumberTv2: TextView get() = view!!.findViewById(R.id.deviceNumberTv2)
val Fragment.deviceNumberTv3: TextView get() = view!!.findViewById(R.id.deviceNumberTv3)
val Fragment.deviceNumberTv4: TextView get() = view!!.findViewById(R.id.deviceNumberTv4)
val Fragment.deviceNumberTv5: TextView get() = view!!.findViewById(R.id.deviceNumberTv5)
val Fragment.deviceNumberTv6: TextView get() = view!!.findViewById(R.id.deviceNumberTv6)
val Fragment.contentListLayout: LinearLayout get() = view!!.findViewById(R.id.contentListLayout)
val Fragment.inputHelpTv: TextView get() = view!!.findViewById(R.id.inputHelpTv)
val Fragment.lightIv: ImageView get() = view!!.findViewById(R.id.lightIv)
