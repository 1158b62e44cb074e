package activityresult;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import l4.j_2;
import l4.n_2;

import m4.a0_2;
import m4.e_2;
import m4.k_2;

import z4.d_2;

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
        return d(context, (String[]) input);
    }

    /**
     * @param context
     * @param input   String[]型 权限数组
     * @return
     */
    @Override
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return e(context, (String[]) input);
    }

    /**
     * 返回intent
     *
     * @param context Context to operate with.
     * @param input   The input value.
     * @return 返回intent
     */

    public Intent d(Context context, String[] input) {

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
    public SynchronousResult e(Context context, String[] input) {
        // An empty request is answered at once without launching anything.
        if (input.length == 0) {
            return new SynchronousResult(a0_2.d());
        }
        String[] permissions = input;
        int count = input.length;
        for (int index = 0; index < count; ++index) {
            String permission = permissions[index];
            // 0 is PackageManager.PERMISSION_GRANTED. A single permission that is not granted
            // returns null, which forces the asynchronous request.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return null;
            }
        }
        int capacity = d_2.a(a0_2.a(input.length), 16);
        Map destination = (Map) (new LinkedHashMap(capacity));
        permissions = input;
        count = input.length;
        for (int index = 0; index < count; ++index) {
            String erm = permissions[index];
            // Every permission checked above is granted, so each maps to true.
            j_2 pair = n_2.a(erm, true);
            destination.put(pair.c(), pair.d());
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
        // -1 is Activity.RESULT_OK. Any other code, including a cancelled request, gets the same
        // answer as a missing intent.
        if (resultCode != -1) {
            return a0_2.d();
        } else if (intent == null) {
            return a0_2.d();
        } else {
            // These keys must match the extra that createIntent writes and the androidx permission
            // result extras.
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            // If either array is missing, the result is the same as for a failed request.
            if (intArrayExtra != null && stringArrayExtra != null) {
                Collection grantState = (Collection) (new ArrayList(intArrayExtra.length));
                int[] results = intArrayExtra;
                int grantResults = 0;
                int count = intArrayExtra.length;

                for (; grantResults < count; ++grantResults) {
                    int element = results[grantResults];
                    // Results are added in array order, so index i stays aligned with the
                    // permission at index i. 0 means granted; any other value becomes false.
                    grantState.add(element == 0);
                }
                return a0_2.g(k_2.p(e_2.f(stringArrayExtra), (Iterable) grantState));
            } else {
                return a0_2.d();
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
