/*
 * Callback base for a download result: it holds the target file path, taken either from the caller
 * or from FileUtils' image download path for a context, and leaves onResult(String) abstract.
 */
package com.solbeLio.schoolTeacherLive.base.fresco.listener;

import android.content.Context;

import com.solbeLio.schoolTeacherLive.base.fresco.utils.FileUtils;

public abstract class IDownloadResult implements IResult<String> {
    private String mFilePath;
    public IDownloadResult(String filePath) {
        mFilePath = filePath;
    }

    public IDownloadResult(Context context){
        mFilePath = FileUtils.getImageDownloadPath(context);
    }


    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public abstract void onResult(String t);

}
