/*
 * Shows the user's bank cards in a list and lets them delete a card or switch how a card is shown.
 * onResume fetches the list on every resume, stores the parsed BankBean and hands its data to
 * bankAdapter. Item taps and the delete dialog then read cards from that stored list by row
 * position. A confirmed delete refetches the list on success, and the add button opens
 * BankInsertActivity, whose finish brings this screen back through onResume.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.BankAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.bean.BankBean;
import com.calsalix.merchant.guide.bean.DeleteBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.SpaceItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class BankActivity extends BaseActivity {
    @BindView(R.id.in_bank)
    TextView inBank;
    @BindView(R.id.rv_bank)
    RecyclerView rvBank;
    @BindView(R.id.no_bank)
    TextView noBank;
    @BindView(R.id.shop_inter)
    TextView shopInter;
    private BankAdapter bankAdapter;
    /**
     * Single flag for the whole screen, not one per row: a tap on any row's eye icon flips it, so
     * it decides what the tapped row gets next.
     */
    private boolean lookVisible = true;
    private String individualId;
    /**
     * Last parsed list response. It stays null until the first response is parsed, and it is
     * indexed by adapter position on clicks.
     */
    private BankBean bankBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        this.setFindViewById(true);
        setTitleStr("银行卡管理");
        individualId = getIntent().getStringExtra("isIndividual");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from BankInsertActivity, or calling onResume after a
        // delete, reloads the list.
        OkHttpUtils.get().url("https://api.shopguide.example/merchant-app/personal-center/card")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type", "application/json")
                .addParams("individualId", individualId)
                .build().
                execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        bankBean = new Gson().fromJson(response, BankBean.class);
                        // Responses with a non-zero code change nothing on screen.
                        if (bankBean.getCode() == 0) {
                            if (bankBean.getData().size() == 0) {
                                rvBank.setVisibility(View.GONE);
                                noBank.setVisibility(View.VISIBLE);
                                shopInter.setVisibility(View.GONE);
                            } else {
                                shopInter.setVisibility(View.VISIBLE);
                                // For example, three cards put 3 into the count text.
                                shopInter.setText("您共添加" + bankBean.getData().size() + "张银行卡");
                                rvBank.setVisibility(View.VISIBLE);
                                noBank.setVisibility(View.GONE);
                                // Relies on bankAdapter having been created in initView before any
                                // response arrives.
                                bankAdapter.setNewData(bankBean.getData());
                                bankAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvBank.setLayoutManager(linearLayoutManager);
        bankAdapter = new BankAdapter(this);
        rvBank.setAdapter(bankAdapter);
        rvBank.addItemDecoration(new SpaceItemDecoration(20));
        bankAdapter.notifyDataSetChanged();
        bankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are dispatched by view id, and position is used directly as an
                // index into bankBean's data.
                switch (view.getId()) {
                    case R.id.bank_delete:
                        dialogout(position);
                        break;
                    case R.id.look:
                        ImageView imageView = (ImageView) view.findViewById(R.id.look);

                        // First tap loads the look icon, calls setPosition(0) and sets the tapped
                        // card's delFlag to "1". The next tap, on any row, loads nolook, calls
                        // setPosition(1) and sets that card's delFlag to "0".
                        if (lookVisible) {
                            Glide.with(BankActivity.this).load(R.mipmap.look).into(imageView);
                            lookVisible = false;
                            bankAdapter.setPosition(0);
                            bankBean.getData().get(position).setDelFlag("1");
                        } else {
                            bankAdapter.setPosition(1);
                            bankBean.getData().get(position).setDelFlag("0");
                            lookVisible = true;
                            Glide.with(BankActivity.this).load(R.mipmap.nolook).into(imageView);
                        }
                        bankAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Builds a confirmation dialog from the loginoutdialog_item layout and relabels it for
     * deletion. Position is captured so the card is looked up when the user confirms.
     */
    private void dialogout(final int position) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.loginoutdialog_item, null);
        dialog.setContentView(inflate);

        TextView tsMessage = (TextView) inflate.findViewById(R.id.ts_message);
        TextView cancel = (TextView) inflate.findViewById(R.id.cancel);
        TextView define = (TextView) inflate.findViewById(R.id.define);

        tsMessage.setText("确定删除此银行卡信息？");
        // Roles are swapped relative to the view ids: the cancel view is relabelled as delete and
        // performs the deletion, while define becomes the cancel button and only dismisses.
        cancel.setText("删除");
        cancel.setTextColor(getColor(R.color.red));
        define.setTextColor(getColor(R.color.text));
        define.setText("取消");
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the request is sent, and the card id is read from
                // bankBean at the moment of confirming.
                OkHttpUtils.get().url("https://api.shopguide.example/merchant-app/personal-center/del-card")
                        .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                        .addHeader("Content-Type", "application/json")
                        .addParams("cardId", bankBean.getData().get(position).getCardId())
                        .build().execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        DeleteBean deleteBean = new Gson().fromJson(response, DeleteBean.class);
                        if (deleteBean.getCode() == 0) {
                            // Calls onResume directly to refetch, which also updates the count
                            // text and switches to the empty view once the last card is gone.
                            onResume();
                        }
                    }
                });
            }
        });
        inflate.findViewById(R.id.define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Gravity and size are set before show so the dialog appears centred and sized to its
        // content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @OnClick(R.id.in_bank)
    public void onViewClicked() {
        // Forwards individualId under the same extra key. The new screen finishes on success,
        // which brings this activity back through onResume.
        startActivity(new Intent(this, BankInsertActivity.class).putExtra("isIndividual", individualId));

    }
}
