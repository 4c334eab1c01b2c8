/*
 * Builds, once when the class is initialized, one Retrofit implementation of ApiService2 that
 * callers share through the static service field. The static block sets up three things, then
 * creates the proxy and stores it: an OkHttp client that logs whole request and response bodies, a
 * Moshi converter that reads Kotlin classes by reflection, and the base URL.
 */
package api;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public abstract class ApiService {

    /** The backend's base URL: the system property "backend.url" where it is set. */
    public static final String BASE_URL = System.getProperty("backend.url", "https://backend.example/");

    public static final ApiService2 service;
    static {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and bodies of every request and response the client sends or
        // receives.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();

        Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        // Throws at class initialization if the builder returned null; the same check guards the
        // created proxy below.
        Intrinsics.checkNotNullExpressionValue(moshi, "build(...)");

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                // Callbacks of enqueued calls run on the main thread, as the Android platform's do.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        ApiService2 api = retrofit.create(ApiService2.class);
        Intrinsics.checkNotNullExpressionValue(api, "create(...)");
        service = api;
    }
}
