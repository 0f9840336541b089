/*
 * Shows the logged-in user's profile: name, position, organisation, phone, sex icon and head
 * photo. onCreate binds the views, then fills them once from UserModel's login entity, and leaves
 * them blank when there is no entity. Tapping the head opens the photo in a larger dialog.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.DefaultUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.memberLogin.MemberLoginResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.CircleImageView;

import com.bumptech.glide.Glide;

public class MeDetailActivity extends BaseActivity {

    @Bind(R.id.topBarLeft)
    TextView topBarLeft;
    @Bind(R.id.topMenuLeft)
    ImageView topMenuLeft;
    @Bind(R.id.topBarCenter)
    TextView topBarCenter;
    @Bind(R.id.topBarRight)
    TextView topBarRight;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.rlHead)
    RelativeLayout rlHead;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.ivSex)
    ImageView ivSex;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvPass)
    TextView tvPass;
    @Bind(R.id.tvOrg)
    TextView tvOrg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_detail_layout);
        // Binding has to come before initLayout, because setData writes into the bound views.
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The login entity is read again at tap time, and the dialog opens only when photoAbs is
        // non-empty, so a user without a photo gets no dialog.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(UserModel.getInstance().getLoginEntity()!=null){
                    final MemberLoginResult.LoginEntity entity=UserModel.getInstance().getLoginEntity();
                    if(!TextUtils.isEmpty(entity.photoAbs)){
                       DefaultUtils.showBigHeadDialog(MeDetailActivity.this,entity.photoAbs);
                    }
                }
            }
        });
    }

    private void initLayout() {
        setTitle("我");
        setLeftDrable(R.drawable.manager_back);
        setData();
    }

    /**
     * Fills the views from the current login entity; with no entity every view keeps its layout
     * default.
     */
    private void setData() {
        if(UserModel.getInstance().getLoginEntity()!=null){
            final MemberLoginResult.LoginEntity entity=UserModel.getInstance().getLoginEntity();
            tvName.setText(""+entity.name);
            tvPass.setText(entity.positionName);
            tvOrg.setText(entity.orgName);
            // An empty photo path falls back to the default head drawable; otherwise Glide loads
            // the path, centre-cropped into ivHead.
            if(TextUtils.isEmpty(entity.photoAbs)){
                ivHead.setImageResource(R.drawable.default_employ_head);
            }else {
                Glide.with(this).load(entity.photoAbs).centerCrop().into(ivHead);
            }
            // A null mobile number is shown as empty text.
            tvPhone.setText(entity.mobileNo==null?"":entity.mobileNo);
            // Only sex code 2 picks the women icon; any other value, including 0, shows the men
            // icon.
            if(entity.sex==2){
                ivSex.setBackgroundResource(R.drawable.sex_default_women);
            }else {
                ivSex.setBackgroundResource(R.drawable.sex_default_man);
            }
        }
    }
}
