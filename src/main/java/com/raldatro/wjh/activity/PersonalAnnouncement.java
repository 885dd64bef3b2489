/*
 * Lets the user write a personal announcement with a title, text, city and one photo, then uploads
 * them in one multipart request. onClick handles three views. The image opens a single-photo
 * picker, whose result arrives in onActivityResult. The province label opens a city wheel built
 * from XmlUtils.getCitys. Publish checks all four inputs before publishAnnouncement sends them.
 * The upload listener shows a progress HUD when the file upload starts and dismisses it when it
 * finishes, is cancelled or fails. onSucceed and onFailed only show a toast with the outcome.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.raldatro.wjh.R;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.entity.City;
import com.raldatro.wjh.fragment.PersonalAnnouncementFragment;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.Dialog;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.utils.XmlUtils;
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

public class PersonalAnnouncement extends BaseActivity implements OnButtonClickListener,HttpListener<String> {
    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.edit_title)
    EditText editTitle;
    @InjectView(R.id.province)
    TextView province;
    @InjectView(R.id.announcement_img)
    ImageView announcementImg;
    @InjectView(R.id.detail)
    EditText detail;
    @InjectView(R.id.publish)
    Button publish;
    @InjectView(R.id.add)
    TextView add;
    /**
     * Set only by the city picker. It stays null until a city is chosen, and while null it blocks
     * publishing.
     */
    private String city;
    private OptionsPickerView pvOptions;
    private ArrayList<City> citys;
    /**
     * Guards the XML load so city names are read once per activity. Later picker opens reuse
     * cityAddress instead of appending the names again.
     */
    private boolean once;
    /**
     * Names in the same order as citys, so the picker's first-wheel index maps straight to a name.
     */
    private ArrayList<String> cityAddress = new ArrayList<>();
    private String title;
    private String content;
    /**
     * Local path of the picked photo, set in onActivityResult. It is also the file that gets
     * uploaded, and stays null until a photo is picked.
     */
    private String photoAddress;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_announcement_layout);
        ButterKnife.inject(this);
        customTitleBar.setOnButtonClickListener(this);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context,PersonalAnnouncement.class);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick({R.id.announcement_img,R.id.province,R.id.publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.announcement_img:
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .start(this);
                break;
            case R.id.province:
                if (!once) {
                    citys = XmlUtils.getCitys(this);
                    for (int i = 0; i < citys.size(); i++) {
                        cityAddress.add(citys.get(i).getName());
                    }
                    once = true;
                }
                // A new picker is built on every click, but it is fed the cached name list.
                pvOptions = new OptionsPickerView(this);
                pvOptions.setPicker(cityAddress);
                pvOptions.setTitle("选择城市");
                pvOptions.setCyclic(true);
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The list has a single level, so only the first wheel index is used and
                        // the other two are ignored.
                        city = cityAddress.get(options1);
                        province.setText(city);
                    }
                });
                pvOptions.show();
                break;
            case R.id.publish:
                title = editTitle.getText().toString();
                content = detail.getText().toString();
                // TextUtils.isEmpty is true for both null and "". An unset city or photo therefore
                // fails this check the same way as a blank title or text.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)
                        || TextUtils.isEmpty(city) || TextUtils.isEmpty(photoAddress)) {
                    T.showTastyToast(this,"发布消息所有都为必填字段",TastyToast.ERROR);
                    return;
                }
                publishAnnouncement(photoAddress,city,title,content);
                break;
        }
    }

    private void publishAnnouncement(String photoAddress, String city, String title, String content) {
        Request<String> request = NoHttp.createStringRequest("https://wapserver.example/ClanWap.ashx?op=publishmsg",
                                    RequestMethod.POST);
        request.add("uname", MyApplication.username);
        request.add("msgType",PersonalAnnouncementFragment.PERSONALANNOUNCEMENT);
        request.add("msgTitle",title);
        request.add("msgContent",content);
        request.add("msgArea",city);
        // The HTML URL is always sent empty.
        request.add("msgHtmlUrl","");
        // The photo is attached as a file part. Its upload listener, with id 1, drives the
        // progress HUD separately from the request callbacks.
        BasicBinary binary = new FileBinary(new File(photoAddress));
        binary.setUploadListener(1,mOnUploadListener);
        request.add("msgLogo",binary);
        // The what code 1 is not checked; onSucceed and onFailed react the same way to any code.
        CallServer.getRequestInstance().add(this,1,request,this,false,false);
    }
    private OnUploadListener mOnUploadListener = new OnUploadListener() {
        @Override
        public void onStart(int what) {
            // The HUD is created only when the file upload starts. The cancel, finish and error
            // callbacks below dismiss it.
            kProgressHUD = Dialog.showCustomDialogContent(PersonalAnnouncement.this,"请等待","文件正在上传");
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
            kProgressHUD.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233: photo picker, 666: photo preview
        if (resultCode == RESULT_OK
                && (requestCode == 233 || requestCode == 666)) {
            // A cancelled pick has a result code other than RESULT_OK, so it leaves the current
            // photo and path untouched.
            if (data != null) {
                // The first path is both shown in the image view and kept as the upload path.
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    Glide.with(this)
                            .load(photos.get(0))
                            .into(announcementImg);
                // Hides the add hint over the image once a photo is shown.
                add.setVisibility(View.GONE);
                photoAddress = photos.get(0);
            }
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // The same success toast is shown for any what code; the form is not cleared and the
        // screen stays open.
        T.showTastyToast(this, "发布成功", TastyToast.SUCCESS);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        T.showTastyToast(this, "文件上传发生错误", TastyToast.ERROR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session tracking, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
