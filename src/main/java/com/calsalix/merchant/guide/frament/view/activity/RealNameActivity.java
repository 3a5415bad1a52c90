/*
 * Shows and submits the staff member's identity verification: a name, an ID number, and the server
 * ids of the front and back ID photos returned by RealIDActivity. When the incoming "isIndividual"
 * extra is "1", initData fetches the stored record over HTTP and locks every field. Otherwise it
 * restores a saved draft from SharedPreferenceReal and enables submission. Submission runs through
 * the presenter as three chained calls (setrealname, getaccountIdentity, getuserSign), each
 * answered by its own callback. The fields data and account carry ids from one step into the next,
 * and any non-zero code ends the chain by opening SuccesRealActivity with type "2" and the entered
 * values.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.AccountBean;
import com.calsalix.merchant.guide.bean.RealNameBean;
import com.calsalix.merchant.guide.bean.RealnameInfoBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.RealNameAPresenterImpl;
import com.calsalix.merchant.guide.frament.presenter.inter.IRealNameAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.IRealNameAView;
import com.calsalix.merchant.guide.view.activity.AgreementActivity;
import com.calsalix.merchant.guide.weiht.IdentityUtils;
import com.calsalix.merchant.guide.weiht.Loading_view;
import com.calsalix.merchant.guide.weiht.SharedPreferenceReal;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.StringReplaceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class RealNameActivity extends BaseActivity implements IRealNameAView {

    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.realname)
    EditText realname;
    @BindView(R.id.realsfz)
    EditText realsfz;
    @BindView(R.id.realname_save)
    TextView realnameSave;
    @BindView(R.id.sfzsc)
    TextView sfzsc;
    @BindView(R.id.id_ll)
    LinearLayout idLl;
    @BindView(R.id.smrz_msg)
    TextView smrzMsg;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.cb_text)
    TextView cbText;
    @BindView(R.id.realname_sbm)
    TextView realnameSbm;
    @BindView(R.id.ty_xy)
    LinearLayout tyXy;
    private IRealNameAPresenter mIRealNameAPresenter;
    private Loading_view loading_view;
    private String name;
    /**
     * Id returned by the first submission step; it is passed to both later presenter calls.
     */
    private String data;
    /**
     * Id returned by the second submission step; it is passed to getuserSign together with data.
     */
    private String account;
    /**
     * Server ids of the front and back ID photos. An empty string means not uploaded, and
     * submission refuses to proceed until both are non-empty.
     */
    private String fileid="";
    private String fileids="";
    /**
     * Photo URLs, filled only by the verified-record query and forwarded to RealIDActivity
     * alongside the matching ids.
     */
    private String picfont="";
    private String picback="";
    /**
     * Photo paths returned by RealIDActivity; they are used only to save and restore the draft.
     */
    private String filepath="";
    private String filepath2="";
    private String namesx;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIRealNameAPresenter = new RealNameAPresenterImpl(this);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name;
    }





    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("实名认证");
        loading_view = new Loading_view(this, R.style.CustomDialog);
        realname.setText(getIntent().getStringExtra("name"));
        name=getIntent().getStringExtra("name");
        // Only the exact text "1" selects read-only mode; any other value, such as "0", takes the
        // editable draft path below.
        if(getIntent().getStringExtra("isIndividual").equals("1")){
            smrzMsg.setText("您已完成实名认证");
            sfzsc.setText("已完成");
            sfzsc.setTextColor(getResources().getColor(R.color.shop));
            cbProtocol.setChecked(true);
            //查询实名认证
            OkHttpUtils.get()
                    .url("https://merchant.example/merchant-app/personal-center/interest-info")
                    .addHeader("Authorization", "Bearer "+ SharedPreferenceUtil.getStringData("token"))
                    .addHeader("Content-Type", "application/json")
                    .build()
                    .execute(new StringCallbacks() {
                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(String response, int id) {
                            RealnameInfoBean realnameInfoBean=new Gson().fromJson(response,RealnameInfoBean.class);
                            // Concatenating with "" turns a null getter result into the text
                            // "null", so these four fields are never null after this callback.
                            picfont=""+realnameInfoBean.getData().getIdPicFrontUrl();
                            picback=""+realnameInfoBean.getData().getIdPicBackUrl();
                            fileid=""+realnameInfoBean.getData().getIdPicFront();
                            fileids=""+realnameInfoBean.getData().getIdPicBack();
                            realname.setText(realnameInfoBean.getData().getName());
                            // The ID number is shown masked and then disabled, so the masked text
                            // cannot be edited or submitted from this screen.
                            realsfz.setText(StringReplaceUtil.bankCardReplaceWithStar(""+realnameInfoBean.getData().getIdNum()));
                            realname.setEnabled(false);
                            realsfz.setEnabled(false);

                        }
                    });
            // The upload row is disabled, and the protocol row, the submit button and the save
            // button are hidden, leaving nothing to submit in read-only mode.
            idLl.setEnabled(false);
            tyXy.setVisibility(View.GONE);
            realnameSbm.setVisibility(View.GONE);
            realnameSave.setVisibility(View.GONE);

        }else {
            idLl.setEnabled(true);
            tyXy.setVisibility(View.VISIBLE);
            realnameSbm.setVisibility(View.VISIBLE);
            realnameSave.setVisibility(View.VISIBLE);
            // Each draft key is restored only when its stored value is non-empty; otherwise the
            // field keeps its default, which is "" for the file fields.
            if(!SharedPreferenceReal.getStringData("realname").isEmpty()){
                realname.setText(SharedPreferenceReal.getStringData("realname"));
            }

            if(!SharedPreferenceReal.getStringData("realsfz").isEmpty()){
                realsfz.setText(SharedPreferenceReal.getStringData("realsfz"));
            }

            if(!SharedPreferenceReal.getStringData("filepath").isEmpty()){
                filepath=SharedPreferenceReal.getStringData("filepath");
            }

            if(!SharedPreferenceReal.getStringData("filepath2").isEmpty()){
                filepath2=SharedPreferenceReal.getStringData("filepath2");
            }

            if(!SharedPreferenceReal.getStringData("fileid").isEmpty()){
                fileid=SharedPreferenceReal.getStringData("fileid");
            }

            if(!SharedPreferenceReal.getStringData("fileids").isEmpty()){
                fileids=SharedPreferenceReal.getStringData("fileids");
            }

            // Marks the upload step done when either side is present, even though submission needs
            // both.
            if(!fileid.isEmpty()||!fileids.isEmpty()){
                sfzsc.setText("已完成");
            }
        }
        // Accepts only digits and uppercase X, with a phone keypad; for example, a typed lowercase
        // x is rejected.
        realsfz.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'1','2','3','4','5','6','7','8','9','0','X'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;//电话键盘
            }
        });
    }


    @OnClick({R.id.cb_text, R.id.id_ll, R.id.realname_sbm, R.id.realname_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_text://电子签约服务协议
                startActivity(new Intent(this, AgreementActivity.class).putExtra("weburl", "3"));
                break;
            case R.id.id_ll://身份证上传
                Intent intent = new Intent(this, RealIDActivity.class);
                // Only a name of exactly one character is refused here; an empty name, for
                // example, passes this check and reaches RealIDActivity.
                if(realname.getText().toString().length()==1){
                    ToastUtil.showToast(this,"请输入正确名字");
                }else {
                    intent.putExtra("names",realname.getText().toString().trim());
                    intent.putExtra("isIndividuals",getIntent().getStringExtra("isIndividual"));
                    // Already known photo ids and URLs are forwarded. Request code 2 must match
                    // the check in onActivityResult for the results to be read back.
                    if(!fileid.isEmpty()){
                        intent.putExtra("fileid",fileid);
                        intent.putExtra("picid",picfont);
                    }
                    if(!fileids.isEmpty()){
                        intent.putExtra("fileids",fileids);
                        intent.putExtra("picbackid",picback);
                    }
                    startActivityForResult(intent,2);
                }


                break;
            case R.id.realname_sbm://实名提交
                // Checks run in a fixed order: ID present, ID valid per IdentityUtils, front
                // photo, back photo, then protocol accepted. The first one that fails shows its
                // toast and stops.
                if(realsfz.getText().toString().isEmpty()){
                    ToastUtil.showToast(this,"请输入身份证号");
                }else {
                    if(!IdentityUtils.validate_effective(realsfz.getText().toString())){
                        ToastUtil.showToast(this,"请输入正确身份证号");
                    }else {
                        if(fileid.isEmpty()){
                            ToastUtil.showToast(this,"请上传身份证正面");
                        }else {
                            if(fileids.isEmpty()){
                                ToastUtil.showToast(this,"请上传身份证反面");
                            }else {
                                if(!cbProtocol.isChecked()){
                                    ToastUtil.showToast(this,"请同意《电子签约服务协议》");
                                }else {
                                    // The loading dialog stays up until response() dismisses it.
                                    loading_view.show();
                                    mIRealNameAPresenter.setrealname(SharedPreferenceUtil.getStringData("staffid"),realname.getText().toString().trim(),realsfz.getText().toString().trim(),fileid,fileids);
                                }

                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public <T> T request(int i) {
        // This view never supplies request data to the presenter; it always returns null.
        return null;
    }

    @Override
    public <T> void response(T response, int flag) {
        // Only flag 0 is handled; for any other flag the loading dialog is not dismissed.
        if(flag==0){
            RealNameBean bean = (RealNameBean) response;
            loading_view.dismiss();
            if (bean.getCode() == 0) {
                //获取个人认证id
                data=bean.getData();
                // The first-step id is also persisted under "individ".
                SharedPreferenceUtil.SaveData("individ",""+data);
                loading_view.show();
                // Second step: the dialog is reshown and the account identity is requested using
                // data plus the entered name and ID.
                mIRealNameAPresenter.getaccountIdentity(data,realname.getText().toString().trim(),realsfz.getText().toString().trim());
            }else {
                startActivity(new Intent(this, SuccesRealActivity.class).putExtra("type","2").putExtra("shibai",""+bean.getMsg()).putExtra("name",realname.getText().toString().trim())
                        .putExtra("idNum",realsfz.getText().toString().trim()).putExtra("idPicFront",fileid).putExtra("idPicBack",fileids));

            }
        }

    }

    @Override
    public <T> void responseaccountIdentity(T response, int flag) {
        if(flag==0){
            AccountBean bean = (AccountBean) response;
            loading_view.dismiss();
            if (bean.getCode() == 0) {
                //获取账户id
                account=bean.getData();
                // Third step: signing needs both ids gathered so far.
                mIRealNameAPresenter.getuserSign(data,account);
                loading_view.show();
            }else {
                startActivity(new Intent(this, SuccesRealActivity.class).putExtra("type","2").putExtra("shibai",""+bean.getMsg()).putExtra("name",realname.getText().toString().trim())
                        .putExtra("idNum",realsfz.getText().toString().trim()).putExtra("idPicFront",fileid).putExtra("idPicBack",fileids));

            }
        }
    }

    @Override
    public <T> void responseuserSign(T response, int flag) {
        if(flag==0){
            loading_view.dismiss();
            AccountBean bean = (AccountBean) response;
            if (bean.getCode() == 0) {
                // Success opens the result screen with type "1", records "isindividuals" as "1",
                // and closes this screen.
                startActivity(new Intent(this, SuccesRealActivity.class).putExtra("type","1"));
                SharedPreferenceUtil.SaveData("isindividuals","1");
                RealNameActivity.this.finish();

            }else {
                startActivity(new Intent(this, SuccesRealActivity.class).putExtra("type","2").putExtra("shibai",""+bean.getMsg()).putExtra("name",realname.getText().toString().trim())
                        .putExtra("idNum",realsfz.getText().toString().trim()).putExtra("idPicFront",fileid).putExtra("idPicBack",fileids));
            }
        }

    }

    /**
     * Saves a draft and closes the screen. Each value is written only when non-empty, so clearing
     * a field keeps the older saved value. A click first reaches the switch handler, which has no
     * branch for this id.
     */
    @OnClick(R.id.realname_save)
    public void onViewClicked() {
        if(!realname.getText().toString().isEmpty()){
            SharedPreferenceReal.SaveData("realname",realname.getText().toString().trim());
        }

        if(!realsfz.getText().toString().isEmpty()){
            SharedPreferenceReal.SaveData("realsfz",realsfz.getText().toString().trim());
        }

        if(!filepath.isEmpty()){
            SharedPreferenceReal.SaveData("filepath",filepath);
        }

        if(!filepath2.isEmpty()){
            SharedPreferenceReal.SaveData("filepath2",filepath2);
        }

        if(!fileid.isEmpty()){
            SharedPreferenceReal.SaveData("fileid",fileid);
        }

        if(!fileids.isEmpty()){
            SharedPreferenceReal.SaveData("fileids",fileids);
        }



        // Unlike the draft keys, "sfz" is written unconditionally, including an empty string.
        SharedPreferenceUtil.SaveData("sfz",realsfz.getText().toString());
        RealNameActivity.this.finish();
        ToastUtil.showToast(this,"保存成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When RealIDActivity returns no Intent, the current ids and paths are kept unchanged.
        if (data != null) {
            if (requestCode == 2) {
                // All four values are replaced with whatever the returned extras hold, overwriting
                // earlier ids.
                fileid=data.getStringExtra("fileid");
                fileids=data.getStringExtra("fileids");
                filepath=data.getStringExtra("filepath");
                filepath2=data.getStringExtra("filepath2");
                if(!fileid.isEmpty()||!fileids.isEmpty()){
                    sfzsc.setText("已完成");
                }
            }
        }
    }
}
