/*
 * Reads the phone's contacts into a sorted list from which the user picks people to add as
 * employees. onCreate inflates the layout, binds the views, and then initLayout builds the
 * SortAdapter over employeeEntities and loads the contacts, before register attaches the
 * listeners. The search box and the side bar never filter the list; they only scroll it to the
 * first matching position. The done button reads the adapter's selectMap keys as positions in
 * employeeEntities, copies those entries into selectEmploy and calls addEmploy.
 */
package cn.belvilia.faceRecognizeSoft.manager.activity.mePart;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.belvilia.faceRecognizeSoft.manager.BaseActivity;
import cn.belvilia.faceRecognizeSoft.manager.R;
import cn.belvilia.faceRecognizeSoft.manager.adapter.SortAdapter;
import cn.belvilia.faceRecognizeSoft.manager.bean.EmployeeEntity;
import cn.belvilia.faceRecognizeSoft.manager.widget.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddPhoneEmployActivity extends BaseActivity {
  @Bind(R.id.rlSearch) RelativeLayout rlSearch;
  @Bind(R.id.listView) ListView listView;
  @Bind(R.id.side_bar) SideBar sideBar;
  @Bind(R.id.etSearch) EditText etSearch;
  /**
   * Passed to SortAdapter in initLayout, then filled and sorted by getContacts. The search,
   * side-bar and done handlers all index this list by position, so its order has to match the rows
   * the adapter shows.
   */
  private List<EmployeeEntity> employeeEntities = new ArrayList<>();
  private SortAdapter adapter;
  //选则的员工
  private List<EmployeeEntity> selectEmploy = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.add_phone_employ_layout);
    ButterKnife.bind(this);
    // initLayout runs before register, so the adapter exists and the list is already loaded before
    // any handler can fire.
    initLayout();
    register();
  }

  //注册事件监听
  private void register() {
    getLeftTextView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AddPhoneEmployActivity.this.finish();
      }
    });
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Does a case-sensitive substring search and jumps to the first match, so typing "om"
      // selects the row for a name like "Tom". Clearing the box leaves the scroll position where
      // it is.
      @Override public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {

        } else {
          for (int i = 0; i < employeeEntities.size(); i++) {
            if (employeeEntities.get(i).name.contains(s.toString())) {
              listView.setSelection(i);
              break;
            }
          }
        }
      }
    });

    sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
      @Override public void onSelectStr(int index, String selectStr) {
        for (int i = 0; i < employeeEntities.size(); i++) {
          // The letter from the side bar is compared with getFirstLetter ignoring case. The loop
          // stops at the first hit, which is the lowest position with that letter, and does
          // nothing if no entry matches.
          if (selectStr.equalsIgnoreCase(employeeEntities.get(i).getFirstLetter())) {
            listView.setSelection(i);
            break;
          }
        }
      }
    });

    getRightTextView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // An empty selectMap means no row has been picked, so only a toast is shown and nothing is
        // added.
        if (adapter.selectMap.size() <= 0) {
          showToast("请选择需要添加的员工");
        }
        else {
          // Each key is used directly as an index into employeeEntities, so it must be a row
          // position from the adapter over this same list.
          for(int key : adapter.selectMap.keySet()) {
            selectEmploy.add(employeeEntities.get(key));
          }
          addEmploy();
        }
      }
    });
  }

  //遍历选中的员工
  private void addEmploy() {
    if (selectEmploy.size() > 0) {
      for (int i = 0; i < selectEmploy.size(); i++) {
        EmployeeEntity entity = selectEmploy.get(i);
      }
    }
  }


  //初始化布局
  private void initLayout() {
    setTitle("添加员工");
    setLeftDrable(R.drawable.manager_back);
    setRightTxt("完成");
    getRightTextView().setTextColor(getResources().getColor(R.color.manager_red));
    adapter = new SortAdapter(this, employeeEntities);
    listView.setAdapter(adapter);
    // The Handler is created on the UI thread during onCreate, so hideInput runs there 300 ms
    // later instead of at once.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        AddPhoneEmployActivity.this.hideInput(etSearch);
      }
    },300);

    //获取手机通讯录
    getContacts();
  }

  //获取手机通讯录
  private void getContacts() {
    //获取手机联系人contact
    Uri uri = ContactsContract.Contacts.CONTENT_URI;   //联系人的Uri
    // Only the id and display name are queried, which is why the loop reads them with column
    // indexes 0 and 1.
    String[] projection = { ContactsContract.Contacts._ID,  ContactsContract.Contacts.DISPLAY_NAME}; //查询的列
    Cursor cursor = getContentResolver().query(uri, projection , null, null, null); //查询联系人

    // moveToFirst returns false when there are no contacts. In that case the list stays empty, and
    // it is still sorted and the adapter still notified below.
    if(cursor != null && cursor.moveToFirst()) { //遍历cursor对象，取出联系人名字
      int count = 0;
      do {
        String phone = "";
        Long id = cursor.getLong(0);    //获取联系人ID
        String name = cursor.getString(1);   //获取联系人的名字

        //联系人电话收集
        String[] phonesProjection={ContactsContract.CommonDataKinds.Phone.NUMBER}; //查询的列
        // Runs one extra query per contact for the phone rows whose contact_id equals this id, so
        // n contacts cost n + 1 queries.
        Cursor phonesCusor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phonesProjection, "contact_id" + "=" + id, null, null);
        //循环遍历联系人的电话号码
        if (phonesCusor != null && phonesCusor.moveToFirst()) {
          // Each row overwrites phone, so a contact with several numbers keeps only the last one
          // returned. A contact with no numbers keeps the initial value.
          do {
            //取得联系人的电话号码
            phone = phonesCusor.getString(0);
          } while (phonesCusor.moveToNext());
        }
        // The phone cursor is closed whether or not it had rows, before moving on to the next
        // contact.
        if (phonesCusor != null) {
          phonesCusor.close();
        }

        count++;
        Log.e("****", "name=" + name + "phone=" + phone);
        EmployeeEntity employeeEntity = new EmployeeEntity(name, phone);
        employeeEntities.add(employeeEntity);
      } while(cursor.moveToNext());
    }
    if (cursor != null) {
      cursor.close();
    }

    // Sorting uses EmployeeEntity's natural order and happens before notifyDataSetChanged. That
    // way the adapter shows the sorted order, and the positions used by the search and selection
    // handlers line up with the visible rows.
    Collections.sort(employeeEntities);
    adapter.notifyDataSetChanged();
  }


  //初始化数据
  private void initData() {
    // Adds fixed sample entries that all share one number. The names mix Chinese, Latin,
    // digit-only and symbol-only strings.
    employeeEntities.add(new EmployeeEntity("亳州", "13900000000"));
    employeeEntities.add(new EmployeeEntity("大娃", "13900000000"));
    employeeEntities.add(new EmployeeEntity("张三", "13900000000"));
    employeeEntities.add(new EmployeeEntity("二娃", "13900000000"));
    employeeEntities.add(new EmployeeEntity("三娃", "13900000000"));
    employeeEntities.add(new EmployeeEntity("四娃", "13900000000"));
    employeeEntities.add(new EmployeeEntity("李四", "13900000000"));
    employeeEntities.add(new EmployeeEntity("五娃", "13900000000"));
    employeeEntities.add(new EmployeeEntity("六娃", "13900000000"));
    employeeEntities.add(new EmployeeEntity("七娃", "13900000000"));
    employeeEntities.add(new EmployeeEntity("喜羊羊", "13900000000"));
    employeeEntities.add(new EmployeeEntity("美羊羊", "13900000000"));
    employeeEntities.add(new EmployeeEntity("懒羊羊", "13900000000"));
    employeeEntities.add(new EmployeeEntity("沸羊羊", "13900000000"));
    employeeEntities.add(new EmployeeEntity("暖羊羊", "13900000000"));
    employeeEntities.add(new EmployeeEntity("慢羊羊", "13900000000"));
    employeeEntities.add(new EmployeeEntity("灰太狼", "13900000000"));
    employeeEntities.add(new EmployeeEntity("红太狼", "13900000000"));
    employeeEntities.add(new EmployeeEntity("孙悟空", "13900000000"));
    employeeEntities.add(new EmployeeEntity("黑猫警长", "13900000000"));
    employeeEntities.add(new EmployeeEntity("舒克", "13900000000"));
    employeeEntities.add(new EmployeeEntity("贝塔", "13900000000"));
    employeeEntities.add(new EmployeeEntity("海尔", "13900000000"));
    employeeEntities.add(new EmployeeEntity("阿凡提", "13900000000"));
    employeeEntities.add(new EmployeeEntity("邋遢大王", "13900000000"));
    employeeEntities.add(new EmployeeEntity("哪吒", "13900000000"));
    employeeEntities.add(new EmployeeEntity("没头脑", "13900000000"));
    employeeEntities.add(new EmployeeEntity("不高兴", "13900000000"));
    employeeEntities.add(new EmployeeEntity("蓝皮鼠", "13900000000"));
    employeeEntities.add(new EmployeeEntity("大脸猫", "13900000000"));
    employeeEntities.add(new EmployeeEntity("大头儿子", "13900000000"));
    employeeEntities.add(new EmployeeEntity("小头爸爸", "13900000000"));
    employeeEntities.add(new EmployeeEntity("蓝猫", "13900000000"));
    employeeEntities.add(new EmployeeEntity("淘气", "13900000000"));
    employeeEntities.add(new EmployeeEntity("叶峰", "13900000000"));
    employeeEntities.add(new EmployeeEntity("楚天歌", "13900000000"));
    employeeEntities.add(new EmployeeEntity("江流儿", "13900000000"));
    employeeEntities.add(new EmployeeEntity("Tom", "13900000000"));
    employeeEntities.add(new EmployeeEntity("Jerry", "13900000000"));
    employeeEntities.add(new EmployeeEntity("12345", "13900000000"));
    employeeEntities.add(new EmployeeEntity("54321", "13900000000"));
    employeeEntities.add(new EmployeeEntity("_(:з」∠)_", "13900000000"));
    employeeEntities.add(new EmployeeEntity("……%￥#￥%#", "13900000000"));

    // This is the same sort-then-notify step as in getContacts, so the same rules on position
    // order apply to these entries.
    Collections.sort(employeeEntities);
    adapter.notifyDataSetChanged();
  }
}
