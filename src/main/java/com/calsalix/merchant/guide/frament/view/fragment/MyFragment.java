/*
 * Drives the account page of the merchant app: it shows the signed-in user's profile, store and
 * licence summary and staff count, and routes taps on its rows to the matching activities. Each
 * onResume asks MyFPresenterImpl for the profile. The presenter hands the result back through
 * response with id 0, which stores it in myUserInfoBean and fills the views. The click handlers
 * read that same field, so the rows that need profile data do nothing until it has arrived.
 * Whether the saved nodeid equals tonodeid decides if the staff and product rows show and which
 * server logout route is called.
 */
package com.calsalix.merchant.guide.frament.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseFragment;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.AccountBean;
import com.calsalix.merchant.guide.bean.MyUserInfoBean;
import com.calsalix.merchant.guide.bean.ProductsBean;
import com.calsalix.merchant.guide.bean.SwishShopBean;
import com.calsalix.merchant.guide.bean.UserInfo;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.MyFPresenterImpl;
import com.calsalix.merchant.guide.frament.view.activity.BankActivity;
import com.calsalix.merchant.guide.frament.view.activity.EmployeeActivity;
import com.calsalix.merchant.guide.frament.view.activity.ProductActivity;
import com.calsalix.merchant.guide.frament.view.activity.RealNameActivity;
import com.calsalix.merchant.guide.frament.view.activity.SwitchstoresActivity;
import com.calsalix.merchant.guide.frament.view.activity.UserMessageActivity;
import com.calsalix.merchant.guide.frament.view.activity.UserMoneyActivity;
import com.calsalix.merchant.guide.frament.view.activity.WxImageActivity;
import com.calsalix.merchant.guide.frament.view.inter.IMyFView;
import com.calsalix.merchant.guide.view.activity.ForgetPasswordActivity;
import com.calsalix.merchant.guide.view.activity.LoginActivity;
import com.calsalix.merchant.guide.weiht.DataCleanManager;
import com.calsalix.merchant.guide.weiht.DateUtils;
import com.calsalix.merchant.guide.weiht.SPutils;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

/**
 * Implements IMyFView so the presenter can push results back through response. The request method
 * is part of that contract but returns null here.
 */
