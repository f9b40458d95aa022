/*
 * Runs a photo-taking session for each child in a lesson's list and then uploads the photos. The
 * presenter supplies the child list; each confirmed capture is saved to a folder named from the
 * class id and subject name, as BabyId_CourseMaterialId_SubjectId. The submit button uploads the
 * saved files one at a time: each PostOssBaskEvent triggers the next upload. The
 * GetIqeqOssBaskEvent results are collected per child and sent through addWork. A successful
 * TakePickCallback deletes the uploaded files and opens AnswerActivity. The camera is opened on a
 * background thread only after permissions are granted and the layout is set, and preview starts
 * in cameraHasOpened.
 */
package com.solbeLio.schoolTeacherLive.mylessons.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.MyItemClickListener;
import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.MvpActivity;
import com.solbeLio.schoolTeacherLive.base.base.PermissionListener;
import com.solbeLio.schoolTeacherLive.base.camera.CameraFileUtil;
import com.solbeLio.schoolTeacherLive.base.camera.CameraInterface;
import com.solbeLio.schoolTeacherLive.base.camera.CameraSurfaceView;
import com.solbeLio.schoolTeacherLive.base.camera.DisplayUtil;
import com.solbeLio.schoolTeacherLive.base.camera.ImageUtil;
import com.solbeLio.schoolTeacherLive.base.fresco.Phoenix;
import com.solbeLio.schoolTeacherLive.base.fresco.zoomable.ZoomableDraweeView;
import com.solbeLio.schoolTeacherLive.base.listener.DialogControl;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.ui.CustomTextView;
import com.solbeLio.schoolTeacherLive.base.utils.DialogUtils;
import com.solbeLio.schoolTeacherLive.base.utils.GsonUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ToastUtil;
import com.solbeLio.schoolTeacherLive.base.utils.ViewUtil;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.mylessons.adapter.PickPhotoAdapter;
import com.solbeLio.schoolTeacherLive.mylessons.event.GetIqeqOssBaskEvent;
import com.solbeLio.schoolTeacherLive.mylessons.event.PostOssBaskEvent;
import com.solbeLio.schoolTeacherLive.mylessons.event.TakePickCallback;
import com.solbeLio.schoolTeacherLive.mylessons.model.NoWorkBabyListEn;
import com.solbeLio.schoolTeacherLive.mylessons.model.TakePickPhotoEn;
import com.solbeLio.schoolTeacherLive.mylessons.presenter.TakeGradePresenter;
import com.solbeLio.schoolTeacherLive.mylessons.view.CircleProgressView;
import com.solbeLio.schoolTeacherLive.mylessons.view.TakeGradeView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明:课后拍照
 */
