/*
 * Runs the form for adding a child to a class, reading the school id, class id, phone number and
 * an isSign flag from the intent. The confirm button checks name, seat and parent nickname, then
 * hands the values to the presenter. If the user picked a photo from the album or camera,
 * confirming first uploads it. setMyPhotoUrl receives the uploaded path, reads the form again and
 * creates the record, and success() posts a class refresh event and closes the screen. The shared
 * field type records which bottom popup (sex or parent nickname) is open, so the selection
 * callback knows which field to fill.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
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
import com.solbeLio.schoolTeacherLive.base.application.ZqwApplication;
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.AlbumUtil;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.MaxLengthWatcher;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.myclass.model.NotifyClassEvent;
import com.solbeLio.schoolTeacherLive.myclass.presenter.BabyCreatePresenter;
import com.solbeLio.schoolTeacherLive.myclass.view.BabyCreateView;
import com.solbeLio.schoolTeacherLive.myclass.view.SelectParentPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the listener for the bottom selection popups and as the view the presenter reports
 * back to through success and setMyPhotoUrl.
 */
public class BabyCreateActivity extends MvpActivity implements SelectParentPopupWindow.OnSelectParentItemClickListener, BabyCreateView {
    /**
     * These are the intent extra keys read in onCreate; a missing school or class id becomes 0.
     */
    public static final String SCHOOL_ID = "schoolId";
    public static final String CLASS_ID = "classId";
    public static final String PHONENO = "phoneNo"; //接收手机参数
    /**
     * These are the values stored in type just before a popup opens; onPopupWindowItemClick
     * switches on them to choose which field gets the picked text.
     */
    private static final int SEX = 0, NICK = 1;
    /**
     * Only element 0 is ever read. Either picker callback sets it, and it is never cleared, so
     * hasChangeInfo keeps counting a picked photo as unsaved input.
     */
    private List<PhotoInfo> mResultList;//相册或者相机返回的结果
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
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
    @BindView(R.id.et_seat)
    EditText etSeat;
    @BindView(R.id.et_parent_nick)
    EditText etParentNick;
    @BindView(R.id.et_english_name)
    EditText etEnglishName;

    private int schoolId;
    private int classId;
    /**
     * onCreate overwrites this with getStringExtra, which gives null rather than "" when the extra
     * is absent; that value is passed straight to createBaby.
     */
    private String phoneNo = "";
    private Dialog mPhotoDialog;
    private View mPhonelist;
    private ListView phoneListView;
    /**
     * This is the same object createPresenter returns, kept with its concrete type so the click
     * handler can call updatePhoto and createBaby.
     */
    BabyCreatePresenter babyCreatePresenter;

