/*
 * Collects an ID-card number and front and reverse photos, keeps them in the local database and
 * uploads them. onCreate loads the first stored IdentityInfo row and shows its values. Tapping an
 * image opens a one-photo picker; flag records which side was asked for, and onActivityResult uses
 * it to show the photo and queue a Photo entry. The right title button writes the entered number
 * and queued photos to the database, then posts a multipart request. Upload progress drives a
 * progress dialog, and the request result closes it and shows a toast.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldatro.wjh.R;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.dbtable.IdentityInfo;
import com.raldatro.wjh.entity.Photo;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.Dialog;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.TastyToast;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.OnUploadListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.litepal.crud.DataSupport;

/**
 *  身份证信息界面
 */

public class IdentityInfoActivity extends BaseActivity
        implements OnButtonClickListener,HttpListener<String>{

    /**
     * Values stored in flag to say which side the next picker result belongs to.
     */
    public static final int FRONT = 0;
    public static final int REVERSE = 1;

    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;

    @InjectView(R.id.id_card_front_img)
    ImageView idCardFrontImg;
    @InjectView(R.id.id_card_reverse_img)
    ImageView idCardReverseImg;
    @InjectView(R.id.add_front)
    TextView addFront;
    @InjectView(R.id.add_reverse)
    TextView addReverse;
    @InjectView(R.id.edit_id)
    EditText editId;
    /**
     * -1 until a side is chosen, so a result arriving before any tap matches neither case in
     * onActivityResult and is ignored.
     */
    private int flag = -1;
    /**
     * Every pick is appended; in onRightClick later entries overwrite earlier ones for the same
     * side, so the last pick per side wins.
     */
    private List<Photo> photoList = new ArrayList<Photo>();
    private Photo photoBean;
    private IdentityInfo identityInfo;

    /**
     * Empty strings rather than null, so the TextUtils.isEmpty checks treat "nothing yet" and
     * "nothing stored" alike.
     */
    private String id = "";
    private String idFrontImg = "";
    private String idReverseImg = "";
    private String username;
    private KProgressHUD kProgressHUD;
    private boolean once;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_info_layout);
        ButterKnife.inject(this);
        initListener();
        username = MyApplication.username;

        // Takes the first row only; the screen works with a single stored record.
        identityInfo = DataSupport.findFirst(IdentityInfo.class);
        //如果有旧数据，显示到页面
        if (identityInfo != null) {
            id = identityInfo.getIdCardNum();
            idFrontImg = identityInfo.getIdCardFrontImg();
            idReverseImg = identityInfo.getIdCardReverseImg();
            // Each stored value is shown only if present, so a partly filled record leaves the
            // other placeholders visible.
            if (!TextUtils.isEmpty(id)) {
                editId.setText(id);
            }
            if (!TextUtils.isEmpty(idFrontImg)) {
                Glide.with(this).load(idFrontImg).into(idCardFrontImg);
                addFront.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(idReverseImg)) {
                Glide.with(this).load(idReverseImg).into(idCardReverseImg);
                addReverse.setVisibility(View.GONE);
            }
        }
    }

    private void initListener() {
        customTitleBar.setOnButtonClickListener(this);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, IdentityInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Creates a record on first save so the setters below have a target.
        if (identityInfo == null) {
            identityInfo = new IdentityInfo();
        }
        // This local id shadows the field; it is what gets saved and uploaded, while the photo
        // paths still come from the fields.
        String id = editId.getText().toString();
        // An empty entry leaves any stored number unchanged rather than clearing it.
        if (!TextUtils.isEmpty(id)) {
            identityInfo.setIdCardNum(id);
        }
        for (int i = 0; i < photoList.size(); i++) {
            photoBean = photoList.get(i);
            if (!TextUtils.isEmpty(photoBean.getAddress()) && photoBean.isFront()) {
                identityInfo.setIdCardFrontImg(photoBean.getAddress());
            }
            if (!TextUtils.isEmpty(photoBean.getAddress()) && !photoBean.isFront()) {
                identityInfo.setIdCardReverseImg(photoBean.getAddress());
            }
        }
        //如果有旧数据，更新数据
        if (DataSupport.findFirst(IdentityInfo.class) != null) {
            identityInfo.updateAll();
        } else {
            identityInfo.save();
        }
        //上传数据
        uploadData(id,idFrontImg,idReverseImg,username);
    }

    private void uploadData(String certcode, String positive, String oppositive, String username) {
        // Both photos are required; if either path is empty the user gets an error toast and
        // nothing is sent.
        if (TextUtils.isEmpty(positive) || TextUtils.isEmpty(oppositive)) {
            T.showTastyToast(this, "请添加身份证正反面照片", TastyToast.ERROR);
            return;
        }
        // A POST to the additionalcert operation carrying the user name, number and two files.
        Request<String> request = NoHttp.createStringRequest("https://api.example/ClanWap.ashx?op=additionalcert",
                RequestMethod.POST);
        request.add("uname", username);
        request.add("certcode", certcode);
        // Both strings are treated as file paths on the device.
        File front = new File(positive);
        File reserve = new File(oppositive);

        BasicBinary frontBinary = new FileBinary(front);
        BasicBinary reverseBinary = new FileBinary(reserve);
        // Both binaries report to the same listener with what value 1, so each one's start and
        // finish drive the dialog.
        frontBinary.setUploadListener(1,mOnUploadListener);
        reverseBinary.setUploadListener(1,mOnUploadListener);

        request.add("positive", frontBinary);
        request.add("oppositive", reverseBinary);

        // Uses what 1 and this activity as listener, so the server response arrives in onSucceed
        // or onFailed.
        CallServer.getRequestInstance().add(this,1, request, this, false, false);
    }


    @OnClick({R.id.id_card_front_img, R.id.id_card_reverse_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_card_front_img://添加身份证正面照
                startPhoto(FRONT);
                break;
            case R.id.id_card_reverse_img://添加身份证反面照
                startPhoto(REVERSE);
                break;
        }
    }

    /**
     * Requests a single photo, so the result list holds one path at index 0.
     */
    private void startPhoto(int flag) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .start(this);
        // Set right after starting the picker; the result comes back later, so flag is already in
        // place when onActivityResult runs.
        this.flag = flag;
    }

    //处理图片返回的地址，233为图片选择，666为图片预览
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the side stored by startPhoto, not on the request code, which is only
        // checked against the picker's two codes.
        switch (flag) {
            case FRONT:
                if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
                    if (data != null) {
                        // The picker returns chosen paths under this extra key.
                        List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        //展示正面照
                        Glide.with(this).load(photos.get(0)).into(idCardFrontImg);
                        addFront.setVisibility(View.GONE);
                        // Queues the path for onRightClick and also stores it in idFrontImg for
                        // uploadData.
                        photoBean = new Photo();
                        photoBean.setAddress(photos.get(0));
                        photoBean.setFront(true);
                        photoList.add(photoBean);
                        idFrontImg = photos.get(0);
                    }
                }
                break;

            case REVERSE:
                if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
                    if (data != null) {
                        List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        //展示反面照
                        Glide.with(this).load(photos.get(0)).into(idCardReverseImg);
                        addReverse.setVisibility(View.GONE);
                        photoBean = new Photo();
                        photoBean.setAddress(photos.get(0));
                        photoBean.setFront(false);
                        photoList.add(photoBean);
                        idReverseImg = photos.get(0);
                    }
                }
                break;
        }
    }

    /**
     * Shared by both file binaries; it shows a dialog when a file starts and dismisses it when one
     * finishes or is cancelled.
     */
    private OnUploadListener mOnUploadListener = new OnUploadListener() {
        @Override
        public void onStart(int what) {
            // Stores the dialog in the field so the finish, cancel and response callbacks can
            // close it.
            kProgressHUD = Dialog.showCustomDialogContent(IdentityInfoActivity.this,"请等待","文件正在上传");
        }

        @Override
        public void onCancel(int what) {
            kProgressHUD.dismiss();
        }

        @Override
        public void onProgress(int what, int progress) {

        }

        @Override
        public void onFinish(int what) {
            kProgressHUD.dismiss();
        }

        @Override
        public void onError(int what, Exception exception) {

        }
    };


    @Override
    public void onSucceed(int what, Response<String> response) {
        // Null-checked because the response can arrive without onStart having created the dialog.
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
        T.showTastyToast(this,"文件保存成功",TastyToast.SUCCESS);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
        T.showTastyToast(this,"文件上传发生错误",TastyToast.SUCCESS);
    }
    @Override
    protected void onPause() {
        // Pairs with onResume so the analytics agent records this screen's session.
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
