/*
 * Bridges native Java code and the JavaScript of a page shown by an ISuperWebHost. Outgoing calls
 * become Message objects, tagged with a generated callback id when a reply is wanted, and are
 * buffered in startupMessage until that list is set to null; after that they go straight to the
 * page as javascript: URLs on the main thread. flushMessageQueue asks the page for its queued
 * messages, and the reply URL reaches handlerReturnData, which runs the "_fetchQueue" callback.
 * That callback either completes a pending Java callback by responseId or builds a handler by name
 * and answers through queueMessage. Lifecycle events fan out to named handlers, and publish
 * reaches subscribed ones.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsHandlerManager {
    private ISuperWebHost host;
    /**
     * Pending reply callbacks keyed by callback id; an entry is removed once its reply is handled,
     * or when clear runs.
     */
    private Map<String, CallBackFunction> responseCallbacks=new HashMap<>();
    private Map<String, BridgeHandler> messageHandlers=new HashMap<>();
    /**
     * At most one subscriber per action; publish looks up handlers here by the action name.
     */
    private HashMap<String,BridgeHandler>mSubscribeJsHandlerMap=new HashMap<>();
    private BaseHandler defaultHandler;
    /**
     * While non-null, every outgoing message, including replies to the page, is only appended
     * here; a null list means messages are dispatched at once.
     */
    private List<Message> startupMessage=new ArrayList<>();
    /**
     * Pre-incremented before use, so the first callback id carries 1.
     */
    private long uniqueId=0;

    public JsHandlerManager(ISuperWebHost host){
        this.host=host;
    }

    /**
     * 内存澄清
     */
    private void clear(){
        // Each handler gets onDestroy before its map is emptied; defaultHandler and startupMessage
        // are left as they are.
        if (null != messageHandlers) {
            for(Map.Entry<String,BridgeHandler> entry: messageHandlers.entrySet()){
                BridgeHandler bridgeHandler= entry.getValue();
                if(bridgeHandler!=null) {
                    bridgeHandler.onDestroy();
                }
            }
            this.messageHandlers.clear();
        }
        if(mSubscribeJsHandlerMap!=null){
            for(Map.Entry<String,BridgeHandler> entry:mSubscribeJsHandlerMap.entrySet()){
                BridgeHandler bridgeHandler=entry.getValue();
                if(bridgeHandler!=null){
                    bridgeHandler.onDestroy();
                }
            }
            this.mSubscribeJsHandlerMap.clear();
        }
        if (null != responseCallbacks) {
            this.responseCallbacks.clear();
        }
    }


    /**
     * 调用前端handler
     * @param handlerName
     * @param data
     * @param callBack
     */
    private void doSend(String handlerName, String data, CallBackFunction callBack) {
        Message m = new Message();
        // An empty data or handler name is left unset on the message rather than stored as an
        // empty string.
        if (!TextUtils.isEmpty(data)) {
            m.setData(data);
        }
        if (callBack != null) {
            // For example, the third call made when the thread time reads 450 yields
            // "JAVA_CB_3_450"; currentThreadTimeMillis counts thread CPU time, so the counter is
            // what keeps ids apart.
            String callbackId = String.format("JAVA_CB_%s", ++uniqueId + ("_" + SystemClock.currentThreadTimeMillis()));
            // Stored before queueing, so the page's reply can find it through its responseId.
            responseCallbacks.put(callbackId, callBack);
            m.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            m.setHandlerName(handlerName);
        }
        queueMessage(m);
    }


    /**
     * startupMessage指js页面装入之前的消息队列,js页面装入之后直接分发消息
     * @param m 消息
     */
    private void queueMessage(Message m) {
        if (startupMessage != null ) {
            startupMessage.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    private void unregisterHandler(String name){
        if(null!=name){
            // The removed handler gets onRemove, not onDestroy.
            BridgeHandler jh=messageHandlers.remove(name);
            if(jh!=null){
                jh.onRemove();
            }
        }
    }




    public void callHandler(String handlerName, String data,CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    //向html传递消息
    void dispatchMessage(Message m) {
        // This throws off the main thread, so callHandler and send must be called on the main
        // thread once startupMessage is null.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new IllegalStateException("call dispatchMessage must in main thread!");
        }

        // JSONObject.quote turns the message JSON into a JavaScript string literal with its quotes
        // escaped, so the page receives the JSON text as a string argument.
        String messageJson = String.format("javascript:WebViewJavascriptBridge._handleMessageFromNative(%s);", JSONObject.quote(m.toJson()));

        host.loadJs(messageJson);
    }

    //接收从js返回的消息
    void flushMessageQueue() {
        // Unlike dispatchMessage, a call off the main thread is silently ignored.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return;
        }

        // 让页面取出其消息队列，结果由 MyCallBackFunction 处理
        String messageQueueString = BridgeUtil.JS_FETCH_QUEUE_FROM_JAVA;
        host.loadJs(messageQueueString);
        // Each flush replaces the single "_fetchQueue" entry; handlerReturnData runs it and then
        // removes it.
        responseCallbacks.put("_fetchQueue", new MyCallBackFunction());
    }



    public BridgeHandler getJsHandler(String name) {
        return messageHandlers.get(name);
    }

    public List<Message> getStartupMessage() {
        return startupMessage;
    }

    void handlerReturnData(String url) {
        String functionName = BridgeUtil.getFunctionFromReturnUrl(url);
        // The function name parsed from the return URL is used as the callback id; URLs naming no
        // pending callback are ignored.
        CallBackFunction f =  responseCallbacks.get(functionName);
        String data = BridgeUtil.getDataFromReturnUrl(url);
        if(f != null) {
            f.onCallBack(data);
            // Removed after running, so each callback fires at most once.
            responseCallbacks.remove(functionName);
        }
    }




    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only named handlers are told; subscribed handlers and defaultHandler are not.
        Iterator<Map.Entry<String, BridgeHandler>> iterator = messageHandlers.entrySet().iterator();
        while (iterator.hasNext()) {
            BridgeHandler jsHandler = iterator.next().getValue();
            if (jsHandler != null) {
                jsHandler.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    public void onAppear() {
        if (messageHandlers == null) {
            return;
        }
        // The script does nothing when window.BJBApp or its onAppear is missing, and setTimeout
        // with 0 defers the call until the current script finishes.
        String script = "javascript:window.BJBApp && window.BJBApp.onAppear && " +
                "setTimeout(function(){window.BJBApp.onAppear();},0);";

        host.loadJs(script);

        for (Map.Entry<String, BridgeHandler> entry : messageHandlers.entrySet()) {
            // Entries with a null or empty name are skipped.
            if (!TextUtils.isEmpty(entry.getKey())) {
                entry.getValue().onAppear();
            }
        }

    }

    public void onDestroy() {
        clear();
    }

    public void onDisappear() {
        if (messageHandlers == null) {
            return;
        }

        String script = "javascript:window.BJBApp && window.BJBApp.onDisappear && " +
                "setTimeout(function(){window.BJBApp.onDisappear();},0);";
        host.loadJs(script);

        for (Map.Entry<String, BridgeHandler> entry : messageHandlers.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey())) {
                entry.getValue().onDisappear();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handlers stored under a null or empty name, or with a null value, are skipped.
        for (String key : messageHandlers.keySet()) {
            if (TextUtils.isEmpty(key)) {
                continue;
            }
            BridgeHandler handler = messageHandlers.get(key);
            if (handler != null) {
                handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void publish(JSONObject target) {
        // optString yields an empty string when "action" is missing, so such a target only reaches
        // a subscriber registered under "".
        String action = target.optString("action");
        BridgeHandler handler=mSubscribeJsHandlerMap.get(action);
        if (handler != null) {
            BridgeProcessResult resultMessage = BridgeProcessResult.getSuccessBean();
            resultMessage.retain = true;
            resultMessage.status = "action";
            try {
                // If "data" is absent or not a JSON object, the whole target is passed as the data
                // instead.
                resultMessage.data = target.getJSONObject("data");
            } catch (JSONException e) {
                resultMessage.data = target;
            }
            handler.jsRetainCallback(resultMessage);
        }
    }

    public void registerHandler(String name,BaseHandler handler) {
        if (null != handler) {
            // The old handler under this name is dropped without onRemove, unlike the private
            // overload; a null handler leaves the map unchanged.
            messageHandlers.remove(name);
            messageHandlers.put(name,handler);
        }
    }


    public void send(String data) {   // 主动给js发送消息,不需要js端注册名字，如果是js端主动发送消息过来，则需要定义名字进行处理
        send(data, null);
    }

    public void setDefaultHandler(BaseHandler handler) {
        this.defaultHandler = handler;
    }

    public void setStartupMessage(List<Message> startupMessage) {
        this.startupMessage = startupMessage;
    }

    public void subscribe(String action, BaseHandler handler) {
        //不能重复订阅，删除之前的
        unsubscribe(action);
        // The previous subscriber for this action, if any, gets onRemove first.
        mSubscribeJsHandlerMap.put(action, handler);
    }

    public void unsubscribe(String action) {
        BridgeHandler bridgeHandler=mSubscribeJsHandlerMap.remove(action);
        if (bridgeHandler != null) {
            bridgeHandler.onRemove();
        }
    }

    public void send(String data, CallBackFunction callBack) {
        doSend(null, data, callBack);
    }


    private BridgeHandler registerHandler(String name) {
        if(null!=name) {
            // Every incoming message with a handler name builds a new handler through
            // JsBridgeManager.createJsHandler, replacing, with onRemove, any earlier one of that
            // name, including one set by the public registerHandler.
            unregisterHandler(name);
            BridgeHandler handler = JsBridgeManager.createJsHandler(host, name, defaultHandler);
            messageHandlers.put(name, handler);
            return handler;
        }else{
            return null;
        }
    }

    public void publish(String action){
        // The object carries no "data" key, so publish passes this object itself as the result
        // data.
        JSONObject json = new JSONObject();
        try {
            json.put("action",action);
        } catch (JSONException ignored) {
        }
        publish(json);
    }


    /**
     * Handles the page's reply to a flush, which holds the page's queued messages as one
     * serialized list.
     */
    private class MyCallBackFunction implements CallBackFunction {
        @Override
        public void onCallBack(String responseStr) {
            // deserializeMessage
            List<Message> list = null;
            try {
                // A parse failure drops the whole batch.
                list = Message.toArrayList(responseStr);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (list == null || list.size() == 0) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                Message m = list.get(i);
                String responseId = m.getResponseId();
                // 是否是response  CallBackFunction
                if (!TextUtils.isEmpty(responseId)) {
                    CallBackFunction function = responseCallbacks.get(responseId);
                    if(null!=function) {
                        function.onCallBack(m.getResponseData());
                    }
                    responseCallbacks.remove(responseId);
                } else {
                    CallBackFunction responseFunction;
                    // if had callbackId
                    final String callbackId = m.getCallbackId();
                    // The handler's answer is sent back with the page's callbackId as its
                    // responseId; for example, callbackId "cb_7" yields a reply whose responseId
                    // is "cb_7".
                    if (!TextUtils.isEmpty(callbackId)) {
                        responseFunction = new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                Message responseMsg = new Message();
                                responseMsg.setResponseId(callbackId);
                                responseMsg.setResponseData(data);
                                queueMessage(responseMsg);
                            }
                        };
                    } else {
                        // A no-op callback lets handlers always answer, even when the page expects
                        // no reply.
                        responseFunction = new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                // do nothing
                            }
                        };
                    }
                    BridgeHandler handler;
                    String handlerName=m.getHandlerName();
                    if (!TextUtils.isEmpty(handlerName)) {
                        handler =registerHandler(handlerName);
                    } else {
                        // Messages without a handler name go to defaultHandler; if it is null the
                        // message is dropped.
                        handler = defaultHandler;
                    }

                    if(handler!=null) {
                        handler.handler(BridgeTransferData.parseData(m.getData()), responseFunction);
                    }
                }
            }

        }
    }

}
