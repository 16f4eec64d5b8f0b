/*
 * Shows a centered, full-width dialog with two navigation rows and a cancel row; touching outside
 * dismisses it. Each navigation row closes the dialog before calling its listener. A row whose
 * listener is null gets no click handler, so tapping it does nothing.
 */
package com.miroren.charge.app.widget.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;

import com.miroren.charge.app.R;
import com.miroren.charge.app.callback.IBottomDialogListener;

public class SelectNavigationTypeDialog {

	public static void showSelectNavigationTypeDialog(Context context,final IBottomDialogListener baiDuClickListener, final IBottomDialogListener gaoDeClickListener, final IBottomDialogListener cancelClickLitener) {

		final Dialog dialog = new Dialog(context, R.style.Dialog);
		dialog.setContentView(R.layout.select_navitation_type_layout);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);

		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		RelativeLayout baidu_map_navigation_layout = (RelativeLayout) dialog.findViewById(R.id.baidu_map_navigation_layout);
		RelativeLayout gaode_map_navigation_layout = (RelativeLayout) dialog.findViewById(R.id.gaode_map_navigation_layout);
		RelativeLayout cancel_navigation_layout = (RelativeLayout) dialog.findViewById(R.id.cancel_navigation_layout);
		
		if(baiDuClickListener != null){
			baidu_map_navigation_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					baiDuClickListener.onClicked();
				}
			});
		}
		
		if(gaoDeClickListener != null){
			gaode_map_navigation_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					gaoDeClickListener.onClicked();
				}
			});
		}
		
		// When present, the cancel row always dismisses the dialog; its listener is optional and
		// runs after dismissal.
		if(cancel_navigation_layout != null){
			cancel_navigation_layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (cancelClickLitener != null) {
						cancelClickLitener.onClicked();
					}
				}
			});
		}
	}
}
