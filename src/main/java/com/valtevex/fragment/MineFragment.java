package com.valtevex.fragment;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.app.CertificateActivity;
import com.valtevex.app.MyGradeActivity;
import com.valtevex.app.R;
import com.valtevex.app.ShopActivity;
import com.valtevex.base.BaseFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.utils.Address;
import com.valtevex.utils.GlideUtil;

import butterknife.BindView;

/**
 * The mine page: the user from the preferences and one row for each screen that only this page
 * opens.
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.mine_avatar)
    ImageView mineAvatar;
    @BindView(R.id.mine_nickname)
    TextView mineNickname;
    @BindView(R.id.mine_realname)
    TextView mineRealname;
    @BindView(R.id.mine_group)
    TextView mineGroup;
    @BindView(R.id.mine_rows)
    LinearLayout mineRows;

    @Override
    protected int initContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initComponent() {
        addRow("我的学分", new Intent(getActivity(), MyGradeActivity.class));
        addRow("积分礼品", new Intent(getActivity(), ShopActivity.class));
        addRow(getString(R.string.my_certificate), new Intent(getActivity(), CertificateActivity.class));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        mineNickname.setText(DemoApplication.getInstance().iSharedPreferences.getString("nickname"));
        mineRealname.setText(DemoApplication.getInstance().iSharedPreferences.getString("realname"));
        mineGroup.setText(DemoApplication.getInstance().iSharedPreferences.getString("GroupName"));
        String avatar = DemoApplication.getInstance().iSharedPreferences.getString("avatar");
        if (avatar != null && !avatar.isEmpty()) {
            GlideUtil.loadCircleHeadImage(getActivity(), Address.buildImageUrl(avatar), mineAvatar);
        }
    }

    /**
     * Adds a row that opens the screen the intent names.
     */
    private void addRow(String title, final Intent intent) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_mine_row, mineRows, false);
        row.setText(title);
        row.setOnClickListener(v -> startActivity(intent));
        mineRows.addView(row);
    }
}
