/*
 * Shows and edits the signed-in user's profile: name, phone, sex, a place of origin and a place of
 * residence. Each place is a country choice plus an optional province, city and district. onCreate
 * fills the form from the first locally stored DetailInfo row, or else from the user detail held
 * in MyApplication. A country is chosen in an AlertView and a region in a three-column
 * OptionsPickerView, and both write straight into text views. onRightClick reads those views back,
 * joins each place with hyphens into DetailInfo and posts the values with NoHttp. The DetailInfo
 * row is saved or updated in LitePal only when that request succeeds.
 */
package com.raldatro.wjh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.raldatro.wjh.R;
import com.raldatro.wjh.adapter.WheelDataAdapter;
import com.raldatro.wjh.app.MyApplication;
import com.raldatro.wjh.dbtable.DetailInfo;
import com.raldatro.wjh.entity.UserDetailInfoBean;
import com.raldatro.wjh.event.PasswordSettingEvent;
import com.raldatro.wjh.http.CallServer;
import com.raldatro.wjh.interfaces.HttpListener;
import com.raldatro.wjh.interfaces.OnButtonClickListener;
import com.raldatro.wjh.utils.Dialog;
import com.raldatro.wjh.utils.T;
import com.raldatro.wjh.utils.Utils;
import com.raldatro.wjh.view.CircleImageView;
import com.raldatro.wjh.view.CustomTitleBar;
import com.raldatro.wjh.view.TastyToast;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class EditData extends BaseActivity implements OnButtonClickListener, OnItemClickListener, OnDismissListener, RadioGroup.OnCheckedChangeListener, HttpListener<String> {
    @InjectView(R.id.custom_title_bar)
    CustomTitleBar customTitleBar;
    @InjectView(R.id.circle_img)
    CircleImageView circleImg;
    @InjectView(R.id.country)
    TextView country;
    @InjectView(R.id.province)
    TextView province;
    @InjectView(R.id.city)
    TextView city;
    @InjectView(R.id.district)
    TextView district;
    @InjectView(R.id.live_country)
    TextView liveCountry;
    @InjectView(R.id.live_province)
    TextView liveProvince;
    @InjectView(R.id.live_city)
    TextView liveCity;
    @InjectView(R.id.live_district)
    TextView liveDistrict;
    @InjectView(R.id.edit_name)
    EditText editName;
    @InjectView(R.id.edit_phone)
    EditText editPhone;
    @InjectView(R.id.sex_group)
    RadioGroup sexGroup;
    @InjectView(R.id.male)
    RadioButton male;
    @InjectView(R.id.female)
    RadioButton female;
    @InjectView(R.id.user_name)
    TextView userName;
    @InjectView(R.id.phone_num)
    TextView phoneNum;
    @InjectView(R.id.member_num)
    TextView memberNum;
    @InjectView(R.id.address)
    TextView address;
    @InjectView(R.id.next_step)
    Button nextStep;

    /**
     * Read from the launching intent. When true, the next-step button is shown so the user can
     * save and then continue to PasswordSetting.
     */
    private boolean isApplyMembership;
    private WheelDataAdapter wheelDataAdapter;
    /**
     * Province list, city lists per province and district lists per city, filled from
     * WheelDataAdapter the first time a region picker opens. options2Items.get(i) belongs to
     * options1Items.get(i), and options3Items.get(i).get(j) to that city.
     */
    private ArrayList<String> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;
    /**
     * The two entries offered by the country dialog. onItemClick copies the chosen one into a text
     * view by its position.
     */
    private String[] countrys={"国内","国外"};
    private AlertView mAlertView;
    /**
     * Set after the picker lists are first loaded, so later pickers reuse the same lists.
     */
    private boolean once;
    private OptionsPickerView pvOptions;
    private String countryResult;
    /**
     * Marks which place a dialog or picker edits: 0 for origin (the country, province, city and
     * district views) and 1 for residence (the live* views).
     */
    public static final int COUNTRYFLAG = 0,LIVECOUNTRYFLAY = 1;
    /**
     * Remembers which flag the last country dialog was opened for, because onItemClick receives
     * only a position. While it is still -1, a dialog click changes nothing.
     */
    private int middleFlag = -1;
    /**
     * userSex holds "1" for male or "2" for female once chosen. It starts empty rather than null
     * so that the equals calls in onRightClick work. originText and domicileText hold the
     * hyphen-joined places that were last loaded or sent.
     */
    private String r_name = "", userCountry, userProvince, userCity, userDistrict,userLiveCountry,userLiveProvince,userLiveCity,userLiveDistrict,userPhone,userSex = "",domicileText, originText;
    private String[] domicile,origin = null;
    private Intent intent;
    private UserDetailInfoBean userDetailInfoBean;
    /**
     * The LitePal row being edited. It is null until initData finds a stored row or onRightClick
     * creates one.
     */
    private DetailInfo detailInfo;
    private UserDetailInfoBean.ValueBean valueBean;
    private List<UserDetailInfoBean.ValueBean.UserDetailBean> userDetail;
    private UserDetailInfoBean.ValueBean.UserDetailBean userDetailBean;
    private KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_data_layout);
        // Must run before initListener and initData, which both use the injected views.
        ButterKnife.inject(this);
        // The logged-in user name doubles as the phone number: it is shown on screen and later
        // sent as uname.
        userPhone = Utils.getUsername();
        intent = getIntent();
        isApplyMembership = intent.getBooleanExtra("isApplyMembership", false);
        initListener();
        initData();
    }

    private void initData() {
        detailInfo = DataSupport.findFirst(DetailInfo.class);
        phoneNum.setVisibility(View.VISIBLE);
        phoneNum.setText(userPhone);
        editPhone.setText(userPhone);
        // A locally stored row takes precedence over the application-wide bean.
        if (detailInfo != null){
            r_name = detailInfo.getName();
            originText = detailInfo.getOrigin();
            domicileText = detailInfo.getDomicile();
            userSex = detailInfo.getSex();

            if (!TextUtils.isEmpty(r_name)){
                editName.setText(r_name);
                userName.setVisibility(View.VISIBLE);
                userName.setText(r_name);
            }

            // Any non-empty value other than "2" checks the male button.
            if (!TextUtils.isEmpty(userSex))
                if (userSex.equals("2")) {
                    female.setChecked(true);
                }else {
                    male.setChecked(true);
                }


            // Places are stored as hyphen-joined parts. For example, "A-B-C-D" splits into four
            // parts for country, province, city and district, while "A" alone sets only the
            // country. With more than one part, the first four are read.
            if (!TextUtils.isEmpty(originText)) {
                origin = originText.trim().split("-");
                if (origin.length == 1){
                    country.setText(originText);
                } else {
                    country.setText(origin[0]);
                    province.setText(origin[1]);
                    city.setText(origin[2]);
                    district.setText(origin[3]);
                }
            }


            if (!TextUtils.isEmpty(domicileText)){
                domicile = domicileText.trim().split("-");
                if (domicile.length == 1){
                    liveCountry.setText(domicileText);
                } else {
                    liveCountry.setText(domicile[0]);
                    liveProvince.setText(domicile[1]);
                    liveCity.setText(domicile[2]);
                    liveDistrict.setText(domicile[3]);
                }
            }

        } else {
            // With no stored row, values come from the first user detail entry of the bean in
            // MyApplication. Sex there is numeric and is converted with String.valueOf; a value
            // other than 1 or 2 leaves both radio buttons unchecked.
            userDetailInfoBean = MyApplication.userDetailInfoBean;

            valueBean = userDetailInfoBean.getValue();

            if (valueBean != null){
                userDetailBean = valueBean.getUserDetail().get(0);

                if (userDetailInfoBean != null){
                    r_name = userDetailBean.getRealName();
                    editName.setText(r_name);
                    userName.setVisibility(View.VISIBLE);
                    userName.setText(r_name);

                    userSex = String.valueOf(userDetailBean.getSex());
                    if (userSex.equals("1")) {
                        male.setChecked(true);
                    } else if (userSex.equals("2")){
                        female.setChecked(true);
                    }

                    origin = userDetailBean.getNativePlace().trim().split("-");
                    if (origin.length == 1){
                        country.setText(origin[0]);
                    } else {
                        country.setText(origin[0]);
                        province.setText(origin[1]);
                        city.setText(origin[2]);
                        district.setText(origin[3]);
                    }

                    domicile = userDetailBean.getWorkPlace().trim().split("-");
                    if (domicile.length == 1){
                        liveCountry.setText(domicile[0]);
                    } else {
                        liveCountry.setText(domicile[0]);
                        liveProvince.setText(domicile[1]);
                        liveCity.setText(domicile[2]);
                        liveDistrict.setText(domicile[3]);
                    }
                }
            }
        }




    }

    private void initListener() {
        sexGroup.setOnCheckedChangeListener(this);
        customTitleBar.setOnButtonClickListener(this);

        // The next-step button appears only when the screen was opened to apply for membership.
        if (isApplyMembership) {
            nextStep.setVisibility(View.VISIBLE);
        } else {
            nextStep.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for other screens. The boolean becomes the isApplyMembership extra that onCreate
     * reads.
     */
    public static void actionStart(Context context, boolean isApplyMembership) {
        Intent intent = new Intent(context, EditData.class);
        intent.putExtra("isApplyMembership", isApplyMembership);
        context.startActivity(intent);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Called by the title bar's right button and by the next-step button. It copies the form into
     * detailInfo and uploads it. Nothing is stored locally until onSucceed runs.
     */
    @Override
    public void onRightClick() {
        if (detailInfo == null){
            detailInfo = new DetailInfo();
        }

        r_name = editName.getText().toString();
        userPhone = editPhone.getText().toString();
        userCountry = country.getText().toString();
        userLiveCountry = liveCountry.getText().toString();

        // The name is required. When it is empty, only a toast is shown and no request is sent.
        if (!TextUtils.isEmpty(r_name)) {
            detailInfo.setName(r_name);
            if (!TextUtils.isEmpty(userPhone))
                detailInfo.setPhone(userPhone);

            // Normalises sex so that anything other than "2" becomes "1"; an untouched radio group
            // therefore sends male.
            if (userSex.equals("1")) {
                userSex = "1";
            } else if (userSex.equals("2")){
                userSex = "2";
            } else {
                userSex = "1";
            }
            detailInfo.setSex(userSex);


            // For the domestic choice (R.string.internal), the four parts are joined; for example,
            // X, P, C and D give "X-P-C-D". If the province view still reads "省", meaning no
            // region was picked, only the country is kept. The foreign choice also keeps only the
            // country. Any other text sends an empty origin and leaves detailInfo's origin
            // unchanged.
            if (userCountry.equals(getResources().getString(R.string.internal))){
                userProvince = province.getText().toString();
                userCity = city.getText().toString();
                userDistrict = district.getText().toString();

                if (!userProvince.equals("省")){
                    detailInfo.setOrigin(userCountry + "-" + userProvince + "-" + userCity + "-" + userDistrict);
                    originText = userCountry + "-" + userProvince + "-" + userCity + "-" + userDistrict;
                } else {
                    detailInfo.setOrigin(userCountry);
                    originText = userCountry;
                }
            } else if (userCountry.equals(getResources().getString(R.string.external))){
                detailInfo.setOrigin(userCountry);
                originText = userCountry;
            } else {
                originText = "";
            }


            // The same rule is applied to the residence views, producing domicileText.
            if (userLiveCountry.equals(getResources().getString(R.string.internal))){
                userLiveProvince = liveProvince.getText().toString();
                userLiveCity = liveCity.getText().toString();
                userLiveDistrict = liveDistrict.getText().toString();

                if (!userLiveProvince.equals("省")){
                    detailInfo.setDomicile(userLiveCountry + "-" + userLiveProvince + "-" + userLiveCity + "-" + userLiveDistrict);
                    domicileText = userLiveCountry + "-" + userLiveProvince + "-" + userLiveCity + "-" + userLiveDistrict;
                } else {
                    domicileText = userLiveCountry;
                    detailInfo.setDomicile(userLiveCountry);
                }
            } else if (userLiveCountry.equals(getResources().getString(R.string.external))){
                detailInfo.setDomicile(userLiveCountry);
                domicileText = userLiveCountry;
            } else {
                domicileText = "";
            }


            uploadData(r_name, userSex, originText, domicileText);

        }else {
            T.showTastyToast(this, "姓名为必填字段", TastyToast.INFO);
        }
    }

    /**
     * Shows a progress HUD, then posts the phone number as uname together with the name, sex and
     * both places as form fields. The request uses what = 1 and reports back to this activity;
     * both onSucceed and onFailed dismiss the HUD.
     */
    private void uploadData(String r_name, String sex, String nativeplace, String liveplace) {
        kProgressHUD = Dialog.showCustomDialogContent(this, "", "数据正在保存！");
        Request<String> request = NoHttp.createStringRequest("https://clan.example/ClanWap.ashx?op=additional", RequestMethod.POST);
        request.add("uname", userPhone);
        request.add("r_name", r_name);
        request.add("sex", sex);
        request.add("nativeplace", nativeplace);
        request.add("liveplace", liveplace);
        CallServer.getRequestInstance().add(this, 1, request, this, false, false);
    }

    /**
     * When request code 233 or 666 returns OK, the first path in SELECTED_PHOTOS is loaded into
     * the round avatar with Glide. The image is only displayed and is not part of the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                Glide
                        .with(this)
                        .load(photos.get(0))
                        .into(circleImg);
            }
        }
    }

    /**
     * Origin views pass COUNTRYFLAG and residence views pass LIVECOUNTRYFLAY. Province, city and
     * district all open the same picker, which fills all three at once.
     */
    @OnClick({R.id.circle_img, R.id.country, R.id.province, R.id.city, R.id.district, R.id.live_country, R.id.live_province, R.id.live_city, R.id.live_district, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.country:
                showSelectCountryDialog(COUNTRYFLAG);
                break;
            case R.id.province:
                showSelectRegion(COUNTRYFLAG);
                break;
            case R.id.city:
                showSelectRegion(COUNTRYFLAG);
                break;
            case R.id.district:
                showSelectRegion(COUNTRYFLAG);
                break;
            case R.id.live_country:
                showSelectCountryDialog(LIVECOUNTRYFLAY);
                break;
            case R.id.live_province:
                showSelectRegion(LIVECOUNTRYFLAY);
                break;
            case R.id.live_city:
                showSelectRegion(LIVECOUNTRYFLAY);
                break;
            case R.id.live_district:
                showSelectRegion(LIVECOUNTRYFLAY);
                break;
            // Requires a name, then saves through onRightClick. It posts a sticky
            // PasswordSettingEvent with what 1, which EventBus keeps for subscribers that register
            // later, so PasswordSetting can still receive it after it starts. The upload runs
            // asynchronously, so PasswordSetting opens without waiting for the result.
            case R.id.next_step:
                if (!TextUtils.isEmpty(editName.getText().toString())){
                    onRightClick();
                    PasswordSettingEvent event = new PasswordSettingEvent();
                    event.setWhat(1);
                    EventBus.getDefault().postSticky(event);
                    PasswordSetting.actionStart(this);
                }else {
                    T.showToast(this, "姓名不能为空");
                }
                break;
        }
    }

    private void showSelectCountryDialog(int flag){
        // The flag is stored before the dialog is shown, because the item callback gets only a
        // position. This activity acts as both the item-click and the dismiss listener.
        middleFlag = flag;
        mAlertView = new AlertView(null, null, null, null, countrys, this, AlertView.Style.Alert, this);
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    /**
     * Returns true only when the country view shows neither the foreign choice nor the
     * R.string.country label. In those two cases it shows a toast explaining why the picker will
     * not open.
     */
    private boolean judgeInternalOrExternal(TextView country){
        boolean flag = false;
        if (country.getText().toString().equals(getResources().getString(R.string.external))){
            T.showTastyToast(this,"国外用户暂不能选择省市区",TastyToast.INFO);
        } else if (country.getText().toString().equals(getResources().getString(R.string.country))){
            T.showToast(this,"请先选择国家");
        } else{
            flag = true;
        }
        return flag;
    }

    private void showSelectRegion(int flag){
        switch (flag) {
            case COUNTRYFLAG:
                if (!judgeInternalOrExternal(country))
                    return;
                break;
            case LIVECOUNTRYFLAY:
                if (!judgeInternalOrExternal(liveCountry))
                    return;
                break;
        }

        // The picker lists are fetched once and then shared by every later picker.
        if (!once) {
            wheelDataAdapter = WheelDataAdapter.getInstance(this);
            options1Items = wheelDataAdapter.getOptions1Items();
            options2Items = wheelDataAdapter.getOptions2Items();
            options3Items = wheelDataAdapter.getOptions3Items();
            once = true;
        }

        // A new picker is built on each call. pvOptions keeps the latest one so that onKeyDown can
        // close it.
        pvOptions = new OptionsPickerView<>(this);
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择城市");
        // The province column does not wrap around, while the city and district columns do.
        pvOptions.setCyclic(false, true, true);
        switch (flag) {
            case COUNTRYFLAG:
                // Selected indices map into the nested lists. For example, (2, 0, 5) sets the
                // province to options1Items[2], the city to options2Items[2][0] and the district
                // to options3Items[2][0][5].
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        province.setText(options1Items.get(options1));
                        city.setText(options2Items.get(options1).get(option2));
                        district.setText(options3Items.get(options1).get(option2).get(options3));
                    }
                });
                break;
            case LIVECOUNTRYFLAY:
                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        liveProvince.setText(options1Items.get(options1));
                        liveCity.setText(options2Items.get(options1).get(option2));
                        liveDistrict.setText(options3Items.get(options1).get(option2).get(options3));
                    }
                });
                break;
        }
        pvOptions.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open region picker and consumes the key. If no picker is open, the
        // activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pvOptions != null && pvOptions.isShowing()) {
                pvOptions.dismiss();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDismiss(Object o) {

    }

    @Override
    public void onItemClick(Object o, int position) {
        // position indexes countrys; the stored middleFlag chooses whether origin or residence
        // receives the value.
        switch (middleFlag) {
            case COUNTRYFLAG:
                countryResult = countrys[position];
                country.setText(countryResult);
                break;
            case LIVECOUNTRYFLAY:
                countryResult = countrys[position];
                liveCountry.setText(countryResult);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Keeps userSex in step with the radio group, so onRightClick sends the current choice.
        switch (checkedId) {
            case R.id.male:
                userSex = "1";
                break;
            case R.id.female:
                userSex = "2";
                break;
        }
    }

    @Override
    public void onSucceed(int what, Response<String> response) {

        // Saves only after the request succeeds; the response body is not read. If a row already
        // exists, updateAll writes detailInfo's values to the DetailInfo table; otherwise the row
        // is inserted.
        if (DataSupport.findFirst(DetailInfo.class) != null) {
            detailInfo.updateAll();
        } else {
            detailInfo.save();
        }
        kProgressHUD.dismiss();
        T.showTastyToast(this, "保存成功", TastyToast.SUCCESS);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        // detailInfo keeps its edited values in memory but is not written to the database.
        kProgressHUD.dismiss();
        T.showTastyToast(this, "保存失败", TastyToast.ERROR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics session tracking is paired with the activity lifecycle; onPause and
        // onResume must stay balanced.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
