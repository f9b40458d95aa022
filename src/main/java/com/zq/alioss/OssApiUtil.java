/*
 * Uploads a byte array or a local file to an OSS bucket with temporary STS credentials. Both
 * public methods wrap their source in a PutObjectRequest and pass it to put(), which builds a
 * client from the static endpoint and the credentials, attaches the progress callback and starts
 * the asynchronous upload; results arrive only through the two callbacks. Since endpoint is a
 * mutable static, changing it affects every later upload.
 */
package com.zq.alioss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.net.URI;

/**
 * 用服务器发的临时凭证（STS）把数据异步上传到阿里云 OSS，回调在 SDK 的后台线程
 */
public class OssApiUtil {

    /**
     * OSS 地址；指向 IP 地址时 SDK 按 http://IP:端口//object 访问，bucket 由 Host 头（bucket.IP:端口）给出
     */
    public static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";

    public static void asynputObjectFromByteArray(Context context, String accessKeyId, String accessKeySecret,
                                                  String securityToken, String expiration,
                                                  String bucketName, String objectName, byte[] data,
                                                  OSSProgressCallback<PutObjectRequest> progressCallback,
                                                  OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        put(context, accessKeyId, accessKeySecret, securityToken,
                new PutObjectRequest(bucketName, objectName, data), progressCallback, completedCallback);
    }

    public static void asynPutObjectFromLocalFile(Context context, String accessKeyId, String accessKeySecret,
                                                  String securityToken, String expiration,
                                                  String bucketName, String objectName, String filePath,
                                                  OSSProgressCallback<PutObjectRequest> progressCallback,
                                                  OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        put(context, accessKeyId, accessKeySecret, securityToken,
                new PutObjectRequest(bucketName, objectName, filePath), progressCallback, completedCallback);
    }

    private static void put(Context context, String accessKeyId, String accessKeySecret, String securityToken,
                            PutObjectRequest request,
                            OSSProgressCallback<PutObjectRequest> progressCallback,
                            OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        ClientConfiguration conf = new ClientConfiguration();
        // Connection and socket timeouts are 15 000 ms each, with up to two retries after a failed
        // request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        // 地址是 IP 时 SDK 取这个值作 Host 头（不设为 null，请求发不出去），OSS 由它认出 bucket
        conf.setIpWithHeader(request.getBucketName() + "." + URI.create(endpoint).getAuthority());
        // A new client per upload means endpoint and credentials are read afresh on every call.
        OSSClient oss = new OSSClient(context, endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken), conf);
        // Set on the request itself, since asyncPutObject takes only the completion callback.
        request.setProgressCallback(progressCallback);
        oss.asyncPutObject(request, completedCallback);
    }
}
