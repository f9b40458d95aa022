/*
 * Builds and caches one Retrofit instance and hands out ApiStores implementations from it.
 * retrofit() uses the default baseUrl. retrofit(String) rebuilds the OkHttp client, Gson and
 * Retrofit only when nothing is cached yet or the requested URL differs from mUrl. The static
 * fields hold this shared state.
 */
package com.solbeLio.schoolTeacherLive.base.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RxAppClient {
    public static Retrofit mRetrofit;
    public static  String baseUrl ="https://live.school-api.example";
    public static  String getTimeUrl ="https://common.school-api.example";
    public static String mUrl=baseUrl;

    // timeout in milliseconds
    public static long DEFAULT_TIMEOUT = 1000*30;

    private RxAppClient() {
    }

    /**
     * des:创建ApiStores接口实例
     **/
    public static ApiStores retrofit() {
        return retrofit(baseUrl);
    }


    /**
     * des:创建接口实例
     **/
    public static ApiStores retrofit(final String baseUrl) {

        // Repeated calls with the same URL reuse the cached instance. Alternating between two URLs
        // rebuilds everything on every switch.
        if (mRetrofit == null || !mUrl.equals(baseUrl)) {
            mUrl = baseUrl;
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()

                    .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

            final OkHttpClient okHttpClient = httpClient.build();

            // Since only @Expose fields take part, a model field without @Expose also stays at its
            // default when a response is parsed.
            Gson mGson = new GsonBuilder()
                    //为实体类 增加了新字段 添加@Expose注解
                    //采用去注解模式（不序列化没有@Expose字段,例如@Expose(serialize = false)）
                    .excludeFieldsWithoutExposeAnnotation()
                    .enableComplexMapKeySerialization()
                    //当字段值为空或null时，依然对该字段进行转换
                    .serializeNulls()
                    .create();

            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mUrl)
                    //gson转化器
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    //rx转化器
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build();
        }

        // create runs on every call, so each caller gets a new proxy over the shared instance.
        return mRetrofit.create(ApiStores.class);
    }
}
