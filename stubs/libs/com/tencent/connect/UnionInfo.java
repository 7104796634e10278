// Stand-in for the QQ open SDK's UnionInfo (com.tencent.connect): the union-id request cannot reach QQ here, so it answers as cancelled.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class UnionInfo {
    public UnionInfo(Context context, QQToken token) {
    }

    public void getUnionId(com.tencent.tauth.IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }
}
