/*
 * Lets the user enter vehicle details for car approval: a plate-region label chosen from a bottom
 * grid dialog, plate, identifier and engine code fields, a right-anchored full-screen brand
 * dialog, and a driving licence photo. onCreate must run initView before initListener and
 * initData, because the listener setup uses views found in initView and the region dialog later
 * builds its adapter over the list that initData fills. A licence photo is picked in PhotoActivity
 * and comes back in onActivityResult. There it is recompressed into the album directory, and its
 * saved path reaches the image view through handler message 0.
 */
package com.miroren.charge.app.activity.personal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.miroren.charge.app.BaseActivity;
import com.miroren.charge.app.ChargeMirorenApplication;
import com.miroren.charge.app.R;
import com.miroren.charge.app.activity.common.ImagePreviewActivity;
import com.miroren.charge.app.adapter.CarDriverAreaListAdapter;
import com.miroren.charge.app.choosemorepic.PhotoActivity;
import com.miroren.charge.app.choosemorepic.PhotoItem;
import com.miroren.charge.app.entitiy.CarDriverArea;
import com.miroren.charge.app.utils.FileUtils;
import com.miroren.charge.app.utils.Utils;
import com.miroren.charge.app.widget.view.MyGridView;
import com.chargedot.library.common.ImageUtil;
import com.chargedot.library.ui.MaskImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 车辆认证(车牌号输入界面
 * 
 */
public class CarApproveActivity extends BaseActivity implements View.OnClickListener {

    private TextView middleTextTv;
    private View loading;
    private TextView car_brand_tv;
    private Dialog showCarBrandDialog;
    private LinearLayout dialog_parent_view;
    private LinearLayout dialog_back_layout;
    private TextView dialog_title_tv;
    private ListView car_brand_listview;
    private ListView car_brand_child_listview;
    private LayoutInflater inflater;
    private EditText driver_car_number_edit;
    private EditText car_identifier_code_edit;
    private EditText engine_code_edit;

    /**
     * Number of photos in the last picker result; it is reset to zero before each result is
     * processed, so with the one-photo limit it is 1 after a pick.
     */
    private int mIntSelectPicCount;
    /**
     * Holds the PhotoItem list returned by PhotoActivity; each result replaces it rather than
     * appending to it.
     */
    private ArrayList<PhotoItem> select_gl_arr = new ArrayList<PhotoItem>();
    /**
     * Absolute paths of the recompressed JPEG copies, in picker order; index 0 is the one shown in
     * driving_licence_iv.
     */
    private ArrayList<String> showPics = new ArrayList<String>();
    private FileUtils fileUtils = new FileUtils();
    private MaskImageView driving_licence_iv;
    private TextView driver_car_area_tv;
    /**
     * Region entries parsed from a comma-separated string resource in initData; the region
     * dialog's grid adapter is created over this list.
     */
    private ArrayList<CarDriverArea> carDriverAreas;
    private Dialog showCarDriverAreaDialog;
    private MyGridView myGridView;
    private CarDriverAreaListAdapter areaListAdapter;
    /**
     * Name of the region last tapped in the grid; it stays empty until the user picks one.
     */
    private String selectCarDriverArea = "";

    /** 上传行驶执照图片界面 */
    private static final int SELECT_PHOTO_REQUEST_CODE = 113;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_approve);
        inflater = LayoutInflater.from(this);
        // Order matters here: initListener attaches a click handler to driving_licence_iv, which
        // initView looks up, so swapping the two calls would dereference a null field.
        initView();
        initListener();
        initData();
    }

    @Override
    public void initView() {
        middleTextTv = (TextView) findViewById(R.id.middle_title_tv);
        middleTextTv.setText(R.string.car_approve);
        loading = findViewById(R.id.loading);
        car_brand_tv = (TextView) findViewById(R.id.car_brand_tv);
        driver_car_area_tv = (TextView) findViewById(R.id.driver_car_area_tv);
        driving_licence_iv = (MaskImageView) findViewById(R.id.driving_licence_iv);
        driver_car_number_edit = (EditText) findViewById(R.id.driver_car_number_edit);
        car_identifier_code_edit = (EditText) findViewById(R.id.car_identifier_code_edit);
        engine_code_edit = (EditText) findViewById(R.id.engine_code_edit);
        // Default label shown before any pick; it is not copied into selectCarDriverArea.
        driver_car_area_tv.setText("京");
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_layout).setOnClickListener(this);
        findViewById(R.id.car_brand_layout).setOnClickListener(this);
        // Both the licence row and the image itself open the photo picker (see onClick).
        findViewById(R.id.driving_licence_layout).setOnClickListener(this);
        findViewById(R.id.driver_car_area_layout).setOnClickListener(this);

        driving_licence_iv.setOnClickListener(this);
    }

    /** 初始化 车牌的地区 */
    private void initData() {
        // Splits the resource on commas and numbers the entries from 1 in order, so "A,B,C" yields
        // ids 1, 2, 3 with names A, B, C. A value without commas becomes one entry with id 1, and
        // an empty resource leaves the list empty; String.split drops trailing empty parts, so
        // "A,B," gives two entries.
        carDriverAreas = new ArrayList<CarDriverArea>();
        String res = getResources().getString(R.string.car_driver_area);
        if (!TextUtils.isEmpty(res)) {
            if (res.contains(",")) {
                String[] array = res.split(",");
                if (array != null && array.length > 0) {
                    for (int i = 0; i < array.length; i++) {
                        CarDriverArea area = new CarDriverArea();
                        area.id = i + 1;
                        area.name = array[i];
                        carDriverAreas.add(area);
                    }
                }
            } else {
                CarDriverArea area = new CarDriverArea();
                area.id = 1;
                area.name = res;
                carDriverAreas.add(area);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChargeMirorenApplication.removeActivity(this);
    }

    /** 显示车牌的地区 */
    private void showCarDriverAreaDialog() {
        // The dialog, its grid, the adapter and the item listener are built only on the first
        // call; later calls just show the same dialog again.
        if (showCarDriverAreaDialog == null) {
            showCarDriverAreaDialog = new Dialog(this, R.style.pop_dialog);
            showCarDriverAreaDialog.setContentView(R.layout.car_driver_area_layout);
            Window win = showCarDriverAreaDialog.getWindow();
            // Anchored to the bottom at full width with content height, so it appears as a bottom
            // sheet.
            win.setGravity(Gravity.BOTTOM);
            win.setWindowAnimations(R.style.dialogWindowAnim);
            win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            showCarDriverAreaDialog.setCanceledOnTouchOutside(true);
            myGridView = (MyGridView) showCarDriverAreaDialog.findViewById(R.id.gridview);
            areaListAdapter = new CarDriverAreaListAdapter(this, carDriverAreas);
            myGridView.setAdapter(areaListAdapter);
            myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the tapped entry back through the adapter; a null item leaves the
                    // label, the stored name and the open dialog unchanged.
                    CarDriverArea area = (CarDriverArea) parent.getAdapter().getItem(position);
                    if (area != null) {
                        selectCarDriverArea = area.name;
                        driver_car_area_tv.setText(area.name);
                        showCarDriverAreaDialog.dismiss();
                    }
                }
            });
        }
        showCarDriverAreaDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or a null Intent are ignored, so the previously shown photo and its
        // paths stay as they were.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case SELECT_PHOTO_REQUEST_CODE:
                    try {
                        // Previous state is cleared before the new list is read, so showPics
                        // reflects only the latest pick.
                        showPics.clear();
                        mIntSelectPicCount = 0;
                        select_gl_arr.clear();
                        // If the "gl_arr" extra is missing, select_gl_arr becomes null and the
                        // size call throws. The catch below still posts message 0, which then
                        // finds showPics empty and changes nothing.
                        select_gl_arr = (ArrayList<PhotoItem>) data.getSerializableExtra("gl_arr");
                        // An empty returned list sends no message, so the image view keeps its old
                        // picture even though showPics is now empty.
                        if (select_gl_arr.size() > 0) {
                            mIntSelectPicCount += select_gl_arr.size();
                            for (int i = 0; i < select_gl_arr.size(); i++) {
                                String path = select_gl_arr.get(i).getPath();
                                // Each copy is named from Utils.md5 of the source path plus
                                // ".jpg", inside the album directory from FileUtils, so picking
                                // the same source again targets the same file name.
                                File Album = new File(fileUtils.getAlbumDir(), Utils.md5(path) + ".jpg");
                                final Bitmap bp = ImageUtil.CompressImage(path, 960, 720);
                                FileOutputStream fos = new FileOutputStream(Album);
                                try {
                                    // Writes JPEG at quality 80. The finally block closes the
                                    // stream even if compress throws, and that exception then
                                    // leaves the loop through the catch below.
                                    bp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                                } finally {
                                    fos.close();
                                }
                                String strPicPath = Album.getAbsolutePath();
                                showPics.add(strPicPath);
                            }
                            // The view update is posted to the handler rather than done inline, so
                            // it runs in handleMessage on the looper the handler was created with.
                            handler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(0);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        boolean launch = false;
        Intent intent = null;
        switch (v.getId()) {
            case R.id.car_brand_layout:
                showSelectCarBrandDialog();
                break;
            case R.id.driving_licence_layout:
                selectPhoto();
                break;
            case R.id.driving_licence_iv:
                selectPhoto();
                break;
            case R.id.driver_car_area_layout:
                showCarDriverAreaDialog();
                break;
            case R.id.back_layout:
                back();
                break;
            // The brand dialog's root view fills the window, so a tap on it dismisses the dialog.
            case R.id.dialog_parent_view:
                if (showCarBrandDialog != null) {
                    showCarBrandDialog.dismiss();
                }
                break;
            case R.id.dialog_back_layout:
                showToast("返回父类");
                break;
            default:
                break;
        }
        if (launch) {
            startActivity(intent);
            setStartActivityAnimation();
        }
    }

    private void selectPhoto() {
        Intent intent = new Intent(this, PhotoActivity.class);
        // Opens the picker with nothing preselected and a limit of one photo; the result returns
        // to onActivityResult under SELECT_PHOTO_REQUEST_CODE, with the list in the "gl_arr"
        // extra.
        intent.putExtra("selected_count", 0);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, SELECT_PHOTO_REQUEST_CODE);
        setStartActivityAnimation();
    }

    /** 展示大图 */
    private void showBigPic() {
        // Requires showPics to hold at least one path, because get(0) runs before any size check.
        if (!TextUtils.isEmpty(showPics.get(0))) {
            String bigpath = showPics.get(0);
            String smallpath = bigpath;
            if (!TextUtils.isEmpty(bigpath)) {
                // A path containing "/s.jpg" is mapped to its "o.jpg" form for the large image,
                // for example "/a/s.jpg" becomes "/a/o.jpg". The unchanged path is kept as the
                // small image, and both go to ImagePreviewActivity as one-item lists.
                if (bigpath.indexOf("/s.jpg") > -1)
                    bigpath = bigpath.replace("s.jpg", "o.jpg");
            }
            ArrayList<String> imgs = new ArrayList<String>();
            ArrayList<String> imgs_small = new ArrayList<String>();
            Intent show = new Intent(this, ImagePreviewActivity.class);
            show.putExtra("content", bigpath);
            imgs.add(bigpath);
            if (!TextUtils.isEmpty(smallpath))
                imgs_small.add(smallpath);
            show.putStringArrayListExtra("photos", imgs);
            show.putStringArrayListExtra("imgListSmall", imgs_small);
            startActivity(show);
        }
    }

    /** 显示选择车牌品牌 */
    private void showSelectCarBrandDialog() {
        // Built once on first use; later calls only show it again.
        if (showCarBrandDialog == null) {
            showCarBrandDialog = new Dialog(this, R.style.pop_dialog);
            showCarBrandDialog.setContentView(R.layout.select_car_brand_layout);
            dialog_parent_view = (LinearLayout) showCarBrandDialog.findViewById(R.id.dialog_parent_view);
            dialog_back_layout = (LinearLayout) showCarBrandDialog.findViewById(R.id.dialog_back_layout);
            dialog_title_tv = (TextView) showCarBrandDialog.findViewById(R.id.dialog_title_tv);
            car_brand_listview = (ListView) showCarBrandDialog.findViewById(R.id.car_brand_listview);
            car_brand_child_listview = (ListView) showCarBrandDialog.findViewById(R.id.car_brand_child_listview);
            car_brand_listview.setDivider(null);
            car_brand_child_listview.setDivider(null);
            dialog_back_layout.setVisibility(View.VISIBLE);
            dialog_title_tv.setText(R.string.select_car_brand);
            Window win = showCarBrandDialog.getWindow();
            // Right-anchored and MATCH_PARENT in both directions, so the panel covers the whole
            // activity; taps on its root and back row are routed to this activity's onClick.
            win.setGravity(Gravity.RIGHT);
            win.setWindowAnimations(R.style.dialogWindowEnterRightAnim);
            win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            showCarBrandDialog.setCanceledOnTouchOutside(true);
            dialog_parent_view.setOnClickListener(this);
            dialog_back_layout.setOnClickListener(this);
        }
        showCarBrandDialog.show();
    }

    /**
     * Message 0 is the only handled code; it loads the first saved JPEG path into
     * driving_licence_iv and does nothing when showPics is empty.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (showPics.size() > 0) {
                        driving_licence_iv.SetUrl(showPics.get(0));
                    }
                    break;
            }
        }
    };
}
