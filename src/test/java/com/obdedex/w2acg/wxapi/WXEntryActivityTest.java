/*
 * Exercises the app's WeChat callback path from start to finish. Each test builds a response and
 * sends it through the SDK's MMessageActV2 the way WeChat would. It then checks which activity the
 * manifest resolves the started intent to, creates that activity and expects it to finish at once.
 * Finally it reads what was handed on from the log tag "Fluwx". A bundle that does not arrive
 * through this channel must close the activity without anything being handed on.
 */
package com.obdedex.w2acg.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends a response to the app as WeChat does and returns the intent that this starts. */
    private Intent sendAsWeChat(BaseResp resp, String targetClassName) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The forged test in intentNotFromWeChatIsClosedUnhandled builds its bundle without this
        // key and without calling send, and nothing is handed on.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The login test passes null here and relies on the resolveActivity check in deliver to
        // show that the intent lands on WXEntryActivity. The pay test names WXPayEntryActivity
        // outright.
        args.targetClassName = targetClassName;
        args.bundle = bundle;
        // Asserting the result first means a failed send is reported here, rather than as a null
        // intent in deliver.
        assertTrue(MMessageActV2.send(app, args));
        // Robolectric records started activities instead of launching them. This takes the intent
        // that send issued, or null if none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity that the manifest resolves the intent to, and checks that it closes. */
    private void deliver(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // Only create() runs, so isFinishing is true only if onCreate itself called finish().
        assertTrue(Robolectric.buildActivity(expected, intent).create().get().isFinishing());
    }

    private static List<String> handedOn() {
        // The messages come back in logging order. ShadowLog is reset between tests, so each test
        // sees only its own entries.
        return ShadowLog.getLogsForTag("Fluwx").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void loginCallbackReachesWXEntryActivity() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        resp.state = "login-state";
        deliver(sendAsWeChat(resp, null), WXEntryActivity.class);
        // The handler builds "type=" + getType() + " errCode=" + errCode and then appends code and
        // state. errCode was never set, so it stays 0.
        assertEquals(List.of("type=1 errCode=0 code=auth-code state=login-state"), handedOn());
    }

    @Test
    public void payCallbackReachesWXPayEntryActivity() {
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "prepay-1";
        resp.extData = "order-7";
        deliver(sendAsWeChat(resp, WXPayEntryActivity.class.getName()), WXPayEntryActivity.class);
        // ERR_USER_CANCEL shows up as -2, followed by the PayResp fields prepayId and extData.
        assertEquals(List.of("type=5 errCode=-2 prepayId=prepay-1 extData=order-7"), handedOn());
    }

    @Test
    public void intentNotFromWeChatIsClosedUnhandled() {
        Bundle forged = new Bundle();
        new PayResp().toBundle(forged);
        // Both entry activities must still finish even though the intent is forged. The empty list
        // checked below shows that neither one handed the bundle on.
        deliver(new Intent(app, WXEntryActivity.class).putExtras(forged), WXEntryActivity.class);
        deliver(new Intent(app, WXPayEntryActivity.class).putExtras(forged), WXPayEntryActivity.class);
        assertEquals(List.of(), handedOn());
    }
}
