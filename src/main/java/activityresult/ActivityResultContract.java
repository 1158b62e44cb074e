package activityresult;

import android.content.Context;
import android.content.Intent;

/**
 * 协议
 * Contracts are used to convert an input into an output.
 */
public abstract class ActivityResultContract {
    /**
     * Create an intent for the given input.
     *
     * 创建intent
     *
     * @param context
     * @param input
     */
    public abstract Intent createIntent(Context context, Object input);

    /**
     * 解析结果
     *
     * @param resultCode
     * @param intent
     */
    public abstract Object parseResult(int resultCode, Intent intent);

    /**
     * 获取SynchronousResult同步结果
     * Return a {@link SynchronousResult} for this {@link ActivityResultContract},
     * or null if no result can be computed synchronously. By default returns null.
     *
     * @param context Context to operate with.
     */
    public SynchronousResult getSynchronousResult(Context context, Object input) {

        // Null tells the caller that no result is available up front, so it must launch the intent
        // from createIntent and wait for parseResult.
        return null;
    }
    /**
     * The wrapper class for {@link ActivityResultContract#getSynchronousResult}.
     */
    public static final class SynchronousResult{

        /**
         * Held as Object, so callers cast it to the type the owning contract produces, e.g. a Map
         * for permission requests.
         */
        private final Object value;

        /**
         * Creates a synchronous result.
         *
         * @param value the result value.
         */
        public SynchronousResult(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return value;
        }
    }

}
