/*
 * Shows and edits one child's profile (name, English name, seat number, sex, birthday, head photo)
 * and its list of family members. onCreate reads babyId and IsMast from the intent and asks
 * BabyInfoPresenter for the data, which comes back through the BabyInfoView callbacks, mainly
 * getBabyInfo. Saving first checks hasChangeInfo and validates the fields. If a new photo was
 * picked, the photo is uploaded first and setMyPhotoUrl then sends the profile update; otherwise
 * the update goes out directly. saveSuccess, removeParentItem and the NotifyParentEvent subscriber
 * tie this screen to others through EventBus.
 */
package com.solbeLio.schoolTeacherLive.myclass.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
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
import com.solbeLio.schoolTeacherLive.base.base.BasePresenter;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.ui.DayOfYearPickerDialog;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;
import com.solbeLio.schoolTeacherLive.base.utils.AlbumUtil;
import com.solbeLio.schoolTeacherLive.base.utils.BitmapUtils;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.HeadUtil;
import com.solbeLio.schoolTeacherLive.base.utils.MaxLengthWatcher;
import com.solbeLio.schoolTeacherLive.base.utils.NetUtil;
import com.solbeLio.schoolTeacherLive.base.utils.OssUtil;
import com.solbeLio.schoolTeacherLive.base.utils.TimeUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.download.StringUtil;
import com.solbeLio.schoolTeacherLive.myclass.adapter.ParentItemAdapter;
import com.solbeLio.schoolTeacherLive.myclass.model.Live_getBabyAndFamilyInfoEn;
import com.solbeLio.schoolTeacherLive.myclass.model.NotifyClassEvent;
import com.solbeLio.schoolTeacherLive.myclass.model.NotifyParentEvent;
import com.solbeLio.schoolTeacherLive.myclass.presenter.BabyInfoPresenter;
import com.solbeLio.schoolTeacherLive.myclass.view.BabyInfoView;
import com.solbeLio.schoolTeacherLive.myclass.view.ItemRemoveRecyclerView;
import com.solbeLio.schoolTeacherLive.myclass.view.OnItemClickListener;
import com.solbeLio.schoolTeacherLive.myclass.view.SelectParentPopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the listener for the sex-choice popup (onPopupWindowItemClick) and as the presenter's
 * view, so all server results land in the BabyInfoView methods below.
 */
