/*
 * Shows a full-width dialog pinned to the bottom of the screen with four optional menu rows and a
 * single_layout area that only dismisses it. Each row wired to a non-null listener closes the
 * dialog first and then calls onClicked. Rows with a null listener get no handler and ignore taps.
 * Touching outside also closes the dialog, and no listener is told in that case.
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

public class ShowPayBottomDialog {

	public static void showBottomDialog(Context mContext,final IBottomDialogListener top_listener,final IBottomDialogListener center_listener,final IBottomDialogListener three_listener,final IBottomDialogListener bottom_listener) {
		final Dialog dialog = new Dialog(mContext, R.style.pop_dialog);
		dialog.setContentView(R.layout.dialog_bottom_pay_menu);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		// Entry and exit animations come from the dialogWindowAnim style.
		win.setWindowAnimations(R.style.dialogWindowAnim);
			
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		RelativeLayout topLayout = (RelativeLayout)dialog.findViewById(R.id.top_layout);
		RelativeLayout centerLayout = (RelativeLayout)dialog.findViewById(R.id.center_layout);
		RelativeLayout threeLayout = (RelativeLayout)dialog.findViewById(R.id.three_layout);
		RelativeLayout bottomLayout = (RelativeLayout)dialog.findViewById(R.id.bottom_layout);
		RelativeLayout singleLayout = (RelativeLayout) dialog.findViewById(R.id.single_layout);
		singleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		// Rows map to listeners in order: top_layout, center_layout, three_layout, bottom_layout.
		if(top_listener != null){
			topLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					top_listener.onClicked();
				}
			});
		}
		
		if(center_listener != null){
			centerLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					center_listener.onClicked();
				}
			});
		}
		
		if(three_listener != null){
			threeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					three_listener.onClicked();
				}
			});
		}
		
		if(bottom_listener != null){
			bottomLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					bottom_listener.onClicked();
				}
			});
		}
	}
}
