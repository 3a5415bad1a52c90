/*
 * Shows a paged list of invited staff, loaded ten at a time, and lets the user act on each entry
 * according to its status. initokhttps is the only loader. onResume and pull-to-refresh reset
 * offset to 1 for a reload, and the adapter's load-more listener raises offset before calling it.
 * Every successful status change reloads from page 1. The fields offset, rounds and orderbeanlist
 * are shared by these callbacks, and orderbeanlist mirrors the adapter's rows so that item clicks
 * can find a staff record by position. A separate dialog chooses one of two poster kinds and opens
 * the poster screen with that choice.
 */
package com.calsalix.merchant.guide.frament.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.adapter.EmplyeeAdapter;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.ToastUtil;
import com.calsalix.merchant.guide.bean.EmployeeBean;
import com.calsalix.merchant.guide.bean.ForgetBean;
import com.calsalix.merchant.guide.callback.StringCallbacks;
import com.calsalix.merchant.guide.weiht.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;

public class EmployeeActivity extends BaseActivity {
    @BindView(R.id.rv_employ)
    RecyclerView rvEmploy;
    @BindView(R.id.sw_employ)
    SwipeRefreshLayout swEmploy;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    private EmplyeeAdapter employeeAdapter;
    /**
     * Page number sent as current. A value of 1 means a reload that replaces the list, and higher
     * values append to it. Load-more raises it before the request, and a failed later page lowers
     * it back.
     */
    private int offset = 1;
    /**
     * Counts the first-page requests (a reload); a reply to a request sent before the
     * latest of them is dropped.
     */
    private int rounds;
    /**
     * Holds the rows in the same order as the adapter's data. It is cleared and refilled on a
     * non-empty first page and appended to on later pages. Click handlers index it with the
     * adapter position, so it must grow in step with addData.
     */
    private List<EmployeeBean.DataBean.RecordsBean> orderbeanlist;
    @BindView(R.id.ll_todaytwo)
    LinearLayout llTodaytwo;
    @BindView(R.id.tv_Registration_link)
    TextView tvRegistrationLink;


    @Override
    public int getLayoutId() {
        return R.layout.activity_employee;
    }

