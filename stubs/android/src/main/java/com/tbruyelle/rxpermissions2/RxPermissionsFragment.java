// Stands in for rxpermissions2 (com.tbruyelle.rxpermissions2): the headless fragment that asks the platform for permissions.
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;
import android.os.Bundle;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {
    interface ResultListener {
        void onResult(int[] grantResults);
    }

    private final SparseArray<ResultListener> mListeners = new SparseArray<>();
    private int mNextRequestCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    void request(String[] permissions, ResultListener listener) {
        // The library's fragment asks with one fixed request code, while the stub gives each
        // request its own code and listener.
        int requestCode = mNextRequestCode++;
        mListeners.put(requestCode, listener);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultListener listener = mListeners.get(requestCode);
        if (listener == null) return;
        mListeners.remove(requestCode);
        listener.onResult(grantResults);
    }
}
