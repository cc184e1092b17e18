/*
 * Builds Retrofit APIService instances whose base URL depends on a release flag, a selectable
 * environment and an interface type. Callers get the shared instance through getInstance, may call
 * setEnvironment, then call one of the provide methods. Each provide call records the type and
 * builds a new OkHttpClient and Retrofit, so nothing is cached between calls. In release builds
 * the environment is forced to online, and a reborn.backend system property, when set, replaces
 * the scheme and host of the chosen URL while keeping its path. provideBaiDuAPI uses a fixed
 * external host instead, which neither the environment nor the property affects.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.util.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * http管理类
 */
public class HttpManager {

    /**
     * Created lazily by getInstance. The second null check inside the lock keeps two threads that
     * both saw null from each creating an instance.
     */
    private static HttpManager mInstance;

    public static final int ENVIRONMENT_DEVELOP = 0; // 开发环境
    public static final int ENVIRONMENT_TEST = 1; // 测试环境
    public static final int ENVIRONMENT_ONLINE = 2; // 线上环境

    /**
     * Interface type codes select a base URL in getRetrofit. No constant uses 3, and any code
     * without a branch leaves the URL empty, which Retrofit's baseUrl rejects with an
     * IllegalArgumentException.
     */
    public static final int TYPE_ZHITANG = 0;
    public static final int TYPE_JAVA_CENTER = 1;
    public static final int TYPE_JAVA_SERVER  = 2;
    public static final int TYPE_MAI_1  = 4;
    public static final int TYPE_FANG  = 5;
    public static final int TYPE_BASE  = 6;

    /**
     * Read each time a Retrofit is built. In release builds getRetrofit overwrites it with
     * ENVIRONMENT_ONLINE, so getEnvironment then reports online whatever was set before.
     */
    private int environment = 0; // 环境
    /**
     * Records the type of the latest provide call; getRetrofit is given its type directly and does
     * not read this field.
     */
    private int type = 0; // 接口

    private HttpManager(){}

