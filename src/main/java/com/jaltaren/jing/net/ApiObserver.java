package com.jaltaren.jing.net;

import com.jaltaren.jing.MyApplication;

import java.lang.reflect.ParameterizedType;

import app.wallpaper.core.net.ApiResponse;
import app.wallpaper.core.net.callback.RequestCallback;
import app.wallpaper.core.util.JsonUtil;
import app.wallpaper.core.util.ToastUtil;

/**
 * A request callback that hands its subclass the answer as an ApiResponse of the bean type T its
 * subclass names; an error is shown as a toast.
 */
public abstract class ApiObserver<T> implements RequestCallback {

    public abstract void onResponse(ApiResponse<T> response);

    @Override
    public void onSuccess(Object data) {
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T bean = (T) JsonUtil.fromJson(JsonUtil.toJson(data), type);
        onResponse(new ApiResponse<>(0, "", bean));
    }

    @Override
    public void onError(String code, String msg, String url) {
        ToastUtil.show(MyApplication.instance, msg);
    }
}
