/*
 * Each request method takes a LyRequest (a method code plus xUtils RequestParams) and a callback.
 * requestData checks the network, adds the user token header, wraps the callback so connection
 * failures become NetworkException, and starts a GET or POST. requestDataTimeOut sets timeouts
 * first. requestDataWithCache first offers the answer stored in the database and saves each new
 * one. ObjectCallBack and ListCallBack receive the raw string, find their own type argument by
 * reflection, fill the envelope by hand and parse data with GSON.
 */
package com.norrilin.nnleraylib.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.bean.cache.LyEtag;
import com.norrilin.nnleraylib.extend.WxApplication;

import org.litepal.LitePal;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.InterruptedIOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Sends the requests that RequestBuilderUtil_2 builds (reqMethod 1 = GET, 2 = POST) through xUtils
 * and hands the answer to the callback on the main thread: a String callback gets the body as it
 * is, an ObjectCallBack gets it parsed into BaseBean<T>, a ListCallBack into BaseListBean<T>.
 */
public class RequestService {
    /**
     * Parses the data part of an answer (and writes beans kept as JSON). The envelope fields of
     * BaseBean are filled here by hand, so they are left out when a bean that extends BaseBean is
     * the data itself; so are the fields of the database base class.
     */
    public static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Class<?> owner = f.getDeclaringClass();
            // Compares the declaring class exactly, so fields that a subclass declares are still
            // read and written.
            return owner == BaseBean.class || owner == LyBaseBean.class || owner.getName().startsWith("org.litepal.");
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /**
     * Built from the first context passed; later calls ignore their context.
     */
    private static RequestService instance;
    private final Context mContext;

    private RequestService(Context context) {
        // Keeps the application context so the singleton holds no activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized RequestService getInstance(Context context) {
        if (instance == null)
            instance = new RequestService(context);
        return instance;
    }

    public static class LyRequest {
        /**
         * 1 sends a GET; any other value sends a POST.
         */
        public int reqMethod;
        public RequestParams params;
    }

