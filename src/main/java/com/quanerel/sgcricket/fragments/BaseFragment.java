package com.quanerel.sgcricket.fragments;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanerel.sgcricket.network.ApiCall;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

/**
 * base fragment class, which handles all before and after requirements of Fragment.
 */
@SuppressLint("WrongConstant")
public class BaseFragment extends Fragment {
    /**
     * instance of the {@link android.app.ProgressDialog} class.
     **/
    public ProgressDialog progressDialog;
    /**
     * Variable for holding the context
     */
    private Context hostContext;

    static {
        // The native library must load before any of the native URL methods below are called, so
        // it is loaded once when the class initialises.
        System.loadLibrary("native-lib");
    }

    @SuppressLint("WrongConstant")
    public boolean isNetworkAvailable() {
        // With no host activity attached the network counts as unavailable, which also keeps
        // getSystemService off a null receiver.
        if (getActivity() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } else {

            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host context is captured here; showProgress relies on it, so calling that before
        // this point passes a null context to the dialog.
        hostContext = getContext();
    }

    /**
     * show the progress dialog in foreground.
     */
    public void showProgress(String message) {
        // Each call creates a new dialog and overwrites the field, so hideProgress only dismisses
        // the most recent one.
        progressDialog = new ProgressDialog(hostContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * hide the visible progress dialog.
     */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * The refreshing state is only changed when it differs, and a null layout is ignored.
     */
    public void startRefreshing(SwipeRefreshLayout swipeLayout) {
        if (swipeLayout != null && !swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(true);
    }

    public void stopRefreshing(SwipeRefreshLayout swipeLayout) {
        if (swipeLayout != null && swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
    }
    /**
     * opens the provided URL with an {@link Intent#ACTION_VIEW} intent.
     *
     * @param url to be opened
     */
    public void openUrl(String url) {
        try {
            // Empty or null URLs are skipped; failures to start the intent, including a detached
            // host, are caught and printed.
            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getActivity().startActivity(browserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * shows toast on the basis of given context and specified message.
     *
     * @param context context where toast is to be shown.
     * @param message text to be shown on toast.
     */
    public void showToast(Context context, String message) {
        if (getActivity() != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a client with 180-second timeouts for the two configured phases and the given base
     * URL; a new instance is built on every call.
     */
    public Retrofit buildRetrofit(String url) {
        // the logging interceptor is configured but not added to the client
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(180, TimeUnit.SECONDS);
        httpClient.readTimeout(180, TimeUnit.SECONDS);
        httpClient.retryOnConnectionFailure(true);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit;
    }

    /**
     * Every call builds a fresh Retrofit instance, so callers polling often create a client per
     * request.
     */
    public ApiCall createApiCall(String url){
        return buildRetrofit(url).create(ApiCall.class);
    }

    public  native String newsURL();
    public  native String teamURL();
    public native String imageURL();
    public native String baseURL();

}
