/* The page side of the bridge: installs window.WebViewJavascriptBridge. Messages to native go
   through the JavaBridge object "NewWebViewJavascriptBridge" as yy:// URLs (URL-encoded). */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var sendMessageQueue = [];
    var messageHandlers = {};
    var responseCallbacks = {};
    var defaultHandler = null;
    var uniqueId = 1;

    function sendToNative(url) {
        window.NewWebViewJavascriptBridge.call(encodeURIComponent(url));
    }

    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        sendMessageQueue.push(message);
        sendToNative('yy://__QUEUE_MESSAGE__/');
    }

    function isRetained(responseData) {
        try {
            return JSON.parse(responseData).retain === true;
        } catch (e) {
            return false;
        }
    }

    window.WebViewJavascriptBridge = {
        init: function (handler) {
            defaultHandler = handler;
        },
        send: function (data, responseCallback) {
            doSend({data: data}, responseCallback);
        },
        registerHandler: function (handlerName, handler) {
            messageHandlers[handlerName] = handler;
        },
        callHandler: function (handlerName, data, responseCallback) {
            doSend({handlerName: handlerName, data: data}, responseCallback);
        },
        _fetchQueue: function () {
            var messageQueueString = JSON.stringify(sendMessageQueue);
            sendMessageQueue = [];
            sendToNative('yy://return/_fetchQueue/' + messageQueueString);
        },
        _handleMessageFromNative: function (messageJSON) {
            var message = JSON.parse(messageJSON);
            if (message.responseId) {
                var callback = responseCallbacks[message.responseId];
                if (callback) {
                    if (!isRetained(message.responseData)) {
                        delete responseCallbacks[message.responseId];
                    }
                    callback(message.responseData);
                }
                return;
            }
            var responseCallback = function () {
            };
            if (message.callbackId) {
                responseCallback = function (responseData) {
                    doSend({responseId: message.callbackId, responseData: responseData});
                };
            }
            var handler = message.handlerName ? messageHandlers[message.handlerName] : defaultHandler;
            if (handler) {
                handler(message.data, responseCallback);
            }
        }
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
