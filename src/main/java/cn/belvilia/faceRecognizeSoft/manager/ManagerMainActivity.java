/*
 * Main manager screen: it hosts a tab bar and fragment containers, hands fragment navigation to
 * FragmentProcessor, and shows pushed notifications as pages of one shared dialog. Push events
 * arrive over EventBus in onEvent and are re-sent to myHandler, which picks a show*Dialog method
 * by event type. Each of those methods builds the dialog lazily through createDialog, inflates a
 * page, puts it at the front of messageViewList, rebuilds the ViewPager adapter and redraws the
 * page dots with setCoin. onResume checks the logged-in user data and then either refreshes chart
 * data and the unread-message flag, or sends the user to LoginActivity.
 */
package cn.belvilia.faceRecognizeSoft.manager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.belvilia.faceRecognizeSoft.manager.bean.PushBlackEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushMemberEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.PushPtmEntity;
import cn.belvilia.faceRecognizeSoft.manager.bean.UserModel;
import cn.belvilia.faceRecognizeSoft.manager.common.FragmentManagerInterface;
import cn.belvilia.faceRecognizeSoft.manager.common.FragmentProcessor;
import cn.belvilia.faceRecognizeSoft.manager.common.TabManager;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.ExitAppHelper;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.MessageEvent;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Setting;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.StatusBarUtil;
import cn.belvilia.faceRecognizeSoft.manager.commonUtils.Waiting;
import cn.belvilia.faceRecognizeSoft.manager.widget.LabelsView;
import cn.belvilia.faceRecognizeSoft.manager.widget.NestRadioGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both the fragment listener and FragmentManagerInterface, so fragments can ask this
 * activity to start or finish other fragments; most of those calls are passed on to
 * fragmentProcessor.
 */
public class ManagerMainActivity extends AppCompatActivity implements BaseFragment.OnFragmentInteractionListener, FragmentManagerInterface {

    private NestRadioGroup radioGroup;
    private FragmentManager fragmentManager;
    /**
     * Fragment last shown by setContentFragment, hidden before the next one is shown; null until
     * the first call.
     */
    private BaseFragment currentFragment;
    private FragmentProcessor fragmentProcessor;
    private ExitAppHelper exitAppHelper;
    private TabManager tabManager = new TabManager();
    private Waiting waiting;

    /**
     * Built once, on the first push, in createDialog and reused for every later push; dismissed in
     * onDestroy if still showing.
     */
    private Dialog MessageDialog;

