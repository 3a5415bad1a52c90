/*
 * Hosts three fragments in one container behind a bottom tab bar and switches among them by hiding
 * and showing rather than replacing. initView creates the fragments and picks a starting layout
 * from the intent's "id" extra. onViewClicked repaints the tab icons and text colors, then moves
 * from currentTabIndex to the tapped index. A fragment is added to the container the first time it
 * is needed and is afterwards only hidden or shown, never removed.
 */
package com.calsalix.merchant.guide.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalix.merchant.guide.R;
import com.calsalix.merchant.guide.base.BaseActivity;
import com.calsalix.merchant.guide.base.XFragment;
import com.calsalix.merchant.guide.frament.UserFragment;
import com.calsalix.merchant.guide.frament.view.fragment.MyusersFrament;
import com.calsalix.merchant.guide.frament.view.fragment.ScenHomeFrament;

public class SceneActivity extends BaseActivity {
    @BindView(R.id.ll_sce_my)
    LinearLayout llSceMy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.sce_frament)
    FrameLayout sceFrament;
    @BindView(R.id.im_home)
    ImageView imHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_sce_home)
    LinearLayout llSceHome;
    @BindView(R.id.im_user)
    ImageView imUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.ll_sce_members)
    LinearLayout llSceMembers;
    @BindView(R.id.im_my)
    ImageView imMy;
    @BindView(R.id.tv_my)
    TextView tvMy;

    /**
     * Fixed order is home, user, my; the tab indices 0 to 2 point into this array.
     */
    private XFragment mFragments[];
    /**
     * Starts at 0, matching the home fragment shown at the default start.
     */
    private int currentTabIndex;// 当前fragment的index
    /**
     * Target tab set by the last click; an unknown view id leaves it unchanged, so no switch
     * happens.
     */
    private int index;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene;
    }

    @Override
    public void initView() {
        ScenHomeFrament mSceHome = new ScenHomeFrament();
        UserFragment mSceUser = new UserFragment();
        MyusersFrament mSceMy = new MyusersFrament();
        mFragments = new XFragment[]{mSceHome, mSceUser, mSceMy};

        // An "id" extra of 2 opens the user fragment alone: the bottom bar is hidden and all three
        // fragments are added, with only the user one visible.
        if (getIntent().getIntExtra("id", 0) == 2) {
            llBottom.setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sce_frament, mSceUser)
                    .add(R.id.sce_frament, mSceHome)
                    .add(R.id.sce_frament, mSceMy)
                    .hide(mSceHome)
                    .hide(mSceMy)
                    .show(mSceUser).commit();
        } else {
            // The default start shows home and adds the user fragment hidden; the my fragment is
            // not added until its tab is first tapped.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.sce_frament, mSceHome)
                    .add(R.id.sce_frament, mSceUser)
                    .hide(mSceUser)
                    .show(mSceHome).commit();
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick tab handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_sce_home, R.id.ll_sce_members, R.id.ll_sce_my})
    public void onViewClicked(View view) {
        // Each branch marks one tab as selected, with its selected icon and the biue color, and
        // resets the other two to their unselected icons and text color.
        switch (view.getId()) {
            case R.id.ll_sce_home:
                index = 0;
                imHome.setBackgroundResource(R.mipmap.scenx);
                tvHome.setTextColor(getResources().getColor(R.color.biue));
                imUser.setBackgroundResource(R.mipmap.userw);
                tvUser.setTextColor(getResources().getColor(R.color.color_text_color));
                imMy.setBackgroundResource(R.mipmap.my_wei);
                tvMy.setTextColor(getResources().getColor(R.color.color_text_color));
                break;
            case R.id.ll_sce_members:
                index = 1;
                imHome.setBackgroundResource(R.mipmap.scenw);
                tvHome.setTextColor(getResources().getColor(R.color.color_text_color));
                imUser.setBackgroundResource(R.mipmap.userx);
                tvUser.setTextColor(getResources().getColor(R.color.biue));
                imMy.setBackgroundResource(R.mipmap.my_wei);
                tvMy.setTextColor(getResources().getColor(R.color.color_text_color));
                break;
            case R.id.ll_sce_my:
                index = 2;
                imHome.setBackgroundResource(R.mipmap.scenw);
                tvHome.setTextColor(getResources().getColor(R.color.color_text_color));
                imUser.setBackgroundResource(R.mipmap.userw);
                tvUser.setTextColor(getResources().getColor(R.color.color_text_color));
                imMy.setBackgroundResource(R.mipmap.my_xuan);
                tvMy.setTextColor(getResources().getColor(R.color.biue));
                break;
            default:
                break;
        }
        // Tapping the current tab runs no transaction. For example, going from 0 to 2 the first
        // time hides home, adds the my fragment because isAdded is false, and shows it; a later
        // return to 2 skips the add.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(mFragments[currentTabIndex]);
            if (!mFragments[index].isAdded()) {
                trx.add(R.id.sce_frament, mFragments[index]);
            }
            trx.show(mFragments[index]).commit();
        }
        // Recorded after the transaction so the next switch hides the fragment that is actually
        // visible.
        currentTabIndex = index;
    }

}