public class MyFragment extends BaseFragment implements IMyFView {
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.product_num)
    TextView productNum;
    @BindView(R.id.wxmsg)
    TextView wxmsg;
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    @BindView(R.id.myall_headImage)
    CircleImageView myallHeadImage;
    @BindView(R.id.myall_zx)
    ImageView myallZx;
    @BindView(R.id.myall_name)
    TextView myallName;
    @BindView(R.id.smrz)
    TextView smrz;
    @BindView(R.id.name_duty)
    TextView nameDuty;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_qh)
    TextView tvQh;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.myall_phone)
    TextView myallPhone;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.myall_message)
    RelativeLayout myallMessage;
    @BindView(R.id.tv_employee)
    TextView tvEmployee;
    @BindView(R.id.tv_employee_num)
    TextView tvEmployeeNum;
    @BindView(R.id.myall_realname)
    LinearLayout myallRealname;//点击实名认证
    @BindView(R.id.myall_password)
    LinearLayout myallPassword;//点击修改登录密码
    @BindView(R.id.myall_bank)
    LinearLayout myallBank;//点击绑定我的银行卡
    @BindView(R.id.myall_money)
    LinearLayout myallMoney;//点击我的提现
    @BindView(R.id.myall_cache)
    LinearLayout myallCache;//点击清除缓存
    @BindView(R.id.myall_loginout)
    LinearLayout myallLoginout;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;//选择门店
    @BindView(R.id.ll_employee)
    LinearLayout llEmployee;//员工
    @BindView(R.id.ll_wxmsg)
    LinearLayout llWxmsg;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_year_list)
    TextView tvYearList;
    @BindView(R.id.tv_audit_list)
    TextView tvAuditList;

    /**
     * Created in initView and used on every onResume. It calls back into response on this
     * fragment.
     */
    private MyFPresenterImpl mIMyFPresenter;
    /**
     * Last profile delivered by the presenter. It is null until the first response with id 0,
     * which is why the profile-dependent click cases check it before use.
     */
    private MyUserInfoBean myUserInfoBean;
    /**
     * Holds the masked middle part of the real name that response builds before joining it with
     * the first and last characters.
     */
    private String namesx;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleStr.setText("我的");
        tvReturn.setVisibility(View.GONE);
    }

    /**
     * Fetches the number of invited staff and shows it as a badge next to the staff row. It is
     * called only from onResume, when nodeid matches tonodeid. A failed request is ignored and
     * leaves the badge as it was.
     */
    private void initok() {
        OkHttpUtils
                .get()
                .url("https://merchant.example/merchant-app/invite-staff/query-staff-count")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ProductsBean productsBean = new Gson().fromJson(response, ProductsBean.class);
                        // Only a code of 0 updates the badge, and any other code leaves it
                        // untouched. A count of 0 hides the badge; otherwise the count is shown
                        // with the people suffix, so data 3 becomes "3人".
                        if (productsBean.getCode() == 0) {
                            if (productsBean.getData() == 0) {
                                tvEmployeeNum.setVisibility(View.GONE);
                            } else {
                                tvEmployeeNum.setVisibility(View.VISIBLE);
                                tvEmployeeNum.setText(productsBean.getData() + "人");
                            }
                        }
                    }
                });
    }

    @Override
    public void initView() {
        mIMyFPresenter = new MyFPresenterImpl(this);
        OkHttpUtils.get().url("https://merchant.example/merchant-app/personal-center/store-list")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .build().execute(new StringCallbacks() {

            @Override
            public void onResponse(String response, int i) {
                SwishShopBean swishShopBean = new Gson().fromJson(response, SwishShopBean.class);
                // With more than one store, the switch label is shown. With one or zero stores it
                // is hidden, and the row, label and store name are made unclickable, so taps on
                // them no longer reach onViewClicked. A null list or a non-zero code changes
                // nothing.
                if (swishShopBean.getCode() == 0) {
                    if (swishShopBean.getData() != null) {
                        if (swishShopBean.getData().size() > 1) {
                            tvQh.setVisibility(View.VISIBLE);
                        } else {
                            tvQh.setVisibility(View.GONE);
                            llSwitch.setClickable(false);
                            tvQh.setClickable(false);
                            tvShop.setClickable(false);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIMyFPresenter is only set in initView, so this needs initView to have run before the
        // first resume. The result arrives later in response.
        mIMyFPresenter.getuser();
        // When the saved nodeid equals tonodeid, the staff and product rows are shown, the switch
        // label reads 切换商户 and the staff count is fetched. Otherwise both rows are hidden and no
        // count request is made.
        if (SharedPreferenceUtil.getStringData("nodeid").equals(SharedPreferenceUtil.getStringData("tonodeid"))) {
            llEmployee.setVisibility(View.VISIBLE);
            llProduct.setVisibility(View.VISIBLE);
            tvQh.setText("切换商户");
            initok();
        } else {
            llEmployee.setVisibility(View.GONE);
            llProduct.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_switch, R.id.tv_shop, R.id.tv_qh, R.id.myall_headImage, R.id.myall_zx, R.id.myall_realname, R.id.myall_password, R.id.myall_bank, R.id.myall_money,
            R.id.myall_cache, R.id.myall_message, R.id.myall_loginout, R.id.ll_employee, R.id.ll_product})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_employee:
//                员工
                startActivity(new Intent(getActivity(), EmployeeActivity.class));
                break;
            case R.id.ll_product:
//                产品
                startActivity(new Intent(getActivity(), ProductActivity.class));
                break;
            // The avatar is bound, but a tap on it does nothing.
            case R.id.myall_headImage:
                break;
            case R.id.myall_zx://点击二维码的方法
                // This returns early on a repeated tap, as the other fast-click guards in this
                // switch do, and before the profile has come, as the other rows that read it do.
                if (DateUtils.isFastClick() || myUserInfoBean == null || myUserInfoBean.getData() == null) {
                    return;
                }
                // Opens WxImageActivity, with the text "null" as its wximg extra, only when the
                // profile has no QR image. When one exists, the tap has no further effect.
                if (myUserInfoBean.getData().getWxEwm() == null) {
                    startActivity(new Intent(getActivity(), WxImageActivity.class)
                            .putExtra("wximg", "null"));
                }
                break;
            case R.id.ll_switch:
            case R.id.tv_qh:
            case R.id.tv_shop:
//                切换商户
                //防多次点击
                if (DateUtils.isFastClick()) {
                    return;
                }
                // All three store controls lead to the same store switcher.
                startActivity(new Intent(getActivity(), SwitchstoresActivity.class));
                break;
            case R.id.myall_realname://点击实名认证
                if (DateUtils.isFastClick() || myUserInfoBean == null || myUserInfoBean.getData() == null) {
                    return;
                }
                // Passes the name and the isIndividual flag as strings. The + "" turns a null
                // value into the text "null" rather than throwing.
                startActivity(new Intent(getActivity(), RealNameActivity.class)
                        .putExtra("name", myUserInfoBean.getData().getName() + "")
                        .putExtra("isIndividual", myUserInfoBean.getData().getIsIndividual() + ""));
                break;
            case R.id.myall_password:
                if (DateUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
                break;
            case R.id.myall_bank://绑定银行卡 判断法人或者对公
                if (DateUtils.isFastClick() || myUserInfoBean == null || myUserInfoBean.getData() == null) {
                    return;
                }
                // With isIndividual 0 the bank screen is not opened. Instead, dialog() shows a
                // prompt whose confirm button opens real-name verification.
                if (myUserInfoBean.getData().getIsIndividual() == 0) {
//                        先实名认证
                    dialog();
                    return;
                }
                // The isIndividual extra is filled from getIndividualId here, as it is for the
                // withdrawal screen.
                startActivity(new Intent(getActivity(), BankActivity.class)
                        .putExtra("isIndividual", myUserInfoBean.getData().getIndividualId() + ""));
                break;
            case R.id.myall_money: //点击提现
                if (DateUtils.isFastClick() || myUserInfoBean == null || myUserInfoBean.getData() == null) {
                    return;
                }
//                判断法人还是对公
                if (myUserInfoBean.getData().getIsIndividual() == 1) {
                    SharedPreferenceUtil.SaveData("isindividuals", "1");
                } else {
                    SharedPreferenceUtil.SaveData("isindividuals", "0");
                }

                // Sends the name, isCard and the individual id, each turned into text via + "".
                startActivity(new Intent(getActivity(), UserMoneyActivity.class)
                        .putExtra("name", myUserInfoBean.getData().getName() + "")
                        .putExtra("iscard", myUserInfoBean.getData().getIsCard() + "")
                        .putExtra("isIndividual", myUserInfoBean.getData().getIndividualId() + ""));
                break;

//                    清除本地缓存
            case R.id.myall_cache:
                if (DateUtils.isFastClick()) {
                    return;
                }
                try {
                    // Both DataCleanManager calls sit in one try block. An exception from either
                    // is printed, and the tap ends without further action.
                    DataCleanManager.getTotalCacheSize(getActivity());
                    DataCleanManager.clearAllCache(getActivity());//清除缓存目录文件
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.myall_loginout://退出登录  跳转登录界面
                if (DateUtils.isFastClick()) {
                    return;
                }

                // Logout goes through a confirmation dialog. Nothing is cleared until its confirm
                // button gets a success reply.
                dialogout();
                break;
            case R.id.myall_message:
                if (DateUtils.isFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), UserMessageActivity.class));
                break;
        }
    }

    /**
     * Shows a centred, wrap-content logout confirmation, where cancel only dismisses it. Confirm
     * sends a DELETE to the normal logout route when nodeid equals tonodeid, and to the
     * force-logout route otherwise. Both branches handle the reply in the same way.
     */
    private void dialogout() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View inflate = View.inflate(getActivity(), R.layout.loginoutdialog_item, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
//获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
//设置Dialog居中弹出
        dialogWindow.setGravity(Gravity.CENTER);
//获得窗体的布局参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Sizing the window to its content keeps the dialog as small as the inflated layout,
        // centred by the gravity set above.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
//将属性设置给窗体
        dialogWindow.setAttributes(lp);
        // The button listeners are attached after show(). They are found on the inflated view,
        // which is the dialog's content.
        dialog.show();//显示对话框
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same node test as in onResume, read again at the time of the tap.
                if (SharedPreferenceUtil.getStringData("nodeid").equals(SharedPreferenceUtil.getStringData("tonodeid"))) {
                    OkHttpUtils.delete()
                            .url("https://merchant.example/auth/token/logout")
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                            .build()
                            .execute(new StringCallbacks() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    // Only code 0 continues. On another code or a network error
                                    // the dialog stays open and the local session data is kept.
                                    AccountBean accountBean = new Gson().fromJson(response, AccountBean.class);
                                    if (accountBean.getCode() == 0) {
                                        // The chat SDK logout is started but not awaited. Its
                                        // success callback clears the token and the auto-login
                                        // flag on UserInfo, while the preference stores are
                                        // cleared and the login screen started straight away.
                                        TUILogin.logout(new V2TIMCallback() {
                                            @Override
                                            public void onError(int i, String s) {

                                            }

                                            @Override
                                            public void onSuccess() {
                                                UserInfo.getInstance().setToken("");
                                                UserInfo.getInstance().setAutoLogin(false);
                                            }
                                        });
                                        SharedPreferenceUtil.clearAll();
                                        SPutils.clearAll();
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        // NEW_TASK with CLEAR_TASK removes the current task's
                                        // activities, so Back from the login screen does not
                                        // return to this page. finish() then closes the hosting
                                        // activity as well.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        getActivity().finish();
                                        dialog.dismiss();
                                    }
                                }
                            });
                } else {
                    // Force-logout branch, with reply handling identical to the branch above.
                    OkHttpUtils.delete()
                            .url("https://merchant.example/auth/token/force-logout")
                            .addHeader("Content-Type", "application/x-www-form-urlencoded")
                            .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                            .build()
                            .execute(new StringCallbacks() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                }

                                @Override
                                public void onResponse(String response, int i) {
                                    AccountBean accountBean = new Gson().fromJson(response, AccountBean.class);
                                    if (accountBean.getCode() == 0) {
                                        TUILogin.logout(new V2TIMCallback() {
                                            @Override
                                            public void onError(int i, String s) {

                                            }

                                            @Override
                                            public void onSuccess() {
                                                UserInfo.getInstance().setToken("");
                                                UserInfo.getInstance().setAutoLogin(false);
                                            }
                                        });
                                        SharedPreferenceUtil.clearAll();
                                        SPutils.clearAll();
                                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        getActivity().finish();
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Prompt shown from the bank row when isIndividual is 0. Cancel dismisses it; confirm opens
     * real-name verification with the same extras as the real-name row.
     */
    private void dialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogTheme);
        View inflate = View.inflate(getActivity(), R.layout.item_banks, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
//获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
//设置Dialog居中弹出
        dialogWindow.setGravity(Gravity.CENTER);
//获得窗体的布局参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
//将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        inflate.findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.qrz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myUserInfoBean and its data were checked in the bank case before this dialog was
                // shown.
                startActivity(new Intent(getActivity(), RealNameActivity.class)
                        .putExtra("name", myUserInfoBean.getData().getName() + "")
                        .putExtra("isIndividual", myUserInfoBean.getData().getIsIndividual() + ""));
                dialog.dismiss();
            }
        });
    }

    @Override
    public <T> T request(int id) {
        return null;
    }

    @Override
    public <T> void response(T t, int id) {
        switch (id) {
            case 0:
                // The bean is stored before the code check, so even a failed reply replaces the
                // profile that the click handlers read.
                myUserInfoBean = (MyUserInfoBean) t;
                if (myUserInfoBean.getCode() == 0) {
                    // The wxmsg hint and its row are shown only when no QR image id is set.
                    if (myUserInfoBean.getData().getWxEwmId() == null) {
                        wxmsg.setVisibility(View.VISIBLE);
                        llWxmsg.setVisibility(View.VISIBLE);
                    } else {
                        wxmsg.setVisibility(View.GONE);
                        llWxmsg.setVisibility(View.GONE);
                    }

                    // With soonCount 0, the text is just the licence count, so a count of 5 gives
                    // "5个产品许可". Otherwise the expiring count is appended: count 5 and soonCount 2
                    // give "5个产品许可,2个即将过期".
                    if (myUserInfoBean.getData().getSenceCount().getSoonCount() == 0) {
                        productNum.setText(myUserInfoBean.getData().getSenceCount().getCount() + "个产品许可");
                    } else {
                        String soon = (myUserInfoBean.getData().getSenceCount().getSoonCount() + "个即将过期");
                        productNum.setText(myUserInfoBean.getData().getSenceCount().getCount() + "个产品许可," + soon);
                    }
                    // Saves the ID number, individual id and phone to SharedPreferences as text. A
                    // null field is stored as "null" because of + "".
                    SharedPreferenceUtil.SaveData("sfz", myUserInfoBean.getData().getIdNum() + "");
                    SharedPreferenceUtil.SaveData("individ", myUserInfoBean.getData().getIndividualId() + "");
                    SharedPreferenceUtil.SaveData("phone", myUserInfoBean.getData().getPhone() + "");
                    // A null store hides the store name. A non-null store sets the text but does
                    // not make a hidden view visible again.
                    if (myUserInfoBean.getData().getStroe() == null) {
                        tvShop.setVisibility(View.GONE);
                    } else {
                        tvShop.setText(myUserInfoBean.getData().getStroe() + "");
                    }

                    nameDuty.setText(myUserInfoBean.getData().getPosition() + "");
                    // isIndividual 0 shows the smrz prompt. Any other value replaces it with the
                    // masked real name in the shop colour.
                    if (myUserInfoBean.getData().getIsIndividual() == 0) {
                        smrz.setVisibility(View.VISIBLE);
                    } else {
                        // 姓名脱敏：保留首字（三字及以上时）和末字，中间替换为*
                        String xing = myUserInfoBean.getData().getRealname();
                        String substring = xing.substring(xing.length() - 1);//截取最后一位
                        String name1 = "";
                        if (xing.length() >= 3) {
                            name1 = xing.substring(0, 1);//截取最开始的一个字
                        }
                        // For a two-character name, name1 stays empty and the loop leaves namesx
                        // as one asterisk, giving "*" plus the last character. For a
                        // three-character name, the result is the first character, one asterisk
                        // and the last character.
                        for (int i = 1; i < xing.length(); i++) {
                            if (i == 1) {
                                namesx = xing.replaceAll(xing, "*");
                            } else if (i == 2) {
                                namesx = xing.replaceAll(xing, "*");
                            } else {
                                namesx = xing.replaceAll(xing, "*");
                            }
                        }
                        String name = name1 + namesx + substring;
                        smrz.setTextColor(getResources().getColor(R.color.shop));
                        smrz.setText(name);
                    }
                    // Glide loads the avatar and the QR image from the profile's URLs. It falls
                    // back to the cimg and zx mipmaps on a load error.
                    Glide.with(getActivity()).load(myUserInfoBean.getData().getHeadUrl()).apply(new RequestOptions().error(R.mipmap.cimg)).into(myallHeadImage);
                    myallName.setText(myUserInfoBean.getData().getName() + "");
                    myallPhone.setText(myUserInfoBean.getData().getPhone() + "");
                    Glide.with(getActivity()).load(myUserInfoBean.getData().getWxEwm()).apply(new RequestOptions().error(R.mipmap.zx)).into(myallZx);

                } else {
                    // A non-zero code only shows the server message in a toast, and the views keep
                    // their previous content.
                    ToastUtil.showToast(getActivity(), myUserInfoBean.getMsg() + "");
                }

                break;
        }
    }
}
