package camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * This class handles a callback from the Camera's auto-focus mechanism, and sends a message to Handler upon getting it.
 */
public final class AutoFocusListener implements Camera.AutoFocusCallback {

    /**
     * Log tag used only for the no-handler message below.
     */
    private static final String TAG = "a";

    private Handler handler;
    private int messageWhat;

    /**
     * The message sent later carries what = messageWhat and obj = the boxed success flag.
     */
    public void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            // Simulate continuous autofocus by sending a focus request every
            // 1500 milliseconds.
            handler.sendMessageDelayed(message, 1500);//多久之后点一下屏幕自动对焦，对焦完毕之后会执行handler的对应操作
            // Cleared so each setHandler yields at most one message. setHandler must be called
            // again before the next auto-focus.
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }

    }

}
