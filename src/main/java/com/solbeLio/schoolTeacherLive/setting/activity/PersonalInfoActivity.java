/*
 * Shows and edits a user's profile (name, sex, head photo, phone) and the list of classes the user
 * is in or has applied to. The presenter delivers user info to getUserInfoHandle, which fills the
 * views, stores the server name and sex as the baseline for change checks, and loads the class
 * list with one blank ClassInfoEn appended as its last row. Saving uploads a newly picked photo
 * first through updatePhoto; the presenter then calls setMyPhotoUrl, which runs save. After any
 * class-list change, the real rows (all but the last) are copied into Global.ClassEnList and a
 * ClassListChangeEvent is posted on EventBus.
 */
package com.solbeLio.schoolTeacherLive.setting.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.adapter.AlertDialogNoCheckAdapter;
import com.solbeLio.schoolTeacherLive.base.application.Global;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.event.ClassListChangeEvent;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.listener.OnMyClickListener;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.AlbumUtil;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.MaxLengthWatcher;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.activity.AddClassActivity;
import com.solbeLio.schoolTeacherLive.myclass.view.SelectParentPopupWindow;
import com.solbeLio.schoolTeacherLive.setting.adapter.PersonalInfoAdapter;
import com.solbeLio.schoolTeacherLive.setting.model.Live_getUserInfoEn;
import com.solbeLio.schoolTeacherLive.setting.presenter.PersonalInfoPresenter;
import com.solbeLio.schoolTeacherLive.setting.view.PersonalInfoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view, and also receives the chosen sex from SelectParentPopupWindow
 * through onPopupWindowItemClick.
 */
