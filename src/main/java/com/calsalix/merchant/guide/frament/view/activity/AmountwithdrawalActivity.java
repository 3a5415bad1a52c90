/*
 * Shows a withdrawal screen whose two amounts come from the launching intent, and on each resume
 * fetches the user's bank cards to label the bank row with the first card. Tapping the bank row or
 * its container opens BankInsertActivity when no card exists, or else a bottom dialog where a row
 * tap stores a pending choice and the confirm button commits it to cardId and the label.
 * Submitting blocks amounts above 6000 with a notice, and otherwise sends cardId to
 * VerifycodeActivity and closes this screen.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.LvBankDialogAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.BankBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.ConvertUtil;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.calsalix.merchant.guide.weiht.StringReplaceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

//提现
public class AmountwithdrawalActivity extends BaseActivity {
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.tv_amountmoneyall)
    TextView tvAmountmoneyall;
    @BindView(R.id.tv_amountmoney)
    TextView tvAmountmoney;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.sbm_withdrawal)
    TextView sbmWithdrawal;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    private LvBankDialogAdapter lvBankDialogAdapter;
    private int anInt;
    /**
     * Label built for the tapped dialog row; it is copied into the bank row only when the confirm
     * button is tapped.
     */
    private String banks;
    /**
     * Card list from the last successful response; the dialog and the submit fallback both index
     * into its data list.
     */
    private BankBean bankBean;
    private String individ;
    private double aDouble;
    private String amountText;
    @BindView(R.id.sixmoney)
    TextView sixmoney;
    /**
     * Stays -1 until a dialog row is tapped, and keeps its value across later openings of the
     * dialog.
     */
    private int selectPosition=-1;//选中item的position
    /**
     * Empty means no card was confirmed in the dialog, so submit falls back to the first card's
     * id.
     */
    private String cardId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//注解
    }//创建方法


    /**
     * 初始化View
     */
    @Override
    public void initView() {
        //获取传递过来的参数并显示。
        tvAmountmoneyall.setText(getIntent().getStringExtra("allmoney"));
        tvAmountmoney.setText(getIntent().getStringExtra("moneyvr"));

    }

    /**
     * 初始化事件
     *
     * @param bundle
     */
    @Override
    public void initData(Bundle bundle) {
        setFindViewById(true);
        setTitleStr("提现");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_amountwithdrawal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        individ =SharedPreferenceUtil.getStringData("individ");
        // Runs on every resume, so the label is refreshed after returning from BankInsertActivity;
        // the stored individ and token supply the query parameter and the bearer header.
        OkHttpUtils.get().url("https://api.example/merchant-app/personal-center/card")
                .addHeader("Authorization","Bearer "+SharedPreferenceUtil.getStringData("token"))
                .addHeader("Content-Type","application/json")
                .addParams("individualId", individ)
                .build().execute(new StringCallbacks() {
            @Override
            public void onResponse(String response, int id) {
                bankBean = new Gson().fromJson(response, BankBean.class);
                // Only code 0 updates the label; any other code leaves the previous text in place.
                if (bankBean.getCode() == 0) {

                    if (bankBean.getData().size() != 0) {
                        // An empty bank name falls back to a generic bank-card label; in both
                        // forms the card number is shown through StringReplaceUtil's star masking
                        // inside parentheses.
                        if (bankBean.getData().get(0).getBankName().isEmpty()){
                            bank.setText("银行卡("+StringReplaceUtil.bankCardReplaceWithStar(bankBean.getData().get(0).getBankCardNum())+")");

                        }else {
                            bank.setText(bankBean.getData().get(0).getBankName()+"("+ StringReplaceUtil.bankCardReplaceWithStar(bankBean.getData().get(0).getBankCardNum())+")");
                        }

                    } else {
                        // This placeholder text is what every click branch compares against to
                        // decide that the list has no cards.
                        bank.setText("请添加银行卡");
                    }

                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.bank, R.id.ll_bank, R.id.sbm_withdrawal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank:
                // The bank text and the bank row behave identically: no cards leads to the
                // add-card screen, otherwise the card picker opens.
                if ( bank.getText().toString().trim().equals("请添加银行卡")) {
                    startActivity(new Intent(AmountwithdrawalActivity.this, BankInsertActivity.class));//跳转

                } else  {
                    initpopuview();

                }
                break;
            case R.id.ll_bank:
                if ( bank.getText().toString().trim().equals("请添加银行卡")) {
                    startActivity(new Intent(AmountwithdrawalActivity.this, BankInsertActivity.class));//跳转
                }else {
                    initpopuview();//弹出操作框

                }
                break;
            case R.id.sbm_withdrawal:
                if ( bank.getText().toString().trim().equals("请添加银行卡")) {
                    ToastUtil.showToast(this,"请添加银行卡");

                }else {
                    // substring(2) drops the first two characters of the shown amount before
                    // parsing; for a text of two leading characters followed by 6500, the value
                    // 6500 exceeds 6000, so only the notice appears.
                    amountText = tvAmountmoney.getText().toString().substring(2);
                if (ConvertUtil.convertToDouble(amountText,0) > 6000){
                    sixmoney.setVisibility(View.VISIBLE);//超过6000时显示提示
                }else {
                    sixmoney.setVisibility(View.GONE);
                    // No card was confirmed in the dialog, so the first card of the last response
                    // is used.
                    if (cardId.isEmpty()){

                        cardId=""+bankBean.getData().get(0).getCardId();}
                    // The id travels under the extra key cardid, and finishing means back
                    // navigation skips this screen.
                    startActivity(new Intent(AmountwithdrawalActivity.this,
                            VerifycodeActivity.class).putExtra("cardid",cardId+""));//跳转

                    finish();//关
                }

                }
                break;
        }
    }

    /**
     * Builds a fresh bottom dialog on each call over bankBean's card list, giving the adapter the
     * current label text.
     */
    private void initpopuview() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.bankamoint_item, null);

        dialog.setContentView(view);
        ListView listView = view.findViewById(R.id.lv_bank);
        lvBankDialogAdapter = new LvBankDialogAdapter(this, bankBean.getData(), bank.getText().toString().trim());
        listView.setAdapter(lvBankDialogAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setPosition followed by notifyDataSetChanged redraws the list so the tapped row
                // shows as the chosen one.
                lvBankDialogAdapter.setPosition(position);
                lvBankDialogAdapter.notifyDataSetChanged();

                // Selecting a row only remembers it; cardId and the visible label change when
                // sure is tapped.
                selectPosition=position;
                if (bankBean.getData().get(position).getBankName().isEmpty()){
                    banks="银行卡("+StringReplaceUtil.bankCardReplaceWithStar(bankBean.getData().get(position).getBankCardNum())+")";

                }else {
                    banks = bankBean.getData().get(position).getBankName()+"("+ StringReplaceUtil.bankCardReplaceWithStar(bankBean.getData().get(position).getBankCardNum())+")";
                }

            }
        });
        // Anchors the dialog to the bottom edge at full width, with its height fitting the
        // content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();//显示
        //取消事件
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //确认选择
        dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The guard leaves cardId unchanged when no row has been tapped, since -1 is not a
                // valid index.
                if (selectPosition >= 0) {
                    cardId=bankBean.getData().get(selectPosition).getCardId();
                }
                bank.setText(banks);
                dialog.dismiss();
            }
        });//添加银行卡

        // The add-card button closes the dialog and opens BankInsertActivity; onResume reloads the
        // list on return.
        dialog.findViewById(R.id.banksbm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AmountwithdrawalActivity.this,
                        BankInsertActivity.class));//跳转
                dialog.dismiss();
            }
        });
    }
}
