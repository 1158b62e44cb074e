/*
 * Tests the permission and start-activity contracts against the literal androidx action and extra
 * strings, so the Intents they build and the results they parse match androidx's result machinery.
 * Permission grants are set through Robolectric's shadow of the application, and the changing
 * answers of getSynchronousResult show that it reads them. Result parsing is checked for order,
 * for grant values, and for cancelled, null or empty data.
 */
package activityresult;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    private static final String CAMERA = "android.permission.CAMERA";
    private static final String SMS = "android.permission.READ_SMS";
    /**
     * JUnit makes a new ContractsTest for each test method, so no test sees another's instance.
     */
    private final RequestMultiplePermissions permissions = new RequestMultiplePermissions();

    @Test
    public void permissionRequestCarriesThePermissions() {
        Intent intent = permissions.createIntent(RuntimeEnvironment.getApplication(), new String[]{CAMERA, SMS});
        // The expected action and extra key are written out as strings. A change to the contract's
        // constants therefore fails here instead of passing unnoticed.
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.getAction());
        assertArrayEquals(new String[]{CAMERA, SMS},
                intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS"));
    }

    @Test
    public void permissionsAnsweredAtOnceOnlyWhenNothingIsLeftToAsk() {
        Application app = RuntimeEnvironment.getApplication();
        // A non-null synchronous result tells androidx not to launch the request. Asking for
        // nothing is answered at once with an empty map.
        assertTrue(((Map) permissions.getSynchronousResult(app, new String[0]).getValue()).isEmpty());
        shadowOf(app).grantPermissions(CAMERA);
        // With only one of the two granted, null comes back, so the request must be launched for
        // the rest.
        assertNull(permissions.getSynchronousResult(app, new String[]{CAMERA, SMS}));

        shadowOf(app).grantPermissions(SMS);
        // With both granted, every entry maps to true, in the order requested.
        assertEquals("{android.permission.CAMERA=true, android.permission.READ_SMS=true}",
                permissions.getSynchronousResult(app, new String[]{CAMERA, SMS}).getValue().toString());
    }

    @Test
    public void permissionResultMapsEachPermissionToItsGrant() {
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{SMS, CAMERA})
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{-1, 0});
        // -1 and 0 are Android's PERMISSION_DENIED and PERMISSION_GRANTED, so READ_SMS maps to
        // false and CAMERA to true. The map keeps the request order, not sorted order.
        assertEquals("{android.permission.READ_SMS=false, android.permission.CAMERA=true}",
                permissions.parseResult(Activity.RESULT_OK, data).toString());
        // A cancelled result, a null Intent, or an Intent without the arrays all give an empty map
        // rather than an exception.
        assertTrue(permissions.parseResult(Activity.RESULT_CANCELED, data).isEmpty());
        assertTrue(permissions.parseResult(Activity.RESULT_OK, null).isEmpty());
        assertTrue(permissions.parseResult(Activity.RESULT_OK, new Intent()).isEmpty());
    }

    @Test
    public void startActivityPassesTheIntentAndWrapsTheResult() {
        StartActivityContract contract = new StartActivityContract();
        Intent intent = new Intent("open");
        // createIntent hands back the very Intent it was given. parseResult wraps the code and
        // data into an ActivityResult without altering them.
        assertSame(intent, contract.createIntent(RuntimeEnvironment.getApplication(), intent));
        ActivityResult result = contract.parseResult(Activity.RESULT_CANCELED, intent);
        assertEquals(Activity.RESULT_CANCELED, result.getResultCode());
        assertSame(intent, result.getData());
    }
}