    /**
     * Holds SEX or NICK, set immediately before the matching popup is shown.
     */
    private int type;
    /**
     * true means the boy option was chosen. It picks the default avatar, is sent to createBaby,
     * and a true value also counts as unsaved input.
     */
    private boolean sex = false;
    /**
     * Holds the path delivered by setMyPhotoUrl after an upload; it stays empty until then.
     */
    private String photoUrl = "";
    /**
     * true while a picked photo still waits to be uploaded. Confirming then uploads instead of
     * creating, and setMyPhotoUrl sets it back to false.
     */
    private boolean isTakePhoto = false;
    /**
     * These request codes are passed with the album and camera requests to AlbumUtil.
     */
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 1;
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 2;  // 用于判断是相册回调还是相机回调
    private boolean isSign;
    /**
     * Used to hide the soft keyboard before a popup opens; each use checks it for null.
     */
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_baby);
        // Absent ids fall back to 0 and are sent to createBaby unchanged.
        schoolId = getIntent().getIntExtra(SCHOOL_ID, 0);
        classId = getIntent().getIntExtra(CLASS_ID, 0);
        phoneNo = getIntent().getStringExtra(PHONENO);
        isSign = getIntent().getBooleanExtra("isSign", false);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_create_baby));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_sure));
        lineBottom.setVisibility(View.VISIBLE);
        // sex is still false here, so the default avatar for the false case shows until a sex is
        // chosen or a photo is picked.
        ivHead.setImageResource(HeadUtil.getBabySexId(sex));
        StringUtil.setEditTextInhibitInputSpace(etName);
        // The name field gets a MaxLengthWatcher with a limit of 10, after the space-blocking
        // setup on the line above.
        etName.addTextChangedListener(new MaxLengthWatcher(10, etName, this));
    }

    @Override
    protected BasePresenter createPresenter() {
        // The typed reference is stored here because the base class only needs a BasePresenter,
        // while the click handlers need this presenter's own methods.
        babyCreatePresenter = new BabyCreatePresenter(this, this);
        return babyCreatePresenter;
    }

    /**
     * All bound views share this handler. Taps that FastClickUtil reports as too fast are ignored,
     * then the view id decides the action.
     */
    @OnClick({R.id.tv_right, R.id.ll_head, R.id.tv_sex, R.id.iv_pop_sex, R.id.iv_left, R.id.iv_choose_parent})
    public void addBaby(final View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.tv_right:
                // The required fields are checked in the order name, seat, parent nickname, each
                // after trimming. The first empty one shows its own toast and ends the click, so
                // that order decides which message the user sees; the English name may stay empty.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_baby_name));
                    break;
                }
                String seat = etSeat.getText().toString().trim();
                if (TextUtils.isEmpty(etSeat.getText().toString().trim())) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_baby_seat));
                    break;
                }
                String parentNick = etParentNick.getText().toString().trim();
                if (TextUtils.isEmpty(etParentNick.getText().toString().trim())) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_parent_nick));
                    break;
                }
                String englishName = etEnglishName.getText().toString().trim();
                // A pending photo takes priority. Only the upload starts here; the record is
                // created later in setMyPhotoUrl, with whatever the form holds at that moment.
                // With no network, nothing is sent and the flag stays set, so a later confirm
                // tries the upload again.
                if (isTakePhoto) { //如果拍摄了照片,先上传
                    if (NetUtil.isNetConnected(this)) {
                        babyCreatePresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                    } else {
                        ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                    }
                    break;
                }
                // The seat must parse as an int. Text such as "3000000000", which is above
                // Integer.MAX_VALUE, throws NumberFormatException and shows the seat-too-long
                // toast instead of creating anything.
                try {
                    babyCreatePresenter.createBaby(name, photoUrl, sex, Integer.parseInt(seat), parentNick, schoolId, classId, phoneNo, englishName);
                } catch (NumberFormatException e) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_seat_long));
                    break;
                }

                break;
            case R.id.ll_head:
                // The photo-source dialog is built on the first tap only and reused afterwards.
                // Its two rows are later matched by their text in phoneItemClickListener.
                if (mPhotoDialog == null) {
                    mPhonelist = LayoutInflater.from(BabyCreateActivity.this).inflate(R.layout.alertdialog_phone_edit_list, null);
                    phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);
                    ArrayList<String> photoMenuItems = new ArrayList<>();
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));
                    AlertDialogNoCheckAdapter adapter = new AlertDialogNoCheckAdapter(photoMenuItems, BabyCreateActivity.this);
                    phoneListView.setAdapter(adapter);
                    phoneListView.setOnItemClickListener(phoneItemClickListener);
                    AlertDialog.Builder cb = new AlertDialog.Builder(BabyCreateActivity.this);
                    mPhotoDialog = cb.setTitle(StringUtil.getStringRes(R.string.string_set_head)).setView(mPhonelist).create();
                    mPhotoDialog.setCancelable(true);
                    mPhotoDialog.setCanceledOnTouchOutside(true);
                }
                mPhotoDialog.show();
                break;
            case R.id.tv_sex:
            case R.id.iv_pop_sex:
                // The keyboard is hidden first so it doesn't cover the popup anchored at the
                // bottom.
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // type must be set before the popup is created, because the item callback reads it
                // to fill the sex field.
                type = SEX;
                SelectParentPopupWindow selectSexPopupWindow = new SelectParentPopupWindow(this, this, getResources().getStringArray(R.array.sex_text));
                selectSexPopupWindow.setToastTip("请选择性别");
                selectSexPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_choose_parent:
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // NICK makes the later selection go into the parent nickname field, which can
                // still be typed over by hand.
                type = NICK;
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(this, this, getResources().getStringArray(R.array.parent_text));
                selectParentPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * On success, the album result is stored and marked for upload. The preview and head tip are
     * updated 300 ms later through a Handler bound to the calling thread's looper. The path is
     * shown with a "file:/" prefix, and the login logo is used as the placeholder.
     */
    private void openAlbumSingle() {
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isTakePhoto = true;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        String path = "file:/" + resultList.get(0).getPhotoPath();
                        BitmapUtils.loadImage(path, ivHead, getResources().getDrawable(R.drawable.ic_login_logo));
                        tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
                    }
                }, 300);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * This works like the album path, but the preview updates at once, with no delay.
     */
    private void openCamera() {
        AlbumUtil.openCameraActivity(REQUESTCODE_CAMERA_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isTakePhoto = true;
                String path = "file:/" + resultList.get(0).getPhotoPath();
                BitmapUtils.loadImage(path, ivHead, getResources().getDrawable(R.drawable.ic_login_logo));
                tvHeadTip.setText(StringUtil.getStringRes(R.string.string_update_head));
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onPopupWindowItemClick(String data) {
        switch (type) {
            case NICK:
                etParentNick.setText(data);
                break;
            case SEX:
                tvSex.setText(data);
                if (data.equals(StringUtil.getStringRes(R.string.string_boy))) {
                    sex = true;
                } else {
                    sex = false;
                }
                if (!isTakePhoto && TextUtils.isEmpty(photoUrl)) {
                    ivHead.setImageResource(HeadUtil.getBabySexId(sex));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void success() {
        ToastUtil.show(StringUtil.getStringRes(R.string.string_add_baby_success));
        EventBus.getDefault().post(new NotifyClassEvent(classId));
        finish();
        ZqwApplication.getInstance().finishActivity();
    }

    @Override
    public void setMyPhotoUrl(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isTakePhoto = false;
                photoUrl = filePath;
                String name, seat, parentNick, englishName;
                if (!isFinishing()) {
                    name = etName.getText().toString().trim();
                    seat = etSeat.getText().toString().trim();
                    parentNick = etParentNick.getText().toString().trim();
                    englishName = etEnglishName.getText().toString().trim();
                } else {
                    return;
                }
                try {
                    babyCreatePresenter.createBaby(name, photoUrl, sex, Integer.parseInt(seat), parentNick, schoolId, classId, phoneNo, englishName);
                } catch (NumberFormatException e) {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_seat_long));
                }
            }
        });
    }

    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked row is identified by its displayed text, read from the ViewHolder in the
            // row's tag, rather than by position.
            String itemString = ((AlertDialogNoCheckAdapter.ViewHolder) view.getTag()).tv.getText().toString();
            if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {
                mPhotoDialog.dismiss();
                // On API 23 and above, storage permissions are requested at runtime before the
                // album opens. Older versions open it directly, since permissions there are
                // granted at install.
                if (Build.VERSION.SDK_INT > 22) {
                    String[] permissionStr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    PermissionListener listener = new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openAlbumSingle();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            ToastUtil.show("需要开启允许访问相册、媒体内容和文件权限才可以使用哦~");
                        }
                    };
                    requestRuntimePermission(permissionStr, listener);
                } else {
                    openAlbumSingle();
                }
            } else if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {
                mPhotoDialog.dismiss();
                if (Build.VERSION.SDK_INT > 22) {
                    // The camera path additionally needs the CAMERA permission.
                    String[] permissionStr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    PermissionListener listener = new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openCamera();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            // A null or empty denied list still shows the camera message.
                            // Otherwise each denied entry shows its own toast, so two denied
                            // storage permissions show the storage message twice.
                            if (deniedPermission == null || deniedPermission.size() <= 0) {
                                ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                                return;
                            }
                            for (String s : deniedPermission) {
                                try {
                                    if (s.equals(Manifest.permission.READ_EXTERNAL_STORAGE) || s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                        ToastUtil.show("需要开启文件读写权限才可以使用哦~");
                                    if (s.equals(Manifest.permission.CAMERA))
                                        ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    };
                    requestRuntimePermission(permissionStr, listener);
                } else {
                    openCamera();
                }


            }
        }
    };

    /**
    * 当点击返回键时弹窗提示
    **/
    private boolean hasChangeInfo () {
        // Counts a picked photo, a non-empty name, parent nickname or seat, or a boy choice as
        // unsaved input. The English name and a girl choice alone do not count.
        String name = etName.getText().toString().trim();
        String parentNick = etParentNick.getText().toString().trim();
        String seat = etSeat.getText().toString().trim();
        if ((mResultList!=null && !TextUtils.isEmpty(mResultList.get(0).getPhotoPath()))
                || !TextUtils.isEmpty(name)
                || !TextUtils.isEmpty(parentNick)
                || !TextUtils.isEmpty(seat)
                ||sex) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // With unsaved input, back asks for confirmation. The give-up button finishes the
        // activity, and the continue button has no listener, so it only closes the dialog. Without
        // input, the normal back behaviour runs.
        if (hasChangeInfo()) {
            DialogUtils.createDoubtnDialog(this, StringUtil.getStringRes(R.string.string_create_baby_exit_tip)
                    , true, true, StringUtil.getStringRes(R.string.string_giveup_create), new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, StringUtil.getStringRes(R.string.string_continue_create), null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        // Returns the dialogControl field inherited from the base activity.
        return dialogControl;
    }
}
