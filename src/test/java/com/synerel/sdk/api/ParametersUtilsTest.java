/*
 * Checks how ParametersUtils builds a query string, a body map and a signed Authorization header.
 * The input is either a parameter object's public fields or plain maps.
 */
package com.synerel.sdk.api;

import com.synerel.sdk.base.secure.encode.MD5;
import com.synerel.sdk.base.utils.VipAPISecret;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ParametersUtilsTest {

    /**
     * Together with the child below, these fields test each rule: a child field that hides the
     * parent's, a null field and a field marked secret.
     */
    public static class ParentParam {
        public String userToken = "tok";
        public String warehouse = "VIP_NH";
        @VipAPISecret
        public String userSecret = "s3cret";
    }

    public static class ChildParam extends ParentParam {
        public String warehouse = "VIP_SH";
        public String areaId = null;
        public int num = 2;
    }

    @Test
    public void paramsAreSortedSubclassWinsNullsDropAndSecretsOnlySign() {
        ParametersUtils utils = new ParametersUtils(new ChildParam());

        // Keys come sorted by name and the child's warehouse wins. The null areaId and the secret
        // are both left out.
        assertEquals("?num=2&userToken=tok&warehouse=VIP_SH", utils.getReqURL());
        Map<String, String> body = utils.getReqMap();
        assertEquals(3, body.size());
        assertFalse(body.containsKey("userSecret"));
        assertFalse(body.containsKey("areaId"));
        // The signature is the MD5 of the sorted query without its '?', with the secret value
        // appended.
        assertEquals("OAuth api_sign=" + MD5.digest2Str("num=2&userToken=tok&warehouse=VIP_SH" + "s3cret"),
                utils.getHeaderMap().get("Authorization"));
    }

    @Test
    public void secretOfTheSignMapSignsButIsNotSent() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", "7");
        HashMap<String, String> sign = new HashMap<String, String>();
        sign.put("userSecret", "abc");
        // The second map only signs: its value is appended before hashing but never sent.
        ParametersUtils utils = new ParametersUtils(params, sign);

        assertEquals("?user_id=7", utils.getReqURL());
        assertEquals("OAuth api_sign=" + MD5.digest2Str("user_id=7abc"), utils.getHeaderMap().get("Authorization"));
    }
}
