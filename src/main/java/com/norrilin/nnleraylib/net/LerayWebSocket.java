/*
 * Keeps one shared WebSocket client behind a lazily created singleton. initWebSocket builds the
 * client against a debug or release push endpoint, with the token added to the path, and connet
 * opens it on a background thread. Outgoing text is either sent at once or queued, and sendNow()
 * later flushes the queue, but only while the client is open and flagged alive. A Handler passed
 * to connet drives a repeating heartbeat that queues an empty message once no traffic has been
 * seen for the interval. Connection events update static flags and are forwarded to the single
 * registered WebCallBackListener. initWebSocket must run before connet, and disconnet clears both
 * the client and the singleton.
 */
package com.norrilin.nnleraylib.net;

import android.os.Handler;
import android.util.Log;

import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.ThreadTool;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class  LerayWebSocket{
    private static LerayWebSocket instance;
    private static final Object LOCK = new Object();
    private WebSocketClient mWebSocketClient;
    /**
     * Pending outgoing text. addMsg fills it from the ThreadTool executor and sendNow() drains it
     * on the caller's thread, so a concurrent queue is used.
     */
    private ConcurrentLinkedQueue<String> nCommands = new ConcurrentLinkedQueue<>();
    /**
     * Stays true until onOpen and is set true again on any close or error, which blocks sending
     * and stops the heartbeat. It is static, so it keeps its value after disconnet resets the
     * singleton.
     */
    private static volatile boolean isStop=true; //判断ws是否打开
    /**
     * Changed only through the setter. sendNow() needs it true, while sendNow(String) ignores it.
     */
    private boolean isWebSocketAlive = false; //判断ws是否打开
    /**
     * Stops a second connect() while one is still in flight. onOpen, onClose, onError or an
     * exception from connect() clears it.
     */
    private static volatile boolean   isConnectting = false;//判断ws是否连接中
    /**
     * Time of the last received message or the last heartbeat. heartBeatNow measures the idle gap
     * from it.
     */
    private static long lastActionTime = 0;
    private static final long heartBeatInterval = 15000;
    private Handler heartBeat=null;

    /**
     * Removes any queued copy of itself first so only one is pending. It stops rescheduling once
     * isStop is true; otherwise it runs heartBeatNow and posts itself again 15000 ms later.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // heartBeat stays null until connet supplies a Handler, so no heartbeat runs before
            // that.
            if(heartBeat!=null){
                heartBeat.removeCallbacks(heartBeatRunnable);
                if (isStop) {
                    return;
                }
                heartBeatNow();
                heartBeat.postDelayed(heartBeatRunnable, heartBeatInterval);
            }
        }
    };


    public boolean isWebSocketAlive() {
        return isWebSocketAlive;
    }

    public void setWebSocketAlive(boolean webSocketAlive) {
        isWebSocketAlive = webSocketAlive;
    }

    public boolean isStop() {
        return isStop;
    }


    /**
     * 监听回调
     */
    private WebCallBackListener callBackListener=null;
    //连接地址
    private String address;
    
    private static String token="";



    private LerayWebSocket() {
    }

    /**
     * Counters updated only by the testMoreMore callbacks.
     */
    static int conneted = 0;
    static int disConneted = 0;
    static int failed = 0;

    /**
     * 测试连接多个
     */
    private void testMoreMore(int num) {
        // Opens num separate clients to address without a token and keeps no reference to them.
        // Each client's exception is ignored so the loop goes on.
        for (int i = 0; i < num; i++) {
            try {
                new WebSocketClient(new URI(address)) {
                    @Override
                    public void onOpen(ServerHandshake handshakedata) {
                        conneted++;
                        LogUtils.e("websocket onOpen: ", "连接上" + conneted + "个");

                    }

                    @Override
                    public void onMessage(String s) {
                        LogUtils.e("websocket onMessage: ", s.toString());
                    }

                    @Override
                    public void onClose(int code, String reason, boolean remote) {
                        disConneted++;
                        LogUtils.e("websocket onClose: ", "断开" + disConneted + "个");
                    }

                    @Override
                    public void onError(Exception ex) {
                        failed++;
                        LogUtils.e("websocket onError: ", "失败" + failed + "个");
                    }
                }.connect();
            } catch (Exception e) {

            }
        }
    }

    private void heartBeatNow(){
        // Example: last activity at t=0. A check at t=15000 gives a gap equal to the interval, so
        // a heartbeat is queued; at t=14999 it is skipped. The empty message only goes out when
        // sendNow() drains the queue.
        if (System.currentTimeMillis() - lastActionTime >= heartBeatInterval) {
            lastActionTime = System.currentTimeMillis();
            LogUtils.e("websocket heartbeat:","心跳检测");
            addMsg("");
        }else {
            LogUtils.e("websocket heartbeat:","不用心跳");
        }
    }

    public static LerayWebSocket getInstance() {
        // Creation happens under LOCK so concurrent first calls share one object.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LerayWebSocket();
            }
        }
        return instance;
    }

    /**
     * 设置回调
     */
    public void setCallBackListener(WebCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * 设置地址
     */
    public void setAddress(String adress) {
        this.address = adress;
    }

    public void initWebSocket(String token) {
        address = Apiconst.toTestServer(Apiconst.isDebug?"ws://203.0.113.5:6111":"wss://push.example:6118").replaceFirst("^http", "ws");
        try {
            // The token becomes the last path segment. This parameter shadows the static token
            // field.
            mWebSocketClient = new WebSocketClient(new URI(address + "/" + token)) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    // Clears both flags, then starts the heartbeat one interval later if connet
                    // has already supplied a Handler.
                    isStop = false;
                    isConnectting = false;
                    LogUtils.e("websocket onOpen: ", "onOpen");
                    if(heartBeat!=null){
                        heartBeat.postDelayed(heartBeatRunnable, heartBeatInterval);
                    }

                    if (callBackListener != null) {
                        callBackListener.onOpen();
                    }

                }

                @Override
                public void onMessage(String s) {
                    LogUtils.e("websocket onMessage : ", "" + s);
                    // Each received message refreshes lastActionTime, so no heartbeat is sent
                    // while traffic flows.
                    lastActionTime = System.currentTimeMillis();
                    if (callBackListener != null) {
                        callBackListener.onMessage(s);
                    }
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    // A close always reports both onClose and onOffLine to the listener.
                    isStop = true;
                    isConnectting = false;

                    LogUtils.e("websocket onClose:", "reason" + s + " code:" + i + " remote:" + b);
                    if (callBackListener != null) {
                        callBackListener.onClose();
                        callBackListener.onOffLine();

                    }

                }

                @Override
                public void onError(Exception e) {
                    // The listener receives onError, onClose and onOffLine in that order.
                    isConnectting = false;

                    LogUtils.e("websocket onError:", "" + e);
                    isStop = true;
                    if (callBackListener != null) {
                        callBackListener.onError(e);
                        callBackListener.onClose();
                        callBackListener.onOffLine();


                    }

                }
            };
            //wss开头的请求，需要设置证书
            if (address.startsWith("wss")) {
                SSLSocketFactory factory;
                SSLContext sslContext = null;
                try {
                    sslContext = SSLContext.getInstance("TLS");
                } catch (NoSuchAlgorithmException e1) {
                    e1.printStackTrace();
                }
                try {
                    // 使用系统默认的证书校验
                    sslContext.init(null, null, new SecureRandom());
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
                factory = sslContext.getSocketFactory();
                //设置证书
                try {
                    mWebSocketClient.setSocket(factory.createSocket());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (URISyntaxException e) {
            // If the URI is invalid, mWebSocketClient keeps its previous value, which may be null;
            // connet then does nothing.
            Log.e("URISyntaxException", "" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 连接
     */
    public void connet(Handler heartBeat) {
        // The Handler is stored even when no client exists, and onOpen reads it later.
        this.heartBeat=heartBeat;
        if (mWebSocketClient != null) {
            // Two guards apply: the library's isConnecting check here, and the static flag checked
            // again on the worker thread.
            if (!mWebSocketClient.isConnecting()) {
                ThreadTool.I().executeSafe(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!isConnectting) {
                                isConnectting = true;
                                // connect() starts the library's connection thread and returns.
                                // The result arrives through the callbacks above.
                                mWebSocketClient.connect();
                            }
                        } catch (Exception e) {
                            isConnectting = false;
                            LogUtils.e("websocket connect:", "" + e);

                        }
                    }
                });
            }
        }
    }


    public void disconnet() {
        // Close errors are ignored. The client reference is cleared on every path, and instance is
        // reset so the next getInstance builds a new object; the static flags are not reset here.
        if (mWebSocketClient != null && !mWebSocketClient.isClosed()) {
            try {
                mWebSocketClient.close();
            } catch (Exception e) {

            } finally {
                mWebSocketClient = null;

            }
        }
        mWebSocketClient = null;
        instance = null;

    }

    /**
     * The enqueue runs asynchronously on the executor, so a sendNow() called right after may not
     * see the message yet.
     */
    public void addMsg(final String msg) {
        try {
            ThreadTool.I().executeSafe(new Runnable() {
                @Override
                public void run() {
                    nCommands.add(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮训发送消息
     */
    public void sendNow() {
        // Drains in FIFO order. If send throws, the drain stops silently and the rest of the queue
        // stays for the next call.
        try {
            if (!isWebSocketAlive) {
                return;
            }
            if (isStop) {//断开了
                return;
            }
            if (mWebSocketClient == null) {
                return;
            }
            if (!mWebSocketClient.isOpen()) {
                return;
            }
            while (!nCommands.isEmpty()) {
                String s = nCommands.poll();
                mWebSocketClient.send(s);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 直接发送消息 不加入队列
     */
    public void sendNow(String msg) {
        // Bypasses the queue and the isWebSocketAlive check. The message is dropped silently when
        // the client is not open.
        try {
            if (isStop) {//断开了
                return;
            }
            if (mWebSocketClient == null) {
                return;
            }
            if (!mWebSocketClient.isOpen()) {
                return;
            }
            mWebSocketClient.send(msg);
        } catch (Exception e) {

        }
    }


    /**
     * Receivers of connection events. onClose and onOffLine are always delivered together, after
     * both a close and an error.
     */
    public interface WebCallBackListener {
        public void onOpen();

        public void onMessage(String s);

        public void onClose();//断开

        public void onError(Exception e);//出错

        public void onOffLine();//离线
    }
}
