package activityresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/**
 * 请求动态权限
 * 核心创建Intent传递String[],返回Map<Sting,Boolean>
 */
public final class RequestMultiplePermissions extends ActivityResultContract {
    public static final Companion Companion = new Companion();

    /**
     * @param context
     * @param input   这里的input是String[]型 权限数组
     * @return
     */
    @Override
    public Intent createIntent(Context context, Object input) {
        // Input must be a String array; any other type throws ClassCastException.
        return buildIntent(context, (String[]) input);
    }

    /**
     * @param context
     * @param input   String[]型 权限数组
     * @return
     */
    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return buildSynchronousResult(context, (String[]) input);
    }

    /**
     * 返回intent
     *
     * @param context Context to operate with.
     * @param input   The input value.
     * @return 返回intent
     */

    public Intent buildIntent(Context context, String[] input) {

        return Companion.createIntent(input);
    }

    /**
     * 同步结果：检测权限是否获准
     *
     * @param context Context to operate with.
     * @param input   The input value.
     * @return If no permissions are requested or all are granted to the application,
     * the {@link SynchronousResult} will be returned, otherwise returing null.
     */
    public SynchronousResult buildSynchronousResult(Context context, String[] input) {
        // An empty request is answered at once without launching anything.
        if (input.length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        }
        for (String permission : input) {
            // A single permission that is not granted returns null, which forces the asynchronous
            // request.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
        }
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(input.length), 16);
        Map<String, Boolean> destination = new LinkedHashMap<>(capacity);
        for (String permission : input) {
            // Every permission checked above is granted, so each maps to true.
            destination.put(permission, true);
        }
        return new SynchronousResult(destination);
    }

    /**
     * 异步结果：解析权限请求返回的结果
     *
     * @param resultCode The integer result code returned by the child activity.
     * @param intent     The result data.
     * @return 返回Map<String, Boolean>
     */
    @Override
    public Map parseResult(int resultCode, Intent intent) {
        // Any code other than RESULT_OK, including a cancelled request, gets the same answer as a
        // missing intent.
        if (resultCode != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        } else if (intent == null) {
            return MapsKt.emptyMap();
        } else {
            // These keys must match the extra that createIntent writes and the androidx permission
            // result extras.
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // If either array is missing, the result is the same as for a failed request.
            if (intArrayExtra != null && stringArrayExtra != null) {
                List<Boolean> grantState = new ArrayList<>(intArrayExtra.length);
                for (int result : intArrayExtra) {
                    // Results are added in array order, so index i stays aligned with the
                    // permission at index i. Any value but PERMISSION_GRANTED becomes false.
                    grantState.add(result == PackageManager.PERMISSION_GRANTED);
                }
                return MapsKt.toMap(CollectionsKt.zip(ArraysKt.asList(stringArrayExtra), grantState));
            } else {
                return MapsKt.emptyMap();
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(String[] input) {
            // The intent carries only the action and the permission array; no component or context
            // is needed.
            Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);

            return intent;
        }

    }
}
