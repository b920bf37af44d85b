package cn.brivenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.brivenix.R;
import cn.brivenix.services.BaseService;

public class AboutUsActivity extends BaseActivity {


    @Bind(R.id.tv_version_name)
    TextView tvVersionName;
    @Bind(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.tv_copyright)
    TextView tvCopyright;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);

        Window window = getWindow();
        setStatusBarStyle(window, true);
        setStatusBarTextStyle(window, true);

        TitleEt.setText("关于我们");

        if (TextUtils.isEmpty(BaseService.getInstance().copyrightOwner)) {
            tvCopyright.setVisibility(View.GONE);
        } else {
            tvCopyright.setText("Copyright ©️2018 " + BaseService.getInstance().copyrightOwner + " 版权所有");
        }
        tvVersionName.setText(getResources().getString(R.string.app_name) + ": v1.00.01");
    }

    @OnClick({R.id.tv_user_agreement, R.id._title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                // RateInquiryActivity shows the agreement and receives the extra type set to user.
                Intent intent = new Intent(this, RateInquiryActivity.class);
                intent.putExtra("type", "user");
                startActivity(intent);
                break;
            case R.id._title_left:
                finish();
                break;
        }
    }
}