public class BabyInfoActivity extends MvpActivity implements SelectParentPopupWindow.OnSelectParentItemClickListener, BabyInfoView {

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
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_sex_boy)
    TextView tvSexBoy;
    @BindView(R.id.tv_birth)
    TextView tvBirth;
    @BindView(R.id.rv_parent)
    ItemRemoveRecyclerView rvParentList;
    @BindView(R.id.btn_remove_class)
    TextView btnRemoveClass;
    @BindView(R.id.et_english_name)
    EditText etEnglishName;
    @BindView(R.id.et_seat)
    EditText etSeat;
    /**
     * True means boy, false means girl, matching how getBabyInfo and onPopupWindowItemClick set
     * it; it is sent as-is in updateBabyInfo.
     */
    private boolean sex = false;
    private ParentItemAdapter parentItemAdapter;
    /**
     * Stays null until the first getBabyInfo callback, so add-parent and hasChangeInfo check it;
     * the delete, save and upload paths read its BabyInfo and FamilyList.
     */
    private Live_getBabyAndFamilyInfoEn live_getBabyAndFamilyInfoEn;
    private BabyInfoPresenter babyInfoPresenter;
    /**
     * Taken from the "babyId" extra, 0 if the caller sent none.
     */
    private int babyId;
    /**
     * Holds the chosen birthday: it seeds the date picker and is moved to the loaded birthday when
     * that parses.
     */
    private Calendar calendar;
    /**
     * Filled from the loaded BabyInfo.ClassId, so it is 0 until getBabyInfo runs; used for
     * deleting members, leaving the class, adding parents and the NotifyClassEvent posts.
     */
    private int classId;
    private boolean IsMast;
    /**
     * Once set by tapping add-parent it is never cleared, so every later reload refreshes only the
     * family list and keeps the user's unsaved field edits.
     */
    private boolean isAddParent;
    private int position;
    private List<Live_getBabyAndFamilyInfoEn.FamilyListEn> familyListEns;
    private InputMethodManager imm;

    @Override
    protected BasePresenter createPresenter() {
        // Kept in a typed field as well, because the activity calls BabyInfoPresenter methods that
        // the BasePresenter return type does not expose.
        babyInfoPresenter = new BabyInfoPresenter(this, this);
        return babyInfoPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_info);
        babyId = getIntent().getIntExtra("babyId", 0);
        IsMast = getIntent().getBooleanExtra("IsMast", false);
        imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The remove-from-class button is shown only when the caller passed IsMast true.
        if (IsMast) {
            btnRemoveClass.setVisibility(View.VISIBLE);
        } else {
            btnRemoveClass.setVisibility(View.GONE);
        }
        // Starts at today, so the birthday picker opens on today until a loaded birthday replaces
        // it.
        calendar = Calendar.getInstance();
        initView();
        // Only a request; the fields are filled when the presenter calls getBabyInfo.
        babyInfoPresenter.getBabyInfo(babyId);
    }

    private void initView() {
        StringUtil.setEditTextInhibitInputSpace(etName);
        // 设置宝宝名字输入的最多为10个字
        etName.addTextChangedListener(new MaxLengthWatcher(10, etName,this));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.ic_back);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(StringUtil.getStringRes(R.string.string_baby_info));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(StringUtil.getStringRes(R.string.string_save));
        lineBottom.setVisibility(View.VISIBLE);
        // The adapter is created before any data exists; the real list arrives later through
        // setList in getBabyInfo.
        parentItemAdapter = new ParentItemAdapter(this,familyListEns);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BabyInfoActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvParentList.setLayoutManager(linearLayoutManager);
        rvParentList.setAdapter(parentItemAdapter);
        rvParentList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A row tap only records its index; it opens nothing.
                position = pos;
            }
            @Override
            public void onDeleteClick(final int pos) {
                // The member is looked up by the same index in the loaded FamilyList, and the
                // prompt is built from the child's name and the member's nickname.
                final Live_getBabyAndFamilyInfoEn.FamilyListEn familyListEn = live_getBabyAndFamilyInfoEn.FamilyList.get(pos);
                String deleteTipFormat = getResources().getString(R.string.string_is_delete_family);
                String deleteTip = String.format(deleteTipFormat, live_getBabyAndFamilyInfoEn.BabyInfo.BabyName,familyListEn.ParentNick);
                DialogUtils.createDoubtnHasPhotoDialog(BabyInfoActivity.this, familyListEn.ParentNick, familyListEn.HeadUrl, deleteTip, true, true, getString(R.string.string_delete),
                        new OnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // pos travels with the request so that removeParentItem can later
                                // drop the same row by index.
                                babyInfoPresenter.deleteFamilyNumber(live_getBabyAndFamilyInfoEn.BabyInfo.BabyId, classId, familyListEn.ParentId, pos);
                            }
                        },
                        getString(R.string.string_cancel_delete_baby), null);
            }
        });

    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.ll_head, R.id.ll_sex, R.id.tv_birth, R.id.tv_add_parent,R.id.btn_remove_class})
    public void addParent(View view) {
        // One handler serves all seven views, and rapid repeat taps on any of them are dropped
        // here.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_remove_class:
                // The prompt shows the name field as currently typed, not the saved name; only
                // "yes" sends removeClass.
                DialogUtils.createDoubtnDialog(BabyInfoActivity.this,  String.format(StringUtil.getStringRes(R.string.string_remove_baby_class_tip),etName.getText()),
                        false, false,StringUtil.getStringRes(R.string.string_yes)
                        ,new OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        babyInfoPresenter.removeClass(babyId,classId);
                    }
                }, StringUtil.getStringRes(R.string.string_not), null);
                break;
            case R.id.tv_add_parent:
                // Does nothing until the profile has loaded, because the member count is needed.
                if (live_getBabyAndFamilyInfoEn == null) {
                    break;
                }
                // Set before the limit check, so even a refused attempt stops later reloads from
                // overwriting the form.
                isAddParent = true;
                // At most 8 family members: with 5 loaded, canAddSize is 3 and the add screen
                // opens; with 8 it is 0 and only the toast appears.
                int canAddSize = 8 - live_getBabyAndFamilyInfoEn.FamilyList.size();
                if (canAddSize > 0) {
                    Intent intent = new Intent(this, ParentAddActivity.class);
                    intent.putExtra("babyId", babyId);
                    intent.putExtra("classId", classId);
                    startActivity(intent);
                } else {
                    ToastUtil.show(StringUtil.getStringRes(R.string.string_parent_enough_tip));
                }
                break;
            case R.id.iv_left:
                onBackPressed();
                break;
            case R.id.ll_head:
                // The photo-source dialog is built once, on the first tap, and reused afterwards.
                if (mPhotoDialog == null) {
                    mPhonelist = LayoutInflater.from(this).inflate(R.layout.alertdialog_phone_edit_list, null);
                    phoneListView = (ListView) mPhonelist.findViewById(R.id.lv);
                    ArrayList<String> photoMenuItems = new ArrayList<>();
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_media));
                    photoMenuItems.add(StringUtil.getStringRes(R.string.string_add_photo_from_camera));
                    AlertDialogNoCheckAdapter adapter = new AlertDialogNoCheckAdapter(photoMenuItems, this);
                    phoneListView.setAdapter(adapter);
                    // Rows are handled by phoneItemClickListener, which matches the row text
                    // against these same two strings.
                    phoneListView.setOnItemClickListener(phoneItemClickListener);
                    AlertDialog.Builder cb = new AlertDialog.Builder(this);
                    mPhotoDialog = cb.setTitle(StringUtil.getStringRes(R.string.string_set_head)).setView(mPhonelist).create();
                    mPhotoDialog.setCancelable(true);
                    mPhotoDialog.setCanceledOnTouchOutside(true);
                }
                mPhotoDialog.show();
                break;
            case R.id.ll_sex:
                if (imm != null) {
                    // Hides the keyboard first so it does not cover the popup rising from the
                    // bottom.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Choices come from the sex_text array; the picked text returns through
                // onPopupWindowItemClick.
                SelectParentPopupWindow selectParentPopupWindow = new SelectParentPopupWindow(this, this, getResources().getStringArray(R.array.sex_text));
                selectParentPopupWindow.setToastTip("请选择性别");
                //显示PopupWindow
                selectParentPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_birth:

                // Opens on the date held in calendar; months are zero-based in both DatePicker and
                // Calendar, so monthOfYear is stored without conversion and the chosen day is
                // shown as yyyy-MM-dd.
                new DayOfYearPickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        tvBirth.setText(TimeUtils.getTime(calendar.getTimeInMillis(), "yyyy-MM-dd"));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_right:
                // With nothing changed, saving just closes the screen; otherwise name, birthday
                // and seat are checked in that order and the first empty one shows its toast.
                if (hasChangeInfo()) {
                    String name = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(name.trim())) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_baby_name));
                    } else {
                        String birth = tvBirth.getText().toString().trim();
                        if (TextUtils.isEmpty(birth.trim())) {
                            ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_baby_birth));
                        } else {
                            String seat = etSeat.getText().toString().trim();
                            if (TextUtils.isEmpty(seat.trim())){
                                ToastUtil.show(StringUtil.getStringRes(R.string.string_empty_baby_seat));
                            }else {
                                String englishName = etEnglishName.getText().toString().trim();
                                // A newly picked photo is uploaded first, and only this path
                                // checks the network; the profile update is sent later from
                                // setMyPhotoUrl.
                                if (isGetPhoto) {
                                    if(NetUtil.isNetConnected(this)){
                                        // Only the first picked photo is used, since both pickers
                                        // return a single image.
                                        babyInfoPresenter.updatePhoto(mResultList.get(0).getPhotoPath());
                                    }else{
                                        ToastUtil.show(StringUtil.getStringRes(R.string.no_network));
                                    }
                                } else {
                                    try {
                                        // The seat must parse as an int: "abc" or "99999999999"
                                        // (beyond int range) raises NumberFormatException and
                                        // shows the seat-too-long toast instead of saving.
                                        babyInfoPresenter.updateBabyInfo(babyId, name, mPhotoUrl, birth, sex,Integer.parseInt(seat), live_getBabyAndFamilyInfoEn.BabyInfo.ClassId,englishName);
                                    }catch (NumberFormatException e){
                                        ToastUtil.show(StringUtil.getStringRes(R.string.string_seat_long));
                                    }
                                }
                            }
                        }
                    }

                } else {
                    this.finish();
                }
                break;

        }
    }


    // 点击弹出选择框
    private View mPhonelist;
    // alertdialog的listview
    private ListView phoneListView;
    // 选择头像来源的对话框
    private Dialog mPhotoDialog;

    // Listview 的item点击事件
    private AdapterView.OnItemClickListener phoneItemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {
            // The row is identified by its displayed text from the adapter's ViewHolder, not by
            // position, so the menu order can change without breaking this.
            String itemString = ((AlertDialogNoCheckAdapter.ViewHolder) view.getTag()).tv.getText().toString();
            if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_media))) {
                mPhotoDialog.dismiss();
                // Runtime permissions are requested only above API 22, the level where Android
                // added them; older versions open the picker directly.
                if(Build.VERSION.SDK_INT>22){
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openAlbumSingle();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            // On refusal nothing opens, and the dialog has already been dismissed.
                            ToastUtil.show("需要开启允许访问相册、媒体内容和文件权限才可以使用哦~");
                            return;
                        }
                    });
                }else{
                    openAlbumSingle();
                }

            } else if (itemString.equals(StringUtil.getStringRes(R.string.string_add_photo_from_camera))) {
                mPhotoDialog.dismiss();
                if(Build.VERSION.SDK_INT>22){
                    requestRuntimePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            openCamera();
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            // One toast per denied permission, chosen by its kind; a null or empty
                            // list falls back to the camera toast.
                            if (deniedPermission!=null&&deniedPermission.size()>0){
                                for (String permission : deniedPermission) {
                                    try {
                                        if(permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)||permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                            ToastUtil.show("需要开启文件读写权限才可以使用哦~");
                                        }
                                        if(permission.equals(Manifest.permission.CAMERA)){
                                            ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else{
                                ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                            }

                            return;
                        }
                    });
                }else{
                    openCamera();
                }

            }
        }
    };


    /**
     * Separate request codes keep album results and camera results apart in the GalleryFinal
     * callbacks.
     */
    private static final int REQUESTCODE_PHOTO_WITH_DATA = 1;
    private static final int REQUESTCODE_CAMERA_WITH_DATA = 2;
    /**
     * Set by either picker on success; read when saving (the path to upload) and by hasChangeInfo
     * (the photo-changed test).
     */
    private List<PhotoInfo> mResultList;

    private void openAlbumSingle() {
        // On success the photo is kept but not uploaded; isGetPhoto tells the save step to upload
        // it first. A failure leaves the earlier state untouched.
        AlbumUtil.openAlbumSingleActivity(REQUESTCODE_PHOTO_WITH_DATA, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, final List<PhotoInfo> resultList) {
                mResultList = resultList;
                isGetPhoto = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //延迟300ms显示所选图片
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

    /**
     * 打开相机拍照
     */
    private void openCamera() {
        // Same flow as the album picker, except the preview is loaded at once rather than after a
        // delay.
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
        tvSexBoy.setText(data);
        // Only the exact boy string sets true; any other choice counts as girl.
        if (data.equals(StringUtil.getStringRes(R.string.string_boy))) {
            sex = true;
        } else {
            sex = false;
        }
        // The sex-based default avatar is swapped only when no photo was picked and the server
        // gave no head URL.
        if (!isGetPhoto&&TextUtils.isEmpty(mPhotoUrl)){
            ivHead.setImageResource(HeadUtil.getBabySexId(sex));//未选照片情况，性别改变要改变图片样式。
        }

    }

    /**
     * True from picking a photo until setMyPhotoUrl receives the uploaded path.
     */
    private boolean isGetPhoto = false;

    /**
     * Starts empty; holds the server head URL after loading, then the uploaded path after a photo
     * upload.
     */
    private String mPhotoUrl = "";

    @Override
    public void getBabyInfo(Live_getBabyAndFamilyInfoEn model) {
        // Model, photo URL and classId are replaced on every load, while the form fields are
        // refilled only while isAddParent is false.
        live_getBabyAndFamilyInfoEn = model;
        mPhotoUrl = model.BabyInfo.HeadUrl;
        classId = model.BabyInfo.ClassId;
        if (!isAddParent) {//新增家长止回来不刷新界面
            tvClass.setText(model.BabyInfo.ClassNick);
            if (model.BabyInfo.Sex) {
                tvSexBoy.setText(StringUtil.getStringRes(R.string.string_boy));
                sex = true;
            } else {
                tvSexBoy.setText(StringUtil.getStringRes(R.string.string_girl));
                sex = false;
            }
            etName.setText(model.BabyInfo.BabyName);
            tvBirth.setText(model.BabyInfo.Birthday);
            etEnglishName.setText(model.BabyInfo.EnglishName);
            String birthStr = tvBirth.getText().toString().trim();
            if (!TextUtils.isEmpty(birthStr)) {
                // A -1 result is treated as a parse failure, in which case calendar keeps its
                // earlier date.
                long time = TimeUtils.formatDateStringToLong(birthStr);
                if (time != -1 && calendar != null) {
                    calendar.setTimeInMillis(time);
                }
            }
            // A seat of 0 counts as unset, so the field is left empty rather than showing "0".
            if (model.BabyInfo.SeatNumber != 0) {
                etSeat.setText(model.BabyInfo.SeatNumber + "");
            }
            // The default avatar for the child's sex is the load placeholder and also the fallback
            // when no thumbnail URL can be built.
            String headUrl = OssUtil.getOssThumbHeadUrl(mPhotoUrl);
            if (!TextUtils.isEmpty(headUrl)) {
                BitmapUtils.loadImage(headUrl, ivHead, getResources().getDrawable(HeadUtil.getBabySexId(sex)));
            } else {
                ivHead.setImageResource(HeadUtil.getBabySexId(sex));
            }
        }
        // The list is refreshed on every load, including reloads after a parent was added.
        parentItemAdapter.setList(model.FamilyList, model.BabyInfo.BabyName);
        parentItemAdapter.notifyDataSetChanged();
    }


    @Override
    public void saveSuccess() {
        // Tells other screens that this class changed, then closes.
        EventBus.getDefault().post(new NotifyClassEvent(classId));
        finish();
    }

    @Override
    public void setMyPhotoUrl(final String filePath) {
        // Work is moved onto the UI thread because it reads and writes views. isGetPhoto is
        // cleared first, so if the seat then fails to parse, the next save skips the upload and
        // sends the already uploaded path.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isGetPhoto = false;
                mPhotoUrl = filePath;
                // Skipped while the activity is finishing; the current field values are read at
                // this moment.
                if (!isFinishing()) {
                    String name = etName.getText().toString().trim();
                    String birth = tvBirth.getText().toString().trim();
                    String seat = etSeat.getText().toString().trim();
                    String englishName = etEnglishName.getText().toString().trim();
                    try {
                        babyInfoPresenter.updateBabyInfo(babyId, name, mPhotoUrl, birth, sex,Integer.parseInt(seat), live_getBabyAndFamilyInfoEn.BabyInfo.ClassId,englishName);

                    } catch (NumberFormatException e) {
                        ToastUtil.show(StringUtil.getStringRes(R.string.string_seat_long));
                    }
                }
            }
        });
    }

    /**
     * 是否改变了编辑的信息
     */
    private boolean hasChangeInfo() {
        // Returns false before the profile loads. Name and English name are compared trimmed,
        // while birthday and seat are compared untrimmed. The photo counts as changed when one was
        // picked and mPhotoUrl differs from its local path, which stays true after upload because
        // mPhotoUrl becomes the returned path.
        String name = etName.getText().toString().trim();
        String birth = tvBirth.getText().toString();
        String seat = etSeat.getText().toString();
        String englishName = etEnglishName.getText().toString().trim();
        if (live_getBabyAndFamilyInfoEn != null) {
            // Seat rule: with a saved 0 and an empty field it is unchanged; saved 0 with "12"
            // compares "12" to "0", so it is changed; saved 12 with "12" is unchanged.
            return (!name.equals(live_getBabyAndFamilyInfoEn.BabyInfo.BabyName)) //名字改变
                    || !birth.equals(live_getBabyAndFamilyInfoEn.BabyInfo.Birthday) //生日
                    || (mResultList!=null&&!mPhotoUrl.equals(mResultList.get(0).getPhotoPath())) //照片
                    || ((live_getBabyAndFamilyInfoEn.BabyInfo.SeatNumber != 0||!TextUtils.isEmpty(seat))&&!seat.equals(live_getBabyAndFamilyInfoEn.BabyInfo.SeatNumber+""))
                    ||sex != live_getBabyAndFamilyInfoEn.BabyInfo.Sex
                    ||(!englishName.equals(live_getBabyAndFamilyInfoEn.BabyInfo.EnglishName))//英文名
                    ;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // With unsaved edits a dialog asks first: give up finishes the screen, and continue has no
        // listener, so the screen stays.
        if (hasChangeInfo()) {
            DialogUtils.createDoubtnDialog(BabyInfoActivity.this, StringUtil.getStringRes(R.string.string_baby_info_exit_tip), true, true, StringUtil.getStringRes(R.string.string_giveup_update), new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, StringUtil.getStringRes(R.string.string_continue_update), null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public DialogControl getDialogControl() {
        return dialogControl;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotifyParentEvent event) {
        if (event != null) {
            if (babyInfoPresenter != null) {
                babyInfoPresenter.getBabyInfo(babyId);
            }
        }
    }


    @Override
    public void removeParentItem(int position) {
        // Drops the member at the index from the delete request and animates that single row out,
        // then notifies class screens of the change.
        live_getBabyAndFamilyInfoEn.FamilyList.remove(position);
        parentItemAdapter.notifyItemRemoved(position);
        EventBus.getDefault().post(new NotifyClassEvent(classId));
    }
}