    /**
     * Sets up the vertical list and creates employeeAdapter, which initView's listeners and the
     * loader both use.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setFindViewById(true);
        setTitleStr("员工管理");
        orderbeanlist = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvEmploy.setLayoutManager(layoutManager);
        employeeAdapter = new EmplyeeAdapter(this);
        rvEmploy.setAdapter(employeeAdapter);
        employeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        offset = 1;
        initokhttps();
    }

    /**
     * Requests page offset with a page size of 10 and applies the reply. page and round are
     * captured now because offset and rounds may change before the reply arrives. A first-page
     * request takes a new round number, while later pages share the current one, so a reload makes
     * any load-more still in flight go stale. Example: rounds is 2 and the user loads page 2
     * (round 2), then pulls to refresh (round 3). The page-2 reply finds 2 != 3 and is ignored.
     */
    private void initokhttps() {
        final int page = offset;
        final int round = page == 1 ? ++rounds : rounds;
        OkHttpUtils
                .get()
                .url("https://api.example/merchant-app/invite-staff/query-list")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                .addParams("current", String.valueOf(offset))
                .addParams("size", "10")
                .build()
                .execute(new StringCallbacks() {
                    @Override
                    public void onResponse(String response, int id) {
                        if (round != rounds) {
                            return;
                        }
                        EmployeeBean employeeBean = new Gson().fromJson(response, EmployeeBean.class);
                        // The spinner stops for every reply of the current round, whether it
                        // succeeds or fails.
                        swEmploy.setRefreshing(false);
                        if (employeeBean.getCode() == 0) {
                            // A first page either replaces the list or, when it has no records,
                            // swaps the list layout for the empty layout.
                            if (page == 1) {
                                if (employeeBean.getData().getRecords().size() == 0) {
                                    llOne.setVisibility(View.GONE);
                                    llTodaytwo.setVisibility(View.VISIBLE);
                                } else {
                                    llOne.setVisibility(View.VISIBLE);
                                    llTodaytwo.setVisibility(View.GONE);
                                    // The adapter gets the reply's list through setNewData, and
                                    // orderbeanlist is refilled separately with the same records,
                                    // so both hold the same rows in the same order.
                                    orderbeanlist.clear();
                                    employeeAdapter.setNewData(employeeBean.getData().getRecords());
                                    orderbeanlist.addAll(employeeBean.getData().getRecords());
                                    employeeAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty later page marks the end, so the footer stops asking
                                // for more.
                                if (employeeBean.getData().getRecords().isEmpty()) {
                                    employeeAdapter.loadMoreEnd();
                                } else {
                                    // Records are appended to both lists in the same order so that
                                    // positions stay aligned.
                                    List<EmployeeBean.DataBean.RecordsBean> records = employeeBean.getData().getRecords();
                                    orderbeanlist.addAll(records);
                                    employeeAdapter.addData(records);
                                    employeeAdapter.notifyDataSetChanged();
                                    employeeAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A non-zero code shows the server's message. The list is left
                            // untouched, and a further page is asked for again.
                            ToastUtil.showToast(EmployeeActivity.this, "" + employeeBean.getMsg());
                            if (page > 1) {
                                // Example: the request for page 3 fails and offset drops to 2. The
                                // footer's retry raises it to 3 again and asks for the same page.
                                offset--;
                                employeeAdapter.loadMoreFail();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (round != rounds) {
                            return;
                        }
                        // A network failure stops the spinner; no message is shown. A further
                        // page is asked for again by the load-more footer.
                        swEmploy.setRefreshing(false);
                        if (page > 1) {
                            offset--;
                            employeeAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @Override
    public void initView() {
        swEmploy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts a new round from page 1, which drops any reply still
                // pending from earlier requests.
                offset = 1;
                initokhttps();
            }
        });

        employeeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // offset is raised before loading, and both failure paths in initokhttps undo this
                // increment.
                offset++;
                initokhttps();
            }
        });

        employeeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes orderbeanlist, which holds the same rows as the adapter.
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // Tapping the row opens the registration poster for that staff member and
                        // passes the id as a string under the key starffid.
                        startActivity(new Intent(EmployeeActivity.this, RegistrationPosterActivity.class)
                                .putExtra("starffid", orderbeanlist.get(position).getStaffId() + ""));
                        break;
                    case R.id.tv_sh:
                        // The action button depends on status. Status 0 opens the
                        // approve-or-reject dialog, 1 opens the stop dialog, and 2 sends the start
                        // request at once without asking. Any other status does nothing.
                        switch (orderbeanlist.get(position).getStatus()) {
                            case 0://这是未审核
                                dialog(orderbeanlist.get(position).getStaffName(), orderbeanlist.get(position).getStaffId(), orderbeanlist.get(position).getPhone(), orderbeanlist.get(position).getNodeName());
                                break;
                            case 1://这是已审核
                                dialogs(orderbeanlist.get(position).getStaffId());
                                break;
                            case 2://已停用
                                // The PUT carries an empty form body, and the staff id goes in the
                                // path through Long.valueOf, so an id that is not numeric throws
                                // NumberFormatException before any request is sent.
                                FormBody formBody = new FormBody.Builder()
                                        .build();
                                OkHttpUtils
                                        .put()
                                        .requestBody(formBody)
                                        .url("https://api.example/merchant-app/invite-staff/start/" + Long.valueOf(orderbeanlist.get(position).getStaffId()))
                                        .addHeader("Content-Type", "application/json")
                                        .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                                        .build().execute(new StringCallbacks() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {

                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        ForgetBean forgetBean = new Gson().fromJson(response, ForgetBean.class);
                                        // Only a zero code reloads page 1 so that the row shows
                                        // its new status. Any other code leaves the list as it is.
                                        if (forgetBean.getCode() == 0) {
                                            offset = 1;
                                            initokhttps();
                                        }
                                    }
                                });
                                break;
                        }
                        break;
                }
            }
        });
    }


    /**
     * Asks the user to confirm stopping one staff member. Cancel only closes the dialog. Confirm
     * closes it, sends a PUT to the stopped endpoint with the id in the path, and reloads page 1
     * when the reply code is zero.
     */
    private void dialogs(String staffId) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.loginoutdialog_item, null);
        dialog.setContentView(view);
        TextView ts_message = view.findViewById(R.id.ts_message);
        TextView define = view.findViewById(R.id.define);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setText("取消");
        define.setText("停用");
        ts_message.setText("停用后，该员工不能登录");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FormBody formBody = new FormBody.Builder()
                        .build();
                OkHttpUtils
                        .put()
                        .requestBody(formBody)
                        .url("https://api.example/merchant-app/invite-staff/stopped/" + Long.valueOf(staffId))
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                        .build().execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ForgetBean forgetBean = new Gson().fromJson(response, ForgetBean.class);
                        if (forgetBean.getCode() == 0) {
                            offset = 1;
                            initokhttps();
                        }
                    }
                });
            }
        });
        // The window is centred and sized to its content. The dialog is shown only after both
        // buttons have their listeners.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * Asks whether to approve one join request and shows the applicant's name and phone. Neither
     * button only dismisses: cancel sends the audit-not-pass request and define sends audit-pass.
     * Both reload page 1 when the reply code is zero.
     */
    private void dialog(String staffName, String starffid, String phone, String nodeName) {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.loginoutdialog_item, null);
        dialog.setContentView(view);
        TextView ts_message = view.findViewById(R.id.ts_message);
        TextView define = view.findViewById(R.id.define);
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setText("拒绝");
        define.setText("通过");
        ts_message.setText("是否通过" + staffName + " " + phone + "的加入申请？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // As in the other status requests, the body is empty and the staff id in the path
                // is parsed with Long.valueOf.
                FormBody formBody = new FormBody.Builder()
                        .build();
                OkHttpUtils
                        .put()
                        .requestBody(formBody)
                        .url("https://api.example/merchant-app/invite-staff/audit-not-pass/" + Long.valueOf(starffid))
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                        .build().execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ForgetBean forgetBean = new Gson().fromJson(response, ForgetBean.class);
                        if (forgetBean.getCode() == 0) {
                            offset = 1;
                            initokhttps();
                        }

                    }
                });
            }
        });
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                FormBody formBody = new FormBody.Builder()
                        .build();
                OkHttpUtils
                        .put()
                        .requestBody(formBody)
                        .url("https://api.example/merchant-app/invite-staff/audit-pass/" + Long.valueOf(starffid))
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", "Bearer " + SharedPreferenceUtil.getStringData("token"))
                        .build().execute(new StringCallbacks() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        ForgetBean forgetBean = new Gson().fromJson(response, ForgetBean.class);
                        if (forgetBean.getCode() == 0) {
                            offset = 1;
                            initokhttps();
                        }

                    }
                });
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reached through the click listener installed in EmployeeActivity_ViewBinding.
     */
    @OnClick(R.id.tv_Registration_link)
    public void onViewClicked() {
        initdialog();
    }

    /**
     * Shows a chooser with two poster options and confirm/cancel buttons. Tapping either option
     * restyles both so that only the tapped one shows its selected background, white text and
     * tick. Confirm then reads the store tick's visibility to choose the zy extra for
     * RegiPosterActivity.
     */
    private void initdialog() {
        Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.registration_link_item, null);
        dialog.setContentView(inflate);
        LinearLayout en_store = inflate.findViewById(R.id.en_store);
        ImageView im_store = inflate.findViewById(R.id.im_store);
        TextView tv_storename = inflate.findViewById(R.id.tv_storename);
        TextView tv_store_position = inflate.findViewById(R.id.tv_store_position);
        ImageView im_store_cb = inflate.findViewById(R.id.im_store_cb);
        LinearLayout en_shops = inflate.findViewById(R.id.en_shops);
        ImageView im_shops = inflate.findViewById(R.id.im_shops);
        TextView tv_shopsname = inflate.findViewById(R.id.tv_shopsname);
        TextView tv_shopsposition = inflate.findViewById(R.id.tv_shopsposition);
        ImageView im_shops_cb = inflate.findViewById(R.id.im_shops_cb);


        en_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store chosen: the store side gets the selected images and colours and the shop
                // side gets the plain ones.
                Glide.with(EmployeeActivity.this).load(R.mipmap.storses).into(im_store);
                Glide.with(EmployeeActivity.this).load(R.mipmap.en_shops).into(im_shops);
                en_store.setBackground(getResources().getDrawable(R.drawable.money_radio));
                en_shops.setBackground(getResources().getDrawable(R.drawable.money_radio_en));
                tv_storename.setTextColor(Color.parseColor("#ffffffff"));
                tv_shopsname.setTextColor(Color.parseColor("#ff333333"));
                tv_store_position.setTextColor(Color.parseColor("#ffffffff"));
                tv_shopsposition.setTextColor(Color.parseColor("#ff333333"));
                im_store_cb.setVisibility(View.VISIBLE);
                im_shops_cb.setVisibility(View.GONE);
            }
        });

        en_shops.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop chosen: this mirrors the store branch with the roles swapped.
                Glide.with(EmployeeActivity.this).load(R.mipmap.en_store_wcb).into(im_store);
                Glide.with(EmployeeActivity.this).load(R.mipmap.en_shop_cb).into(im_shops);
                en_store.setBackground(getResources().getDrawable(R.drawable.money_radio_en));
                en_shops.setBackground(getResources().getDrawable(R.drawable.money_radio));
                tv_storename.setTextColor(Color.parseColor("#ff333333"));
                tv_shopsname.setTextColor(Color.parseColor("#ffffffff"));
                tv_store_position.setTextColor(Color.parseColor("#ff333333"));
                tv_shopsposition.setTextColor(Color.parseColor("#ffffffff"));
                im_store_cb.setVisibility(View.GONE);
                im_shops_cb.setVisibility(View.VISIBLE);
            }
        });


        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        inflate.findViewById(R.id.define).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The confirm button is visible when it is clicked, so this test holds exactly
                // when the store tick is visible. That sends zy "1" for the store option and "2"
                // otherwise.
                if (im_store_cb.getVisibility() == view.getVisibility()) {
                    EmployeeActivity.this.startActivity(new Intent(EmployeeActivity.this, RegiPosterActivity.class).putExtra("zy", "1"));
                } else {
                    EmployeeActivity.this.startActivity(new Intent(EmployeeActivity.this, RegiPosterActivity.class).putExtra("zy", "2"));
                }
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

}
