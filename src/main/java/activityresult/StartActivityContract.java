package activityresult;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class StartActivityContract extends ActivityResultContract {
    public static final Companion Companion = new Companion();

    @Override
    public Intent createIntent(Context context, Object input) {
        // Input must be an Intent; any other type throws ClassCastException.
        return buildIntent(context, (Intent) input);
    }

    /**
     *
     * @param context Context to operate with.
     * @param input intent
     * @return 原样返回传入的intent
     */
    public Intent buildIntent(Context context, Intent input){
        // The caller's intent is launched unchanged; context is not used.
        return input;
    }

    /**
     * 直接默认:默认解析
     *
     * @param resultCode The integer result code returned by the child activity.
     * @param intent     The result data.
     * @return ActivityResult
     */
    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // The result code is not checked, so cancelled results reach the caller too, wrapped with
        // whatever data came back.
        return new ActivityResult(resultCode,intent);
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