    public static HttpManager getInstance(){
        if(mInstance == null){
            synchronized (HttpManager.class){
                if(mInstance == null){
                    mInstance = new HttpManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores the new environment before asking RequestMain to update its URL, so anything setUrl
     * reads from here already sees the new value. Only Retrofit instances built afterwards use it;
     * services created earlier keep their old base URL.
     */
    public void setEnvironment(int environment){
        this.environment = environment;
        RequestMain.getInstance().setUrl();
    }

    public int getEnvironment(){
        return environment;
    }

    /**
     * Body-level logging is always attached, but lines reach LogUtil only while App.printLog is
     * true. Connect and read timeouts are 60 seconds each, and failed connections are retried.
     */
    private OkHttpClient getOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (App.printLog)
                    LogUtil.i("OK_HTTP",message);
            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor)
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * The single-argument overload always includes the RxJava2 call adapter.
     */
    private Retrofit getRetrofit(int type){
        return getRetrofit(type,true);
    }

    private Retrofit getRetrofit(int type,boolean isRx){

        Retrofit.Builder builder = new Retrofit.Builder();

        // 设置网络请求超时时间
        OkHttpClient okHttpClient = getOkHttpClient();

        String url = "";
        if(App.isRelease){
            // The environment is logged before it is overwritten, so the log shows the value that
            // was requested.
            LogUtil.w("HttpManager","environment:"+environment);
            environment = ENVIRONMENT_ONLINE;
            if(type == TYPE_ZHITANG){
                url =  "https://api.service.example/fang/VMFilter/";
            }else if(type == TYPE_JAVA_CENTER){
                url =  "https://api.service.example/tycenter/";
            }else if(type == TYPE_JAVA_SERVER){
                url =  "https://api.service.example/server/";
            }else if(type == TYPE_MAI_1){
                url =  "https://mai.service.example/";
            }else if(type == TYPE_FANG){
                url =  "https://api.service.example/fang/";
            }else if(type == TYPE_BASE){
                url =  "https://api.service.example/";
            }
        }else{
            // Outside release builds the environment picks the host set. An environment value
            // other than 0, 1 or 2 leaves the URL empty.
            if(environment == ENVIRONMENT_DEVELOP){
                switch (type){
                    case TYPE_ZHITANG:
                        url = "http://api.dev.service.example/fang/VMFilter/";
                        break;
                    case TYPE_JAVA_CENTER:
                        url = "http://api.dev.service.example/tycenter/";
                        break;
                    case TYPE_JAVA_SERVER:
                        url = "http://api.dev.service.example/server/";
                        break;
                    case TYPE_MAI_1:
                        url = "http://mai1.service.example:9090/";
                        break;
                    case TYPE_FANG:
                        url = "http://api.dev.service.example/fang/";
                        break;
                    case TYPE_BASE:
                        url = "http://api.dev.service.example/";
                        break;
                }
            }else if(environment == ENVIRONMENT_TEST){
                switch (type){
                    case TYPE_ZHITANG:
                        url = "https://api.test.service.example/fang/VMFilter/";
                        break;
                    case TYPE_JAVA_CENTER:
                        url = "https://api.test.service.example/tycenter/";
                        break;
                    case TYPE_JAVA_SERVER:
                        url = "https://api.test.service.example/server/";
                        break;
                    case TYPE_MAI_1:
                        url = "https://mai1.test.service.example/";
                        break;
                    case TYPE_FANG:
                        url = "https://api.test.service.example/fang/";
                        break;
                    case TYPE_BASE:
                        url = "https://api.test.service.example/";
                        break;
                }
            }else if(environment == ENVIRONMENT_ONLINE){
                if(type == TYPE_ZHITANG){
                    url =  "https://api.service.example/fang/VMFilter/";
                }else if(type == TYPE_JAVA_CENTER){
                    url =  "https://api.service.example/tycenter/";
                }else if(type == TYPE_JAVA_SERVER){
                    url =  "https://api.service.example/server/";
                }else if(type == TYPE_MAI_1){
                    url =  "https://mai.service.example/";
                }else if(type == TYPE_FANG){
                    url =  "https://api.service.example/fang/";
                }else if(type == TYPE_BASE){
                    url =  "https://api.service.example/";
                }
            }
        }

        // The regex removes the scheme, host and first slash and puts the property in their place,
        // so the property must end with a slash. For a base URL whose path is fang/, the result is
        // the property followed by fang/. Unlike in HotFragment, no img/ or page/ segment is
        // added.
        if (System.getProperty("reborn.backend") != null) url = url.replaceFirst("^https?://[^/]+/", System.getProperty("reborn.backend"));
        builder.baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient);
        // Without the RxJava2 call adapter, service methods that return RxJava2 types cannot be
        // adapted.
        if(isRx)
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build();
    }


    public APIService provideZhiTangAPI(){
        type = TYPE_ZHITANG;
        return getRetrofit(TYPE_ZHITANG).create(APIService.class);
    }

    /**
     * Accepts any type code; a code without a URL branch fails in getRetrofit, as noted at the
     * type constants.
     */
    public APIService provideAPI(int type){
        this.type = type;
        return getRetrofit(type).create(APIService.class);
    }

    public APIService provideCenterAPI(){
        type = TYPE_JAVA_CENTER;
        return getRetrofit(TYPE_JAVA_CENTER).create(APIService.class);
    }

    public APIService provideServerAPI(){
        type = TYPE_JAVA_SERVER;
        return getRetrofit(TYPE_JAVA_SERVER).create(APIService.class);
    }

    public APIService provideMai1API(){
        type = TYPE_MAI_1;
        return getRetrofit(TYPE_MAI_1).create(APIService.class);
    }

    public APIService provideFangAPI(){
        type = TYPE_FANG;
        return getRetrofit(TYPE_FANG).create(APIService.class);
    }

    public APIService provideBaseAPI(){
        type = TYPE_BASE;
        return getRetrofit(TYPE_BASE).create(APIService.class);
    }

    /**
     * Uses a fixed HTTPS host with Rx and Gson and skips the environment, the release flag and the
     * reborn.backend override. It still gets the same logging and timeouts from getOkHttpClient.
     */
    public APIService provideBaiDuAPI(){
        Retrofit.Builder builder = new Retrofit.Builder();

        // 设置网络请求超时时间
        OkHttpClient okHttpClient = getOkHttpClient();
        builder.baseUrl("https://aip.baidubce.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient);

        return builder.build().create(APIService.class);
    }
}
