package com.prinolix.qrcode.hunan.xiangxi.net;

import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;
import com.prinolix.qrcode.hunan.xiangxi.utils.StaticParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

/**
 * socket 链路：与卡业务服务器的通讯。
 * A message is one line of UTF-8 text ending in "\n": Protocol's frame out, the server's reply in.
 * The link opens on the first SendText; Protocol uses one link per request and closes it.
 * Host and port are the constants below; with the setting StaticParams.BACKEND
 * ("xiangxi.backend", e.g. http://127.0.0.1:18080) set, the host of that address and its port + 1.
 */
public class SocketClientCls {
    private static final String HOST = "cardserver.busapp.example";
    private static final int PORT = 9100;
    private static final int TIMEOUT = 30000;

    private Socket mSocket;
    private BufferedReader mReader;
    private Writer mWriter;

    public boolean SendText(String text) {
        try {
            if (mSocket == null) {
                String host = HOST;
                int port = PORT;
                String backend = System.getProperty(StaticParams.BACKEND);
                if (backend != null) {
                    URI uri = URI.create(backend);
                    host = uri.getHost();
                    port = uri.getPort() + 1;
                }
                mSocket = new Socket();
                mSocket.connect(new InetSocketAddress(host, port), TIMEOUT);
                mSocket.setSoTimeout(TIMEOUT);
                mReader = new BufferedReader(new InputStreamReader(mSocket.getInputStream(), "UTF-8"));
                mWriter = new OutputStreamWriter(mSocket.getOutputStream(), "UTF-8");
            }
            mWriter.write(text + "\n");
            mWriter.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e("SocketClientCls", "send error: " + e);
            return false;
        }
    }

    /** The next reply line, or "" when none arrives. */
    public String ReceiveText() {
        try {
            String line = mReader == null ? null : mReader.readLine();
            return line == null ? "" : line;
        } catch (IOException e) {
            LogUtils.e("SocketClientCls", "receive error: " + e);
            return "";
        }
    }

    public void CloseLink() {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException e) {
            LogUtils.e("SocketClientCls", "close error: " + e);
        }
    }
}