public class TakeGradeActivity
    extends MvpActivity<TakeGradePresenter>
    implements TakeGradeView, CameraInterface.CamOpenOverCallback, View.OnClickListener, MyItemClickListener {
  /**
   * Shows the saved photo of the selected child; showPickView makes it and mFlCamarelay visible
   * one at a time.
   */
  @BindView(R.id.fl_baby_photo)
  View mFlBabyPhoto;
  @BindView(R.id.iv_photo)
  ZoomableDraweeView mIvBabyPhoto;

  /**
   * Its height is cut from the top of each captured picture in scalePick.
   */
  @BindView(R.id.fl_top)
  View mTopLayout;

  @BindView(R.id.surface)
  CameraSurfaceView mCameraSfv;
  @BindView(R.id.iv_take_pick_back)
  ImageView mPickBack;
  @BindView(R.id.iv_take_pick)
  ImageView mTakePick;
  @BindView(R.id.iv_repick)
  ImageView mRePickBtn;
  @BindView(R.id.tv_pick_progress)
  TextView mTvPickProgress;
  @BindView(R.id.recyclerview)
  protected RecyclerView mRecyclerView;

  @BindView(R.id.tv_materialname)
  TextView mTvMaterialname;//章节名
  @BindView(R.id.tv_subjectname)
  TextView mTvtSubjectname;//科目名


  @BindView(R.id.btn_left)
  ImageView mBtnLeft; // 左边按钮
  @BindView(R.id.btn_right)
  CustomTextView mBtnRight;// 右边按钮

  @BindView(R.id.camarelay)
  View mFlCamarelay;

  /**
   * Screen ratio from DisplayUtil, computed in initCamera and handed to doStartPreview.
   */
  private float previewRate;


  /**
   * Index shared by mData and the adapter list; initBabyWorkData sets it to the first child
   * without a local file, and onItemClick and savePick move it.
   */
  private int mPickPosition = 0;//当前拍照的宝贝 默认为第一个
  private Bitmap mCurPickBitmap; //当前拍照图片
  private ArrayList<NoWorkBabyListEn> mData = new ArrayList<>();
  private PickPhotoAdapter mAdapter;
  /**
   * Keyed by BabyId, so a second event for the same child replaces the first entry; before
   * addWork, entries whose upload did not succeed are removed.
   */
  private HashMap<Integer,TakePickPhotoEn> mTakePickPhotoList= new HashMap<>();
  private int mSchoolId, mClassId;
  /**
   * Raised for each matched local file and each saved capture, lowered on retake; equality with
   * mData.size() means every child is photographed.
   */
  private int mHasPickPhotoNum;//已拍照的宝贝数

  private LiveGetHomeInfoEn.WorkListEn mWorkEn;//课程信息
  /**
   * ClassId joined with SubjectName; it stays null when SubjectName is empty.
   */
  private String mFoldePath;//图片保存文件夹名称
  private boolean isHasPhoto;//有无保存照片;

  private ArrayList<Integer> mSusseccPickBabyList =new ArrayList<>();//转换成OSSKey成功的图片对应的宝贝id列表;
  /**
   * Set to mNeedPostPhotos.size() when a submit starts; the upload chain stops once mHadPostNum
   * reaches it.
   */
  private int mNeedPostPhotoNum;
  private int mHadPostNum;//已经提交OSS的总数;
  private int mHadSuccessNum;//已经提交OSS的成功总数;
  private ArrayList<String> mNeedDeletePhotos=new ArrayList<>();//提交成功以后需要删除的照片
  private ArrayList<String> mNeedPostPhotos=new ArrayList<>();//需要转ossKey的照片 ；批量转换；
  private Dialog dialog;//进度弹窗;
  private TakeGradePresenter takeGradePresenter;
  private CircleProgressView circleProgressView;//进度view;
  public static boolean isCallBack = false;

  // 照相回调
  Camera.PictureCallback mJpegPictureCallback = new Camera.PictureCallback() {
    // The capture is scaled and cropped and preview stops to freeze the view; the back button then
    // appears and the shutter becomes a confirm button, so the next shutter press saves instead of
    // shooting.
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
      isCallBack = false;
      mCurPickBitmap = null;
      if (data != null) {
        mCurPickBitmap = scalePick(data);
        CameraInterface.getInstance().stopPreview();
      }

      if (mCurPickBitmap != null) {
        mPickBack.setVisibility(View.VISIBLE);
        mTakePick.setImageResource(R.drawable.ic_take_pick_ok);
      }


    }
  };


  //接受OSS反馈
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(GetIqeqOssBaskEvent event) {
    // Only the OSS object name is kept as WorkPhoto; the batch is later serialized from these
    // values.
    TakePickPhotoEn pickPhto = new TakePickPhotoEn();
    pickPhto.BabyId = event.babyId;
    pickPhto.WorkPhoto = event.oss.IqeqObjectName;
    mTakePickPhotoList.put(event.babyId,pickPhto);
  }


  /**
   * Receives one event per upload attempt and drives the sequential chain. With 3 photos, submit
   * posts index 0; the first event gives mHadPostNum 1 and posts index 1, the second posts index
   * 2, and the third reaches 3 and finishes.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(PostOssBaskEvent event) {
    mHadPostNum++;// 提交数+1

    if(event.isSuccess){
      mHadSuccessNum++;//成功数+1
      // The path has the form babyId@filePath; the id marks the child as succeeded and the file is
      // deleted only after addWork succeeds.
      String[] r = event.path.split("@");//拆分成宝贝ID和路径
      mNeedDeletePhotos.add(r[1]);//成功的备份图片路径，进入答题页面，接口成功，才可以删除;
      mSusseccPickBabyList.add(Integer.valueOf(r[0]));//处理成功的宝贝拍照图片;
    }

    Log.e("OssOut======", "" + mHadPostNum);

    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }

    //设置进度
   circleProgressView.initProgress(mSusseccPickBabyList.size(),mNeedPostPhotoNum);



    // Every attempt has reported, so the dialog closes and the batch is sent if anything
    // succeeded.
    if (mHadPostNum >= mNeedPostPhotoNum) {

      if(dialog != null){
        dialog.dismiss();
      }

      if(mHadSuccessNum>0 && mSusseccPickBabyList.size()>0){
        // Iterates over a copy of the keys because entries are removed from the map inside the
        // loop.
        for (Integer babiId : new ArrayList<>(mTakePickPhotoList.keySet())) {
          if(!mSusseccPickBabyList.contains(babiId)){
            mTakePickPhotoList.remove(babiId);
          }
        }
        // addWork runs only when at least one entry is left; its outcome returns as
        // TakePickCallback.
        if(mSusseccPickBabyList.size() >= mTakePickPhotoList.size() && mTakePickPhotoList.size() > 0 ){
          mvpPresenter.addWork(mClassId,mSchoolId,mWorkEn,GsonUtil.getGson().toJson(mTakePickPhotoList.values()));//缓存完成后，在进入答题页面；
        }
      }


    } else {
      // mHadPostNum equals the number of files already handled, so it indexes the next file to
      // upload.
      String folePath = CameraFileUtil.getPickPath(mFoldePath) + "/";
      mvpPresenter.postImageToOss(folePath, mNeedPostPhotos.get(mHadPostNum));
    }
  }

  /**
   * Result of addWork. On success the uploaded local files are removed and AnswerActivity is
   * started with the three extras this screen received. On failure the counters are reset, so the
   * next submit uploads the whole folder again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(TakePickCallback event) {
    if (event.isSuccess) {
      // 上传接口、修改状态返回成功
      for (String path : mNeedDeletePhotos) {
        CameraFileUtil.deletePhoto(path);
      }
      mNeedDeletePhotos.clear();
      Intent intent = new Intent(ctx, AnswerActivity.class);
      intent.putExtra("WorkListEn", mWorkEn);
      intent.putExtra("ClassId", mClassId);
      intent.putExtra("SchoolId", mSchoolId);
      startActivity(intent);
      finish();
    } else {
      if (dialog != null) {
        dialog.dismiss();
      }
      mHadPostNum = 0;
      mHadSuccessNum = 0;
      mNeedDeletePhotos.clear();
      mSusseccPickBabyList.clear();
    }
  }


  /**
   * From API 23 the storage and camera permissions are requested at runtime, and the layout,
   * extras and initView wait for onGranted. A denial shows a toast for each denied permission and
   * closes the screen. Older versions do the same setup directly.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT > 22) {
      requestRuntimePermission(
          new String[] {
              "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
              "android.permission.CAMERA"
          }, new PermissionListener() {
            @Override public void onGranted() {
              TakeGradeActivity.this.setContentView(R.layout.activity_takegrade);
              mWorkEn = (LiveGetHomeInfoEn.WorkListEn) getIntent().getSerializableExtra("WorkListEn");
              mClassId = getIntent().getIntExtra("ClassId", 0);
              mSchoolId = getIntent().getIntExtra("SchoolId", 0);

              initView();
            }

            @Override public void onDenied(List<String> deniedPermissions) {
              if (deniedPermissions != null && deniedPermissions.size() > 0) {
                for (String str : deniedPermissions) {
                  try {
                    if (str.equals("android.permission.READ_EXTERNAL_STORAGE") || str.equals(
                        "android.permission.WRITE_EXTERNAL_STORAGE")) {
                      ToastUtil.show("需要开启文件读写权限才可以使用哦~");
                    }
                    if (str.equals("android.permission.CAMERA")) {
                      ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
                    }
                  } catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              } else {
                ToastUtil.show("需要开启拍摄照片权限才可以使用哦~");
              }
              finish();
            }
          });
    } else {
      TakeGradeActivity.this.setContentView(R.layout.activity_takegrade);
      mWorkEn = (LiveGetHomeInfoEn.WorkListEn) getIntent().getSerializableExtra("WorkListEn");
      mClassId = getIntent().getIntExtra("ClassId", 0);
      mSchoolId = getIntent().getIntExtra("SchoolId", 0);
      initView();
    }

  }



  /**
   * Preview is stopped before the activity is paused; the camera itself is released only in
   * onDestroy.
   */
  @Override protected void onPause() {
    if (CameraInterface.getInstance().isPreviewing()) {
      CameraInterface.getInstance().stopPreview();
    }

    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * The presenter is also kept in takeGradePresenter, and both references are used in this class.
   */
  @Override protected TakeGradePresenter createPresenter() {
    takeGradePresenter=new TakeGradePresenter(this, this);
    return takeGradePresenter;
  }

  /**
   * Fills the header and folder name, then sets up the list. It asks the presenter for the
   * children and the comments, wires the buttons, and finally opens the camera.
   */
  private void initView() {
     /*信息加载*/
    if (mWorkEn != null) {
      if (!TextUtils.isEmpty(mWorkEn.CourseMaterialName)) {
        mTvMaterialname.setText(mWorkEn.CourseMaterialName);
      }
      if (!TextUtils.isEmpty(mWorkEn.SubjectName)) {
        mTvtSubjectname.setText(mWorkEn.SubjectName);
        mFoldePath = mWorkEn.ClassId + mWorkEn.SubjectName;
      }
    }

    // Span count 1 with horizontal orientation lays the children out as one scrolling row.
    GridLayoutManager gridManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
    gridManager.setOrientation(GridLayoutManager.HORIZONTAL);
    if (mRecyclerView != null) {

      mRecyclerView.setLayoutManager(gridManager);
      mRecyclerView.setHasFixedSize(true);
    }
    // The child list comes back through initBabyWorkData.
    takeGradePresenter.getNoWorkBabyList(mWorkEn);//获取当前宝贝数量
    takeGradePresenter.getEvaList(mWorkEn);//请求评语信息
    bindClick();
    initCamera();
  }


  /**
   * With no children the screen goes straight to AnswerActivity. Otherwise it marks children whose
   * photo file already exists and builds the adapter around mPickPosition.
   */
  @Override public void initBabyWorkData(List<NoWorkBabyListEn> model) {
    if (model != null && model.size() > 0) {
      mData.clear();
      mData.addAll(model);
    } else {

      Intent intent = new Intent(ctx, AnswerActivity.class);
      intent.putExtra("WorkListEn", mWorkEn);
      intent.putExtra("ClassId", mClassId);
      intent.putExtra("SchoolId", mSchoolId);
      startActivity(intent);
      finish();
    }

    //从第一个未拍照的宝贝开始，未拍照宝贝对应的本地照片删除，本地是否拍照以宝贝ID和课程、科目的组合名称判断;
    if(mData != null &&mData.size()>0){
     // File names in the folder; each is compared with BabyId_CourseMaterialId_SubjectId.jpg to
     // detect earlier captures.
     ArrayList<String> babyPhotoList = CameraFileUtil.getPhotoFileList(mFoldePath);

      //匹配本地的照片
      if(babyPhotoList!=null && babyPhotoList.size()>0){
        // Example: children A, B and C with files only for A and C give mHasPickPhotoNum 2 and
        // mPickPosition 1. When the folder is empty, mPickPosition keeps its earlier value.
        boolean needPick = true;
        int position =0;
        for(NoWorkBabyListEn work :mData){
          String name = work.BabyId + "_" + mWorkEn.CourseMaterialId+"_"+mWorkEn.SubjectId + ".jpg";
          if(babyPhotoList.contains(name)){
            work.hasPhoto = true;
            work.LocalPhoto = CameraFileUtil.getPickPath(mFoldePath) + "/" + name;
            mHasPickPhotoNum++;
          }else {
           //从第一个有没有拍过照的宝贝开始点开始
            if(needPick){
              needPick=false;
              mPickPosition = position;
            }
            // The same path is deleted for a child without a matching file, so the folder holds
            // only files of listed children.
            String deleteFile =  CameraFileUtil.getPickPath(mFoldePath) + "/" + name;
            CameraFileUtil.deletePhoto(deleteFile);
          }
          position++;
        }
      }

      //是否都已经拍完
      if(mData.size() == mHasPickPhotoNum){
        // When every child already has a file there is nothing to shoot, and selection returns to
        // the first child.
        mPickPosition = 0;
      }

      /*更新进度*/
      updatePickProgress();
    }



    mAdapter = new PickPhotoAdapter(mData, R.layout.grid_item_pickphoto, mPickPosition);
    mAdapter.setOnItemClickListener(this);
    mRecyclerView.setAdapter(mAdapter);
  }

  /*判断是否需要按钮需要为完成*/
  @Override public void isHasPhoto(boolean isPhoto) {
    // The flag is read by the submit button when no files wait for upload: true opens the answer
    // screen, false shows a toast.
    this.isHasPhoto = isPhoto;
    if (isPhoto) {
      mBtnRight.setText("进入答题");
    } else {
      mBtnRight.setText("完成拍照");
    }
  }


  /*相机初始化*/
  private void initCamera() {
    // 预览区域设为屏幕宽高
    ViewGroup.LayoutParams params = mCameraSfv.getLayoutParams();
    // Stretches the preview to the full screen size. The camera opens on a new thread after 500
    // ms, passing this activity as the callback, and any exception there closes the screen.
    Point p = DisplayUtil.getScreenMetrics(this);
    params.width = p.x;
    params.height = p.y;
    previewRate = DisplayUtil.getScreenRate(this);
    mCameraSfv.setLayoutParams(params);

    final Thread openThread = new Thread() {
      @Override
      public void run() {
        try {
          Thread.sleep(500);
          CameraInterface.getInstance().doOpenCamera(TakeGradeActivity.this);
        } catch (Exception e) {
          finish();
        }
      }
    };
    openThread.start();
  }

  /**
   * May run off the UI thread, so view changes are posted with runOnUiThread. A pending capture is
   * discarded and the camera view restored; otherwise, if every child is photographed, the saved
   * photo is shown.
   */
  @Override public void cameraHasOpened() {
    if (mCameraSfv != null) {
      SurfaceHolder surfaceHolder = mCameraSfv.getSurfaceHolder();
      // 当Push类型的SurfaceView被创建后，使用该方法设置Surface自己不管理的缓冲区，而是等待屏幕的渲染引擎将内容推送到用户面前。
      surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
      CameraInterface.getInstance()
          .doStartPreview(surfaceHolder, previewRate, ScreenUtils.getCurrentScreenWidth());


      TakeGradeActivity.this.runOnUiThread(new Runnable() {
        @Override public void run() {

          if (mCurPickBitmap != null) {
            mCurPickBitmap.recycle();
            mCurPickBitmap = null;
            mPickBack.setVisibility(View.GONE);
            mTakePick.setImageResource(R.drawable.ic_take_pick);
            mFlCamarelay.setVisibility(View.VISIBLE);
            mFlBabyPhoto.setVisibility(View.GONE);

          } else if (mData != null && mData.size() == mHasPickPhotoNum) {
            showPickView(false);
          }
        }
      });
    }
  }

  /**
   * 保存拍照的图片，并且移动到下一个
   */
  private void savePick() {
    // Writes the pending capture under BabyId_CourseMaterialId_SubjectId in mFoldePath and marks
    // the child. It then moves to the child that getNextPickPosition returns. An empty path from
    // saveBitmap leaves the count, marks and selection unchanged.
    if (mPickPosition >= 0) {
      NoWorkBabyListEn curWork = mData.get(mPickPosition);
      if (curWork != null) {
        if (mCurPickBitmap != null) {
          String name = curWork.BabyId + "_" + mWorkEn.CourseMaterialId+"_"+mWorkEn.SubjectId;
          String localPath = CameraFileUtil.saveBitmap(mCurPickBitmap, mFoldePath, name);
          if (!TextUtils.isEmpty(localPath)) {
            mHasPickPhotoNum++;
            /*移动光标跟已拍照进度*/
             updatePickProgress();
            mAdapter.mTList.get(mPickPosition).hasPhoto = true;
            mAdapter.mTList.get(mPickPosition).LocalPhoto = localPath;
            int position = mAdapter.getNextPickPosition(mPickPosition);
            // The value -1 means there is no next child, so the current item is refreshed and its
            // saved photo shown.
            if (position != -1) {
              mPickPosition = position;
              mAdapter.setSelected(mPickPosition);
              // The next child already has a photo, so it is shown and the pending bitmap is
              // released.
              if (mAdapter.mTList.get(mPickPosition).hasPhoto) {
                showPickView(false);
                mCurPickBitmap.recycle();
                mCurPickBitmap = null;
              } else {
                showPickView(true);
              }
              mRecyclerView.smoothScrollToPosition(mPickPosition);
            } else {
              mAdapter.notifyItemChanged(mPickPosition);
              showPickView(false);
            }
          }
        }
      }
    }
  }

  /**
   * 按 view 的宽高适配 图片
   *
   * @param data 相机返回的图片
   * @return 处理好的图片
   */
  private Bitmap scalePick(byte[] data) {
    // Decodes the JPEG scaled to the screen, rotated 90 degrees and cropped below the top bar.
    // Returns null for null data.
    Bitmap bitmap = null;
    if (data != null) {
      Point p = DisplayUtil.getScreenMetrics(this);

      // 获取顶部布局的高度，用它来确定截取图片的范围
      int topLayHeight = mTopLayout.getHeight();
      Rect cameraRect = new Rect();
      mCameraSfv.getGlobalVisibleRect(cameraRect);
      // The first decode reads only the size, without allocating pixels.
      BitmapFactory.Options options = new BitmapFactory.Options();
      // 获取到这个图片的原始宽度和高度
      options.inJustDecodeBounds = true;
      //解析一个byte数组
      BitmapFactory.decodeByteArray(data, 0, data.length, options);

      // 图片宽高与屏幕宽高比
      double wr = options.outWidth / (double) p.y;
      // Width is compared with screen height and height with screen width because the picture is
      // rotated 90 degrees afterwards.
      double hr = options.outHeight / (double) p.x;

      double ratio = Math.min(wr, hr);
      // 设置 缩放比例
      float n = 1.0f;
      // 取不超过宽高比的最大2的幂
      while (n * 2 <= ratio) {
        // inSampleSize becomes the largest power of two not above the smaller ratio. A 4000x3000
        // picture on a 1080x1920 screen gives ratios of about 2.08 and 2.78, so n is 2 and it
        // decodes at 2000x1500.
        n *= 2;
      }
      options.inJustDecodeBounds = false;
      options.inSampleSize = (int) n;
      // 生成压缩后的bitmap
      Bitmap temBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
      // 旋转切图片
      Bitmap rotaBitmap = ImageUtil.getRotateBitmap(temBitmap, 90);

      // Scaled to exactly the screen size, so the crop below is in screen pixels; the crop
      // rectangle has to fit inside p.x by p.y.
      Bitmap scalePickBitmap = Bitmap.createScaledBitmap(rotaBitmap, p.x, p.y, true);
      // 截取图片

      bitmap =
          Bitmap.createBitmap(scalePickBitmap, 0, topLayHeight, cameraRect.width(), cameraRect.height() - topLayHeight);

    }
    // Top bar height is the crop start, and the visible preview height minus that bar is the crop
    // height.
    return bitmap;
  }



  /**
   * Selects the tapped child. A pending capture drops the confirm state, so the next shutter press
   * shoots again. The view then shows either the saved photo or the camera.
   */
  @Override public void onItemClick(View view, int position) {

    mPickPosition = position;
    //重新选中;
    mAdapter.setSelected(position);
    NoWorkBabyListEn curBabyWork = mData.get(position);
    if (mCurPickBitmap != null) {
      mPickBack.setVisibility(View.GONE);
      mTakePick.setImageResource(R.drawable.ic_take_pick);
    }

    if (curBabyWork.hasPhoto) {
      showPickView(false);
    } else {
      showPickView(true);
    }
  }

  /**
   * 控制展示视图
   *
   * @param show 是本地拍照 还是显示图库照片
   */
  private void showPickView(boolean show) {
    // true shows the camera and restarts preview; false shows the selected child's LocalPhoto, if
    // any, and stops preview.
    if (show) {
      mFlCamarelay.setVisibility(View.VISIBLE);
      mFlBabyPhoto.setVisibility(View.GONE);
      CameraInterface.getInstance().startPreview();
    } else {
      if (mAdapter != null && mAdapter.mTList != null) {
        String localPhoto = mAdapter.mTList.get(mPickPosition).LocalPhoto;
        if (!TextUtils.isEmpty(localPhoto)) {
          mIvBabyPhoto.displayImage(localPhoto);
        }
      }
      mFlCamarelay.setVisibility(View.GONE);
      mFlBabyPhoto.setVisibility(View.VISIBLE);
      CameraInterface.getInstance().stopPreview();
    }
  }

  /**
   * 控制 数字进度
   */
  private void updatePickProgress() {
    // Shown as saved over total, for example 2/5.
    if (mData != null && mData.size() > 0) {
      mTvPickProgress.setText(mHasPickPhotoNum + "/" + mData.size());
    }
  }

  /**
   * The back button cancels a pending capture and restarts preview, so the next shutter press
   * shoots again.
   */
  @OnClick({ R.id.btn_left, R.id.iv_take_pick_back }) @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_left:
        finish();
        break;
      case R.id.iv_take_pick_back:
        mPickBack.setVisibility(View.GONE);
        mTakePick.setImageResource(R.drawable.ic_take_pick);
        CameraInterface.getInstance().startPreview();
        break;
      default:
        break;
    }
  }


  /**
   * Sets up the shutter, submit and retake buttons.
   */
  private void bindClick() {
     /*点击拍照 */
    ViewUtil.click(mTakePick, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Shutter presses are ignored once every child is photographed. While the back button is
        // visible a capture is pending, so the press saves it; otherwise it shoots.
        if (mHasPickPhotoNum != mData.size() && mPickPosition >= 0) {
          if (mPickBack.getVisibility() == View.VISIBLE) {
            savePick(); //保存照片，并移动光标到下一个宝贝
            CameraInterface.getInstance().startPreview();
            mPickBack.setVisibility(View.GONE);
            mTakePick.setImageResource(R.drawable.ic_take_pick);
          } else {
            CameraInterface.getInstance().doTakePicture(mJpegPictureCallback);

          }
        }
      }
    });




    // Submit resets the upload counters and reads every file in the folder. The upload starts at
    // index 0, and the PostOssBaskEvent handler continues the chain. With no files it either opens
    // AnswerActivity or asks for photos, depending on isHasPhoto.
    ViewUtil.click(mBtnRight, new View.OnClickListener() {
      @Override public void onClick(View v) {//进入答题
       //清空备份
        mHadPostNum = 0;
        mHadSuccessNum=0;
        mNeedDeletePhotos.clear();
        mSusseccPickBabyList.clear();
          //获取下所有待提交的图片;
       mNeedPostPhotos =CameraFileUtil.getPhotoFileList(mFoldePath);
        if(mNeedPostPhotos!=null && mNeedPostPhotos.size()>0){
          createDialog(); //建立进度弹窗;

          //照片数少于宝贝数时，先确认是否继续提交;
        if(mNeedPostPhotos.size() >= mData.size()){
          String folePath;
          folePath = CameraFileUtil.getPickPath(mFoldePath) + "/";
          mNeedPostPhotoNum = mNeedPostPhotos.size();//记录照片数;
          takeGradePresenter.postImageToOss(folePath, mNeedPostPhotos.get(0));
        }else {
          // The message gets the number of children still without a file, for example 5 children
          // and 3 files give 2. Uploading starts only after confirmation.
          String result = String.format(getString(R.string.string_add_photo_finish),mData.size()-mNeedPostPhotos.size());
          DialogUtils.createDoubtnDialog(ctx, result,
              false, false,
              getString(R.string.string_yes),
              new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                  createDialog(); //建立进度弹窗;
                  String folePath;
                  folePath = CameraFileUtil.getPickPath(mFoldePath) + "/";
                  mNeedPostPhotoNum = mNeedPostPhotos.size();//记录照片数;
                  takeGradePresenter.postImageToOss(folePath, mNeedPostPhotos.get(0));
                }
              },
              getString(R.string.string_not),
              new OnDialogClickListener() {
                @Override
                public void onClick(View v) {
                  dialog.dismiss();
                }
              });
        }



        }else { //没有待传图片或者 已提交完成;
          if (isHasPhoto) {
            Intent intent = new Intent(ctx, AnswerActivity.class);
            intent.putExtra("WorkListEn", mWorkEn);
            intent.putExtra("ClassId", mClassId);
            intent.putExtra("SchoolId", mSchoolId);
            startActivity(intent);
            finish();
          } else {
            ToastUtil.show("没有需要提交的照片，先给宝贝拍照吧");
          }
        }



      }
    });

    // Retake deletes the selected child's file and clears its mark and path. It then reopens the
    // camera and lowers the saved count.
    ViewUtil.click(mRePickBtn, new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The full file path is also the key evicted from the image cache, so a retaken photo is not
        // shown from memory.
        String name =
            mAdapter.mTList.get(mPickPosition).BabyId + "_" + mWorkEn.CourseMaterialId+"_"+mWorkEn.SubjectId + ".jpg";
        CameraFileUtil.deletePhoto(CameraFileUtil.getPickPath(mFoldePath) + "/" + name);

        if (!TextUtils.isEmpty(name)) {
          //从内存中清除；
          Phoenix.evictFromCache(Uri.fromFile(new File(CameraFileUtil.getPickPath(mFoldePath) + "/" + name)));
        }
        mAdapter.mTList.get(mPickPosition).hasPhoto = false;
        mAdapter.mTList.get(mPickPosition).LocalPhoto = "";
        mAdapter.notifyDataSetChanged();
        showPickView(true);
        mHasPickPhotoNum--;
        updatePickProgress();
      }
    });
  }

   //重新提交要自身传入进度数;
  private void createDialog(){
    // Builds the dialog once and afterwards only shows it again. circleProgressView is kept so the
    // upload handler can update the progress.
    if(dialog == null){
        /*显示提交进度*/
      View view = LayoutInflater.from(this).inflate(R.layout.progress_photo, null);
      circleProgressView =(CircleProgressView) view.findViewById(R.id.img);
      circleProgressView.initProgress(mSusseccPickBabyList.size(),mNeedPostPhotoNum);
      dialog = DialogUtils.createPhotoDialog(this, mSusseccPickBabyList.size(), mNeedPostPhotoNum, view);
    }else {
      dialog.show();
    }
  }

  /**
   * The camera is released through doStopCamera when the screen is destroyed.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    CameraInterface cameraInterface = CameraInterface.getInstance();
    if(cameraInterface!=null){
      cameraInterface.doStopCamera();//关闭相机
    }
  }

  @Override
  public DialogControl getDialogControl() {
    return dialogControl;
  }

}