public class PersonalInfoActivity extends MvpActivity<PersonalInfoPresenter> implements PersonalInfoView,
        SelectParentPopupWindow.OnSelectParentItemClickListener{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    private PersonalInfoAdapter mAdapter;
    /**
     * Current selection. hasChangeInfo compares it with serviceSex, and it is the sex value that
     * save sends.
     */
    private boolean mSex = false; // true:男,  false:女
    /**
     * Rows shown by the adapter. After loading, the last element is a blank placeholder, so real
     * classes sit at indices 0 to size-2.
     */
    private List<ClassInfoEn> mList;

    /**
     * Holds the server URL after loading and is replaced by the uploaded URL in setMyPhotoUrl.
     * This is the URL save sends.
     */
    private String mPhotoUrl = ""; // 头像地址
    /**
     * Set by the album and camera callbacks and cleared in setMyPhotoUrl. While it is true, the
     * save button uploads before saving.
     */
    private boolean isGetPhoto = false; // 是否选取了新头像

    /**
     * Also used as the request code for AddClassActivity, and matched against resultCode in
     * onActivityResult.
     */
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 1; // 相册
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 2; // 打开相机
    /**
     * Only element 0 is ever read. Once a photo has been picked this stays non-null, which
     * hasChangeInfo relies on.
     */
    private List<PhotoInfo> mResultList; // 相片的结果集

    /**
     * Built on the first head tap and reused after that.
     */
    private Dialog mPhotoDialog; // 选择的dialog
    private View mPhonelist;
    private ListView phoneListView;

    /**
     * Together with userName, this is the baseline hasChangeInfo compares the current inputs
     * against.
     */
    private boolean serviceSex; // 服务端返回的性别
    private String userName; // 服务端返回的用户名

    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        initView();
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        // The activity is passed twice: once as the Context and once as the PersonalInfoView that
        // receives callbacks.
        return new PersonalInfoPresenter(this,this);
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    private void initView(){
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The name field gets the space-input filter and a MaxLengthWatcher with limit 10. save()
        // separately rejects names longer than 5 characters.
        StringUtil.setEditTextInhibitInputSpace(etName);
        etName.addTextChangedListener(new MaxLengthWatcher(10,etName,this));

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_personal_info));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_save));
        lineBottom.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new PersonalInfoAdapter(PersonalInfoActivity.this);
        // Exit-class flow: after the user confirms, the presenter gets the class id as a string
        // plus the row position. That same position comes back to exitClassHandle, which removes
        // it.
        mAdapter.setOnItemExitClassListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, final int position, Object item) {
                // FastClickUtil drops rapid repeat taps so duplicate dialogs or requests are not
                // created. The same guard wraps every click handler here.
                if (!FastClickUtil.isFastClick()) {
                    final ClassInfoEn classInfoEn = (ClassInfoEn) item;
                    // 退出班级
                    DialogUtils.createDoubtnDialog(PersonalInfoActivity.this,
                            String.format(StringUtil.getStringRes(R.string.string_exit_class_tip),classInfoEn.ClassNick),
                            true,true,
                            "是",
                            new OnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 确定
                                    mvpPresenter.exitClass(classInfoEn.ClassId + "", position);
                                }
                            },
                            "否",
                            null);
                }
            }
        });

        mAdapter.setOnItemCancelApplyListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, final int position, Object item) {
                if (!FastClickUtil.isFastClick()) {
                    final ClassInfoEn classInfoEn = (ClassInfoEn) item;
                    // 取消申请加入班级
                    String cancelJoinFormat = getString(R.string.string_cancel_join_class);
                    String cancelJoinTip = String.format(cancelJoinFormat, classInfoEn.ClassNick);
                    // The confirmation dialog is given the current sex and photo URL along with
                    // the formatted tip. On confirm, the class id, event id and row position go to
                    // the presenter, and the position returns in cancelApplyHandle.
                    DialogUtils.createDoubtnSexHasPhotoDialog(v.getContext(), mSex, mPhotoUrl, cancelJoinTip, true, true,
                            getString(R.string.string_sure),
                            new OnDialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 确定
                                    mvpPresenter.unApplyToBabyParent(classInfoEn.ClassId,
                                            classInfoEn.EventId, position);
                                }
                            }, getString(R.string.string_cancel),
                            null);
                }
            }
        });

        // Row taps open AddClassActivity for a result. The returned class is merged in
        // onActivityResult.
        mAdapter.setOnItemListener(new OnMyClickListener() {
            @Override
            public void onClick(View v, int position, Object item) {
                if (!FastClickUtil.isFastClick()){
                    // 加入班级
                    Intent intent = new Intent(PersonalInfoActivity.this, AddClassActivity.class);
                    startActivityForResult(intent,REQUESTCODE_PHOTO_WITH_DATA);
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, not requestCode. A result of 1 must carry a serializable
        // "classInfo" extra.
        switch (resultCode){
            case REQUESTCODE_PHOTO_WITH_DATA:
                // 从加入班级页面返回
                ClassInfoEn classInfoEn = (ClassInfoEn) data.getSerializableExtra("classInfo");
                if (mList!=null && mList.size()>0){
                    // Any entry with the same ClassId and SchoolId is removed, so a re-added class
                    // is not listed twice.
                    for (int i = 0; i < mList.size(); i++) {
                        if(classInfoEn.ClassId == mList.get(i).ClassId && classInfoEn.SchoolId == mList.get(i).SchoolId){
                            // 已存在，先移除
                            mList.remove(i);
                        }
                    }
                }
                // 添加到最后一项之前
                mList.add(mList.size()-1,classInfoEn);
                // 数据处理
                mAdapter.setData(mList);
                mAdapter.notifyDataSetChanged();
                // Mirrors the updated list into Global.ClassEnList and notifies listeners.
                HandleClassListNoLast(mList);
                break;
        }
    }


    @OnClick({R.id.tv_sex, R.id.iv_left,R.id.ll_head,R.id.tv_right,R.id.tv_phone,R.id.iv_arrow_right,
            R.id.iv_arrow_down})
    public void onClick(View v) {
        if (!FastClickUtil.isFastClick()){
            switch (v.getId()){
                case R.id.iv_left:
                    onBackPressed();
                    break;
                case R.id.tv_right:
                    // With nothing changed, the screen simply closes and no request is sent.
                    if (!hasChangeInfo()){
                        finish();
                    }else {
                        // A newly picked photo is uploaded first. save() then runs from
                        // setMyPhotoUrl once the upload URL arrives. Without a network connection
                        // only a toast is shown.
                        if(isGetPhoto) {
                            if (NetUtil.isNetConnected(this)) {
                                mvpPresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                            }else {
                                ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                            }
                        }else{
                            save();
                        }
                    }
                    break;
                case R.id.ll_head:
                    if (mPhotoDialog == null) {
                        // The picker menu has two text rows, album and camera.
                        // phoneItemClickListener tells them apart by their displayed text.
                        mPhonelist = LayoutInflater.from(this).inflate(R.layout.alertdialog_phone_edit_list, null);
                        phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);

                        List<String> photoMenuItems = new ArrayList<>();

                        photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                        photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));

                        AlertDialogNoCheckAdapter adapter = new AlertDialogNoCheckAdapter(photoMenuItems, this);
                        phoneListView.setAdapter(adapter);

                        phoneListView.setOnItemClickListener(phoneItemClickListener);

                        AlertDialog.Builder cb = new AlertDialog.Builder(this);
                        mPhotoDialog = cb.setTitle(StringUtil.getStringRes(R.string.string_set_head)).setView(mPhonelist).create();
                        mPhotoDialog.setCancelable(true);
                        mPhotoDialog.setCanceledOnTouchOutside(true);
                    }
                    mPhotoDialog.show();
                    break;
                case R.id.tv_phone:
                case R.id.iv_arrow_right:
                    // 更换手机号
                    Intent intent = new Intent(PersonalInfoActivity.this, UpdatePhoneNoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.tv_sex:
                case R.id.iv_arrow_down:
                    if (imm!=null){
                        // Hides the keyboard, which may still be up from the name field, before
                        // the sex popup is shown at the bottom of the screen.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                    }
                    // 选择性别
                    SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(this,
                            this, getResources().getStringArray(R.array.sex_text));
                    // The popup receives the sex_text array as its choices. The chosen string
                    // comes back through onPopupWindowItemClick.
                    selectParentPopupWindow.setToastTip("请选择性别");
                    selectParentPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    break;

            }
        }
    }

    // 相册
    private void openAlbumSingle() {
        // On success, the picked list is stored and isGetPhoto is set. The preview update is
        // posted 300 ms later on a new Handler bound to the calling thread's looper. Failures are
        // ignored, so the flag stays unchanged.
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // UI 线程
                        BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead, getResources().getDrawable(R.drawable.ic_login_logo));
                        tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                    }
                }, 300);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    // 拍照
    private void openCamera() {
        // Same as the album flow, except the preview is updated immediately with no delay.
        AlbumUtil.openCameraActivity(REQUESTCODE_CAMERA_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead, getResources().getDrawable(R.drawable.ic_login_logo));
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onPopupWindowItemClick(String data) {
        tvSex.setText(data);
        // Only the exact string 男 sets true. Any other choice, such as the second array entry,
        // sets false.
        if (data.equals("男")){
            mSex = true;
        }else{
            mSex = false;
        }
        // The sex-based default head is shown only when no photo has been picked and the server
        // has no head URL. Otherwise the real photo stays.
        if (!isGetPhoto && TextUtils.isEmpty(mPhotoUrl)) {
            ivHead.setImageResource(HeadUtil.getSingleSexId(mSex));
        }
    }

    /**
     * Called by the presenter with the loaded profile. A null result only shows a failure toast
     * and leaves the fields as they were.
     */
    @Override
    public void getUserInfoHandle(Live_getUserInfoEn live_getUserInfoEn) {
        if (live_getUserInfoEn!=null) {
            //基本信息
            if (!TextUtils.isEmpty(live_getUserInfoEn.UserInfo.UserName)) {
                etName.setText(live_getUserInfoEn.UserInfo.UserName);
            }

            mSex = live_getUserInfoEn.UserInfo.Sex;
            serviceSex = live_getUserInfoEn.UserInfo.Sex;
            userName = live_getUserInfoEn.UserInfo.UserName;

            if (serviceSex) {
                tvSex.setText("男");
            } else {
                tvSex.setText("女");
            }

            mPhotoUrl = live_getUserInfoEn.UserInfo.HeadUrl;

            // With no server URL, the sex default is shown. Otherwise the OSS thumbnail URL is
            // loaded, with the sex default as its placeholder.
            if (TextUtils.isEmpty(live_getUserInfoEn.UserInfo.HeadUrl)) {
                // 获取到的头像若为空，就设置为默认的头像
                ivHead.setImageResource(HeadUtil.getSingleSexId(serviceSex));
            } else {
                mPhotoUrl = live_getUserInfoEn.UserInfo.HeadUrl;
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                BitmapUtils.loadImage(OssUtil.getOssThumbHeadUrl(mPhotoUrl), ivHead, getResources().getDrawable(HeadUtil.getSingleSexId(serviceSex)));
            }

            // A phone number of "0" is treated like an empty one, and a "no number" text is shown
            // instead.
            if (TextUtils.isEmpty(live_getUserInfoEn.UserInfo.PhoneNo) || live_getUserInfoEn.UserInfo.PhoneNo.equals("0")) {
                tvPhone.setText("暂无手机号");
            } else {
                tvPhone.setText(live_getUserInfoEn.UserInfo.PhoneNo);
            }

            // The global list is filled before the placeholder is added below, so it holds only
            // real classes.
            if (Global.ClassEnList == null) {
                Global.ClassEnList = new ArrayList<>();
            }
            Global.ClassEnList.clear();
            for (int i = 0; i < live_getUserInfoEn.ClassInfo.size(); i++) {
                Global.ClassEnList.add(live_getUserInfoEn.ClassInfo.get(i));
            }

            // mList is the same list object as the response's ClassInfo, so appending the
            // placeholder also changes the response model.
            mList = live_getUserInfoEn.ClassInfo;
            mList.add(new ClassInfoEn());
            mAdapter.setData(mList);
            mAdapter.notifyDataSetChanged();
        }else{
            ToastUtil.show(StringUtil.getStringRes(R.string.string_get_userinfo_fail));
        }
    }

    @Override
    public void exitClassHandle(int position) {
        // The position is the one captured when the exit dialog was confirmed. It indexes the
        // current mList, and the placeholder stays last.
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
        HandleClassListNoLast(mList);
        ToastUtil.show(R.string.string_exit_class_success);
    }

    @Override
    public void cancelApplyHandle(int position) {
        // Removes the row whose application was cancelled, using the position captured in the
        // confirm dialog, then resyncs the global list.
        mList.remove(position);
        mAdapter.notifyDataSetChanged();
        HandleClassListNoLast(mList);
    }

    /**
     * Copies every element except the last (the placeholder) into the shared Global.ClassEnList,
     * then posts a ClassListChangeEvent. Example: a list of size 3 copies indices 0 and 1. An
     * empty list copies nothing but still posts the event.
     */
    private void HandleClassListNoLast(List<ClassInfoEn> list) {
        if (Global.ClassEnList == null) {
            Global.ClassEnList = new ArrayList<>();
        }
        Global.ClassEnList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (i != list.size() - 1) {
                Global.ClassEnList.add(list.get(i));
            }
        }
        EventBus.getDefault().post(new ClassListChangeEvent());
    }

    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Reads the tapped row's text through the adapter's ViewHolder tag and compares it
            // with the menu string resources.
            AlertDialogNoCheckAdapter.ViewHolder viewHolder = (AlertDialogNoCheckAdapter.ViewHolder) view.getTag();
            String itemString = viewHolder.tv.getText().toString();

            if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {

                mPhotoDialog.dismiss();

                // 从相册选择
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    openAlbumSingle();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission) {
                                    ToastUtil.show("需要开启允许访问相册、媒体内容和文件权限才可以使用哦~");
                                }
                            });
                } else {
                    openAlbumSingle();
                } // end if


            }
            else if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {

                mPhotoDialog.dismiss();

                // 从相机拍摄
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA},
                            new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    openCamera();
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission) {
                                    // Shows one toast for each denied permission. When both
                                    // storage and camera are denied, both the storage and camera
                                    // toasts are shown. A null or empty list falls back to the
                                    // camera toast.
                                    if (deniedPermission != null && deniedPermission.size() > 0) {
                                        for (String str : deniedPermission) {
                                            try {
                                                if (str.equals("android.permission.READ_EXTERNAL_STORAGE") || str.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                                    ToastUtil.show("需要开启文件读写权限才可以使用哦~");
                                                } if (str.equals("android.permission.CAMERA")) {
                                                    ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                                    }

                                }
                            });

                } else {
                    openCamera();
                } // end if

            }

        }
    };


    @Override
    public void setMyPhotoUrl(final String photoUrl){

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing the flag first means that when save() runs, and on any later tap of the
                // save button, the photo is not uploaded again. The save is skipped if the
                // activity is already finishing.
                isGetPhoto = false;
                mPhotoUrl = photoUrl;

                // 保存信息
                if (!isFinishing()) {
                    save();
                }
            }
        });
    }

    @Override
    public void setTvRightEnable(boolean isEnable) {
        tvRight.setEnabled(isEnable);
    }


    private boolean hasChangeInfo() {
        String name = etName.getText().toString().trim();
        // There is a change when the trimmed name differs from the server name, or when a picked
        // photo's local path differs from mPhotoUrl, or when the sex differs from the server
        // value.
        if (!name.equals(userName) || (mResultList != null && !TextUtils.equals(mPhotoUrl, mResultList.get(0).getPhotoPath())) || mSex != serviceSex) {
            return true;
        } else {
            return false;
        }
    }

    private void save(){
        String name = etName.getText().toString().trim();
        // Validation order: an empty name shows a toast, a name over 5 characters shows another
        // toast, and otherwise the presenter saves the name, an empty second argument, the photo
        // URL and the sex.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_name));
        } else if (name.length() > 5) {
            ToastUtil.show(StringUtil.getStringRes(R.string.string_name_length_tip));
        } else {
            mvpPresenter.save(name,"",mPhotoUrl,mSex);
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, a confirm dialog is shown. The give-up button finishes the screen,
        // and the continue button has no listener, so the user stays on the screen.
        if (hasChangeInfo()) {
            DialogUtils.createDoubtnDialog(this, StringUtil.getStringRes(R.string.string_exit_tip),
                    true,true,
                    StringUtil.getStringRes(R.string.string_giveup_update),
                    new OnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }, StringUtil.getStringRes(R.string.string_continue_update),
                    null);
        } else {
            super.onBackPressed();
        }
    }
}
