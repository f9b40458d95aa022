/*
 * Builds the app's custom-styled dialogs: each method inflates a layout, fills its text or image
 * views, wires button clicks and applies cancel rules. Most methods create an AlertDialog with the
 * CustomDialog style, call show() and only then put the inflated view into the dialog window.
 * createLoadingDialog and createBabyExamineDialog instead return a plain Dialog whose content is
 * set but which is not yet shown. Where a listener is passed, its click handler calls it before
 * dismissing, so the listener still sees a showing dialog. Avatar images come from
 * BitmapUtils.loadImage, with drawables chosen by HeadUtil.
 */
package com.solbeLio.schoolTeacherLive.base.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbeLio.schoolTeacherLive.R;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogClickListener;
import com.solbeLio.schoolTeacherLive.base.listener.OnDialogEditClickListener;
import com.solbeLio.schoolTeacherLive.base.ui.RoundedImageView;

/**
 * 自定义对话框工具类
 */
public class DialogUtils {
    /**
     * 创建暂无网络对话框
     *
     */
    public static AlertDialog createNoNetWorkDialog(Context context, String text) {
        // Inflated with no parent; it becomes the window's content only after show(), further
        // down.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_network,
                null);
        View llText = view.findViewById(R.id.ll_text);
        // Made visible explicitly, so the tip row shows whatever visibility the layout declares
        // for it.
        llText.setVisibility(View.VISIBLE);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvTip.setText(text);

        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        // Neither the back key nor an outside touch closes it, so the caller must keep the
        // returned dialog and dismiss it itself.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // show() runs before setContentView because AlertDialog installs its own default layout
        // into the window when it is first shown, and content set earlier would be replaced. Every
        // AlertDialog method here follows this order.
        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    /**
     * 显示提示对话框
     * @param context
     * @param view
     */
    public static void showAlertDialog(Context context, View view) {
        // No dialog handle is returned, and back and outside touches are disabled, so closing it
        // depends on what the passed view does.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(view);
    }

    /**
     * 创建加载中对话框
     *
     */
    public static Dialog createLoadingDialog(Context context) {

        // Only the dialog_view layout found in the inflated tree is used as the dialog content.
        View v = LayoutInflater.from(context).inflate(R.layout.progress_view, null);// 得到加载view
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);