    public Callback.Cancelable requestData(LyRequest request, Callback.CommonCallback<String> callback) {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            // The error is reported synchronously on the caller's thread, followed by onFinished,
            // and null is returned. Callers must therefore allow a null Cancelable.
            callback.onError(new NetworkException("network unavailable", null), false);
            callback.onFinished();
            return null;
        }
        if (!TextUtils.isEmpty(WxApplication.userToken))
            request.params.addHeader("token", WxApplication.userToken);
        Callback.CommonCallback<String> wrapped = new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Declines any cached copy xUtils offers, so only network answers reach the
                // callback.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // ConnectException is a SocketException and SocketTimeoutException is an
                // InterruptedIOException, so both become NetworkException with the original kept
                // as the cause.
                if (ex instanceof SocketException || ex instanceof UnknownHostException || ex instanceof InterruptedIOException)
                    ex = new NetworkException(ex.getMessage(), ex);
                callback.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        };
        return request.reqMethod == 1 ? x.http().get(request.params, wrapped) : x.http().post(request.params, wrapped);
    }

    public Callback.Cancelable requestDataTimeOut(LyRequest request, Callback.CommonCallback<String> callback, int timeOut) {
        // Both limits, in ms, are set on the same params object before the request is sent.
        request.params.setConnectTimeout(timeOut);
        request.params.setReadTimeout(timeOut);
        return requestData(request, callback);
    }

    /**
     * The answer last stored for the same request goes to onCache first (a callback returning true
     * takes it and no request is sent); a new answer replaces it.
     */
    public Callback.Cancelable requestDataWithCache(LyRequest request, Callback.CacheCallback<String> callback) {
        // The params' string form is the cache key, so two requests share a stored answer only
        // when their params print the same.
        final String key = request.params.toString();
        LyEtag etag = null;
        try {
            // A failed database read is printed and treated as no stored answer.
            etag = LitePal.where("requestKey = ?", key).findFirst(LyEtag.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onCache is only asked when stored text exists. If it accepts, the callback still gets
        // onFinished but no request or network check happens, so a stored answer works offline.
        if (etag != null && !TextUtils.isEmpty(etag.getContent()) && callback.onCache(etag.getContent())) {
            callback.onFinished();
            return null;
        }
        return requestData(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Saved as raw text before onSuccess, whether or not the caller can parse it.
                    // saveOrUpdate overwrites the row with the same key.
                    LyEtag row = new LyEtag();
                    row.setRequestKey(key);
                    row.setContent(result);
                    row.setUpdateTime(LyBaseBean.currentNetTime);
                    row.saveOrUpdate("requestKey = ?", key);
                } catch (Exception e) {
                    // A failed save is printed and the answer is still delivered.
                    e.printStackTrace();
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                callback.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * The type argument given to a callback's anonymous subclass, or Object when there is none.
     */
    static Type typeArgument(Object callback, Class<?> base) {
        // Walks up from the callback's own class, because the type argument is only kept in a
        // subclass declaration such as new ObjectCallBack<User>() {}.
        Class<?> c = callback.getClass();
        while (c != null && c != Object.class) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == base) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                // A type variable or wildcard gives Object. For example, class A<T> extends
                // ObjectCallBack<T> used as new A<User>() {} stops at ObjectCallBack<T> and yields
                // Object.
                return arg instanceof Class || arg instanceof ParameterizedType ? arg : Object.class;
            }
            c = c.getSuperclass();
        }
        // Also reached when no superclass is a parameterised form of base.
        return Object.class;
    }

    static Object parseData(JsonElement data, Type type) {
        if (data == null || data.isJsonNull() || type == Void.class)
            return null;
        // A primitive comes back as its text, so the JSON string "abc" gives abc and 5 gives "5".
        // An object or array comes back as its JSON text.
        if (type == String.class)
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        // When the type is Object, Gson builds maps, lists, strings, doubles and booleans.
        return GSON.fromJson(data, type);
    }

    static void fillEnvelope(JsonObject object, BaseBean<?> bean) {
        // Only primitive values are read; a missing or non-primitive field keeps the bean's
        // default. A code given as non-numeric text throws here, and the callbacks turn that into
        // onFailed or a declined cache.
        if (object.has("code") && object.get("code").isJsonPrimitive())
            bean.setCode(object.get("code").getAsInt());
        if (object.has("msg") && object.get("msg").isJsonPrimitive())
            bean.setMsg(object.get("msg").getAsString());
        if (object.has("status") && object.get("status").isJsonPrimitive())
            bean.setStatus(object.get("status").getAsInt());
        if (object.has("action") && object.get("action").isJsonPrimitive())
            bean.setAction(object.get("action").getAsString());
    }

    /**
     * Callback for an answer whose data is one object of type T.
     */
    public static abstract class ObjectCallBack<T> implements Callback.CacheCallback<String> {
        /**
         * Gets every answer that parses, whatever its code; the code is not checked before this
         * call.
         */
        public abstract void onWin(BaseBean<T> result);

        /**
         * Return true to accept a stored answer and skip the request.
         */
        public boolean onObjectCache(BaseBean<T> result) {
            return false;
        }

        public void onFailed(Throwable ex, boolean isOnCallback) {
        }

        public void onCancel(Callback.CancelledException cex) {
        }

        public void onDone() {
        }

        @SuppressWarnings("unchecked")
        private BaseBean<T> parse(String result) {
            // Throws if the text is not a JSON object. onCache then declines, and onSuccess
            // reports onFailed.
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            BaseBean<T> bean = new BaseBean<>();
            fillEnvelope(object, bean);
            bean.setData((T) parseData(object.get("data"), typeArgument(this, ObjectCallBack.class)));
            return bean;
        }

        @Override
        public boolean onCache(String result) {
            BaseBean<T> bean;
            try {
                bean = parse(result);
            } catch (Exception e) {
                // An unreadable stored answer is declined, so the request goes out.
                return false;
            }
            return onObjectCache(bean);
        }

        @Override
        public void onSuccess(String result) {
            BaseBean<T> bean;
            try {
                bean = parse(result);
            } catch (Exception e) {
                // A parse failure reaches onFailed with isOnCallback false. onDone still follows
                // when the library calls onFinished.
                onFailed(e, false);
                return;
            }
            onWin(bean);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onFailed(ex, isOnCallback);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            onCancel(cex);
        }

        @Override
        public void onFinished() {
            onDone();
        }
    }

    /**
     * Callback for an answer whose data is a list of T.
     */
    public static abstract class ListCallBack<T> implements Callback.CacheCallback<String> {
        public abstract void onWin(BaseListBean<T> result);

        public boolean onObjectCache(BaseListBean<T> result) {
            return false;
        }

        public void onFailed(Throwable ex, boolean isOnCallback) {
        }

        public void onCancel(Callback.CancelledException cex) {
        }

        public void onDone() {
        }

        @SuppressWarnings("unchecked")
        private BaseListBean<T> parse(String result) {
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            // A throwaway BaseBean collects the envelope, and only code and msg are copied to the
            // list bean.
            BaseBean<Object> envelope = new BaseBean<>();
            fillEnvelope(object, envelope);
            BaseListBean<T> bean = new BaseListBean<>();
            bean.setCode(envelope.getCode());
            bean.setMsg(envelope.getMsg());
            JsonElement data = object.get("data");
            // If data is absent or not an array, the list stays unset. Otherwise
            // ListCallBack<Item> parses data as List<Item>.
            if (data != null && data.isJsonArray())
                bean.setData((List<T>) parseData(data, TypeToken.getParameterized(List.class, typeArgument(this, ListCallBack.class)).getType()));
            return bean;
        }

        @Override
        public boolean onCache(String result) {
            BaseListBean<T> bean;
            try {
                bean = parse(result);
            } catch (Exception e) {
                return false;
            }
            return onObjectCache(bean);
        }

        @Override
        public void onSuccess(String result) {
            BaseListBean<T> bean;
            try {
                bean = parse(result);
            } catch (Exception e) {
                onFailed(e, false);
                return;
            }
            onWin(bean);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            onFailed(ex, isOnCallback);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            onCancel(cex);
        }

        @Override
        public void onFinished() {
            onDone();
        }
    }
}
