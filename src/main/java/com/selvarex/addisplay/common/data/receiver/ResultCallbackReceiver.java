package com.selvarex.addisplay.common.data.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public final class ResultCallbackReceiver extends ResultReceiver {
    private ResultCallback listener;

    /**
     * Callbacks run on this handler's thread, or on the sending thread if the handler is null.
     */
    public ResultCallbackReceiver(Handler handler) {
        super(handler);
    }

    public void setListener(ResultCallback resultCallback) {
        listener = resultCallback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        // A result that arrives before a listener is set is dropped.
        if (listener != null) {
            switch (resultCode) {
                // Only 0 is success. RequestService sends 1 for failures, but any non-zero code
                // goes to onFailure.
                case 0:
                    listener.onSuccess(resultData);
                    break;
                default:
                    listener.onFailure(resultData);
            }
        }
    }

    /**
     * Callback for the results delivered to
     * {@link com.selvarex.addisplay.common.data.receiver.ResultCallbackReceiver}.
     * Result code 0 is a success, any other code is a failure.
     */
    public interface ResultCallback {
        /**
         * {@param resultData} will include data to be parsed related task
         */
        public void onSuccess(Bundle resultData);

        /**
         * {@param resultData} will include the error code of the error.
         */
        public void onFailure(Bundle resultData);
    }
}
