/*
 * Shows the user's reward balances and a short list of bill records, with a filter popup and a
 * withdrawal entry point. Every onResume fetches the balance and the bill list again with separate
 * GET requests carrying the stored token; their callbacks fill the amount labels and either the
 * list adapter or an empty-state layout. The balance response is kept in queryMoneyBean so the
 * withdraw click can check it later. Picking a filter in the popup relabels the filter text and
 * fetches the bill list again with that filter code, and the withdraw label either opens a
 * real-name dialog, refuses, or starts the withdrawal screen.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.QueryMoneyBean;
import com.calsalix.merchant.guide.adapter.UserMoneyAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.QueryuserMoneyBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * View fields are filled by ButterKnife.bind in onCreate, so they are usable only after that call.
 */
public class UserMoneyActivity extends BaseActivity {
    @BindView(R.id.moneyall)
    TextView moneyall;
    @BindView(R.id.moneyvr)
    TextView moneyvr;
    @BindView(R.id.moneylj)
    TextView moneylj;
    @BindView(R.id.moneytx)
    TextView moneytx;
    @BindView(R.id.succes)
    TextView succes;
    @BindView(R.id.ll_nomoney)
    LinearLayout llNomoney;
    @BindView(R.id.rv_usermoney)
    RecyclerView rvUsermoney;
    private UserMoneyAdapter userMoneyAdapter;
    private Toast toast;
    /**
     * Shared between the balance callback, which assigns it, and the withdraw click, which reads
     * it; it stays null until the first successful balance response.
     */
    private QueryMoneyBean queryMoneyBean;
    @BindView(R.id.stateImg)
    ImageView stateImg;
    /**
     * Replaced with a new window each time the filter label is tapped; the button listeners
     * dismiss whichever window was created last.
     */
    private PopupWindow popupWindow;
    @BindView(R.id.img_point)
    ImageView imgPoint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_money;
    }

    @Override
    public void initView() {



    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("我的奖励");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvUsermoney.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; records arrive only through setNewData in the bill-list
        // callback.
        userMoneyAdapter = new UserMoneyAdapter(this);
        rvUsermoney.setAdapter(userMoneyAdapter);
        userMoneyAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running both requests here rather than in initData refreshes the amounts and list
        // whenever the user comes back, for example from the withdrawal screen.
        OkHttpUtils.get().url("https://merchant-api.example/merchant-app/personal-center/balance").addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json").build().execute(new StringCallbacks() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                // Gson maps the raw body onto QueryMoneyBean; the fields are only read when the
                // response code is 0.
                queryMoneyBean = new Gson().fromJson(response, QueryMoneyBean.class);
                if (queryMoneyBean.getCode() == 0) {
                    // Each amount is shown as text with a "¥ " prefix, e.g. a total of 12.5
                    // becomes "¥ 12.5".
                    moneyall.setText("¥ " + queryMoneyBean.getData().getTotalBalance());
                    moneyvr.setText("¥ " + queryMoneyBean.getData().getVrBalance());
                    moneylj.setText("¥ " + queryMoneyBean.getData().getExpenditure());
                    // A zero VR balance swaps the withdraw button background and replaces the VR
                    // amount with placeholder text instead of "¥ 0".
                    if (queryMoneyBean.getData().getVrBalance() == 0) {
                        moneytx.setBackground(getDrawable(R.drawable.money_radios));
                        moneyvr.setText("暂无收益");
                    } else {
                        moneytx.setBackground(getDrawable(R.drawable.money_radio));

                    }
                }

            }
        });
        // "99" is the filter that the "全部" popup option also sends, so the label goes back to it.
        succes.setText("全部");
        initokhttps("99");
    }


    /**
     * Fetches the first page, at most 5 records, of the bill list filtered by the given choose
     * code; the popup passes "99", "1" or "4".
     */
    private void initokhttps(String states) {
        OkHttpUtils.get().url("https://merchant-api.example/merchant-app/personal-center/bill").addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json").addParams("page", "0").addParams("size", "5").addParams("choose", states)
                .build().execute(new StringCallbacks() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                QueryuserMoneyBean queryuserMoneyBean = new Gson().fromJson(response, QueryuserMoneyBean.class);
                if (queryuserMoneyBean.getCode() == 0) {
                    // An empty record list shows the empty-state layout and hides the
                    // RecyclerView; otherwise the reverse, and the adapter gets the new records.
                    if (queryuserMoneyBean.getData().getRecords().size() == 0) {
                        llNomoney.setVisibility(View.VISIBLE);
                        rvUsermoney.setVisibility(View.GONE);
                    } else {
                        llNomoney.setVisibility(View.GONE);
                        rvUsermoney.setVisibility(View.VISIBLE);
                        userMoneyAdapter.setNewData(queryuserMoneyBean.getData().getRecords());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Handles the withdraw label and the filter label; the img_point click goes to the no-argument
     * overload below.
     */
    @OnClick({R.id.moneytx, R.id.succes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.moneytx:
                // When the stored flag is "0" the user is sent to the real-name dialog instead of
                // the balance check.
                if (SharedPreferenceUtil.getStringData("isindividuals").equals("0")) {
                    dialogs();
                } else {
                    // The balance may not have loaded yet
                    if (queryMoneyBean == null || queryMoneyBean.getData() == null
                            || queryMoneyBean.getData().getVrBalance() == 0) {
                        ToastUtil.showToast(this, "暂无提现金额");
                    } else {
                        // The extras carry the labels' displayed text, e.g. "¥ 12.5", not bare
                        // numbers.
                        startActivity(new Intent(UserMoneyActivity.this, AmountwithdrawalActivity.class)
                                .putExtra("allmoney", moneyall.getText().toString().trim())
                                .putExtra("moneyvr", moneyvr.getText().toString().trim()));
                    }
                }
                break;
            case R.id.succes:
                // Turns the arrow icon to 180 degrees over 500 ms while the popup is open; the
                // dismiss listener turns it back.
                stateImg.animate().setDuration(500).rotation(180.0f).start();
                initpopu(view);
                break;

        }
    }


    /**
     * Builds a dropdown with three filter buttons; each sets the label, requests the bill list
     * with its code, and closes the popup.
     */
    private void initpopu(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.money_item, null);
        Button allButton = (Button) contentView.findViewById(R.id.alls);
        Button vrButton = (Button) contentView.findViewById(R.id.online);
        Button withdrawalButton = (Button) contentView.findViewById(R.id.ofline);
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                succes.setText("全部");
                initokhttps("99");
                // This refresh runs before the asynchronous response arrives; the list only
                // changes when the callback calls setNewData.
                userMoneyAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        vrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                succes.setText("VR云逛店推广激励");
                initokhttps("1");
                userMoneyAdapter.notifyDataSetChanged();
                popupWindow.dismiss();

            }
        });
        withdrawalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                succes.setText("提现");
                initokhttps("4");
                userMoneyAdapter.notifyDataSetChanged();
                popupWindow.dismiss();

            }
        });
        // The popup is 400 pixels wide, as tall as its content, and created focusable so it takes
        // input focus while shown.
        popupWindow = new PopupWindow(contentView, 400, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PoppuWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Runs on every dismissal, whether from a filter button or from a tap outside, so the
        // arrow always returns to 0 degrees.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                stateImg.animate().setDuration(500).rotation(0.0f).start();
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.baise));
        // Anchored below the clicked filter label.
        popupWindow.showAsDropDown(view);

    }

    /**
     * Shows a centered dialog whose cancel button just closes it and whose confirm button opens
     * RealNameActivity before closing it.
     */
    private void dialogs() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.item_banks, null);
        dialog.setContentView(view);
        view.findViewById(R.id.qx);
        view.findViewById(R.id.qx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.qrz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and isIndividual values are forwarded from this activity's own
                // launching intent, so they are null if the caller did not supply them.
                startActivity(new Intent(UserMoneyActivity.this, RealNameActivity.class)
                        .putExtra("name", getIntent().getStringExtra("name"))
                        .putExtra("isIndividual", getIntent().getStringExtra("isIndividual")));
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Separate no-argument overload bound to img_point; it only opens the informational dialog.
     */
    @OnClick(R.id.img_point)
    public void onViewClicked() {
        dialog();

    }

    /**
     * Shows the money_tocat layout centered at its content size with no buttons wired here.
     */
    private void dialog() {
        Dialog dialog = new Dialog(this, R.style.DialogThemes);
        View view = View.inflate(this, R.layout.money_tocat, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }


}
