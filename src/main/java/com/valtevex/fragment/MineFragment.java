/*
 * Builds the mine page. initComponent inflates one text row per screen into mineRows, each opening
 * its own Intent. onResume refreshes the header and three of those intents from the shared
 * preferences. The realname, nickname and phone rows keep their Intent objects in fields, so
 * putExtra on them in showUser changes what that row's click listener later sends. showUser
 * therefore relies on initComponent having created those intents before the page resumes.
 */
package com.valtevex.fragment;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevex.app.QuestionListActivity;
import com.valtevex.app.InformationActivity;
import com.valtevex.app.AmendUserMessageActivity;
import com.valtevex.app.BindingPhoneEmailActivity;
import com.valtevex.app.ChangePasswordActivity;
import com.valtevex.app.ChoosedCourseAcitivty;
import com.valtevex.app.MineWenKuActivity;
import com.valtevex.app.MyCollectActivity;
import com.valtevex.app.RequiredCourseActivity;
import com.valtevex.course.OpenCourseActivity;
import com.valtevex.course.PostCourseActivity;
import com.valtevex.app.MyCommitActivity;
import com.valtevex.app.R;
import com.valtevex.app.SettingActivity;
import com.valtevex.app.CertificateActivity;
import com.valtevex.app.MyGradeActivity;
import com.valtevex.app.ShopActivity;
import com.valtevex.app.StudyStatisticsActivity;
import com.valtevex.app.ActivitySignUpListActivity;
import com.valtevex.app.SignUpZhuanTiActivity;
import com.valtevex.base.BaseFragment;
import com.valtevex.base.DemoApplication;
import com.valtevex.base.ISharedPreferences;
import com.valtevex.login.RegisterActivity;
import com.valtevex.train.TrainActivity;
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

    /** Rows whose screens get the current value as "message" each time the page shows. */
    private Intent realnameRow, nicknameRow, phoneRow;

    @Override
    protected int initContentView() {
        return R.layout.fragment_mine;
    }

    /**
     * Rows appear top to bottom in call order, and the three assignment expressions store each
     * intent in a field while also passing it to addRow.
     */
    @Override
    protected void initComponent() {
        addRow("问答", new Intent(getActivity(), QuestionListActivity.class));
        addRow("新闻中心", new Intent(getActivity(), InformationActivity.class));
        addRow("系统设置", new Intent(getActivity(), SettingActivity.class));
        addRow("修改姓名", realnameRow = new Intent(getActivity(), AmendUserMessageActivity.class).putExtra("title", "修改姓名"));
        addRow("修改昵称", nicknameRow = new Intent(getActivity(), AmendUserMessageActivity.class).putExtra("title", "修改昵称"));
        // The phone row passes type "1" to BindingPhoneEmailActivity alongside its title.
        addRow("绑定手机", phoneRow = new Intent(getActivity(), BindingPhoneEmailActivity.class)
                .putExtra("title", "绑定手机").putExtra("type", "1"));
        addRow("修改密码", new Intent(getActivity(), ChangePasswordActivity.class));
        addRow("注册新账号", new Intent(getActivity(), RegisterActivity.class));
        addRow("社区", new Intent(getActivity(), MyCommitActivity.class));
        addRow("我的学分", new Intent(getActivity(), MyGradeActivity.class));
        addRow("积分礼品", new Intent(getActivity(), ShopActivity.class));
        // Some titles come from string resources rather than literals.
        addRow(getString(R.string.my_certificate), new Intent(getActivity(), CertificateActivity.class));
        addRow(getString(R.string.study_jilu), new Intent(getActivity(), StudyStatisticsActivity.class));
        addRow("岗位课程", new Intent(getActivity(), PostCourseActivity.class));
        addRow(getString(R.string.my_choose_course), new Intent(getActivity(), OpenCourseActivity.class));
        addRow("必修课程", new Intent(getActivity(), RequiredCourseActivity.class));
        addRow("选修课程", new Intent(getActivity(), ChoosedCourseAcitivty.class));
        addRow("我的文库", new Intent(getActivity(), MineWenKuActivity.class));
        addRow("我的收藏", new Intent(getActivity(), MyCollectActivity.class));
        addRow(getString(R.string.my_task), new Intent(getActivity(), TrainActivity.class));
        addRow("报名专题", new Intent(getActivity(), SignUpZhuanTiActivity.class));
        addRow("活动报名", new Intent(getActivity(), ActivitySignUpListActivity.class));
    }

    /**
     * Nothing to load here; the page reads only local preferences, in onResume.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    /**
     * Runs each time the page resumes, so the header and the three intents reflect the preferences
     * as they are at that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        // Each putExtra of "message" replaces the value from the last resume, and the row
        // listeners hold these same Intent objects, so the edit screens receive the current value.
        ISharedPreferences prefs = DemoApplication.getInstance().iSharedPreferences;
        realnameRow.putExtra("message", prefs.getString("realname"));
        nicknameRow.putExtra("message", prefs.getString("nickname"));
        phoneRow.putExtra("message", prefs.getString("phone"));
        // The header reads the same preference keys again, with GroupName feeding the group line.
        mineNickname.setText(DemoApplication.getInstance().iSharedPreferences.getString("nickname"));
        mineRealname.setText(DemoApplication.getInstance().iSharedPreferences.getString("realname"));
        mineGroup.setText(DemoApplication.getInstance().iSharedPreferences.getString("GroupName"));
        String avatar = DemoApplication.getInstance().iSharedPreferences.getString("avatar");
        // A null or empty avatar skips the load and leaves whatever image the view already shows.
        if (avatar != null && !avatar.isEmpty()) {
            GlideUtil.loadCircleHeadImage(getActivity(), Address.buildImageUrl(avatar), mineAvatar);
        }
    }

    /**
     * Adds a row that opens the screen the intent names.
     */
    private void addRow(String title, final Intent intent) {
        // Inflated with mineRows as parent so its layout params apply, but with attachToRoot
        // false, then added explicitly below.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_mine_row, mineRows, false);
        row.setText(title);
        // The lambda captures the Intent object itself, so extras added later in showUser are
        // included at click time.
        row.setOnClickListener(v -> startActivity(intent));
        mineRows.addView(row);
    }
}
