/*
 * Offers a scan entry and, when the class has the matching option, a second entry that opens
 * HiCourseActivity. initData reads the class from the arguments, sizes the single scan tile as a
 * square and wires the clicks. setOtherInfo picks between the single-tile and two-tile layouts for
 * the current class only. A scan tap opens QRCodeScanActivity; a hi tap passes the stored
 * HiCourseUrl as "videoUrl".
 */
package com.solbeLio.schoolTeacherLive.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.base.BaseFragment;
import com.solbeLio.schoolTeacherLive.base.model.ClassInfoEn;
import com.solbeLio.schoolTeacherLive.base.utils.FastClickUtil;
import com.solbeLio.schoolTeacherLive.base.utils.IntentUtils;
import com.solbeLio.schoolTeacherLive.base.utils.ScreenUtils;
import com.solbeLio.schoolTeacherLive.hicourse.activity.HiCourseActivity;
import com.solbeLio.schoolTeacherLive.main.model.LiveGetHomeInfoEn;
import com.solbeLio.schoolTeacherLive.tv.activity.QRCodeScanActivity;

public class FragmentUkeyScan  extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.ll_single_scan)
    View llSingleScan;
    @BindView(R.id.ll_mul)
    View llMul;

    @BindView(R.id.ll_mul_scan)
    View llScan;
    @BindView(R.id.ll_mul_hi)
    View llHi;
    private static final String BUNDLE_KEY_ClASSEN = "classEn";
    ClassInfoEn mClassEn;
    LiveGetHomeInfoEn.OtherInfo mOtherInfo;
    /**
     * Stores the class in the arguments so initData can restore it under BUNDLE_KEY_ClASSEN.
     */
    public static FragmentUkeyScan create(ClassInfoEn classEn){
        FragmentUkeyScan fragment=new FragmentUkeyScan();
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ClASSEN, classEn);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int initView() {
        return R.layout.layout_fragment_ukey_scan;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mClassEn = (ClassInfoEn) bundle.getSerializable(BUNDLE_KEY_ClASSEN);
        }
        int screenWitdh = ScreenUtils.getCurrentScreenWidth();
        // Tile side = screen width minus the d15 margin on both sides; e.g. a 1080 px screen with
        // d15 at 45 px gives 1080 - 90 = 990 px.
        int width=screenWitdh-getResources().getDimensionPixelSize(R.dimen.d15)*2;
        // The cast requires llSingleScan's parent to be a LinearLayout; width is used for both
        // sides, making the tile square.
        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) llSingleScan.getLayoutParams();
        if(params==null){
            params=new LinearLayout.LayoutParams(width,width);
        }else {
            params.width=width;
            params.height=width;
        }
        llSingleScan.setLayoutParams(params);
        llSingleScan.setOnClickListener(this);
        llScan.setOnClickListener(this);
        llHi.setOnClickListener(this);
    }

    public void setOtherInfo(int classId, LiveGetHomeInfoEn.OtherInfo otherInfo) {
        // mOtherInfo is stored before the class check, so a hi-course tap uses the latest info
        // even when it belongs to another class id.
        mOtherInfo=otherInfo;
        // Layout is switched only for the class passed to create; info for another class id, or
        // null info, leaves the tiles as they are.
        if(otherInfo==null || mClassEn==null || mClassEn.ClassId!=classId) return;
        boolean hasHiCourse=false;
        if(otherInfo!=null && otherInfo.OptionSwitch!=null && otherInfo.OptionSwitch.size()>0){
            for (String option:otherInfo.OptionSwitch
                 ) {
                // The option is on if any OptionSwitch entry starts with "1"; e.g. ["0", "1a"]
                // turns it on at the second entry, while null, empty or all other entries leave it
                // off.
                if(!TextUtils.isEmpty(option) && option.startsWith("1")){
                    hasHiCourse=true;
                    break;
                }
            }
        }
        // Exactly one of the two layouts is visible afterwards: the single scan tile without the
        // option, the scan-plus-hi pair with it.
        if(!hasHiCourse){
            llSingleScan.setVisibility(View.VISIBLE);
            llMul.setVisibility(View.GONE);
        }else {
            llSingleScan.setVisibility(View.GONE);
            llMul.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if(FastClickUtil.isFastClick())
            return;
        switch (v.getId()){
            case R.id.ll_single_scan:
            // Both scan tiles lead to the same QR scan screen.
            case R.id.ll_mul_scan:
                if(getActivity()!=null) {
                    IntentUtils.startActivity(getActivity(),QRCodeScanActivity.class);
                }
                break;
            case R.id.ll_mul_hi:
                if(getActivity()!=null) {
                    // Without stored info an empty string is passed as the url rather than null.
                    String url=mOtherInfo==null ? "" :mOtherInfo.HiCourseUrl;
                    IntentUtils.startActivity(
                            getActivity(),
                            HiCourseActivity.class,
                            "videoUrl",
                            url);
                }
                break;
        }
    }
}
