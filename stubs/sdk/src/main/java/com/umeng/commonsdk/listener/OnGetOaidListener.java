// Stand-in for the Umeng analytics SDK's OAID listener: only the members the app calls.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