        ImageView loadingImage = (ImageView) v.findViewById(R.id.img);
        // The linear interpolator makes the spinner turn at an even speed with no easing at each
        // loop.
        Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_img);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
        loadingImage.startAnimation(rotateAnimation);

        // A plain Dialog that is not shown here: the caller must call show() and later dismiss().
        Dialog loadingDialog = new Dialog(context, R.style.CustomDialog);
        // With cancelable false, a plain Dialog also ignores outside touches, so only code can
        // close it.
        loadingDialog.setCancelable(false);
        // MATCH_PARENT params make the content fill the styled window.
        loadingDialog.setContentView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        return loadingDialog;

    }

    /**
     * 创建普通双按钮提示对话框
     */
    public static AlertDialog createDoubtnDialog(Context context,
                                                 String content,
                                                 final boolean cancelable,
                                                 boolean canceledOnTouchOut,
                                                 String sureStr,
                                                 final OnDialogClickListener sureListener,
                                                 String cancleStr,
                                                 final OnDialogClickListener cancleListener) {
        // content, sureStr and cancleStr are applied only when non-empty; otherwise the layout's
        // own text stays.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doubtn,
                null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);//dialog内容
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure); //确定按钮
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        // The listener runs while the dialog is still showing, and the dialog is then dismissed
        // whatever the listener did.
        btnSure.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        if (!TextUtils.isEmpty(cancleStr)) {
            btnCancle.setText(cancleStr);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        // These flags govern the back key and outside touches. A cancel by either closes the
        // dialog without calling sureListener or cancleListener, because those are tied only to
        // the button clicks.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    /**
     * Cancelable by back or outside touch and has no listeners; the caller keeps the returned
     * dialog to dismiss it.
     */
    public static AlertDialog createWaitDialog(Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_load,
                null);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    /**
     * 创建宝贝添加完成对话框
     */
    public static Dialog createBabyExamineDialog(final Context context, String photo, String name, final OnDialogClickListener sureListener) {

        // Built like createLoadingDialog: a plain Dialog, returned unshown, whose content is the
        // dialog_view layout. A Dialog is cancelable by default, so back closes it without calling
        // sureListener.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_examine, null);// 得到加载view
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        RoundedImageView imageView = (RoundedImageView) v.findViewById(R.id.iv_user_photo);
        BitmapUtils.loadImage(photo, imageView, context.getResources().getDrawable(R.drawable.ic_login_logo));
        TextView tvText = (TextView) v.findViewById(R.id.tv_text);
        // Java string concatenation turns a null name into the text "null"; the \n splits the
        // message over two lines.
        tvText.setText("您已经添加" + name + "\n请等待班主任审核！");
        LinearLayout llSure = (LinearLayout) v.findViewById(R.id.ll_sure);
        // The whole ll_sure row is the click target; it calls sureListener, if any, and then
        // dismisses.
        llSure.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();

            }
        });

        dialog.setContentView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return dialog;

    }

    /** 创建家长提问对话框 */
    public static Dialog createQuestionDialog(Context context, String content, final OnDialogClickListener listener) {
        // Unlike the two-button helpers, content is set as given even when empty, and the declared
        // return type is Dialog although an AlertDialog is built.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_question, null);
        TextView tvContent = (TextView) v.findViewById(R.id.tv_content);//dialog内容
        TextView tvNext = (TextView) v.findViewById(R.id.tv_next);//下一个按钮
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);//取消按钮
        //给view赋值
        tvContent.setText(content);
        //创建对话框
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .create();

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; listener is tied to the next button alone.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Back and outside touch also close it without calling listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(v);
        return dialog;
    }

    /**
     * 创建图片进度对话框
     *
     */
    public static Dialog createPhotoDialog(Context context, int currentProgress, int totalProgress, View view) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        // setCanceledOnTouchOutside(true) also turns cancelable back on, because Dialog makes
        // itself cancelable whenever outside-touch cancel is enabled. Despite the first call, both
        // back and an outside touch close this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    /**
     * 创建更新进度对话框
     *
     */
    public static Dialog createUpdateDialog(Context context, View view) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        // Trace of the flags: cancelable false, then outside touch true (which also makes it
        // cancelable), then after show() cancelable true and outside touch false. In the end
        // state, back closes the dialog and an outside touch does not.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        window.setContentView(view);
        return dialog;
    }

    /**
     * 创建单一提示对话框
     */
    public static AlertDialog createSingleDialog(Context context,
                                                 String content,
                                                 final boolean cancelable,
                                                 boolean canceledOnTouchOut,
                                                 String sureStr,
                                                 final OnDialogClickListener sureListener) {
        // One-button variant of createDoubtnDialog with the same rules for text, listener and
        // cancel.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);//dialog内容
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure); //确定按钮
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    /**
     * 创建有头像性别的双按钮对话框
     */
    public static AlertDialog createDoubtnSexHasPhotoDialog(Context context, boolean sex,
                                                            String headUrl,
                                                            String content,
                                                            final boolean cancelable,
                                                            boolean canceledOnTouchOut,
                                                            String sureStr,
                                                            final OnDialogClickListener sureListener,
                                                            String cancleStr,
                                                            final OnDialogClickListener cancleListener) {
        // Shares the dialog_doubtn_has_photo layout with createDoubtnHasPhotoDialog; only the
        // avatar choice differs, which here comes from the sex flag.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doubtn_has_photo, null);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_user_photo); //判断角色显示头像
        // With a URL, the image loads through BitmapUtils with the teacher drawable for sex passed
        // along; with none, that drawable is set directly. Example: sex true and an empty headUrl
        // shows ic_head_teacher_man.
        if (!TextUtils.isEmpty(headUrl)) {
            BitmapUtils.loadImage(headUrl, imageView, context.getResources().getDrawable(HeadUtil.getSingleSexId(sex)));
        } else {
            imageView.setImageResource(HeadUtil.getSingleSexId(sex));
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);//dialog内容
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure); //确定按钮
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        if (!TextUtils.isEmpty(cancleStr)) {
            btnCancle.setText(cancleStr);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    /**
     * 创建有头像的双按钮对话框
     */
    public static AlertDialog createDoubtnHasPhotoDialog(Context context,
                                                         String nick,
                                                         String headUrl,
                                                         String content,
                                                         final boolean cancelable,
                                                         boolean canceledOnTouchOut,
                                                         String sureStr,
                                                         final OnDialogClickListener sureListener,
                                                         String cancleStr,
                                                         final OnDialogClickListener cancleListener) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_doubtn_has_photo, null);
        RoundedImageView imageView = (RoundedImageView) view.findViewById(R.id.iv_user_photo); //判断角色显示头像
        // The drawable comes from HeadUtil.getNickSexId(nick), which calls nick.equals. nick must
        // therefore not be null, even when headUrl is given, and an unknown nick gives the mother
        // drawable.
        if (!TextUtils.isEmpty(headUrl)) {
            BitmapUtils.loadImage(headUrl, imageView, context.getResources().getDrawable(HeadUtil.getNickSexId(nick)));
        } else {
            imageView.setImageResource(HeadUtil.getNickSexId(nick));
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);//dialog内容
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);

        }
        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure); //确定按钮
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        if (!TextUtils.isEmpty(cancleStr)) {
            btnCancle.setText(cancleStr);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
        Window window = dialog.getWindow();
        dialog.show();
        window.setContentView(view);
        return dialog;
    }

    /**
     * 创建编辑对话框
     */
    public static AlertDialog createEditDialog(Context context,
                                               String content,
                                               final boolean cancelable,
                                               boolean canceledOnTouchOut,
                                               String sureStr,
                                               final OnDialogEditClickListener sureListener,
                                               String cancleStr,
                                               final OnDialogClickListener cancleListener) {
        // A text-entry dialog: the typed text is handed to sureListener, and an empty entry keeps
        // the dialog open.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.CustomDialog)
                .create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit,
                null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);//dialog内容
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }

        final EditText editText = (EditText) view.findViewById(R.id.et_class_nick);

        TextView btnSure = (TextView) view.findViewById(R.id.btn_sure); //确定按钮
        if (!TextUtils.isEmpty(sureStr)) {
            btnSure.setText(sureStr);
        }
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sureListener != null) {
                    // The listener receives the current text, even an empty string, and runs
                    // before the emptiness check.
                    sureListener.onClick(v, editText.getText().toString());
                }
                // Example: pressing sure with nothing typed calls the listener with "" and leaves
                // the dialog showing; with "A" typed, it calls the listener with "A" and
                // dismisses.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
        TextView btnCancle = (TextView) view.findViewById(R.id.btn_cancle);
        if (!TextUtils.isEmpty(cancleStr)) {
            btnCancle.setText(cancleStr);
        }
        btnCancle.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (cancleListener != null) {
                    cancleListener.onClick(v);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOut);
        Window window = dialog.getWindow();
        dialog.show();
        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the EditText in this custom
        // view take focus and the soft keyboard. AlertDialog may set these flags while installing
        // its default layout during show(), so they are cleared after it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to appear when the window gains focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        window.setContentView(view);
        return dialog;
    }
}
