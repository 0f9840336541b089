/*
 * A form that creates a new store under a parent organization. The parent id starts as the
 * logged-in user's orgId and is replaced when SelectDepartActivity sends back a choice as a
 * MessageEvent, which onEvent passes to the handler. The region list is built from four embedded
 * JSON strings and fed to a selection dialog, and the chosen entry is kept in entity. Pressing
 * Done checks the name and city, then sends an AddDepartRequest. On success it broadcasts event 29
 * and closes.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.bean.ChinaCode;
import cn.belvilia.faceRecognizeSoft.manager.bean.DepartEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.JsonData;
import cn.belvilia.faceRecognizeSoft.manager.bean.SeleOptionEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.GsonUtils;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.TookenUtils;
import cn.belvilia.faceRecognizeSoft.manager.volley.OnResponseListener;
import cn.belvilia.faceRecognizeSoft.manager.volley.RequestResult;
import cn.belvilia.faceRecognizeSoft.manager.volley.addDepart.AddDepartParams;
import cn.belvilia.faceRecognizeSoft.manager.volley.addDepart.AddDepartRequest;
import cn.belvilia.faceRecognizeSoft.manager.volley.addDepart.AddDepartResult;
import cn.belvilia.faceRecognizeSoft.manager.widget.SelectOptionDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddDepartActivity extends BaseActivity {

    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.tvSelectDepart)
    TextView tvSelectDepart;
    @Bind(R.id.btnDone)
    Button btnDone;
    @Bind(R.id.tvSelectAddress)
    TextView tvSelectAddress;
    /**
     * Holds the provinces from all four JSON sources joined in order. It is never null, but it can
     * be empty or partial if parsing fails.
     */
    private List<ChinaCode.Province> provinces = new ArrayList<>();
    /**
     * Stays null until the user picks an entry in the dialog, and save relies on that to detect
     * that no city was chosen.
     */
    private SeleOptionEntity entity;
    /**
     * Sent as orgPid. It stays null if there is no login entity and no parent has been picked.
     */
    private String orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_depart_layout);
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

    }

    private void initLayout() {
        setTitle("添加门店");
        if (UserModel.getInstance().getLoginEntity()!=null){
            orgId = UserModel.getInstance().getLoginEntity().orgId;
        }
        setLeftDrable(R.drawable.manager_back);
        // All four parses share one try block, so an exception stops the remaining ones. provinces
        // then keeps only the entries added before the failure.
        try {
            ChinaCode chinaCode =GsonUtils.parseJSON(JsonData.json, ChinaCode.class);
            provinces.addAll(Arrays.asList(chinaCode.data));
            chinaCode = GsonUtils.parseJSON(JsonData.json1, ChinaCode.class);
            provinces.addAll(Arrays.asList(chinaCode.data));
            chinaCode = GsonUtils.parseJSON(JsonData.json2, ChinaCode.class);
            provinces.addAll(Arrays.asList(chinaCode.data));
            chinaCode = GsonUtils.parseJSON(JsonData.json3, ChinaCode.class);
            provinces.addAll(Arrays.asList(chinaCode.data));
        } catch (Exception e) {
            Log.e("****","Exception="+e.getMessage());
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tvSelectDepart, R.id.btnDone,R.id.tvSelectAddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSelectDepart://选择上级部门，选中后以事件13返回
                startActivity(new Intent(this, SelectDepartActivity.class).putExtra("isNewDepart", true));
                break;
            case R.id.tvSelectAddress://选择城市
                // If parsing left the list empty, tapping the address field does nothing.
                if (provinces!=null&&provinces.size()>0){
                    showOptionDialog();
                }

                break;
            case R.id.btnDone://添加
                save();
                break;
        }
    }

    private void showOptionDialog() {
        SelectOptionDialog selectOptionDialog = new SelectOptionDialog(this, R.style.dialog);
        selectOptionDialog.showDialog(this, provinces, new SelectOptionDialog.SelectOptionClickListener() {
            @Override
            public void itemClick(SeleOptionEntity selectedEntity) {
                entity = selectedEntity;
                // The three names are joined with no separator, so province "A", city "B" and area
                // "C" show as "ABC".
                tvSelectAddress.setText(selectedEntity.province + selectedEntity.city+selectedEntity.area);
            }
        });

    }


    private void save(){
        // TextUtils.isEmpty only checks the length, so a name made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(etName.getText().toString())){
            showToast("请输入姓名");
        }else if (entity==null||TextUtils.isEmpty(entity.cityCode)){
            showToast("请选择城市");
        }else {
            addDepart();
        }
    }
    /**
     * Reads etName, orgId and entity at the time of the call. A retry after a failed request
     * therefore sends the current values of these fields.
     */
    private void addDepart() {
        showWaiting(false);
        AddDepartRequest request = new AddDepartRequest();
        AddDepartParams params = new AddDepartParams();
        params.setorgName(etName.getText().toString());
        params.setorgPid(orgId);
        params.setprovid(entity.provinceCode);
        params.setcityid(entity.cityCode);
        params.setareaid(entity.areaCode);
        request.requestBackground(params, new OnResponseListener() {
            @Override
            public void onComplete(boolean isSuccess, RequestResult requestResult) {
                // The waiting indicator is hidden before any branch, so it is dismissed on every
                // outcome.
                hideWaiting();
                if (!isSuccess) {
                            // The failure result goes to TookenUtils together with this endpoint
                            // path. The request is sent again only when its callback reports true.
                            TookenUtils.isCallBackRefresh("/api/v1/org/save", requestResult, new TookenUtils.IsRefreshCallBack() {
                                @Override
                                public void reresh(boolean isboo) {
                                    if (isboo){
                                        addDepart();
                                    }
                                }
                            });

                    return;
                }

                AddDepartResult result = (AddDepartResult) requestResult;
                // Status 0 means success. A non-zero status shows the server's msg, and a null
                // result or response shows nothing.
                if (result != null&&result.response!=null&& result.response.status == 0){
                    showToast("添加成功");
                    // Event 29 makes DepartActivity reload the level it shows.
                    EventBus.getDefault().post(new MessageEvent(29, null));
                    finish();
                }else if (result != null&&result.response!=null){
                    showToast(result.response.msg);
                }
            }
        });
    }

    @Override
    public void onEvent(MessageEvent event) {
        // Passes the event type and payload through the handler. The handler is created with the
        // activity on the main thread, so handleMessage runs there and can update views.
        handler.obtainMessage(event.EventType, event.obj).sendToTarget();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only the parent-selection event is handled, and other event types are ignored.
                // The picked entity's id replaces orgId, so the next request uses it as the
                // parent.
                case MessageEvent.Select_Depart_New_Depart:
                    DepartEntity item = (DepartEntity)msg.obj;
                    orgId = item.id;
                    tvSelectDepart.setText(item.orgName);
                    break;
            }
        }
    };
}
