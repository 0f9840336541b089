/*
 * Lets the user pick a department from the logged-in org's tree and report it back through
 * EventBus. On creation it loads the top level for the login org id. Each successful load, at the
 * top level or a child level, replaces departList, and initData then rebuilds one row per
 * department in llDepartArea. Tapping a row's name posts a MessageEvent and closes the screen;
 * tapping its next control loads that department's children and extends a breadcrumb in
 * tvStoreName. orgIdList and orgNameList hold that breadcrumb as parallel lists, and setOrgTopBar
 * turns every name except the last into a clickable span that jumps back up the path.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.DepartEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDepart.GetDepartParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDepart.GetDepartRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDepart.GetDepartResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.getDepart.GetOrgDepartRequest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectDepartActivity extends BaseActivity {

    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.llAddDepart)
    LinearLayout llAddDepart;
    @Bind(R.id.llDepartArea)
    LinearLayout llDepartArea;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Read from the intent in initLayout; they pick which event a name tap posts, and isNewEmploy
     * wins when both are set.
     */
    private boolean isNewEmploy = false;
    private boolean isNewDepart = false;
    /**
     * Rows currently shown; each successful load clears and refills it before initData redraws the
     * area.
     */
    private List<DepartEntity> departList = new ArrayList<>();
    /**
     * Breadcrumb path, parallel to orgNameList: entry i is the id of the department whose name is
     * entry i, in order from the top.
     */
    private List<String> orgIdList = new ArrayList<>();
    private List<String> orgNameList = new ArrayList<>();
    /**
     * True exactly when both breadcrumb lists are empty: it starts true, is set false when the
     * first name is added, and is set true again right after both lists are cleared.
     */
    private boolean isFirstFloor = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_depart_layout);
        ButterKnife.bind(this);
        initLayout();
        register();
    }

    /**
     * The title bar's left text view acts as the back button.
     */
    private void register() {
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initLayout() {
        setTitle("选择部门");
        isNewEmploy = getIntent().getBooleanExtra("isNewEmploy", false);
        isNewDepart = getIntent().getBooleanExtra("isNewDepart", false);
        setLeftDrable(R.drawable.manager_back);
        // After a 500 ms delay the ScrollView is returned to its top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        }, 500);
        // Without a login entity no data is requested and the screen stays empty.
        if (UserModel.getInstance().getLoginEntity() != null) {
            tvStoreName.setText(UserModel.getInstance().getLoginEntity().orgName);
            getLocalOrgDepart();
        }
    }

    /**
     * Fetches the departments directly under the logged-in org, keyed by its orgId, so callers
     * must ensure getLoginEntity() is non-null, as initLayout does. The waiting indicator shown
     * here is hidden in the response callback on both outcomes.
     */
    private void getLocalOrgDepart() {
        showWaiting(false);
        GetDepartRequest request = new GetDepartRequest();
        GetDepartParams params = new GetDepartParams();
        request.requestBackground(params.setorgId(UserModel.getInstance().getLoginEntity().orgId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    // On failure the path and result go to TookenUtils.isCallBackRefresh; when its
                    // callback reports true the same request is sent again, otherwise the screen
                    // is left as it was.
                    TookenUtils.isCallBackRefresh("/api/v1/org/oneStep", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getLocalOrgDepart();
                            }
                        }
                    });
                } else {
                    GetDepartResult result = (GetDepartResult) requestResult;
                    // A success with a missing response or data leaves the previous rows in place.
                    if (result != null && result.response != null && result.response.data != null) {
                        departList.clear();
                        departList.addAll(Arrays.asList(result.response.data.orgList));
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Same flow as getLocalOrgDepart, but GetOrgDepartRequest asks for the children of the given
     * org id; orgId is final so the retry callback can resend the same id.
     */
    private void getOrgDepart(final String orgId) {
        Log.e("****", "getOrgDepart orgId=" + orgId);
        showWaiting(false);
        GetOrgDepartRequest request = new GetOrgDepartRequest();
        GetDepartParams params = new GetDepartParams();
        request.requestBackground(params.setorgId(orgId), new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                hideWaiting();
                if (!isSuccess) {
                    TookenUtils.isCallBackRefresh("/api/v1/org/nextLevel", requestResult, new TookenUtils.IsRefreshCallBack() {
                        @Override
                        public void reresh(boolean isboo) {
                            if (isboo) {
                                getOrgDepart(orgId);
                            }
                        }
                    });
                } else {
                    GetDepartResult result = (GetDepartResult) requestResult;
                    if (result != null && result.response != null && result.response.data != null) {
                        departList.clear();
                        departList.addAll(Arrays.asList(result.response.data.orgList));
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the area from departList; existing rows are removed first so repeated loads do not
     * stack. Each row captures its own index, and its listeners read departList at click time.
     */
    private void initData() {
        llDepartArea.removeAllViews();
        for (int i = 0; i < departList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.depart_select_item_layout, null);
            final TextView tvName = (TextView) view.findViewById(R.id.tvDepatName);
            final TextView tvNext = (TextView) view.findViewById(R.id.tvNext);
            llDepartArea.addView(view);
            tvName.setText(departList.get(i).orgName);
            final int index = i;
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With neither flag set, the tap only closes the screen and posts nothing.
                    if (isNewEmploy) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Select_Depart_New_Employ, departList.get(index)));
                    } else if (isNewDepart) {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.Select_Depart_New_Depart, departList.get(index)));
                    }
                    finish();
                }
            });
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The child request is sent and the breadcrumb is updated at once, so the bar
                    // shows the new level before its rows arrive, and it keeps showing that level
                    // if the request fails.
                    getOrgDepart(departList.get(index).id);
                    setOrgTopBar(departList.get(index).orgName, departList.get(index).id);
                }
            });
        }
    }

    /**
     * Appends one level to the breadcrumb and redraws tvStoreName. Example: after drilling into A,
     * then BC, then D, the lists hold [A, BC, D], sTemp is "A>BC>D", and A and BC become links
     * while D, the current level, does not.
     */
    private void setOrgTopBar(String orgName, String orgId) {
        String sTemp = "";
        // First level: the text is just that one name, and the single-name branch below draws it.
        if (isFirstFloor) {
            orgIdList.add(orgId);
            orgNameList.add(orgName);
            sTemp = orgNameList.get(0);
            isFirstFloor = false;
        } else {
            orgIdList.add(orgId);
            orgNameList.add(orgName);
            // Joins all names with ">" in path order.
            for (int i = 0; i < orgNameList.size(); i++) {
                if (i == 0) {
                    sTemp = orgNameList.get(i);
                } else {
                    sTemp = sTemp + ">" + orgNameList.get(i);
                }
            }
            tvStoreName.setText(sTemp);
        }
        // With one name, the whole text is a single span whose click returns to the top level.
        if (orgNameList.size() == 1) {
            SpannableString spannableString = new SpannableString(sTemp);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Clickable parts are drawn red, without the default underline.
                    ds.setColor(getResources().getColor(R.color.manager_red));
                    ds.setUnderlineText(false);
                }

                // Shows the logged-in org name in gray, empties both lists, reloads the top
                // level and re-arms isFirstFloor so the next step down starts a new chain.
                @Override
                public void onClick(View view) {
                    tvStoreName.setText(UserModel.getInstance().getLoginEntity().orgName);
                    tvStoreName.setTextColor(getResources().getColor(R.color.manager_gray_txt));
                    orgIdList.clear();
                    orgNameList.clear();
                    getLocalOrgDepart();
                    isFirstFloor = true;
                }
            }, 0, sTemp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvStoreName.setText(spannableString);
            // LinkMovementMethod is what routes taps on the TextView to its ClickableSpan
            // handlers.
            tvStoreName.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            Log.e("****", "sTemp=" + sTemp);
            SpannableString spannableString = new SpannableString(sTemp);
            int tempStart = 0;
            // Stops before the last name, so the current level is never a link. For "A>BC>D": i=0
            // covers 0..1, i=1 covers 2..4, and tempStart ends at 5, the start of D.
            for (int i = 0; i < orgNameList.size() - 1; i++) {
                int start = tempStart;
                int end = start + orgNameList.get(i).length();
                // skip the name and the ">" separator
                tempStart = tempStart + orgNameList.get(i).length() + 1;
                final int index = i;
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.manager_red));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        // Tapping the first breadcrumb name does not open that department; it
                        // resets the bar and both lists and reloads the org's top level, the same
                        // as the single-name case.
                        if (index == 0) {
                            tvStoreName.setText(UserModel.getInstance().getLoginEntity().orgName);
                            tvStoreName.setTextColor(getResources().getColor(R.color.manager_gray_txt));
                            orgIdList.clear();
                            orgNameList.clear();
                            getLocalOrgDepart();
                            isFirstFloor = true;
                        } else {
                            // Jumping to level index loads its children, keeps only entries
                            // 0..index-1, then calls setOrgTopBar again so that level is re-added
                            // as the new last entry. Its name and id are read before the lists are
                            // cleared. Example: from [A, BC, D], tapping BC (index 1) leaves [A],
                            // re-adds BC and shows "A>BC" with only A linked.
                            getOrgDepart(orgIdList.get(index));
                            String tempName = orgNameList.get(index);
                            String tempId = orgIdList.get(index);
                            List<String> orgNameTempList = new ArrayList<String>();
                            List<String> orgIdTempList = new ArrayList<String>();
                            for (int i = 0; i < index; i++) {
                                orgIdTempList.add(orgIdList.get(i));
                                orgNameTempList.add(orgNameList.get(i));
                            }
                            orgIdList.clear();
                            orgNameList.clear();
                            orgIdList.addAll(orgIdTempList);
                            orgNameList.addAll(orgNameTempList);
                            setOrgTopBar(tempName, tempId);
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvStoreName.setText(spannableString);
            tvStoreName.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The view binder wires this to llAddDepart; it opens AddDepartActivity on top of this screen
     * without waiting for a result.
     */
    @OnClick(R.id.llAddDepart)
    public void onClick() {
        startActivity(new Intent(this, AddDepartActivity.class));
    }
}
