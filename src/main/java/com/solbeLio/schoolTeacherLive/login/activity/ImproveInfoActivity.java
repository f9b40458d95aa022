/*
 * Lets the user complete a profile by entering a name of limited weighted length, choosing a sex
 * from a popup, and taking a head photo from the album or the camera, then saving it all through
 * the presenter. initView fills the screen from the "userInfo" and "phone" intent extras, and the
 * save button is enabled only while the name field is non-empty. On save, a newly picked local
 * photo (isGetPhoto) is uploaded first. The view callback setMyPhotoUrl then clears that flag,
 * stores the returned URL and calls save. Without a new photo, save runs at once with the current
 * mPhotoUrl. mSex, mPhotoUrl and isGetPhoto are shared by the click handler, the picker callbacks
 * and the sex popup.
 */
package com.solbeLio.schoolTeacherLive.login.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.model.UserInfo;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.AlbumUtil;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.SPUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.login.presenter.ImproveInfoPresenter;
import com.solbeLio.schoolTeacherLive.login.view.ImproveInfoView;
import com.solbeLio.schoolTeacherLive.myclass.view.SelectParentPopupWindow;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/***
 * 完善个人信息页面
 */

public class ImproveInfoActivity extends MvpActivity<ImproveInfoPresenter> implements ImproveInfoView, SelectParentPopupWindow.OnSelectParentItemClickListener {
    /**
     * Request codes passed to AlbumUtil so the album and camera results can be told apart.
     */
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 1;//请求码-相册
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 2;//请求码-照相
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.iv_head)
    RoundedImageView ivHead;
    @BindView(R.id.tv_head_tip)
    TextView tvHeadTip;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_save)
    TextView btnSave;

    /**
     * Starts as false and is overwritten from userInfo.Sex when that exists. It is sent to save
     * and also picks the default avatar through HeadUtil.getSingleSexId.
     */
    private boolean mSex = false;//false为女生,true为男生
    private Dialog mPhotoDialog;
    private View mPhonelist;
    private ListView phoneListView;
    /**
     * Filled by either picker callback; only element 0 is read, as the local path to upload.
     */
    private List<PhotoInfo> mResultList;//相册选中图片回调
    /**
     * Remote head URL sent to save. It starts empty and is set from userInfo.HeadUrl, or from
     * setMyPhotoUrl once an upload finishes.
     */
    private String mPhotoUrl = "";
    /**
     * True from the moment a local photo is picked until setMyPhotoUrl runs. It decides whether
     * save uploads first, and whether a sex change may reset the avatar.
     */
    private boolean isGetPhoto = false;
    private InputMethodManager imm;
    /**
     * May be null when the extra is missing; every use checks it, and Global.Uid supplies the uid
     * instead.
     */
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_improve_info);
        initView();
    }

    @Override
    protected ImproveInfoPresenter createPresenter() {
        return new ImproveInfoPresenter(this, this);
    }

    private void initView() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_improve_info));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        lineBottom.setVisibility(View.VISIBLE);
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (userInfo != null) {
            // An existing head URL becomes the current photo, so saving without picking a new one
            // sends the same URL back.
            if (!TextUtils.isEmpty(userInfo.HeadUrl)) {
                mPhotoUrl = userInfo.HeadUrl;
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                // The sex-specific default drawable is the placeholder while the remote image
                // loads.
                BitmapUtils.loadImage(userInfo.HeadUrl, ivHead, getResources().getDrawable(HeadUtil.getSingleSexId(userInfo.Sex)));
            } else {
                ivHead.setImageResource(HeadUtil.getSingleSexId(userInfo.Sex));
            }
            if (!TextUtils.isEmpty(userInfo.UserName)) {
                // Enabled here directly because the text watcher is attached only further down, so
                // this setText does not trigger it.
                btnSave.setEnabled(true);
                etName.setText(userInfo.UserName);
            }
            mSex = userInfo.Sex;
            if (mSex) {
                tvSex.setText(StringUtil.getStringRes(R.string.string_boy));
            } else {
                tvSex.setText(StringUtil.getStringRes(R.string.string_girl));
            }
        }
        // The phone number comes from a separate extra and is only displayed.
        String phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        StringUtil.setEditTextInhibitInputSpace(etName);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field disables save; any text enables it before the length check.
                if (!TextUtils.isEmpty(editable.toString())) {
                    btnSave.setEnabled(true);
                    // When the name is over the limit, the text is replaced by its allowed prefix
                    // and the cursor moves to the end. That setText runs this method again, but
                    // the prefix is within the limit and comes back unchanged, so the recursion
                    // stops after one extra pass.
                    String limitSubstring = getLimitSubstring(editable.toString());
                    if (!TextUtils.isEmpty(limitSubstring) && !limitSubstring.equals(editable.toString())) {
                        etName.setText(limitSubstring);
                        etName.setSelection(limitSubstring.length());
                    }
                } else {
                    btnSave.setEnabled(false);
                }
            }
        });
    }

    //处理获取指定长度的子字符串
    private String getLimitSubstring(String inputStr) {
        // Weights each character by its UTF-8 size: a 3-byte character counts 2 and any other
        // counts 1, against a budget of 10. Five 3-byte characters reach exactly 10 and are kept,
        // but a sixth makes 12, so the first five are returned. Eleven ASCII letters reach 11 at
        // index 10, so the first ten are returned. Input within budget is returned unchanged.
        int orignLen = inputStr.length();
        int resultLen = 0;
        String temp = "";
        for (int i = 0; i < orignLen; i++) {
            temp = inputStr.substring(i, i + 1);
            try {
                int len = temp.getBytes("utf-8").length;
                if (len == 3) {
                    resultLen += 2;
                } else {
                    resultLen += 1;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The check runs after adding character i, so the character that first overflows is
            // the one cut off, and a toast explains why.
            if (resultLen > 10) {
                ToastUtil.show(StringUtil.getStringRes(R.string.string_name_length_tip));
                return inputStr.substring(0, i);
            }
        }
        return inputStr;
    }

    @OnClick({R.id.tv_sex, R.id.btn_save, R.id.iv_left, R.id.ll_head, R.id.iv_arrow_down})
    public void onClick(View view) {
        // Clicks that FastClickUtil reports as too quick are dropped before any branch runs.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                // Going back clears the stored "login_password" entry before closing the screen.
                SPUtils.put("login_password", "");
                finish();
                break;
            case R.id.ll_head:
                // The photo menu dialog is built on the first tap and reused afterwards.
                if (mPhotoDialog == null) {
                    mPhonelist = LayoutInflater.from(this).inflate(R.layout.alertdialog_phone_edit_list, null);
                    phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);
                    ArrayList<String> photoMenuItems = new ArrayList<>();
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));
                    AlertDialogNoCheckAdapter adapter = new AlertDialogNoCheckAdapter(photoMenuItems, this);
                    phoneListView.setAdapter(adapter);
                    // The listener matches rows by their text, so these two strings must stay
                    // equal to the ones it compares.
                    phoneListView.setOnItemClickListener(phoneItemClickListener);
                    AlertDialog.Builder cb = new AlertDialog.Builder(this);
                    mPhotoDialog = cb.setTitle(StringUtil.getStringRes(R.string.string_set_head)).setView(mPhonelist).create();
                    mPhotoDialog.setCancelable(true);
                    mPhotoDialog.setCanceledOnTouchOutside(true);
                }
                mPhotoDialog.show();
                break;
            case R.id.tv_sex:
            case R.id.iv_arrow_down:
                // Hides the keyboard opened by the name field before the popup appears at the
                // bottom of the screen.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // The choice comes back through onPopupWindowItemClick, because this activity is
                // the listener.
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(this, this, getResources().getStringArray(R.array.sex_text));
                selectParentPopupWindow.setToastTip("请选择性别");
                selectParentPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_save:
                String name = etName.getText().toString().trim();
                // A pending local photo is uploaded first, and the save then happens in
                // setMyPhotoUrl. With no network only a toast is shown, and nothing is saved.
                if (isGetPhoto) {
                    if (NetUtil.isNetConnected(this)) {
                        mvpPresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                    } else {
                        ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                    }
                } else {
                    // Uses the uid from the passed userInfo when present, otherwise Global.Uid.
                    String uid = "";
                    if (userInfo != null) {
                        uid = userInfo.Uid + "";
                    } else {
                        uid = Global.Uid + "";
                    }
                    // The third argument is always empty from this screen.
                    mvpPresenter.save(uid, name, "", mPhotoUrl, mSex);
                }
                break;
        }
    }

    /**
     * 点击拍照或者相册回调
     */
    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reads the clicked row's text from its ViewHolder tag instead of using the position.
            String itemString = ((AlertDialogNoCheckAdapter.ViewHolder) view.getTag()).tv.getText().toString();
            if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {// 从相册中选取
                mPhotoDialog.dismiss();
                // On API 23 and above, storage permissions must be granted at runtime before the
                // album opens; older versions open it directly.
                if (Build.VERSION.SDK_INT > 22) {
                    ImproveInfoActivity.this.requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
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
                }
            } else if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {// 从拍照中获取
                mPhotoDialog.dismiss();
                if (Build.VERSION.SDK_INT > 22) {
                    ImproveInfoActivity.this.requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openCamera();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            // Shows one toast for each denied permission, so a denied read and
                            // write pair shows the storage toast twice. An empty or null list
                            // falls back to the camera message.
                            if (deniedPermission != null && deniedPermission.size() > 0) {
                                for (String per : deniedPermission) {
                                    try {
                                        if (per.equals(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                                                per.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                            ToastUtil.show("需要开启文件读写权限才可以使用哦~");
                                        }
                                        if (per.equals(Manifest.permission.CAMERA)) {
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
                }
            }
        }
    };

    //打开相册单选(有回调)
    private void openAlbumSingle() {
        // On success, the result list is stored and marked pending, and the preview is posted 300
        // ms later. A failure is ignored, so the previous photo state remains.
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                Handler avoidSlowHandler = new Handler();
                avoidSlowHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The "file:/" prefix plus the local path forms the URI handed to
                        // loadImage; the logo drawable is the placeholder.
                        BitmapUtils.loadImage("file:/" + resultList.get(0).getPhotoPath(), ivHead,
                                getResources().getDrawable(R.drawable.ic_login_logo));
                        tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                    }
                }, 300);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    //打开相机
    private void openCamera() {
        // Same handling as the album, except the preview loads immediately without a delay.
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

    /**
     * 选择性别popWindow回调方法
     **/
    @Override
    public void onPopupWindowItemClick(String data) {
        // Any item other than the string_boy text counts as female.
        tvSex.setText(data);
        if (data.equals(StringUtil.getStringRes(R.string.string_boy))) {
            mSex = true;
        } else {
            mSex = false;
        }
        // The default avatar changes only when no local photo is pending and no URL is set, so a
        // real photo is never replaced by the default.
        if (!isGetPhoto && TextUtils.isEmpty(mPhotoUrl)) {
            ivHead.setImageResource(HeadUtil.getSingleSexId(mSex));
        }
    }

    @Override
    public void setMyPhotoUrl(final String filePath) {
        // Hops to the UI thread because this touches views and fields that the click handler also
        // uses.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPhoto = false;
                mPhotoUrl = filePath;
                // If the activity is finishing, the URL is still stored but no save is issued.
                if (!isFinishing()) {
                    String name = etName.getText().toString().trim();
                    String uid = "";
                    if (userInfo != null) {
                        uid = userInfo.Uid + "";
                    } else {
                        uid = Global.Uid + "";
                    }
                    mvpPresenter.save(uid, name, "", mPhotoUrl, mSex);
                }
            }
        });
    }

    @Override
    public void setBtnSave(boolean isEnable) {
        // btnSave becomes null once the bindings are cleared, so calls arriving afterwards are
        // ignored.
        if (btnSave != null) {
            btnSave.setEnabled(isEnable);
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }
}
