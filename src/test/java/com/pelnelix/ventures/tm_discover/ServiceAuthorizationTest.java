/*
 * Opens ServiceAuthenticationActivity with a service's extras and a consent JSON, then presses
 * agree. It expects an updateAuthorizeStatus request for that service and the saved member, and,
 * once the server accepts it, the service's H5 page with its name, URL and thumbnail. When the
 * answer is not JSON, the activity stays open and starts nothing.
 */
package com.pelnelix.ventures.tm_discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixnevex.tvlive2.MediaTestBase;
import com.pelnelix.ventures.tm_discover.ui.CommonH5Activity;
import com.pelnelix.ventures.tm_discover.ui.ServiceAuthenticationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job TD5: the consent page of a service, as the service home opens it. */
public class ServiceAuthorizationTest extends MediaTestBase {

    /**
     * serviceId is put as an int, and the request below carries it as the string 6.
     */
    private ServiceAuthenticationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceAuthenticationActivity.class);
        intent.putExtra("serviceH5", "http://127.0.0.1:8089/h5/service6.html");
        intent.putExtra("serviceThumbnail", "http://127.0.0.1:8089/img/s6.png");
        intent.putExtra("serviceId", 6);
        intent.putExtra("serviceName", "快递查询");
        // authorize_info is the text the page shows in tvContent.
        intent.putExtra("authenticationData", "{\"authorize_required\":1,\"authorize_status\":0,"
                + "\"service_img\":\"\",\"authorize_info\":\"快递查询将获取您的手机号用于查询快递\"}");
        return launch(ServiceAuthenticationActivity.class, intent);
    }

    @Test
    public void consentingOpensTheService() {
        // The saved user's id is sent as member_id.
        saveUser("5");
        ServiceAuthenticationActivity activity = open();
        assertEquals("快递查询将获取您的手机号用于查询快递", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());

        activity.findViewById(R.id.btnAgreel).performClick();
        waitUntil(activity::isFinishing);
        assertEquals("6", backend.last("fcfind/api/updateAuthorizeStatus").params.get("service_id"));
        assertEquals("5", backend.last("fcfind/api/updateAuthorizeStatus").params.get("member_id"));
        // serviceName, serviceH5 and serviceThumbnail come back as title, load_url and thumbnail.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonH5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("快递查询", page.getStringExtra("title"));
        assertEquals("http://127.0.0.1:8089/h5/service6.html", page.getStringExtra("load_url"));
        assertEquals("http://127.0.0.1:8089/img/s6.png", page.getStringExtra("thumbnail"));
    }

    @Test
    public void aConsentTheServerDoesNotTakeKeepsThePage() throws Exception {
        // the server answers with an error page
        write("POST/fcfind/api/updateAuthorizeStatus.json", "<html>error</html>");
        saveUser("5");
        ServiceAuthenticationActivity activity = open();
        activity.findViewById(R.id.btnAgreel).performClick();
        waitUntil(() -> backend.last("fcfind/api/updateAuthorizeStatus") != null);
        // Leaves time for a late finish or page start to appear before asserting that neither
        // happened.
        idle(500);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // back closes it
        activity.findViewById(R.id.ivBack).performClick();
        // Back still closes the page after the failed consent.
        assertTrue(activity.isFinishing());
    }
}
