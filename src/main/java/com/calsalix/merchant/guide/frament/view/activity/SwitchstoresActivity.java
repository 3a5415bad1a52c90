/*
 * Lists the merchants or stores the signed-in user can switch to, and moves the session to the
 * chosen one. The presenter fetches the list from onCreate, and response case 0 fills the ListView
 * and sets the title and count. A row tap records that entry's nodeId and staffId. The confirm
 * button first logs out the current token, then passes an AES-encrypted
 * "cid,nodeId,staffId,userid" string to the presenter. The switch result arrives in responseshop,
 * which overwrites the stored session keys and logs into TUILogin, closing the screen on success.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.SwichsAdapter;
import com.calsalix.merchant.guide.adapter.SwishShopAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.AccountBean;
import com.calsalix.merchant.guide.bean.SwiShopsBean;
import com.calsalix.merchant.guide.bean.SwishShopBean;
import com.calsalix.merchant.guide.bean.UserInfo;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.frament.presenter.impl.SwitchstoresAPresenterImpl;
import com.calsalix.merchant.guide.frament.presenter.inter.ISwitchstoresAPresenter;
import com.calsalix.merchant.guide.frament.view.inter.ISwitchstoresAView;
import com.calsalix.merchant.guide.signature.GenerateTestUserSig;
import com.calsalix.merchant.guide.weiht.Aes;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SwitchstoresActivity extends BaseActivity implements ISwitchstoresAView {

    @BindView(R.id.image_right_key)
    ImageView imageRightKey;
    @BindView(R.id.switch_rec)
    ListView switchRec;
    @BindView(R.id.sms_login)
    TextView smsLogin;
    @BindView(R.id.ff_main_layout)
    FrameLayout ffMainLayout;
    @BindView(R.id.shop_inter)
    TextView shopInter;
    @BindView(R.id.tv_return)
    ImageView tvReturn;
    @BindView(R.id.tv_right_key)
    TextView tvRightKey;
    @BindView(R.id.tv_title_str)
    TextView tvTitleStr;

    private ISwitchstoresAPresenter mISwitchstoresAPresenter;
    private int selectPosition = -1;

    private SwichsAdapter swichsAdapter;
    private SwishShopBean swishShopBean;
    /**
     * Backing list handed to SwichsAdapter. It is only filled once a successful, non-empty list
     * response arrives.
     */
    private List<SwishShopBean.DataBean> data = new ArrayList<>();
    private SwishShopAdapter swishShopAdapter;

    /**
     * nodeId and staffId stay empty until a row is tapped. onViewClicked treats an empty value as
     * "nothing chosen" and just closes the screen.
     */
    private String nodeId = "";
    private String staffId = "";
    /**
     * userid and cid are captured in initView from the session that existed before the switch, and
     * are used in the logout follow-up payload.
     */
    private String userid;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getswich requests the store list. The result comes back through response(data, 0).
        mISwitchstoresAPresenter = new SwitchstoresAPresenterImpl(this);
        mISwitchstoresAPresenter.getswich();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switchstores;
    }

    @Override
    public void initView() {
        // Read once. responseshop later overwrites these preference keys, but these fields keep
        // their old values.
        userid = SharedPreferenceUtil.getStringData("userid");
        cid = SharedPreferenceUtil.getStringData("cid");

        switchRec.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener can only fire once rows exist, and rows exist only after response
                // has created swichsAdapter, so the adapter is non-null here.
                swichsAdapter.setPosition(position);
                // position indexes swishShopBean's list, which matches the adapter order because
                // the adapter list was filled from it with a single addAll.
                nodeId = swishShopBean.getData().get(position).getNodeId();
                staffId = swishShopBean.getData().get(position).getStaffId();
                // Redraws every row so the newly selected position is shown.
                swichsAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick(R.id.sms_login)
    public void onViewClicked() {
        // Both ids must be set. Otherwise the button acts as a plain close.
        if (!nodeId.isEmpty() && !staffId.isEmpty()) {

            // Log out of the current session, then switch to the selected store
            if (SharedPreferenceUtil.getStringData("nodeid").equals(SharedPreferenceUtil.getStringData("tonodeid"))) {
                OkHttpUtils.delete()
                        .url("https://api.example/auth/token/logout")
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                        .build().execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only code 0 continues to the switch request. Any other code ends with
                        // nothing shown.
                        AccountBean account = new Gson().fromJson(response, AccountBean.class);
                        if (account.getCode() == 0) {
                            Aes aes = new Aes();
                            try {
                                // With cid "c1", nodeId "n2", staffId "s3" and userid "u4", the
                                // encrypted text is "c1,n2,s3,u4" as UTF-8 bytes. getBytes(String)
                                // declares a checked exception, which is why this sits in a try
                                // block.
                                String s = aes.encrypt((cid + "," + nodeId + "," + staffId + "," + userid).getBytes("UTF8"));
                                mISwitchstoresAPresenter.getswichsave(staffId, userid, cid, nodeId, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            } else {

                // Force-logout branch. Its success path is the same as the plain logout's: the
                // same payload goes to getswichsave.
                OkHttpUtils.delete()
                        .url("https://api.example/auth/token/force-logout")
                        .addHeader("Content-Type", "application/x-www-form-urlencoded")
                        .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                        .build().execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        AccountBean account = new Gson().fromJson(response, AccountBean.class);
                        if (account.getCode() == 0) {
                            Aes aes = new Aes();
                            try {
                                String s = aes.encrypt((cid + "," + nodeId + "," + staffId + "," + userid).getBytes("UTF8"));
                                mISwitchstoresAPresenter.getswichsave(staffId, userid, cid, nodeId, s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

        } else {
            finish();
        }
    }

    @Override
    public <T> T request(int requestType) {
        // Supplies no value for any request type.
        return null;
    }

    @Override
    public <T> void response(T data, int requestType) {
        switch (requestType) {
            case 0:
                // Case 0 is the store list, and case 1 is ignored.
                swishShopBean = (SwishShopBean) data;
                if (swishShopBean.getCode() == 0) {
                    if (swishShopBean.getData().size() != 0) {
                        // The list is appended to data before the adapter is built on it, so
                        // adapter rows follow the response order.
                        this.data.addAll(swishShopBean.getData());
                        swichsAdapter = new SwichsAdapter(this, this.data);
                        switchRec.setAdapter(swichsAdapter);
                        // Matching node ids mean merchant mode, and the title and count wording
                        // follow that. Otherwise store mode is used.
                        if (SharedPreferenceUtil.getStringData("nodeid").equals(SharedPreferenceUtil.getStringData("tonodeid"))) {
                            setTitleStr("我的商户");
                            shopInter.setText("当前共" + swishShopBean.getData().size() + "个商户");
                        } else {
                            setTitleStr("我的门店");
                            shopInter.setText("当前共" + swishShopBean.getData().size() + "个门店");
                        }
                    } else {
                        // An empty list and an error code both show the zero-store text. The title
                        // is not set in either case.
                        shopInter.setText("当前共0个门店");
                    }
                } else {
                    shopInter.setText("当前共0个门店");
                }
                break;
            case 1:
                break;
        }

    }

    @Override
    public <T> void responseshop(T data, int requestType) {
        switch (requestType) {
            case 0:
                // Case 0 is the switch result, and case 1 is ignored.
                SwiShopsBean swiShop = (SwiShopsBean) data;
                if (swiShop.getCode() == 0) {
                    // Replaces the stored session with the new store's values. Both "clientid" and
                    // "cid" take s_client_id.
                    SharedPreferenceUtil.SaveData("nodename", swiShop.getNode_name());
                    SharedPreferenceUtil.SaveData("userid", swiShop.getUser_id());
                    // Concatenating with the empty string stores a null name as the text "null".
                    SharedPreferenceUtil.SaveData("tonodename", "" + swiShop.getTop_node_name());
                    SharedPreferenceUtil.SaveData("token", swiShop.getAccess_token());
                    SharedPreferenceUtil.SaveData("staffid", swiShop.getStaff_id());
                    SharedPreferenceUtil.SaveData("clientid", swiShop.getS_client_id());
                    SharedPreferenceUtil.SaveData("nodeid", swiShop.getNode_id());
                    SharedPreferenceUtil.SaveData("tonodeid", swiShop.getTop_node_id());
                    SharedPreferenceUtil.SaveData("sxtoken", swiShop.getRefresh_token());
                    SharedPreferenceUtil.SaveData("cid", swiShop.getS_client_id());
                    SharedPreferenceUtil.SaveData("staffname", swiShop.getStaff_name());

                    // The IM user id is "staffid_" plus the new staff id, so staff 42 becomes
                    // "staffid_42". GenerateTestUserSig produces the signature for that id.
                    String sendId = "staffid_" + swiShop.getStaff_id();
                    String identify = GenerateTestUserSig.genTestUserSig(sendId);

                    TUILogin.login(sendId, identify, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            // The screen closes only after IM login succeeds. If IM login fails,
                            // this screen stays open even though the new session is already
                            // stored.
                            UserInfo.getInstance().setAutoLogin(true);
                            finish();
                        }
                        @Override
                        public void onError(int errorCode, String errorMsg) {
                        }
                    });
                } else {
                    // A non-zero code leaves the stored session unchanged and only shows a toast.
                    ToastUtil.showToast(this, "数据错误");
                }

                break;
            case 1:
                break;
        }

    }
}