    //vp
    private ViewPager viewPager;
    /**
     * Pages of the message dialog, newest at index 0; MessageAdapter reads it directly and its
     * size sets the dot count in setCoin.
     */
    private List<View> messageViewList = new ArrayList<>();
    /**
     * Dot row inside the dialog; stays null until createDialog runs, so setCoin does nothing
     * before the first push.
     */
    private LinearLayout llCoinArea;
    private ImageView ivDeleteAll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this);
        setContentView(R.layout.manager_main);
        waiting = new Waiting(this);
        // Registration here pairs with unregister in onDestroy; onEvent can be called from this
        // point on.
        EventBus.getDefault().register(this);
        init();
    }


    /**
     * Empty body with no call to super, so neither the activity nor its fragments save any state
     * for recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Returns the R.id.content container into which setContentFragment adds fragments.
     */
    public View getContetView() {
        return findViewById(R.id.content);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Returns false for the back key whether or not it acts, so the activity is not finished by
     * this path; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean bRet = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Only when exitAppHelper agrees does back open the home screen, which moves the
                // app to the background instead of closing this activity.
                if (exitAppHelper.isNeedExitOnBackKey(this)) {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    // 注意本行的FLAG设置
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addCategory(Intent.CATEGORY_HOME);
                    startActivity(i);
                }
                break;
            default:
                bRet = super.onKeyUp(keyCode, event);
                break;
        }
        return bRet;
    }

    protected void init() {
        exitAppHelper = new ExitAppHelper();
        fragmentManager = getSupportFragmentManager();
        // fragmentProcessor works in R.id.full_screen_content, a different container from the
        // R.id.content used by setContentFragment.
        fragmentProcessor = new FragmentProcessor(fragmentManager, R.id.full_screen_content);
        startShowContent();
    }

    public void startShowContent() {
        // Moves the full-screen container to the top of its parent's drawing order, so fragments
        // started there cover the normal content.
        findViewById(R.id.full_screen_content).bringToFront();
        radioGroup = (NestRadioGroup) findViewById(R.id.tab_group);
        // The tab bar must be set up before onContentShow loads the first tab.
        tabManager.initTabBar(this, radioGroup);
        onContentShow();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog window does not outlive the activity
        // it is attached to.
        if (MessageDialog != null && MessageDialog.isShowing()) {
            MessageDialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_hold, R.anim.activity_exit);
    }

    /**
     * Hides the current fragment, then shows the new one if it is already added or adds it to
     * R.id.content otherwise. Asking again for the current fragment returns at once.
     * commitAllowingStateLoss lets this run after state is saved without throwing.
     */
    public void setContentFragment(BaseFragment fragment, boolean bringToFront) {
        if (currentFragment == fragment)
            return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFragment != null)
            ft.hide(currentFragment);

        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.content, fragment);
        }

        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * eventBus
     *
     * @param event MessageEvent对象
     */
    public void onEvent(MessageEvent event) {
        // The event may arrive on a worker thread (freshCacheMessage posts from one), so it is
        // copied into a Message for myHandler, which was created on the main thread and does all
        // dialog work there. Types that have no case in the handler, such as Message_Notify, are
        // ignored.
        Message mes = Message.obtain();
        mes.what = event.EventType;
        mes.obj = event.obj;
        myHandler.sendMessage(mes);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Same login check as onResume: when user data is missing, the login screen opens with
        // isRestart set and this activity finishes.
        if (UserModel.getInstance().getLoginEntity() == null || UserModel.getInstance().getPermissionEntities() == null) {
            Intent intent1 = new Intent(this, LoginActivity.class);
            intent1.putExtra("isRestart", true);
            startActivity(intent1);
            finish();
        }
    }

    /**
     * The first call inflates the dialog, makes its background transparent, centers it and wires
     * the delete-all and page-change listeners. Every call then shows the dialog if it is hidden,
     * so each push brings it back into view.
     */
    private void createDialog() throws Exception {

        if (MessageDialog == null) {
            MessageDialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.main_message_dialog, null);
            MessageDialog.setContentView(view);
            Window window = MessageDialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);

            ivDeleteAll = view.findViewById(R.id.ivDeleteAll);
            viewPager = view.findViewById(R.id.viewPager);
            llCoinArea = view.findViewById(R.id.llCoinArea);

            ivDeleteAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete-all drops the adapter, the page views and the list before it
                    // dismisses, so the next push starts again from a single page in the same
                    // dialog.
                    if (viewPager != null) {
                        viewPager.setAdapter(null);
                        viewPager.removeAllViews();
                    }
                    if (messageViewList != null) {
                        messageViewList.clear();
                    }
                    if (MessageDialog.isShowing()) {
                        MessageDialog.dismiss();
                    }
                }
            });

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Redraws the dots so the selected page's dot is the highlighted one.
                    if (messageViewList != null && messageViewList.size() > 0) {
                        setCoin(messageViewList.size(), position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }


        if (!MessageDialog.isShowing()) {
            MessageDialog.show();
        }

    }

    /**
     * Rebuilds the whole dot row on each call; for example allCount=3, index=1 gives gray, red,
     * gray. Sizes are raw pixels (12x12, left margin 8) and one LayoutParams object is shared by
     * every dot.
     */
    private void setCoin(int allCount, int index) {
        Log.e("*****Main", "setCoin allCount=" + allCount + "index=" + index);
        if (llCoinArea != null) {
            llCoinArea.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.leftMargin = 8;
            ImageView imageView;
            for (int i = 0; i < allCount; i++) {
                imageView = new ImageView(this);
                if (i == index) {
                    imageView.setBackgroundResource(R.drawable.coin_red);
                } else {
                    imageView.setBackgroundResource(R.drawable.coin_gray);
                }
                imageView.setLayoutParams(params);
                llCoinArea.addView(imageView);
            }
        }
    }

    private void showBlackDialog(PushBlackEntity entity) throws Exception {
        Log.e("*****Main", "showBlackDialog");
        // Must run first: viewPager, llCoinArea and messageViewList pages are only usable once the
        // dialog exists.
        createDialog();
        View view = LayoutInflater.from(this).inflate(R.layout.message_black_dialog_layout, null);
        ImageView ivHead = view.findViewById(R.id.ivMemberHead);
        TextView tvMemberName = view.findViewById(R.id.tvMemberName);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvSex = view.findViewById(R.id.tvSex);
        TextView tvPass = view.findViewById(R.id.tvPass);
        // Putting the new page at index 0 pushes every older page one place to the right.
        messageViewList.add(0, view);
        // Read before setAdapter. pos+1 keeps the page the user was viewing after the shift:
        // viewing old page 0 of 2, it moves to index 1 and the view stays on it. On the first push
        // pos is 0 and count is 1, and ViewPager clamps 1 down to 0.
        int pos = viewPager.getCurrentItem();
        // Detaches every page first, because the new adapter adds the same View objects again and
        // a View can have only one parent.
        viewPager.removeAllViews();
        MessageAdapter adapter = new MessageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos + 1);
        // Reads the item after setCurrentItem, so the dots match the page actually shown.
        setCoin(messageViewList.size(), viewPager.getCurrentItem());
        if (entity != null) {
            Glide.with(this).load(entity.imgResAbs).into(ivHead);
            tvMemberName.setText("" + entity.name);
            // Sex code 1 shows 男; any other value shows 女.
            tvSex.setText(entity.sex == 1 ? "男" : "女");
            tvTime.setText("" + entity.lastVisitDate);
            tvPass.setText(entity.labels);
        }
    }

    /**
     * Same paging steps as showBlackDialog, with visit count, last note and a labels row added to
     * the page.
     */
    private void showMemberDialog(PushMemberEntity entity) throws Exception {
        Log.e("*****", "showMemberDialog");
        createDialog();
        View view = LayoutInflater.from(this).inflate(R.layout.message_member_dialog_layout, null);
        ImageView ivHead = view.findViewById(R.id.ivMemberHead);
        TextView tvMemberName = view.findViewById(R.id.tvMemberName);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvSex = view.findViewById(R.id.tvSex);
        TextView tvCount = view.findViewById(R.id.tvCount);
        TextView tvNote = view.findViewById(R.id.tvNote);
        LabelsView labels = view.findViewById(R.id.labels);
        messageViewList.add(0, view);
        int pos = viewPager.getCurrentItem();
        viewPager.removeAllViews();
        MessageAdapter adapter = new MessageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos + 1);
        setCoin(messageViewList.size(), viewPager.getCurrentItem());
        if (entity != null) {
            Glide.with(this).load(entity.imgResAbs).into(ivHead);
            tvMemberName.setText("" + entity.name);
            // Visit number followed by the 次 suffix.
            tvCount.setText(entity.visitNum + "次");
            tvSex.setText(entity.sex == 1 ? "男" : "女");
            tvTime.setText("" + entity.lastVisitDate);
            tvNote.setText(entity.lastNoteCont);
            if (!TextUtils.isEmpty(entity.labels)) {
                List<Integer> selectList = new ArrayList<>();
                List<String> labelList = new ArrayList<>();
                // Comma-separated labels are split; for example "A,B" gives labels [A, B] and
                // indexes [0, 1]. split drops trailing empty parts, so "A,B," also gives two
                // labels. A value with no comma becomes a single label at index 0.
                if (entity.labels.contains(",")) {
                    String[] parts = entity.labels.split(",");
                    for (int i = 0; i < parts.length; i++) {
                        labelList.add(parts[i]);
                        selectList.add(i);
                    }
                } else {
                    labelList.add(entity.labels);
                    selectList.add(0);
                }
                if (labelList != null && labelList.size() > 0) {
                    labels.setLabels(labelList, new LabelsView.LabelTextProvider<String>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, String data) {
                            return data;
                        }
                    });
                }
                // Selection is turned off and every label index goes to setCompulsorys, so the row
                // is display-only.
                labels.setSelectType(LabelsView.SelectType.NONE);
                labels.setMaxSelect(0);
                labels.setCompulsorys(selectList);
            }
        }
    }

    /**
     * Same paging steps as the other show methods; this page adds a call button for the member's
     * phone.
     */
    private void showPtmDialog(final PushPtmEntity ptmEntity) throws Exception {
        Log.e("*****", "showPtmDialog");
        createDialog();
        View view = LayoutInflater.from(this).inflate(R.layout.message_ptm_dialog_layout, null);
        TextView tvMemberName = view.findViewById(R.id.tvMemberName);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvOrg = view.findViewById(R.id.tvOrg);
        TextView tvContent = view.findViewById(R.id.tvContent);
        TextView tvDesc = view.findViewById(R.id.tvDesc);
        ImageView ivCall = view.findViewById(R.id.ivCall);
        ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads ptmEntity when clicked. With no phone, or without CALL_PHONE
                // permission, a click does nothing, and no permission request is made.
                if (!TextUtils.isEmpty(ptmEntity.memberPhone)) {
                    //跳转电话拨打
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ptmEntity.memberPhone));
                    if (ActivityCompat.checkSelfPermission(ManagerMainActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        // Goes through this class's startActivity override, so the enter animation
                        // also plays here.
                        startActivity(intent);
                    }
                }
            }
        });
        messageViewList.add(0, view);
        int pos = viewPager.getCurrentItem();
        viewPager.removeAllViews();
        MessageAdapter adapter = new MessageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pos + 1);
        setCoin(messageViewList.size(), viewPager.getCurrentItem());
        if (ptmEntity != null) {
            tvMemberName.setText("" + ptmEntity.memberName);
            tvTime.setText("" + ptmEntity.orderTime);
            tvOrg.setText("" + ptmEntity.orgName);
            tvContent.setText("" + ptmEntity.orderGoal);
            tvDesc.setText("" + ptmEntity.orderCont);
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so messages are handled
     * there. Push_Ptm and Push_Ptm_Notice both use showPtmDialog. Exceptions from the show methods
     * are printed and then ignored, so a failed page does not end the activity.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MessageEvent.Push_Ptm:
                    Log.e("*****Main", "Push_Ptm");
                    PushPtmEntity ptmEntity = (PushPtmEntity) msg.obj;
                    try {
                        showPtmDialog(ptmEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MessageEvent.Push_Member:
                    Log.e("*****Main", "Push_Member");
                    final PushMemberEntity visitRecordEntity = (PushMemberEntity) msg.obj;
                    try {
                        showMemberDialog(visitRecordEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MessageEvent.Push_Black:
                    Log.e("*****Main", "Push_Black");
                    PushBlackEntity blackMemberEntity = (PushBlackEntity) msg.obj;
                    try {
                        showBlackDialog(blackMemberEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MessageEvent.Push_Ptm_Notice:
                    Log.e("*****Main", "Push_Ptm_Notice");
                    PushPtmEntity ptmEntityNotice = (PushPtmEntity) msg.obj;
                    try {
                        showPtmDialog(ptmEntityNotice);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Recomputes the unread flag from the cached push lists.
                case MessageEvent.Push_To_Refresh_Coin:
                    Log.e("*****Main", "Push_To_Refresh_Coin");
                    freshCacheMessage();
                    break;
            }
        }
    };

    /**
     * Loads the first tab once the tab bar has been set up in startShowContent.
     */
    public void onContentShow() {
        tabManager.loadFirstTab();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public final void showWaiting(boolean isCancelable, String message) {
        waiting.showWaiting(isCancelable, message);
    }

    public void showWaiting(boolean isCancelable) {
        waiting.showWaiting(isCancelable);
    }

    public void hideWaiting() {
        waiting.hideWaiting();
    }

    /**
     * Every startActivity from this activity, including the login redirect and the phone call,
     * gets the enter/hold transition.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_hold);
    }


    public void startIntent(Activity from, Class<? extends Activity> to) {
        Intent intent = new Intent(from, to);
        startActivity(intent);
    }

    /**
     * startActivityForResult does not pass through the startActivity override, so the same
     * transition is applied here.
     */
    public void startResultIntent(Activity from, Class<? extends Activity> to, int requestCode) {
        Intent intent = new Intent(from, to);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_hold);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume on every return to the screen. Refresh_chart_data also
        // reaches this class's onEvent, where the handler ignores it.
        if (UserModel.getInstance().getLoginEntity() != null && UserModel.getInstance().getPermissionEntities() != null) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.Refresh_chart_data, null));
            // Runs on its own thread, so the cached JSON is parsed off the main thread on each
            // resume.
            freshCacheMessage();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("isRestart", true);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    public void startFragment(Class<? extends BaseFragment> fragmentClass) {
        // The short overloads pass null args and forward their flag as the third argument of the
        // full form.
        startFragment(fragmentClass, null, true);
    }

    @Override
    public void startFragment(Class<? extends BaseFragment> fragmentClass, boolean isAddBackStack) {
        startFragment(fragmentClass, null, isAddBackStack);
    }

    @Override
    public void startFragment(Class<? extends BaseFragment> fragmentClass, Object args, boolean isStartWithType) {
        fragmentProcessor.startFragment(fragmentClass, args, isStartWithType);
    }

    @Override
    public void startFragment(BaseFragment fragment, Object args, boolean isStartWithType) {
        fragmentProcessor.startFragment(fragment, args, isStartWithType);
    }

    @Override
    public void startFragment(BaseFragment fragment, String classTag, Object args, boolean isStartWithType) {

    }

    @Override
    public void finishFragment(BaseFragment fragment, boolean isFinishWithType) {
        fragmentProcessor.finishFragment(fragment, isFinishWithType);
    }

    @Override
    public void finishFragment(BaseFragment fragment, boolean isFinishWithType, String tag) {
        fragmentProcessor.finishFragment(fragment, isFinishWithType, tag);
    }

    @Override
    public void finishFragment(BaseFragment fragment, String tag) {
        fragmentProcessor.finishFragment(fragment, tag);
    }

    @Override
    public void finishFragmentByFlag(String tag) {
    }

    /**
     * Counts entries with isRead false in both cached lists and posts Message_Notify with true if
     * either count is above zero, false otherwise. For example, three cached members with one
     * unread and no blacks gives visitMesCount 1, so true is posted. Empty cache strings skip
     * parsing and give false. Only whether a count is above zero matters.
     */
    private void freshCacheMessage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int visitMesCount = 0;
                int blackMesCount = 0;
                String membersCache = Setting.getNormalValue("push_members", "");
                String blacksCache = Setting.getNormalValue("push_blacks", "");
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(membersCache)) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds PushMemberEntity objects rather than plain maps.
                    List<PushMemberEntity> list = gson.fromJson(membersCache, new TypeToken<List<PushMemberEntity>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isRead) {
                                visitMesCount++;
                            }
                        }
                    }
                }

                if (!TextUtils.isEmpty(blacksCache)) {
                    List<PushBlackEntity> list = gson.fromJson(blacksCache, new TypeToken<List<PushBlackEntity>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).isRead) {
                                blackMesCount++;

                            }
                        }
                    }
                }
                if (visitMesCount > 0 || blackMesCount > 0) {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.Message_Notify, true));
                } else {
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.Message_Notify, false));
                }
            }
        }).start();
    }

    /**
     * Serves pages straight from messageViewList. instantiateItem returns the page view itself, so
     * isViewFromObject can compare by identity.
     */
    public class MessageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return messageViewList == null ? 0 : messageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (messageViewList != null) {
                // Adds the stored view to the pager; the show methods detach all views before this
                // runs again, because a view with a parent cannot be added twice.
                container.addView(messageViewList.get(position));
                return messageViewList.get(position);
            } else {
                return new View(ManagerMainActivity.this);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks up the page by position in the current list, so the position must still index
            // the same view it did when that page was created.
            if (messageViewList != null)
                container.removeView(messageViewList.get(position));
            else
                container.removeView(new View(ManagerMainActivity.this));
        }
    }
}
